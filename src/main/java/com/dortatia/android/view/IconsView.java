/*
 * A vertical LinearLayout that rebuilds its children from a list of icons. It adds one square
 * IconImageView per icon and starts an image load from each icon's URL.
 */
package com.dortatia.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.dortatia.android.network.dto.Icon;
import com.dortatia.android.util.ImageLoaderHelper;

import java.util.List;

/**
 * View to generate Icons
 */
public class IconsView extends LinearLayout {

    public IconsView(Context context) {
        super(context);
        init();
    }

    public IconsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public IconsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Every constructor calls this, so the stack is vertical from the start; calling it again just
     * reapplies the orientation.
     */
    public void init() {
        setOrientation(LinearLayout.VERTICAL);
    }

    public void bindView(@Nullable List<Icon> icons, int iconSizePx) {
        // Old children are dropped first, so repeated binds replace rather than append. A null
        // list leaves the layout empty.
        removeAllViews();
        if (icons != null) {
            int size = icons.size();
            for (int i = 0; i < size; i++) {
                // Each icon gets a new view, and the pixel size becomes both its width and its
                // height.
                IconImageView imageView = new IconImageView(getContext(), iconSizePx);
                ImageLoaderHelper.loadImageFromUrl(imageView, icons.get(i).imageUrl);
                addView(imageView);
            }
        }
    }
}
