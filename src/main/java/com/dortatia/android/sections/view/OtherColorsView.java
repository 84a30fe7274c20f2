/*
 * Shows a titled, horizontally scrolling strip of product tiles, built on the similar-products
 * layout and adapter. onFinishInflate inflates that layout into this frame and attaches an empty
 * adapter to the RecyclerView. bindData then stores the model and section context, numbers the
 * tiles, reloads the adapter and adjusts the padding. Tile clicks arrive through the adapter
 * listener, and title clicks arrive through View.OnClickListener. Both paths call
 * AnalyticsHelper.performInteraction with the stored section context, so bindData must run before
 * any click is handled.
 */
package com.dortatia.android.sections.view;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dortatia.android.R;
import com.dortatia.android.network.dto.SimilarProducts;
import com.dortatia.android.sections.BindHelper;
import com.dortatia.android.sections.SectionsHelper;
import com.dortatia.android.sections.model.panel.fullwidth.OtherColorsV1Model;
import com.dortatia.android.util.AnalyticsHelper;
import com.dortatia.android.util.ColorHelper;
import com.dortatia.android.util.ErrorHelper;
import com.dortatia.android.util.HandledException;
import com.dortatia.android.view.SimilarProductsAdapter;

import java.util.ArrayList;
import java.util.Map;

import org.sufficientlysecure.htmltextview.HtmlTextView;

public class OtherColorsView extends FrameLayout implements SimilarProductsAdapter.SimilarProductsClickListener, View.OnClickListener {

    private static final String TAG = OtherColorsView.class.getSimpleName();
    private HtmlTextView titleSpan;
    /**
     * This field and mSectionContext are set by bindData and read by both click handlers. They are
     * null until the first bind.
     */
    private OtherColorsV1Model mOtherColors;
    private SectionsHelper.SectionContext mSectionContext;
    private SimilarProductsAdapter similarProductsAdapter;
    private RecyclerView sectionRecycler;

    public OtherColorsView(Context context) {
        super(context);
    }

    public OtherColorsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public OtherColorsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        try {
            LayoutInflater inflater = LayoutInflater.from(getContext());
            // attachToRoot is true, so the inflated layout becomes a child of this frame and the
            // findViewById calls below can find its views.
            inflater.inflate(R.layout.product_details_similar_items_section, this, true);
            View section = findViewById(R.id.similar_products_section);
            section.setVisibility(View.VISIBLE);

            // The adapter starts with an empty list so the RecyclerView has an adapter before any
            // data arrives. bindData fills it later through reloadData.
            similarProductsAdapter = new SimilarProductsAdapter(getContext(), new ArrayList<>(0), this);
            sectionRecycler = findViewById(R.id.similar_products_list);
            sectionRecycler.setAdapter(similarProductsAdapter);
            sectionRecycler.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
            titleSpan = findViewById(R.id.similar_products_label);
        } catch (HandledException e) {
            // Do nothing
        } catch (Throwable th) {
            ErrorHelper.log(th);
        }
    }

    public void bindData(final OtherColorsV1Model otherColorsV1Model, SectionsHelper.SectionContext sectionContext) {
        try {
            mOtherColors = otherColorsV1Model;
            mSectionContext = sectionContext;
            titleSpan.setHtmlFromString(mOtherColors.titleSpan);

            // One background colour goes to the title, the frame and the list so they read as a
            // single band. It falls back to the smart_white resource when the model's colour
            // cannot be used.
            titleSpan.setBackgroundColor(ColorHelper.parseColor(mOtherColors.backgroundColor, getResources().getColor(R.color.smart_white)));
            setBackgroundColor(ColorHelper.parseColor(mOtherColors.backgroundColor, getResources().getColor(R.color.smart_white)));
            sectionRecycler.setBackgroundColor(ColorHelper.parseColor(mOtherColors.backgroundColor, getResources().getColor(R.color.smart_white)));

            // The title is clickable only when the model has a protocol URI. Passing null clears a
            // listener left over from an earlier bind of a reused view.
            titleSpan.setOnClickListener(TextUtils.isEmpty(otherColorsV1Model.protocolUri) ? null : this);


            // Tile positions start at 1. For three items they become 1, 2 and 3, and each item
            // also gets the model's container position for analytics. A null items list throws
            // inside this loop, and the Throwable catch below logs it.
            int position = 1;
            for (SimilarProducts.SimilarProduct product : otherColorsV1Model.items) {
                product.tilePosition = position;
                product.containerPosition = otherColorsV1Model.getContainerPosition();
                position++;
            }

            similarProductsAdapter.reloadData(otherColorsV1Model.items);

            // The parent's left padding is undone for the whole frame. The padding is then put
            // back on the list and the title only, which lets the tile strip scroll to the screen
            // edge.
            BindHelper.undoParentLeftPadding(this, mSectionContext);

            BindHelper.setLeftPadding(sectionRecycler, mSectionContext, true);
            BindHelper.setLeftPadding(titleSpan, mSectionContext, true);

        } catch (HandledException e) {
            // Do nothing
        } catch (Throwable th) {
            ErrorHelper.log(th);
        }
    }

    @Override
    public void onClick(SimilarProducts.SimilarProduct similarProduct, int absolutePosition) {
        try {
            // addSourceTag puts the "source" key into the map it receives and returns that same
            // map.
            Map<String, Object> analyticsData = addSourceTag(mSectionContext.getAnalyticsTags(), similarProduct.source);

            // The tile's container position, its 1-based tile position and the adapter-reported
            // absolute position are passed together. This lets the click be located both within
            // the strip and on the page.
            AnalyticsHelper.performInteraction(mSectionContext,
                    AnalyticsHelper.DLRAction.CLICK,
                    Uri.parse(similarProduct.protocolUri),
                    analyticsData,
                    null,
                    similarProduct.containerPosition,
                    similarProduct.tilePosition,
                    absolutePosition);
        } catch (HandledException e) {
            // Do nothing
        } catch (Throwable th) {
            ErrorHelper.log(th);
        }
    }

    /**
     * A null source is recorded as the literal "unknown". Any existing "source" entry in the map
     * is overwritten.
     */
    private Map<String, Object> addSourceTag(@NonNull Map<String, Object> analyticsData, @Nullable String source) {
        if (source != null) {
            analyticsData.put("source", source);
        }else {
            analyticsData.put("source", "unknown");
        }
        return analyticsData;
    }

    @Override
    public void onClick(View view) {
        try {
            int viewId = view.getId();
            // Only the title view registers this listener, and only when a protocol URI exists, so
            // this branch parses a non-empty URI.
            if (viewId == R.id.similar_products_label) {
                Uri parsedUri = Uri.parse(mOtherColors.protocolUri);
                // A title click has no tile, so -1 goes in the container and tile position slots
                // and the model's contentPosition is passed last.
                AnalyticsHelper.performInteraction(mSectionContext,
                        AnalyticsHelper.DLRAction.CLICK,
                        parsedUri,
                        null,
                        null,
                        -1,
                        -1,
                        mOtherColors.contentPosition);
            }
        } catch (HandledException e) {
            // Do nothing
        } catch (Throwable th) {
            ErrorHelper.log(th);
        }
    }
}
