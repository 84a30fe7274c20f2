/*
 * Binds a full-width panel model to a title line, a subtitle line and a switch, and sends the
 * switch's new state to the server as a generic POST. setData fills the inflated child views and
 * sets the switch without firing the listener. onCheckedChanged flips the model's state first,
 * logs a tap and posts to the model's set or unset path. If the request fails, the callback flips
 * the state back and resyncs the switch.
 */
package com.dortatia.android.sections.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.widget.SwitchCompat;

import com.dortatia.android.R;
import com.dortatia.android.network.DortatiaClient;
import com.dortatia.android.network.dto.EmptyResponse;
import com.dortatia.android.sections.SectionsHelper;
import com.dortatia.android.sections.model.panel.fullwidth.ToggleV1Model;
import com.dortatia.android.util.AnalyticsHelper;
import com.dortatia.android.util.ColorHelper;
import com.dortatia.android.util.ErrorHelper;
import com.dortatia.android.util.HandledException;
import com.dortatia.android.util.UriHelper;

import org.apache.commons.lang3.StringUtils;
import org.sufficientlysecure.htmltextview.HtmlTextView;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class ToggleV1View extends RelativeLayout
    implements CompoundButton.OnCheckedChangeListener {
    /**
     * Looked up in onFinishInflate; setData dereferences all three, so it must run after
     * inflation.
     */
    HtmlTextView mTitleSpan, mSubtitleSpan;
    SwitchCompat mSwitch;

    ToggleV1Model mToggleV1;
    SectionsHelper.SectionContext mSectionContext;

    public ToggleV1View(Context context) {
        super(context);
    }

    public ToggleV1View(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ToggleV1View(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // A failed lookup is logged instead of thrown, which leaves these fields null for any
        // later setData call.
        try {
            mTitleSpan = (HtmlTextView) findViewById(R.id.title_span);
            mSubtitleSpan = (HtmlTextView) findViewById(R.id.subtitle_span);
            mSwitch = (SwitchCompat) findViewById(R.id.toggle_switch);
        } catch (HandledException ignore) {
            //already handled
        } catch (Throwable e) {
            ErrorHelper.log(e);
        }
    }

    /**
     * Also stores the section context, which onCheckedChanged later uses to build the analytics
     * referrer from the current page's navigation URI.
     */
    public void setData(ToggleV1Model data, SectionsHelper.SectionContext sectionContext) {
        mToggleV1 = data;
        mSectionContext = sectionContext;

        // An empty or null span hides its line and clears its text, so a recycled view does not
        // show text from a previous model.
        if(StringUtils.isNotEmpty(mToggleV1.titleSpan)) {
            mTitleSpan.setHtmlFromString(mToggleV1.titleSpan);
            mTitleSpan.setVisibility(VISIBLE);
        } else {
            mTitleSpan.setText("");
            mTitleSpan.setVisibility(GONE);
        }

        if(StringUtils.isNotEmpty(mToggleV1.subtitleSpan)) {
            mSubtitleSpan.setHtmlFromString(mToggleV1.subtitleSpan);
            mSubtitleSpan.setVisibility(VISIBLE);
        } else {
            mSubtitleSpan.setText("");
            mSubtitleSpan.setVisibility(GONE);
        }

        // The discovery_purple resource colour is passed to parseColor as the second argument,
        // next to the model's background value.
        setBackgroundColor(ColorHelper.parseColor(mToggleV1.backgroundColor,
                getResources().getColor(R.color.discovery_purple)));

        // The tint is replaced only when both colours are set; otherwise the thumb keeps any tint
        // set before.
        if(StringUtils.isNotEmpty(mToggleV1.toggleColorOff)
                && StringUtils.isNotEmpty(mToggleV1.toggleColorOn)) {
            mSwitch.setThumbTintList(
                    createSwitchColorStateList(
                            ColorHelper.parseColor(mToggleV1.toggleColorOff),
                            ColorHelper.parseColor(mToggleV1.toggleColorOn))
            );
        }

        // The listener is detached while the state is set, so binding a model never sends an
        // update.
        mSwitch.setOnCheckedChangeListener(null);
        mSwitch.setChecked(mToggleV1.getToggleState());
        mSwitch.setOnCheckedChangeListener(this);
    }

    /**
     * ColorStateList uses the first state set that matches, so order matters: disabled comes
     * first, so a disabled switch shows the off colour even when checked, and the empty set last
     * matches every remaining (unchecked) state.
     */
    private ColorStateList createSwitchColorStateList(int offColor, int onColor) {
        final int[][] states = new int[][]{
                new int[]{-android.R.attr.state_enabled}, // disabled
                new int[]{android.R.attr.state_checked}, // on
                new int[]{} // off
        };

        final int[] colors = new int[]{
                offColor,
                onColor,
                offColor
        };

        return new ColorStateList(states, colors);
    }

    /**
     * The new state comes from inverting the model's stored state, not from isChecked. Nothing
     * happens until setData has supplied a model.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        try {
            if (mToggleV1 != null) {

                // The state is flipped before the path is chosen, so the request carries the new
                // state: stored false becomes true and setPath is posted.
                mToggleV1.setToggleState(!mToggleV1.getToggleState());

                Callback<EmptyResponse> emptyHandler = new Callback<EmptyResponse>() {
                    @Override
                    public void success(EmptyResponse emptyResponse, Response response) {
                        // nothing to do here..
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        // Puts both model and switch back to the state they had before the tap,
                        // then tells the user with a long toast.
                        try {
                            //in case of error toggle state to opposite position..
                            mToggleV1.setToggleState(!mToggleV1.getToggleState());

                            // detach the listener so resetting the switch doesn't trigger another update
                            mSwitch.setOnCheckedChangeListener(null);
                            mSwitch.setChecked(mToggleV1.getToggleState());
                            mSwitch.setOnCheckedChangeListener(ToggleV1View.this);

                            Toast.makeText(getContext(),
                                    getResources().getString(R.string.toast_toggle_button_view_update_failure),
                                    Toast.LENGTH_LONG).show();
                        } catch (HandledException ignore) {
                            //already handled
                        } catch (Throwable e) {
                            ErrorHelper.log(e);
                        }
                    }
                };

                String path = mToggleV1.getToggleState() ? mToggleV1.setPath : mToggleV1.unsetPath;

                //take into account the uri used to navigate to the current page.
                Uri analyticsReferrerUri = UriHelper.AnalyticsNew.buildReferrerUriForAnalytics(
                        mSectionContext.getNavigationUri(),
                        AnalyticsHelper.ActionZip.TAP,
                        AnalyticsHelper.ActionObject.build(AnalyticsHelper.ActionRegion.DEFAULT),
                        UriHelper.AnalyticsNew.buildUriFromPathForAnalytics(path)
                );

                AnalyticsHelper.INSTANCE.logZip(analyticsReferrerUri);

                // Posts an empty body; success needs no work because the model was already updated
                // before sending.
                DortatiaClient.getService().setGenericPost(path, "", emptyHandler);
            }
        } catch (HandledException ignore) {
            //already handled
        } catch (Throwable e) {
            ErrorHelper.log(e);
        }
    }
}
