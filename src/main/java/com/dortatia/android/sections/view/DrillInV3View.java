/*
 * Renders a tappable full-width row from a DrillInV3Model: an HTML title, a right-hand HTML span
 * that falls back to the arrow string resource, a background colour and an optional masked image.
 * onFinishInflate finds the children and registers the click listener. bindView stores the model
 * and context and fills the views. A click turns the model's protocol URI and analytics tags into
 * a CLICK interaction. All three steps run inside SafetyHelper.tryCatch.
 */
package com.dortatia.android.sections.view;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.dortatia.android.R;
import com.dortatia.android.sections.SectionsHelper;
import com.dortatia.android.sections.model.SectionModel;
import com.dortatia.android.sections.model.panel.fullwidth.DrillInV3Model;
import com.dortatia.android.sections.util.Image;
import com.dortatia.android.util.AnalyticsHelper;
import com.dortatia.android.util.ColorHelper;
import com.dortatia.android.util.ImageLoaderHelper;
import com.dortatia.android.util.SafetyHelper;

import java.util.HashMap;
import java.util.Map;

import org.sufficientlysecure.htmltextview.HtmlTextView;

public class DrillInV3View extends ConstraintLayout implements View.OnClickListener {
    private DrillInV3Model drillInV3Model;
    private SectionsHelper.SectionContext sectionContext;
    private ImageView imageView;
    private HtmlTextView titleView;
    private HtmlTextView rightSpanView;
    /**
     * A Group toggles the visibility of every view it references together, so hiding it removes
     * the whole image area from the layout.
     */
    private Group imageGroup;


    public DrillInV3View(Context context) {
        super(context);
    }

    public DrillInV3View(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DrillInV3View(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        // super.onFinishInflate is called inside the lambda, so it is covered by the same wrapper
        // as the child lookups.
        SafetyHelper.tryCatch( () -> {
            super.onFinishInflate();

            imageGroup = findViewById(R.id.drill_in_v3_image_group);
            imageView = findViewById(R.id.drill_in_v3_image);
            titleView = findViewById(R.id.drill_in_v3_title);
            rightSpanView = findViewById(R.id.drill_in_v3_right_span);

            setOnClickListener(this);
        });
    }

    @Override
    public void onClick(View v) {
        SafetyHelper.tryCatch( () -> {
            // With no URI nothing is reported. Analytics tags are copied into a new map, which
            // stays empty when either the container or its tag map is missing.
            if (!TextUtils.isEmpty(drillInV3Model.protocolUri)) {
                Uri uri = Uri.parse(drillInV3Model.protocolUri);

                Map<String, Object> tags = new HashMap<>();
                SectionModel.SectionAnalyticsContainer analyticsContainer = drillInV3Model.analytics;
                Map<String, Object> analyticsTags = analyticsContainer != null ? analyticsContainer.tags : null;

                if (analyticsTags != null) {
                    tags.putAll(analyticsTags);
                }

                AnalyticsHelper.performInteraction(sectionContext,
                        AnalyticsHelper.DLRAction.CLICK,
                        uri,
                        tags,
                        null,
                        drillInV3Model.getContainerPosition(),
                        drillInV3Model.getTilePosition()
                );
            }
        });
    }

    /**
     * Model and context are assigned outside the wrapped block, so both are set before any view is
     * touched.
     */
    public void bindView(final DrillInV3Model drillInV3Model, final SectionsHelper.SectionContext sectionContext) {
        this.drillInV3Model = drillInV3Model;
        this.sectionContext = sectionContext;

        SafetyHelper.tryCatch(() -> {
            // The background colour string goes straight to ColorHelper.parseColor with no empty
            // check and no fallback colour argument, unlike the text fields.
            setBackgroundColor(ColorHelper.parseColor(drillInV3Model.backgroundColor));
            titleView.setHtmlFromString(drillInV3Model.titleSpan);
            // An empty or null rightSpan shows the cart_right_arrow string instead, so the row
            // always has something on its right side.
            rightSpanView.setHtmlFromString(
                TextUtils.isEmpty(drillInV3Model.rightSpan) ? getResources().getString(R.string.cart_right_arrow) : drillInV3Model.rightSpan
            );

            // The image's URL, alt text and the model's mask type drive the load. A null image
            // hides the whole image group instead of leaving a previous image visible.
            Image image = drillInV3Model.image;
            if (image != null) {
                ImageLoaderHelper.loadImageFromUrl(imageView, image.url, image.altText, drillInV3Model.imageMaskType);
                imageGroup.setVisibility(VISIBLE);
            }
            else {
                imageGroup.setVisibility(GONE);
            }
        });

    }

}
