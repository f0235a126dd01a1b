/*
 * Draws the carrier's two logos side by side, the about lines below them, and one purchase row per
 * SMS_CODES entry stacked at the bottom edge. A tap maps its y position back to a row, marks that
 * row as being bought and passes its billing parameters to SmsInfo.Sms_Check. The result handling
 * clears isInterSend and calls getSmsItem or smsBack, which redraw through postInvalidate. While
 * isInterSend is true, further taps are ignored.
 */
package you.haitao.client;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;

import you.haitao.sms.SmsInfo;

/** 游戏画面：计费Logo、关于信息和可购买的道具 */
public class CanvasFruit extends View {

	public static CanvasFruit instance;

	/** 游戏暂停 */
	public boolean isPause;
	/** true 正在购买、false 没有购买 */
	public boolean isInterSend;
	/** 正在购买的道具索引值 */
	public byte smsIndex;

	/**
	 * 每个道具的计费参数，顺序同 SmsInfo.Sms_Check：移动MM计费代码；联通计费名称、计费ID、计费金额、计费Code；
	 * 电信计费名称、计费代号、计费描述
	 */
	private static final String[][] SMS_CODES = {
		{ "YOUR_MM_PAYCODE_1", "生命", "YOUR_UNICOM_CUSTOMCODE_1", "2", "YOUR_UNICOM_PAYCODE_1",
			"生命", "YOUR_EGAME_FEECODE_1", "购买3条生命，需支付2元" },
		{ "YOUR_MM_PAYCODE_2", "炸弹", "YOUR_UNICOM_CUSTOMCODE_2", "4", "YOUR_UNICOM_PAYCODE_2",
			"炸弹", "YOUR_EGAME_FEECODE_2", "购买5个炸弹，需支付4元" },
	};
	/** 每个道具占一行，排在画面底部 */
	static final int ITEM_H = 60;

	/** 已购买的道具数量 */
	final int[] itemCounts = new int[SMS_CODES.length];

	private final Paint paint = new Paint();
	private final Drawable logoSP;
	private final Drawable logoCP;
	/** 关于信息，运营商不明时为null */
	private final String[] aboutStr;

	public CanvasFruit(Context context) {
		super(context);
		instance = this;
		paint.setTextSize(15);
		logoSP = logo(SmsInfo.instance.sms_getLogoSP());
		logoCP = logo(SmsInfo.instance.sms_getLogoCP());
		aboutStr = SmsInfo.instance.sms_getAboutStr();
	}

	private Drawable logo(String name) {
		// If no drawable has this name, getIdentifier returns 0 and getDrawable throws
		// Resources.NotFoundException.
		Drawable logo = getResources().getDrawable(
				getResources().getIdentifier(name, "drawable", getContext().getPackageName()), null);
		logo.setBounds(0, 0, logo.getIntrinsicWidth(), logo.getIntrinsicHeight());
		return logo;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		canvas.drawColor(Color.WHITE);
		logoSP.draw(canvas);
		// The translate shifts the CP logo 10 px to the right of the SP logo, and restore brings
		// the origin back to the corner for the text below.
		canvas.save();
		canvas.translate(logoSP.getBounds().width() + 10, 0);
		logoCP.draw(canvas);
		canvas.restore();

		paint.setColor(Color.BLACK);
		// Text starts 30 px below the SP logo's height, and each about line sits 20 px under the
		// one before it.
		int y = logoSP.getBounds().height() + 30;
		if (aboutStr != null) {
			for (String line : aboutStr) {
				canvas.drawText(line, 10, y, paint);
				y += 20;
			}
		}
		for (int i = 0; i < SMS_CODES.length; i++) {
			// Rows count up from the bottom. With two items and a height of 800, row 0 has top 680
			// and row 1 has top 740.
			int top = getHeight() - (SMS_CODES.length - i) * ITEM_H;
			paint.setColor(Color.rgb(255, 220, 120));
			canvas.drawRect(0, top + 2, getWidth(), top + ITEM_H - 2, paint);
			paint.setColor(Color.BLACK);
			String state = isInterSend && smsIndex == i ? "  购买中…" : "";
			canvas.drawText("购买" + SMS_CODES[i][1] + "  ×" + itemCounts[i] + state, 10, top + 38, paint);
		}
	}

	/** 点击道具购买；购买过程中点击无效 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN && !isInterSend) {
			// This inverts the row layout. With a height of 800, y=750 gives (50/60)=0, so index
			// 1, and y=700 gives 100/60=1, so index 0. A tap above the rows, such as y=600, gives
			// 2-1-3=-2 and is ignored.
			int index = SMS_CODES.length - 1 - (int) ((getHeight() - event.getY()) / ITEM_H);
			if (index >= 0) {
				smsIndex = (byte) index;
				// The flag is set before billing starts, so a second tap during the purchase does
				// nothing and the row shows 购买中….
				isInterSend = true;
				invalidate();
				String[] c = SMS_CODES[index];
				// smsIndex keeps this row until the result arrives, and the callbacks read it
				// back.
				SmsInfo.instance.Sms_Check(ActivityGame.instance, smsIndex, c[0], c[1], c[2], c[3], c[4], c[5], c[6], c[7]);
			}
		}
		return true;
	}

	/** 购买成功：道具增加 */
	public void getSmsItem(byte index) {
		itemCounts[index]++;
		postInvalidate();
	}

	/** 购买失败或取消：没有道具，画面恢复 */
	public void smsBack(byte index) {
		postInvalidate();
	}

	/** 退出游戏 */
	public void exitGame() {
		ActivityGame.instance.finish();
	}
}
