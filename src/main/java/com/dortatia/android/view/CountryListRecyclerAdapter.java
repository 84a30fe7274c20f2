/*
 * A RecyclerView adapter that lists countries. Each row shows an optional flag image, optional
 * HTML country and currency text, and a radio button that reflects the model's selected flag. The
 * adapter gives its click listener to every holder it creates. A tap anywhere on a row reports
 * that holder's adapter position to the listener. The adapter never changes selection itself, so
 * the listener has to update the models and refresh the list. Exceptions during create, bind and
 * click are logged, except HandledException, which is dropped.
 */
package com.dortatia.android.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.dortatia.android.R;
import com.dortatia.android.sections.model.panel.fullwidth.CountryListFrameV1Model;
import com.dortatia.android.util.ErrorHelper;
import com.dortatia.android.util.HandledException;
import com.dortatia.android.util.ImageLoaderHelper;

import java.util.List;

import org.sufficientlysecure.htmltextview.HtmlTextView;

public class CountryListRecyclerAdapter extends RecyclerView.Adapter<CountryListRecyclerAdapter.CountryListViewHolder> {
    private static final String TAG = CountryListRecyclerAdapter.class.getSimpleName();

    /**
     * Each adapter instance keeps its own listener and hands it to the view holders it creates.
     */
    private CountryClickListener countryClickListener;
    /**
     * Held by reference and read on every getItemCount and bind, so changes to this list show up
     * once the adapter is notified.
     */
    private List<CountryListFrameV1Model.Country> countries;
    private Context context;

    public interface CountryClickListener {
        void onCountrySelected(int position);
    }

    public CountryListRecyclerAdapter(Context context, List<CountryListFrameV1Model.Country> countries, CountryClickListener countryClickListener) {
        this.context = context;
        this.countries = countries;
        this.countryClickListener = countryClickListener;
    }

    @Override
    public CountryListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        try {
            View view = LayoutInflater.from(context).inflate(R.layout.country_list_item, parent, false);
            CountryListViewHolder holder = new CountryListViewHolder(view);
            holder.countryClickListener = countryClickListener;
            return holder;
        } catch (HandledException he) {

        } catch (Throwable e) {
            ErrorHelper.log(e);
        }

        // Reached only when inflating or building the holder threw.
        return null;
    }

    @Override
    public void onBindViewHolder(CountryListViewHolder holder, int position) {
        try {

            // The position indexes straight into countries, so the list must not shrink without
            // the adapter being notified.
            holder.bindView(countries.get(position));

        } catch (HandledException he) {

        } catch (Throwable e) {
            ErrorHelper.log(e);
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return countries != null ? countries.size() : 0;
    }

    public static class CountryListViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        ConstraintLayout row;
        ImageView countryFlag;
        HtmlTextView countryText;
        HtmlTextView currencyText;
        RadioButton radioButton;
        Context context;
        CountryClickListener countryClickListener;

        public CountryListViewHolder(View itemView) {
            super(itemView);

            row = itemView.findViewById(R.id.country_list_item);
            countryFlag = itemView.findViewById(R.id.country_flag);
            countryText = itemView.findViewById(R.id.country_span_view);
            currencyText = itemView.findViewById(R.id.currency_span_view);
            radioButton = itemView.findViewById(R.id.country_list_radio_button);

            // The whole row takes taps. The radio button is made non-clickable so it can't toggle
            // itself; its checked state comes only from the model in bindView.
            row.setOnClickListener(this);
            radioButton.setClickable(false);
        }

        public void bindView(CountryListFrameV1Model.Country country) {
            try {

                // Holders are recycled, so both branches set visibility. This resets whatever a
                // previous row left. Each of the three views is hidden when its string is null or
                // empty.
                if (!TextUtils.isEmpty(country.imageUrl)) {
                    ImageLoaderHelper.loadImageFromUrl(countryFlag, country.imageUrl);
                    countryFlag.setVisibility(View.VISIBLE);
                } else {
                    countryFlag.setVisibility(View.GONE);
                }

                if (!TextUtils.isEmpty(country.countrySpan)) {
                    countryText.setHtmlFromString(country.countrySpan);
                    countryText.setVisibility(View.VISIBLE);
                } else {
                    countryText.setVisibility(View.GONE);
                }

                if (!TextUtils.isEmpty(country.currencySpan)) {
                    currencyText.setHtmlFromString(country.currencySpan);
                    currencyText.setVisibility(View.VISIBLE);
                } else {
                    currencyText.setVisibility(View.GONE);
                }

                radioButton.setChecked(country.isSelected());
            } catch (HandledException he) {

            } catch (Throwable e) {
                ErrorHelper.log(e);
            }
        }

        @Override
        public void onClick(View view) {
            try {

                // getAdapterPosition can be RecyclerView.NO_POSITION while the row is being
                // removed or isn't laid out yet, and that value is passed on unchanged.
                countryClickListener.onCountrySelected(getAdapterPosition());

            } catch (HandledException he) {

            } catch (Throwable e) {
                ErrorHelper.log(e);
            }
        }
    }
}
