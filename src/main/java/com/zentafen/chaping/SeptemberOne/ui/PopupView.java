/*
 * Builds a popup card entirely in code: a header row with a rounded icon, title, star strip and
 * action button, then a divider, a one-line description, a large image and a ribbon, stacked in a
 * vertical LinearLayout inside a FrameLayout that also holds a corner close button. A hidden
 * two-button menu is aligned to the bottom of that frame. getInstance keeps views in static fields
 * by mode and writes the shared static currentItem, which the constructor, refresh and reportClick
 * all read, so the item last passed to getInstance is the one shown after refresh and the one
 * reported. reportClick reports the click, stores the item, records the click and dispatches the
 * item, and touches on the view itself go to the static listener when one is set.
 */
package com.zentafen.chaping.SeptemberOne.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.util.TypedValue;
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
import com.zentafen.chaping.SeptemberOne.DeviceInfo;
import com.zentafen.chaping.SeptemberOne.device.DisplayUtils;
import com.zentafen.chaping.SeptemberOne.device.ReportTask;
import com.zentafen.chaping.SeptemberOne.model.ClickRecorder;
import com.zentafen.chaping.SeptemberOne.model.ItemInfo;
import com.zentafen.chaping.SeptemberOne.resources.BitmapResources;
import com.zentafen.chaping.SeptemberOne.resources.Debug;
import com.zentafen.chaping.SeptemberOne.resources.Dimens;
import com.zentafen.chaping.SeptemberOne.resources.StringLookup;
import com.zentafen.chaping.SeptemberOne.resources.Strings;

import java.io.File;

public final class PopupView extends RelativeLayout {
	/**
	 * Cached view for mode 3; once built it is returned for every later mode-3 call, since nothing
	 * here clears it.
	 */
	public static PopupView primaryInstance = null;
	/**
	 * Cached view for every mode other than 3; each mode-2 call replaces it with a freshly built
	 * view.
	 */
	public static PopupView secondaryInstance = null;
	
	Context context;
	int mode;
	private AdDispatcher dispatcher;
	/**
	 * Static, so all instances share one item; getInstance overwrites it on every call, so an
	 * older cached view shows and reports the newest item after refresh.
	 */
	static ItemInfo currentItem = null;

	private FrameLayout rootFrame;
	private FrameLayout wrapperFrame;
	private LinearLayout contentLayout = null;
	/**
	 * Holds the card background bitmap scaled to contentSize wide and half that high.
	 */
	private Bitmap cachedBackground = null;
	/**
	 * One listener is shared by the action button and its container, so a tap on the button or on
	 * the padding around it has the same effect.
	 */
	private View.OnClickListener clickListener = new ActionClickListener(this);
	private FrameLayout.LayoutParams closeParams;
	Button closeButton;
	FrameLayout imageContainer = null;
	ImageView bigImage = null;
	ImageView iconImage = null;
	TextView titleText = null;
	private TextView descText;
	private TextView actionText;
	public static PopupTouchListener listener = null;
	LinearLayout menuLayout;
	private LinearLayout menuButtons;
	private TextView hintText;
	private Button menuButtonA;
	private Button menuButtonB;

	@SuppressWarnings("deprecation")
	private PopupView(Context context_, ItemInfo currentItem_, int mode_) {
		super(context_);
		context = context_;
		// Display metrics must be initialised before the many dpToPx calls below.
		Dimens.initMetrics(context_);
		currentItem = currentItem_;
		mode = mode_;
		dispatcher = new AdDispatcher(this.context);
		rootFrame = new FrameLayout(context_);
		wrapperFrame = new FrameLayout(context_);
		// -2 is WRAP_CONTENT and -1 is MATCH_PARENT in the layout params throughout this
		// constructor.
		wrapperFrame.setLayoutParams(new FrameLayout.LayoutParams(-2, -2));
		// Smaller of the screen width and height after a 60dp margin; for example 1080x1920 at
		// density 3 gives 1080-180=900 and 1920-180=1740, so 900.
		int maxSize = computeMaxSize();
		LinearLayout innerLayout = new LinearLayout(context);
		innerLayout.setPadding(Dimens.dpToPx(context, 5), Dimens.dpToPx(context, 5), Dimens.dpToPx(context, 5), 0);
		int contentSize = computeMaxSize();
		if (cachedBackground == null) {
			Bitmap src = BitmapResources.getBitmap(context, 46);
			// The background image is stretched to a 2:1 box, for example 900 by 450 pixels.
			Bitmap bitmap = DisplayUtils.scale(src, contentSize, 0.5F * contentSize);
			cachedBackground = bitmap;
			Drawable d = BitmapResources.toDrawable(context, bitmap);
			innerLayout.setBackgroundDrawable(d);
		}
		
		innerLayout.setOrientation(LinearLayout.VERTICAL);
		int widthOffset = Dimens.dpToPx(context, 10);
		int realSize = contentSize - widthOffset;
		float adjustedSize = realSize;
		float imageHeight = 0.82F * adjustedSize;
		LinearLayout headerLayout = new LinearLayout(context);
		headerLayout.setGravity(Gravity.CENTER_VERTICAL);
		headerLayout.setLayoutParams(new LinearLayout.LayoutParams(-1, -2));
		headerLayout.setOrientation(LinearLayout.HORIZONTAL);
		iconImage = new ImageView(context);
		int cornerRadius = 8;

		// Replaces the plain ImageView created above with one whose corners are rounded by 8dp.
		ImageView imgView = new RoundedImageView(context, Dimens.dpToPx(context, cornerRadius));
		LinearLayout.LayoutParams layoutP = new LinearLayout.LayoutParams(Dimens.dpToPx(context, 35), Dimens.dpToPx(context, 35));
		
		imgView.setLayoutParams(layoutP);
		// The icon is read from a file in ICON_DIR named by the item key; the big image uses the
		// same key in IMAGE_DIR, and refresh repeats both lookups.
		Drawable drawable = DrawableLoader.load(context, Dimens.resolveFile(Strings.ICON_DIR, currentItem_.key).getAbsolutePath());
		imgView.setImageDrawable(drawable);
		iconImage = imgView;
		iconImage.setScaleType(ImageView.ScaleType.FIT_XY);
		
		headerLayout.addView(iconImage);
		innerLayout.addView(headerLayout);
		LinearLayout titleBlock = new LinearLayout(context);
		float textWeight = 1.0F;
		// Width 0 with weight 1 lets the title block take all the width left after the icon and
		// action container, so a long title is ellipsized instead of pushing the button off the
		// row.
		LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(0, -2, textWeight);
		titleBlock.setLayoutParams(textParams);
		titleBlock.setPadding(Dimens.dpToPx(context, 5), 0, 0, 0);
		titleBlock.setOrientation(LinearLayout.VERTICAL);
		titleBlock.setGravity(Gravity.CENTER_VERTICAL);
		titleText = createTextView(context, currentItem_.title, 14.0F);
		// Color.parseColor throws IllegalArgumentException if the decoded string is not a valid
		// colour.
		titleText.setTextColor(Color.parseColor(StringLookup.decode(PopupStrings.TITLE_COLOR)));
		titleBlock.addView(titleText);
		
		LinearLayout starBlock = new LinearLayout(context);
		starBlock.setGravity(Gravity.CENTER_VERTICAL);
		ImageView starIcon = new ImageView(context);
		starIcon.setScaleType(ImageView.ScaleType.FIT_XY);
		starIcon.setBackgroundDrawable(BitmapResources.getDrawable(context, 18));
		starBlock.addView(starIcon);
		titleBlock.addView(starBlock);
		headerLayout.addView(titleBlock);
		
		LinearLayout actionContainer = new LinearLayout(context);
		actionContainer.setPadding(
			Dimens.dpToPx(context, 5),
			Dimens.dpToPx(context, 5),
			Dimens.dpToPx(context, 5),
			Dimens.dpToPx(context, 5)
		);

		LinearLayout.LayoutParams btnParams = new LinearLayout.LayoutParams(
			Dimens.dpToPx(context, 90), Dimens.dpToPx(context, 35)
		);
		btnParams.gravity = Gravity.RIGHT;
		Button actionBtn = new Button(context);
		btnParams.setMargins(0, 0, Dimens.dpToPx(context, 4), 0);
		actionBtn.setLayoutParams(btnParams);
		StateListDrawable btnState = new StateListDrawable();
		// StateListDrawable uses the first state that matches, so pressed must be added before
		// enabled, or the enabled image would win while pressed too.
		btnState.addState(new int[]{android.R.attr.state_pressed}, BitmapResources.getDrawable(context, 44));
		btnState.addState(new int[]{android.R.attr.state_enabled}, BitmapResources.getDrawable(context, 45));
		actionBtn.setBackgroundDrawable(btnState);
		actionBtn.setText(StringLookup.decode(PopupStrings.BUTTON_LABEL));
		actionBtn.getPaint().setFakeBoldText(true);
		actionBtn.setCompoundDrawablePadding(Dimens.dpToPx(context, 2));
		actionBtn.setCompoundDrawablesWithIntrinsicBounds(
			BitmapResources.getDrawable(context, 33), null, null, null
		);
		actionBtn.setTextColor(Color.WHITE);
		actionBtn.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12.0F);
		actionBtn.setOnClickListener(clickListener);
		actionContainer.setOnClickListener(clickListener);
		actionContainer.addView(actionBtn);
		headerLayout.addView(actionContainer);
		
		// For adType 2, GONE hides the action button and also frees its width, so the title block
		// widens.
		if (currentItem_.adType == 2)
			actionContainer.setVisibility(View.GONE);
			
		View divider = new View(context);
		// The height is 2 raw pixels, not dp.
		LinearLayout.LayoutParams dividerParams = new LinearLayout.LayoutParams(-1, 2);
		dividerParams.setMargins(Dimens.dpToPx(context, 5), 0, Dimens.dpToPx(context, 5), 0);
		divider.setLayoutParams(dividerParams);
		divider.setBackgroundColor(Color.parseColor(StringLookup.decode(PopupStrings.DIVIDER_COLOR)));
		innerLayout.addView(divider);
		
		LinearLayout descContainer = new LinearLayout(context);
		int paddingLeft = Dimens.dpToPx(context, 5);
		int paddingTop = 0;
		int paddingRight = 0;
		int paddingBottom = 0;
		descContainer.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
		int descLayoutWidth = -1;
		double descLayoutHeight = adjustedSize * 0.152;
		int containerHeight = (int) descLayoutHeight;
		LinearLayout.LayoutParams descParams = new LinearLayout.LayoutParams(descLayoutWidth, containerHeight);
		innerLayout.addView(descContainer, descParams);
		LinearLayout.LayoutParams containerParams = new LinearLayout.LayoutParams(-1, -2);
		// These params replace the ones passed to addView above, so the container takes the full
		// width and wraps its text height.
		descContainer.setLayoutParams(containerParams);
		int gravity = Gravity.LEFT;
		descContainer.setGravity(gravity);
		descContainer.setOnClickListener(new TextClickListener(this));
		String desc = currentItem.description;
		descText = createTextView(context, desc, 11.0F);
		// Overrides the 11 size set by createTextView, which used the default sp unit, with 12dp.
		descText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12.0F);
		
		descText.setTextColor(Color.parseColor(StringLookup.decode(PopupStrings.DESCRIPTION_COLOR)));
		descText.setGravity(Gravity.LEFT);
		// The description is 85.5% of adjustedSize wide, for example 870*0.855=743.85, truncated
		// to 743 pixels.
		float descLeftParams = adjustedSize * 0.855F;
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((int) descLeftParams, -2);
		descContainer.addView(this.descText, params);
		// Used as an ARGB colour for the background of the whole popup view behind the card.
		int overlayColor = 572662306;
		setBackgroundColor(overlayColor);
		setGravity(Gravity.CENTER);
		int bigPicWidth = (int) adjustedSize;
		int bigPicHeight = (int) imageHeight;
		android.widget.FrameLayout.LayoutParams bigPicParams = new android.widget.FrameLayout.LayoutParams(bigPicWidth, bigPicHeight);
		bigPicParams.gravity = Gravity.CENTER;
		ImageView bigImg1 = new ImageView(context);
		Drawable drawable2 = DrawableLoader.load(context, Dimens.resolveFile(Strings.IMAGE_DIR, currentItem_.key).getAbsolutePath());
		bigImg1.setImageDrawable(drawable2);
		bigImage = bigImg1;
		bigImage.setScaleType(ImageView.ScaleType.FIT_XY);
		
		imageContainer = new FrameLayout(context);
		imageContainer.addView(bigImage, bigPicParams);
		int paddingLeft2 = Dimens.dpToPx(context, 5);
		int paddingTop2 = 0;
		int paddingRight2 = Dimens.dpToPx(context, 5);
		int paddingBottom2 = 0;
		imageContainer.setPadding(paddingLeft2, paddingTop2, paddingRight2, paddingBottom2);
		imageContainer.setOnClickListener(new ImageClickListener(this));
		
		innerLayout.addView(imageContainer);
		LinearLayout promoLayout = new LinearLayout(context);
		promoLayout.setGravity(Gravity.CENTER);
		StateListDrawable promoState = new StateListDrawable();
		promoState.addState(new int[]{android.R.attr.state_pressed},
			BitmapResources.getDrawable(context, 42));
		promoState.addState(new int[]{android.R.attr.state_enabled},
			BitmapResources.getDrawable(context, 43));
		promoLayout.setBackgroundDrawable(promoState);
		// reportClick appends the view's tag to its report and casts it to Integer, so any view
		// routed there needs an Integer tag; the ribbon uses 1 and button B uses 5.
		Integer tag = Integer.valueOf(1);
		promoLayout.setTag(tag);
		promoLayout.setOnClickListener(new RibbonClickListener(this));
		actionText = new TextView(context);
		actionText.getPaint().setFakeBoldText(true);
		int paddingLeftPu = 0;
		int paddingTopPu = 0;
		int paddingRightPu = 0;
		int paddingBottomPu = Dimens.dpToPx(context, 3);
		actionText.setPadding(paddingLeftPu, paddingTopPu, paddingRightPu, paddingBottomPu);
		actionText.setTextColor(Color.parseColor(StringLookup.decode(PopupStrings.RIBBON_COLOR)));
		actionText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18.0F);
		actionText.setSingleLine(true);
		actionText.setText(Strings.RIBBON_TEXT);
		promoLayout.addView(actionText);
		int marginLeftPu = Dimens.dpToPx(context, 60);
		// The negative top margin pulls the ribbon 10dp up so it overlaps the bottom of the image.
		int marginTopPu = 0 - Dimens.dpToPx(context, 10);
		int marginRightPu = Dimens.dpToPx(context, 60);
		int marginBottomPu = Dimens.dpToPx(context, 5);
		android.widget.LinearLayout.LayoutParams marginParamsPu = new android.widget.LinearLayout.LayoutParams(-1, -2);
		marginParamsPu.setMargins(marginLeftPu, marginTopPu, marginRightPu, marginBottomPu);
		marginParamsPu.gravity = Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL;
		innerLayout.addView(promoLayout, marginParamsPu);
		contentLayout = innerLayout;
		// The card is added at maxSize wide with wrapped height; this width includes innerLayout's
		// padding, which is why the children use realSize.
		rootFrame.addView(contentLayout, maxSize, -2);
		
		Button closeBtn = new Button(context_);
		closeButton = closeBtn;
		
		FrameLayout.LayoutParams closeLayoutParams = new FrameLayout.LayoutParams(Dimens.dpToPx(context, 25), Dimens.dpToPx(context, 25));
		closeParams = closeLayoutParams;
		
		int gravityCloseBtn = Gravity.RIGHT | Gravity.TOP;
		closeParams.gravity = gravityCloseBtn;
		int bgId = 41;
		closeButton.setBackgroundDrawable(BitmapResources.getDrawable(context, bgId));
		// The close button is added after the card, so it is drawn over the card's top-right
		// corner; refresh calls bringToFront to keep it on top.
		rootFrame.addView(closeButton, closeParams);
		// Id 1 is the anchor of the ALIGN_BOTTOM rule on menuLayout below; changing either value
		// breaks the alignment.
		rootFrame.setId(1);
		addView(rootFrame);
		int widthPadding = Dimens.dpToPx(context, 10);
		// The menu is 10dp narrower than the card, matching its 5dp margins on each side.
		int layoutWidth = maxSize - widthPadding;
		int paddingLeft3 = Dimens.dpToPx(context, 5);
		int paddingTop3 = Dimens.dpToPx(context, 5);
		int paddingRight3 = paddingLeft3;
		int paddingBottom3 = paddingTop3;
		menuLayout = new LinearLayout(context_);
		android.widget.RelativeLayout.LayoutParams relativeParams = new android.widget.RelativeLayout.LayoutParams(layoutWidth, -2);
	
		// aligns the menu with the bottom of the root frame (id 1)
		int anchorId = 1;
		relativeParams.addRule(RelativeLayout.ALIGN_BOTTOM, anchorId);
		relativeParams.setMargins(paddingLeft3, paddingTop3, paddingRight3, paddingBottom3);
		menuLayout.setLayoutParams(relativeParams);
		menuLayout.setBackgroundDrawable(BitmapResources.getDrawable(context, 28));
		menuLayout.setGravity(Gravity.CENTER);
		menuLayout.setOrientation(LinearLayout.VERTICAL);
		// The menu starts hidden; nothing in this class makes it visible.
		menuLayout.setVisibility(GONE);
		int hintWidth = layoutWidth;
		int hintPadding = Dimens.dpToPx(context, 10);
		int hintHeight = -2;
		
		int hintGravity = Gravity.CENTER;
		android.widget.LinearLayout.LayoutParams hintParams = new android.widget.LinearLayout.LayoutParams(hintWidth, hintHeight);
		hintParams.gravity = hintGravity;
		TextView hintTextView = new TextView(context_);
		int hintTopPadding = Dimens.dpToPx(context, 8);
		int hintBottomPadding = 0;
		hintTextView.setPadding(hintPadding, hintTopPadding, hintPadding, hintBottomPadding);
		hintTextView.setLayoutParams(hintParams);
		int compoundPadding = Dimens.dpToPx(context, 5);
		hintTextView.setCompoundDrawablePadding(compoundPadding);
		int hintResId = 32;
		hintTextView.setCompoundDrawablesWithIntrinsicBounds(BitmapResources.getDrawable(context, hintResId), null, null, null);
		hintTextView.setText(Strings.HINT_TEXT);
		hintText = hintTextView;
		menuLayout.addView(hintText);
		menuButtons = new LinearLayout(context_);
		int buttonsGravity = Gravity.CENTER;
		menuButtons.setGravity(buttonsGravity);
		// The button row reuses hintParams, so it gets the same width and centring as the hint
		// text.
		menuButtons.setLayoutParams(hintParams);

		android.widget.LinearLayout.LayoutParams layoutParams = new android.widget.LinearLayout.LayoutParams(-2, -2);
		menuButtonA = new Button(context_);
		menuButtonA.setLayoutParams(layoutParams);
		// Gravity is set after the params are attached, which still applies because the same
		// params object is read at layout time.
		layoutParams.gravity = Gravity.LEFT;
		int leftMargin = 0;
		int topMargin = Dimens.dpToPx(context, 4);
		int rightMargin = Dimens.dpToPx(context, 4);
		int bottomMargin = topMargin;
		layoutParams.setMargins(leftMargin, topMargin, rightMargin, bottomMargin);
		StateListDrawable sd = new StateListDrawable();
		sd.addState(new int[]{android.R.attr.state_pressed}, BitmapResources.getDrawable(context, 30));
		sd.addState(new int[]{android.R.attr.state_enabled}, BitmapResources.getDrawable(context, 31));
		menuButtonA.setBackgroundDrawable(sd);
		menuButtonA.setText(Strings.NEGATIVE_TEXT);
		float textSize = 13.0F;
		menuButtonA.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
		int textColor = Color.WHITE;
		menuButtonA.setTextColor(textColor);
		Integer tagA = Integer.valueOf(1);
		menuButtonA.setTag(tagA);
		menuButtonA.setOnClickListener(new NegativeClickListener(this, context_));
		menuButtons.addView(menuButtonA);
		android.widget.LinearLayout.LayoutParams layoutparams1 = new android.widget.LinearLayout.LayoutParams(-2, -2);
		leftMargin = Dimens.dpToPx(context, 4);
		topMargin = leftMargin;
		rightMargin = 0;
		bottomMargin = topMargin;
		layoutparams1.setMargins(leftMargin, topMargin, rightMargin, bottomMargin);
		int gravityB = Gravity.RIGHT;
		layoutparams1.gravity = gravityB;
		menuButtonB = new Button(context_);
		menuButtonB.setLayoutParams(layoutparams1);
		StateListDrawable sdB = new StateListDrawable();
		sdB.addState(new int[]{android.R.attr.state_pressed}, BitmapResources.getDrawable(context, 34));
		sdB.addState(new int[]{android.R.attr.state_enabled}, BitmapResources.getDrawable(context, 35));
		menuButtonB.setBackgroundDrawable(sdB);
		menuButtonB.setText(Strings.POSITIVE_TEXT);
		float textSizeB = 13.0F;
		menuButtonB.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSizeB);
		int compoundPaddingB = Dimens.dpToPx(context, 2);
		menuButtonB.setCompoundDrawablePadding(compoundPaddingB);
		menuButtonB.setCompoundDrawablesWithIntrinsicBounds(BitmapResources.getDrawable(context, 33), null, null, null);
		
		int textColorB = Color.WHITE;
		menuButtonB.setTextColor(textColorB);
		Integer tagB = Integer.valueOf(5);
		menuButtonB.setTag(tagB);
		// Unlike the negative listener, the positive listener also receives the mode.
		menuButtonB.setOnClickListener(new PositiveClickListener(this, context_, mode_));
		menuButtons.addView(menuButtonB);
		menuLayout.addView(menuButtons);
		addView(menuLayout);
		closeButton.setOnClickListener(new PopupCloseListener(this, context_, mode_));
		// The close button starts hidden; refresh brings it to front but does not change its
		// visibility.
		closeButton.setVisibility(GONE);
		// Every construction starts its own thread; since mode 2 builds a new view on each call,
		// each mode-2 call starts another one.
		AutoDismissThread autoDismissThread = new AutoDismissThread(this);
		autoDismissThread.start();
	}

	/**
	 * Mode 3 reuses the primary instance, mode 2 always builds a new view,
	 * any other mode reuses the secondary instance.
	 */
	public static PopupView getInstance(Context context_, ItemInfo itemInfo, int mode_) {
		PopupView mView;
		// Written before any constructor runs, so a new view is built from this item.
		currentItem = itemInfo;
		// For example, a second mode-3 call with a new item returns the same view, still showing
		// the old title and images until refresh is called.
		if (mode_ == 3) {
			if (primaryInstance == null)
				primaryInstance = new PopupView(context_, currentItem, mode_);
			mView = primaryInstance;
			
		} else if (mode_ == 2) {
			mView = new PopupView(context_, currentItem, mode_);
			secondaryInstance = mView;
			
		} else {
			if (secondaryInstance == null)
				secondaryInstance = new PopupView(context_, currentItem, mode_);
			mView = secondaryInstance;
		}
		return mView;
	}

	/**
	 * Reports a click on a view tagged with an Integer, marks the current item
	 * as clicked and hands it to the dispatcher.
	 */
	static void reportClick(PopupView popupView, View view) {
		// The report runs on a new thread so the caller does not wait for it; the Integer cast
		// throws ClassCastException for a tag of another type, and a null tag is appended as the
		// text null.
		new Thread(new ReportTask(popupView.context,
				StringLookup.decode(TrackStrings.CLICK_PREFIX) + (Integer) view.getTag())).start();
		// Set before saveItemInfo so the stored item already records the click.
		currentItem.clickState = 1;
		Dimens.saveItemInfo(popupView.context, currentItem);
		new ClickRecorder().record(popupView.context);
		// The dispatcher receives the popup's mode, so the same item can be handled differently
		// depending on how the popup was obtained.
		AdDispatcher.getInstance(popupView.context).dispatch(popupView.mode, currentItem);
		Debug.log(StringLookup.decode(ClickMessages.LOG_PREFIX) + DeviceInfo.describe(popupView.context));
	}

	public static void setListener(PopupTouchListener listener_) {
		PopupView.listener = listener_;
	}

	/**
	 * Builds a black, single-line text view that ellipsizes at the end; size_ is applied in the
	 * default sp unit.
	 */
	private static TextView createTextView(Context ctx_, String text_, float size_) {
		TextView textView = new TextView(ctx_);
		textView.setText(text_);
		textView.setTextColor(Color.BLACK);
		textView.setSingleLine();
		textView.setEllipsize(android.text.TextUtils.TruncateAt.END);
		textView.setTextSize(size_);
		return textView;
	}

	/**
	 * Keeps the card square-bounded by using the shorter screen side, so it fits in both portrait
	 * and landscape.
	 */
	private int computeMaxSize() {
		int margin = Dimens.dpToPx(context, 60);
		int contentWidth = DisplayUtils.getScreenWidth(context) - margin;
		int contentHeight = DisplayUtils.getScreenHeight(context) - margin;
		return contentWidth <= contentHeight ? contentWidth : contentHeight;
	}

	/**
	 * Reloads title, images and description from the current item.
	 */
	public final void refresh() {
		// Touches views, so it must run on the UI thread, as Android requires for view changes.
		titleText.setText(currentItem.title);
		File iconFile = Dimens.resolveFile(Strings.ICON_DIR, currentItem.key);
		iconImage.setImageDrawable(DrawableLoader.load(context, iconFile.getAbsolutePath()));
		File bigImgFile = Dimens.resolveFile(Strings.IMAGE_DIR, currentItem.key);
		bigImage.setImageDrawable(DrawableLoader.load(context, bigImgFile.getAbsolutePath()));
		String s = currentItem.description;
		if (descText != null)
			descText.setText(s);
		// Keeps the close button drawn above the card after the images are replaced.
		closeButton.bringToFront();
	}

	/**
	 * Sets the text shown on the ribbon below the image.
	 * @param text new ribbon text
	 */
	public final void setActionText(String text) {
		if (actionText != null) {
			Debug.log(StringLookup.decode(ChoiceBoard.LOG_PREFIX) + text);
			actionText.setText(text);
		}
	}

	@Override
	public final boolean onTouchEvent(MotionEvent event) {
		// With no listener set this returns true, so the popup consumes every touch and nothing
		// beneath it receives touches; a set listener decides instead and is given the mode.
		boolean b = true;
		if (listener != null)
			b = listener.handleTouch(event, mode);
		return b;
	}
}
