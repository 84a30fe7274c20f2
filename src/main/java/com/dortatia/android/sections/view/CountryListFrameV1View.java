/*
 * Shows a list of countries in a bottom sheet and switches the app's country when a different one
 * is tapped. bindSection stores the model, which also acts as the section context used to dismiss
 * the sheet. It leaves at most one country flagged as selected and gives the list to an adapter
 * that reports taps to onCountrySelected. A new choice flips the selection flags at once and asks
 * the server to switch. On success the config is updated, and then either a consent modal is
 * shown, or the customer account is reloaded for signed-in users, caches are cleared and the sheet
 * closes. Two indices stay in step: currentSelectedCountryIndex is the shown choice, and
 * switchFromCountryIndex is the choice that restoreSelectedCountry returns to when a request
 * fails.
 */
package com.dortatia.android.sections.view;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dortatia.android.R;
import com.dortatia.android.fragment.CustomAlertDialogFragment;
import com.dortatia.android.network.ErrorDelegate;
import com.dortatia.android.network.ZuCallback;
import com.dortatia.android.network.DortatiaClient;
import com.dortatia.android.network.dto.ConfigResponse;
import com.dortatia.android.network.dto.CustomerResponse;
import com.dortatia.android.sections.SectionsHelper;
import com.dortatia.android.sections.model.panel.fullwidth.CountryListFrameV1Model;
import com.dortatia.android.util.ActivityHelper;
import com.dortatia.android.util.AnalyticsHelper;
import com.dortatia.android.util.ConfigHelper;
import com.dortatia.android.util.CustomerHelper;
import com.dortatia.android.util.ErrorHelper;
import com.dortatia.android.util.GdprHelper;
import com.dortatia.android.util.HandledException;
import com.dortatia.android.util.UriHelper;
import com.dortatia.android.util.DortatiaPreferences;
import com.dortatia.android.view.CountryListRecyclerAdapter;

import java.util.List;

import org.sufficientlysecure.htmltextview.HtmlTextView;

import retrofit.RetrofitError;
import retrofit.client.Response;

public class CountryListFrameV1View extends AbstractSectionView<CountryListFrameV1Model> implements CountryListRecyclerAdapter.CountryClickListener {

    private CountryListFrameV1Model countryListFrameV1;
    private CountryListRecyclerAdapter countryListAdapter;
    private HtmlTextView titleView;
    private RecyclerView recyclerView;
    private SectionsHelper.SectionContext sectionContext;
    /**
     * Index of the country shown as selected; it starts at 0 and keeps its earlier value if
     * bindSection finds no selected country.
     */
    private int currentSelectedCountryIndex;
    /**
     * Index to fall back to on failure; it differs from the current index only while a switch
     * request has not yet succeeded.
     */
    private int switchFromCountryIndex;
    private static final String TAG = CountryListFrameV1View.class.getSimpleName();

    public CountryListFrameV1View(Context context) {
        super(context);
    }

    public CountryListFrameV1View(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        try {

            titleView = findViewById(R.id.title_span_view);
            recyclerView = findViewById(R.id.recyclerview);

            // This view handles the error view's clicks; onClick tells them apart by id.
            setOnErrorViewClickListener(this);

        } catch (HandledException e) {
            //caught & handled
        } catch (Throwable t) {
            ErrorHelper.log(t);
        }
    }

    @Override
    public void bindSection(CountryListFrameV1Model data) {
        try {
            countryListFrameV1 = data;
            // The model doubles as the section context; closeBottomSheet depends on it, so it
            // works only after bindSection.
            sectionContext = data;


            if (!TextUtils.isEmpty(countryListFrameV1.titleSpan)) {
                titleView.setHtmlFromString(countryListFrameV1.titleSpan);
                titleView.setVisibility(VISIBLE);
            } else {
                titleView.setVisibility(GONE);
            }


            List<CountryListFrameV1Model.Country> countries = data.countries;
            if (countries != null) {
                // The first flagged country wins. Example: flags false, true, true give index 1,
                // and the second loop clears index 2. If no flag is set, the index keeps its
                // earlier value while no country is shown as selected.
                for (int i = 0; i < countries.size(); i++) {
                    if (countries.get(i).isSelected()) {
                        currentSelectedCountryIndex = i;
                        break;
                    }
                }
                for (int i = 0; i < countries.size(); i++) {
                    if (i != currentSelectedCountryIndex) {
                        countries.get(i).setSelected(false);
                    }
                }
            }

            // No switch is pending after a bind, so both indices start equal.
            switchFromCountryIndex = currentSelectedCountryIndex;

            // A new adapter is made on every bind over the model's own list, so flag changes made
            // here appear after notifyDataSetChanged.
            countryListAdapter = new CountryListRecyclerAdapter(getContext(), countryListFrameV1.countries, this);

            recyclerView.setAdapter(countryListAdapter);
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
            showContent();
        } catch (HandledException e) {
            //caught & handled
        } catch (Throwable t) {
            ErrorHelper.log(t);
        }
    }

    @Override
    public boolean onBackPressed() {
        try {
            // Back always closes the sheet and reports the event as handled; false is returned
            // only if closing throws.
            closeBottomSheet();
            return true;
        } catch (HandledException e) {
            //caught & handled
        } catch (Throwable t) {
            ErrorHelper.log(t);
        }
        return false;
    }

    @Override
    public void onCountrySelected(int countryIndex) {
        try {
            // Tapping the country already selected just closes the sheet.
            if (currentSelectedCountryIndex != countryIndex) {
                // The old index is saved before the flags change, because the server reply arrives
                // later and may need to undo them.
                switchFromCountryIndex = currentSelectedCountryIndex;
                countryListFrameV1.countries.get(currentSelectedCountryIndex).setSelected(false);
                CountryListFrameV1Model.Country selectedCountry = countryListFrameV1.countries.get(countryIndex);
                selectedCountry.setSelected(true);
                currentSelectedCountryIndex = countryIndex;
                // The selection changes before the server confirms it; restoreSelectedCountry
                // reverses it if the request fails.
                onCountrySwitch(selectedCountry.value);
                countryListAdapter.notifyDataSetChanged();
            } else {
                closeBottomSheet();
            }
        } catch (HandledException e) {
            //caught & handled
        } catch (Throwable t) {
            ErrorHelper.log(t);
        }
    }

    public void onCountrySwitch(String countryCode) {
        showProgress();
        // If the stored locale code already matches, no request is sent and the sheet closes.
        if(!DortatiaPreferences.getInstance().getCountryLocaleCode().equals(countryCode)) {
            ZuCallback<ConfigResponse> zuCallback = new ZuCallback<ConfigResponse>(errorDelegate) {
                @Override
                public void success(ConfigResponse configResponse, Response response) {
                    try {
                        // A reply that arrives but is not a success is handled like a network
                        // failure: error view, selection restored, message logged.
                        if (configResponse.isSuccess()) {
                            showContent();
                            ConfigHelper.INSTANCE.updateConfig(configResponse.getConfig(), true);
                            // The switch is done: a later error or a declined consent keeps it.
                            switchFromCountryIndex = currentSelectedCountryIndex;
                            // With the consent modal, the sheet stays open and onDecisionListener
                            // decides what happens next.
                            if (configResponse.getConfig().getSettings().showGdprModal()) {
                                GdprHelper.showGdprModal(configResponse.getConfig().getSettings().getTextStrings().consentSwitchGdpr, onDecisionListener);
                            } else {
                                if (DortatiaPreferences.getInstance().isUserAuthenticated()) {
                                    CustomerHelper.I.reloadCustomerAccount(errorDelegate);
                                }
                                ActivityHelper.I.getMainActivity().clearAllCaches();
                                closeBottomSheet();
                            }
                        } else {
                            showError();
                            restoreSelectedCountry();
                            ErrorHelper.log(configResponse.getError().getMessage());
                        }
                    } catch (HandledException e) {
                        //caught & handled
                    } catch (Throwable t) {
                        ErrorHelper.log(t);
                    }
                }
            };
            // The callback runs later; transport failures go to errorDelegate instead of success.
            DortatiaClient.getService().switchCountry(countryCode, zuCallback);
        } else {
            closeBottomSheet();
        }
    }

    private void closeBottomSheet() {
        sectionContext.dismissMe();
    }

    /**
     * Moves the flag back. Example: current 3 and switchFrom 1 clear country 3, set country 1, and
     * make the current index 1. When both are equal, that country simply stays flagged.
     */
    private void restoreSelectedCountry() {
        countryListFrameV1.countries.get(currentSelectedCountryIndex).setSelected(false);
        countryListFrameV1.countries.get(switchFromCountryIndex).setSelected(true);
        currentSelectedCountryIndex = switchFromCountryIndex;
        countryListAdapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        try {
            // Only the error view is handled here; other clicks go to the superclass.
            if (v.getId() != R.id.error_view) {
                super.onClick(v);
            } else {
                // An error-view tap closes the sheet, logs the tap with an error referrer, and
                // passes the navigation URI, carrying that referrer as its analytics parameter, to
                // the section context.
                closeBottomSheet();
                showProgress();
                Uri navUri = sectionContext.getNavigationUri();
                Uri errorReturnReferrer = UriHelper.AnalyticsNew.buildErrorReferrerUriForAnalytics(AnalyticsHelper.ActionZip.TAP,
                        AnalyticsHelper.ActionObject.build(AnalyticsHelper.ActionRegion.DEFAULT),
                        UriHelper.AnalyticsNew.findAnalyticsTargetUri(navUri));

                AnalyticsHelper.INSTANCE.logZip(errorReturnReferrer);

                errorReturnReferrer = UriHelper.replaceAnalyticsUriParam(navUri, errorReturnReferrer);
                sectionContext.onFragmentInteraction(errorReturnReferrer, SectionsHelper.NO_POSITION);
            }
        } catch (HandledException he) {
            //caught & handled
        } catch (Throwable t) {
            ErrorHelper.log(t);
        }
    }

    CustomAlertDialogFragment.OnDecisionListener onDecisionListener = new CustomAlertDialogFragment.OnDecisionListener() {
        @Override
        public void onDecision(boolean accepted) {
            try {
                // A declined consent sends nothing more and leaves the sheet open.
                if (accepted) {
                    GdprHelper.updateCustomer(true, new ZuCallback<CustomerResponse>(errorDelegate) {
                        @Override
                        public void success(CustomerResponse customerResponse, Response response) {
                            try {
                                // Once the customer update succeeds, the switch is run again for
                                // the country now shown as selected.
                                onCountrySwitch(countryListFrameV1.countries.get(currentSelectedCountryIndex).value);
                            } catch (HandledException he) {
                                //caught & handled
                            } catch (Throwable t) {
                                ErrorHelper.log(t);
                            }
                        }
                    });
                }
            } catch (HandledException he) {
                //caught & handled
            } catch (Throwable t) {
                ErrorHelper.log(t);
            }
        }
    };

    /**
     * Used by the switch request, the customer reload and the consent update. After a successful
     * switch both indices are equal, so a later failure only shows the error view and leaves the
     * selection unchanged.
     */
    ErrorDelegate errorDelegate = new ErrorDelegate() {
        @Override
        public void handleError(RetrofitError error) {
            try {
                showError();
                restoreSelectedCountry();
                ErrorHelper.log(error);
            } catch (HandledException he) {
                //caught & handled
            } catch (Throwable t) {
                ErrorHelper.log(t);
            }
        }
    };

    /**
     * Resume and pause are overridden with empty bodies; this view does nothing at either point.
     */
    @Override
    public void onResume() {

    }

    @Override
    public void onPause() {

    }
}
