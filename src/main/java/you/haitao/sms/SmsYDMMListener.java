package you.haitao.sms;

import android.app.Activity;

import mm.sms.purchasesdk.SMSPurchaseListener;

/** 移动MM  SDK回调 */
public class SmsYDMMListener implements SMSPurchaseListener {

	/** true初始化完毕、false 未完毕  (set on the SDK's thread) */
	public volatile boolean isInitFinish;
	
	private SmsYDMMHandler handler;

	/**
	 * 构造
	 * @param activity  当前Activity
	 * @param handler   计费结果交给它处理
	 */
	public SmsYDMMListener(Activity activity, SmsYDMMHandler handler){
		this.handler = handler;
	}

	public void onInitFinish() {
		isInitFinish = true;
	}

	/** The SDK may call from another thread, so the result goes to the handler as a message. */
	public void onBillingFinish(int code) {
		handler.obtainMessage(code).sendToTarget();
	}
}
