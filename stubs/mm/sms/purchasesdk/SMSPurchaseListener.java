/* Stand-in for the China Mobile MM SDK's listener: what SMSPurchase (stubs/) reports to. */
package mm.sms.purchasesdk;

public interface SMSPurchaseListener {

	void onInitFinish();

	void onBillingFinish(int code);
}
