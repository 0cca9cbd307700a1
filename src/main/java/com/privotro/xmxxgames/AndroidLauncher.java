// TEMPORARY: replaced by the lead at merge
package com.privotro.xmxxgames;

/**
 * Only the static members the screens call, doing nothing (as on the desktop).
 */
public final class AndroidLauncher {
	public static final Overlay overlay = new Overlay();

	public static void showToast(String text) {
	}

	public static void showOverlay() {
	}

	public static void hideOverlay() {
	}

	public static final class Overlay {
		public String getMarketId() {
			return "";
		}
	}
}
