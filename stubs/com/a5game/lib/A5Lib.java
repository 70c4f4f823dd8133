// Stand-in for the A5 publisher SDK, which no registry serves: it knows no carrier (GetPayType 0),
// offers no more-games menu, asks for music at start, and its lifecycle calls have nothing to do here.
package com.a5game.lib;

import android.app.Activity;

public class A5Lib {
	public static int GetPayType() {
		return 0;
	}

	public static void onCreate(Activity activity) {
	}

	public static void onPause() {
	}

	public static void onResume() {
	}

	public static void onDestroy() {
	}

	public static abstract class A5Menu {
		public interface Cmd {
			void action();
		}

		public abstract Cmd getCmd();

		public static A5Menu getMoreGamesMenu() {
			return null;
		}

		public static boolean isStartGameNeedsMusic() {
			return true;
		}
	}
}
