/*
 * Spinner adapter that shows country entries by name and converts between names, codes and list
 * positions. getView reuses a recycled view only if it is a TextView, and it stores each entry as
 * the view's tag. The two lookups return the index of the first exact match or -1, and the two
 * getters return "" for a position outside the list, so a failed lookup passed straight to a
 * getter yields "".
 */
package com.dortatia.android.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.dortatia.android.R;
import com.dortatia.android.ui.EnterAddressLayout;

import java.util.List;

/**
 * ShippingCountrySpinnerAdapter adapter used for country display and selection.
 *
 */
public class ShippingCountrySpinnerAdapter extends ArrayAdapter<EnterAddressLayout.CountryEntry> {

    private final List<EnterAddressLayout.CountryEntry> mList;
    private final Context mContext;
    private final LayoutInflater mInflater;

    public ShippingCountrySpinnerAdapter(Context context,
                                         List<EnterAddressLayout.CountryEntry> list) {

        super(context, R.layout.shipping_address_country_listitem, list);

        mList = list;
        mContext = context;
        mInflater = LayoutInflater.from(mContext);

        // getDropDownView is not overridden, so drop-down rows use this layout with ArrayAdapter's
        // own text binding, not getView.
        setDropDownViewResource(R.layout.shipping_address_country_listitem);
    }


    @Override
    public View getView(int position, View view, ViewGroup parent) {

        EnterAddressLayout.CountryEntry countryObj = mList.get(position);

        TextView textView;

        // Any TextView passed in is reused as the row, and anything else causes a fresh inflation.
        if (view != null && (view instanceof TextView)) {

            textView = (TextView) view;

        } else {

            textView = (TextView) mInflater.inflate(R.layout.shipping_address_country_listitem, null);
        }

        textView.setText(countryObj.getName());
        textView.setTag(countryObj);

        return textView;
    }

    /**
     * Linear, case-sensitive scan that stops at the first match. It returns -1 for an empty list
     * or a name that matches nothing, including a null argument.
     */
    public int getCountryNamePosition(String countryName) {

        int pos = -1;

        for (int idx = 0; idx < mList.size(); idx++) {

            if (mList.get(idx).getName().equals(countryName)) {

                pos = idx;
                break;

            } else {

                pos = -1;
            }
        }

        return pos;
    }

    /**
     * Same scan as getCountryNamePosition, but matched against each entry's code.
     */
    public int getCountryCodePosition(String countryCode) {

        int pos = -1;

        for (int idx = 0; idx < mList.size(); idx++) {

            if (mList.get(idx).getCode().equals(countryCode)) {

                pos = idx;
                break;

            } else {

                pos = -1;
            }
        }

        return pos;
    }

    /**
     * Example: pos -1 from a failed lookup, or pos equal to the list size, returns "" instead of
     * throwing.
     */
    public String getSelectedName(int pos) {

        String selectedName = "";

        if (pos >= 0 && pos < mList.size()) {

            selectedName = mList.get(pos).getName();
        }

        return selectedName;
    }

    public String getSelectedCode(int pos) {

        String selectedCode = "";

        if (pos >= 0 && pos < mList.size()) {

            selectedCode = mList.get(pos).getCode();
        }

        return selectedCode;
    }
}
