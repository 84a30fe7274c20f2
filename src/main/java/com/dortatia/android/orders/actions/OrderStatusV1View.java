/*
 * Draws an order's progress as a row of coloured segments with square tick marks between them,
 * below an HTML title and with an optional status icon. bind applies margins, then sets the text,
 * background and icon, then rebuilds the bar from the model's step counts. The child views must
 * already have been found in onFinishInflate. Segments share the row's width equally, and the tick
 * after the current step is drawn at the larger active size.
 */
package com.dortatia.android.orders.actions;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dortatia.android.R;
import com.dortatia.android.sections.BindHelper;
import com.dortatia.android.util.ImageLoaderHelper;
import com.dortatia.android.util.SafetyHelper;

import org.sufficientlysecure.htmltextview.HtmlTextView;

//==============================================================================
public class OrderStatusV1View extends ConstraintLayout {

    @SuppressWarnings("unused")
    public OrderStatusV1View(@NonNull Context context) {
        super(context);
    }

    @SuppressWarnings("unused")
    public OrderStatusV1View(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @SuppressWarnings("unused")
    public OrderStatusV1View(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private HtmlTextView titleText;
    private LinearLayout orderStatusProgressBar;
    private ImageView statusIcon;

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        SafetyHelper.tryCatch(() -> {
            titleText = findViewById(R.id.title_text_view);
            orderStatusProgressBar = findViewById(R.id.order_status_progress_bar);
            statusIcon = findViewById(R.id.order_status_icon);
        });
    }

    //--------------
    // Public API
    //--------------

    public void bind(final OrderStatusV1Model orderStatusV1Model) {

        // The shared right-margin helper is used only when the model did not apply custom margins.
        boolean customMarginsApplied = orderStatusV1Model.applyCustomMargins(this);
        if (!customMarginsApplied) {
            BindHelper.setRightMargin(this, orderStatusV1Model);
        }

        SafetyHelper.tryCatch(() -> {

            titleText.setHtmlFromString(orderStatusV1Model.titleSpan);

            // An empty colour leaves the existing background unchanged.
            if (!TextUtils.isEmpty(orderStatusV1Model.backgroundColor)) {
                setBackgroundColor(Color.parseColor(orderStatusV1Model.backgroundColor));
            }

            if (!TextUtils.isEmpty(orderStatusV1Model.finalStepImageUrl)) {
                ImageLoaderHelper.loadImageFromUrl(statusIcon, orderStatusV1Model.finalStepImageUrl);
                statusIcon.setVisibility(VISIBLE);
            } else {
                // GONE rather than INVISIBLE, so the missing icon takes no layout space.
                statusIcon.setVisibility(GONE);
            }

            @ColorInt final int completedStepColor = Color.parseColor(orderStatusV1Model.completedStepsColor);
            @ColorInt final int remainingStepColor = Color.parseColor(orderStatusV1Model.pendingStepsColor);

            // completedSteps becomes currentStep and totalSteps becomes previouslyPassedSteps; the
            // parameter names below do not match the model's fields.
            updateProgressBar(orderStatusV1Model.completedSteps, orderStatusV1Model.totalSteps, completedStepColor,
                    remainingStepColor);
        });
    }

    /**
     * For N total steps it adds N segments plus a tick after every segment except the last. For
     * example, N=4 gives segment, tick, segment, tick, segment, tick, segment, and N=1 gives a
     * single segment.
     */
    private void updateProgressBar(int currentStep, int previouslyPassedSteps, @ColorInt int completedStepColor,
                                   @ColorInt int remainingStepColor) {
        // Cleared first so rebinding the same view does not append a second set of children.
        orderStatusProgressBar.removeAllViews();
        int height = getResources().getDimensionPixelSize(R.dimen.order_status_bar_height);
        int milestoneMaxSize = getResources().getDimensionPixelOffset(R.dimen.order_status_bar_milestone_size_active);
        // Inset that centres the bar within the active tick's height; for example, a 4px bar and a
        // 12px active size give (12 - 4) / 2 = 4px above and below.
        int heightDiff = (milestoneMaxSize - height) / 2;

        for (int i = 0; i < previouslyPassedSteps; i++) {
            // Equals 1 only at index currentStep - 1; with currentStep 0, no segment counts as
            // current.
            int isCurrentStep = i == currentStep - 1 ? 1 : 0;
            boolean isLastMilestone = i == previouslyPassedSteps - 1;
            // Indexes below currentStep take the completed colour, and so do the ticks after them.
            // For example, currentStep 2 of 4 colours indexes 0 and 1 completed and 2 and 3
            // pending.
            int milestoneColor = (currentStep > i) ? completedStepColor : remainingStepColor;
            View statusBar = createSegmentView(height, milestoneColor, heightDiff);
            orderStatusProgressBar.addView(statusBar);
            // No tick after the last segment, so a single step has no ticks at all.
            if (previouslyPassedSteps > 1 && !isLastMilestone) {

                int milestoneDrawableSize = isCurrentStep == 1 ? R.dimen.order_status_bar_milestone_size_active :
                        R.dimen.order_status_bar_milestone_size_inactive;
                int milestoneSize = getResources().getDimensionPixelSize(milestoneDrawableSize);

                int tickHeight = milestoneSize;

                int width = milestoneSize;
                // Centres the tick in the tallest tick's height; an active tick gets 0 and an
                // inactive one gets half the size difference.
                int tickHeightDiff = (milestoneMaxSize - milestoneSize) / 2;

                View tickMark = createTickMark(width, tickHeight, milestoneColor, tickHeightDiff);
                orderStatusProgressBar.addView(tickMark);
            }
        }

    }

    private View createSegmentView(int height, @ColorInt int segmentColor, int topMargin) {
        View section = new View(getContext());
        // Zero width with weight 1 lets every segment take an equal share of the space left after
        // the fixed-size ticks.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, height, 1);
        layoutParams.topMargin = topMargin;
        layoutParams.bottomMargin = topMargin;
        section.setLayoutParams(layoutParams);
        section.setBackgroundColor(segmentColor);
        return section;
    }

    private View createTickMark(int width, int height, @ColorInt int tickColor, int verticalMargin) {
        View tickMark = new View(getContext());
        // Fixed size and no weight, so ticks keep their width however many segments there are.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, height);
        layoutParams.topMargin = verticalMargin;
        layoutParams.bottomMargin = verticalMargin;
        tickMark.setLayoutParams(layoutParams);
        tickMark.setBackgroundColor(tickColor);

        return tickMark;
    }
}
