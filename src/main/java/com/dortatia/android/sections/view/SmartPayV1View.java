/*
 * Shows a payment options panel as a row of radio buttons with dividers, an optional details link
 * and an optional colored band. bindView sets up the background, the link and the band, and
 * rebuilds the radio buttons from the model. On the checkout path it also schedules a layout
 * change that depends on the measured width. Choosing a radio button logs analytics and passes the
 * chosen item to a network coordinator; tapping the details link logs and then navigates. All
 * handlers read the model stored by the last bindView.
 */
package com.dortatia.android.sections.view;

import android.content.Context;
import android.graphics.Rect;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.constraintlayout.widget.Guideline;

import com.dortatia.android.R;
import com.dortatia.android.sections.SectionsHelper;
import com.dortatia.android.sections.model.panel.fullwidth.SmartPayV1Model;
import com.dortatia.android.util.DisplayUtil;
import com.dortatia.android.util.ErrorHelper;
import com.dortatia.android.util.HandledException;
import com.dortatia.android.util.SmartPayAnalyticsHelper;
import com.dortatia.android.util.SmartPayNetworkRequestCoordinator;
import com.dortatia.android.util.SpannableCopyIconMapHelper;
import com.dortatia.android.util.SpannableCopyStyleMapHelper;
import com.dortatia.android.util.UriHelper;

import org.sufficientlysecure.htmltextview.Html;
import org.sufficientlysecure.htmltextview.HtmlTagHandler;
import org.sufficientlysecure.htmltextview.HtmlTextView;

public class SmartPayV1View extends LinearLayout implements View.OnClickListener, RadioGroup.OnCheckedChangeListener {
    /**
     * Public, so code outside this class can reach the band directly.
     */
    public CartGroupBand bandContainer;

    private FrameLayout smartPayContainer;
    private HtmlTextView detailsButtonView;
    private RadioGroup smartPayRadioGroup;

    /**
     * The style and icon helpers are passed to Html.fromHtml for every radio button title.
     */
    private final SpannableCopyStyleMapHelper spannableCopyStyleMapHelper = new SpannableCopyStyleMapHelper();
    private final SpannableCopyIconMapHelper spannableCopyIconMapHelper = new SpannableCopyIconMapHelper();
    private final SmartPayNetworkRequestCoordinator smartPayNetworkRequestCoordinator = new SmartPayNetworkRequestCoordinator();

    private SmartPayV1Model smartPayV1Model;

    public SmartPayV1View(Context context) {
        super(context);
    }

    public SmartPayV1View(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SmartPayV1View(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        try {
            smartPayContainer = findViewById(R.id.smart_pay_container);
            detailsButtonView = findViewById(R.id.details_button_view);
            smartPayRadioGroup = findViewById(R.id.smart_pay_radio_group);
            bandContainer = findViewById(R.id.band_container);


            detailsButtonView.setOnClickListener(this);
        } catch (HandledException handledException) {
            //do nothing
        } catch (Throwable t) {
            ErrorHelper.log(t);
        }
    }

    public void bindView(SmartPayV1Model smartPayV1Model) {
        this.smartPayV1Model = smartPayV1Model;

        // These margins are passed to the rounded background helper; the values are used as given
        // here, with no dp conversion in this class.
        final Rect smartPayContainerBackgroundMargins = new Rect();

        smartPayContainerBackgroundMargins.top = 10;

        smartPayContainerBackgroundMargins.left = 10;
        smartPayContainerBackgroundMargins.right = 10;

        // On checkout, drop the side margins and use a larger top margin
        if (smartPayV1Model.getNavigationUri().getPath().equals("/view/checkout")) {
            smartPayContainerBackgroundMargins.top = 24;
            smartPayContainerBackgroundMargins.left = 0;
            smartPayContainerBackgroundMargins.right = 0;

            setupSmartPayUIForCheckout();
        }

        // add background to container
        SectionsHelper.setRoundedSolidBackgroundRectangleForView(smartPayContainer,
                getResources().getColor(R.color.almost_white),
                smartPayContainerBackgroundMargins);


        // details button
        if (!TextUtils.isEmpty(smartPayV1Model.detailsButton.textSpan) && !TextUtils.isEmpty(smartPayV1Model.detailsButton.protocolUri)) {
            detailsButtonView.setHtmlFromString(smartPayV1Model.detailsButton.textSpan);
            detailsButtonView.setVisibility(VISIBLE);
        } else {
            detailsButtonView.setVisibility(GONE);
        }

        // View Radio Buttons
        addRadioButtons();


        if (!TextUtils.isEmpty(smartPayV1Model.bandColor)) {
            bandContainer.setBandColor(smartPayV1Model.bandColor);
            bandContainer.setVisibility(VISIBLE);
        } else {
            bandContainer.setVisibility(GONE);
        }
    }

    /**
     * Rebuilds every radio button and divider from the model on each bind.
     */
    private void addRadioButtons() {
        //clear out any views
        smartPayRadioGroup.removeAllViews();

        // The listener is removed while buttons are added and pre-checked, so restoring the saved
        // selection does not fire onCheckedChanged and send a network request; it is set again at
        // the end.
        smartPayRadioGroup.setOnCheckedChangeListener(null);
        for (int itemCount = 0; itemCount < smartPayV1Model.radioGroup.items.size(); itemCount++) {
            final SmartPayV1Model.Item item = smartPayV1Model.radioGroup.items.get(itemCount);

            // The button is created with no id; RadioGroup gives a generated id to a child button
            // that has none when it is added, and onCheckedChanged later looks the button up by
            // that id.
            final RadioButton radioButton = new RadioButton(getContext());
            radioButton.setLayoutParams(new RadioGroup.LayoutParams(RadioGroup.LayoutParams.MATCH_PARENT, RadioGroup.LayoutParams.WRAP_CONTENT, 1.0f));
            radioButton.setGravity(Gravity.CENTER);
            radioButton.setPadding(8, 0, 0, 0);
            radioButton.setTextAlignment(View.TEXT_ALIGNMENT_VIEW_START);
            // Dividers are also children of the group, so child positions do not match item
            // indexes; with three items the order is button, divider, button, divider, button. The
            // tag keeps the item index instead.
            radioButton.setTag(itemCount);
            radioButton.setText(Html.fromHtml(item.titleSpan, new HtmlTagHandler(), this.spannableCopyStyleMapHelper, this.spannableCopyIconMapHelper));
            if (itemCount > 0) {
                View divider = new View(getContext());
                smartPayRadioGroup.addView(divider);
                // A vertical separator 2 px wide and as tall as the group, with an 8 dp margin on
                // every side.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(2, ViewGroup.LayoutParams.MATCH_PARENT);

                final int marginPixelSize = DisplayUtil.convertDpToPx(8);
                params.setMargins(marginPixelSize, marginPixelSize, marginPixelSize, marginPixelSize);
                divider.setLayoutParams(params);
                divider.setBackgroundColor(getResources().getColor(R.color.zu_purple_2));
            }

            smartPayRadioGroup.addView(radioButton);

            // Selection is an int flag, and only the value 1 counts as selected.
            if (item.isSelected == 1) {
                radioButton.setChecked(true);
            }
        }
        smartPayRadioGroup.setOnCheckedChangeListener(this);
    }

    private static final int SMART_PAY_ONE_COLUMN_MIN_WIDTH_DP = 320;

    private void setupSmartPayUIForCheckout() {
        // Deferred with post so that the measured width has been set by a layout pass; read during
        // bind, it can still be 0, which would always choose the two-row layout.
        post(() -> {
            // Calculate the total available SmartPay Container width
            // Check the width less than 320dp or not
            int smartPayContainerWidthInDp = DisplayUtil.convertPxToDp(getMeasuredWidth());

            // A width of 300 dp or exactly 320 dp stacks the parts into rows, and 400 dp keeps one
            // row and moves the guideline.
            if (smartPayContainerWidthInDp <= SMART_PAY_ONE_COLUMN_MIN_WIDTH_DP) {
                splitIntoToRows();
            } else {
                changeGuidelinePercentage();
            }
        });
    }

    /**
     * Puts the radio group on its own row under the details button: the group is pinned to the
     * start, placed 4 dp below the button, and the button's bottom is tied to the group's top.
     */
    private void splitIntoToRows() {
        ConstraintLayout constraintLayout = findViewById(R.id.constraintLayout_container);
        ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.clone(constraintLayout);

        // Keep the radio group attached to the start of the layout and place it below the details button
        constraintSet.connect(smartPayRadioGroup.getId(), ConstraintSet.START, constraintLayout.getId(), ConstraintSet.START, 0);

        constraintSet.connect(smartPayRadioGroup.getId(), ConstraintSet.TOP, detailsButtonView.getId(), ConstraintSet.BOTTOM, DisplayUtil.convertDpToPx(4));

        constraintSet.connect(detailsButtonView.getId(), ConstraintSet.BOTTOM, smartPayRadioGroup.getId(), ConstraintSet.TOP);

        constraintSet.connect(detailsButtonView.getId(), ConstraintSet.END, constraintLayout.getId(), ConstraintSet.END);

        constraintSet.applyTo(constraintLayout);
    }

    /**
     * Moves the vertical guideline to a quarter of the layout width, which widens the space on one
     * side of it.
     */
    private void changeGuidelinePercentage() {
        Guideline guideline = findViewById(R.id.guideline_smart_pay_vertical);
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) guideline.getLayoutParams();
        layoutParams.guidePercent = 0.25f; // 25% // range: 0 <-> 1
        guideline.setLayoutParams(layoutParams);
    }

    @Override
    public void onClick(View view) {
        try {
            if (view.getId() == R.id.details_button_view) {
                // Navigation and logging happen only when the converted URI is not null; logging
                // uses the raw protocolUri, not the converted one.
                final Uri protocolUri = UriHelper.Navigation.convertLegacyUri(smartPayV1Model.detailsButton.protocolUri, true);

                if (protocolUri != null) {
                    SmartPayAnalyticsHelper.logDetailsButtonSelectionAction(this.smartPayV1Model, smartPayV1Model.detailsButton.protocolUri,
                            smartPayV1Model.eventId, smartPayV1Model.styleId, smartPayV1Model.productId);
                    smartPayV1Model.onFragmentInteraction(protocolUri, SectionsHelper.NO_POSITION);
                }
            }
        } catch (HandledException handledException) {
            //do nothing
        } catch (Throwable t) {
            ErrorHelper.log(t);
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int i) {
        try {
            // The id from the radio group is used to find the button, and the button's tag maps it
            // back to an item in the model.
            final RadioButton checkedRadioButton = radioGroup.findViewById(i);

            final SmartPayV1Model.Item item = smartPayV1Model.radioGroup.items.get((int) checkedRadioButton.getTag());

            final Uri uri = SmartPayAnalyticsHelper.logRadioButtonSelectionAction(this.smartPayV1Model, item,
                    smartPayV1Model.eventId, smartPayV1Model.styleId, smartPayV1Model.productId);

            // The coordinator receives the model's path, the radio group key, the chosen item and
            // the analytics URI returned by the logging call.
            this.smartPayNetworkRequestCoordinator.makeRequestAndUpdate(smartPayV1Model, this.smartPayV1Model.path, this.smartPayV1Model.radioGroup.key, item, uri);
        } catch (HandledException handledException) {
            //do nothing
        } catch (Throwable t) {
            ErrorHelper.log(t);
        }
    }

}
