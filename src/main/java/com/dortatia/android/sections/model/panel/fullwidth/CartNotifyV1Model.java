/*
 * Holds the title, subtitle, selected and unselected button texts, band color and Notify data for
 * a cart notify row, and hands the whole model to CartNotifyV1View through CartNotifyV1ViewHolder.
 */
package com.dortatia.android.sections.model.panel.fullwidth;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.annotation.Section;
import com.dortatia.android.sections.BindHelper;
import com.dortatia.android.sections.SectionsViewHolder;
import com.dortatia.android.sections.util.Notify;
import com.dortatia.android.sections.view.CartNotifyV1View;
import com.dortatia.android.util.analytics.AnalyticsType;

@Section(sectionKey = "cart_notify_v1")
public class CartNotifyV1Model extends FullWidthModel {
    public String titleSpan;
    public String subtitleSpan;
    public String selectedButtonSpan;
    public String unselectedButtonSpan;
    public String bandColor;
    public Notify notify;
    /**
     * An int here, unlike the String productId on the other cart sections.
     */
    public int productId;

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((CartNotifyV1ViewHolder)holder).bindView(this);
    }

    @Override
    public BindHelper.BindableType getItemViewTypeForPosition(int position) {
        // The type is NOTIFY_V1; the holder paired with it must be a CartNotifyV1ViewHolder, or
        // bindViewHolder's cast fails.
        return BindHelper.BindableType.NOTIFY_V1;
    }

    @NonNull
    @Override
    protected AnalyticsType initAnalyticsType() {
        return AnalyticsType.None.INSTANCE;
    }

    public static class CartNotifyV1ViewHolder extends SectionsViewHolder {
        private CartNotifyV1View cartNotifyV1View;

        public CartNotifyV1ViewHolder(View itemView) {
            super(itemView);
            // The view passed in must be a CartNotifyV1View; any other view fails this cast.
            cartNotifyV1View = (CartNotifyV1View) itemView;
        }

        public void bindView(CartNotifyV1Model cartNotifyV1sectionModel) {
            cartNotifyV1View.bindView(cartNotifyV1sectionModel);
        }
    }
}
