/*
 * STAND-IN for the ad service, which is not rebuilt here (see the README, "Stand-ins"). The real
 * service picks the ads to show; this one always offers the same plain placeholder ad. It reads
 * the market id and the ad server's address from the manifest's meta-data (the server setting
 * points at this machine), and the report address follows the server setting where none is set.
 */
package com.zentafen.chaping.SeptemberOne;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;

import com.zentafen.chaping.SeptemberOne.device.ReportTask;
import com.zentafen.chaping.SeptemberOne.model.ItemInfo;
import com.zentafen.chaping.SeptemberOne.resources.Debug;
import com.zentafen.chaping.SeptemberOne.resources.Dimens;
import com.zentafen.chaping.SeptemberOne.resources.Strings;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public final class AdService {
	private String marketId;
	private String server;

	public final void init(Context context) {
		try {
			Bundle meta = context.getPackageManager().getApplicationInfo(context.getPackageName(),
					PackageManager.GET_META_DATA).metaData;
			marketId = meta.getString("MARKET_ID");
			server = meta.getString("AD_SERVER");
			if (ReportTask.reportUrl == null) {
				ReportTask.reportUrl = server + "report";
			}
		} catch (PackageManager.NameNotFoundException e) {
			Debug.log(String.valueOf(e));
		}
	}

	public final String getMarketId() {
		return marketId;
	}

	/** The current ad, its image (one solid colour) put in the cache directory where AdOverlayView reads it. */
	public final ItemInfo getCurrentAd(Context context) {
		ItemInfo item = new ItemInfo();
		item.key = "placeholder";
		item.title = "Placeholder ad";
		item.fileName = "placeholder.apk";
		item.url = server + item.fileName;
		item.adType = 1;
		item.duration = 5;
		File image = Dimens.resolveFile(Strings.CACHE_DIR, item.fileName);
		if (!image.exists()) {
			image.getParentFile().mkdirs();
			Bitmap bitmap = Bitmap.createBitmap(320, 262, Bitmap.Config.ARGB_8888);
			bitmap.eraseColor(Color.rgb(255, 196, 0));
			try {
				FileOutputStream out = new FileOutputStream(image);
				bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
				out.close();
			} catch (IOException e) {
				Debug.log(String.valueOf(e));
			}
		}
		return item;
	}
}
