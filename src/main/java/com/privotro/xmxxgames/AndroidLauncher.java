package com.privotro.xmxxgames;

import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.Toast;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.zentafen.chaping.SeptemberOne.AdService;
import com.zentafen.chaping.SeptemberOne.ui.AdOverlayView;

/**
 * The phone's start: runs MainGame. The static helpers act on the running activity, on its UI
 * thread; where none runs (the desktop launcher) they do nothing.
 */
public class AndroidLauncher extends AndroidApplication {
	/** The SDK object kept for the ad overlay: the market id and the current ad. */
	public static final AdService overlay = new AdService();
	private static AndroidLauncher activity;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		activity = this;
		overlay.init(this);
		initialize(new MainGame(), new AndroidApplicationConfiguration());
	}

	@Override
	protected void onDestroy() {
		activity = null;
		super.onDestroy();
	}

	public static void showToast(final String text) {
		final AndroidLauncher launcher = activity;
		if (launcher != null) {
			launcher.runOnUiThread(new Runnable() {
				public void run() {
					Toast.makeText(launcher, text, Toast.LENGTH_SHORT).show();
				}
			});
		}
	}

	public static void showOverlay() {
		final AndroidLauncher launcher = activity;
		if (launcher != null) {
			launcher.runOnUiThread(new Runnable() {
				public void run() {
					AdOverlayView view = AdOverlayView.getInstance(launcher, overlay.getCurrentAd(launcher), 0);
					if (view.getParent() == null) {
						launcher.addContentView(view, new ViewGroup.LayoutParams(
								ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
						view.startCountdown();
					}
				}
			});
		}
	}

	public static void hideOverlay() {
		final AndroidLauncher launcher = activity;
		if (launcher != null) {
			launcher.runOnUiThread(new Runnable() {
				public void run() {
					AdOverlayView view = AdOverlayView.primaryInstance;
					if (view != null && view.getParent() != null) {
						((ViewGroup) view.getParent()).removeView(view);
					}
				}
			});
		}
	}
}
