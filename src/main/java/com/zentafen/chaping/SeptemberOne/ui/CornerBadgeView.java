/*
 * Shows an item's icon, loaded from the file named by the item's key in the icon directory.
 */
package com.zentafen.chaping.SeptemberOne.ui;

import android.content.Context;
import android.widget.ImageView;

import com.zentafen.chaping.SeptemberOne.model.ItemInfo;
import com.zentafen.chaping.SeptemberOne.resources.Dimens;
import com.zentafen.chaping.SeptemberOne.resources.Strings;

/** The item's icon as a badge at the card's corner. */
final class CornerBadgeView extends ImageView {
	CornerBadgeView(Context context, ItemInfo item) {
		super(context);
		// If the file is missing or does not decode, the loader returns null and the view stays
		// empty.
		setImageDrawable(DrawableLoader.load(context, Dimens.resolveFile(Strings.ICON_DIR, item.key).getAbsolutePath()));
	}
}
