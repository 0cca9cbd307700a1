/*
 * Builds a single banner row showing an item's logo, description, an action button and a close
 * button, with backgrounds taken from packed image entries. getInstance builds it once from the
 * first item given, and later calls return that same banner. Touch events go to the static
 * touchListener when one is set.
 */
package com.zentafen.chaping.SeptemberOne.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.StateListDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zentafen.chaping.SeptemberOne.model.ItemInfo;
import com.zentafen.chaping.SeptemberOne.resources.BitmapResources;
import com.zentafen.chaping.SeptemberOne.resources.Debug;
import com.zentafen.chaping.SeptemberOne.resources.Dimens;
import com.zentafen.chaping.SeptemberOne.resources.StringLookup;
import com.zentafen.chaping.SeptemberOne.resources.Strings;

public final class MessageBanner extends LinearLayout
{

    /**
     * The item matters only on the first call.
     */
    public static MessageBanner getInstance(Context context, ItemInfo item)
    {
        if(instance == null)
        {
            instance = new MessageBanner(context, item);
        }
        return instance;
    }

    private MessageBanner(final Context context, ItemInfo item)
    {
        super(context);
        Debug.log(StringLookup.lookup(LabelKeys.LOG_MESSAGE));
        // Replaces the default label from the field initializer, which has already run by this
        // point.
        label = item.name;
        this.item = item;
        LinearLayout row = new LinearLayout(context);
        addView(row);
        row.setGravity(Gravity.CENTER_VERTICAL);
        row.setPadding(Dimens.dp(context, 12), Dimens.dp(context, 7), Dimens.dp(context, 8), Dimens.dp(context, 7));
        row.setBackgroundDrawable(BitmapResources.getDrawable(context, 51));
        FrameLayout imageFrame = new FrameLayout(context);
        imageFrame.setPadding(Dimens.dp(context, 3), Dimens.dp(context, 3), Dimens.dp(context, 3), Dimens.dp(context, 3));
        ImageView imagelogo = new ImageView(context);
        imagelogo.setPadding(0, 5, 0, 0);
        // The logo is loaded from the item's filenameImage inside Strings.IMAGE_DIR.
        imagelogo.setImageDrawable(DrawableLoader.load(context, Dimens.resolveFile(Strings.IMAGE_DIR, item.filenameImage).getAbsolutePath()));
        imageFrame.addView(imagelogo);
        android.widget.FrameLayout.LayoutParams framelayoutparams = new android.widget.FrameLayout.LayoutParams(-2, -2);
        // Right gravity places the image from entry 47 at the frame's right edge, on top of the
        // logo.
        framelayoutparams.gravity = Gravity.RIGHT;
        ImageView imageview = new ImageView(context);
        imageview.setBackgroundDrawable(BitmapResources.getDrawable(context, 47));
        imageFrame.addView(imageview, framelayoutparams);
        row.addView(imageFrame);
        LinearLayout textColumn = new LinearLayout(context);
        textColumn.setGravity(Gravity.CENTER);
        textColumn.setOrientation(LinearLayout.VERTICAL);
        // Weight 1.0 lets the text column take the width left between the logo frame and the close
        // button.
        textColumn.setLayoutParams(new android.widget.LinearLayout.LayoutParams(-1, -2, 1.0F));
        row.addView(textColumn);
        TextView descriptionText = new TextView(context);
        descriptionText.setText(item.description);
        descriptionText.setPadding(Dimens.dp(context, 6), Dimens.dp(context, 4), 0, 0);
        // Color.parseColor throws IllegalArgumentException if the looked-up string is not a
        // colour.
        descriptionText.setTextColor(Color.parseColor(StringLookup.lookup(ColorKeys.TEXT_COLOR)));
        descriptionText.setLayoutParams(new android.widget.LinearLayout.LayoutParams(-1, -1, 1.0F));
        descriptionText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13F);
        // This second call replaces the padding set above, so 3, 3, 0, 3 dp is what takes effect.
        descriptionText.setPadding(Dimens.dp(context, 3), Dimens.dp(context, 3), 0, Dimens.dp(context, 3));
        textColumn.addView(descriptionText);
        LinearLayout.LayoutParams  actionParams = new LinearLayout.LayoutParams(-2, -2);
        StateListDrawable actionBackground = new StateListDrawable();
        // The pressed state is added first because StateListDrawable picks the first matching
        // state, and a pressed view is also enabled. In the reverse order, entry 49 would never
        // show.
        actionBackground.addState(new int[]
        {
            android.R.attr.state_pressed
        }, BitmapResources.getDrawable(context, 49));
        actionBackground.addState(new int[]
        {
            android.R.attr.state_enabled
        }, BitmapResources.getDrawable(context, 50));
        LinearLayout actionLayout = new LinearLayout(context);
        actionLayout.setGravity(Gravity.CENTER);
        actionLayout.setBackgroundDrawable(actionBackground);
        actionLayout.setClickable(true);
        actionParams.gravity = Gravity.RIGHT;
        textColumn.addView(actionLayout, actionParams);
        TextView actionText = new TextView(context);
        // This padding is in raw pixels rather than dp. setTextSize(float) uses sp, so the action
        // text is 12 sp.
        actionText.setPadding(7, 7, 7, 7);
        actionText.setTextColor(Color.WHITE);
        actionText.setGravity(Gravity.CENTER);
        actionText.setText(item.actionText);
        actionText.setTextSize(12.0F);
        actionLayout.addView(actionText);
        actionLayout.setOnClickListener(new BannerActionListener(this, context));
        ImageButton imageButton = new ImageButton(context);
        imageButton.setBackgroundDrawable(BitmapResources.getDrawable(context, 48));
        // The close button is 20 dp square with the entry 48 background and is placed at the right
        // end of the row.
        android.widget.LinearLayout.LayoutParams buttonParams = new android.widget.LinearLayout.LayoutParams(Dimens.dp(context, 20), Dimens.dp(context, 20));
        buttonParams.gravity = Gravity.RIGHT;
        imageButton.setOnClickListener(new BannerCloseListener(this, context));
        row.addView(imageButton, buttonParams);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event)
    {
        if(touchListener != null)
        {
            // With a listener set, its return value decides whether the touch is consumed, and 11
            // is passed along with the event.
            return touchListener.handle(event, 11);
        } else
        {
            // With no listener, every touch is consumed here.
            return true;
        }
    }

    public String label = StringLookup.lookup(LabelKeys.DEFAULT_LABEL);
    /** The item the action dispatches. */
    ItemInfo item;
    public static MessageBanner instance = null;
    /**
     * This field is static, so one listener serves whichever banner instance exists.
     */
    public static TouchListener touchListener = null;

}
