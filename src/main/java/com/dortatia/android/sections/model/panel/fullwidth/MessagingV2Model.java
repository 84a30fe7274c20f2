/*
 * Adds a description span to the messaging model and binds through MessagingV2View instead. It
 * inherits the V1 fields and the None analytics type, but overrides the view type and binding so
 * V2 sections never use the V1 holder.
 */
package com.dortatia.android.sections.model.panel.fullwidth;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.annotation.Section;
import com.dortatia.android.sections.BindHelper;
import com.dortatia.android.sections.SectionsViewHolder;
import com.dortatia.android.sections.view.MessagingV2View;

@Section(sectionKey = "messaging_v2")
public class MessagingV2Model extends MessagingV1Model {

    public String descriptionSpan;

    public static class MessagingV2ViewHolder extends SectionsViewHolder {
        private MessagingV2View messagingV2View;

        public MessagingV2ViewHolder(View v) {
            super(v);
            // The root view must be a MessagingV2View for this cast to succeed.
            messagingV2View = (MessagingV2View) v;
        }

        public void bindView(MessagingV2Model model){
            messagingV2View.bindView(model);
        }
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MessagingV2ViewHolder viewHolder = (MessagingV2ViewHolder)holder;
        viewHolder.bindView(this);
    }


    @Override
    public BindHelper.BindableType getItemViewTypeForPosition(int position) {
        return BindHelper.BindableType.MESSAGING_V2;
    }
}
