/*
 * Binds a list of checkout modal items into cards. Each card shows an optional product image, an
 * optional ships-by line and an optional quantity badge, with border, background and badge colors
 * taken from the item. The adapter holds the list and hands the item at each position to
 * ProductViewHolder.bindView, which reuses child views looked up once when the holder is built.
 * updateItems swaps the whole list and redraws every row. Failures while creating or binding are
 * caught: a HandledException is dropped silently and anything else is logged through ErrorHelper.
 */
package com.dortatia.android.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.dortatia.android.R;
import com.dortatia.android.sections.model.frame.CheckoutFrameV1Model;
import com.dortatia.android.util.ColorHelper;
import com.dortatia.android.util.ErrorHelper;
import com.dortatia.android.util.HandledException;
import com.dortatia.android.util.ImageLoaderHelper;
import com.dortatia.android.util.ImageType;

import java.util.List;

import org.sufficientlysecure.htmltextview.HtmlTextView;

public class EsdProductRecyclerViewAdapter extends AbstractHorizontalAdapter<EsdProductRecyclerViewAdapter.ProductViewHolder, CheckoutFrameV1Model.EsdUpdateModal.Item> {

    private static final String TAG = EsdProductRecyclerViewAdapter.class.getSimpleName();

    private Context context;
    /**
     * Replaced as a whole by updateItems. It may be null, which getItemCount reports as zero rows.
     */
    private List<CheckoutFrameV1Model.EsdUpdateModal.Item> items;

    public EsdProductRecyclerViewAdapter(Context context, List<CheckoutFrameV1Model.EsdUpdateModal.Item> items){
        this.context = context;
        this.items = items;
    }

    @Override
    public ProductViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ProductViewHolder viewHolder;
        try {
            // attachToRoot is false because RecyclerView attaches the row itself; passing parent
            // still lets the layout params from the XML apply.
            View itemView = LayoutInflater.from(context).inflate(R.layout.esd_product_view, parent, false);
            viewHolder = new ProductViewHolder(itemView);
            return viewHolder;
        } catch(HandledException e){
            return null;
        } catch (Throwable e) {
            ErrorHelper.log(e);
        }
        return null;
    }


    @Override
    public void onBindViewHolder(@NonNull ProductViewHolder holder, int position) {
        try {
            // position comes from RecyclerView and lies below getItemCount, so get does not go out
            // of range while the list is unchanged.
            holder.bindView(items.get(position));
        } catch(HandledException e){
        } catch (Throwable e) {
            ErrorHelper.log(e);
        }
    }


    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }


    @Override
    public void updateItems(List<CheckoutFrameV1Model.EsdUpdateModal.Item> items){
        this.items = items;
        notifyDataSetChanged();
    }



    /**********************************************************************************************/


    public static class ProductViewHolder extends RecyclerView.ViewHolder {

        CardView cardView; //overall card
        ConstraintLayout itemContainer;

        HtmlTextView shipsByTextView;
        View dividerView;
        HtmlTextView quantityTextView;
        RectangleZuImageView productImageView;
        
        public ProductViewHolder(View itemView) {
            super(itemView);

            // Views are looked up once per holder so that each later bindView on a recycled row
            // skips the search.
            cardView = (CardView) itemView.findViewById(R.id.esd_card_view);
            itemContainer = (ConstraintLayout) itemView.findViewById(R.id.esd_item_container);
            shipsByTextView = (HtmlTextView) itemView.findViewById(R.id.ships_by_text_view);
            dividerView = itemView.findViewById(R.id.divider);
            quantityTextView = (HtmlTextView) itemView.findViewById(R.id.quantity_text_view);
            productImageView = (RectangleZuImageView) itemView.findViewById(R.id.esd_product_horizontal_image);
        }

        public void bindView(CheckoutFrameV1Model.EsdUpdateModal.Item item){
            try {
                // An empty or null URL hides the image (GONE), so it takes no space. Otherwise the
                // raw URL is passed through ImageType.EVENT_LIST.buildUrl before loading.
                if (!TextUtils.isEmpty(item.imageUrl)) {
                    ImageLoaderHelper.loadImageFromUrl(productImageView, ImageType.EVENT_LIST.buildUrl(item.imageUrl));
                    productImageView.setVisibility(View.VISIBLE);
                } else {
                    productImageView.setVisibility(View.GONE);
                }


                //card view background color and divider color
                // The same borderColor fills the card and the divider. The card shows as a border
                // around the inner container. A missing or unparseable color string falls back to
                // light gray, so the views set after this point are still bound.
                int borderColor = ColorHelper.parseColor(item.borderColor, ContextCompat.getColor(itemView.getContext(), R.color.light_gray));
                cardView.setCardBackgroundColor(borderColor);
                dividerView.setBackgroundColor(borderColor);


                //set background color of the entire right part of card view where the text is
                itemContainer.setBackgroundColor(ColorHelper.parseColor(item.backgroundColor, ContextCompat.getColor(itemView.getContext(), R.color.smart_white)));


                //set date
                if (!TextUtils.isEmpty(item.shipsBySpan)) {
                    shipsByTextView.setHtmlFromString(item.shipsBySpan);
                    shipsByTextView.setVisibility(View.VISIBLE);
                } else {
                    shipsByTextView.setVisibility(View.GONE);
                }


                //set quantity
                if (TextUtils.isEmpty(item.quantityBackgroundColor) || TextUtils.isEmpty(item.quantitySpan)) {
                    quantityTextView.setVisibility(View.GONE);
                } else {
                    // The one-argument parseColor has no fallback color; it is reached only after
                    // the emptiness check above.
                    quantityTextView.setBackgroundColor(ColorHelper.parseColor(item.quantityBackgroundColor));
                    quantityTextView.setHtmlFromString(item.quantitySpan);
                    quantityTextView.setVisibility(View.VISIBLE);
                }


            } catch(HandledException e){
            } catch (Throwable e) {
                ErrorHelper.log(e);
            }
        }
    }
}
