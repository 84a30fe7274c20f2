/*
 * Shows an invite screen from which a user can email invitations to a comma-separated list of
 * addresses, open the system share sheet, or open a referral details page. Text comes from
 * settings strings read once in onCreate. onCreateView builds the views, fills in the sender name
 * for authenticated users and asks the theme helper for a header image. Sending goes through
 * inviteEmail, which hides the keyboard, validates both fields and submits an InviteAddressList
 * over Retrofit, while progressSwitcher moves between progress, content and error states. The
 * fragment is on the Otto bus between onAttach and onDetach so it can log page views when a dialog
 * is popped, and most lifecycle and listener callbacks log any Throwable other than
 * HandledException instead of letting it propagate.
 */
package com.dortatia.android.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.squareup.otto.Subscribe;
import com.squareup.phrase.Phrase;
import com.dortatia.android.Event.ActionBarTitleEvent;
import com.dortatia.android.Event.DialogFragmentPopEvent;
import com.dortatia.android.Event.EventBusProvider;
import com.dortatia.android.R;
import com.dortatia.android.activity.MainActivity;
import com.dortatia.android.network.ErrorDelegate;
import com.dortatia.android.network.ZuCallback;
import com.dortatia.android.network.DortatiaClient;
import com.dortatia.android.network.dto.InviteAddressList;
import com.dortatia.android.network.dto.SendEmailsResponse;
import com.dortatia.android.network.dto.Snipe;
import com.dortatia.android.network.dto.TextStrings;
import com.dortatia.android.network.dto.Theme;
import com.dortatia.android.util.ActivityHelper;
import com.dortatia.android.util.AnalyticsHelper;
import com.dortatia.android.util.DeviceHelper;
import com.dortatia.android.util.DisplayUtil;
import com.dortatia.android.util.ErrorHelper;
import com.dortatia.android.util.HandledException;
import com.dortatia.android.util.IAppStatus;
import com.dortatia.android.util.ImageLoaderHelper;
import com.dortatia.android.util.SafetyHelper;
import com.dortatia.android.util.ThemeHelper;
import com.dortatia.android.util.UriHelper;
import com.dortatia.android.util.DortatiaPreferences;
import com.dortatia.android.view.SnipeLayout;
import com.dortatia.android.view.ZuButton;

import org.apache.commons.lang3.StringUtils;
import org.sufficientlysecure.htmltextview.HtmlTextView;

import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Acts as its own click, editor-action and new-uri listener; getNavigationUri and onNewUri read
 * and write the same ARG_URI entry in the fragment's arguments.
 */
public class InviteFragment extends Fragment implements View.OnClickListener,
        TextView.OnEditorActionListener, MainActivity.OnNewUriListener,
        MainActivity.FragmentUriProvider, MainActivity.PageNameProvider {
    public static final String TAG = "InviteFragment";
    /**
     * Argument key for the navigation uri; setUri writes it and getNavigationUri reads it, so the
     * uri lives in the arguments bundle rather than in a field.
     */
    private static final String ARG_URI = "uri";
    /**
     * Returned by getAnalyticsPageName; the page-view and action logging calls in this class pass
     * a different literal, "accountInvite".
     */
    private static final String ANALYTICS_PAGE_NAME = "invite";
    private SnipeLayout creditAmountView;
    private HtmlTextView shareSubText;
    private HtmlTextView emailSubmitText;
    private TextInputEditText fromEditText;
    private TextInputEditText emailEditText;
    /**
     * Status view from the layout, cast to IAppStatus; inviteEmail switches it to progress, and
     * the request callbacks switch it back to content or to an error state.
     */
    private IAppStatus progressSwitcher;
    private TextInputLayout emailTextInputLayout, fromTextInputLayout;
    private String mEmail;
    /**
     * Snapshot of settings text taken in onCreate; it may be null, in which case onCreateView
     * skips the snipe and title setup.
     */
    private TextStrings textStrings;
    /**
     * Kept as a field because the theme callback can run after onCreateView has returned and still
     * needs to find the header image view.
     */
    private View contentView;

    /**
     * The framework recreates fragments through this public no-argument constructor; newInstance
     * is the way to supply a uri.
     */
    public InviteFragment() {
    }

    /**
     * Creates a new instance of this fragment for the given uri.
     *
     * @return A new instance of fragment InviteFragment.
     */
    public static InviteFragment newInstance(Uri uri) {
        InviteFragment fragment = new InviteFragment();
        Bundle bundle = new Bundle();
        // setUri only writes into the bundle, so it can run before setArguments attaches that
        // bundle to the fragment.
        fragment.setUri(bundle, uri);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Puts the uri under ARG_URI, replacing any value already stored in that bundle.
     */
    private void setUri(Bundle b, Uri uri) {
        b.putParcelable(ARG_URI, uri);
    }

    @Override
    public void onNewUri(Uri newUri) {
        try {
            // Writes into the existing arguments bundle instead of a new one, so later
            // getNavigationUri calls return newUri.
            setUri(getArguments(), newUri);
        } catch (HandledException e) {
            // already caught
        } catch (Throwable throwable) {
            // Any failure other than HandledException is logged here instead of propagating to the
            // caller; the same pattern repeats in the callbacks below.
            ErrorHelper.log(throwable);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);
            // Read once per instance, so settings that change afterwards are not reflected in
            // views built by this fragment.
            textStrings = DortatiaPreferences.getInstance().getSettingsTextStrings();
        } catch (HandledException e) {
            // already caught
        } catch (Throwable throwable) {
            ErrorHelper.log(throwable);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        try {
            // Inflate the layout for this fragment
            contentView = inflater.inflate(R.layout.fragment_invite, container, false);

            // Both the settings object and its invite section may be absent; the snipe is then
            // left unset and the title keeps whatever the layout gives it.
            if (textStrings != null && textStrings.invite != null) {

                // Use snipe layout if there is a value
                if (!TextUtils.isEmpty(textStrings.invite.inviteSnipeSpan)) {
                    // Get the snipe view and set it up
                    creditAmountView = contentView.findViewById(R.id.credit_snipe);
                    // The credit banner is built only when the snipe span text is non-empty, so
                    // creditAmountView stays null otherwise.
                    Snipe credit = new Snipe();
                    credit.setImageUrl(
                            "https://cdn.example/media/catalog/treatments/1548270415245/3319cb64-d3f7-4a29-a204-3357d311645f.png");
                    credit.setTextSpan(textStrings.invite.inviteSnipeSpan);
                    // Each side of the padding is given in dp and passed through
                    // DisplayUtil.convertDpToPx before setSnipe receives it.
                    Rect snipePadding = new Rect();
                    snipePadding.top = DisplayUtil.convertDpToPx(4);
                    snipePadding.bottom = DisplayUtil.convertDpToPx(8);
                    snipePadding.left = DisplayUtil.convertDpToPx(16);
                    snipePadding.right = DisplayUtil.convertDpToPx(8);
                    creditAmountView.setSnipe(credit, snipePadding);
                }

                // Populates the inviteTitle using HTML format
                HtmlTextView inviteTitle = contentView.findViewById(R.id.invite_friends);

                if (!TextUtils.isEmpty(textStrings.invite.inviteTitle)) {
                    // The title is built from the invite_share_text resource with its invite_title
                    // key filled by the server string, then rendered as HTML; Phrase throws if the
                    // pattern and supplied keys don't match, which the outer catch logs.
                    inviteTitle.setHtmlFromString(Phrase.from(getActivity(),
                            R.string.invite_share_text)
                            .put("invite_title", textStrings.invite.inviteTitle)
                            .format()
                            .toString());
                }
            }

            shareSubText = contentView.findViewById(R.id.invite_friends_subtext);
            shareSubText.setHtmlFromString(
                    getString(R.string.invite_one_way_referral_share_subtext));
            // The subtext is clickable, and onClick sends its id to sendDetailsUri.
            shareSubText.setOnClickListener(this);

            emailSubmitText = contentView.findViewById(R.id.invite_email_enter_info);
            emailSubmitText.setHtmlFromString(getString(R.string.invite_email_submit_help));

            ZuButton emailSubmit = contentView.findViewById(R.id.invite_email_submit);
            emailSubmit.setStyle(ZuButton.ButtonStyle.PRIMARY_TALL);
            // The submit button and the keyboard send action on either field both end in
            // inviteEmail.
            emailSubmit.setOnClickListener(this);

            emailTextInputLayout = contentView.findViewById(R.id.invite_email_text_input_layout);
            fromTextInputLayout = contentView.findViewById(R.id.invite_from_text_input_layout);

            emailEditText = contentView.findViewById(R.id.invite_email_edit_text);

            fromEditText = contentView.findViewById(R.id.invite_from_edit_text);
            emailEditText.setOnEditorActionListener(this);
            // Both fields share this listener, so pressing send in either one submits the whole
            // form.
            fromEditText.setOnEditorActionListener(this);

            // if already logged in, load the customer's name
            if(DortatiaPreferences.getInstance().isUserAuthenticated()) {
                // The name is shown as "first last". A missing part is left out of the
                // name.
                fromEditText.setText((StringUtils.defaultString(DortatiaPreferences.getInstance().getFirstName())
                    + " " + StringUtils.defaultString(DortatiaPreferences.getInstance().getLastName())).trim());
            }

            ZuButton shareButton = contentView.findViewById(R.id.invite_share);
            shareButton.setStyle(ZuButton.ButtonStyle.SECONDARY_TALL);
            // Clicking this opens the system share sheet through onClick.
            shareButton.setOnClickListener(this);

            // Set Image
            ThemeHelper.INSTANCE.getTheme(new ThemeHelper.ThemeLoadedListener() {
                @Override
                public void onThemeLoaded(Theme theme) {
                    // Runs whenever the theme helper delivers a theme, possibly after onCreateView
                    // has returned, so it reaches the header image through the contentView field.
                    try {
                        ImageView headerImage = contentView.findViewById(R.id.invite_header_image);
                        // A gap anywhere in the chain, from the theme itself down to the default
                        // url, falls back to the bundled header drawable, picked for tablet or
                        // phone.
                        if (theme == null || theme.getInviteFriends() == null || theme
                                .getInviteFriends()
                                .getPageHeader() == null || theme
                                .getInviteFriends()
                                .getPageHeader()
                                .getImageUrls() == null || theme
                                .getInviteFriends()
                                .getPageHeader()
                                .getImageUrls()
                                .getDefaultUrl() == null) {
                            // load from drawable path
                            ImageLoaderHelper.loadImageFromDrawable(headerImage,
                                    DeviceHelper.INSTANCE.isTablet() ? R.drawable.invite_tablet_header
                                            : R.drawable.invite_phone_header);
                        } else {
                            // Only reached when every link of the chain is non-null, so the url
                            // passed here is never null.
                            ImageLoaderHelper.loadImageFromUrl(headerImage,
                                    theme.getInviteFriends().getPageHeader().getImageUrls().getDefaultUrl());
                        }
                    } catch (HandledException e) {
                        // already caught
                    } catch (Throwable throwable) {
                        ErrorHelper.log(throwable);
                    }
                }
            });

            // The layout view must implement IAppStatus or this cast throws and onCreateView
            // returns null; its error view reuses this click listener, which onClick handles under
            // error_view.
            progressSwitcher = (IAppStatus) contentView.findViewById(R.id.app_status_view);
            progressSwitcher.setOnErrorViewClickListener(this);

            // getNavigationUri reads the arguments, so the fragment must have been created through
            // newInstance for this logging to work.
            AnalyticsHelper.logPageView(this.getNavigationUri(), "accountInvite");

            return contentView;
        } catch (HandledException e) {
            // already caught
        } catch (Throwable throwable) {
            ErrorHelper.log(throwable);
        }
        // Reached only after a caught failure, leaving the fragment without a view.
        return null;
    }

    @Override
    public void onDestroy() {
        try {
            super.onDestroy();
        } catch (HandledException e) {
            // already caught
        } catch (Throwable throwable) {
            ErrorHelper.log(throwable);
        }
    }

    @Override
    public void onResume() {
        try {
            super.onResume();
            // Posted on each resume, so bus subscribers get this screen's title again whenever it
            // comes back to the front.
            EventBusProvider.getInstance()
                    .post(new ActionBarTitleEvent(getString(R.string.nav_item_invite_friends)));
        } catch (HandledException e) {
            // already caught
        } catch (Throwable throwable) {
            ErrorHelper.log(throwable);
        }
    }

    @Override
    public void onPause() {
        try {
            super.onPause();
        } catch (HandledException e) {
            // already caught
        } catch (Throwable throwable) {
            ErrorHelper.log(throwable);
        }
    }

    @Override
    public void onStop() {
        try {
            super.onStop();
        } catch (HandledException e) {
            // already caught
        } catch (Throwable throwable) {
            ErrorHelper.log(throwable);
        }
    }

    @Override
    public void onAttach(Context context) {
        try {
            super.onAttach(context);
            // Registering lets Otto deliver handleDialogFragmentPopEvent only while the fragment
            // is attached; onDetach undoes this.
            EventBusProvider.getInstance().register(this);
        } catch (HandledException e) {
            // already caught
        } catch (Throwable throwable) {
            ErrorHelper.log(throwable);
        }
    }

    @Override
    public void onDetach() {
        try {
            super.onDetach();
            // Pairs with the register call in onAttach; Otto throws when an object that was never
            // registered is unregistered, and that would be logged here.
            EventBusProvider.getInstance().unregister(this);
        } catch (HandledException e) {
            // already caught
        } catch (Throwable throwable) {
            ErrorHelper.log(throwable);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        try {
            super.onSaveInstanceState(outState);
        } catch (HandledException e) {
            // already caught
        } catch (Throwable throwable) {
            ErrorHelper.log(throwable);
        }
    }

    @Override
    public boolean onEditorAction(final TextView v, int actionId, KeyEvent event) {
        // Only the send action is consumed; other actions return false so the editor's default
        // handling goes on, and a failure inside inviteEmail also falls through to false.
        if (actionId == EditorInfo.IME_ACTION_SEND) {
            try {
                inviteEmail();
                return true;
            } catch (HandledException e) {
                // already caught
            } catch (Throwable throwable) {
                ErrorHelper.log(throwable);
            }
        }
        return false;
    }

    @Override
    public void onClick(View v) {
        try {
            switch (v.getId()) {
                case R.id.invite_share:
                    // The analytics call returns a logged target uri, which is then handed to the
                    // share modal together with the invite request code.
                    Uri loggedShareModalUri = AnalyticsHelper.logHandledUserActionNoPosition(
                            getNavigationUri(),
                            "accountInvite",
                            AnalyticsHelper.DLRAction.CLICK,
                            UriHelper.Analytics.buildSystemShareModalTargetUriForAnalytics(), null, null);
                    // The main activity is reached through ActivityHelper rather than through
                    // getActivity.
                    MainActivity mainActivity = ActivityHelper.I
                            .getMainActivity();

                    mainActivity.logAndOpenSystemShareModal(loggedShareModalUri, null, MainActivity.REQUEST_CODE_INVITE);
                    break;
                // A click on the status view's error view only shows a toast; the request is not
                // sent again.
                case R.id.error_view:
                    Toast.makeText(getActivity(), getActivity().getString(
                            R.string.invite_try_again_later), Toast.LENGTH_SHORT).show();
                    break;
                case R.id.invite_friends_subtext:
                    sendDetailsUri();
                    break;
                case R.id.invite_email_submit:
                    // The click is logged before validation, so attempts that fail validation are
                    // counted too.
                    AnalyticsHelper.logHandledUserActionNoPosition(
                            getNavigationUri(),
                            "accountInvite",
                            AnalyticsHelper.DLRAction.CLICK,
                            UriHelper.Analytics.buildInviteReferUriForAnalytics(), null, null);

                    inviteEmail();
                    break;
            }
        } catch (HandledException e) {
            // already caught
        } catch (Throwable throwable) {
            ErrorHelper.log(throwable);
        }
    }

    /**
     * Reads the referral details link from preferences, maps it through the legacy uri conversion
     * and hands it to the hosting MainActivity; it has no catch of its own, so failures land in
     * onClick's catch.
     */
    private void sendDetailsUri() {
        String detailsLink = DortatiaPreferences.getInstance().getReferralDetailsLink();
        Uri uri = Uri.parse(detailsLink);
        uri = UriHelper.Navigation.convertLegacyUri(uri);
        ((MainActivity) getActivity()).onFragmentInteraction(uri);
    }

    /**
     * Hides the keyboard first, then sends only when validateForm passes; a failed validation
     * leaves error text on the input layouts and makes no request.
     */
    private void inviteEmail() {
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(
                Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(emailTextInputLayout.getWindowToken(), 0);

        if (validateForm()) {
            progressSwitcher.showProgress();
            // Errors from the request go to mErrorDelegate through ZuCallback, while success and
            // failure below set the status view directly.
            ZuCallback<SendEmailsResponse> callback = new ZuCallback<SendEmailsResponse>(
                    mErrorDelegate) {
                @Override
                public void success(final SendEmailsResponse emailsResponse, Response response) {
                    try {
                        // The response may arrive after the fragment is detached; the isAdded
                        // check keeps the code from touching views or getActivity then.
                        if (isAdded()) {
                            progressSwitcher.showContent();
                            // On success a dialog is shown whose only button dismisses it; the
                            // input fields keep their text.
                            if (emailsResponse.isSuccess()) {
                                AlertDialog.Builder builder = new AlertDialog.Builder(
                                        getActivity())
                                        .setTitle(getString(
                                                R.string.invite_alert_title_success_label))
                                        .setMessage(getString(
                                                R.string.invite_success_submit_email))
                                        .setPositiveButton(
                                                getString(R.string.alert_dialog_button_ok),
                                                new DialogInterface.OnClickListener() {
                                                    @Override
                                                    public void onClick(
                                                            DialogInterface dialogInterface,
                                                            int i) {
                                                        dialogInterface.dismiss();
                                                    }
                                                });
                                builder.show();
                            } else {
                                // Without a server message a generic string is shown; otherwise
                                // each literal backslash followed by n becomes a space, so a
                                // message reading Bad, backslash, n, Address is shown as "Bad
                                // Address".
                                String message = !emailsResponse.hasMessage()
                                        ? getActivity().getString(
                                                R.string.invite_error_service_unknown)
                                        : emailsResponse.getErrorMessage().replace("\\n", " ");
                                Toast.makeText(getContext(), message, Toast.LENGTH_LONG).show();
                            }
                        }
                    } catch (HandledException e) {
                        // already caught
                    } catch (Throwable throwable) {
                        ErrorHelper.log(throwable);
                    }
                }

                @Override
                public void failure(RetrofitError retrofitError) {
                    // SafetyHelper.tryCatch wraps both the parent failure handling and the switch
                    // to the error state with the generic service message.
                    SafetyHelper.tryCatch(() -> {
                        super.failure(retrofitError);
                        progressSwitcher
                                .showError(getActivity().getString(
                                        R.string.invite_error_service_unknown));
                    });
                }
            };
            // Sends the same trimmed, comma-split addresses that validateForm just checked, plus
            // the trimmed sender name.
            InviteAddressList inviteAddressList = new InviteAddressList();
            inviteAddressList.addresses = getEmails();
            inviteAddressList.fromFullName = fromEditText.getText().toString().trim();
            // The call is asynchronous; the status view stays in progress until one of the
            // callbacks above switches it.
            DortatiaClient.getService().submitEmails(inviteAddressList, callback);
        }
    }

    public boolean validateForm() {
        boolean valid = true;
        String[] addresses = getEmails();
        String fromName = fromEditText.getText().toString().trim();

        emailTextInputLayout.setError(null);
        fromTextInputLayout.setError(null);

        // getEmails returns null only when the field is empty or blank after trimming.
        if (addresses == null) {
            valid = false;
            emailTextInputLayout.setError(
                    getString(R.string.invite_email_entry_error_prompt));
        } else {
            for (String address : addresses) {
                if (!Patterns.EMAIL_ADDRESS.matcher(address).matches()) {
                    valid = false;
                    emailTextInputLayout.setError(Phrase.from(getActivity(),
                            R.string.error_invite_invalid_email_address)
                            .put("email", address)
                            .format());
                }
            }
        }
        // The name was trimmed above, so a name made only of spaces counts as empty.
        if (StringUtils.isEmpty(fromName)) {
            valid = false;
            fromTextInputLayout.setError(getString(R.string.error_enter_valid_form_name));
        }
        return valid;
    }

    private String[] getEmails() {
        String emailString = emailEditText.getText().toString().trim();

        if (StringUtils.isNotEmpty(emailString)) {
            String[] strings = emailString.split(",");
            for (int i = 0; i < strings.length; i++) {
                strings[i] = strings[i].trim();
            }
            return strings;
        }

        return null;
    }

    /**
     * Error handler for the email request: it logs the error and, while still attached, puts the
     * status view into its default error state for network and other errors alike.
     */
    private ErrorDelegate mErrorDelegate = new ErrorDelegate() {
        @Override
        public void handleError(RetrofitError error) {
            try {
                ErrorHelper.log(error);

                if (isAdded()) {
                    if (error.isNetworkError()) {
                        progressSwitcher.showError();
                    } else {
                        progressSwitcher.showError();
                    }
                }
            } catch (HandledException e) {
                // already caught
            } catch (Throwable throwable) {
                ErrorHelper.log(throwable);
            }
        }
    };

    /**
     * Posts a short toast onto the UI thread so it can be called from any thread; isAdded is
     * checked when the runnable runs, not when show is called.
     */
    public void show(final String message) {
        Activity activity = getActivity();
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (isAdded()) {
                        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
                    }
                } catch (HandledException e) {
                    // already caught
                } catch (Throwable throwable) {
                    ErrorHelper.log(throwable);
                }
            }
        });
    }

    @Override
    public Uri getNavigationUri() {
        // Returns the uri stored by newInstance or onNewUri; the fragment must have arguments for
        // this to work.
        return getArguments().getParcelable(ARG_URI);
    }

    @Subscribe
    public void handleDialogFragmentPopEvent(DialogFragmentPopEvent dialogFragmentPopEvent) {
        // Otto calls this while the fragment is registered; it logs a page view for the uri
        // carried by the popped dialog's event and ignores events without one.
        if (dialogFragmentPopEvent != null) {
            try {
                Uri pageUri = dialogFragmentPopEvent.analyticsUri;
                if (pageUri != null) {
                    AnalyticsHelper.logPageView(pageUri, "accountInvite");
                }
            } catch (HandledException e) {
                // already caught
            } catch (Throwable throwable) {
                ErrorHelper.log(throwable);
            }
        }
    }

    @Override
    public String getAnalyticsPageName() {
        return ANALYTICS_PAGE_NAME;
    }

    private ErrorDelegate errorDelegate = new ErrorDelegate() {
        @Override
        public void handleError(RetrofitError error) {
            try {
                ErrorHelper.log(error);

                if (isAdded()) {
                    if (error.isNetworkError()) {
                        progressSwitcher.showError();
                    } else {
                        ((MainActivity) getActivity()).handleError(error);
                    }
                }
            } catch (HandledException e) {
                // already caught
            } catch (Throwable throwable) {
                ErrorHelper.log(throwable);
            }
        }
    };
}
