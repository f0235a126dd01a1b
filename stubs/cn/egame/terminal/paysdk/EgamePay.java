/*
 * Stand-in for the China Telecom egame billing SDK, so that the project builds and runs without it.
 * It sends no SMS and reaches no network: every pay answers payFailed, unless a test's own call to
 * answerNextPayPaid() makes the next one answer paySuccess.
 */
package cn.egame.terminal.paysdk;

import android.app.Activity;

public class EgamePay {

	private static boolean nextPayPaid;

	public static void pay(Activity activity, String feeCode, EgamePayListener listener) {
		boolean paid = nextPayPaid;
		nextPayPaid = false;
		if (paid) {
			listener.paySuccess(feeCode);
		} else {
			listener.payFailed(feeCode, -1);
		}
	}

	/** For tests only: the next pay answers paid. */
	public static void answerNextPayPaid() {
		nextPayPaid = true;
	}
}
