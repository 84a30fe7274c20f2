/*
 * Supplies quantity strings to a Spinner, using separate layouts for the closed spinner and its
 * dropdown. The closed view shows the chosen quantity after a localized label, while dropdown rows
 * show the bare value and reuse recycled rows through a holder kept in the view tag.
 */
package com.dortatia.android.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.dortatia.android.R;

import java.util.List;

public class QuantitySpinnerAdapter extends ArrayAdapter<String> {

    LayoutInflater inflater;

    public QuantitySpinnerAdapter(Context context, List<String> quantities) {
        super(context, R.layout.spinner_display, quantities);
        setDropDownViewResource(R.layout.product_simple_option_row);
        inflater = LayoutInflater.from(context);
    }

    @Override
    public View getDropDownView(int position, View reusableView, ViewGroup parent) {
        return getCustomView(position, reusableView, parent);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The closed spinner's text is rebuilt on every call as the label string, a colon and a
        // space, then the quantity.
        TextView displayedChoice = (TextView) inflater.inflate(R.layout.spinner_display, parent, false);
        displayedChoice.setText(getContext().getString(R.string.product_size_spinner_default_value) + ": " + getItem(position));
        return displayedChoice;
    }

    private View getCustomView(int position, View reusableView, ViewGroup parent) {
        ViewHolder holder;
        View row = reusableView;
        // A new row stores its holder in the view tag, so when the row comes back for reuse the
        // findViewById lookup is skipped.
        if (reusableView == null) {
            //build out views and viewholder
            holder = new ViewHolder();
            row = inflater.inflate(R.layout.product_simple_option_row, parent, false);
            holder.qty = (TextView) row.findViewById(R.id.variation_row_qty);

            row.setTag(holder);
        } else {
            holder = (ViewHolder) row.getTag();
        }
        holder.qty.setText(getItem(position));
        return row;
    }

    @Override
    public int getItemViewType(int position) {
        // All rows share one type, so any recycled row handed back carries the holder that
        // getCustomView set.
        return 1;
    }

    @Override
    public int getViewTypeCount() {
        return 1;
    }

    private static class ViewHolder {
        TextView qty;
    }
}
