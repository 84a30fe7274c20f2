/*
 * Address entry form covering names, street lines, city, region, postal code, country and phone.
 * onFinishInflate binds its child views, so every other method assumes inflation has finished.
 * setupUI fills the country spinner, picks a starting country, relabels the fields and chooses
 * between a free-text region and a region spinner. It then restores any address request kept in
 * the main activity's retained fragment. After that, each text edit and spinner pick rebuilds an
 * AddAddressRequest from all fields and stores it back in that fragment. Validation methods flag
 * empty required fields, and setError maps server field keys onto fields.
 */
package com.dortatia.android.ui;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.telephony.PhoneNumberFormattingTextWatcher;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import com.dortatia.android.R;
import com.dortatia.android.network.dto.AddAddressRequest;
import com.dortatia.android.network.dto.BaseResponse;
import com.dortatia.android.network.dto.Settings;
import com.dortatia.android.util.ActivityHelper;
import com.dortatia.android.util.AddressHelper;
import com.dortatia.android.util.ErrorHelper;
import com.dortatia.android.util.HandledException;
import com.dortatia.android.util.LocaleHelper;
import com.dortatia.android.view.ShippingCountrySpinnerAdapter;

import java.util.List;

/**
 * Customized Views for both shipping/billing addresses.
 *
 */
public class EnterAddressLayout extends LinearLayout {

    /**
     * populateEditTextFieldsFromBunde reads the same keys that the populate methods write, so a
     * key changed in one place must change in all of them.
     */
    private static final String BUNDLE_KEY_FIRST_NAME = "first_name";
    private static final String BUNDLE_KEY_LAST_NAME = "last_name";
    private static final String BUNDLE_KEY_STREET_1 = "street1";
    private static final String BUNDLE_KEY_STREET_2 = "street2";
    private static final String BUNDLE_KEY_CITY = "city";
    private static final String BUNDLE_KEY_REGION = "region";
    private static final String BUNDLE_KEY_POST_CODE = "postalcode";
    private static final String BUNDLE_KEY_COUNTRY = "country";
    private static final String BUNDLE_KEY_TELEPHONE = "telephone";

    /**
     * Field names expected in a server error's field list; setError switches on them. There is no
     * key for the second street line or the country, so a server error never flags those two
     * fields.
     */
    private static final String SCHEMA_KEY_FIRST_NAME = "firstname";
    private static final String SCHEMA_KEY_LAST_NAME = "lastname";
    private static final String SCHEMA_KEY_STREET_1 = "street";
    private static final String SCHEMA_KEY_CITY = "city";
    private static final String SCHEMA_KEY_REGION = "region";
    private static final String SCHEMA_KEY_POST_CODE = "postcode";
    private static final String SCHEMA_KEY_TELEPHONE = "telephone";

    /**
     * All of these are null until onFinishInflate binds them. The exception is mParentScrollView,
     * which only setParentScrollView sets.
     */
    public TextView mErrorMessage;
    public EditText mFirstName;
    public EditText mLastName;
    public EditText mStreet1;
    public EditText mStreet2;
    public EditText mCity;
    public EditText mRegion;
    public Spinner  mRegionSpinner;
    public EditText mPostCode;
    public Spinner  mCountry;
    public EditText mTelephone;
    public ScrollView mParentScrollView;

    /**
     * Clears a field's error when the field gains focus, so an old error mark disappears as the
     * user returns to it. The cast assumes the listener is attached only to EditText fields.
     * setListeners replaces it on the street, city, postal code and phone fields, because a view
     * holds a single focus listener.
     */
    View.OnFocusChangeListener validationOnChangeListener = new View.OnFocusChangeListener() {

        @Override
        public void onFocusChange(View view, boolean hasFocus) {
            try {
                if (hasFocus) {
                    EditText editText = (EditText)view;
                    if (editText.getError() != null) {
                        editText.setError(null);
                    }
                }
            } catch (HandledException e) {
                // do nothing
            } catch (Throwable e) {
                ErrorHelper.log(e);
            }
        }
    };

    /**
     * Country choice as the country spinner's adapter hands it out: a code and a display name.
     */
    public interface CountryEntry {
        String getCode();
        String getName();
    }
    /**
     * Set by setListeners. itemSelectedListener is forwarded from both spinners' own handlers.
     * textWatcher is kept so clearListeners can remove it.
     */
    private AdapterView.OnItemSelectedListener itemSelectedListener = null;
    private TextWatcher textWatcher = null;
    /**
     * Saves the whole form to the retained fragment after every text change in any field it is
     * attached to. setInternalListeners attaches it to all eight text fields.
     */
    private TextWatcher internalTextWatcher  = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {}

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

        @Override
        public void afterTextChanged(Editable s) {
            try {
                saveAddAddressRequest();
            } catch (HandledException e) {
                // do nothing
            } catch (Throwable e) {
                ErrorHelper.log(e);
            }
        }
    };

    public EnterAddressLayout(Context context) {
        super(context);
    }

    public EnterAddressLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        // Binds every child by id. Only the names, first street line, city, postal code and phone
        // get the error-clearing focus listener. The phone field also gets a watcher that
        // reformats typed digits as a phone number.
        super.onFinishInflate();
        try {
            mErrorMessage = (TextView)findViewById(R.id.edit_address_error_msg);
            mFirstName  = (EditText) findViewById(R.id.edit_address_fname);
            mFirstName.setOnFocusChangeListener(validationOnChangeListener);
            mLastName   = (EditText) findViewById(R.id.edit_address_lname);
            mLastName.setOnFocusChangeListener(validationOnChangeListener);
            mStreet1    = (EditText) findViewById(R.id.edit_address_street1);
            mStreet1.setOnFocusChangeListener(validationOnChangeListener);
            mStreet2    = (EditText) findViewById(R.id.edit_address_street2);
            mCity       = (EditText) findViewById(R.id.edit_address_city);
            mCity.setOnFocusChangeListener(validationOnChangeListener);
            mRegion     = (EditText) findViewById(R.id.edit_address_region);
            mRegionSpinner = (Spinner) findViewById(R.id.edit_address_region_spinner);
            mPostCode   = (EditText) findViewById(R.id.edit_address_postalcode);
            mPostCode.setOnFocusChangeListener(validationOnChangeListener);
            mCountry    = (Spinner) findViewById(R.id.edit_address_country);
            mTelephone  = (EditText) findViewById(R.id.edit_address_telephone);
            mTelephone.addTextChangedListener(new PhoneNumberFormattingTextWatcher());
            mTelephone.setOnFocusChangeListener(validationOnChangeListener);
        } catch (HandledException e) {
            // do nothing
        } catch (Throwable e) {
            ErrorHelper.log(e);
        }
    }

    public String getFirstNameString() {
        return  mFirstName.getText().toString().trim();
    }

    public String getLastNameString() {
        return  mLastName.getText().toString().trim();
    }

    /**
     * Unlike the other getters, the first street line is not trimmed, so leading or trailing
     * spaces reach the bundle and the request.
     */
    public String getStreet1String() {
        return  mStreet1.getText().toString();
    }

    public String getStreet2String() {
        return  mStreet2.getText().toString().trim();
    }

    public String getCityString() {
        return  mCity.getText().toString().trim();
    }

    public String getPostalCodeString() {
        return  mPostCode.getText().toString().trim();
    }

    public String getTelephoneString() {
        return  mTelephone.getText().toString().trim();
    }

    /**
     * Reads whichever region control bindRegionSpinner made visible. That is the text field when
     * the country has no region list, otherwise the value of the selected spinner entry. The
     * spinner branch expects an item to be selected.
     */
    public String getRegionString() {
        if (mRegion.getVisibility() == View.VISIBLE) {
            return mRegion.getText().toString().trim();
        }
        else {
            return ((Settings.AddressForm.RegionField.Country.Region)mRegionSpinner.getSelectedItem()).value;
        }
    }

    /**
     * Takes the code at the spinner's selected position from the adapter. When nothing is selected
     * or the code is empty, it logs a report that includes the locale country code and returns the
     * adapter's value as is.
     */
    public String getCountryString() {
        ShippingCountrySpinnerAdapter adapter = (ShippingCountrySpinnerAdapter) mCountry.getAdapter();
        int selectedItemPosition = mCountry.getSelectedItemPosition();
        String selectedCode = adapter.getSelectedCode(selectedItemPosition);
        if ( selectedItemPosition == -1  || TextUtils.isEmpty(selectedCode)) {
            ErrorHelper.log(ErrorHelper.makeReport("No selected CountryCode, using fallback : " + LocaleHelper.INSTANCE.getCountryCode()).fillInStackTrace());
        }
        return selectedCode;
    }

    /**
     * Writes the six location fields and leaves out the names and phone.
     */
    public void populateBundeWithAddressFields(Bundle bundle) {
        bundle.putString(BUNDLE_KEY_STREET_1, getStreet1String());
        bundle.putString(BUNDLE_KEY_STREET_2, getStreet2String());
        bundle.putString(BUNDLE_KEY_CITY,getCityString());
        bundle.putString(BUNDLE_KEY_REGION,getRegionString());
        bundle.putString(BUNDLE_KEY_POST_CODE, getPostalCodeString());
        bundle.putString(BUNDLE_KEY_COUNTRY, getCountryString());
    }

    /**
     * Writes all nine fields. saveAddAddressRequest builds its request from this bundle.
     */
    public void populateBundeWithAllFields(Bundle bundle) {
        bundle.putString(BUNDLE_KEY_FIRST_NAME, getFirstNameString());
        bundle.putString(BUNDLE_KEY_LAST_NAME, getLastNameString());
        bundle.putString(BUNDLE_KEY_STREET_1, getStreet1String());
        bundle.putString(BUNDLE_KEY_STREET_2, getStreet2String());
        bundle.putString(BUNDLE_KEY_CITY,getCityString());
        bundle.putString(BUNDLE_KEY_REGION,getRegionString());
        bundle.putString(BUNDLE_KEY_POST_CODE,getPostalCodeString());
        bundle.putString(BUNDLE_KEY_COUNTRY,getCountryString());
        bundle.putString(BUNDLE_KEY_TELEPHONE, getTelephoneString());
    }

    /**
     * The order matters. The country is selected first, with its handler detached around the
     * change and then reattached. The region is bound next for whichever country is now selected,
     * and postal code and phone come last. An empty or missing country keeps the current
     * selection. Setting text here still fires any text watchers already attached.
     */
    public void populateEditTextFieldsFromBunde(Bundle bundle, boolean forBilling) {
        mFirstName.setText(bundle.getString(BUNDLE_KEY_FIRST_NAME));
        mLastName.setText(bundle.getString(BUNDLE_KEY_LAST_NAME));
        mStreet1.setText(bundle.getString(BUNDLE_KEY_STREET_1));
        mStreet2.setText(bundle.getString(BUNDLE_KEY_STREET_2));
        mCity.setText(bundle.getString(BUNDLE_KEY_CITY));

        String country = bundle.getString(BUNDLE_KEY_COUNTRY);
        if (!TextUtils.isEmpty(country)) {
            AdapterView.OnItemSelectedListener listener = mCountry.getOnItemSelectedListener();
            mCountry.setOnItemSelectedListener(null);
            ShippingCountrySpinnerAdapter adapter = (ShippingCountrySpinnerAdapter)mCountry.getAdapter();
            mCountry.setSelection(adapter.getCountryCodePosition(country), false);
            mCountry.setOnItemSelectedListener(listener);
        }

        String region = bundle.getString(BUNDLE_KEY_REGION);
        // Uses the spinner's current country, not the bundle's, so a missing bundled country binds
        // regions for the country already shown.
        bindRegionSpinner(getCountryString(), region, forBilling);

        mPostCode.setText(bundle.getString(BUNDLE_KEY_POST_CODE));
        mTelephone.setText(bundle.getString(BUNDLE_KEY_TELEPHONE));
    }

    public void setFirstNameVisibility(int visibility) {
        mFirstName.setVisibility(visibility);
    }

    public void setLastNameVisibility(int visibility) {
        mLastName.setVisibility(visibility);
    }

    public void setPhoneVisibility(int visibility) {
        mTelephone.setVisibility(visibility);
    }

    /**
     * When true, the second street line gets an apartment hint in red and a missing-apartment
     * error. When false, it gets back the default hint, the dark text color and no error.
     */
    public void hintMissingSection(boolean shouldHint) {
        if (shouldHint) {
            mStreet2.setHint(getResources().getString(R.string.suggest_address_hint_apt));
            mStreet2.setHintTextColor(getResources().getColor(R.color.attention_red));
            mStreet2.setError(getResources().getString(R.string.address_validation_error_missing_apt));
        }
        else {
            mStreet2.setHint(R.string.address_street2);
            mStreet2.setHintTextColor(getResources().getColor(R.color.default_dark_text));
            mStreet2.setError(null);
        }
    }

    /**
     * Each field holds one focus listener, so this replaces validationOnChangeListener on these
     * six fields. The watcher is added alongside the internal one. The item listener is only
     * stored; the spinners' own handlers forward to it. Calling this twice without clearListeners
     * adds the watcher twice but remembers only the latest one for removal.
     */
    public void setListeners(View.OnFocusChangeListener fieldFocusListener, TextWatcher watcher, AdapterView.OnItemSelectedListener itemSelectedListener) {
        mStreet1.setOnFocusChangeListener(fieldFocusListener);
        mStreet1.addTextChangedListener(watcher);
        mStreet2.setOnFocusChangeListener(fieldFocusListener);
        mStreet2.addTextChangedListener(watcher);
        mCity.setOnFocusChangeListener(fieldFocusListener);
        mCity.addTextChangedListener(watcher);
        mPostCode.setOnFocusChangeListener(fieldFocusListener);
        mPostCode.addTextChangedListener(watcher);
        mTelephone.setOnFocusChangeListener(fieldFocusListener);
        mTelephone.addTextChangedListener(watcher);
        mRegion.setOnFocusChangeListener(fieldFocusListener);
        mRegion.addTextChangedListener(watcher);
        this.itemSelectedListener = itemSelectedListener;
        this.textWatcher = watcher;
    }

    /**
     * Also detaches the spinners' own handlers from setupUI and bindRegionSpinner, so country
     * picks stop relabeling and saving until setupUI runs again. Focus listeners are set to null
     * outright. The internal watcher stays attached, so text edits still save.
     */
    public void clearListeners() {
        mStreet1.setOnFocusChangeListener(null);
        mStreet2.setOnFocusChangeListener(null);
        mCity.setOnFocusChangeListener(null);
        mPostCode.setOnFocusChangeListener(null);
        mTelephone.setOnFocusChangeListener(null);
        mRegion.setOnFocusChangeListener(null);
        if (this.textWatcher != null) {
            mStreet1.removeTextChangedListener(this.textWatcher);
            mStreet2.removeTextChangedListener(this.textWatcher);
            mCity.removeTextChangedListener(this.textWatcher);
            mPostCode.removeTextChangedListener(this.textWatcher);
            mTelephone.removeTextChangedListener(this.textWatcher);
            mRegion.removeTextChangedListener(this.textWatcher);
        }
        mCountry.setOnItemSelectedListener(null);
        mRegionSpinner.setOnItemSelectedListener(null);

        this.itemSelectedListener = null;
        this.textWatcher = null;
    }

    // Return true if there's some text in the give field,
    // else will set error msg
    private boolean textRequired(EditText field, boolean requestFocus) {
        // Null, empty or whitespace-only text fails. The error is set even when the caller's
        // LocaleHelper check then treats the field as optional; each caller clears it in that
        // case. Callers pass their running flag as requestFocus. Once a required field has failed,
        // later fields no longer scroll into view or take focus.
        if  ((field.getText() == null) ||
                (field.getText().toString().trim().isEmpty())) {
            if (requestFocus) {
                scrollToView(field);
                field.requestFocus();
            }
            field.setError(getResources().getString(R.string.error_required_entry));
            return false;
        }
        else {
            return true;
        }
    }

    private void setErrorFlagOnEditText(EditText field) {
        // The empty message still flags the field with the error mark, but with no message text.
        field.setError("");
    }

    /**
     * The scroll is posted to the view's handler, so it runs after pending layout. It scrolls to
     * the field's bottom coordinate, which getBottom measures within the field's own parent. When
     * the view is not attached, getHandler returns null and the resulting exception is logged by
     * the outer catch.
     */
    private void scrollToView(final View scrollTo) {
        try {
            if (mParentScrollView != null) {
                Handler handler = getHandler();
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            ScrollView scrollView = mParentScrollView;
                            if (scrollView != null) {
                                scrollView.smoothScrollTo(0, scrollTo.getBottom());
                            }
                        } catch (HandledException e) {
                            // do nothing
                        } catch (Throwable e) {
                            ErrorHelper.log(e);
                        }
                    }
                });
            }
        } catch (HandledException e) {
            // do nothing
        } catch (Throwable e) {
            ErrorHelper.log(e);
        }
    }

    /**
     * textRequired is evaluated first in both conditions, so both name fields are always checked
     * and flagged. LocaleHelper then decides whether an empty field blocks the step. The last-name
     * test is written inverted but follows the same rule. Example: an empty last name that is
     * optional gets its error cleared and nextStepOk stays true.
     */
    private boolean validateNameFields(boolean nextStepOk, boolean forBilling) {

        if (!textRequired(mFirstName, nextStepOk) &&
                LocaleHelper.INSTANCE.isFirstNameRequired(forBilling)) {
            nextStepOk = false;
        }
        else {
            mFirstName.setError(null);
        }
        if (textRequired(mLastName, nextStepOk) ||
                !LocaleHelper.INSTANCE.isLastNameRequired(forBilling)){
            mLastName.setError(null);
        }
        else {
            nextStepOk = false;
        }
        return nextStepOk;
    }

    public boolean validatePaymentAddressFields(boolean nextStepOk, boolean forBilling) {
        // Checks only the names. A false nextStepOk passed in stays false and also keeps focus
        // from jumping to an empty name.
        return validateNameFields(nextStepOk, forBilling) && nextStepOk;
    }


    /**
     * Follows the validateNameFields pattern for both street lines, city and postal code. The
     * region text field is checked only while visible. When the region spinner is shown instead,
     * the visibility test fails first and the text field's error is cleared.
     */
    private boolean validateStrictAddressFields(boolean nextStepOk, boolean forBilling) {

        if (!textRequired(mStreet1, nextStepOk) &&
                LocaleHelper.INSTANCE.isStreet1Required(forBilling)) {
            nextStepOk = false;
        }
        else {
            mStreet1.setError(null);
        }
        if (!textRequired(mStreet2, nextStepOk) &&
                LocaleHelper.INSTANCE.isStreet2Required(forBilling)) {
            nextStepOk = false;
        }
        else {
            mStreet2.setError(null);
        }

        if (!textRequired(mCity, nextStepOk) &&
                LocaleHelper.INSTANCE.isCityRequired(forBilling)) {
            nextStepOk = false;
        }
        else {
            mCity.setError(null);
        }
        if (!textRequired(mPostCode, nextStepOk) &&
                LocaleHelper.INSTANCE.isPostCodeRequired(forBilling)) {
            nextStepOk = false;
        }
        else {
            mPostCode.setError(null);
        }

        if (mRegion.getVisibility() == View.VISIBLE &&
                !textRequired(mRegion, nextStepOk) &&
                LocaleHelper.INSTANCE.isRegionRequired(forBilling)) {
            nextStepOk = false;
        }
        else {
            mRegion.setError(null);
        }
        return nextStepOk;
    }

    /**
     * Shows only an error that names at least one field. An error with no fields leaves the form
     * untouched, including the message line.
     */
    public void setError(BaseResponse.Error serverError) {
        List<String> fields = serverError.getFields();
        if (fields != null && !fields.isEmpty()) {
            setError(fields, serverError.getMessage());
        }
    }

    /**
     * A non-empty message fades in; otherwise the message line is hidden. Each known server key
     * then flags its field. Unknown keys are ignored, and flags from earlier calls are not
     * cleared. Example: fields "city" and "postcode" flag the city and postal code.
     */
    public void setError(List<String> fields, String errorMessage) {
        if (errorMessage != null && !errorMessage.isEmpty()) {
            mErrorMessage.setText(errorMessage);
            mErrorMessage.setVisibility(View.VISIBLE);
            Animation fadeIn = AnimationUtils.loadAnimation(getContext(), R.anim.fade_in);
            mErrorMessage.startAnimation(fadeIn);
        } else {
            mErrorMessage.setVisibility(View.GONE);
        }
        for (String field : fields) {
            switch (field) {
                case SCHEMA_KEY_TELEPHONE:
                    setErrorFlagOnEditText(mTelephone);
                    break;
                case SCHEMA_KEY_FIRST_NAME:
                    setErrorFlagOnEditText(mFirstName);
                    break;
                case SCHEMA_KEY_LAST_NAME:
                    setErrorFlagOnEditText(mLastName);
                    break;
                case SCHEMA_KEY_STREET_1:
                    setErrorFlagOnEditText(mStreet1);
                    break;
                case SCHEMA_KEY_CITY:
                    setErrorFlagOnEditText(mCity);
                    break;
                case SCHEMA_KEY_POST_CODE:
                    setErrorFlagOnEditText(mPostCode);
                    break;
                case SCHEMA_KEY_REGION:
                    setErrorFlagOnEditText(mRegion);
                    break;
            }
        }
    }

    /**
     * Every validator runs even after an earlier one fails, so each empty required field shows its
     * error. ANDing with the previous flag keeps any earlier failure. The flag passed in only
     * limits which field gets focus.
     */
    public boolean validateShippingAddressFields(boolean forBilling) {
        boolean nextStepOk = true;

        nextStepOk = validateNameFields(nextStepOk, forBilling);
        nextStepOk = validateStrictAddressFields(nextStepOk, forBilling) && nextStepOk;
        nextStepOk = validatePhoneFields(nextStepOk, forBilling) && nextStepOk;
        return nextStepOk;
    }

    private boolean validatePhoneFields(boolean nextStepOk, boolean forBilling) {
        // Same rule as the other validators: the phone blocks the step only when empty and
        // required by LocaleHelper.
        if (!textRequired(mTelephone, nextStepOk) &&
                LocaleHelper.INSTANCE.isTelephoneRequired(forBilling)) {
            nextStepOk = false;
        }
        else {
            mTelephone.setError(null);
        }
        return nextStepOk;
    }

    /**
     * Sets up the UI with the appropriate data.
     *<p/>
     *
     * @param countryCd country to preselect
     * @param countries list of countries to choose from
     * @param region the region to preselect
     * @param forBilling true (we're for billing address) or false (we're for shipping address)
     */
    public void setupUI(final String countryCd, List<CountryEntry> countries, final String region, final boolean forBilling) {

        // A new adapter replaces any previous country list on each call.
        final ShippingCountrySpinnerAdapter adapter = new ShippingCountrySpinnerAdapter(getContext(), countries);
        mCountry.setAdapter(adapter);

        // Chooses the country whose labels and regions are shown first. The device locale's
        // country wins when it is in the list, then countryCd. Example: with both listed, locale
        // "US" and countryCd "CA" give US. With the locale country absent, CA is chosen.
        final String localeCountryCode = LocaleHelper.INSTANCE.getCurrentLocaleCountryCode();
        int pos = adapter.getCountryCodePosition(countryCd);
        int localePos = adapter.getCountryCodePosition(localeCountryCode);
        pos = localePos != -1 ? localePos : pos;
        CountryEntry pickedChoice = null;
        if (pos > -1) {
            pickedChoice = adapter.getItem(pos);
        }
        // When neither code is in the list, a substitute entry is used for labels and regions and
        // a report is logged. Its code is countryCd, else the locale code, else an empty string.
        if (pickedChoice == null) {
            String selectionCode = (countryCd != null) ? countryCd : ((localeCountryCode != null) ? localeCountryCode : "");
            pickedChoice = new LocaleHelper.CountryEntryImpl(selectionCode, selectionCode);
            ErrorHelper.log(ErrorHelper.makeReport("No valid CountryEntry found for country code " + countryCd + " or locale " + localeCountryCode + ", falling back to " + selectionCode + ", num countries: " + countries.size()).fillInStackTrace());
        }

        updateLabels(pickedChoice.getCode(), forBilling);
        bindRegionSpinner(pickedChoice.getCode(), region, forBilling);

        // On each country pick, the handler relabels the fields and rebinds the region control
        // with the region given to setupUI. It then forwards to the caller's listener and saves
        // the form.
        mCountry.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                try {
                    CountryEntry mPickedChoice = adapter.getItem(position);
                    updateLabels(mPickedChoice.getCode(), forBilling);
                    bindRegionSpinner(mPickedChoice.getCode(), region, forBilling);
                    if (itemSelectedListener != null) {
                        itemSelectedListener.onItemSelected(adapterView, view, position, id);
                    }
                    saveAddAddressRequest();
                } catch (HandledException e) {
                    // do nothing
                } catch (Throwable e) {
                    ErrorHelper.log(e);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });

        // Runs before setInternalListeners, so refilling the fields does not set off the internal
        // watcher's saves. Each further setupUI call adds the internal watcher to every field once
        // more.
        AddAddressRequest previousAddAddressRequest = ActivityHelper.I.getMainActivity().getRetainedFragment().getAddAddressRequest();
        if (previousAddAddressRequest != null) {
            Bundle previousState = new Bundle();
            AddressHelper.buildBundleFromAddAddressRequest(previousState, previousAddAddressRequest);
            populateEditTextFieldsFromBunde(previousState, forBilling);
        }
        setInternalListeners();
    }

    /**
     * Clears only the retained request, not the fields on screen. A later setupUI then has nothing
     * to restore.
     */
    public void clear() {
        try {
            ActivityHelper.I.getMainActivity().getRetainedFragment().clearAddAddressRequest();
        } catch (HandledException e) {
            // do nothing
        } catch (Throwable e) {
            ErrorHelper.log(e);
        }
    }

    /**
     * Hints come from LocaleHelper for billing or shipping; only the street and region hints
     * depend on the country. The region hint is set only when the region list is null. An empty
     * list still shows the text field through bindRegionSpinner, but that field keeps its previous
     * hint.
     */
    private void updateLabels(final String countryCd, final boolean forBilling) {
        LocaleHelper helper = LocaleHelper.INSTANCE;
        String postalCodeLabel = helper.getPostalCodeLabel(forBilling);
        mPostCode.setHint(postalCodeLabel);
        String firstNameLabel = helper.getFirstNameLabel(forBilling);
        mFirstName.setHint(firstNameLabel);
        String lastNameLabel = helper.getLastNameLabel(forBilling);
        mLastName.setHint(lastNameLabel);
        String street1Label = helper.getStreet1LabelForCountry(forBilling, countryCd);
        mStreet1.setHint(street1Label);
        String street2Label = helper.getStreet2LabelForCountry(forBilling, countryCd);
        mStreet2.setHint(street2Label);
        String cityLabel = helper.getCityLabel(forBilling);
        mCity.setHint(cityLabel);
        List<Settings.AddressForm.RegionField.Country.Region> regions = forBilling ? helper.getRegionsForBillingCountry(countryCd) : helper.getRegionsForShippingCountry(countryCd);
        if (regions == null) {
            String regionLabel = helper.getRegionLabelForCountry(forBilling, countryCd);

            mRegion.setHint(regionLabel);
        }
        String phoneLabel = helper.getTelephoneLabel(forBilling);
        mTelephone.setHint(phoneLabel);
    }

    /**
     * With no regions, the free-text field shows and takes the given region text. Otherwise the
     * spinner shows and the text field is emptied. The entry whose value equals region is then
     * preselected. A null region, or one not in the list, keeps the spinner's default selection.
     * Each call builds a new adapter and a new handler.
     */
    private void bindRegionSpinner(final String countryCd, String region, final boolean forBilling) {
        final List<Settings.AddressForm.RegionField.Country.Region> regions = forBilling ? LocaleHelper.INSTANCE.getRegionsForBillingCountry(countryCd) : LocaleHelper.INSTANCE.getRegionsForShippingCountry(countryCd);
        if (regions == null || regions.size() == 0) {
            mRegion.setVisibility(View.VISIBLE);
            mRegionSpinner.setVisibility(View.GONE);
            mRegion.setText(region);
        } else {
            mRegionSpinner.setVisibility(View.VISIBLE);
            mRegion.setVisibility(View.GONE);
            mRegion.setText("");
            ArrayAdapter<Settings.AddressForm.RegionField.Country.Region> adapter = new ArrayAdapter<>(getContext(), R.layout.shipping_address_country_listitem, regions);
            mRegionSpinner.setAdapter(adapter);
            if (region != null) {
                for (int i = 0; i < regions.size(); i++) {
                    if (region.equals(regions.get(i).value)) {
                        mRegionSpinner.setSelection(i, false);
                        break;
                    }
                }
            }
            mRegionSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                    try {
                        if (itemSelectedListener != null) {
                            itemSelectedListener.onItemSelected(adapterView, view, position, id);
                        }
                        saveAddAddressRequest();
                    } catch (HandledException e) {
                        // do nothing
                    } catch (Throwable e) {
                        ErrorHelper.log(e);
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {
                }
            });

        }
    }

    /**
     * Wires the Done key of the phone field, or of the postal code when the phone is not visible.
     * Visibility is checked once, so set it before calling this.
     */
    public void setOnDoneListener(final Button button) {
        if (mTelephone.getVisibility() == View.VISIBLE) {
            setOnDoneListener(button, mTelephone);
        }
        else {
            setOnDoneListener(button, mPostCode);
        }
    }

    /**
     * Only IME_ACTION_DONE is consumed. Other actions return false so default handling continues.
     * If performClick throws, the action is reported as not consumed.
     */
    private void setOnDoneListener(final Button button, EditText field) {

        field.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int id, KeyEvent keyEvent) {
                boolean consumed = false;
                if(id == EditorInfo.IME_ACTION_DONE){
                    try {
                        button.performClick();
                        consumed = true;
                    } catch (HandledException e) {
                        // do nothing
                    } catch (Throwable e) {
                        ErrorHelper.log(e);
                    }
                }
                return consumed;
            }
        });
    }

    /**
     * Attached only at the end of setupUI. From then on, any edit in these fields saves the whole
     * form.
     */
    private void setInternalListeners() {

        mFirstName.addTextChangedListener(internalTextWatcher);
        mLastName.addTextChangedListener(internalTextWatcher);
        mStreet1.addTextChangedListener(internalTextWatcher);
        mStreet2.addTextChangedListener(internalTextWatcher);
        mCity.addTextChangedListener(internalTextWatcher);
        mRegion.addTextChangedListener(internalTextWatcher);
        mPostCode.addTextChangedListener(internalTextWatcher);
        mTelephone.addTextChangedListener(internalTextWatcher);
    }

    /**
     * Builds the request through a Bundle filled by populateBundeWithAllFields, then replaces the
     * retained fragment's copy. It runs on every keystroke and reads every field each time. That
     * includes getCountryString, which logs a report whenever no country code is selected.
     */
    private void saveAddAddressRequest() {
        Bundle bundle = new Bundle();
        populateBundeWithAllFields(bundle);
        AddAddressRequest request = new AddAddressRequest();
        AddressHelper.buildAddAddressRequestFromBundle(bundle, request);
        ActivityHelper.I.getMainActivity().getRetainedFragment().saveAddAddressRequest(request);
    }

    /**
     * Until this is called, scrollToView does nothing, so validation moves focus without
     * scrolling.
     */
    public void setParentScrollView(ScrollView parentScrollView) {
        mParentScrollView = parentScrollView;
    }
}
