package com.zentafen.chaping.SeptemberOne;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.SparseArray;
import android.webkit.MimeTypeMap;

import com.zentafen.chaping.SeptemberOne.download.DownloadListener;
import com.zentafen.chaping.SeptemberOne.download.DownloadManager;
import com.zentafen.chaping.SeptemberOne.download.DownloadTask;
import com.zentafen.chaping.SeptemberOne.model.ItemInfo;
import com.zentafen.chaping.SeptemberOne.resources.Debug;
import com.zentafen.chaping.SeptemberOne.resources.Dimens;

import java.io.File;

/**
 * Acts on an ad: opens its link (ad type 2), or downloads its file into its download directory and
 * opens the file once it is there. The last one built is the one getInstance gives.
 */
public final class AdDispatcher {
	private static AdDispatcher instance;

	private final Context context;
	/** The item offered at each position, from its dispatch until clear(position). */
	private final SparseArray<ItemInfo> offered = new SparseArray<ItemInfo>();
	/** The item the overlay offers with its box checked, or null. */
	private ItemInfo checkedItem;

	public AdDispatcher(Context context) {
		this.context = context;
		instance = this;
	}

	public static AdDispatcher getInstance(Context context) {
		return instance != null ? instance : new AdDispatcher(context);
	}

	public final void dispatch(int position, ItemInfo item) {
		offered.put(position, item);
		if (item.adType == 2) {
			open(new Intent(Intent.ACTION_VIEW, Uri.parse(item.url)));
			return;
		}
		File file = Dimens.resolveFile(Dimens.getDownloadDir(item), item.fileName);
		DownloadManager.getInstance(context);
		DownloadTask task = new DownloadTask(item.url, file, 0);
		task.setListener(new DownloadListener() {
			public void onProgress(DownloadTask task) {
			}

			public void onStateChanged(DownloadTask task, int state) {
				if (state == 4) {
					openFile(task.getFile());
				}
			}
		});
		// Sets state 4 at once when the file is there already, else starts the download.
		task.verify();
	}

	public final void setItem(ItemInfo item, boolean checked) {
		checkedItem = checked ? item : null;
	}

	public final void clear(int position) {
		offered.remove(position);
		checkedItem = null;
	}

	private void openFile(File file) {
		String name = file.getName();
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setDataAndType(Uri.fromFile(file), MimeTypeMap.getSingleton()
				.getMimeTypeFromExtension(name.substring(name.lastIndexOf('.') + 1)));
		open(intent);
	}

	/** Starts the activity on the main thread; a failure to start it is logged. */
	private void open(final Intent intent) {
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				try {
					context.startActivity(intent);
				} catch (RuntimeException e) {
					Debug.log(String.valueOf(e));
				}
			}
		});
	}
}
