/*
 * Base RecyclerView row for sections, able to hide or show its view and to wrap the section
 * context so that interactions sent without a position report this row's adapter position.
 */
package com.dortatia.android.sections;

import android.net.Uri;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.VisibleForTesting;
import androidx.recyclerview.widget.RecyclerView;

public abstract class SectionsViewHolder extends RecyclerView.ViewHolder {
    private View itemView;

    public SectionsViewHolder(View itemView) {
        super(itemView);
        this.itemView = itemView;
    }

    @NonNull
    public SectionsHelper.SectionContext getSectionContext(SectionsHelper.SectionContext proxiedContext) {
        // Interactions sent with SectionsHelper.NO_POSITION get this holder's current adapter
        // position instead, while any other position passes through unchanged.
        return new SectionsHelper.SectionContextProxy(proxiedContext) {
            @Override public void onFragmentInteraction(Uri uri, int position) {
                super.onFragmentInteraction(uri, position == SectionsHelper.NO_POSITION ? getAdapterPosition() : position);
            }
        };
    }

    public void setSelected(boolean selected) {
    }

    public void hide() {
        // GONE also removes the row's layout space, unlike INVISIBLE.
        itemView.setVisibility(View.GONE);
    }

    public void show() {
        itemView.setVisibility(View.VISIBLE);
    }

    @VisibleForTesting
    public View getItemView() {
        return itemView;
    }
}
