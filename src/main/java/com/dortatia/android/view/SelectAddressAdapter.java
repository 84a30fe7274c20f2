/*
 * Renders saved addresses as list rows showing the recipient name, one or two street lines and a
 * city, region and postcode line, and marks one row with an indicator. The adapter is the click
 * listener for every row's container and remove control. Each control carries its row's address as
 * a tag, so onClick can pass that address's id, and for a selection its list position, to the
 * AddressChangeListener. The indicator follows associatedAddress when it is set and the address's
 * own default flag when it is null; a change to it shows only on rows bound after the call.
 */
package com.dortatia.android.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dortatia.android.R;
import com.dortatia.android.network.dto.AddedAddress;
import com.dortatia.android.util.ErrorHelper;
import com.dortatia.android.util.HandledException;

import java.io.CharArrayWriter;
import java.util.List;

import org.sufficientlysecure.htmltextview.HtmlTextView;

/**
 * Adapter for displaying and managing used addresses.
 *
 */
public class SelectAddressAdapter extends ArrayAdapter<AddedAddress>
        implements View.OnClickListener {


    private static final String TAG = SelectAddressAdapter.class.getName();

    /**
     * The same list object handed to the ArrayAdapter superclass, so getView reads rows from the
     * list the adapter counts and searches.
     */
    List<AddedAddress> mAddressOptions;
    LayoutInflater mInflater;
    AddressChangeListener mAddressChangeListener;
    /**
     * When non-null, this decides which row gets the indicator and overrides every address's
     * default flag.
     */
    AddedAddress associatedAddress;

    /**
     * Callback interface for change and remove events.
     */
    public static interface AddressChangeListener {
        /**
         * position is the index getPosition finds for the tapped address.
         */
        public void changeAddress(String addressId, int position);
        public void removeAddress(String addressId);
    }


    //  Constructor

    public SelectAddressAdapter(Context context,
                                List<AddedAddress> list,
                                AddressChangeListener addressChangeListener) {

        super(context, R.layout.customer_address_listrow, list);

        this.mAddressOptions = list;
        this.mInflater = LayoutInflater.from(context);
        this.mAddressChangeListener = addressChangeListener;
    }

    @Override
    public View getView(int position, View reusedView, ViewGroup parent) {

        ViewHolder holder;
        View view = reusedView;
        final AddedAddress item = mAddressOptions.get(position);

        // A recycled view is reused only if its tag is a ViewHolder; any other view is replaced by
        // a fresh inflation.
        if (view == null || view.getTag() == null
                || !(view.getTag() instanceof ViewHolder)) {

            view = mInflater.inflate(R.layout.customer_address_listrow, parent, false);
            holder = new ViewHolder();

            holder.mAddressContainer = (LinearLayout)
                    view.findViewById(R.id.cart_address_container);
            // The adapter itself handles clicks for all rows and tells container taps from remove
            // taps by view id.
            holder.mAddressContainer.setOnClickListener(this);

            holder.mRecipient = (TextView)
                    view.findViewById(R.id.cart_address_recipient);

            holder.mStreetAddr1 = (TextView)
                    view.findViewById(R.id.cart_address_streetaddr1);

            holder.mStreetAddr2 = (TextView)
                    view.findViewById(R.id.cart_address_streetaddr2);

            holder.mCityState = (TextView)
                    view.findViewById(R.id.cart_address_citystate);

            holder.mIsDefault = view.findViewById(R.id.cart_address_default);

            holder.mRemove = (HtmlTextView)
                    view.findViewById(R.id.cart_address_remove);
            // The remove label is the same on every row, so it is set once per inflated view
            // rather than on each bind.
            holder.mRemove.setHtmlFromString(getContext().getString(R.string.cart_remove_address));
            holder.mRemove.setOnClickListener(this);

            view.setTag(holder);

        } else {

            holder = (ViewHolder) view.getTag();
        }

        // Tags are set on every bind, recycled views included, so a click always reports the
        // address the row shows now.
        holder.mAddressContainer.setTag(item);
        holder.mRemove.setTag(item);

        // One writer is filled and then reset for each text field. Writer.append writes the text
        // "null" for a null value, so a missing name part shows as that word.
        CharArrayWriter writer = new CharArrayWriter(60);

        writer.append(item.getFirstname()).append(" ").append(item.getLastname());
        holder.mRecipient.setText(writer.toString());
        writer.reset();

        writer.append(item.getStreet());
        holder.mStreetAddr1.setText(writer.toString());
        writer.reset();

        // A null or empty second street line collapses its view with GONE. A recycled row must
        // therefore be made VISIBLE again in the other branch.
        if (item.getStreet2() == null || item.getStreet2().equals("")) {

            holder.mStreetAddr2.setVisibility(View.GONE);

        } else {

            writer.append(item.getStreet2());
            holder.mStreetAddr2.setText(writer.toString());
            holder.mStreetAddr2.setVisibility(View.VISIBLE);
            writer.reset();
        }

        // For example, city "Springfield", region "IL" and postcode "62701" become "Springfield,
        // IL; 62701".
        writer.append(item.getCity()).append(", ").append(item.getRegion())
                .append("; ").append(item.getPostcode());
        holder.mCityState.setText(writer.toString());
        writer.reset();

        // Example: if associatedAddress has id "7", only the row whose id is "7" is marked. If
        // associatedAddress is null, each row flagged default is marked.
        boolean isCartHeaderShippingAddress = associatedAddress != null
                && TextUtils.equals(item.getId(), associatedAddress.getId());

        boolean isDefaultAndNoShippingCartAddress = item.isDefault()
                && associatedAddress == null;

        if (isCartHeaderShippingAddress || isDefaultAndNoShippingCartAddress) {

            holder.mIsDefault.setVisibility(View.VISIBLE);

        } else {

            // INVISIBLE rather than GONE keeps the indicator's space, so marked and unmarked rows
            // keep the same layout.
            holder.mIsDefault.setVisibility(View.INVISIBLE);
        }

        return view;
    }

    /**
     * Callback from a user touch on a ui element.
     */
    @Override
    public void onClick(View v) {

        try {
            switch (v.getId()) {
                case R.id.cart_address_container:

                    AddedAddress item = (AddedAddress) v.getTag();

                    // ArrayAdapter.getPosition returns the index of the first element equal to the
                    // item, or -1 if there is none.
                    int position = getPosition(item);

                    mAddressChangeListener.changeAddress(item.getId(), position);
                    break;
                case R.id.cart_address_remove:

                    item = (AddedAddress) v.getTag();

                    mAddressChangeListener.removeAddress(item.getId());
                    break;
                default:
                    break;
            }

        } catch (HandledException e) {

            //
            //  Handled.
            //

        } catch (Throwable t) {

            // HandledException is dropped silently, while any other failure from the listener is
            // logged rather than thrown into the click dispatch.
            ErrorHelper.log(t);
        }
    }

    /**
     * If the address associated with the cart, show as the 'default' address
     * for the account.
     */
    public AddedAddress getAssociatedAddress() {

        return associatedAddress;
    }

    public void setAssociatedAddress(AddedAddress address) {

        this.associatedAddress = address;
    }


    //  View pattern helper class

    /**
     * Helper class to keep references to row ui elements.
     *
     */
    private static class ViewHolder {

        public LinearLayout mAddressContainer;
        public TextView mRecipient;
        public TextView mStreetAddr1;
        public TextView mStreetAddr2;
        public TextView mCityState;
        public TextView mZipcode;
        public View mIsDefault;
        public HtmlTextView mRemove;
    }
}
