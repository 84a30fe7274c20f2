/*
 * FrameLayout that renders the order filter tile and opens the filter bottom sheet when tapped.
 * onFinishInflate finds the title and the inner ConstraintLayout, so setData has to run after
 * inflation, as the view holder does. setData then applies the background color, the title HTML, a
 * rounded bordered card drawable and the click handler. A tap builds an OrderFilterBottomSheetView
 * from the model and its filter modal, shows it through the main activity's fragment manager, and
 * logs a click with the model's protocol URI.
 */
package com.dortatia.android.orders.main;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.google.android.material.shape.CornerFamily;
import com.google.android.material.shape.MaterialShapeDrawable;
import com.google.android.material.shape.ShapeAppearanceModel;
import com.dortatia.android.R;
import com.dortatia.android.sections.BindHelper;
import com.dortatia.android.sections.view.OrderFilterBottomSheetView;
import com.dortatia.android.util.ActivityHelper;
import com.dortatia.android.util.AnalyticsHelper;
import com.dortatia.android.util.ColorHelper;
import com.dortatia.android.util.DisplayUtil;
import com.dortatia.android.util.SafetyHelper;

import org.sufficientlysecure.htmltextview.HtmlTextView;

public class OrderFilterV1View extends FrameLayout {

    /**
     * Both values are in dp and converted to pixels by DisplayUtil.convertDpToPx each time the
     * drawable is built.
     */
    private static final int CORNER_RADIUS_DP = 5;
    private static final int BORDER_WIDTH_DP = 1;

    HtmlTextView title;
    ConstraintLayout constraintLayout;
    OrderFilterV1Model model;

    public OrderFilterV1View(@NonNull final Context context) {
        super(context);
    }

    public OrderFilterV1View(@NonNull final Context context, @Nullable final AttributeSet attrs) {
        super(context, attrs);
    }

    public OrderFilterV1View(@NonNull final Context context, @Nullable final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();

        SafetyHelper.tryCatch(() -> {
            title = findViewById(R.id.order_filter_title);
            constraintLayout = findViewById(R.id.order_filter_constraint_layout);
        });
    }

    public void setData(final OrderFilterV1Model model) {
        this.model = model;

        // A null or empty color falls back to the smart_white resource; any other value goes
        // through ColorHelper.parseColor.
        if (!TextUtils.isEmpty(model.backgroundColor)) {
            setBackgroundColor(ColorHelper.parseColor(model.backgroundColor));
        } else {
            setBackgroundColor(getResources().getColor(R.color.smart_white));
        }

        title.setHtmlFromString(model.titleSpan);
        // The outer view takes the flat background color while the inner layout takes the rounded
        // card, so the card shows against the page color.
        constraintLayout.setBackground(getBackgroundDrawable());

        // Setting a new listener on each bind replaces the old one, so a recycled view opens the
        // sheet for the model it was last bound to.
        setOnClickListener(v -> SafetyHelper.tryCatch(() -> {
            OrderFilterBottomSheetView orderFilterBottomSheetView =
                    new OrderFilterBottomSheetView(model, model.filterModal);
            // Needs ActivityHelper.I to return a main activity at tap time; the sheet is shown
            // with a null tag.
            orderFilterBottomSheetView.show(ActivityHelper.I.getMainActivity().getMainFragmentManager(), null);

            AnalyticsHelper.logHandledUserActionNoPosition(model, AnalyticsHelper.DLRAction.CLICK, Uri.parse(model.protocolUri), null, null);

        }));
        // Custom margins take precedence; the default right margin from BindHelper is applied only
        // when applyCustomMargins returns false.
        if (!model.applyCustomMargins(this)) {
            BindHelper.setRightMargin(this, model);
        }
    }

    /**
     * Builds a new drawable on every call: all corners rounded by CORNER_RADIUS_DP, filled with
     * almost_white, with a BORDER_WIDTH_DP stroke in light_gray.
     */
    public Drawable getBackgroundDrawable() {
        final ShapeAppearanceModel shapeAppearanceModel = new ShapeAppearanceModel().toBuilder()
                .setAllCorners(CornerFamily.ROUNDED, DisplayUtil.convertDpToPx(CORNER_RADIUS_DP))
                .build();

        final MaterialShapeDrawable shapeDrawable = new MaterialShapeDrawable(shapeAppearanceModel);
        shapeDrawable.setFillColor(ColorStateList.valueOf(getResources().getColor(R.color.almost_white)));
        shapeDrawable.setStroke(DisplayUtil.convertDpToPx(BORDER_WIDTH_DP), ContextCompat.getColorStateList(getContext(), R.color.light_gray));

        return shapeDrawable;
    }
}
