/*
 * Builds a single full-width overlay that cycles through cover images in a ViewFlipper every three
 * seconds, with a small close button on top. getInstance creates the view once from the given
 * cover list and per-cover flag list, and later calls return that same view until release clears
 * it. refreshCovers then fills each flipper child from its cover file, choosing between a stream
 * and a background drawable by the matching flag.
 */
package com.zentafen.chaping.SeptemberOne.ui;

import android.content.Context;
import android.os.Handler;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.zentafen.chaping.SeptemberOne.AdDispatcher;
import com.zentafen.chaping.SeptemberOne.model.ItemInfo;
import com.zentafen.chaping.SeptemberOne.resources.BitmapResources;
import com.zentafen.chaping.SeptemberOne.resources.Dimens;
import com.zentafen.chaping.SeptemberOne.resources.Strings;
import com.zentafen.chaping.SeptemberOne.widget.CoverStyle;
import com.zentafen.chaping.SeptemberOne.widget.CoverView;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

public final class CoverFlipView extends LinearLayout {

	/**
	 * The arguments matter only on the first call. The empty lists assigned here are replaced by
	 * the constructor with the lists passed in.
	 */
	public static CoverFlipView getInstance(Context context, List covers, List coverFlags) {
		if (instance == null) {
			CoverFlipView.covers = new ArrayList();
			CoverFlipView.coverFlags = new ArrayList();
			instance = new CoverFlipView(context, covers, coverFlags);
		}
		
		return instance;
	}
	
	
	private CoverFlipView(final Context context, List covers, List coverFlags) {
		super(context);
		
		this.context = context;
		this.margin = 7;
		// covers and coverFlags are static, so these assignments set class-wide lists that
		// refreshCovers later reads.
		this.covers = covers;
		this.coverFlags = coverFlags;
		
		dispatcher = new AdDispatcher(context);
		alignMode = 1;
		bottomMode = 2;
		state = 1;
		
		root = new LinearLayout(context);
		root.setLayoutParams(new android.widget.LinearLayout.LayoutParams(-1, -1));
	
		// alignMode was set to 1 just above, so the root gets top gravity.
		if (1 == alignMode) {
			root.setGravity(Gravity.TOP);
		} else if (1 == bottomMode) {
			
			root.setGravity(Gravity.BOTTOM);
		}
		
		
		
		android.widget.LinearLayout.LayoutParams relativeLayoutParams =
			new android.widget.LinearLayout.LayoutParams(-1, -1);
		
		
		RelativeLayout relativeLayout = new RelativeLayout(context);
		relativeLayout.setLayoutParams(relativeLayoutParams);
		root.addView(relativeLayout);
		
		flipper = new ViewFlipper(context);
		flipper.setFlipInterval(3000);
		flipper.setPersistentDrawingCache(ViewGroup.PERSISTENT_ANIMATION_CACHE);
		// Auto start is off, so flipping begins only with the explicit startFlipping call after
		// all children are added.
		flipper.setAutoStart(false);
		flipper.setLayoutParams(new android.widget.LinearLayout.LayoutParams(Dimens.screenWidth(context), -2));
		relativeLayout.addView(flipper);
		
		for (int i = 0; i < CoverFlipView.covers.size(); ++i) {
			CoverView coverView = new CoverView(context);
			// Each cover carries its list position as an Integer tag.
			coverView.setTag(Integer.valueOf(i));
			coverView.setLayoutParams(new android.widget.LinearLayout.LayoutParams(Dimens.screenWidth(context), -2));
			coverView.setStyle(CoverStyle.COVER);
			coverView.setSize(Dimens.screenWidth(context), Dimens.screenHeight(context));
			coverView.setOnClickListener(new CoverClickListener(this));
			flipper.addView(coverView);
		}
		
		flipper.startFlipping();
		
		Button closeButton = new Button(context);
		// The close button's background is packed entry 15, and the button is 18 dp square.
		closeButton.setBackgroundDrawable(BitmapResources.getDrawable(context, 15));
		closeButton.setLayoutParams(new android.widget.LinearLayout.LayoutParams(Dimens.dp(context, 18), Dimens.dp(context, 18)));
		closeButton.setOnClickListener(new CoverCloseListener(this));
		relativeLayout.addView(closeButton);
		
		addView(root);
		// This runs after the children exist, because it walks the flipper's children.
		refreshCovers();
	}

	public final void refreshCovers() {
		for (int pos = 0; pos < flipper.getChildCount(); ++pos) {
			// The cover file is found by the item's filenameImage inside the directory built from
			// the prefix, "10" and the suffix.
			File coverFile = Dimens.resolveFile(Strings.COVER_DIR_PREFIX + "10" + Strings.COVER_DIR_SUFFIX,
					((ItemInfo) covers.get(pos)).filenameImage);
			CoverView coverView = (CoverView) flipper.getChildAt(pos);
			
			// coverFlags needs a non-null Boolean for every child position. True streams the file
			// into the CoverView, and false sets the file as a background drawable.
			if ((Boolean) coverFlags.get(pos)) {
				coverView.setStyle(CoverStyle.COVER);
				coverView.setSize(Dimens.screenWidth(context), Dimens.screenHeight(context));
				
				FileInputStream fileInputStream = null;
				try {
					fileInputStream = new FileInputStream(coverFile);
				} catch (FileNotFoundException e) {
					// A missing file is logged, and a null stream is passed on.
					e.printStackTrace();
				}
				
				coverView.setStream(fileInputStream);
			} else {
				coverView.setBackgroundDrawable(DrawableLoader.load(context,
						coverFile.getAbsolutePath()));
			}
		}
	}
	
	public static void release() {
		// The next getInstance call builds a new view from its arguments.
		instance = null;
	}
	
	LinearLayout root;
	ImageView logo;
	TextView title;
	ViewFlipper flipper;
	private AdDispatcher dispatcher;
	public int alignMode;
	public int bottomMode;
	Context context ;
	int margin;
	int state;
	private static CoverFlipView instance;
	private static ItemInfo config;
	public static LinearLayout.LayoutParams coverParams;
	public static LinearLayout.LayoutParams buttonParams;
	static List covers;
	static List coverFlags;
	private Handler handler = new FlipHandler(this);
	
}
