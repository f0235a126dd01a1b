/*
 * Holds fixed on/off switches for each carrier billing SDK and a table of int channel IDs, of
 * which getChannelID returns one hard-coded entry.
 */
package you.haitao.sms;

/** 所有支付方式集合 */
public class SmsAbout {
	/** 打开移动MMSDK开关 */
	public static final boolean isOpenYD = true;
	/** 打开联通沃商店SDK开关 */
	public static final boolean isOpenLT = true;
	/** 打开电信SDK开关 */
	public static final boolean isOpenDX = true;
	/** 是否打开点心SDK开关  */
	public static final boolean isDXSP = false;
	/**-------------------点心包名字----------------------*/
	/** 点心包名字-安智 */
	public static final int dx_channelID_AnZhi =80001005;	
	/** 点心包名字-百度多酷 */	
	public static final int dx_channelID_BaiDuDuoKu =80001006;
	/** 点心包名字-游天下 */
	public static final int dx_channelID_ShouYouTianXia =80001008;
	/** 点心包名字-万豆手机游戏基地 */
	public static final int dx_channelID_WanDouJia =80001013;
	/** 点心包名字-酷派 */
	public static final int dx_channelID_KuPai =80001017;
	/** 点心包名字-飞流 */
	public static final int dx_channelID_FeiLiu =80001019;
	/** 点心包名字-应用汇 */
	public static final int dx_channelID_YingYongHui =80001020;	
	/** 点心包名字-小米 */
	public static final int dx_channelID_XiaoMi =80001021;
	/** 点心包名字-联想 */
	public static final int dx_channelID_LianXiang =80001024;
	/** 点心包名字-360 */
	public static final int dx_channelID_360 =80011046;
	/** 点心包名字-四开 */
	public static final int dx_channelID_SiKai =80011047;
	/** 点心包名字-UC */
	public static final int dx_channelID_UC =80011044;
	/** 点心包名字-广东电信 */
	public static final int dx_channelID_GuangDongDianXin =80011068;	
	
	/** 获取点心包名字 */
	public static int getChannelID(){
		// Starts at 0 and is overwritten at once, so the only way to pick another channel is to
		// change the constant assigned next; there is no parameter or lookup.
		int channelID = 0;
		channelID = dx_channelID_WanDouJia;
		
		// Always 80001013 (dx_channelID_WanDouJia); neither isDXSP nor the other channel constants
		// are consulted.
		return channelID;
		
	}
	

}
