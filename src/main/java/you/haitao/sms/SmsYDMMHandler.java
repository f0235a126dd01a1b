/*
 * Applies a Mobile MM billing result on the main thread. It is bound to the main looper and
 * receives the result code as msg.what. It then credits the item being bought or only redraws, and
 * shows a toast either way.
 */
package you.haitao.sms;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.Toast;

import mm.sms.purchasesdk.SMSPurchase;

import you.haitao.client.CanvasFruit;

/** 移动MM  计费结果在主线程处理 */
public class SmsYDMMHandler extends Handler {

	private Activity activity;

	/**
	 * 构造
	 * @param activity  当前Activity
	 */
	public SmsYDMMHandler(Activity activity){
		super(Looper.getMainLooper());
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		// The purchase state is cleared first on every outcome, so the next tap is accepted.
		CanvasFruit.instance.isInterSend = false;
		if (msg.what == SMSPurchase.BILLING_PAID) {
			//支付成功
			CanvasFruit.instance.getSmsItem(CanvasFruit.instance.smsIndex);
			Toast.makeText(activity, "支付成功", 1000).show();
		} else {
			//支付失败
			CanvasFruit.instance.smsBack(CanvasFruit.instance.smsIndex);
			Toast.makeText(activity, "支付失败", 1000).show();
		}
	}
}
