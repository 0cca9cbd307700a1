/*
 * Detaches a random banner at the end of that banner's action sequence.
 */
package com.privotro.xmxxgames.screens;

final class RemoveBannerRunnable implements Runnable {
	private final RandomBannerActor banner;

	RemoveBannerRunnable(RandomBannerActor banner) {
		this.banner = banner;
	} 

	@Override
	public final void run() {
		this.banner.remove();
	}
}
