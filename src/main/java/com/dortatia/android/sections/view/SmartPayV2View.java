/*
 * A rounded card that shows a payment plan: an HTML title and subtitle, an optional details link,
 * and a row of colored circles with one circle per payment, ordered as completed, then missed,
 * then remaining. onFinishInflate caches the child views, and setData needs them to be in place.
 * setData stores the model, applies margins, fills the text, rebuilds the background and then
 * calls configureDetailsButton and layoutGraphic. Both of those read the stored model field, so
 * the model must be set before either is called on its own.
 */
package com.dortatia.android.sections.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.shape.CornerFamily;
import com.google.android.material.shape.MaterialShapeDrawable;
import com.google.android.material.shape.ShapeAppearanceModel;
import com.dortatia.android.R;
import com.dortatia.android.sections.BindHelper;
import com.dortatia.android.sections.SectionsHelper;
import com.dortatia.android.sections.model.panel.fullwidth.SmartPayV2Model;
import com.dortatia.android.util.ColorHelper;
import com.dortatia.android.util.DisplayUtil;
import com.dortatia.android.util.SafetyHelper;

import org.sufficientlysecure.htmltextview.HtmlTextView;

public class SmartPayV2View extends ConstraintLayout {

    private HtmlTextView smartPayTitleView;
    private HtmlTextView smartPaySubtitleView;
    private LinearLayout smartPayGraphicView;
    private HtmlTextView smartPayViewDetailsButton;
    /**
     * Holds the model from the latest setData call; the details click listener reads it again at
     * click time, so a later bind changes where that click goes.
     */
    private SmartPayV2Model smartPayV2Model;

    /**
     * Used as density-independent pixels and converted to pixels when the background is built.
     */
    private static final int CORNER_RADIUS_DP = 2;

    public SmartPayV2View(Context context) {
        super(context);
    }

    public SmartPayV2View(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SmartPayV2View(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // The four views are looked up only once here, and setData and its helpers use them
        // without null checks, so the inflated layout must contain each of these ids.
        SafetyHelper.tryCatch(() -> {
            smartPayTitleView = findViewById(R.id.section_smart_pay_title);
            smartPaySubtitleView = findViewById(R.id.section_smart_pay_subtitle);
            smartPayGraphicView = findViewById(R.id.section_smart_pay_graphic);
            smartPayViewDetailsButton = findViewById(R.id.section_smart_pay_view_details);
        });
    }

    public void setData(SmartPayV2Model smartPayV2Model, SectionsHelper.SectionContext sectionContext) {
        this.smartPayV2Model = smartPayV2Model;

        // The default left/right margin and the parent padding undo run only when the section
        // context reports that it did not apply custom margins.
        if (!sectionContext.applyCustomMargins(this)) {
            BindHelper.setLeftRightMargin(this, sectionContext);
            BindHelper.undoParentLeftPadding(this, sectionContext);
        }

        smartPayTitleView.setHtmlFromString(this.smartPayV2Model.titleSpan);
        smartPaySubtitleView.setHtmlFromString(this.smartPayV2Model.subtitleSpan);
        // A new rounded drawable is built on every bind, so the card follows the color of the
        // latest model.
        this.setBackground(getBackgroundDrawable(this.smartPayV2Model.backgroundColor));
        configureDetailsButton();
        layoutGraphic();
    }

    public void configureDetailsButton() {
        // With no detailsButton the view is made INVISIBLE rather than GONE, so it still takes up
        // its space in the layout.
        if (smartPayV2Model.detailsButton != null) {
            smartPayViewDetailsButton.setVisibility(VISIBLE);
            smartPayViewDetailsButton.setHtmlFromString(smartPayV2Model.detailsButton.textSpan);
            // On click, the button's protocolUri is parsed into a Uri and handed to the section
            // context with NO_POSITION.
            smartPayViewDetailsButton.setOnClickListener(
                    view -> SafetyHelper.tryCatch(() ->
                            smartPayV2Model.getSectionContext().onFragmentInteraction(Uri.parse(smartPayV2Model.detailsButton.protocolUri), SectionsHelper.NO_POSITION)));
        } else {
            smartPayViewDetailsButton.setVisibility(INVISIBLE);
        }
    }

    public void layoutGraphic() {
        // Clearing first keeps a rebind from adding to the old circles; for example, 3 completed,
        // 1 missed and 2 remaining payments give 6 circles in that order.
        smartPayGraphicView.removeAllViews();
        addDrawable(R.drawable.circle_completed_payment, smartPayV2Model.completedColor, smartPayV2Model.completedPayments);
        addDrawable(R.drawable.circle_missed_payment, smartPayV2Model.missedColor, smartPayV2Model.missedPayments);
        addDrawable(R.drawable.circle_remaining_payment, smartPayV2Model.remainingColor, smartPayV2Model.remainingPayments);
        smartPayGraphicView.requestLayout();
        smartPayGraphicView.refreshDrawableState();
    }

    /**
     * A count of zero or less adds nothing because the loop never runs; each circle is colored
     * with SRC_IN so the drawable's shape is kept and its pixels take the parsed color.
     */
    public void addDrawable(int resId, String color, int count) {
        for (int i = 0; i < count; i++) {
            ImageView imageView = new ImageView(this.getContext());
            Drawable circle = getResources().getDrawable(resId);
            circle.setColorFilter(ColorHelper.parseColor(color), PorterDuff.Mode.SRC_IN);
            imageView.setImageDrawable(circle);
            LinearLayout layout = new LinearLayout(this.getContext());
            // Padding is in raw pixels, so neighbouring circles are 10 px apart whatever the
            // screen density.
            layout.setPadding(5, 0, 5, 0);
            layout.addView(imageView);
            smartPayGraphicView.addView(layout);
        }
    }

    /**
     * Every corner is rounded with a 2 dp radius that is converted to pixels for the current
     * display.
     */
    private Drawable getBackgroundDrawable(String backgroundColor) {
        ShapeAppearanceModel shapeAppearanceModel = new ShapeAppearanceModel().toBuilder()
                .setAllCorners(CornerFamily.ROUNDED, DisplayUtil.convertDpToPx(CORNER_RADIUS_DP))
                .build();

        MaterialShapeDrawable materialShapeDrawable = new MaterialShapeDrawable(shapeAppearanceModel);
        // A single-color ColorStateList gives the card the same fill in every view state.
        materialShapeDrawable.setFillColor(ColorStateList.valueOf(ColorHelper.parseColor(backgroundColor)));

        return materialShapeDrawable;
    }

}
