package com.dortatia.android.view;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * This is the interface/ contract for all the horizontal adapters
 *
 * @param <VH> ViewHolder class
 * @param <T>  Model class to display
 */
public abstract class AbstractHorizontalAdapter<VH extends RecyclerView.ViewHolder, T> extends RecyclerView.Adapter<VH> {

    /**
     * update List Items
     *
     * @param items Items to update
     */
    abstract public void updateItems(List<T> items);
}
