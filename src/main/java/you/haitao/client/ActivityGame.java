/*
 * Starts the game. On creation it registers itself as the shared instance, runs SmsInfo's SIM
 * check and start step, then shows a CanvasFruit. Back pauses the canvas and hands exit handling
 * to SmsInfo, and destruction lets SmsInfo clean up first.
 */
package you.haitao.client;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;

import you.haitao.sms.SmsInfo;

/** 游戏入口：检查SIM卡，启动计费SDK，显示游戏画面 */
public class ActivityGame extends Activity {

	public static ActivityGame instance;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		instance = this;
		SmsInfo.sms_checkSIM(this);
		SmsInfo.getSmsInfo(this).sms_startGame(this);
		// CanvasFruit's constructor reads SmsInfo.instance for logos and about text, so the canvas
		// is built only after the SmsInfo calls above.
		setContentView(new CanvasFruit(this));
	}

	/** 返回键：暂停游戏并询问是否退出 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			CanvasFruit.instance.isPause = true;
			SmsInfo.instance.sms_exitGame(this);
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onDestroy() {
		SmsInfo.instance.sms_destroy(this);
		super.onDestroy();
	}
}
