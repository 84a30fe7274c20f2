/*
 * Shows one full-width button over an optional background color. When tapped, it logs a click and
 * forwards the logged URI to the section context. setData decides the margins, the color and
 * whether the button shows at all. onClick reads the model stored there, so binding must come
 * first.
 */
package com.dortatia.android.sections.view;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.dortatia.android.R;
import com.dortatia.android.sections.BindHelper;
import com.dortatia.android.sections.SectionsHelper;
import com.dortatia.android.sections.model.panel.fullwidth.ButtonV1Model;
import com.dortatia.android.sections.util.Button;
import com.dortatia.android.util.AnalyticsHelper;
import com.dortatia.android.util.ColorHelper;
import com.dortatia.android.util.ErrorHelper;
import com.dortatia.android.util.HandledException;
import com.dortatia.android.view.ZuButton;

/**
 * A view for a panel "PanelButtonV1"
 *
 */
public class ButtonV1View extends LinearLayout implements View.OnClickListener {

    private ButtonV1Model buttonV1;
    private SectionsHelper.SectionContext sectionContext;

    private ZuButton button;

    public ButtonV1View(Context context) {
        super(context);
    }

    public ButtonV1View(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ButtonV1View(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        try {
            button = findViewById(R.id.button);
            // Only the inner button listens for clicks, so taps on the surrounding row are
            // ignored.
            button.setOnClickListener(this);

        } catch (HandledException e) {
            /* already handled */
        } catch (Throwable e) {
            ErrorHelper.log(e);
        }
    }

    public void setData(ButtonV1Model buttonV1Model, SectionsHelper.SectionContext sectionContext) {
        buttonV1 = buttonV1Model;
        this.sectionContext = sectionContext;

        // When the context applies its own margins to this view, both the default left and right
        // button margin and the parent padding undo are skipped.
        if (!sectionContext.applyCustomMargins(this)) {
            BindHelper.setLeftRightMargin(button, sectionContext);
            // Adjust parent container to match.
            BindHelper.undoParentLeftPadding(this, sectionContext);
        }
        setBackgroundColor(ColorHelper.parseColor(buttonV1Model.backgroundColor, Color.TRANSPARENT));

        // The model's button must be non-null here. With empty text the button is hidden and its
        // style is not applied.
        if (!TextUtils.isEmpty(buttonV1Model.button.textSpan)){
            button.setHtmlFromString(buttonV1Model.button.textSpan);
            button.setStyle(buttonV1Model.button, ZuButton.ButtonHeight.TALL);
            button.setVisibility(VISIBLE);
        }else {
            button.setVisibility(GONE);
        }
    }

    @Override
    public void onClick(View v) {
        try {
            if (v.getId() == R.id.button){
                // Unlike setData, the click path tolerates a missing button or protocol URI and
                // then does nothing.
                Button button = buttonV1.button;
                if (button != null && !TextUtils.isEmpty(button.protocolUri)){
                    Uri navUri = buttonV1.getNavigationUri();
                    // The section receives the URI returned by the analytics call rather than the
                    // raw protocol URI. That call is built from the panel's navigation URI, page
                    // name and the button's target.
                    Uri logUri = AnalyticsHelper.logHandledUserActionNoPosition(navUri, buttonV1.getPageName(), AnalyticsHelper.DLRAction.CLICK, Uri.parse(buttonV1.button.protocolUri), null, null);
                    sectionContext.onFragmentInteraction(logUri, SectionsHelper.NO_POSITION);
                }
            }
        }catch (HandledException ex) {
            //HandledException
        } catch (Throwable e) {
            ErrorHelper.log(e);
        }
    }
}
