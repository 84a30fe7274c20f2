/*
 * Describes a checkout submit button row that is built in code from a nullable title and a
 * non-null tag, and it carries no @Section key. ViewCreator inflates
 * section_checkout_submit_button and wraps the view in CheckoutSubmitButtonViewHolder.
 * bindViewHolder then casts the holder and passes the model to CheckoutSubmitButtonView.bindData
 * through SafetyHelper.tryCatch. The view type is always CHECKOUT_SUBMIT_BUTTON, and no analytics
 * are attached.
 */
package com.dortatia.android.sections.model.panel.fullwidth;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.dortatia.android.R;
import com.dortatia.android.sections.BindHelper;
import com.dortatia.android.sections.SectionsViewHolder;
import com.dortatia.android.sections.view.CheckoutSubmitButtonView;
import com.dortatia.android.util.SafetyHelper;
import com.dortatia.android.util.analytics.AnalyticsType;

/**
 * CheckoutSubmitButtonModel describes a button that can be used in a recyclerView. Holds item information,
 * as well as the tag of which tile the section belongs to.
 *
 */
public class CheckoutSubmitButtonModel extends FullWidthModel {

    @Nullable
    public String titleSpan;

    @NonNull
    public String tag;

    public CheckoutSubmitButtonModel(@Nullable String titleSpan, @NonNull String tag) {
        this.titleSpan = titleSpan;
        this.tag = tag;
    }

    @Override
    public BindHelper.BindableType getItemViewTypeForPosition(int position) {
        return BindHelper.BindableType.CHECKOUT_SUBMIT_BUTTON;
    }

    @NonNull
    @Override
    protected AnalyticsType initAnalyticsType() {
        return AnalyticsType.None.INSTANCE;
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CheckoutSubmitButtonViewHolder checkoutSubmitButtonViewHolder = (CheckoutSubmitButtonViewHolder) holder;
        checkoutSubmitButtonViewHolder.bindView(this);
    }

    public static class CheckoutSubmitButtonViewHolder extends SectionsViewHolder {
        private final CheckoutSubmitButtonView view;

        public CheckoutSubmitButtonViewHolder(View itemView) {
            super(itemView);
            // The root of the inflated layout must be a CheckoutSubmitButtonView, or construction
            // throws ClassCastException.
            this.view = (CheckoutSubmitButtonView) itemView;
        }

        public void bindView(final CheckoutSubmitButtonModel model) {
            // The bind is wrapped in SafetyHelper.tryCatch rather than in the explicit try/catch
            // blocks that the other holders here use.
            SafetyHelper.tryCatch(() -> view.bindData(model));
        }
    }

    public static class ViewCreator implements BindHelper.ViewCreator {

        @NonNull
        @Override
        public RecyclerView.ViewHolder createViewHolder(LayoutInflater inflater, ViewGroup parent) {
            // attachToRoot is false because RecyclerView attaches item views itself. Passing the
            // parent still gives the view its layout params.
            View view = inflater.inflate(R.layout.section_checkout_submit_button, parent, false);
            return new CheckoutSubmitButtonViewHolder(view);
        }
    }
}
