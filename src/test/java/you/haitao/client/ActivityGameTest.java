/*
 * Runs the whole app under Robolectric. Each test sets the SIM operator code, builds ActivityGame
 * through its lifecycle, then taps purchase rows, clicks dialog buttons or presses Back. It checks
 * the purchase flag, the latest toast and the item counts. The billing SDK classes answer unpaid
 * unless a test primes the next answer before tapping.
 */
package you.haitao.client;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import cn.egame.terminal.paysdk.EgamePay;
import com.unicom.dcLoader.Utils;
import mm.sms.purchasesdk.SMSPurchase;
import you.haitao.sms.SmsInfo;

@RunWith(RobolectricTestRunner.class)
public class ActivityGameTest {

	private ActivityGame start(String simOperator) {
		TelephonyManager tm = RuntimeEnvironment.getApplication().getSystemService(TelephonyManager.class);
		shadowOf(tm).setSimOperator(simOperator);
		return Robolectric.buildActivity(ActivityGame.class).setup().get();
	}

	/** Taps item 0 (the upper row) or 1 (the bottom row) and lets the main looper run. */
	private void tap(int item) {
		CanvasFruit canvas = CanvasFruit.instance;
		// The y lands 1 px inside the chosen row's top. For item 0, height minus y is 119, and
		// 119/60=1, so onTouchEvent computes index 2-1-1=0.
		float y = canvas.getHeight() - (2 - item) * CanvasFruit.ITEM_H + 1;
		canvas.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, y, 0));
		// Idling runs the messages posted to the main looper, such as the Mobile MM result, so the
		// assertions see the finished purchase.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private void click(int button) {
		((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	private void assertEnded(String toast, int count0, int count1) {
		assertFalse(CanvasFruit.instance.isInterSend);
		assertEquals(toast, ShadowToast.getTextOfLatestToast());
		assertArrayEquals(new int[] { count0, count1 }, CanvasFruit.instance.itemCounts);
	}

	@Test
	public void startShowsCanvasFruit() {
		ActivityGame activity = start("46001");
		assertSame(activity, ActivityGame.instance);
		ViewGroup content = activity.findViewById(android.R.id.content);
		assertSame(CanvasFruit.instance, content.getChildAt(0));
		// tap needs both rows to fit inside the view.
		assertTrue(CanvasFruit.instance.getHeight() > 2 * CanvasFruit.ITEM_H);
	}

	@Test
	public void carrierGivesItsLogosAndAbout() {
		// The columns are operator code, expected simType, SP logo, CP logo and about line count.
		// The unlisted code 99999 expects the same values as 46000.
		String[][] cases = {
			{ "46000", "1", "logo_mm", "logo_sty", "6" },
			{ "46001", "2", "logo_sty", "logo_sty", "6" },
			{ "46003", "3", "logo_ayx", "logo_ty", "11" },
			{ "99999", "1", "logo_mm", "logo_sty", "6" },
		};
		for (String[] c : cases) {
			start(c[0]);
			assertEquals(c[0], Byte.parseByte(c[1]), SmsInfo.simType);
			assertEquals(c[2], SmsInfo.instance.sms_getLogoSP());
			assertEquals(c[3], SmsInfo.instance.sms_getLogoCP());
			assertEquals(Integer.parseInt(c[4]), SmsInfo.instance.sms_getAboutStr().length);
		}
	}

	@Test
	public void unicomPurchaseUnpaidThenPaid() {
		start("46001");
		tap(1);
		assertEnded("支付失败", 0, 0);
		// The first tap got the default failing flag. Here the next Unicom pay is primed to answer
		// flag 9, which this test expects to end in 支付成功 for row 1.
		Utils.getInstances().answerNextPay(9);
		tap(1);
		assertEnded("支付成功", 0, 1);
	}

	@Test
	public void tapDuringPurchaseStartsNothing() {
		start("46003");
		tap(0);
		// The first tap's confirmation dialog is still unanswered, so isInterSend stays true and
		// this tap must change neither smsIndex nor the number of dialogs.
		tap(1);
		assertTrue(CanvasFruit.instance.isInterSend);
		assertEquals(0, CanvasFruit.instance.smsIndex);
		assertEquals(1, ShadowAlertDialog.getShownDialogs().size());
	}

	@Test
	public void telecomPurchaseUnpaidThenPaid() {
		start("46003");
		tap(0);
		// A Telecom purchase first shows a dialog, and only the positive button goes on to the pay
		// call.
		click(DialogInterface.BUTTON_POSITIVE);
		assertEnded("支付失败", 0, 0);
		EgamePay.answerNextPayPaid();
		tap(0);
		click(DialogInterface.BUTTON_POSITIVE);
		assertEnded("支付成功", 1, 0);
	}

	@Test
	public void telecomDialogCancel() {
		start("46003");
		tap(1);
		click(DialogInterface.BUTTON_NEGATIVE);
		assertEnded("支付取消", 0, 0);
	}

	@Test
	public void exitDialogConfirmAndCancel() {
		ActivityGame activity = start("46001");
		// Back sets isPause and opens the exit dialog. The negative button is expected to unpause
		// without finishing, and the positive button to finish the activity.
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(CanvasFruit.instance.isPause);
		click(DialogInterface.BUTTON_NEGATIVE);
		assertFalse(CanvasFruit.instance.isPause);
		assertFalse(activity.isFinishing());
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		click(DialogInterface.BUTTON_POSITIVE);
		assertTrue(activity.isFinishing());
	}

	@Test
	public void mobilePurchaseBeforeInitIsRefused() {
		ActivityGame activity = start("46000");
		// Unlike the next test, this one does not wait for mmListener.isInitFinish, and it expects
		// the tap to be refused with a toast and no item.
		SmsInfo.getSmsInfo(activity);
		tap(0);
		assertEnded("稍后再购买哦，亲！", 0, 0);
	}

	@Test
	public void mobilePurchaseAfterInitUnpaidThenPaid() throws InterruptedException {
		start("46000");
		// The test polls up to 500 times at 10 ms, about 5 s, because the listener may report init
		// finished from the SDK's own thread.
		for (int i = 0; i < 500 && (SmsInfo.instance.mmListener == null || !SmsInfo.instance.mmListener.isInitFinish); i++) {
			Thread.sleep(10);
		}
		tap(0);
		assertEnded("支付失败", 0, 0);
		SMSPurchase.getInstance().answerNextOrderPaid();
		// Only this order was primed as paid, so only row 1's count rises.
		tap(1);
		assertEnded("支付成功", 0, 1);
	}
}
