/*
 * RecyclerView adapter that shows similar products. It inflates the item layout, gives each
 * product image a border drawable, and passes the click listener to SimilarProductsViewHolder,
 * which binds the product at each position. reloadData swaps in a new list and refreshes every
 * row. Failures are logged rather than thrown: creation then returns null, binding leaves the row
 * unfilled, and the count falls back to 0.
 */
package com.dortatia.android.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.dortatia.android.R;
import com.dortatia.android.network.dto.SimilarProducts;
import com.dortatia.android.util.ErrorHelper;
import com.dortatia.android.util.HandledException;
import com.dortatia.android.view.viewholder.SimilarProductsViewHolder;

import java.util.List;

/**
 * Adapter for used for showing similar products on a product display page.
 *
 */
public class SimilarProductsAdapter extends RecyclerView.Adapter<SimilarProductsViewHolder> {

    Context mContext;
    /**
     * May be null; getItemCount treats that case as zero items.
     */
    List<SimilarProducts.SimilarProduct> mSimilarProducts;
    SimilarProductsClickListener mSimilarProductsClickListener;


    //  Constructor

    public SimilarProductsAdapter(Context context,
                                  List<SimilarProducts.SimilarProduct> similarProducts,
                                  SimilarProductsClickListener listener) {

        super();

        mContext = context;
        mSimilarProducts = similarProducts;
        mSimilarProductsClickListener = listener;
    }

    @Override
    public SimilarProductsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        try {
            View view = LayoutInflater.from(mContext).inflate(R.layout.similar_product_item,
                    parent, false);

            View image = view.findViewById(R.id.similar_product_image);
            // The border is set once, when a holder is created, and not again on each bind.
            image.setBackground(mContext.getResources().getDrawable(R.drawable.similar_item_border));

            return new SimilarProductsViewHolder(view, mSimilarProductsClickListener);

        } catch (HandledException e) {

            //
            //  Handled
            //

        } catch (Throwable t) {

            ErrorHelper.log(t);
        }

        // Reached only when inflation or holder creation has thrown.
        return null;
    }

    @Override
    public void onBindViewHolder(SimilarProductsViewHolder holder, int position) {

        try {
            holder.bindView(mSimilarProducts.get(position));

        } catch (HandledException e) {

            //
            //  Handled
            //

        } catch (Throwable t) {

            ErrorHelper.log(t);
        }
    }

    @Override
    public int getItemCount() {

        try {
            // A null list throws here; the exception is caught and logged, and 0 is returned.
            return mSimilarProducts.size();

        } catch (HandledException e) {

            //
            //  Handled
            //

        } catch (Throwable t) {

            ErrorHelper.log(t);
        }

        return 0;
    }

    public void reloadData(List<SimilarProducts.SimilarProduct> suggestionItems) {

        // Kept by reference; every row is rebound afterwards.
        this.mSimilarProducts = suggestionItems;
        notifyDataSetChanged();
    }

    /**
     * Callback interface for when a similar product is selected.
     */
    public interface SimilarProductsClickListener {

        /**
         * Receives the chosen product and a position supplied by the view holder.
         */
        void onClick(SimilarProducts.SimilarProduct similarProduct, int pos);
    }
}
