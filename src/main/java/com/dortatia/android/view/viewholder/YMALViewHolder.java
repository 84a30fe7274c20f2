/*
 * Shows one related product as an image tile and reports taps to the adapter's listener. The
 * constructor makes the image clickable. bindView stores the product, sets the image's loading
 * background and then loads the image from a URL built with CATEGORY_LIST. onClick passes the
 * stored product and the current adapter position to the listener. HandledException is ignored and
 * any other error is logged.
 */
package com.dortatia.android.view.viewholder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dortatia.android.R;
import com.dortatia.android.network.dto.Related;
import com.dortatia.android.util.ErrorHelper;
import com.dortatia.android.util.HandledException;
import com.dortatia.android.util.ImageLoaderHelper;
import com.dortatia.android.util.ImageType;
import com.dortatia.android.view.RectangleZuImageView;
import com.dortatia.android.view.YMALAdapter;

public class YMALViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
    View mRootView;
    RectangleZuImageView mProductImage;
    Related mRelatedProduct;
    YMALAdapter.YMALClickListener mYMALClickListener;

    public YMALViewHolder(View itemView, YMALAdapter.YMALClickListener clickListener) {
        super(itemView);
        mRootView = itemView;
        mProductImage = (RectangleZuImageView) itemView.findViewById(R.id.ymal_image);
        mYMALClickListener = clickListener;

        mProductImage.setOnClickListener(this);
    }

    public void bindView(Related relatedProduct) {
        try {
            mRelatedProduct = relatedProduct;

            mProductImage.setLoadingBackgroundColor();
            String url = ImageType.CATEGORY_LIST.buildUrl(mRelatedProduct.getImage());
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
            // The product sent is whichever bindView last stored, or null if no bind has run.
            mYMALClickListener.onClick(mRelatedProduct, getAdapterPosition());
        } catch (HandledException ignored) {
            //noop
        } catch (Throwable t) {
            ErrorHelper.log(t);
        }
    }
}
