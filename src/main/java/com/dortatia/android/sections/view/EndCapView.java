/*
 * Draws the end cap of a card from its model. The cap area takes its colour from the model, with a
 * white resource colour as fallback. The band's colour is handed to CartGroupBand, and BindHelper
 * applies the side margins. onFinishInflate must have located both child views before bindView is
 * called.
 */
package com.dortatia.android.sections.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dortatia.android.R;
import com.dortatia.android.sections.BindHelper;
import com.dortatia.android.sections.model.panel.fullwidth.layout.CardV1Model;
import com.dortatia.android.util.ColorHelper;
import com.dortatia.android.util.ErrorHelper;
import com.dortatia.android.util.HandledException;

public class EndCapView extends ConstraintLayout {

    private CartGroupBand cartGroupBand;
    private View whiteView;

    public EndCapView(@NonNull Context context) {
        super(context);
    }

    public EndCapView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public EndCapView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        try {
            cartGroupBand = findViewById(R.id.band_container);
            whiteView = findViewById(R.id.white_view);
        } catch (HandledException he) {

            //	Nothing
        } catch (Throwable t) {

            ErrorHelper.log(t);
        }
    }

    public void bindView(CardV1Model.EndCap endCap) {

        //	Cap color
        int defaultBg = getResources().getColor(R.color.smart_white);
        // The two-argument parseColor receives the smart_white resource colour as its fallback.
        whiteView.setBackgroundColor(ColorHelper.parseColor(endCap.capColor, defaultBg));

        //	Band color
        cartGroupBand.setBandColor(endCap.bandColor);

        // Left and right margins come from the end-cap model itself.
        BindHelper.setLeftRightMargin(this, endCap);
    }

}
