/*
 * Models the deal_dash_v1 tile, whose overlay text fields are read under the JSON names given by
 * Gson's SerializedName annotations. The overlay's alignment chooses between two view types:
 * DEAL_DASH_V1_RIGHT for exactly "right" and DEAL_DASH_V1_LEFT otherwise. Analytics are keyed to
 * the button's protocolUri. Binding stores the holder's adapter position and hands the model and
 * its section context to DealDashV1View, catching whatever the view throws.
 */
package com.dortatia.android.sections.model.panel.cell;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.annotation.Section;
import com.google.gson.annotations.SerializedName;
import com.dortatia.android.sections.BindHelper;
import com.dortatia.android.sections.SectionsViewHolder;
import com.dortatia.android.sections.util.Button;
import com.dortatia.android.sections.view.DealDashV1View;
import com.dortatia.android.util.ErrorHelper;
import com.dortatia.android.util.HandledException;
import com.dortatia.android.util.analytics.AnalyticsType;

@SuppressWarnings("ALL")
@Section(sectionKey = "deal_dash_v1")
public class DealDashV1Model extends CellModel {
    @NonNull
    public Button         button;
    public String         imageAltText;
    public String         imageUrl;
    public String         iconUrl;
    public String         backgroundColor;
    public String         titleSpan;
    public String         timerSpan;
    public String         titleSpanSmall;
    public ImageOverlayContent imageOverlayContent;

    @NonNull
    @Override
    public BindHelper.BindableType getItemViewTypeForPosition(final int position) {
        // Any alignment other than the exact lowercase "right", including null or empty, selects
        // the left layout.
        return isRightAligned() ? BindHelper.BindableType.DEAL_DASH_V1_RIGHT : BindHelper.BindableType.DEAL_DASH_V1_LEFT;
    }

    @NonNull
    @Override
    protected AnalyticsType initAnalyticsType() {
        // button must be populated before this runs, since a null button throws
        // NullPointerException here.
        return new AnalyticsType.Tile(button.protocolUri);
    }

    @Override
    public void bindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        final DealDashV1ViewHolder mDealDashV1Holder = (DealDashV1ViewHolder) holder;
        contentPosition = mDealDashV1Holder.getAdapterPosition();
        mDealDashV1Holder.bindView(this);
    }

    public boolean getIsText1Strikethrough() {
        // The flag is stored as an int, and only the value 1 counts as strikethrough.
        // imageOverlayContent must be non-null, here and in isRightAligned.
        return imageOverlayContent.isText1Strikethrough == 1;
    }

    private boolean isRightAligned() {
        // TextUtils.isEmpty also catches a null alignment before equals is called on it.
        return !TextUtils.isEmpty(imageOverlayContent.alignment) && imageOverlayContent.alignment.equals("right");
    }

    public static class ImageOverlayContent {
        @SerializedName("text_1")
        public String text1;
        @SerializedName("text_2")
        public String text2;
        @SerializedName("text_3")
        public String text3;
        @SerializedName("text_4")
        public String text4;
        @SerializedName("is_text_1_strikethrough")
        public int isText1Strikethrough;
        public String alignment;
    }

    public static class DealDashV1ViewHolder extends SectionsViewHolder {
        DealDashV1View mRootView;

        public DealDashV1ViewHolder(final View view) {
            super(view);
            mRootView = (DealDashV1View) view;
        }

        public void bindView(@NonNull final DealDashV1Model object) {
            // A HandledException is swallowed without logging. Any other Throwable, errors
            // included, is passed to ErrorHelper.log, so a failing setData never propagates out of
            // bindView.
            try {
                mRootView.setData(object, getSectionContext(object));
            } catch (HandledException e) {
                // Do nothing, already handled.
            } catch (Throwable e) {
                ErrorHelper.log(e);
            }
        }
    }
}
