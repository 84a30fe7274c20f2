/*
 * Item decoration that reserves a one-pixel gap after each item: below it for VERTICAL_LIST, and
 * to its right for any other orientation value. It draws nothing, so the gap shows whatever lies
 * behind the items.
 */
package com.dortatia.android.view;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dortatia.android.util.ErrorHelper;
import com.dortatia.android.util.HandledException;

/**
 * Custom SimpleDividerItemDecoration used by RecyclerViews to set item padding.
 * Items can be divided either vertically or horizontally based on orientation param
 */
public class SimpleDividerItemDecoration extends RecyclerView.ItemDecoration {

    public static final int HORIZONTAL_LIST = 0;
    public static final int VERTICAL_LIST = 1;
    private int mOrientation;


    public SimpleDividerItemDecoration(int orientation) {

        // The value is not checked, so anything other than VERTICAL_LIST gives horizontal spacing.
        setOrientation(orientation);
    }

    public void setOrientation(int orientation) {

        this.mOrientation = orientation;
    }

    @Override
    public void getItemOffsets(Rect rect, View view, RecyclerView parent, RecyclerView.State state) {

        try {
            if (mOrientation == VERTICAL_LIST) {

                // Offsets are raw pixels, so the gap is one physical pixel at any screen density.
                // The other sides keep the values RecyclerView passed in.
                rect.bottom = 1;

            } else {

                rect.right = 1;
            }

        } catch (HandledException e) {

            //
            //  Handled
            //

        } catch (Throwable t) {

            ErrorHelper.log(t);
        }

    }
}
