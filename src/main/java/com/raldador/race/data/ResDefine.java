/*
 * Every value is a compile-time string constant, grouped by screen in a nested class, so code
 * names it as ResDefine.AchiView.ARCH_GET_BTN.
 */
package com.raldador.race.data;

/**
 * The names the screens use: images in the assets, notification keys and UserData count values.
 */
public class ResDefine {
	public static class Common {
		/**
		 * Image paths are relative to the assets root, the form XTextureCache.getBitmap opens.
		 */
		public static final String X_CLOSE_BTN = "common/x_close_btn.png";
		/**
		 * MenuLayer draws the gold digits from this image as a strip of 10 cells starting at
		 * character 48.
		 */
		public static final String JIDI_JINBI2_TEXT = "common/jidi_jinbi2_text.png";
		public static final String MENU_BTN = "common/menu_btn.png";
	}

	public static class AchiView {
		/**
		 * AchiBox posts under this key after an award is taken, with the AwardInfo in the
		 * message's obj.
		 */
		public static final String ACHI_KEY_FRESH = "achi_key_fresh";
		public static final String ARCH_BG = "achi/arch_bg.png";
		public static final String ARCH_BIAOTI_TEXT = "achi/arch_biaoti_text.png";
		/**
		 * AchiBox shows this button on a row whose award can be taken.
		 */
		public static final String ARCH_GET_BTN = "achi/arch_get_btn.png";
		public static final String ARCH_CONGR_BG = "achi/arch_congr_bg.png";
	}

	public static class BuyGoldView {
		public static final String JIFEI_BG = "buygold/jifei_bg.png";
		public static final String JIFEI_BG1 = "buygold/jifei_bg1.png";
		public static final String JIFEI_BG2 = "buygold/jifei_bg2.png";
		public static final String JIFEI_JINBI = "buygold/jifei_jinbi.png";
		public static final String JIFEI_FUHAO = "buygold/jifei_fuhao.png";
		public static final String JIFEI_SHOUJIA = "buygold/jifei_shoujia.png";
		public static final String JIFEI_10 = "buygold/jifei_10.png";
		public static final String JIFEI_15 = "buygold/jifei_15.png";
		public static final String JIFEI_30 = "buygold/jifei_30.png";
	}

	public static class DailyView {
		/**
		 * MenuLayer shows the first of these beside the gold.
		 */
		public static final String DAILY_COIN_1 = "daily/daily_coin_1.png";
		public static final String DAILY_COIN_2 = "daily/daily_coin_2.png";
		public static final String DAILY_COIN_3 = "daily/daily_coin_3.png";
	}

	public static class STORE {
		/**
		 * These are plain keys, not asset paths.
		 */
		public static final String FIRST_CHARGE_AWARD = "first_charge_award";
		public static final String GOLD_MODE_TICKET = "gold_mode_ticket";
	}
}
