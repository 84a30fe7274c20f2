/*
 * Holds the text spans, detail URI, image URL and colour fields of a messaging section. Its holder
 * treats its root view as a MessagingV1View and passes the whole model to it for binding. No
 * analytics type is reported, and every position maps to MESSAGING_V1.
 */
package com.dortatia.android.sections.model.panel.fullwidth;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.annotation.Section;
import com.dortatia.android.sections.BindHelper;
import com.dortatia.android.sections.SectionsViewHolder;
import com.dortatia.android.sections.view.MessagingV1View;
import com.dortatia.android.util.analytics.AnalyticsType;

@Section(sectionKey = "messaging_v1")
public class MessagingV1Model extends FullWidthModel {

    public String titleSpan;
    public String detailsSpan;
    public String detailsUri;
    public String imageUrl;
    public String backgroundColor;
    public String bandColor;
    public String borderColor;

    @Override
    protected @NonNull
    AnalyticsType initAnalyticsType() {
        return AnalyticsType.None.INSTANCE;
    }

    public static class MessagingV1ViewHolder extends SectionsViewHolder {
        private MessagingV1View messagingV1View;

        public MessagingV1ViewHolder(View v) {
            super(v);
            // The holder's root view must itself be a MessagingV1View, or this cast throws
            // ClassCastException.
            messagingV1View = (MessagingV1View) v;
        }

        public void bindView(MessagingV1Model model){
            messagingV1View.bindView(model);
        }
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Any holder other than MessagingV1ViewHolder throws ClassCastException here.
        MessagingV1ViewHolder viewHolder = (MessagingV1ViewHolder)holder;
        viewHolder.bindView(this);
    }


    @Override
    public BindHelper.BindableType getItemViewTypeForPosition(int position) {
        return BindHelper.BindableType.MESSAGING_V1;
    }
}
