package com.dortatia.android.view;

import com.dortatia.android.network.dto.Related;

/**
 * "You may also like" products. Holds the listener type through which YMALViewHolder reports a
 * tapped product.
 */
public class YMALAdapter {

    public interface YMALClickListener {
        /**
         * @param position the holder's adapter position, NO_POSITION once the item was removed
         */
        void onClick(Related relatedProduct, int position);
    }
}
