/* Stand-in for the China Telecom egame SDK's listener: what EgamePay (stubs/) reports to. */
package cn.egame.terminal.paysdk;

public interface EgamePayListener {

	void paySuccess(String feeCode);

	void payFailed(String feeCode, int errorCode);

	void payCancel(String feeCode);
}
