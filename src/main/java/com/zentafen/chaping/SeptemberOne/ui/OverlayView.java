/*
 * Builds a popup panel, cached as a single instance and hidden at first, that shows one ItemInfo
 * with a toggle, a close button and a confirm button. getInstance overwrites the static item on
 * every call but builds the view only once, so a later item reaches the screen only through
 * updateContent. The constructor stores STATE_IDLE or STATE_ITEM and, when given an item, also
 * resets, saves and records it. The panel appears only in dispatchKeyEvent, on a back key while
 * the stored state is STATE_BACK. The click listeners read and write the package-private checked,
 * panel and context fields directly.
 */
package com.zentafen.chaping.SeptemberOne.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.StateListDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zentafen.chaping.SeptemberOne.AdDispatcher;
import com.zentafen.chaping.SeptemberOne.model.ClickRecorder;
import com.zentafen.chaping.SeptemberOne.model.ItemInfo;
import com.zentafen.chaping.SeptemberOne.resources.BitmapResources;
import com.zentafen.chaping.SeptemberOne.resources.Strings;
import com.zentafen.chaping.SeptemberOne.resources.Dimens;
import com.zentafen.chaping.SeptemberOne.resources.Debug;
import com.zentafen.chaping.SeptemberOne.resources.StringLookup;

import java.io.File;

public final class OverlayView extends LinearLayout {
	Context context;

	/**
	 * Reset only by clearInstance; until then every getInstance call returns this view, even when
	 * it is given a different context.
	 */
	private static OverlayView instance = null;

	public static LayoutParams buttonParams = null;

	public static LayoutParams bannerParams = null;

	ImageView icon = null;

	/**
	 * Starts true to match the toggle's initial selected state; HomeClickListener reads it to
	 * decide whether to dispatch.
	 */
	boolean checked = true;

	TextView title = null;

	Button toggleButton;

	/**
	 * Outer container added to this view; it starts GONE, dispatchKeyEvent shows it and
	 * HomeClickListener hides it.
	 */
	LinearLayout panel;

	private AdDispatcher dispatcher;

	/**
	 * Static, so it is replaced on every getInstance call even when the cached view is reused, and
	 * the listeners read it from there.
	 */
	static ItemInfo item = null;

	/**
	 * Set to 6 in the constructor; HomeClickListener passes it to dispatch.
	 */
	int position;

	public static OverlayView getInstance(Context context, ItemInfo input) {
		// The assignment comes before the null check, so with a cached view the title and icon
		// keep showing the old item until updateContent is called.
		item = input;
		if (instance == null)
			instance = new OverlayView(context, input);
		return instance;
	}

	/**
	 * The next getInstance then builds a new view, which records the screen state again.
	 */
	public static void clearInstance() {
		instance = null;
	}

	private OverlayView(Context context, ItemInfo item) {

		super(context);
		this.context = context;
		OverlayView.item = item;
		position = 6;

		dispatcher = new AdDispatcher(context);

		// record the screen state
		if (item == null)
			Dimens.setState(context, Dimens.STATE_IDLE);
		else
			Dimens.setState(context, Dimens.STATE_ITEM);

		Debug
				.log(StringLookup.get(TitleIds.LOG_PREFIX)
						+ String.valueOf(Dimens.getState(context)));

		// The panel spans the full width and centres a white "front" column with 10dp side
		// margins, which stacks the header, message, item row and buttons in that order.
		panel = new LinearLayout(context);
		panel.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT,
				LayoutParams.WRAP_CONTENT));
		panel.setGravity(Gravity.CENTER_HORIZONTAL);
		panel.setVisibility(View.GONE);
		LayoutParams frontParams = new LayoutParams(LayoutParams.FILL_PARENT,
				LayoutParams.WRAP_CONTENT);
		LinearLayout front = new LinearLayout(context);
		front.setOrientation(LinearLayout.VERTICAL);
		front.setGravity(Gravity.CENTER);
		front.setBackgroundColor(Color.WHITE);
		frontParams.setMargins(Dimens.dp(context, 10), 0, Dimens.dp(
				context, 10), 0);
		front.setLayoutParams(frontParams);
		panel.addView(front);

		// header pop up
		LayoutParams header_param = new LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		LinearLayout title_bar = new LinearLayout(context);
		title_bar.setOrientation(LinearLayout.HORIZONTAL);
		title_bar.setGravity(Gravity.CENTER_VERTICAL);
		// Color.parseColor throws IllegalArgumentException when the looked-up string is not a
		// valid colour, which would abort construction.
		title_bar.setBackgroundColor(Color.parseColor(StringLookup
				.get(TitleIds.HEADER_COLOR)));
		title_bar.setLayoutParams(header_param);
		// logo at topleft corner
		ImageView logo = new ImageView(context);
		logo.setBackgroundDrawable(BitmapResources.getDrawable(context,
				62));
		LayoutParams logo_params = new LayoutParams(Dimens.dp(
				context, 33), Dimens.dp(context, 30));
		logo_params.setMargins(Dimens.dp(context, 5), Dimens.dp(
				context, 10), 0, Dimens.dp(context, 10));
		logo.setLayoutParams(logo_params);
		TextView headerTitle = new TextView(context);
		LayoutParams headerTitleParams = new LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		// Weight 1 gives the title the width left over after the 33dp logo.
		headerTitleParams.weight = 1;
		headerTitle.setLayoutParams(headerTitleParams);
		headerTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
		headerTitle.getPaint().setFakeBoldText(true);
		headerTitle.setTextColor(Color.WHITE);
		headerTitle.setPadding(Dimens.dp(context, 10), 0, 0, 0);
		headerTitle.setText(StringLookup.get(TitleIds.HEADER_TEXT));
		title_bar.addView(logo);
		title_bar.addView(headerTitle);
		front.addView(title_bar);
		// Popup of text menu
		TextView text = new TextView(context);
		text
				.setPadding(Dimens.dp(context, 10), Dimens.dp(
						context, 10), Dimens.dp(context, 10), Dimens
						.dp(context, 5));
		text.setTextColor(Color.parseColor(StringLookup
				.get(ColorIds.MESSAGE_COLOR)));
		text.setTextSize(14);
		text.setText(StringLookup.get(ColorIds.MESSAGE_TEXT));
		front.addView(text);

		// Popup of ad object (Icon/Title/)
		LinearLayout info = new LinearLayout(context);
		// The whole item row takes taps, not only the icon.
		info.setOnClickListener(new InfoClickListener(this, context));
		info.setOrientation(LinearLayout.HORIZONTAL);
		info.setBackgroundColor(Color.WHITE);
		info.setGravity(Gravity.CENTER_VERTICAL);
		LayoutParams info_param = new LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		info.setPadding(Dimens.dp(context, 10), Dimens.dp(
				context, 8), Dimens.dp(context, 10), Dimens.dp(
				context, 8));
		info.setLayoutParams(info_param);
		toggleButton = new Button(context);
		toggleButton.setBackgroundDrawable(BitmapResources.getDrawable(
				context, 68));
		toggleButton.setLayoutParams(new LayoutParams(Dimens.dp(
				context, 20), Dimens.dp(context, 20)));
		// Starts selected with drawable 68, matching checked = true; ToggleClickListener flips the
		// drawable and the flag together.
		toggleButton.setSelected(true);
		toggleButton.setOnClickListener(new ToggleClickListener(this));
		info.addView(toggleButton);
		// icon at panel
		icon = new ImageView(context);
		LayoutParams icon_params = new LayoutParams(
				Dimens.dp(context, 50), Dimens.dp(context, 50));
		icon_params.setMargins(Dimens.dp(context, 5), 0, Dimens
				.dp(context, 5), 0);
		icon.setLayoutParams(icon_params);
		info.addView(icon);
		LinearLayout text_topic = new LinearLayout(context);
		// Zero width with weight 1 gives this column whatever remains after the 20dp toggle and
		// the 50dp icon with its 5dp margins on each side.
		LayoutParams topicParams = new LayoutParams(0,
				LayoutParams.FILL_PARENT);
		topicParams.weight = 1;
		text_topic.setOrientation(LinearLayout.VERTICAL);
		text_topic.setLayoutParams(topicParams);
		title = new TextView(context);
		title
				.setLayoutParams(new LayoutParams(
						LayoutParams.WRAP_CONTENT,
						LayoutParams.WRAP_CONTENT));
		title.setText(StringLookup.get(LabelIds.NAME));
		title.setTextSize(17);
		title.setTextColor(Color.parseColor(StringLookup
				.get(LabelIds.NAME_COLOR)));
		text_topic.addView(title);
		LinearLayout text_info = new LinearLayout(context);
		text_info.setOrientation(LinearLayout.HORIZONTAL);
		text_info.setLayoutParams(new LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		TextView infoLabel = new TextView(context);
		infoLabel.setText(StringLookup.get(LabelIds.INFO));
		infoLabel.setTextColor(Color.parseColor(StringLookup
				.get(LabelIds.INFO_COLOR)));
		text_info.addView(infoLabel);
		TextView sizeLabel = new TextView(context);
		// The size text is the literal "12" plus the looked-up unit, never a value taken from the
		// item.
		sizeLabel.setText("12"
				+ StringLookup.get(LabelIds.SIZE_UNIT));
		sizeLabel.setTextColor(Color.parseColor(StringLookup
				.get(LabelIds.SIZE_COLOR)));
		text_info.addView(sizeLabel);
		text_topic.addView(text_info);
		info.addView(text_topic);
		front.addView(info);
		// end icon info block

		// agree or not
		LinearLayout ll = new LinearLayout(context);
		ll.setLayoutParams(new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		ll.setOrientation(LinearLayout.HORIZONTAL);
		ll.setPadding(Dimens.dp(context, 10), 0, Dimens.dp(
				context, 10), Dimens.dp(context, 15));
		front.addView(ll);

		// Popup of custimize buttons
		LayoutParams layoutParam = new LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		layoutParam.weight = 1;
		layoutParam.setMargins(Dimens.dp(context, 5), 0, Dimens
				.dp(context, 5), 0);
		Button closeButton = new Button(context);
		closeButton.setText(StringLookup.get(LabelIds.CLOSE_TEXT));
		// A StateListDrawable uses the first state that matches, so pressed is added before
		// enabled; the other way round, an enabled button would never show its pressed image.
		StateListDrawable closeStates = new StateListDrawable();
		closeStates.addState(new int[] { android.R.attr.state_pressed },
				BitmapResources.getDrawable(context, 64));
		closeStates.addState(new int[] { android.R.attr.state_enabled },
				BitmapResources.getDrawable(context, 63));
		closeButton.setBackgroundDrawable(closeStates);
		closeButton.setTextSize(16);
		closeButton.setTextColor(Color.BLACK);
		closeButton.setOnClickListener(new OverlayCloseListener(this));
		closeButton.setLayoutParams(layoutParam);
		Button nextButton = new Button(context);
		nextButton.setText(StringLookup.get(TextIds.CONFIRM_TEXT));
		StateListDrawable cancelState = new StateListDrawable();
		cancelState.addState(new int[] { android.R.attr.state_pressed },
				BitmapResources.getDrawable(context, 66));
		cancelState.addState(new int[] { android.R.attr.state_enabled },
				BitmapResources.getDrawable(context, 65));
		nextButton.setBackgroundDrawable(cancelState);
		nextButton.setTextSize(16);
		nextButton.setLayoutParams(layoutParam);
		nextButton.setTextColor(Color.WHITE);
		nextButton.setOnClickListener(new HomeClickListener(this, context));
		ll.addView(closeButton);
		ll.addView(nextButton);

		addView(panel);

		// With no item, the title keeps the NAME text and the icon stays empty, because
		// updateContent is skipped.
		if (OverlayView.item != null) {
			OverlayView.item.status = 0;

			Dimens.saveItemInfo(context, OverlayView.item);

			new ClickRecorder().record(context);
			this.updateContent();
		}

	}

	/**
	 * Shows the current item's name and icon.
	 */
	public final void updateContent() {
		// Reads the static item, so a call while it is null throws NullPointerException; the icon
		// file is resolved under ICON_DIR by the item's iconName.
		title.setText(item.name);
		File f = Dimens.resolveFile(Strings.ICON_DIR,
				item.iconName);
		icon.setImageDrawable(DrawableLoader.load(context,
				f.getAbsolutePath()));
	}

	@Override
	public final boolean dispatchKeyEvent(KeyEvent event) {
		switch (event.getKeyCode()) {
		case KeyEvent.KEYCODE_BACK:
			// A single back press sends both a down event and an up event: the first shows the
			// panel and the second finds it VISIBLE and does nothing. Showing the panel always
			// re-selects the toggle and sets checked, even if the user had cleared it, and
			// registers the item with setItem(item, true).
			if (Dimens.getState(context) == Dimens.STATE_BACK
					&& panel.getVisibility() == View.GONE) {
				panel.setVisibility(View.VISIBLE);
				toggleButton.setSelected(true);
				AdDispatcher.getInstance(context).setItem(item, true);
				this.checked = true;
				toggleButton.setBackgroundDrawable(BitmapResources
						.getDrawable(context, 68));
			}
			break;
		default:
			break;
		}
		// The event goes to super on every path, so this view never consumes the back key.
		return super.dispatchKeyEvent(event);
	}

}
