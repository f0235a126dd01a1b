/*
 * Stand-in for the China Mobile MM SMS billing SDK, so that the project builds and runs without it.
 * It sends no SMS and reaches no network: init always finishes, and every order answers unpaid,
 * unless a test's own call to answerNextOrderPaid() makes the next one paid.
 */
package mm.sms.purchasesdk;

import android.content.Context;

public class SMSPurchase {

	/** 计费结果：已支付 */
	public static final int BILLING_PAID = 1;
	/** 计费结果：未支付 */
	public static final int BILLING_FAILED = 2;

	private static final SMSPurchase INSTANCE = new SMSPurchase();

	private boolean nextOrderPaid;

	public static SMSPurchase getInstance() {
		return INSTANCE;
	}

	public void setAppInfo(String appId, String appKey) {
	}

	public void smsInit(Context context, SMSPurchaseListener listener) {
		listener.onInitFinish();
	}

	public void smsOrder(Context context, String paycode, SMSPurchaseListener listener) {
		int code = nextOrderPaid ? BILLING_PAID : BILLING_FAILED;
		nextOrderPaid = false;
		listener.onBillingFinish(code);
	}

	/** For tests only: the next smsOrder answers paid. */
	public void answerNextOrderPaid() {
		nextOrderPaid = true;
	}
}
