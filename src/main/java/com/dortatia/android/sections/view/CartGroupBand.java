/*
 * Shows a colored strip for a cart group. After inflation it finds the child with id band;
 * setBandColor paints that child with the parsed color and shows the layout, or hides the whole
 * layout when no color is given.
 */
package com.dortatia.android.sections.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.dortatia.android.R;
import com.dortatia.android.util.ColorHelper;
import com.dortatia.android.util.ErrorHelper;
import com.dortatia.android.util.HandledException;

public class CartGroupBand extends LinearLayout {

    /**
     * Found in onFinishInflate. setBandColor uses it whenever a color is given, so the inflated
     * layout must contain a view with id band.
     */
    private View bandView;

    public CartGroupBand(Context context) {
        super(context);
    }

    public CartGroupBand(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CartGroupBand(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        try {
            bandView = findViewById(R.id.band);
        } catch (HandledException e) {
            // ignore HandledException, don't log again.
        } catch (Throwable e) {
            ErrorHelper.log(e);
        }
    }

    /**
     * A null or empty string collapses the whole band with GONE, leaving the child untouched.
     * Otherwise ColorHelper parses the string and the band is shown.
     */
    public void setBandColor(@Nullable String bandColor){
        if (!TextUtils.isEmpty(bandColor)){
            bandView.setBackgroundColor(ColorHelper.parseColor(bandColor));
            setVisibility(VISIBLE);
        }else{
            setVisibility(GONE);
        }
    }
}
