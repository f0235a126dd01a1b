/*
 * Stand-in for the Unicom Wo store billing SDK, so that the project builds and runs without it.
 * It sends no SMS and reaches no network: every pay answers flag 2 (failed), unless a test's own
 * call to answerNextPay(flag) makes the next one answer that flag.
 */
package com.unicom.dcLoader;

import android.content.Context;

public class Utils {

	public interface UnipayPayResultListener {
		void PayResult(String paycode, int flag, String desc);
	}

	/** 支付失败 */
	private static final int FLAG_FAILED = 2;

	private static final Utils INSTANCE = new Utils();

	private int nextFlag = FLAG_FAILED;

	public static Utils getInstances() {
		return INSTANCE;
	}

	public void init(Context context, String appId, String cpCode, String cpId, String company,
			String phone, String gameName, String uid, UnipayPayResultListener listener) {
	}

	public void setBaseInfo(Context context, boolean otherPays, boolean online, String url) {
	}

	public void pay(Context context, String paycode, String customcode, String name, String money,
			String orderId, UnipayPayResultListener listener) {
		int flag = nextFlag;
		nextFlag = FLAG_FAILED;
		listener.PayResult(paycode, flag, "stand-in: no SMS sent");
	}

	/** For tests only: the flag that the next pay answers. */
	public void answerNextPay(int flag) {
		nextFlag = flag;
	}
}
