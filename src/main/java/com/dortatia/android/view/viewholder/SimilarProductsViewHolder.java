/*
 * Shows one similar product as an image tile and hands taps back to the adapter's listener. The
 * constructor makes the image the only clickable view. bindView stores the product and loads its
 * image from a URL built with CATEGORY_LIST. onClick passes the stored product and the current
 * adapter position to the listener. Both steps ignore HandledException and log any other error.
 */
package com.dortatia.android.view.viewholder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dortatia.android.R;
import com.dortatia.android.network.dto.SimilarProducts;
import com.dortatia.android.util.ErrorHelper;
import com.dortatia.android.util.HandledException;
import com.dortatia.android.util.ImageLoaderHelper;
import com.dortatia.android.util.ImageType;
import com.dortatia.android.view.RectangleZuImageView;
import com.dortatia.android.view.SimilarProductsAdapter;

public class SimilarProductsViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
    RectangleZuImageView mProductImage;
    SimilarProducts.SimilarProduct mSimilarProduct;
    SimilarProductsAdapter.SimilarProductsClickListener mSimilarProductsClickListener;

    public SimilarProductsViewHolder(View itemView, SimilarProductsAdapter.SimilarProductsClickListener clickListener) {
        super(itemView);
        mProductImage = (RectangleZuImageView) itemView.findViewById(R.id.similar_product_image);
        mSimilarProductsClickListener = clickListener;

        mProductImage.setOnClickListener(this);
    }

    public void bindView(SimilarProducts.SimilarProduct similarProduct) {
        try {
            mSimilarProduct = similarProduct;

            String url = ImageType.CATEGORY_LIST.buildUrl(mSimilarProduct.imageUrl);
            ImageLoaderHelper.loadImageFromUrl(mProductImage, url);
        } catch (HandledException ignored) {
            //noop
        } catch (Throwable t) {
            ErrorHelper.log(t);
        }
    }

    @Override
    public void onClick(View v) {
        try {
            // Before any bind, mSimilarProduct is still null and is passed to the listener as is.
            mSimilarProductsClickListener.onClick(mSimilarProduct, getAdapterPosition());
        } catch (HandledException ignored) {
            //noop
        } catch (Throwable t) {
            ErrorHelper.log(t);
        }
    }
}
