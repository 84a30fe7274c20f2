/*
 * Lists cart shipping methods as single-choice rows from the platform's built-in layout. Each
 * row's text is built by filling a string resource template with the method's label, its
 * description and its price formatted by the supplied PriceFormatter, and holders cache the text
 * view so recycled rows skip the lookup.
 */
package com.dortatia.android.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.squareup.phrase.Phrase;
import com.dortatia.android.R;
import com.dortatia.android.network.dto.Cart;
import com.dortatia.android.util.LocaleHelper;

import java.util.List;

/**
 * ShippingMethodAdapter adapter for displaying shipping methods.
 *
 */
public class ShippingMethodAdapter extends ArrayAdapter<Cart.Method> {

    LayoutInflater inflater;
    /**
     * Turns each method's price into display text. It is supplied by the caller and used on every
     * bind.
     */
    LocaleHelper.PriceFormatter priceFormatter;

    public ShippingMethodAdapter(Context context,
                                 List<Cart.Method> list,
                                 LocaleHelper.PriceFormatter formatter) {

        super(context, android.R.layout.simple_list_item_single_choice, list);

        inflater = LayoutInflater.from(context);
        priceFormatter = formatter;
    }

    /**
     * Every row uses the same layout, so a recycled view of any row fits any position.
     */
    @Override
    public int getViewTypeCount() {

        return 1;
    }

    @Override
    public int getItemViewType(int i) {

        return 1;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {

        ViewHolder holder;

        // A holder is created only for a freshly inflated view. A recycled view already carries
        // its holder as its tag.
        if (view == null) {

            holder = new ViewHolder();

            view = inflater.inflate(
                    android.R.layout.simple_list_item_single_choice, parent, false);

            holder.text = (TextView) view.findViewById(android.R.id.text1);

            view.setTag(holder);

        } else {

            holder = (ViewHolder) view.getTag();
        }

        Cart.Method method = getItem(position);

        // Phrase rejects a key that is not in the template and a template left with an unfilled
        // key. The three keys must therefore match the placeholders of
        // cart_footer_shipping_option_row.
        Phrase phrase = Phrase.from(getContext(), R.string.cart_footer_shipping_option_row)
                .put("type", method.getLabel())
                .put("description", method.getDescription())
                .put("price", priceFormatter.formatPrice(method.getPrice()));

        CharSequence text = phrase.format();

        holder.text.setText(text);

        return view;
    }


    /**
     * Helper class for pattern.
     */
    private static class ViewHolder {

        TextView text;
    }
}
