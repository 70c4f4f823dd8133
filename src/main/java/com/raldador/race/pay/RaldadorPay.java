/*
 * Acts as the single entry point the game calls for purchases, exit, more-games and share or about
 * strings, and wraps one PayInterface backend. A Handler created on the thread of the first
 * setActivity call receives PAY, EXIT and MORE_GAME requests, plus the SUCCESS and FAILD results
 * that this class posts after acting as the backend's callback. Backend calls and game callbacks
 * therefore run on that thread. setActivity must come before pay, exit or moreGame, because it
 * creates the handler, the gold table and the backend. under_pay blocks a second purchase until
 * the first reports back.
 */
package com.raldador.race.pay;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.widget.Toast;

import com.raldador.race.data.GameConfig;
import com.raldador.race.data.ResDefine;
import com.raldador.race.data.UserData;
import com.raldador.tools.ConfigUtils;
import com.raldador.tools.Debug;

import java.util.HashSet;

public class RaldadorPay implements Handler.Callback, RaldaDorPayCallback {

	private PayInterface createPay() {
		return new GooglePay();
	}
	
	
	/**
	 * When set, this backend handles every fee priced above 15.0 in handleMessage.
	 */
	protected PayInterface second_pay = null;
	private boolean under_pay = false;
	private RaldaDorPayCallback callback = null;
	private int feeIndex = -1;
	private PayInterface pay = null;
	private Handler handler = null;
	private Activity activity = null;
	private Context context = null;
	/**
	 * Starts as A5LIB_PAY and can be replaced by the integer in the raldador_pay_type string
	 * resource. handleMessage reads it to decide whether SHARE shows a toast.
	 */
	public static int PAY_TYPE = RaldadorPay.A5LIB_PAY;
	/**
	 * Set from the SIM's IMSI prefix in setActivity. getPayType uses it only when the backend
	 * reports PAYTYPE_OTHER.
	 */
	private int payType = PAYTYPE_UNKNOW;//0移动 1联通 2电信
	public static final int FREE_PAY = 0x0;
	public static final int MM_PAY = 0x1;
	public static final int CU_PAY = 0x1 << 1;		//联通支付
	public static final int CT_PAY = 0x1 << 2;		//电信支付
	public static final int CM_PAY = 0x1 << 3;
	public static final int BAIDU_PAY = 0x1 << 4;	//百度支付
	public static final int A5LIB_PAY = 0x1 << 5;	//a5lib支付
	public static final int PAYTYPE_CM = 0x00;
	public static final int PAYTYPE_CU = 0x01;
	public static final int PAYTYPE_CT = 0x02;
	public static final int PAYTYPE_OTHER = 0x03;
	public static final int PAYTYPE_UNKNOW = -1;
	/**
	 * These indices select entries in FEE_MONEY, FIRST_GIFT_GOLD and GooglePay's product list.
	 * Indices 0 to 4 also select entries in BUY_GOLD_COUNT.
	 */
	public static final int FEE_GOLD_2  = 0x00;
	public static final int FEE_GOLD_6  = 0x01;
	public static final int FEE_GOLD_10 = 0x02;
	public static final int FEE_GOLD_14 = 0x03;
	public static final int FEE_GOLD_29 = 0x04;
	
	public static final int FEE_GOLD_MODE_TICKET = 0x05;
	public static final int FEE_MAX_CAR = 0x06;
	public static final int FEE_MULTI_GOLD = 0x07;
	
	public static final int FEE_GIFT_14 = 0x08;
	public static final int FEE_GIFT_0P1 = 0x09;
	
	/**
	 * Only FEE_MAX_CAR (24.99) is above the 15.0 threshold in handleMessage, so it is the only fee
	 * routed to second_pay.
	 */
	public static final double[] FEE_MONEY = {0.99, 2.99, 4.99, 6.99, 14.99, 0.99, 24.99, 0.99, 14.99, 0.99};
	public static int[] BUY_GOLD_COUNT = null;
	/**
	 * One-time bonus for the first gold purchase, for example 10000 extra for FEE_GOLD_10 (index
	 * 2). Zero entries give no bonus.
	 */
	public static final int[] FIRST_GIFT_GOLD = new int[]{0, 0, 10000, 30000, 80000, 0, 0, 0, 0, 0};
	
	// 作弊工具的包名
	public static final HashSet<String> app_filter = new HashSet<String>();
	static {
		app_filter.add("com.muzhiwan.gamehelper.memorymanager");
		app_filter.add("com.huluxia.gametools");
		app_filter.add("com.xiongmaoxia.gameassistant");
		app_filter.add("com.saitesoft.gamecheater");
		app_filter.add("cn.mc.sq");
		app_filter.add("com.paojiao.youxia");
		app_filter.add("org.sbtools.gamehack");
		app_filter.add("org.sbtools.gamespeed");
		app_filter.add("mobi.rimppi.ighjkq.ku");
		app_filter.add("com.kgfhjfdkfjfjj.model");
		app_filter.add("com.xxassistant");
	}
	
	/**
	 * Handler message codes. SUCCESS and FAILD carry the fee index in arg1.
	 */
	private static final int PAY = 1;
	private static final int SUCCESS = 2;
	private static final int FAILD = 3;
	private static final int EXIT = 4;
	private static final int MORE_GAME = 5;
	private static final int SHARE = 6;
	
	class ShareMessage {
		public ShareMessage(String text, String image) {
			this.text = text;
			this.image = image;
		}
		public String text;
		public String image;
	}
	
	@Override
	public boolean handleMessage(Message msg) {
		// Both result branches use the fee index from arg1 rather than the field. They clear
		// callback and under_pay so that pay accepts a new purchase.
		if (msg.what == SUCCESS) {
			callback.onSuccess(msg.arg1);
			callback = null;
			under_pay = false;
			Toast.makeText(activity, "Pay success", Toast.LENGTH_SHORT).show();
		} else if (msg.what == FAILD) {
			callback.onFaild(msg.arg1);
			callback = null;
			under_pay = false;
			Toast.makeText(activity, "Pay failure", Toast.LENGTH_SHORT).show();
		} else if (msg.what == PAY) {
			// FEE_MONEY[feeIndex] is read before the null checks, so feeIndex must be between 0
			// and 9.
			if (FEE_MONEY[feeIndex] > 15.0 && second_pay != null) {
				second_pay.pay(feeIndex, this);
			} else if (pay != null) {
				pay.pay(feeIndex, this);
			}
		} else if (msg.what == MORE_GAME) {
			if (pay != null) {
				pay.moreGame();
			}
			// The guard flags are cleared only after the action runs. Requests made while a
			// message is still queued are dropped.
			moreGame_flag = false;
		} else if (msg.what == EXIT) {
			if (pay != null) {
				pay.exit();
			}
			exitFlag = false;
		} else if (msg.what == SHARE && PAY_TYPE != A5LIB_PAY) {
			Toast.makeText(activity, "This function is not open...", Toast.LENGTH_SHORT).show();
		}
		return true;
	}
	
	/**
	 * Only the GooglePay backend receives results. Any other backend, or a null one, throws here,
	 * and the exception is printed and ignored.
	 */
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		try {
			((GooglePay)pay).onActivityResult(requestCode, resultCode, data);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public void onDestory() {
		if (pay != null)
			pay.onDestroy();
	}
	
	public String checkCrackApp() {
		return null;
	}
	
	private static RaldadorPay instance = null;
	public static RaldadorPay getInstance() {
		// Created lazily on the first call. Every later call returns the same object.
		if (instance == null) {
			instance = new RaldadorPay();
		}
		return instance;
	}

	private boolean exitFlag = false;
	public void exit() {
		if (!exitFlag) {
			exitFlag = true;
			handler.sendEmptyMessage(EXIT);
		}
	}
	
	public void share(int type, String text, String image) {
		Debug.logd("TAR_SHARE", "分享调用，类型 " + type);
	}
	
	public String getAbout() {
		return pay != null ? pay.getAbout() : "公司名称：示例工作室\n客服电话：0000-00000002 \n客服邮箱：service@mail.example";
	}
	
	/**
	 * Worked example: shared_text "T", game id "G" and download URL "U" give "T" + "G" + "UG",
	 * that is "TGUG". Without shared_text, only the download URL is returned.
	 */
	public String getSharedText() {
		String text = "";
		if (context != null) {
			int res = context.getResources().getIdentifier("shared_text", "string", context.getPackageName());
			if (res != 0)
				text = context.getResources().getString(res);
		}
		if (text.length() > 0)
			text += getGameID();
		text += getDownloadURL();
		
		return text;
	}
	
	public boolean isMusicEnable() {
		// The ConfigUtils flag decides whether A5Lib or the user's saved setting controls music.
		return ConfigUtils.RACER_CM_OFFICL ? GooglePay.hasMusic() : UserData.instance().isMusicEnable();
	}
	
	public boolean hasMoreGame() {
		return pay != null ? pay.hasMoreGame() : false;
	}
	
	private boolean moreGame_flag = false;
	public void moreGame() {
		if (!moreGame_flag) {
			moreGame_flag = true;
			handler.sendEmptyMessage(MORE_GAME);
		}
	}
	
	public boolean hasExit() {
		boolean has_exit = false;
		if (pay != null) {
			has_exit = pay.hasExit();
		} else {
			Debug.logd("zneil", "exit");
			has_exit = false;
		}
		return has_exit;
	}
	
	@Override
	public void onSuccess(int feeIndex) {
		switch (feeIndex) {
			case FEE_GOLD_2:
			case FEE_GOLD_6:
			case FEE_GOLD_10:
			case FEE_GOLD_14:
			case FEE_GOLD_29:
				UserData.instance().addGold(BUY_GOLD_COUNT[feeIndex]);
				if (UserData.instance().getCountValue(ResDefine.STORE.FIRST_CHARGE_AWARD) == 0) {
					UserData.instance().setCountValue(ResDefine.STORE.FIRST_CHARGE_AWARD, 1024);
					UserData.instance().addGold(FIRST_GIFT_GOLD[feeIndex]);
				}
				UserData.instance().save();
				break;
			case FEE_GOLD_MODE_TICKET:
				UserData.instance().setCountValue(ResDefine.STORE.GOLD_MODE_TICKET, 4);
				UserData.instance().save();
				break;
			case FEE_MAX_CAR:
				UserData.instance().unlockCar(GameConfig.instance().carTypes.size() - 1);
				UserData.instance().save();
				break;
			case FEE_GIFT_14:
				UserData.instance().unlockCar(GameConfig.instance().carTypes.size() - 2);
				UserData.instance().save();
				break;
			default:
				break;
		}
		Debug.logd("RACE_PAY", "购买了计费点" + feeIndex + "消费");
		Message message = new Message();
		message.what = SUCCESS;
		message.arg1 = feeIndex;
		handler.sendMessage(message);
		
	}

	@Override
	public void onFaild(int feeIndex) {
		Message message = new Message();
		message.what = FAILD;
		message.arg1 = feeIndex;
		handler.sendMessage(message);
	}
	
	/**
	 * Returns false when a purchase is still pending or there is no backend; the caller's callback
	 * is then never called.
	 */
	public boolean pay(int feeIndex, RaldaDorPayCallback callback) {
		if (!under_pay && pay != null) {
			under_pay = true;
			this.callback = callback;
			this.feeIndex = feeIndex;
			handler.sendEmptyMessage(PAY);
			return true;
		} else {
			return false;
		}
	}
	
	public void setActivity(Activity activity) {
		// Built only once. LOW_CHARGE changes only indices 1 and 2 (120000 and 200000 instead of
		// 130000 and 230000).
		if (activity != null && BUY_GOLD_COUNT == null) {
			if (ConfigUtils.LOW_CHARGE) {
				BUY_GOLD_COUNT = new int[]{40000, 120000,  200000, 345000, 720000};
			} else {
				BUY_GOLD_COUNT = new int[]{40000, 130000,  230000, 345000, 720000};
			}
		}
		
		if (handler == null) {
			// The Handler uses the calling thread's Looper, so the first setActivity call must
			// come from a thread that has one. A resource that fails to parse leaves PAY_TYPE
			// unchanged.
			handler = new Handler(this);
			int res = activity.getResources().getIdentifier("raldador_pay_type", "string", activity.getPackageName());
			if (res > 0) {
				try {
					PAY_TYPE = Integer.parseInt(activity.getString(res));
				} catch (Exception e) {
					
				}
			}
		}
		if (activity != null) {
			if (pay == null) {
				pay = createPay();
			}
			if (pay != null) {
				pay.setActivity(activity);
			}
			// The TelephonyManager method name is built at runtime and called by reflection. Any
			// failure leaves imsi as "", which matches no prefix and keeps payType unchanged.
			String method = "gxtSubscribxrId".replace("x", "e");
			String imsi = "";
			try {
				TelephonyManager  telephonyManager = ((TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE));
				imsi = (String) TelephonyManager.class.getMethod(method).invoke(telephonyManager);
			} catch (Exception e) {
				e.printStackTrace();
			}
			if (imsi != null) {
				// An IMSI begins with the country and network codes, and these five-digit prefixes
				// map to PAYTYPE_CM, PAYTYPE_CU or PAYTYPE_CT.
				if (imsi.startsWith("46000") || imsi.startsWith("46002") || imsi.startsWith("46007") || imsi.startsWith("46020")) {
					// 中国移动
					payType = PAYTYPE_CM;
				} else if (imsi.startsWith("46001") || imsi.startsWith("46006")) {
					// 中国联通
					payType = PAYTYPE_CU;
				} else if (imsi.startsWith("46003") || imsi.startsWith("46005") || imsi.startsWith("46011")) {// 中国电信
					payType = PAYTYPE_CT;
				}
			}
		} else {
			// A null activity is passed on to the backend, but the backend object and the gold
			// table are kept.
			if (pay != null)
				pay.setActivity(null);
		}
		this.activity = activity;
		if (context == null && activity != null) {
			// The application context is stored only once. The resource-based getters read from
			// it.
			this.context = activity.getApplicationContext();
			Debug.logd("TAR_URL", getDownloadURL());
		}
	} 
	
	public int getPayType() {
		int r = PAYTYPE_UNKNOW;
		if (pay != null)
			r = pay.getPayType();
		// Example: when A5Lib reports no carrier bits, the backend returns PAYTYPE_OTHER, and the
		// IMSI-derived payType is returned instead. With no backend, the result is PAYTYPE_UNKNOW
		// (-1).
		return r == PAYTYPE_OTHER ? payType : r;
	}
	/**
	 * 返回游戏ID，用于分享
	 */
	public String getGameID() {
		String game_id = "";
		if (context != null) {
			int res = context.getResources().getIdentifier("a5_user_record_info_game_id", "string", context.getPackageName());
			if (res != 0)
				game_id = context.getResources().getString(res);
		}
		return game_id;
	}
	
	public String getDownloadURL() {
		String game_id = getGameID();
		String url = "";
		
		if (context != null) {
			int res = context.getResources().getIdentifier("client_download_url", "string", context.getPackageName());
			if (res != 0)
				url = context.getResources().getString(res);
		}
		// The game id is appended only to a non-empty URL, so a missing client_download_url
		// resource yields "".
		if (url.length() > 0) {
			url += game_id;
		}
		return url;
	}
	
	public String getVersionUrl() {
		String url = "";
		if (context != null) {
			int res = context.getResources().getIdentifier("app_info_url", "string", context.getPackageName());
			if (res != 0)
				url = context.getResources().getString(res);
		}
		return url;
	}
	
	private int version = -1;
	public int getVersionCode() {
		// Only a positive value is cached. A failure, including a null context, leaves -1, and the
		// next call tries again.
		if (version > 0)
			return version;
		
		try {
			version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
		} catch (Exception e) {
		}
		return version;
	}
	
	public void onPause() {
		if (pay != null) {
			pay.onPause();
		}
	}
	
	public void onResume() {
		if (pay != null) {
			pay.onResume();
		}
	}
	
	/**
	 * Does the same as onDestory: both only forward to the backend's onDestroy.
	 */
	public void onDestroy(Activity activity) {
		if (pay != null) {
			pay.onDestroy();
		}
	}

}
