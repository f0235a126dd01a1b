/*
 * Puts three SMS billing SDKs (SMSPurchase, the Unicom Utils and EgamePay) behind one class and
 * picks among them with the static simType. sms_checkSIM must run first: it sets simType from the
 * SIM operator code, and while simType is still 0 the switches in sms_startGame and Sms_Check fall
 * through to their default branches and do nothing. sms_startGame then initialises the SDK for
 * that type, and Sms_Check stores the item's fee fields and dispatches to YDMM_checkSmd,
 * LTWSD_checkSms or DXSP_checkSms. Results come back through listeners, whose shown branches clear
 * CanvasFruit.instance.isInterSend and then call getSmsItem on success or smsBack on failure or
 * cancel. State is shared through static fields and the singletons CanvasFruit.instance and
 * ActivityGame.instance.
 */
package you.haitao.sms;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.widget.Toast;

import cn.egame.terminal.paysdk.EgamePay;
import cn.egame.terminal.paysdk.EgamePayListener;

import com.unicom.dcLoader.Utils;

import mm.sms.purchasesdk.SMSPurchase;

import you.haitao.client.ActivityGame;
import you.haitao.client.CanvasFruit;

/** 短代支付各种参数封装 */
public class SmsInfo {
	
	/** 短代   移动  简写    用byte值代替  1  */
	public static final byte simType_yd = 1;
	/** 短代   联通  简写   用byte值代替  2  */
	public static final byte simType_lt = 2;
	/** 短代   电信  简写   用byte值代替  3  */
	public static final byte simType_dx = 3;
	/** true初始化完毕、false 未完毕  */
	private boolean isInitFinish;
	/** 支付对象索引值  */
	private byte smsIndex;
	
	/** 要购买道具的计费代码  移动短代*/
	private String ydmm_smsCodeMM;
	
	/**
	 * Assigned by the YDMM_initSms thread, so it stays null until that thread has run.
	 */
	public SMSPurchase purchase;
	/**
	 * Its own isInitFinish flag, not this class's field, is what YDMM_checkSmd tests before
	 * ordering.
	 */
	public SmsYDMMListener mmListener;
	public SmsYDMMHandler  mmHandler;	
	
	/** 要购买道具的计费名称   联通短代*/
	public static String ltwsd_name;		
	/**要购买道具的计费金额	   联通短代*/
	public static String ltwsd_money;	
	/**要购买道具的计费代码	   联通短代*/
	public static String ltwsd_sendCode;
	
	/**要购买道具的计费ID   联通短代*/
	public static String customcode;
	
	/**要购买道具的计费名称  电信短代*/
	private String dx_feeName;		
	/**要购买道具的计费代号  电信短代*/
	private String dx_feeNameCode;	
	/**要购买道具的计费描述  电信短代*/
	private String dx_discription;
	
	/**1Byte  判断SIM卡类型   byte类型可表示-128~+127  */
	public static byte simType;

	/** 写你自己的appid    短代*/
	private static final String APPID = "YOUR_MM_APP_ID";
	/** 写你自己的appkey 短代*/ 
	private static final String APPKEY = "YOUR_MM_APP_KEY";	

	
	
	/**
	 * Points at whichever SmsInfo was constructed last; every getSmsInfo call replaces it.
	 */
	public static SmsInfo instance;
	/**
	 * 获取SmsInfo实例对象
	 * @param activity 当前Activity
	 */
	public static SmsInfo getSmsInfo(Activity activity){
		System.out.println("===========SmsInfo===========");
		
		// Builds a new object on each call rather than reusing instance.
		return new SmsInfo(activity);
	}
	/**
	 * 构造
	 * @param activity  当前Activity
	 */
	private SmsInfo(Activity activity){
		// The activity argument is not used; construction only publishes this object.
		instance=this;		
	}

	/**
	 * 检查SIM卡  运营商
	 * @param activity  当前Activity
	 */
	public static void sms_checkSIM(Activity activity){
		
		// getSimOperator yields the operator code string; if it is null, simType keeps its earlier
		// value, which is 0 on the first call.
		TelephonyManager telManager=(TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
        String operator=telManager.getSimOperator();
 
        if(operator!=null){
                     if(operator.equals ("46000")||operator.equals ("46002")){
                              simType = simType_yd;//中国移动
                     }else if(operator.equals ("46001")){
                    	  simType = simType_lt; //中国联通
                     }else if (operator.equals ("46003")){ 
                    	 simType = simType_dx;//中国电信
                     }else{
                    	 // Any unrecognised operator code falls back to simType_yd, so the
                    	 // SMSPurchase path is the default.
                    	 simType = simType_yd;
                     }
 
        }       
		// Logging only; it has no effect on state.
		switch (simType) {
		case  simType_yd:
			System.out.println("此卡属于(中国移动)");
			break;
		case  simType_lt:
			System.out.println("此卡属于(中国联通)");
			break;	
		case  simType_dx:
			System.out.println("此卡属于(中国电信)");
			break;
		default:
			break;
		}			
	}
	
	/**-------------------------设置参数-----------------------**/
	/**
	 * 商家Logo
	 * @return		Logo图片名称
	 */
	public String sms_getLogoSP(){
		String logoName="error";	//图片名称
		
		switch (simType) {
		case  simType_yd:
			logoName = "logo_mm";
			break;
		case  simType_lt:
			logoName = "logo_sty";
			break;	
		case  simType_dx:
			logoName = "logo_ayx";
			break;
		default:					
			// The default case returns the same logo as simType_yd.
			logoName = "logo_mm";
		}		
		return logoName;
	}
	/**
	 * 游戏Logo
	 * @return
	 */
	public String sms_getLogoCP(){
		String logoName="error";	//图片名称
		
		switch (simType) {
		case  simType_yd:
			logoName = "logo_sty";
			break;
		case  simType_lt:
			logoName = "logo_sty";
			break;	
		case  simType_dx:
			logoName = "logo_ty";
			break;
		default:
			logoName = "logo_sty";
		}		
		return logoName;
	}
	/**
	 * 获取游戏关于信息
	 * @return		需要显示的关于信息
	 */
	public String[] sms_getAboutStr(){
		// Stays null when simType is 0 or outside 1..3, so callers must handle a null array.
		String [] aboutStr = null;//内容
		
		switch (simType) {
		case  simType_yd:
			String [] strAbout_ydmm = {
				 "游戏名称：美女切水果2",
				 "游戏类型：休闲益智",
				 "游戏版本号：V1.4",
				 "开发商：样例软件工作室",
				 "客服电话：010-55501234-0000",
				 "客服邮箱：support@demo-one.example"
			};
			aboutStr = strAbout_ydmm;
			break;
		case  simType_lt:	
			String [] strAbout_ltwsd = {
				 "游戏名称：美女切水果2",
				 "游戏类型：休闲益智",
				 "游戏版本号：V1.4",
				 "开发商：样例软件工作室",
				 "客服电话：010-55501234-0000",
				 "客服邮箱：support@demo-one.example"
			};
			aboutStr = strAbout_ltwsd;
			break;	
		case  simType_dx:
			// The simType_dx case carries extra disclaimer lines, so this array is longer than the
			// other two.
			String [] strAbout_DX = {
					 "游戏名称：美女切水果2",
					 "游戏类型：益智休闲",
					 "版本号：1.4",
					 "开发商：范例数码工作室",
					 "客服电话：010-55501234-0000",
					 "客服邮箱：support@demo-two.example",
					 "范例数码官方交流群：100000000",
					 "免责声明：本游戏的版权归范例数码工作室",
					 "        所有，游戏中的文字、图片等内",
					 "        容均为游戏版权所有者的个人态度或立场",
					 "        ，中国电信对此不承担任何法律责任。"
			 };
			aboutStr = strAbout_DX;
			break;
		default:
			aboutStr = null;
		}		
		return aboutStr;
	}	
	
	/**------------play方法,不需要改动-------------**/
	/**
	 * 启动并初始化计费SDK  游戏中启动必须执行 
	 * @param activity  当前Activity
	 */
	public void sms_startGame(Activity activity){
		
		// simType_dx has no case here, so Telecom payments go straight to EgamePay.pay without a
		// setup step in this method.
		switch (simType) {
		case  simType_yd:			//MM
			// The handler must exist before the thread starts, because the thread passes mmHandler
			// into the SmsYDMMListener it creates.
			mmHandler = new SmsYDMMHandler(activity);
			new YDMM_initSms().start();			
			break;
		case  simType_lt:			//联通
			Log.d("lt", "----");
			// MsgCallBack is registered here as the result listener for the Unicom SDK.
			Utils.getInstances().init(activity, "YOUR_UNICOM_APP_ID", "YOUR_UNICOM_CP_CODE", "YOUR_UNICOM_CP_ID", 
					"样例软件工作室", "010-55501234-0000", "美女切水果2", "", new MsgCallBack());
			break;	
		default:
			break;
		}
	}
	/**
	 * 游戏退出时执行
	 * @param activity  当前Activity
	 */
	public void sms_exitGame(Activity activity){
		
		// The dialog cannot be cancelled, so it closes only through a button: confirm calls
		// exitGame, and cancel clears isPause so the game resumes.
		new AlertDialog.Builder(activity).setCancelable(false)
			.setTitle("提示").setMessage("是否确定退出？")
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						CanvasFruit.instance.exitGame();
					}
				})
				.setNegativeButton("取消", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						CanvasFruit.instance.isPause = false;
					}
				})
			.show();
	}
	/**
	 * 游戏关闭或异常退出执行
	 * @param activity  当前Activity
	 */
	public void sms_destroy(Activity activity){
		
		// Every branch is empty, so no SDK is released here.
		switch (simType) {
		case  simType_yd:			//MM
			
			break;
		case  simType_lt:			//联通
			
			break;	
		case  simType_dx:

			break;
		default:
			break;
		}
	}	
	
	/**
	 * 购买计费
	 * @param activity  		当前Activity
	 * @param smsIndex			支付对象索引值
	 * @param ydmm_smsCodeMM	需要计费的代码
	 * @param ltwsd_name		计费Item名称
	 * @param customcode		计费ID
	 * @param ltwsd_money		计费金额
	 * @param ltwsd_sendCode	计费Code
	 * @param dx_feeName		电信计费名称
	 * @param dx_feeNameCode	电信计费代号
	 * @param dx_discription	电信计费描述
	 */
	public void Sms_Check(Activity activity,byte smsIndex,
			String ydmm_smsCodeMM,String ltwsd_name,String customcode,String ltwsd_money,String ltwsd_sendCode,
			String dx_feeName,String dx_feeNameCode,String dx_discription){
		
		this.smsIndex = smsIndex;
		
		this.ydmm_smsCodeMM = ydmm_smsCodeMM;
		
		// These four are static, so they are shared by every SmsInfo, including the new one
		// created in the simType_lt branch below.
		SmsInfo.ltwsd_name = ltwsd_name;
		SmsInfo.ltwsd_money = ltwsd_money;
		SmsInfo.ltwsd_sendCode = ltwsd_sendCode;
		SmsInfo.customcode = customcode;
		
		// The dialog built by DXSP_checkSms reads these fields, so they must be assigned before
		// the dispatch.
		this.dx_feeName = dx_feeName;
		this.dx_feeNameCode = dx_feeNameCode;
		this.dx_discription = dx_discription;
		
		
		switch (simType) {
		case  simType_yd:			//计费代码
			
			YDMM_checkSmd(activity, ydmm_smsCodeMM);
			break;
		case  simType_lt:			//计费名称
			
			// Goes through a freshly built SmsInfo, which also replaces instance, and always uses
			// ActivityGame.instance rather than the activity passed in.
			SmsInfo.getSmsInfo(ActivityGame.instance).LTWSD_checkSms(ActivityGame.instance, customcode, ltwsd_name, ltwsd_money, ltwsd_sendCode);
			break;	
		case  simType_dx:
			
			DXSP_checkSms(activity);
			break;
		default:
			break;
		}			
	}
	
	/**--------------------移动MM-------------------**/
	/**
	 * 移动MM  初始化 ，出错时重试
	 */
	class YDMM_initSms extends Thread{

		@Override
		public void run() {
			// Retries with no delay and no limit until the whole sequence runs without throwing.
			while (true){
				try {
					//初始化
					isInitFinish = false;
					mmListener = new SmsYDMMListener(ActivityGame.instance, mmHandler);
					purchase = SMSPurchase.getInstance();
					purchase.setAppInfo(APPID, APPKEY);
					purchase.smsInit(ActivityGame.instance, mmListener);
					
					// Reaching this point means smsInit returned normally, so the test below is
					// always true and the loop ends.
					isInitFinish = true;
					if (isInitFinish)
						break;
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		
	}	
	/**
	 * 移动MM  支付
	 * @param activity  当前Activity
	 * @param smsCode	计费代码
	 */
	public void YDMM_checkSmd(Activity activity,String smsCode){
		
		// If initialisation has not finished, the purchase is refused instead of queued.
		if(mmListener != null && mmListener.isInitFinish){
			
			SharedPreferences sp = activity.getSharedPreferences("data", Context.MODE_PRIVATE);
			// A string stored under "Paycode" in the "data" preferences overrides the passed code;
			// with no stored value, smsCode is used unchanged.
			smsCode = sp.getString("Paycode", smsCode);
			purchase.smsOrder(ActivityGame.instance, smsCode, mmListener);
			
		}else{
			
			// Clearing isInterSend lets the game offer the purchase again; smsBack is not called
			// on this path.
			CanvasFruit.instance.isInterSend = false;
			Toast.makeText(activity, "稍后再购买哦，亲！", Toast.LENGTH_LONG).show();
		}	
	}	
	
	/**---------------------联通---------------------**/
	/**
	 * 联通沃商店  支付检查
	 * @param activity  		当前Activity
	 * @param customcode		计费ID
	 * @param feeName			计费名称
	 * @param smsMoney			计费金额
	 * @param ltwsd_sendCode	计费代码
	 */
	public void LTWSD_checkSms(Activity activity,String customcode,String feeName,String smsMoney,String ltwsd_sendCode) {
		
		try {
			// Base info is set before each pay call, with ActivityGame.instance as the context.
			Utils.getInstances().setBaseInfo(ActivityGame.instance,false,true,"");

			Utils.getInstances().pay(ActivityGame.instance,ltwsd_sendCode, customcode, feeName, smsMoney, "", new MsgCallBack());
			
		} catch (Exception e) {
			// A thrown exception is only printed, and isInterSend is left as it was.
			e.printStackTrace();
		}		
		
	}
	class MsgCallBack implements Utils.UnipayPayResultListener { 
		/**
		 * Reads CanvasFruit.instance.smsIndex, not this class's smsIndex field.
		 */
		public void PayResult(String paycode, int flag, String desc) {
			Log.d("paycode", "flag:"+flag+"--------"+desc);
			// Flags 9 and 15 both take the success path; 2 is failure, 3 is cancel, and any other
			// flag is only logged, so isInterSend stays set.
			if (flag == 9) {//成功
				//支付成功
				CanvasFruit.instance.isInterSend = false;
				CanvasFruit.instance.getSmsItem(CanvasFruit.instance.smsIndex);
				Toast.makeText(ActivityGame.instance, "支付成功", 1000).show();
			} else if (flag == 15) {
				//支付成功
				CanvasFruit.instance.isInterSend = false;
				CanvasFruit.instance.getSmsItem(CanvasFruit.instance.smsIndex);
				Toast.makeText(ActivityGame.instance, "支付成功", 1000).show();
			} else if (flag == 2) {
				//支付失败
				CanvasFruit.instance.isInterSend = false;
				CanvasFruit.instance.smsBack(CanvasFruit.instance.smsIndex);
				Toast.makeText(ActivityGame.instance, "支付失败", 1000).show();
			} else if (flag == 3) {
				//支付取消
				CanvasFruit.instance.isInterSend = false;
				CanvasFruit.instance.smsBack(CanvasFruit.instance.smsIndex);
				Toast.makeText(ActivityGame.instance, "支付取消", 1000).show();
			}
			
		}
	}
	/**---------------------电信---------------------**/
	/**
	 * 电信点心SDK  支付
	 * @param activity  当前Activity
	 */
	public void DXSP_checkSms(Activity activity) {
		// The builder's constructor creates and shows the dialog itself, so nothing more is needed
		// here.
		new DXSP_Dialog(activity);
	}
	//对话框
	class DXSP_Dialog extends AlertDialog.Builder{

		public DXSP_Dialog(Context context) {
			super(context);
			
			setIcon(android.R.drawable.btn_star);
			// The title and message come from dx_feeName and dx_discription, which Sms_Check set
			// just before.
			setTitle(dx_feeName);
			setMessage(dx_discription);
			setPositiveButton("确定", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					// Only the confirm button starts the EgamePay payment, passing dx_feeNameCode.
					DX_checkSms(ActivityGame.instance, dx_feeNameCode);
					System.out.println("发送");
				}
			});
			
			setNegativeButton("取消", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					CanvasFruit.instance.isInterSend = false;
					CanvasFruit.instance.smsBack(CanvasFruit.instance.smsIndex);
					Toast.makeText(ActivityGame.instance, "支付取消", 1000).show();
				}
			});
			// Not cancellable, so the user must press a button and the cancel path always runs
			// smsBack.
			setCancelable(false);
			create();
			show();			
		}
		
	}
	//回调
	private void DX_checkSms(Activity activity,String feeNameCode) {

		// The three callbacks mirror MsgCallBack: each clears isInterSend, then success grants the
		// item and failure or cancel calls smsBack.
		EgamePay.pay(activity, feeNameCode,
				new EgamePayListener() {
					@Override
					public void paySuccess(String obj) {
						CanvasFruit.instance.isInterSend = false;
						CanvasFruit.instance.getSmsItem(CanvasFruit.instance.smsIndex);// 成功购买，道具增加
						Toast.makeText(ActivityGame.instance, "支付成功", 1000).show();
					}

					@Override
					public void payFailed(String arg0, int arg1) {
						CanvasFruit.instance.isInterSend = false;
						CanvasFruit.instance.smsBack(CanvasFruit.instance.smsIndex);
						Toast.makeText(ActivityGame.instance, "支付失败", 1000).show();
					}

					@Override
					public void payCancel(String arg0) {
						CanvasFruit.instance.isInterSend = false;
						CanvasFruit.instance.smsBack(CanvasFruit.instance.smsIndex);
						Toast.makeText(ActivityGame.instance, "支付取消", 1000).show();
					}
				});
	}
	
	
	
}
