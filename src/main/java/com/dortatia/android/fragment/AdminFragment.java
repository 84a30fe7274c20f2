/*
 * Builds an admin screen of test tools. It has switches and text fields that read and write flags
 * in the app's preferences singleton, an override date and time with picker dialogs, a go-to-URI
 * builder driven by a spinner, and buttons that fire a sample push payload, a daily reminder,
 * canned order-success data or sample sections. onCreateView inflates the layout and fills the
 * switches and text fields from preferences before attaching their listeners; clicks, switch
 * changes, spinner choices and the keyboard Done action all come back to this fragment's own
 * callbacks. Changes to the override date go through the static setAdminDate, which stores the
 * value, clears the main activity's caches and posts an AdminDateChangedEvent; this fragment hears
 * that event only between onResume and onPause, and then reprints its date and time buttons.
 * Navigation is sent to MainActivity.onFragmentInteraction, so the host activity must be a
 * MainActivity.
 */
package com.dortatia.android.fragment;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.squareup.otto.Subscribe;
import com.dortatia.android.Event.AccountOptions;
import com.dortatia.android.Event.AccountSectionOptionHighlightEvent;
import com.dortatia.android.Event.AdminDateChangedEvent;
import com.dortatia.android.Event.EventBusProvider;
import com.dortatia.android.Event.LoginSuccessEvent;
import com.dortatia.android.R;
import com.dortatia.android.activity.MainActivity;
import com.dortatia.android.cache.SectionsDataCache;
import com.dortatia.android.extensions.AssetFile;
import com.dortatia.android.extensions.AssetsKt;
import com.dortatia.android.network.dto.Icon;
import com.dortatia.android.network.dto.PaymentResponse;
import com.dortatia.android.sections.SectionData;
import com.dortatia.android.sections.model.frame.FrameModel;
import com.dortatia.android.util.ActivityHelper;
import com.dortatia.android.util.AttestHelper;
import com.dortatia.android.util.BazaarvoiceHelper;
import com.dortatia.android.util.ContextHelper;
import com.dortatia.android.util.DeviceHelper;
import com.dortatia.android.util.ErrorHelper;
import com.dortatia.android.util.HandledException;
import com.dortatia.android.util.IAppStatus;
import com.dortatia.android.util.NotificationHelper;
import com.dortatia.android.util.PushMessageHelper;
import com.dortatia.android.util.SafetyHelper;
import com.dortatia.android.util.ThemeHelper;
import com.dortatia.android.util.UriHelper;
import com.dortatia.android.util.ZuLog;
import com.dortatia.android.util.DortatiaPreferences;
import com.dortatia.android.view.AdminView;
import com.dortatia.android.view.ZuButton;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

/**
 * The fragment is itself the listener for clicks, switches, the spinner and the editor action, so
 * each callback branches on the view ID or spinner position. A new control wired to this needs its
 * own case, or it falls into a default branch that does nothing.
 */
public class AdminFragment extends Fragment implements View.OnClickListener
        , MainActivity.FragmentUriProvider
        , CompoundButton.OnCheckedChangeListener
        , AdapterView.OnItemSelectedListener
        , TextView.OnEditorActionListener {

    /**
     * Key under which newInstance stores the navigation URI and getNavigationUri reads it back.
     */
    private static final String ARG_URI = "uri";

    public static final String TAG = AdminFragment.class.getSimpleName();

    /**
     * Short-style date and time formatters pinned to the America/Los_Angeles zone. They are built
     * in onCreateView and used by updateDateControlText, so they stay null until the view has been
     * created.
     */
    private DateTimeFormatter formatDate = null;
    private DateTimeFormatter formatTime = null;

    private AdminView adminView = null;
    private ZuButton buttonDate = null;
    private ZuButton buttonTime = null;
    private TextView gotoOrderSuccess = null;

    private TextView viewSampleText = null;
    private TextView viewSampleSections = null;
    private TextView viewSampleIcons = null;

    /**
     * Spinner entries. onItemSelected and buildGoToUri depend on their order and exact text.
     */
    private ArrayAdapter<String> spinnerAdapter;
    private Spinner goToUriSpinner;
    /**
     * Suffix field that buildGoToUri appends to the spinner's path, but only while the field is
     * VISIBLE.
     */
    private TextView goToUriTextField;
    private Button goToUriButton;

    private View dateToday;
    private View dateTomorrow;
    /**
     * Status view whose error-view clicks come back to onClick as R.id.error_view.
     */
    private IAppStatus progressSwitcher;

    private View contentView;

    /**
     * Fragments need a public no-argument constructor so the system can recreate them. Callers
     * should use newInstance so the URI argument is also supplied.
     */
    public AdminFragment() {
    }

    /**
     * The URI is stored in the arguments bundle, which is kept when the fragment is recreated, and
     * getNavigationUri reads it from there.
     */
    public static AdminFragment newInstance(Uri navUri) {
        AdminFragment fragment = new AdminFragment();
        Bundle args = new Bundle();
        args.putParcelable(ARG_URI, navUri);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container
            , Bundle savedInstanceState) {
        // All setup runs inside one try. If any step throws, the error is handled or logged and
        // the method returns null instead of the layout.
        try {
            formatDate = DateTimeFormat.shortDate().withZone(DateTimeZone.forID("America/Los_Angeles"));
            formatTime = DateTimeFormat.shortTime().withZone(DateTimeZone.forID("America/Los_Angeles"));

            // attachToRoot is false because the fragment manager adds the returned view to the
            // container itself.
            contentView = inflater.inflate(R.layout.admin, container, false);
            adminView = contentView.findViewById(R.id.admin_content_view);

            // The date, time, today and tomorrow controls must be looked up here, before
            // updateDateControlEnabled further down enables or hides them.
            buttonDate = adminView.findViewById(R.id.admin_date);
            buttonDate.setOnClickListener(this);
            buttonTime = adminView.findViewById(R.id.admin_time);
            buttonTime.setOnClickListener(this);
            dateToday = contentView.findViewById(R.id.admin_date_now);
            dateToday.setOnClickListener(this);
            dateTomorrow = contentView.findViewById(R.id.admin_date_tomorrow);
            dateTomorrow.setOnClickListener(this);

            contentView.findViewById(R.id.admin_daily_reminder_notify_add).setOnClickListener(this);

            contentView.findViewById(R.id.admin_notify_push).setOnClickListener(this);

            viewSampleText = contentView.findViewById(R.id.admin_sample_text_styles_view);
            // Opens the sample text screen through MainActivity navigation. Failures are caught
            // inside the listener because nothing else would catch them at click time.
            viewSampleText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        MainActivity activity = (MainActivity) getActivity();
                        activity.onFragmentInteraction(UriHelper.Navigation.buildSampleTextUri());
                    } catch (HandledException e) {
                        // do nothing, the handler has dealt with it
                    } catch (Throwable e) {
                        ErrorHelper.log(e);
                    }
                }
            });

            viewSampleSections = contentView.findViewById(R.id.admin_sample_sections_text_view);
            // The asset listing runs on every click, so files are read again each time the dialog
            // opens.
            viewSampleSections.setOnClickListener(view -> SafetyHelper.tryCatch(() -> {
                // determine sample section file paths
                List<AssetFile> sampleSectionFiles = AssetsKt.listFiles(requireContext().getAssets(), "sampleSections", "readme.txt");

                AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(requireContext());
                // With files present, each row shows a path and a name, and a tap calls
                // sampleSectionClickListener with the tapped index. With none, the dialog shows
                // only a title saying so.
                if (!sampleSectionFiles.isEmpty()) {
                    // choose section to display
                    dialogBuilder
                            .setTitle("Select Sample Section")
                            .setAdapter(
                                    getSampleSectionsAdapter(sampleSectionFiles),
                                    (dialog, which) -> sampleSectionClickListener(sampleSectionFiles, dialog, which));
                } else {
                    dialogBuilder.setTitle("No files found in assets/sampleSections");
                }
                dialogBuilder.show();
            }));

            viewSampleIcons = contentView.findViewById(R.id.admin_sample_icons_view);
            // Same pattern as the sample text listener, but it navigates to the sample icons
            // screen.
            viewSampleIcons.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        MainActivity activity = (MainActivity) getActivity();
                        activity.onFragmentInteraction(UriHelper.Navigation.buildSampleIconsUri());
                    } catch (HandledException e) {
                        // do nothing, the handler has dealt with it
                    } catch (Throwable e) {
                        ErrorHelper.log(e);
                    }
                }
            });

            goToUriTextField = adminView.findViewById(R.id.admin_goto_uri_edit_suffix);
            goToUriTextField.setOnEditorActionListener(this);
            // The stored suffix is set before the watcher is added, so restoring it does not write
            // the same value back. Every later edit, including the presets written by
            // onItemSelected, is saved as it happens.
            goToUriTextField.setText(DortatiaPreferences.getInstance().getGoToUri());
            goToUriTextField.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    DortatiaPreferences.getInstance().setGoToUri(s.toString());
                }
            });

            // Must run after goToUriTextField is found, because the spinner setup hides that field
            // and its selection callback writes to it.
            setupGoToUriSpinner();

            goToUriButton = adminView.findViewById(R.id.admin_goto_uri_button);
            goToUriButton.setOnClickListener(this);

            gotoOrderSuccess = adminView.findViewById(R.id.admin_goto_order_success);
            gotoOrderSuccess.setOnClickListener(this);

            // indicate debug api key switch
            adminView.findViewById(R.id.adming_debug_api_key_container).setVisibility(View.VISIBLE);
            // Here and for each switch below, the stored state is applied before the listener is
            // attached. Restoring it therefore does not fire onCheckedChanged and its cache
            // clearing or activity recreation.
            SwitchCompat debugApiKeySwitchView = adminView.findViewById(R.id.admin_debug_api_key_switch);
            debugApiKeySwitchView.setChecked(DortatiaPreferences.getInstance().shouldUseDebugApiKey());
            debugApiKeySwitchView.setOnCheckedChangeListener(this);

            // indicate current date time
            Switch dateSwitchView = adminView.findViewById(R.id.admin_date_switch);
            boolean isEnabled = DortatiaPreferences.getInstance().isAdminDateEnabled();
            dateSwitchView.setChecked(isEnabled);
            // Matches the date, time, today and tomorrow controls to the stored flag before any
            // listener can change it.
            updateDateControlEnabled(isEnabled);
            dateSwitchView.setOnCheckedChangeListener(this);

            // indicate adminShowOverlay
            Switch overlaySwitchView = adminView.findViewById(R.id.admin_overlay_switch);
            overlaySwitchView.setChecked(DortatiaPreferences.getInstance().getAdminShowOverlay());
            overlaySwitchView.setOnCheckedChangeListener(this);

            // indicate showImpressionOverlays
            Switch impressionOverlaySwitchView = adminView.findViewById(R.id.admin_impression_overlay_switch);
            impressionOverlaySwitchView.setChecked(DortatiaPreferences.getInstance().getImpressionOverlaysEnabled());
            impressionOverlaySwitchView.setOnCheckedChangeListener(this);

            // indicate Bazaarvoice Staging switch
            Switch bazaarvoiceSwitchView = adminView.findViewById(R.id.admin_bazaarvoice_switch);
            bazaarvoiceSwitchView.setChecked(DortatiaPreferences.getInstance().isBazaarvoiceStagingEnabled());
            bazaarvoiceSwitchView.setOnCheckedChangeListener(this);

            final EditText bazaarvoiceProductIdField = adminView.findViewById(R.id.admin_bazaarvoice_product_id);
            // Same pattern as the URI field: the value is restored first, then saved on each edit.
            bazaarvoiceProductIdField.setText(DortatiaPreferences.getInstance().getBazaarvoiceProductId());
            bazaarvoiceProductIdField.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    DortatiaPreferences.getInstance().setBazaarvoiceProductId(s.toString());
                }
            });


            // Relies on the formatters created at the top of this method and the date buttons
            // found above, both already set by now.
            updateDateControlText();

            // show guid value
            final String guid = DortatiaPreferences.getInstance().getUniqueIdentifier();
            TextView uniqueIdentifierTextView = adminView.findViewById(R.id.admin_guid);
            uniqueIdentifierTextView.setText(guid);

            // show FCM value
            final String fcm = PushMessageHelper.I.getRegistrationId(getActivity());
            TextView fcmTextView = adminView.findViewById(R.id.admin_fcm);
            fcmTextView.setText(fcm);

            // Set up the app state switcher
            progressSwitcher = contentView.findViewById(R.id.app_status_view);
            // Clicks on the status view's error view reach onClick, which rebuilds the admin UI
            // and shows the content again.
            progressSwitcher.setOnErrorViewClickListener(this);
            adminView.setProgressSwitcher(progressSwitcher);

            return contentView;

        } catch (HandledException e) {
            // do nothing, the handler has dealt with it
        } catch (Throwable e) {
            ErrorHelper.log(e);
        }
        return null;
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            // Pairs with the unregister in onPause, so handleAdminDateChanged receives
            // AdminDateChangedEvent only while this fragment is resumed.
            EventBusProvider.getInstance().register(this);
            // Send highlight event to update NavigationDrawer with checked state
            EventBusProvider.getInstance().post(new AccountSectionOptionHighlightEvent(AccountOptions.ADMIN));

        } catch (HandledException e) {
            // do nothing, the handler has dealt with it
        } catch (Throwable e) {
            ErrorHelper.log(e);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        try {
            EventBusProvider.getInstance().unregister(this);
        } catch (HandledException e) {
            // do nothing, the handler has dealt with it
        } catch (Throwable e) {
            ErrorHelper.log(e);
        }
    }

    @Override
    public void onClick(View v) {
        try {
            switch (v.getId()) {
                case R.id.admin_notify_push:
                    // fire off known payload contents for the tester
                    String payload = "{\"message\":\"Test message\",\"protocol\":\"dortatia://action.show/default\",\"title\":\"Test title\",\"job_id\":\"test\"}";
                    // Passes the fixed JSON, with message, protocol, title and job_id fields, to
                    // the push helper as a received payload, so the usual handling path runs.
                    PushMessageHelper.I.onPayloadReceived(getActivity(), payload);
                    break;
                case R.id.admin_daily_reminder_notify_add:
                    // Shows the daily reminder notification straight away instead of waiting for
                    // its schedule.
                    NotificationHelper.showDailyReminderNotification(getActivity());
                    break;
                case R.id.admin_goto_uri_button:
                    // hide keyboard (and cursor)
                    InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    // This branch is also reached when the keyboard's Done key makes
                    // onEditorAction call performClick on this button.
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                    MainActivity activity = (MainActivity) getActivity();
                    // Example: spinner on view/product with suffix /12345678 gives a URI with
                    // authority action.show and path /view/product/12345678.
                    activity.onFragmentInteraction(buildGoToUri());
                    break;
                case R.id.admin_goto_order_success:
                    // Tablets get the larger description style class, which is spliced into the
                    // promo text span below.
                    String textClassName = DeviceHelper.INSTANCE.isTablet() ? "zu_description_lg" : "zu_description_md";
                    // Canned promo and ineligible-item data for previewing the order success
                    // screen. None of it comes from a real order.
                    PaymentResponse.Promo promo = new PaymentResponse.Promo();
                    promo.protocolUri = "dortatia://action.show/web?navcontrols=1&url=http%3A%2F%2Fapi.storefront.example%2Fv5.0%2Fpages%2Ffbmessenger%3Feid%3D512308709%26fbstate%3DVUR0SEliWGlJcVZEVkttZkdnb1JxUWlmWmVTS3pzd1FaRlEybWRhL2x5SWZlMEpUbWRjZTA5N3IxNm9rYzhnSQ%3D%3D%26os%3Dandroid";
                    promo.textSpan = "<span class=" + textClassName +">Receive updates about this order via Facebook Messenger:</span>";
                    promo.buttonImage = "https://skin-cdn.storefront.example/media/catalog/treatments/1548106542168/72x2000/b2493644-b531-4289-85de-e97d62cb100d.png";
                    promo.buttonTextSpan = "<span class=\"zu_button_md\" style='#000000'>get started</span>";
                    promo.buttonColor = "#0581ff";

                    PaymentResponse.Order.IneligibleItems ineligibleItems = new PaymentResponse.Order.IneligibleItems();
                    Icon testIcon = new Icon();
                    ineligibleItems.titleIcon = testIcon;
                    testIcon.textSpan = "<span class=\"zu_header_lg zu_red_1\">3 items unable to process!</span>";
                    testIcon.imageUrl = "https://skin-cdn.storefront.example/media/catalog/mobile/phone3x/alert_red@3x.png";
                    ineligibleItems.descriptionSpan = "<span style=\"color: #2B2B2B\" class=\"zu_description_md\">Cannot ship to the following states and territories: RI, SC, AR, HI, IL, NY, NV, DC, WI, CA, WA, NJ, MI, DE, AK, FL, NC, or MA</span>";
                    // Starts empty; the three rows are added below.
                    ineligibleItems.items = new ArrayList<>();

                    PaymentResponse.Order.IneligibleItems.IneligibleItem testItem = new PaymentResponse.Order.IneligibleItems.IneligibleItem();
                    testItem.imageUrl = "https://store-cdn.storefront.example/images/cache/product/{width}x{height}/108200/zu11049931_main_tm1423237260.jpg";
                    testItem.titleSpan = "<span style=\"color: #000000\" class=\"zu_description_lg\">Lilac Cage Julia Sandal</span>";
                    testItem.descriptionSpan = "<span style=\"color: #2B2B2B\" class=\"zu_description_md\">A test description</span>";
                    testItem.protocolUri = "dortatia://action.show/view/browse";

                    // The same item object is added three times, so the list holds three
                    // references to one instance; changing one row's fields changes all three.
                    ineligibleItems.items.add(testItem);
                    ineligibleItems.items.add(testItem);
                    ineligibleItems.items.add(testItem);

                    ((MainActivity) getActivity()).forceCloseDrawers();
                    ((MainActivity) getActivity()).onFragmentInteraction(
                            UriHelper.Navigation.buildCartUri(
                                    LoginSuccessEvent.UserLoginOrigin.OTHER, true));

                    // Drawers are closed and the cart is opened first. Then, through the cart's
                    // own fragment manager, the order success screen replaces whatever sits in
                    // R.id.cart_drawer_content.
                    FragmentManager cartFragmentManager = ((MainActivity) getActivity()).getCartFragmentManager();
                    FragmentTransaction ft = cartFragmentManager.beginTransaction();
                    // The four animations are enter, exit, pop enter and pop exit, so the screen
                    // fades both when it appears and when it is popped.
                    ft.setCustomAnimations(R.anim.abc_fade_in, R.anim.abc_fade_out, R.anim.abc_fade_in, R.anim.abc_fade_out);
                    Fragment f = ErrorHelper.checkForNull(OrderSuccessFragment.newInstance(UriHelper.Navigation.buildOrderSuccessUri("123456"
                            , "Test order success"
                            , promo
                            , ineligibleItems

                            , "<span><span class=\"zu_sectiontitle_md\" style=\"color:#87189d\">\uD83C\uDF89 This order unlocks FREE SHIPPING </span> \n <span class=\"zu_description_md\" style=\"color:#000000\"> on additional orders through \n 11:59pm PT Sunday! </span> <span class='zu_underline' style='color:#1667D9'>learn more</span> </span>",
                            "dortatia://action.show/web?dialog_header=Free%20Shipping&fullscreen_dialog=1&url=https%3A%2F%2Fwww.storefront.example%2Ffs-oneday-rts%3Fcms%3Dmobile%26ipad-noheader%3D%26nomodal%3D1&navcontrols=1",
                            "<span class='zu_sectiontitle_md' style='color: #87189D'>Cha-ching! <br></span><span class='zu_sectiontitle_md' style='color: #87189D'>You earned $3 in</span> <span class='zu_description_md icon-credit' style='color: #87189D'></span> <span class='zu_sectiontitle_md' style='color: #87189D'>Store Extra Credit! <br></span><span class='zu_description_md' style='color: #707070'>Good 8/4-12/25. </span><span class='zu_description_md zu_underline' style='color: #707070'>see details</span>",
                            "dortatia://action.show/web?url=https%3A%2F%2Fwww.storefront.example%2Fextra-credit-details%3Fipad-noheader%3D1%26nomodal%3D1&enable_javascript=1")));
                    // Added to the back stack under its tag, so Back returns to the previous
                    // drawer content. commitAllowingStateLoss does not throw if the activity has
                    // already saved its state, but the change can then be lost on restore.
                    ft.replace(R.id.cart_drawer_content, f, OrderSuccessFragment.TAG).addToBackStack(OrderSuccessFragment.TAG).commitAllowingStateLoss();
                    break;
                case R.id.admin_date:
                    DialogFragment newFragment = new DatePickerFragment();
                    // The dialog is shown with the parent fragment's child manager, so this
                    // fragment must be nested inside another fragment; getParentFragment returns
                    // null otherwise. The time picker below has the same need.
                    newFragment.show(getParentFragment().getChildFragmentManager(), "datePicker");
                    break;
                case R.id.admin_time:
                    DialogFragment newFragmentTime = new TimePickerFragment();
                    newFragmentTime.show(getParentFragment().getChildFragmentManager(), "timePicker");
                    break;
                case R.id.admin_date_now:
                    // Current instant in the zone from buildDateTimeZone, stored unchanged as the
                    // new admin date.
                    DateTime dateNow = new DateTime(buildDateTimeZone());
                    setAdminDate(dateNow);
                    break;
                case R.id.admin_date_tomorrow:
                    // Example: at 14:37:22.481 the steps below give the next day at 06:00:00.481.
                    // Milliseconds are not reset, so the current millisecond value carries over.
                    DateTime tomorrow = new DateTime(buildDateTimeZone());
                    // make it a 6AM tomorrow
                    tomorrow = tomorrow
                            .plusDays(1)
                            .withHourOfDay(6)
                            .withMinuteOfHour(0)
                            .withSecondOfMinute(0);
                    setAdminDate(tomorrow);
                    break;
                case R.id.error_view:
                    // Retry from the error view: rebuilds the admin UI, then switches the status
                    // view back to its content.
                    adminView.setupUI();
                    progressSwitcher.showContent();
                    break;
                default:
                    // this scenario should never happen
                    break;
            }

        } catch (HandledException e) {
            // do nothing, the handler has dealt with it
        } catch (Throwable e) {
            ErrorHelper.log(e);
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        try {
            // Side effects differ by switch. The date, overlay and staging switches clear the main
            // activity's caches, the impression overlay switch recreates the activity, and the API
            // key switch only stores its flag.
            switch (buttonView.getId()) {
                case R.id.admin_date_switch:
                    // The date and time controls are toggled first; setAdminDateEnabled then
                    // stores the flag, clears caches and publishes a theme change.
                    updateDateControlEnabled(isChecked);
                    setAdminDateEnabled(isChecked);
                    break;
                case R.id.admin_overlay_switch:
                    setAdminShowOverlay(isChecked);
                    break;
                case R.id.admin_impression_overlay_switch:
                    setImpressionOverlaysEnabled(isChecked);
                    break;
                case R.id.admin_bazaarvoice_switch:
                    setAdminBazaarvoiceStagingEnabled(isChecked);
                    break;
                case R.id.admin_debug_api_key_switch:
                    DortatiaPreferences.getInstance().useDebugApiKey(isChecked);
                    break;
                case R.id.admin_accessibility_fab_switch:
                    DortatiaPreferences.getInstance().setAcessibilityFabEnabled(isChecked);
                    // Right after the flag is stored, the button is shown on the main activity
                    // when turned on and hidden when turned off.
                    if (isChecked)
                        AttestHelper.Companion.showAccessibilityFAB(ActivityHelper.I.getMainActivity());
                    else
                        AttestHelper.Companion.hideAccessibilityFAB();
                    break;
                default:
                    // this scenario should never happen
                    break;
            }

        } catch (HandledException e) {
            // do nothing, the handler has dealt with it
        } catch (Throwable e) {
            ErrorHelper.log(e);
        }
    }

    @Subscribe
    public void handleAdminDateChanged(AdminDateChangedEvent event) {
        try {
            updateDateControlText();

        } catch (HandledException e) {
            // do nothing, the handler has dealt with it
        } catch (Throwable e) {
            ErrorHelper.log(e);
        }
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Positions follow setupGoToUriSpinner: 0 view/event, 1 view/product, 2 to 5 the four list
        // entries without a suffix, 6 view/search, 7 view/brand, 8 (custom).
        switch (position)
        {
            case 0:
                goToUriTextField.setVisibility(View.VISIBLE);
                // keep what was originally in the text (do not "erase_data" upon selecting the spiner)
                goToUriTextField.setHint("123456");
                // Example: with stored type 1, picking position 0 finds 1 != 0, so the field
                // becomes /123456. Restoring position 1 at startup finds them equal and keeps the
                // saved suffix.
                if (DortatiaPreferences.getInstance().getGoToUriType() != position)
                    goToUriTextField.setText("/123456");
            break;
            case 1:
                goToUriTextField.setVisibility(View.VISIBLE);
                // keep what was originally in the text (do not "erase_data" upon selecting the spiner)
                goToUriTextField.setHint("12345678");
                if (DortatiaPreferences.getInstance().getGoToUriType() != position)
                    goToUriTextField.setText("/12345678");
            break;
            case 2:
            case 3:
            case 4:
            case 5:
                // INVISIBLE keeps the field's space in the layout, and buildGoToUri then adds no
                // suffix for these four entries.
                goToUriTextField.setVisibility(View.INVISIBLE);
            break;
            case 6:
                goToUriTextField.setVisibility(View.VISIBLE);
                // keep what was originally in the text (do not "erase_data" upon selecting the spiner)
                goToUriTextField.setHint("?searchTerm=boots");
                if (DortatiaPreferences.getInstance().getGoToUriType() != position)
                    goToUriTextField.setText("?searchTerm=boots");
                break;
            case 7:
                goToUriTextField.setVisibility(View.VISIBLE);
                // keep what was originally in the text (do not "erase_data" upon selecting the spiner)
                goToUriTextField.setHint("1234");
                if (DortatiaPreferences.getInstance().getGoToUriType() != position)
                    goToUriTextField.setText("/1234");
                break;
            case 8:
                goToUriTextField.setVisibility(View.VISIBLE);
                // keep what was originally in the text (do not "erase_data" upon selecting the spiner)
                goToUriTextField.setHint("/view/blah");
                if (DortatiaPreferences.getInstance().getGoToUriType() != position)
                    goToUriTextField.setText("/view/blah");
                break;
            default:
                // always show the text field entry
                goToUriTextField.setVisibility(View.VISIBLE);
        }
        // Stored only after the comparisons above, so they see the previous type.
        DortatiaPreferences.getInstance().setGoToUriType(position);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }

    @Override
    public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        // Only the Done action is consumed. Returning false for other actions leaves them to the
        // default handling.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            goToUriButton.performClick();
            return true;
        }
        return false;
    }

    /**
     * When disabled, the date and time buttons stay visible but cannot be tapped. Today and
     * tomorrow are made INVISIBLE, so the layout keeps their space.
     */
    private void updateDateControlEnabled(boolean enableDate) {
        buttonDate.setEnabled(enableDate);
        buttonTime.setEnabled(enableDate);
        dateToday.setVisibility(enableDate ? View.VISIBLE : View.INVISIBLE);
        dateTomorrow.setVisibility(enableDate ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * A static nested class, so the fragment manager can recreate the dialog without an outer
     * instance. It therefore reads and writes the date only through the static helpers.
     */
    public static class DatePickerFragment extends DialogFragment
            implements DatePickerDialog.OnDateSetListener {

        @Override
        public android.app.Dialog onCreateDialog(Bundle savedInstanceState) {
            try {
                // set the default date to the currently set admin date
                DateTime adminDate = getAdminDate();

                // Joda months run 1 to 12 and DatePickerDialog months run 0 to 11, hence month - 1
                // below. For example, March is 3 here and 2 in the dialog.
                int day = adminDate.dayOfMonth().get();
                int month = adminDate.monthOfYear().get();
                int year = adminDate.year().get();

                // Create a new instance of DatePickerDialog and return it
                return new DatePickerDialog(getActivity(), this, year, month - 1, day);

            } catch (HandledException e) {
                // do nothing, the handler has dealt with it
            } catch (Throwable e) {
                ErrorHelper.log(e);
            }
            // Reached only when building the dialog failed and the error has been handled or
            // logged.
            return null;
        }

        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
            // Hour, minute, second and millisecond are kept from the stored date. When the month
            // changes, Joda clamps an out-of-range day: stored January 31 with February 14 picked
            // becomes February 28 after the month step, then February 14 after the day step.
            DateTime newDate = getAdminDate()
                    .withYear(year)
                    .withMonthOfYear(monthOfYear + 1) // DatePicker months are zero-based
                    .withDayOfMonth(dayOfMonth);
            setAdminDate(newDate);
        }
    }

    /**
     * Same pattern as DatePickerFragment, for the hour and minute.
     */
    public static class TimePickerFragment extends DialogFragment
            implements TimePickerDialog.OnTimeSetListener {

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            try {
                // set the default time to the currently set admin date
                DateTime adminDate = getAdminDate();

                // Both values are read in the zone from buildDateTimeZone, not the fixed zone the
                // buttons print in.
                int hourOfDay = adminDate.hourOfDay().get();
                int minute = adminDate.minuteOfHour().get();

                // Create a new instance of the TimePickerDialog and return it
                return new TimePickerDialog(getActivity(), this, hourOfDay, minute, false);

            } catch (HandledException e) {
                // do nothing, the handler has dealt with it
            } catch (Throwable e) {
                ErrorHelper.log(e);
            }
            return null;
        }

        @Override
        public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
            // Only the hour and minute change; seconds and milliseconds keep the stored values.
            DateTime newDate = getAdminDate()
                    .withHourOfDay(hourOfDay)
                    .withMinuteOfHour(minute);
            setAdminDate(newDate);
        }
    }

    /**
     * The zone ID comes from a string resource read through the main activity, so a main activity
     * must be available. DateTimeZone.forID throws IllegalArgumentException for an unknown ID.
     */
    private static DateTimeZone buildDateTimeZone() {
        return DateTimeZone.forID(ActivityHelper.I.getMainActivity().getString(R.string.notification_time_timezone));
    }

    /**
     * Reads the epoch milliseconds as an instant in that zone; the instant does not change, only
     * its field values do.
     */
    private static DateTime buildNewDateTime(long date) {
        return new DateTime(date, buildDateTimeZone());
    }

    private static DateTime getAdminDate() {
        return buildNewDateTime(DortatiaPreferences.getInstance().getAdminDate());
    }

    /**
     * Raw stored milliseconds for updateDateControlText, whose formatters apply their own zone.
     */
    private static long getAdminDateMillisSinceEpoch() {
        return DortatiaPreferences.getInstance().getAdminDate();
    }

    /**
     * The value is stored first, caches are cleared next, and the event is posted last, so
     * subscribers such as handleAdminDateChanged read the new value. Static so the picker dialogs
     * can call it.
     */
    private static void setAdminDate(DateTime date) {
        DortatiaPreferences.getInstance().setAdminDate(date.getMillis());
        ActivityHelper.I.getMainActivity().clearAllCaches();
        EventBusProvider.getInstance().post(new AdminDateChangedEvent());
    }

    /**
     * After storing the flag and clearing caches, publishes a theme change through ThemeHelper.
     */
    private static void setAdminDateEnabled(boolean enabled) {
        DortatiaPreferences.getInstance().setAdminDateEnabled(enabled);
        ActivityHelper.I.getMainActivity().clearAllCaches();
        ThemeHelper.INSTANCE.publishThemeChangedEvent();
    }

    private static void setAdminShowOverlay(boolean enabled) {
        DortatiaPreferences.getInstance().setAdminShowOverlay(enabled);
        ActivityHelper.I.getMainActivity().clearAllCaches();
    }

    /**
     * recreate rebuilds the main activity, and this screen with it, instead of clearing caches.
     */
    private static void setImpressionOverlaysEnabled(boolean enabled) {
        DortatiaPreferences.getInstance().setImpressionOverlaysEnabled(enabled);
        ActivityHelper.I.getMainActivity().recreate();
    }

    /**
     * After storing the flag, reruns the helper's application-start setup with the application
     * context, then clears caches.
     */
    private static void setAdminBazaarvoiceStagingEnabled(boolean enabled) {
        DortatiaPreferences.getInstance().setAdminBazaarvoiceStagingEnabled(enabled);
        BazaarvoiceHelper.onApplicationCreate(ContextHelper.I.getAppContext());
        ActivityHelper.I.getMainActivity().clearAllCaches();
    }

    private void updateDateControlText() {
        updateDateControlText(getAdminDateMillisSinceEpoch());
    }

    /**
     * Formats the same instant with both formatters, so the two buttons always describe one stored
     * value. It then logs the stored date string under the tag ADMIN_DATE.
     */
    private void updateDateControlText(long newDate) {
        buttonDate.setText(formatDate.print(newDate));
        buttonTime.setText(formatTime.print(newDate));
        ZuLog.v("ADMIN_DATE", DortatiaPreferences.getInstance().getAdminDateAsString());

    }

    private void setupGoToUriSpinner() {
        // The field stays GONE until onItemSelected chooses a visibility. While it is GONE,
        // buildGoToUri ignores the suffix.
        goToUriTextField.setVisibility(View.GONE);
        spinnerAdapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_item);
        // the order of the list matches the positions handled in onItemSelected
        spinnerAdapter.add("view/event");
        spinnerAdapter.add("view/product");
        spinnerAdapter.add("view/newToday");
        spinnerAdapter.add("best_sellers");
        spinnerAdapter.add("last_chance");
        spinnerAdapter.add("upcoming");
        spinnerAdapter.add("view/search");
        spinnerAdapter.add("view/brand");
        spinnerAdapter.add("(custom)");
        goToUriSpinner = adminView.findViewById(R.id.admin_goto_uri_spinner);
        spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        goToUriSpinner.setAdapter(spinnerAdapter);
        // The stored position is restored before the listener is attached, but the spinner can
        // still report that selection to onItemSelected once laid out. That is why onItemSelected
        // compares against the stored type before replacing the text.
        goToUriSpinner.setSelection(DortatiaPreferences.getInstance().getGoToUriType());
        goToUriSpinner.setOnItemSelectedListener(this);
    }

    /**
     * Example: view/search with the visible suffix ?searchTerm=boots gives
     * action.show/view/search?searchTerm=boots. The builder adds the leading slash to the path
     * because an authority is set.
     */
    private Uri buildGoToUri() {
        String suffix = "";
        Uri.Builder builder = new Uri.Builder()
                .scheme("dortatia")
                .authority("action.show");
        // (custom) adds no path, so the whole path comes from the suffix, for example /view/blah.
        if (!goToUriSpinner.getSelectedItem().toString().equals("(custom)"))
            builder.path((String) goToUriSpinner.getSelectedItem());

        if (goToUriTextField.getVisibility() == View.VISIBLE)
        {
            suffix = goToUriTextField.getText().toString();
            // The suffix is appended to the built string and parsed again, not added as a path
            // segment. It can therefore carry a path, a query or both, and the builder does not
            // encode it.
            return Uri.parse(builder.build().toString() + suffix);
        }
        return builder.build();
    }

    @Override
    public Uri getNavigationUri() {
        // Relies on the arguments set by newInstance; if the fragment was created without them,
        // getArguments returns null.
        return getArguments().getParcelable(ARG_URI);
    }

    private ArrayAdapter<AssetFile> getSampleSectionsAdapter(
            @NonNull List<AssetFile> sampleSectionFiles
    ) {
        // Uses the platform's two-line row layout; text1 and text2 are its two text views.
        return new ArrayAdapter<AssetFile>(
                requireContext(),
                android.R.layout.simple_expandable_list_item_2,
                android.R.id.text1,
                sampleSectionFiles
        ) {
            @NonNull
            @Override
            public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
                final AssetFile assetFile = sampleSectionFiles.get(position);
                // super.getView inflates or reuses the row and fills text1 from the item's
                // toString. Both lines are then overwritten, with the URI path on top and the file
                // name below.
                final View view = super.getView(position, convertView, parent);
                ((TextView) view.findViewById(android.R.id.text1)).setText(assetFile.getUriPath());
                ((TextView) view.findViewById(android.R.id.text2)).setText(assetFile.getFileName());
                return view;
            }
        };
    }

    private void sampleSectionClickListener(
            List<AssetFile> sampleSectionFiles,
            DialogInterface dialog,
            int which
    ) {
        try {
            // which is the tapped row index. It matches this list because the adapter was built
            // from the same list.
            final AssetFile sampleSection = sampleSectionFiles.get(which);
            final String sectionId = sampleSection.getUriPath();
            // Loads the section model from the file's full asset path. The posted SectionData is
            // keyed by the file's URI path.
            final FrameModel testSection = SectionsDataCache.getTestSection(sampleSection.getFullPath());
            // map path from assets
            EventBusProvider.getInstance().post(new SectionData(sectionId, testSection));
        } catch (Exception e) {
            // Failures here only print a stack trace; they do not go through ErrorHelper like the
            // other handlers in this class.
            e.printStackTrace();
        }
        // dismiss the alert dialog regardless of success
        dialog.dismiss();
    }
}
