/*
 * Renders a tappable full-width row from a DrillInV2Model, with optional HTML text, an optional
 * image, a fixed chevron, a background colour, a height and a horizontal text alignment.
 * onFinishInflate looks up the three child views by id and registers this view as its own click
 * listener. bindView must then be called to store the model and section context and apply them. A
 * tap reads the stored model, so it reports an interaction only after bindView has run and only
 * when the model carries a non-empty protocol URI.
 */
package com.dortatia.android.sections.view;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import com.dortatia.android.R;
import com.dortatia.android.sections.SectionsHelper;
import com.dortatia.android.sections.model.SectionModel;
import com.dortatia.android.sections.model.panel.fullwidth.DrillInV2Model;
import com.dortatia.android.util.AnalyticsHelper;
import com.dortatia.android.util.ColorHelper;
import com.dortatia.android.util.DisplayUtil;
import com.dortatia.android.util.ErrorHelper;
import com.dortatia.android.util.HandledException;
import com.dortatia.android.util.ImageLoaderHelper;

import java.util.HashMap;
import java.util.Map;

import org.sufficientlysecure.htmltextview.HtmlTextView;

public class DrillInV2View extends ConstraintLayout implements View.OnClickListener {

    /**
     * Height in points used when the model's heightPt is zero; it goes through the same
     * point-to-pixel conversion as a configured height.
     */
    private static final int DEFAULT_HEIGHT = 64;
    private HtmlTextView textView;
    private ImageView imageView;
    private HtmlTextView chevronTextView;
    private DrillInV2Model drillInV2Model;
    private SectionsHelper.SectionContext sectionContext;

    public DrillInV2View(Context context) {
        super(context);
    }

    public DrillInV2View(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DrillInV2View(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Child lookups happen here because the inflated children exist only once inflation finishes;
     * bindView relies on these fields being non-null.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        try {

            imageView = findViewById(R.id.drill_image);
            textView = findViewById(R.id.drill_text);
            chevronTextView = findViewById(R.id.drill_chevron);

            setOnClickListener(this);

        } catch (HandledException hv) {
            //  Nothing
        } catch (Throwable t) {
            ErrorHelper.log(t);
        }
    }

    /**
     * Builds a new tag map, so the model's analytics tags are copied into it rather than passed on
     * directly. It then reports a CLICK with the parsed URI and the model's container and tile
     * positions. Any failure is caught and logged instead of crashing, including a click that
     * arrives before bindView has stored a model.
     */
    @Override
    public void onClick(View v) {
        try {
            if (!TextUtils.isEmpty(drillInV2Model.protocolUri)) {
                Uri uri = Uri.parse(drillInV2Model.protocolUri);

                Map<String, Object> tags = new HashMap<>();
                SectionModel.SectionAnalyticsContainer analyticsContainer = drillInV2Model.analytics;
                // Either the container or its tag map may be absent; in both cases the interaction
                // is still reported, with an empty tag map.
                if (analyticsContainer != null && analyticsContainer.tags != null) {
                    tags.putAll(analyticsContainer.tags);
                }
                AnalyticsHelper.performInteraction(sectionContext,
                        AnalyticsHelper.DLRAction.CLICK,
                        uri,
                        tags,
                        null,
                        drillInV2Model.getContainerPosition(),
                        drillInV2Model.getTilePosition()
                );
            }
        } catch (HandledException hv) {
            //  Nothing
        } catch (Throwable t) {
            ErrorHelper.log(t);
        }
    }

    /**
     * Text, image and background are set on every call, and empty values hide the view or reset
     * the colour to transparent, so rebinding with a different model leaves none of these from the
     * earlier one.
     */
    public void bindView(final DrillInV2Model drillInV2Model, final SectionsHelper.SectionContext sectionContext) {

        this.drillInV2Model = drillInV2Model;
        this.sectionContext = sectionContext;

        sectionContext.applyCustomMargins(this);

        // The chevron comes from a string resource on every bind, independent of the model.
        chevronTextView.setHtmlFromString(getResources().getString(R.string.cart_right_arrow));

        if (!TextUtils.isEmpty(drillInV2Model.textSpan)) {
            textView.setHtmlFromString(drillInV2Model.textSpan);
            textView.setVisibility(VISIBLE);
        } else {
            textView.setVisibility(GONE);
        }

        if (!TextUtils.isEmpty(drillInV2Model.imageUrl)) {
            ImageLoaderHelper.loadImageFromUrl(imageView, drillInV2Model.imageUrl);
            imageView.setVisibility(VISIBLE);
        } else {
            imageView.setVisibility(GONE);
        }

        // Colour strings go through ColorHelper; an empty string gives a transparent background
        // rather than keeping whatever colour a previous bind set.
        if (!TextUtils.isEmpty(drillInV2Model.backgroundColor)) {
            setBackgroundColor(ColorHelper.parseColor(drillInV2Model.backgroundColor));
        } else {
            setBackgroundColor(Color.TRANSPARENT);
        }

        ViewGroup.LayoutParams p = getLayoutParams();

        //	Fall back to the default height of 64 when heightPt is not set
        if (drillInV2Model.heightPt != 0) {
            p.height = DisplayUtil.convertPtToPx(drillInV2Model.heightPt);
            setLayoutParams(p);
        } else {
            p.height = DisplayUtil.convertPtToPx(DEFAULT_HEIGHT);
        }

        // Cloning copies this layout's current constraints, so only the text's horizontal bias
        // changes when the set is applied back.
        ConstraintSet set = new ConstraintSet();
        set.clone(this);

        if (drillInV2Model.alignment != null) {

            set.setHorizontalBias(R.id.drill_text, 0f);

            // Bias places the text within its horizontal constraints: CENTER gives 0.5 and RIGHT
            // gives 1. Any other alignment value, like a null alignment, gives 0, which is the
            // start edge.
            switch (drillInV2Model.alignment) {

                case CENTER:
                    set.setHorizontalBias(R.id.drill_text, .5f);
                    break;
                case RIGHT:
                    set.setHorizontalBias(R.id.drill_text, 1f);
                    break;
                default:
                    set.setHorizontalBias(R.id.drill_text, 0f);
                    break;

            }

        } else {
            set.setHorizontalBias(R.id.drill_text, 0f);
        }

        // Applying the set is what makes the bias change take effect; without it the cloned
        // constraints are simply discarded.
        set.applyTo(this);

    }
}
