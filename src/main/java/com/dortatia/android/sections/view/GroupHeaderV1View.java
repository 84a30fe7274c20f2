/*
 * Renders a group header row: icon, title, subtitle, optional accessory icon, details link, colour
 * band and an optional dropdown of options held in a radio group. onFinishInflate looks up the
 * child views once and must run before bindView, which copies each model field into them and hides
 * views whose field is empty. The dropdown's open state lives in the model's dropdown object, so
 * openDropdown and closeDropdown write it back and a later bind restores it. Picking a different
 * row checks its radio button, logs a click and sends a PATCH request for that item through the
 * model, then closes the list.
 */
package com.dortatia.android.sections.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dortatia.android.R;
import com.dortatia.android.network.gson.GsonManager;
import com.dortatia.android.sections.SectionsHelper;
import com.dortatia.android.sections.model.panel.fullwidth.GroupHeaderV1Model;
import com.dortatia.android.sections.model.panel.fullwidth.GroupHeaderV1Model.Dropdown;
import com.dortatia.android.sections.util.Button;
import com.dortatia.android.util.AnalyticsHelper;
import com.dortatia.android.util.DisplayUtil;
import com.dortatia.android.util.ErrorHelper;
import com.dortatia.android.util.HandledException;
import com.dortatia.android.util.ImageLoaderHelper;
import com.dortatia.android.util.SafetyHelper;
import com.dortatia.android.util.UriHelper;

import java.util.List;

import org.sufficientlysecure.htmltextview.HtmlTextView;

public class GroupHeaderV1View extends LinearLayout implements View.OnClickListener {
    /**
     * Fade length in milliseconds for the option list opening and closing.
     */
    private static final int ANIMATION_DURATION = 300;
    private ImageView imageView;
    private ImageView accessoryImageView;
    private HtmlTextView titleTextView;
    private HtmlTextView subtitleTextView;
    private HtmlTextView detailsButtonView;
    private HtmlTextView dropdownOpenTitleView;
    private HtmlTextView dropdownTitle1View;
    private HtmlTextView dropdownTitle2View;
    private HtmlTextView dropdownDownArrowView;

    /**
     * Row i gets base id + i * 113, so with base id B row 0 keeps B and row 2 becomes B + 226;
     * selection and click handling rebuild the same ids from the index.
     */
    private final int RADIOBUTTON_INDEX_MULTIPLIER = 113; //required for getRadioButtonIdByIndex method
    private LinearLayout dropdownLinearLayout;
    private GroupHeaderV1Model groupHeaderV1Model;
    private RadioGroup dropdownRadioGroup;
    /**
     * Coloured band, shown by bindView only when the model gives a band colour.
     */
    public CartGroupBand bandContainer;

    public GroupHeaderV1View(Context context) {
        super(context);
    }

    public GroupHeaderV1View(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GroupHeaderV1View(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Caches the child views and wires the details button and the dropdown header to onClick;
     * option rows are wired later, as they are inflated.
     */
    @Override protected void onFinishInflate() {
        super.onFinishInflate();
        try {
            imageView = (ImageView) findViewById(R.id.icon_view);
            titleTextView = (HtmlTextView) findViewById(R.id.title_text_view);
            subtitleTextView = (HtmlTextView) findViewById(R.id.subtitle_text_view);
            accessoryImageView = (ImageView) findViewById(R.id.accessory_icon_view);
            detailsButtonView = (HtmlTextView) findViewById(R.id.details_button_view);
            dropdownLinearLayout = (LinearLayout) findViewById(R.id.dropdown_linear_layout);
            dropdownOpenTitleView = (HtmlTextView) findViewById(R.id.dropdown_open_title_text_view);
            dropdownTitle1View = (HtmlTextView) findViewById(R.id.dropdown_title_1_view);
            dropdownTitle2View = (HtmlTextView) findViewById(R.id.dropdown_title_2_view);
            dropdownDownArrowView = (HtmlTextView) findViewById(R.id.dropdown_down_arrow_view);
            dropdownRadioGroup = (RadioGroup) findViewById(R.id.dropdown_radio_group);
            bandContainer = (CartGroupBand)findViewById(R.id.band_container);

            detailsButtonView.setOnClickListener(this);
            dropdownLinearLayout.setOnClickListener(this);

        } catch (HandledException ignored) {
        } catch (Throwable t) {
            ErrorHelper.log(t);
        }
    }

    /**
     * Stores the model for onClick and the dropdown helpers, then fills each child; it has no
     * catch of its own, so exceptions reach the caller.
     */
    public void bindView(GroupHeaderV1Model groupHeaderV1Model) {
        this.groupHeaderV1Model = groupHeaderV1Model;

        setImage(imageView, groupHeaderV1Model.imageUrl);
        setSpan(titleTextView, groupHeaderV1Model.titleSpan, View.GONE);

        setImage(accessoryImageView, groupHeaderV1Model.accessoryImageUrl);

        setSpan(subtitleTextView, groupHeaderV1Model.subtitleSpan, View.GONE);

        ConstraintLayout.LayoutParams layoutParams;
        // Decorative icons get a 24dp square and others 16dp; the new params replace whatever size
        // the layout gave the icon.
        if (groupHeaderV1Model.isDecorative) {
            layoutParams = new ConstraintLayout.LayoutParams(DisplayUtil.convertDpToPx(24), DisplayUtil.convertDpToPx(24));
        } else {
            layoutParams = new ConstraintLayout.LayoutParams(DisplayUtil.convertDpToPx(16), DisplayUtil.convertDpToPx(16));
        }
        imageView.setLayoutParams(layoutParams);

        Button detailsButton = groupHeaderV1Model.detailsButton;
        // The details link is shown only when both its text and its URI are non-empty, since the
        // click needs the URI to navigate.
        if (detailsButton != null && !TextUtils.isEmpty(detailsButton.textSpan) && !TextUtils.isEmpty(groupHeaderV1Model.detailsButton.protocolUri)) {
            detailsButtonView.setHtmlFromString(groupHeaderV1Model.detailsButton.textSpan);
            detailsButtonView.setOnClickListener(this);
            detailsButtonView.setVisibility(View.VISIBLE);
        } else {
            detailsButtonView.setVisibility(View.GONE);
        }

        if (groupHeaderV1Model.dropdown != null) {
            initDropdown();
        } else {
            dropdownLinearLayout.setVisibility(GONE);
        }

        if (!TextUtils.isEmpty(groupHeaderV1Model.bandColor)) {
            bandContainer.setBandColor(groupHeaderV1Model.bandColor);
            bandContainer.setVisibility(VISIBLE);
        } else {
            bandContainer.setVisibility(GONE);
        }
    }

    /**
     * Loads the image and shows the view when the URL is non-empty, otherwise hides it with GONE.
     */
    private void setImage(ImageView imageView, String protocolUri) {
        if (!TextUtils.isEmpty(protocolUri)) {
            ImageLoaderHelper.loadImageFromUrl(imageView, protocolUri);
            imageView.setVisibility(View.VISIBLE);
        } else {
            imageView.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the HTML when non-empty; otherwise applies the caller's visibility, so GONE collapses
     * the view and INVISIBLE keeps its space.
     */
    private void setSpan(HtmlTextView textView, String span, int visibility) {
        if (!TextUtils.isEmpty(span)) {
            textView.setHtmlFromString(span);
            textView.setVisibility(View.VISIBLE);
        } else {
            textView.setVisibility(visibility);
        }
    }

    /**
     * Called only when the model has a dropdown: the header gets a rounded border, the rows are
     * rebuilt, and the list ends in the open or closed state the model records.
     */
    private void initDropdown() {
        dropdownLinearLayout.setVisibility(VISIBLE);
        SectionsHelper.setRoundedBorderBackgroundRectangleForView(dropdownLinearLayout, getResources().getColor(R.color.zu_purple_3));

        // The opened title is filled but kept hidden; only openDropdown shows it.
        setSpan(dropdownOpenTitleView, groupHeaderV1Model.dropdown.openedTitleSpan, View.GONE);
        dropdownOpenTitleView.setVisibility(GONE);

        // Closed titles use INVISIBLE when empty so the header keeps its layout.
        setSpan(dropdownTitle1View, groupHeaderV1Model.dropdown.titleSpan1, View.INVISIBLE);
        setSpan(dropdownTitle2View, groupHeaderV1Model.dropdown.titleSpan2, View.INVISIBLE);
        dropdownDownArrowView.setHtmlFromString(getResources().getString(R.string.cart_down_arrow));

        // Removing old rows first keeps a rebind from stacking a second set of options.
        dropdownRadioGroup.removeAllViews();
        List<Dropdown.Item> list = groupHeaderV1Model.dropdown.items;
        if (list != null) {
            addDropdownItems(list);
            // The list starts hidden at alpha 0 (set per row below), and openDropdown or
            // closeDropdown then decides its final state.
            dropdownRadioGroup.setVisibility(GONE);
        }

        if (groupHeaderV1Model.dropdown.isDropdownOpen) {
            openDropdown();
        } else {
            closeDropdown();
        }
    }

    /**
     * Inflates one row per item, without attaching it to this view, and appends it to the radio
     * group.
     */
    private void addDropdownItems(@NonNull List<Dropdown.Item> items) {
        for (int i = 0; i < items.size(); i++) {
            Dropdown.Item item = items.get(i);
            final LinearLayout optionsRowLinearLayout = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.dropdown_shipping_options_row, this, false);
            final RadioButton optionsRadioButton = (RadioButton) optionsRowLinearLayout.findViewById(R.id.shipping_option_radio_button);

            int id = getRadioButtonIdByIndex(optionsRadioButton.getId(), i);
            // With two or more items each row is clickable, carries its index as tag for onClick
            // and gets a distinct radio button id; a single item keeps its base id, hides its
            // radio button and has no click listener, so it can't be picked.
            if (items.size() > 1) {
                optionsRowLinearLayout.setOnClickListener(this);
                optionsRadioButton.setId(id);

                // Wrapped in SafetyHelper.tryCatch; it pulls the radio button 5dp to the left.
                SafetyHelper.tryCatch(() -> {
                    ViewGroup.MarginLayoutParams layoutParams = new RadioGroup.LayoutParams(getContext(), null);
                    layoutParams.setMargins(DisplayUtil.convertDpToPx(-5), 0, 0, 0);
                    optionsRadioButton.setLayoutParams(layoutParams);
                });

                optionsRadioButton.setVisibility(View.GONE);
                optionsRowLinearLayout.setTag(i);
                optionsRadioButton.setVisibility(View.VISIBLE);
            } else {
                optionsRadioButton.setVisibility(View.GONE);
            }

            SectionsHelper.setRoundedBorderBackgroundRectangleForView(dropdownRadioGroup, getResources().getColor(R.color.zu_purple_3));
            HtmlTextView optionsRowTitleSpan = (HtmlTextView) optionsRowLinearLayout.findViewById(R.id.shipping_option_title_span);
            HtmlTextView optionsRowCostSpan = (HtmlTextView) optionsRowLinearLayout.findViewById(R.id.shipping_option_cost_span);
            // A fixed 50dp cost column keeps the values aligned across rows.
            optionsRowCostSpan.setWidth(DisplayUtil.convertDpToPx(50));
            setSpan(optionsRowTitleSpan, item.titleSpan, View.GONE);
            setSpan(optionsRowCostSpan, item.valueSpan, View.GONE);

            View divider = optionsRowLinearLayout.findViewById(R.id.divider);
            // The divider is made visible on each row except the last, e.g. rows 0 and 1 of three.
            if (i < items.size() - 1) {
                divider.setVisibility(VISIBLE);
            }
            dropdownRadioGroup.addView(optionsRowLinearLayout);
            dropdownRadioGroup.setAlpha(0);
            // A pre-selected item is checked once its row is in the group, so the matching radio
            // button exists when check runs.
            if (item.isSelected()) {
                selectRadioButton(i);
            }
        }//end for
    }

    @Override
    public void onClick(View view) {
        try {
            int id = view.getId();

            switch (id) {
                // Opens the details URI through the model's section context.
                case R.id.details_button_view:
                    if (!TextUtils.isEmpty(groupHeaderV1Model.detailsButton.protocolUri)) {
                        groupHeaderV1Model.getSectionContext().onFragmentInteraction(Uri.parse(groupHeaderV1Model.detailsButton.protocolUri), SectionsHelper.NO_POSITION);
                    }
                    break;
                case R.id.dropdown_linear_layout:
                    // Toggles on visibility: the list counts as open until a closing fade ends and
                    // sets it GONE.
                    if (dropdownRadioGroup.getVisibility() == View.GONE) {
                        openDropdown();
                    } else {
                        closeDropdown();
                    }
                    break;
                // Row clicks: the tag is the item index set in addDropdownItems.
                case R.id.shipping_options_row:
                    int tag = (int) view.getTag();

                    // Only a change of selection logs and sends a request; tapping the already
                    // checked row just closes the list.
                    if (dropdownRadioGroup.getCheckedRadioButtonId() != getRadioButtonIdByIndex(R.id.shipping_option_radio_button, tag)) {
                        selectRadioButton(tag);

                        Dropdown.Item item = groupHeaderV1Model.dropdown.items.get(tag);

                        // The click is logged with the item's analytics URI, and the returned URI
                        // is carried into the update request.
                        Uri uri = AnalyticsHelper.logHandledUserActionNoPosition(
                                groupHeaderV1Model.getNavigationUri(),
                                groupHeaderV1Model.getPageName(),
                                AnalyticsHelper.DLRAction.CLICK,
                                Uri.parse(item.analyticsUri),
                                null,
                                null
                        );

                        // Sends a PATCH to the item's path whose JSON body wraps the item's value
                        // as shippingMethodId.
                        groupHeaderV1Model.onFragmentInteraction(
                                UriHelper.Navigation.buildRequestAndUpdate(
                                        item.path,
                                        UriHelper.Navigation.HttpMethod.PATCH,
                                        GsonManager.getGson().toJson(new GroupHeaderItemUpdateRequest(item.value)),
                                        uri
                                ),
                                SectionsHelper.NO_POSITION
                        );
                    }

                    closeDropdown();
                    break;
            }
        } catch (HandledException ignored) {
        } catch (Throwable t) {
            ErrorHelper.log(t);
        }
    }

    /**
     * Swaps the closed titles for the opened title, fades the list from its current alpha to 1
     * over ANIMATION_DURATION ms and records the open state in the model.
     */
    private void openDropdown() {
        try {
            dropdownOpenTitleView.setVisibility(VISIBLE);
            dropdownTitle1View.setVisibility(GONE);
            dropdownTitle2View.setVisibility(GONE);
            dropdownRadioGroup.setVisibility(VISIBLE);
            dropdownRadioGroup.animate().alpha(1).setDuration(ANIMATION_DURATION).setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    dropdownRadioGroup.setVisibility(VISIBLE);
                }
            });
            groupHeaderV1Model.dropdown.isDropdownOpen = true;
        } catch (HandledException ignored) {

        } catch (Throwable t) {
            ErrorHelper.log(t);
        }
    }

    private void closeDropdown() {
        try {
            // The list stays VISIBLE during the fade to 0 and is set GONE only when the animation
            // ends.
            dropdownRadioGroup.animate().alpha(0).setDuration(ANIMATION_DURATION).setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    dropdownRadioGroup.setVisibility(GONE);
                }
            });
            dropdownOpenTitleView.setVisibility(GONE);
            dropdownTitle1View.setVisibility(VISIBLE);
            dropdownTitle2View.setVisibility(VISIBLE);
            groupHeaderV1Model.dropdown.isDropdownOpen = false;
        } catch (HandledException ignored) {
        } catch (Throwable t) {
            ErrorHelper.log(t);
        }
    }

    /**
     * Clears, then checks the id built from the index, so with base B, index 1 checks B + 113.
     */
    private void selectRadioButton(int currentIndex) {
        dropdownRadioGroup.clearCheck();
        dropdownRadioGroup.check(getRadioButtonIdByIndex(R.id.shipping_option_radio_button, currentIndex));
    }

    /**
     * Hides the list when the view leaves the window; the model's open flag is left as it was.
     */
    @Override protected void onDetachedFromWindow() {
        try {
            super.onDetachedFromWindow();
            dropdownRadioGroup.setVisibility(GONE);
        }catch (HandledException ignored){
        } catch (Throwable t) {
            ErrorHelper.log(t);
        }
    }

    /**
     * Used with the same base, the shipping_option_radio_button id, both when assigning ids and
     * when checking them.
     */
    private int getRadioButtonIdByIndex(int id, int index) {
        return (id + index * RADIOBUTTON_INDEX_MULTIPLIER);
    }

    /**
     * Body of the dropdown PATCH request, serialized with the app's Gson instance.
     */
    private static class GroupHeaderItemUpdateRequest {

        private int shippingMethodId;

        public GroupHeaderItemUpdateRequest(int shippingMethodId) {
            this.shippingMethodId = shippingMethodId;
        }
    }
}
