/*
 * Builds a centered ad card with an image, a title bar, a status button and a close button, plus a
 * hidden action panel holding open and skip buttons. getInstance hands out views cached by display
 * position, and the private constructor builds the whole view tree once. refreshImage and
 * refreshBadge redraw content after adInfo is swapped. Clicks on the card go through listener
 * classes to onAdClicked, which reports the click, saves the ad state, and then either dispatches
 * the ad through AdDispatcher or shows the action panel with a download prompt. Touches that reach
 * the overlay go to one static touchListener shared by all instances.
 */
package com.zentafen.chaping.SeptemberOne.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zentafen.chaping.SeptemberOne.AdDispatcher;
import com.zentafen.chaping.SeptemberOne.NetworkUtils;
import com.zentafen.chaping.SeptemberOne.model.ClickRecorder;
import com.zentafen.chaping.SeptemberOne.model.ItemInfo;
import com.zentafen.chaping.SeptemberOne.resources.BitmapResources;
import com.zentafen.chaping.SeptemberOne.resources.Dimens;
import com.zentafen.chaping.SeptemberOne.resources.Debug;
import com.zentafen.chaping.SeptemberOne.resources.StringCodec;
import com.zentafen.chaping.SeptemberOne.resources.Strings;
import com.zentafen.chaping.SeptemberOne.device.DisplayUtils;
import com.zentafen.chaping.SeptemberOne.device.ReportTask;
import com.zentafen.chaping.SeptemberOne.widget.CoverView;

import java.io.File;

/**
 * 广告覆盖视图
 */
public final class AdOverlayView extends RelativeLayout {

	private FrameLayout rootFrame;
	private LinearLayout contentLayout = null;
	private Bitmap cardBackground = null;
	Context context;
	LinearLayout actionPanel;
	FrameLayout imageContainer = null;
	ImageView adImage = null;
	TextView statusView;
	Button closeButton;
	private FrameLayout badgeFrame;
	private CornerBadgeView cornerBadge;
	private TextView titleView;
	private FrameLayout.LayoutParams closeParams;
	private Button openButton;
	private Button skipButton;
	private TextView promptView;
	private LinearLayout buttonRow;
	private AdDispatcher dispatcher;
    /**
     * Used only for display position 0; once created it is kept and reused, and later calls
     * replace only its adInfo.
     */
    public static AdOverlayView primaryInstance = null;
    /**
     * Serves every non-zero display position; getInstance replaces it as described there, so at
     * most one such view is held at a time.
     */
    public static AdOverlayView secondaryInstance = null;
	ItemInfo adInfo = null;
    int displayPosition;
    /**
     * Shared by every instance and set through setTouchListener; while it is null, onTouchEvent
     * consumes every touch.
     */
    public static TouchListener2 touchListener = null;

	/**
	 * The duration is multiplied by 1000, so adInfo.duration is taken as seconds; for example, a
	 * duration of 5 gives a 5000 ms countdown. The close button stays hidden from this point, and
	 * adInfo must be non-null.
	 */
	public final void startCountdown() {
		closeButton.setVisibility(View.GONE);
		new AdCountdownTimer(this, adInfo.duration * 1000).start();
	}

	public final void setStatusText(String text) {
		if (statusView != null) {
			statusView.setText(text);
		}
	}

	/**
	 * Does nothing until cornerBadge holds a view; otherwise it swaps the old badge for one built
	 * from the current adInfo, with a 23dp right margin and a 22dp top margin.
	 */
	public final void refreshBadge() {
		if (cornerBadge != null) {
			badgeFrame.removeView(cornerBadge);
			cornerBadge = new CornerBadgeView(context, adInfo);
			FrameLayout.LayoutParams badgeLp = new FrameLayout.LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			badgeLp.rightMargin = Dimens.dp(context, 23);
			badgeLp.topMargin = Dimens.dp(context, 22);
			badgeFrame.addView(cornerBadge, badgeLp);
			// Adding views changes the drawing order, so the close button is raised again to stay
			// on top within its parent.
			closeButton.bringToFront();
		}
	}

	/**
	 * getInstance swaps adInfo on reused instances without touching any view, so this call is what
	 * makes the image and title show the new ad. The image comes from the cache directory under
	 * adInfo.fileName, and the title is set only when titleView exists.
	 */
	public final void refreshImage() {
		File imageFile = Dimens.resolveFile(Strings.CACHE_DIR, adInfo.fileName);
		String absolutePath = imageFile.getAbsolutePath();
		adImage.setImageDrawable(DrawableLoader.load(this.context, absolutePath));
		String title = adInfo.title;
		if (titleView != null) {
			titleView.setText(title);
		}
		closeButton.bringToFront();
	}

    /**
     * 获取实例
     */
    public static AdOverlayView getInstance(Context context, ItemInfo adInfo, int displayPosition) {
        // Only the first call builds this view; later calls keep the old views, so they keep
        // showing the previous ad until refreshImage runs.
        if (displayPosition == 0) {
            if (primaryInstance == null) {
                primaryInstance = new AdOverlayView(context, adInfo, displayPosition);
            }
            primaryInstance.adInfo = adInfo;
            return primaryInstance;
        }
        // Position 2 always builds a fresh view and overwrites secondaryInstance, dropping
        // whatever view that field held for another position.
        if (displayPosition == 2) {
            secondaryInstance = new AdOverlayView(context, adInfo, displayPosition);
            return secondaryInstance;
        }
        // Any position other than 0 and 2 reuses the shared secondaryInstance while it was built for
        // that position.
        if (secondaryInstance == null || secondaryInstance.displayPosition != displayPosition) {
            secondaryInstance = new AdOverlayView(context, adInfo, displayPosition);
        }
        secondaryInstance.adInfo = adInfo;
        return secondaryInstance;
    }

    public static void setTouchListener(TouchListener2 controller) {
        touchListener = controller;
    }

    /**
     * 处理广告点击：上报点击，再按广告类型与网络状态分发或提示下载
     */
    static void onAdClicked(AdOverlayView overlay, View view) {
        // The clicked overlay's own ad and position.
        ItemInfo adInfo = overlay.adInfo;
        int displayPosition = overlay.displayPosition;
        // Sends the click report on a new thread so the UI thread does not wait on it. The suffix
        // is the clicked view's tag: 1 on the status container and open button, 5 on the skip
        // button. A tag that is not an Integer throws ClassCastException, and a null tag appends
        // "null".
        new Thread(new ReportTask(overlay.context,
                StringCodec.decode(ClickReportKeys.PREFIX) + (Integer) view.getTag())).start();
        // Marks the ad as clicked and saves it before any branch below, so the stored state shows
        // the click whichever path is taken.
        adInfo.clickState = 1;
        Dimens.saveItemInfo(overlay.context, adInfo);
        new ClickRecorder().record(overlay.context);
        String networkType = NetworkUtils.getNetworkType(overlay.context);
        // adType 2 always dispatches at once. With downloadMode 1, the ad dispatches only on the
        // preferred network type or when the file is already downloaded. Any other downloadMode
        // dispatches directly. For example, adType 1 with downloadMode 1 on a non-matching network
        // and with no file on disk shows the prompt panel instead.
        if (adInfo.adType == 2) {
            AdDispatcher.getInstance(overlay.context).dispatch(displayPosition, adInfo);
        } else if (adInfo.downloadMode == 1) {
            if (Strings.PREFERRED_NETWORK_TYPE.equalsIgnoreCase(networkType)) {
                AdDispatcher.getInstance(overlay.context).dispatch(displayPosition, adInfo);
                Debug.log(StringCodec.decode(DownloadLogKeys.PREFERRED_NETWORK) + NetworkUtils.getNetworkType(overlay.context));
            } else {
                // This checks the ad's download directory, which is not the cache directory used
                // for the card image.
                if (Dimens.resolveFile(Dimens.getDownloadDir(adInfo), adInfo.fileName).exists()) {
                    Debug.log(StringCodec.decode(DownloadLogKeys.CACHED_FILE));
                    AdDispatcher.getInstance(overlay.context).dispatch(displayPosition, adInfo);
                    Debug.log(StringCodec.decode(CachedInstallLogKeys.NETWORK) + NetworkUtils.getNetworkType(overlay.context));
                } else {
                    // No dispatch happens here; the panel over the card asks the user to decide,
                    // and its open and skip buttons carry the flow on.
                    overlay.actionPanel.setVisibility(View.VISIBLE);
                    overlay.statusView.setText(Strings.DOWNLOAD_PROMPT);
                }
            }
        } else {
            AdDispatcher.getInstance(overlay.context).dispatch(displayPosition, adInfo);
            Debug.log(StringCodec.decode(DirectDownloadLogKeys.NETWORK) + NetworkUtils.getNetworkType(overlay.context));
        }
    }

    @Override
	public final boolean onTouchEvent(MotionEvent event) {
		// With no listener set, returning true consumes the touch, so taps on the dimmed backdrop
		// never reach views behind the overlay.
		return touchListener != null ? touchListener.handleTouch(event, displayPosition) : true;
	}

	/**
	 * 构造广告覆盖层
	 */
    private AdOverlayView(Context context, ItemInfo adInfo, int displayPosition) {
        super(context);
        this.context = context;
		// Sets up display metrics before the first Dimens.dp call below, since every size in the
		// layout depends on it.
		Dimens.initMetrics(context);
        this.adInfo = adInfo;
        this.displayPosition = displayPosition;
		dispatcher = new AdDispatcher(context);

		rootFrame = new FrameLayout(context);
        badgeFrame = new FrameLayout(context);
        badgeFrame.setLayoutParams(new FrameLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

		float cardWidth = computeCardSize();

		contentLayout = new LinearLayout(this.context);

        // Returns the same value as cardWidth. The card background bitmap is scaled to this width
        // and half of it in height; for example, a 900 px card gets a 900x450 background.
        float availableWidth = computeCardSize();
		if (cardBackground == null) {
			cardBackground = DisplayUtils.scale(BitmapResources.getBitmap(this.context, 22), availableWidth,
					0.5F * availableWidth);
			contentLayout.setBackgroundDrawable(BitmapResources.toDrawable(this.context, cardBackground));
		}
		contentLayout.setOrientation(LinearLayout.VERTICAL);

		// The 0x22 alpha gives a faint dark gray wash behind the card over the whole layout.
		setBackgroundColor(0x22222222);

		setGravity(Gravity.CENTER);

		// The image is 10dp narrower than the card to match the 5dp left and right padding of
		// imageContainer, and its height is 0.82 of its width. For example, a 900 px card at 3x
		// density gives an image of 870 by 713 px.
		float imgWidth = availableWidth - Dimens.dp(this.context, 10);
		float imgHeight = 0.82F * imgWidth;
		FrameLayout.LayoutParams imgLp = new FrameLayout.LayoutParams(
				(int) imgWidth, (int) imgHeight);
		imgLp.gravity = Gravity.CENTER;

		Context ctx = this.context;
		adImage = new RoundedImageView(ctx, Dimens.dp(ctx, 15));

		File cacheImgFile = Dimens.resolveFile(Strings.CACHE_DIR, adInfo.fileName);
		Drawable imgDrawable = DrawableLoader.load(ctx, cacheImgFile.getAbsolutePath());
		adImage.setImageDrawable(imgDrawable);
		adImage.setScaleType(ImageView.ScaleType.FIT_XY);

		imageContainer = new FrameLayout(this.context);
		imageContainer.addView(adImage, imgLp);
		imageContainer.setPadding(Dimens.dp(this.context, 5), Dimens.dp(this.context, 5), Dimens.dp(this.context, 5), 0);
		imageContainer.setOnClickListener(new AdImageClickListener(this));

		contentLayout.addView(imageContainer);

		LinearLayout titleRow = new LinearLayout(this.context);
		titleRow.setLayoutParams(new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		titleRow.setGravity(Gravity.CENTER);

		LinearLayout titleContainer = new LinearLayout(this.context);
		// The title bar is 0.152 of the image width tall, while the row inside it is 0.14, so the
		// row fits within the bar. At an image width of 870 this gives 132 and 121 px.
		Drawable titleBg = BitmapResources.getScaledDrawable(this.context,
				(int) imgWidth, (int) (imgWidth * 0.152));
		titleContainer.setBackgroundDrawable(titleBg);
		titleContainer.addView(titleRow, (int) imgWidth, (int) (imgWidth * 0.14));
		LinearLayout.LayoutParams titleLp = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT,
				(int) (imgWidth * 0.152));
		titleLp.setMargins(Dimens.dp(this.context, 5), Dimens.dp(this.context, 5), Dimens.dp(this.context, 5), Dimens.dp(this.context, 5));
		contentLayout.addView(titleContainer, titleLp);
		titleContainer.setOnClickListener(new TitleClickListener(this));

		String adTitle = this.adInfo.title;

        TextView tv = new TextView(this.context);
        tv.setText(adTitle);
        tv.setTextColor(Color.BLACK);
        tv.setSingleLine();
        tv.setEllipsize(TextUtils.TruncateAt.END);
        tv.setTextSize(14.0F);
        titleView = tv;

        titleView.setGravity(Gravity.CENTER);

        LinearLayout.LayoutParams textLp = new LinearLayout.LayoutParams(
				(int) (imgWidth * 0.855F), LayoutParams.WRAP_CONTENT);
		titleRow.addView(titleView, textLp);

		CoverView coverView = new CoverView(this.context);
		int screenW = DisplayUtils.getScreenWidth(this.context);
		int screenH = DisplayUtils.getScreenHeight(this.context);
		// Picks segment 27 when the shorter screen side is at least 768 px, and segment 26
		// otherwise.
		if ((screenW > screenH ? screenH : screenW) >= 768) {
			coverView.setImage(BitmapResources.loadSegment(this.context, 27));
		} else {
			coverView.setImage(BitmapResources.loadSegment(this.context, 26));
		}

		LinearLayout coverContainer = new LinearLayout(this.context);
		coverContainer.addView(coverView);
		coverContainer.setGravity(Gravity.CENTER);
		titleRow.addView(coverContainer, new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

		LinearLayout statusContainer = new LinearLayout(this.context);
		statusContainer.setGravity(Gravity.CENTER);

		StateListDrawable statusBg = new StateListDrawable();
		// The pressed state is added first because a StateListDrawable uses the first state that
		// matches; listed second, it would be hidden by the enabled state.
		statusBg.addState(new int[] { android.R.attr.state_pressed },
				BitmapResources.getNinePatchDrawable(this.context, 25));
		statusBg.addState(new int[] { android.R.attr.state_enabled },
				BitmapResources.getNinePatchDrawable(this.context, 24));
		statusContainer.setBackgroundDrawable(statusBg);
		// This Integer tag becomes the click report suffix when onAdClicked receives this view.
		statusContainer.setTag(Integer.valueOf(1));
		statusContainer.setOnClickListener(new StatusClickListener(this));

		statusView = new TextView(this.context);
		statusView.setText(Strings.AD_STATUS);
		statusView.setTextColor(Color.WHITE);
		statusView.setTextSize(15.0F);

		statusContainer.addView(statusView,
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

		LinearLayout.LayoutParams statusLp = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		// The negative 3dp top margin pulls the status button up against the title bar, and the
		// 60dp side margins narrow it.
		statusLp.setMargins(Dimens.dp(this.context, 60), 0 - Dimens.dp(this.context, 3), Dimens.dp(this.context, 60), Dimens.dp(this.context, 7));
		statusLp.gravity = Gravity.CENTER;

		contentLayout.addView(statusContainer, statusLp);

		// The card width is fixed at the computed size, while its height wraps its content.
		rootFrame.addView(contentLayout, (int) cardWidth, LayoutParams.WRAP_CONTENT);

		closeButton = new Button(context);

		closeParams = new FrameLayout.LayoutParams(Dimens.dp(this.context, 27), Dimens.dp(this.context, 27));
        closeParams.gravity = Gravity.TOP | Gravity.LEFT;
		int closeMargin = Dimens.dp(this.context, 5);
		// The top and left margins both start at 5dp; the left margin is then set to 8dp on the
		// next lines.
		closeParams.topMargin = closeParams.leftMargin = closeMargin;
		int closeOffset = Dimens.dp(this.context, 8);
		closeParams.leftMargin = closeOffset;
        closeButton.setBackgroundDrawable(BitmapResources.getDrawable(this.context, 15));
		rootFrame.addView(closeButton, closeParams);

		// The id lets actionPanel's ALIGN_BOTTOM rule anchor to rootFrame inside this
		// RelativeLayout.
		rootFrame.setId(1);
		addView(rootFrame);

		actionPanel = new LinearLayout(context);

		// The panel is 10dp narrower than the card and aligned to the card's bottom edge, so it
		// covers the lower part of the card. It starts GONE, and in this class only onAdClicked's
		// prompt branch shows it.
		LayoutParams panelLp = new LayoutParams(
				(int) cardWidth - Dimens.dp(this.context, 10), LayoutParams.WRAP_CONTENT);
		panelLp.addRule(RelativeLayout.ALIGN_BOTTOM, 1);
		panelLp.setMargins(Dimens.dp(this.context, 5), Dimens.dp(this.context, 5), Dimens.dp(this.context, 5), Dimens.dp(this.context, 5));

		actionPanel.setLayoutParams(panelLp);

		actionPanel.setBackgroundDrawable(BitmapResources.getDrawable(this.context, 28));
		actionPanel.setGravity(Gravity.CENTER);
		actionPanel.setOrientation(LinearLayout.VERTICAL);
		actionPanel.setVisibility(View.GONE);

		// This one LayoutParams object is given to both promptView and buttonRow, so both rows get
		// the same width and centering.
		LinearLayout.LayoutParams rowLp = new LinearLayout.LayoutParams(
				(int) cardWidth - Dimens.dp(this.context, 10), LayoutParams.WRAP_CONTENT);
		rowLp.gravity = Gravity.CENTER;

		promptView = new TextView(context);
		promptView.setPadding(Dimens.dp(this.context, 10), Dimens.dp(this.context, 8), Dimens.dp(this.context, 10), 0);
		promptView.setLayoutParams(rowLp);
		promptView.setCompoundDrawablePadding(Dimens.dp(this.context, 5));
        promptView.setCompoundDrawablesWithIntrinsicBounds(BitmapResources.getDrawable(this.context, 32), null, null, null);
        promptView.setText(Strings.AD_PROMPT);
		actionPanel.addView(promptView);

		buttonRow = new LinearLayout(context);
        buttonRow.setGravity(Gravity.CENTER);
        buttonRow.setLayoutParams(rowLp);

		LinearLayout.LayoutParams btnLp = new LinearLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

		openButton = new Button(context);
		openButton.setLayoutParams(btnLp);
		btnLp.gravity = Gravity.LEFT;
		btnLp.setMargins(0, Dimens.dp(this.context, 4), Dimens.dp(this.context, 8), Dimens.dp(this.context, 4));

		StateListDrawable openBtnBg = new StateListDrawable();
        openBtnBg.addState(new int[] { android.R.attr.state_pressed }, BitmapResources.getDrawable(this.context, 30));
        openBtnBg.addState(new int[] { android.R.attr.state_enabled }, BitmapResources.getDrawable(this.context, 31));
		openButton.setBackgroundDrawable(openBtnBg);

        openButton.setText(Strings.OPEN_LABEL);
		openButton.setTextColor(Color.WHITE);
		// The open button shares tag 1 with the status container, so both send the same report
		// suffix.
		openButton.setTag(Integer.valueOf(1));
		openButton.setOnClickListener(new OpenButtonListener(this, context));
		buttonRow.addView(openButton);

        LinearLayout.LayoutParams skipBtnLp = new LinearLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        skipBtnLp.setMargins(Dimens.dp(this.context, 8), Dimens.dp(this.context, 4), 0, Dimens.dp(this.context, 4));
        skipBtnLp.gravity = Gravity.RIGHT;

        skipButton = new Button(context);
        skipButton.setLayoutParams(skipBtnLp);

		StateListDrawable skipBtnBg = new StateListDrawable();
        skipBtnBg.addState(new int[] { android.R.attr.state_pressed }, BitmapResources.getDrawable(this.context, 34));
        skipBtnBg.addState(new int[] { android.R.attr.state_enabled }, BitmapResources.getDrawable(this.context, 35));
		skipButton.setBackgroundDrawable(skipBtnBg);

        skipButton.setText(Strings.SKIP_LABEL);
        skipButton.setCompoundDrawablePadding(Dimens.dp(this.context, 2));
        skipButton.setCompoundDrawablesWithIntrinsicBounds(BitmapResources.getDrawable(this.context, 33), null, null, null);
        skipButton.setTextColor(Color.WHITE);
        // Tag 5 gives skip clicks their own report suffix.
        skipButton.setTag(Integer.valueOf(5));
        skipButton.setOnClickListener(new SkipButtonListener(this, context, displayPosition));
        buttonRow.addView(skipButton);

        actionPanel.addView(buttonRow);
        addView(actionPanel);

        // The close listener is attached last, once every view it may act on exists.
        closeButton.setOnClickListener(new CloseButtonListener(this, context, displayPosition));
	}

	/**
	 * Takes the smaller of screen width and height, each minus 60dp, so the card fits in either
	 * orientation. For example, a 1080x1920 px screen where 60dp is 180 px gives min(900, 1740) =
	 * 900.
	 */
	private int computeCardSize() {
        int screenW = DisplayUtils.getScreenWidth(this.context);
        int screenH = DisplayUtils.getScreenHeight(this.context);
        int dpOffset = Dimens.dp(this.context, 60);

        int cardW = screenW - dpOffset;
        int cardH = screenH - dpOffset;

        return cardW > cardH ? cardH : cardW;
    }
}
