/*
 * Builds a row of radio buttons from a cart frame's SegmentedControl model and reports the user's
 * choice. bindView clears the radio group and inflates one button per segment with a state-based
 * background in the control's color, rounded only on the outer corners. Each button gets either a
 * plain title with a text color selector or an HTML span title, and the selected segment is
 * checked; only after that does bindView attach this view as the checked-change listener. When a
 * button is checked, onCheckedChanged finds its index, logs a click, updates the model's selected
 * index, and sends the segment's protocol path to the model's SectionContext. onFinishInflate must
 * run before bindView, because it looks up the radio group.
 */
package com.dortatia.android.sections.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.StateSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.res.ResourcesCompat;

import com.dortatia.android.R;
import com.dortatia.android.sections.SectionsHelper;
import com.dortatia.android.sections.model.SectionModel;
import com.dortatia.android.sections.model.frame.CartFrameV1Model;
import com.dortatia.android.util.AnalyticsHelper;
import com.dortatia.android.util.ColorHelper;
import com.dortatia.android.util.DisplayUtil;
import com.dortatia.android.util.ErrorHelper;
import com.dortatia.android.util.HandledException;
import com.dortatia.android.util.ZuLog;

import java.util.HashMap;
import java.util.Map;

import org.sufficientlysecure.htmltextview.Html;

public class SegmentedControlView extends ConstraintLayout implements RadioGroup.OnCheckedChangeListener {

    // region CONSTANTS
    // Constants
    private static float BUTTON_RADIUS = 8.0f;
    /**
     * Only the ordinals are used; they are passed around as an int alignment, where -1 means a
     * middle button with square corners.
     */
    private enum Alignment {LEFT, RIGHT};

    // Analytics
    public static final String CART_WISHLIST_ANALYTICS_KEY = "cartWishlist";
    /**
     * Together with CART_WISHLIST_ANALYTICS_KEY, these are the page names onCheckedChanged
     * matches; the other three constants are the staticType and tab values it sends.
     */
    public static final String SHOPPING_CART_ANALYTICS_KEY = "shoppingCart";
    public static final String BASKET_CONTROLS_VALUE_ANALYTICS_VALUE = "basket_controls";
    public static final String SAVED_TAB_ANALYTICS_VALUE = "saved_tab";
    public static final String BASKET_TAB_ANALYTICS_VALUE = "basket_tab";
    // endregion

    // region PRIVATE VARIABLES
    private RadioGroup segmentedControlRadioGroup;
    /**
     * Model bound most recently; onCheckedChanged reads segments and the SectionContext from it,
     * so a check event before bindView fails and is logged.
     */
    private CartFrameV1Model.SegmentedControl segmentedControl;
    // endregion

    // region CONSTRUCTORS
    public SegmentedControlView(Context context) {
        super(context);
    }

    public SegmentedControlView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SegmentedControlView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
    // endregion

    // region LIFECYCLE METHODS
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The radio group is looked up once here, and bindView dereferences it without a check.
        try {
            // Set view references
            segmentedControlRadioGroup = findViewById(R.id.segmented_radio_group);
        } catch (HandledException ignored) {
        } catch (Throwable t) {
            ErrorHelper.log(t);
        }
    }
    // endregion

    // region PUBLIC METHODS
    public void bindView(@NonNull CartFrameV1Model.SegmentedControl segmentedControl) {

        // Reset view
        this.segmentedControl = segmentedControl;
        segmentedControlRadioGroup.removeAllViews();
        // The listener is detached during the rebuild so that checking the selected segment below
        // does not fire onCheckedChanged and log a click.
        segmentedControlRadioGroup.setOnCheckedChangeListener(null);

        // Inflate buttons
        for (int i = 0; i < segmentedControl.segments.size(); i++) {

            CartFrameV1Model.SegmentedControl.Segment segment = segmentedControl.segments.get(i);
            // The parent is passed only to resolve inflation params, without attaching; the params
            // are then replaced with RadioGroup params of weight 1 each.
            RadioButton radioButton = (RadioButton) LayoutInflater.from(getContext()).inflate(R.layout.segmented_control_radio_button, this, false);
            radioButton.setLayoutParams(new RadioGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f));

            // Only the first and last buttons get rounded corners
            int alignment = -1;
            // Example: with three segments, index 0 gets LEFT, index 2 gets RIGHT, and index 1
            // keeps -1. With a single segment only LEFT applies, since the first test wins.
            if (i == 0) {
                alignment = Alignment.LEFT.ordinal();
            } else if (i == segmentedControl.segments.size()-1) {
                alignment = Alignment.RIGHT.ordinal();
            }
            setButtonDrawable(radioButton, ColorHelper.parseColor(segmentedControl.color), alignment);
            // Span controls skip this; their text is set below from HTML according to selection
            // state.
            if (!segmentedControl.isSpanSegmentedControl) {
                radioButton.setText(segment.title);
                radioButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                // Pressed and checked text is white; in any other state it uses the control color,
                // or a fixed hex color when that is empty.
                radioButton.setTextColor(makeButtonTextSelector(Color.WHITE, Color.WHITE,
                        ColorHelper.parseColor(
                                !TextUtils.isEmpty(segmentedControl.color) ? segmentedControl.color : "#590776")));
            }

            // Added before it is checked, so the group's own check tracking sees the change and
            // unchecks any other button.
            segmentedControlRadioGroup.addView(radioButton);

            // Apply selected state
            if (segment.isSelected) {
                radioButton.setChecked(true);

                if (segmentedControl.isSpanSegmentedControl) {
                    radioButton.setText(Html.fromHtml(segment.titleSpanSelected));
                } else {
                    radioButton.setTypeface(ResourcesCompat.getFont(getContext(), R.font.belltown_bold));
                }

            } else {
                if (segmentedControl.isSpanSegmentedControl) {
                    radioButton.setText(Html.fromHtml(segment.titleSpanUnselected));
                } else {
                    radioButton.setTypeface(ResourcesCompat.getFont(getContext(), R.font.belltown_medium));
                }

            }
        }
        // Attached last, so the checks made during binding never reach onCheckedChanged.
        segmentedControlRadioGroup.setOnCheckedChangeListener(this);

    }

    /**
     * The checked id is turned into a child index, which matches the segment index because
     * bindView adds buttons in segment order.
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {

        ZuLog.d(SectionModel.TAG, "onCheckedChanged() called with: group = [" + group + "], checkedId = [" + checkedId + "]");

        try {
            // Log interaction
            int index = group.indexOfChild((RadioButton) group.findViewById(checkedId));
            final Uri analyticsUri = Uri.parse(segmentedControl.segments.get(index).analyticsUri);

            Map<String, Object> analyticsContextMap = new HashMap<>();
            // Only the two known page names add staticType and tab values; any other page name
            // sends an empty map.
            if (segmentedControl.segments.get(index).analytics.pageName.equals(CART_WISHLIST_ANALYTICS_KEY)) {
                analyticsContextMap.put("staticType", BASKET_CONTROLS_VALUE_ANALYTICS_VALUE);
                analyticsContextMap.put("tab", SAVED_TAB_ANALYTICS_VALUE);
            } else if (segmentedControl.segments.get(index).analytics.pageName.equals(SHOPPING_CART_ANALYTICS_KEY)) {
                analyticsContextMap.put("staticType", BASKET_CONTROLS_VALUE_ANALYTICS_VALUE);
                analyticsContextMap.put("tab", BASKET_TAB_ANALYTICS_VALUE);
            }

            // The URI returned by analytics logging is kept for its other parts, while its path is
            // replaced below by the path of the segment's protocolUri.
            Uri protocolUri = AnalyticsHelper.logHandledUserActionNoPosition(
                    segmentedControl.getSectionContext(),
                    AnalyticsHelper.DLRAction.CLICK,
                    analyticsUri,
                    analyticsContextMap,
                    null
            );

            // Update data
            segmentedControl.setSelectedIndex(index);

            // Interact with fragment
            protocolUri = protocolUri
                    .buildUpon()
                    .path(Uri.parse(segmentedControl.segments.get(index).protocolUri).getPath())
                    .build();

            // Any failure in this chain, such as a segment without analytics data, is caught below
            // and logged rather than thrown back to the RadioGroup.
            segmentedControl.getSectionContext().onFragmentInteraction(protocolUri, SectionsHelper.NO_POSITION);
        } catch (HandledException ignored) {
        } catch (Throwable t) {
            ErrorHelper.log(t);
        }

    }

    // endregion

    // region PRIVATE METHODS
    private static void setButtonDrawable(RadioButton button, int color, int alignment) {
        StateListDrawable drawable = createStateListDrawable(color, alignment);
        button.setBackground(drawable);
    }

    private static GradientDrawable createSolidGradientDrawable(
            int fillColor,
            int alignment
    ) {
        // Corner radii are four x/y pairs in pixels, ordered top-left, top-right, bottom-right,
        // bottom-left. LEFT rounds top-left and bottom-left, RIGHT rounds top-right and
        // bottom-right, and any other value leaves all eight at 0.
        GradientDrawable drawable = new GradientDrawable();

        // Corner radius section
        float[] cornersDrawableList = {0, 0, 0, 0, 0, 0, 0, 0};
        if (alignment == Alignment.LEFT.ordinal()) {
            cornersDrawableList = new float[]{BUTTON_RADIUS, BUTTON_RADIUS, 0, 0, 0, 0, BUTTON_RADIUS, BUTTON_RADIUS};
        } else if (alignment == Alignment.RIGHT.ordinal()) {
            cornersDrawableList = new float[]{0, 0, BUTTON_RADIUS, BUTTON_RADIUS, BUTTON_RADIUS, BUTTON_RADIUS, 0, 0};
        }
        drawable.setCornerRadii(cornersDrawableList);

        drawable.setColor(fillColor);
        return drawable;
    }

    private static GradientDrawable createBorderGradientDrawable(
            int strokeColor,
            int alignment
    ) {
        GradientDrawable drawable = new GradientDrawable();

        // Corner radius section
        float[] cornersDrawableList = {0, 0, 0, 0, 0, 0, 0, 0};
        if (alignment == Alignment.LEFT.ordinal()) {
            cornersDrawableList = new float[]{BUTTON_RADIUS, BUTTON_RADIUS, 0, 0, 0, 0, BUTTON_RADIUS, BUTTON_RADIUS};
        } else if (alignment == Alignment.RIGHT.ordinal()) {
            cornersDrawableList = new float[]{0, 0, BUTTON_RADIUS, BUTTON_RADIUS, BUTTON_RADIUS, BUTTON_RADIUS, 0, 0};
        }
        drawable.setCornerRadii(cornersDrawableList);

        // A 1 dp outline converted to pixels; the corners follow the same rules as the solid
        // drawable, so neighboring buttons meet with square edges.
        int strokeWidth = DisplayUtil.convertDpToPx(1);
        drawable.setStroke(strokeWidth, strokeColor);
        drawable.setBounds(strokeWidth, strokeWidth, strokeWidth, strokeWidth);
        return drawable;
    }

    /**
     * ColorStateList picks the first state set that matches, so a pressed button uses colorPressed
     * even when it is checked, and WILD_CARD covers every other state.
     */
    public static ColorStateList makeButtonTextSelector(int colorPressed, int colorChecked, int colorEnabled) {
        int[][] states = new int[][]{
                new int[]{android.R.attr.state_pressed}, // pressed
                new int[]{android.R.attr.state_checked}, // checked
                StateSet.WILD_CARD
        };
        int[] colors = new int[]{
                colorPressed,
                colorChecked,
                colorEnabled
        };
        return new ColorStateList(states, colors);
    }

    private static StateListDrawable createStateListDrawable(
            int color,
            int alignment
    ) {
        StateListDrawable stateListDrawable = new StateListDrawable();

        // StateListDrawable also matches in order: pressed and checked get the solid fill, and all
        // other states fall through to the outlined drawable in the same color.
        stateListDrawable.addState(
                new int[]{android.R.attr.state_pressed},
                createSolidGradientDrawable(
                        color,
                        alignment
                )
        );

        stateListDrawable.addState(
                new int[]{android.R.attr.state_checked},
                createSolidGradientDrawable(
                        color,
                        alignment
                )
        );

        stateListDrawable.addState(
                StateSet.WILD_CARD,
                createBorderGradientDrawable(
                        color,
                        alignment
                )
        );
        return stateListDrawable;
    }

    // endregion

}
