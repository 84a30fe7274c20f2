/*
 * Shows a list of shipping options as radio rows, plus an optional details link, and sends a PATCH
 * when the user picks another option. bindView stores the model and rebuilds the rows inside the
 * radio group. Each row's radio button gets an id derived from its list index, and the row stores
 * that index as its tag. onClick uses the tag to find the option again, checks its button through
 * the same id formula, logs analytics, and sends the option's shipping method id as JSON to the
 * option's path.
 */
package com.dortatia.android.sections.view;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dortatia.android.R;
import com.dortatia.android.network.gson.GsonManager;
import com.dortatia.android.sections.SectionsHelper;
import com.dortatia.android.sections.model.panel.fullwidth.ShippingOptionsV1Model;
import com.dortatia.android.sections.util.Button;
import com.dortatia.android.util.AnalyticsHelper;
import com.dortatia.android.util.ErrorHelper;
import com.dortatia.android.util.HandledException;
import com.dortatia.android.util.ImageLoaderHelper;
import com.dortatia.android.util.SafetyHelper;
import com.dortatia.android.util.UriHelper;

import java.util.List;

import org.sufficientlysecure.htmltextview.HtmlTextView;

public class ShippingOptionsV1View extends ConstraintLayout implements View.OnClickListener {
    /**
     * Step between derived radio button ids; see getRadioButtonIdByIndex.
     */
    private final int RADIOBUTTON_INDEX_MULTIPLIER = 113;
    private HtmlTextView titleTextView;
    private HtmlTextView detailsButton;
    private RadioGroup shippingOptionRadioGroup;

    private ShippingOptionsV1Model shippingOptionsV1Model;

    public ShippingOptionsV1View(Context context) {
        super(context);
    }

    public ShippingOptionsV1View(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ShippingOptionsV1View(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        try {
            titleTextView = findViewById(R.id.title_span);
            detailsButton = findViewById(R.id.details_button);
            detailsButton.setOnClickListener(this);
            shippingOptionRadioGroup = findViewById(R.id.shipping_options_radio_group);

        } catch (HandledException handledException) {
            //do nothing
        } catch (Throwable t) {
            ErrorHelper.log(t);
        }
    }

    /**
     * Requires onFinishInflate to have found the child views.
     */
    public void bindView(ShippingOptionsV1Model shippingOptionsV1Model) {
        this.shippingOptionsV1Model = shippingOptionsV1Model;

        setTextOrHide(shippingOptionsV1Model.titleSpan, titleTextView);

        // details button
        final Button button = shippingOptionsV1Model.button;
        // The details link appears only when the button has both text and a target; otherwise it
        // is hidden but keeps its listener, which is harmless while it is GONE.
        if (button != null && !TextUtils.isEmpty(button.textSpan) && !TextUtils.isEmpty(button.protocolUri)) {
            detailsButton.setHtmlFromString(button.textSpan);
            detailsButton.setVisibility(VISIBLE);
            detailsButton.setOnClickListener(this);
        } else {
            detailsButton.setVisibility(GONE);
        }

        // A null list leaves the rows from the previous bind in place; only a non-null list, even
        // an empty one, clears them.
        if (shippingOptionsV1Model.options != null) {
            shippingOptionRadioGroup.removeAllViews();
            addShippingOptions(shippingOptionsV1Model.options);
        }
    }

    private void addShippingOptions(@NonNull final List<ShippingOptionsV1Model.ShippingOption> shippingOptionList) {
        for (int shippingOptionIndex = 0; shippingOptionIndex < shippingOptionList.size(); shippingOptionIndex++) {
            final ShippingOptionsV1Model.ShippingOption shippingOption = shippingOptionList.get(shippingOptionIndex);

            // Inflated with attachToRoot false so it gets layout params from this parent without
            // being added; it is added to the radio group further down instead.
            final LinearLayout shippingOptionLayout = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.cart_shipping_options_row, this, false);

            final RadioButton radioButton = shippingOptionLayout.findViewById(R.id.shipping_option_radio_button);

            final ImageView shippingOptionIconImageView = shippingOptionLayout.findViewById(R.id.shipping_option_icon_view);

            final HtmlTextView titleTextView = shippingOptionLayout.findViewById(R.id.shipping_option_title_span);

            // With a single option there is no choice to make: the radio button is hidden and the
            // row gets no click listener and no tag, so tapping it does nothing and onClick never
            // reads a missing tag.
            if (shippingOptionList.size() > 1) {
                shippingOptionLayout.setOnClickListener(this);
                // The inflated button id is the shared base id, so each row's button is renumbered
                // by index. Index 0 keeps the base id, and index 2 becomes base + 226.
                radioButton.setId(getRadioButtonIdByIndex(radioButton.getId(), shippingOptionIndex));
                // onClick reads this index back to find the matching option and button id.
                shippingOptionLayout.setTag(shippingOptionIndex);
                radioButton.setVisibility(VISIBLE);
            } else {
                radioButton.setVisibility(GONE);
            }

            final HtmlTextView costTextView = shippingOptionLayout.findViewById(R.id.shipping_option_cost_span);
            final HtmlTextView subTitleTextView = shippingOptionLayout.findViewById(R.id.shipping_option_subtitle_span);
            final HtmlTextView subTitleCostTextView = shippingOptionLayout.findViewById(R.id.shipping_option_subtitle_cost_span);

            setTextOrHide(shippingOption.titleSpan, titleTextView);
            setTextOrHide(shippingOption.costSpan, costTextView);
            setTextOrHide(shippingOption.subtitleSpan, subTitleTextView);
            setTextOrHide(shippingOption.subtitleCostSpan, subTitleCostTextView);

            if (!TextUtils.isEmpty(shippingOption.imageUrl)) {
                ImageLoaderHelper.loadImageFromUrl(shippingOptionIconImageView, shippingOption.imageUrl);
                shippingOptionIconImageView.setVisibility(VISIBLE);
                // The casts assume the row's icon and title sit in a RelativeLayout. The icon goes
                // after the radio button and the title after the icon; with no icon, the title
                // goes straight after the radio button.
                SafetyHelper.tryCatch(() -> {
                    RelativeLayout.LayoutParams iconLayoutParams = (RelativeLayout.LayoutParams) shippingOptionIconImageView.getLayoutParams();
                    iconLayoutParams.addRule(RelativeLayout.RIGHT_OF, radioButton.getId());
                    iconLayoutParams.addRule(RelativeLayout.END_OF, radioButton.getId());

                    RelativeLayout.LayoutParams textLayoutParams = (RelativeLayout.LayoutParams) titleTextView.getLayoutParams();
                    textLayoutParams.addRule(RelativeLayout.RIGHT_OF, shippingOptionIconImageView.getId());
                    textLayoutParams.addRule(RelativeLayout.END_OF, shippingOptionIconImageView.getId());
                });
            } else {
                shippingOptionIconImageView.setVisibility(GONE);
                SafetyHelper.tryCatch(() -> {
                    RelativeLayout.LayoutParams textLayoutParams = (RelativeLayout.LayoutParams) titleTextView.getLayoutParams();
                    textLayoutParams.addRule(RelativeLayout.RIGHT_OF, radioButton.getId());
                    textLayoutParams.addRule(RelativeLayout.END_OF, radioButton.getId());
                });
            }

            final View divider = shippingOptionLayout.findViewById(R.id.divider);
            divider.setVisibility(VISIBLE);
            shippingOptionRadioGroup.addView(shippingOptionLayout);

            // Checking happens after addView so that the radio group can find the renumbered
            // button among its descendants.
            if (shippingOption.isSelected()) {
                selectRadioButton(shippingOptionIndex);
            }
        }
    }

    @Override
    public void onClick(View view) {
        try {
            final int id = view.getId();
            if (id == R.id.details_button) {
                if (!TextUtils.isEmpty(shippingOptionsV1Model.button.protocolUri)) {
                    shippingOptionsV1Model.getSectionContext().onFragmentInteraction(Uri.parse(shippingOptionsV1Model.button.protocolUri), SectionsHelper.NO_POSITION);
                }
            } else if (id == R.id.shipping_options_row) {
                final int viewTag = (int) view.getTag();
                selectRadioButton(viewTag);

                final ShippingOptionsV1Model.ShippingOption shippingOption = shippingOptionsV1Model.options.get(viewTag);

                // The analytics call returns a URI, which goes with the update request so the
                // request is linked to this tap.
                final Uri analyticsUri = AnalyticsHelper.logHandledUserActionNoPosition(
                        shippingOptionsV1Model.getNavigationUri(),
                        shippingOptionsV1Model.getPageName(),
                        AnalyticsHelper.DLRAction.CLICK,
                        Uri.parse(shippingOption.analyticsUri),
                        null,
                        null);


                // The body holds only the method id, so the serialized JSON looks like
                // {"shippingMethodId":7} for an id of 7.
                shippingOptionsV1Model.onFragmentInteraction(
                        UriHelper.Navigation.buildRequestAndUpdate(
                                shippingOption.path,
                                UriHelper.Navigation.HttpMethod.PATCH,
                                GsonManager.getGson().toJson(new ShippingOptionUpdateRequest(shippingOption.shippingMethodId)),
                                analyticsUri),
                        SectionsHelper.NO_POSITION);
            }
        } catch (HandledException handledException) {
            //do nothing
        } catch (Throwable t) {
            ErrorHelper.log(t);
        }

    }

    /**
     * The index is turned back into the id assigned in addShippingOptions, using the same base
     * resource id, so both places must keep the same formula.
     */
    private void selectRadioButton(final int viewTag) {
        shippingOptionRadioGroup.clearCheck();
        shippingOptionRadioGroup.check(getRadioButtonIdByIndex(R.id.shipping_option_radio_button, viewTag));
    }

    /**
     * Null and empty strings both hide the view; any other text is rendered as HTML and shown.
     */
    private void setTextOrHide(@Nullable final String spanString, final HtmlTextView htmlTextView) {
        if (!TextUtils.isEmpty(spanString)) {
            htmlTextView.setHtmlFromString(spanString);
            htmlTextView.setVisibility(VISIBLE);
        } else {
            htmlTextView.setVisibility(GONE);
        }
    }

    /**
     * For example, base 1000 and index 3 give 1000 + 3 * 113 = 1339.
     */
    private int getRadioButtonIdByIndex(final int baseId, final int addedValue) {
        return baseId + (addedValue * RADIOBUTTON_INDEX_MULTIPLIER);
    }

    /**
     * Gson serializes this field by its name, so the field name is the JSON key the server
     * receives.
     */
    private static class ShippingOptionUpdateRequest {

        private int shippingMethodId;

        public ShippingOptionUpdateRequest(int shippingMethodId) {
            this.shippingMethodId = shippingMethodId;
        }
    }
}
