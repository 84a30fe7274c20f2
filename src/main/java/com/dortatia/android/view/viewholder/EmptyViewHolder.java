/*
 * Holds a view with no binding logic, for rows that need no data.
 */
package com.dortatia.android.view.viewholder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class EmptyViewHolder extends RecyclerView.ViewHolder {
    public EmptyViewHolder(View v) {
        super(v);
    }
}
