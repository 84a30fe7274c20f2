package com.dortatia.android.fragment;

import android.app.Service;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.dortatia.android.R;
import com.dortatia.android.activity.MainActivity;
import com.dortatia.android.network.DortatiaClient;
import com.dortatia.android.network.dto.EmptyResponse;
import com.dortatia.android.util.EnvironmentHelper;
import com.dortatia.android.util.ErrorHelper;
import com.dortatia.android.util.HandledException;
import com.dortatia.android.util.IAppStatus;
import com.dortatia.android.util.UriHelper;
import com.dortatia.android.util.DortatiaPreferences;
import com.dortatia.android.view.ZuButton;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Fragment for submitting bugs; collects bug details from the user, constructs an email, and submits the bug using {@link DortatiaClient}
 *
 */
public class BugSubmitFragment extends Fragment implements View.OnClickListener, MainActivity.FragmentUriProvider, TextView.OnEditorActionListener {

    public static final String TAG = BugSubmitFragment.class.getSimpleName();

    private static final String ARG_URI = "uri";

    /**
     * Used as query parameter key for base-64 encoded image string
     */
    public static final String PARAM_IMAGE = "image";
    /**
     * Query keys holding comma-separated screen names, oldest first; buildBackStackHtmlList treats
     * the last one as the current screen.
     */
    public static final String PARAM_MAIN_BACK_STACK_LIST = "main_back_stack_list";
    public static final String PARAM_CART_BACK_STACK_LIST = "cart_back_stack_list";

    /**
     * Use this factory method to create a new instance of this fragment.
     *
     * @param uri • A uri for this fragment (from UriHelper.Navigation)
     * @return A new instance of this fragment
     */
    public static BugSubmitFragment newInstance(Uri uri) {
        BugSubmitFragment fragment = new BugSubmitFragment();

        Bundle args = new Bundle();
        args.putParcelable(ARG_URI, uri);
        fragment.setArguments(args);

        return fragment;
    }

    // ------------------------------------------------------------------------
    // // MEMBER VARIABLES // //
    // ------------------------------------------------------------------------

    /**
     * The main content view for this fragment
     */
    private View contentView;

    /**
     * An image view that displays the image attached to the bug report
     */
    private ImageView image;

    /**
     * An edit text view where the user enters the subject line of their bug report
     */
    private EditText subjectEditText;

    /**
     * An edit text view where the user enters the body the bug report message
     */
    private EditText bodyEditText;

    /**
     * A button tapped by the user to submit a bug
     */
    private ZuButton submitButton;

    /**
     * Shows progress indicator when waiting for a network request to complete
     */
    private IAppStatus progressSwitcher;

    // ------------------------------------------------------------------------
    // // LIFECYCLE EVENTS // //
    // ------------------------------------------------------------------------

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        try {
            // Inflate the layout for this fragment
            contentView = inflater.inflate(R.layout.fragment_bug_submit, container, false);

            // Get references to form items
            image = (ImageView) contentView.findViewById(R.id.bug_submit_image);
            subjectEditText = (EditText) contentView.findViewById(R.id.bug_submit_subject);
            bodyEditText = (EditText) contentView.findViewById(R.id.bug_submit_body);
            submitButton = (ZuButton) contentView.findViewById(R.id.bug_submit_button);

            // Set up AppStatusView
            progressSwitcher = (IAppStatus) contentView.findViewById(R.id.app_status_view);
            // Taps on the error view come to onClick and are handled by the R.id.error_view case.
            progressSwitcher.setOnErrorViewClickListener(this);
            // Progress covers the image decode. Content is shown only after every step succeeds;
            // any exception skips showContent and returns no view.
            progressSwitcher.showProgress();

            // Convert base-64 image text to image and display on screen
            String base64EncodedImageString = getBase64ImageData();
            // getQueryParameter returns null when the parameter is absent; the image view is then
            // hidden and not clickable.
            if (base64EncodedImageString != null) {
                image.setVisibility(View.VISIBLE);
                byte[] decodedString = Base64.decode(base64EncodedImageString, Base64.DEFAULT);
                Bitmap bitmap = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
                BitmapDrawable drawable = new BitmapDrawable(getResources(), bitmap);
                image.setImageDrawable(drawable);

                // Set up zoom fragment so user can zoom in on image
                image.setOnClickListener(this);
            } else {
                image.setVisibility(View.GONE);
            }

            // Prefill the subject line
            subjectEditText.setText(getResources().getString(R.string.bug_submission_email_subject_default));

            // Listen for (soft keyboard) done button on last text field
            bodyEditText.setOnEditorActionListener(this);

            // Listen for clicks to submit button
            submitButton.setOnClickListener(this);
            submitButton.setStyle(ZuButton.ButtonStyle.PRIMARY_TALL);

            progressSwitcher.showContent();

            return contentView;

        } catch (HandledException e) {
            // Exception is already reported
        } catch (Throwable e) {
            ErrorHelper.log(e);
        }

        // Reached only after an exception, leaving the fragment without a view.
        return null;
    }

    @Override
    public Uri getNavigationUri() {
        // Relies on the arguments set in newInstance.
        return getArguments().getParcelable(ARG_URI);
    }

    /**
     * Called when the fragment is clicked
     *
     * @param view • The view clicked by the user
     */
    @Override
    public void onClick(View view) {
        try {
            switch (view.getId()) {
                case R.id.bug_submit_image:
                    // Launch a fragment that zooms in on the image
                    FragmentManager fragmentManager = getFragmentManager();
                    BugSubmitImageZoomDialogFragment bugSubmitImageZoomDialogFragment =
                            BugSubmitImageZoomDialogFragment
                                    .newInstance(UriHelper.Navigation.buildBugSubmitImageZoomUri(getBase64ImageData()));
                    bugSubmitImageZoomDialogFragment.show(fragmentManager, BugSubmitImageZoomDialogFragment.TAG);
                    break;

                case R.id.bug_submit_button:
                    submitBug(view);
                    break;

                case R.id.error_view:
                    progressSwitcher.showContent();
                    break;

                default:
                    break;
            }
        } catch (HandledException e) {
            // Exception is already reported
        } catch (Throwable e) {
            ErrorHelper.log(e);
        }
    }

    /**
     * Called when the user presses the (soft keyboard) done button
     */
    @Override
    public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        // Only the Done action submits, and true consumes it. Other actions, or an exception
        // during submit, return false so default handling runs.
        if (i == EditorInfo.IME_ACTION_DONE) {
            try {
                submitBug(textView);
                return true;
            } catch (HandledException e) {
                // Exception is already reported
            } catch (Throwable e) {
                ErrorHelper.log(e);
            }
        }
        return false;
    }

    // ------------------------------------------------------------------------
    // // PRIVATE METHODS // //
    // ------------------------------------------------------------------------

    /**
     * Returns the value of the {@link BugSubmitFragment#PARAM_IMAGE} query parameter, which contains a base-64 encoded image as text
     *
     * @return Base 64 encoded image
     */
    private String getBase64ImageData() {
        return getNavigationUri().getQueryParameter(PARAM_IMAGE);
    }

    /**
     * Returns value of query parameter containing short, comma separated list of screen names from the navigation back stack
     *
     * @param key • Name of query parameter to retrieve comma separated list of screen names from
     * @return List of screen names from the navigation back stack
     */
    private List<String> getBackStackListFromQueryParam(String key) {
        List<String> backStackList;

        String commaSeparatedBackStackList = getNavigationUri().getQueryParameter(key);
        // A missing or empty parameter gives an empty list, so that stack renders as nothing.
        if (TextUtils.isEmpty(commaSeparatedBackStackList)) {
            backStackList = new ArrayList<>();
        } else {
            // Arrays.asList gives a fixed-size list backed by the split array. Entries are not
            // trimmed, so "A, B" keeps a leading space on " B". split drops trailing empty
            // strings, but "A,,B" keeps an empty middle entry.
            backStackList = Arrays.asList(commaSeparatedBackStackList.split(","));
        }

        return backStackList;
    }

    /**
     * Makes a request to the service to submit the bug
     *
     * @param view • A view containing window token used to hide soft keyboard once bug is submit
     */
    private void submitBug(View view) {

        // Validate form data
        boolean hasErrors = false;
        // Both fields are checked before returning, so the user sees both errors at once.
        if (TextUtils.isEmpty(subjectEditText.getText().toString().trim())) {
            subjectEditText.setError(getString(R.string.bug_submission_enter_subject_prompt_msg));
            hasErrors = true;
        }
        if (TextUtils.isEmpty(bodyEditText.getText().toString().trim())) {
            bodyEditText.setError(getString(R.string.bug_submission_enter_message_prompt_msg));
            hasErrors = true;
        }

        // Returning before showProgress leaves the form visible with its errors shown.
        if (hasErrors)
            return;

        // Progress stays up until the callback runs. Success leaves this screen; failure shows the
        // error view.
        progressSwitcher.showProgress();

        // Close soft keyboard
        InputMethodManager imm = (InputMethodManager)
                view.getContext().getSystemService(Service.INPUT_METHOD_SERVICE);
        // The window token comes from whichever view started the submit: the submit button or the
        // body field.
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);

        // Construct email subject, which contains app platform, app version, OS version and device
        String appVersion = "";
        try {
            PackageInfo pInfo = getActivity().getPackageManager().getPackageInfo(getActivity().getPackageName(), 0);
            appVersion = pInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // App version stays empty
        }

        // The result has the shape "<subject> (<platform label> <app version><on label><OS
        // release> <manufacturer> <model>)". No spaces are added around the conjunction, so any
        // spacing must come from that string resource.
        String emailSubject = subjectEditText.getText().toString().trim() +
                " (" + getString(R.string.bug_submission_platform_android_label) +
                " " + appVersion +
                getString(R.string.bug_submission_conjunction_on) +
                Build.VERSION.RELEASE +
                " " + Build.MANUFACTURER +
                " " + Build.MODEL + ")";

        // Construct a string representing the HTML body text for the email
        DortatiaPreferences preferences = DortatiaPreferences.getInstance();

        // Get user's layer1 screen back stack info from query param
        List<String> mainBackStackList = getBackStackListFromQueryParam(PARAM_MAIN_BACK_STACK_LIST);

        String mainBackStackListAsHtml = buildBackStackHtmlList(mainBackStackList);

        String simulatedDate = "";
        // The simulated-date line appears only while the admin date is enabled; otherwise it adds
        // nothing.
        if (DortatiaPreferences.getInstance().isAdminDateEnabled())
            simulatedDate = getString(R.string.bug_submission_simulated_date_label) + " <b>" +
                    preferences.getAdminDateAsString() + "</b><br />";

        String alternativeServer = "";
        // The alternative-server line appears only when an alternative server is set and differs
        // from the fixed default host string.
        if (EnvironmentHelper.getAlternativeServerConnect() != null &&
                !"https://api.store.example".equals(EnvironmentHelper.getAlternativeServerConnect()))
            alternativeServer = getString(R.string.bug_submission_alternative_host) + " <b>" +
                    preferences.getAdminOverrideHost() + "</b><br />";

        // HTML body. The body text is inserted untrimmed, unlike the subject, and between tags as
        // typed.
        String bodyText = getString(R.string.bug_submission_message_label) +
                "<br /><p><b>" +
                bodyEditText.getText().toString() +
                "</b></p>" +
                getString(R.string.bug_submission_from_label) +
                " <b>" +
                StringUtils.defaultString(preferences.getFirstName()) +
                " " +
                StringUtils.defaultString(preferences.getLastName()) +
                "</b><br />" +
                getString(R.string.bug_submission_customer_id_label) +
                " <b>" +
                preferences.getCustomerExternalId() +
                "</b><br />" +
                getString(R.string.bug_submission_customer_gid_label) +
                " <b>" +
                preferences.getUniqueIdentifier() +
                "</b><br />" +
                simulatedDate +
                alternativeServer +
                getString(R.string.bug_submission_device_manufacturer_label) +
                " <b>" +
                Build.MANUFACTURER +
                "</b><br />" +
                getString(R.string.bug_submission_device_model_label) +
                " <b>" +
                Build.MODEL +
                "</b><br />" +
                getString(R.string.bug_submission_os_version_label) +
                " <b>" +
                Build.VERSION.RELEASE +
                "</b><br />" +
                getString(R.string.bug_submission_app_version_label) +
                " <b>" +
                appVersion +
                "</b><br /><br />" +
                getString(R.string.bug_submission_navigation_stack_label) +
                "<br /><b>" +
                mainBackStackListAsHtml +
                "</b><br />";

        // Get user's cart fragment back stack info from query param
        List<String> cartBackStackList = getBackStackListFromQueryParam(PARAM_CART_BACK_STACK_LIST);
        if (cartBackStackList != null) {
            String cartBackStackListAsHtml = buildBackStackHtmlList(cartBackStackList);
            if (cartBackStackListAsHtml.length() > 0) { // Only append if there are fragments in cart drawer stack
                bodyText += getString(R.string.bug_submission_cart_drawer_stack_label) +
                        "<br /><b>" +
                        cartBackStackListAsHtml +
                        "</b><br />";
            }
        }

        // Make the service call
        DortatiaClient.getService().bugSubmit(emailSubject, bodyText, getBase64ImageData(), new Callback<EmptyResponse>() {
            @Override
            public void success(EmptyResponse emptyResponse, Response response) {
                try {
                    // The callback can arrive after the fragment is detached, when getResources()
                    // and getFragmentManager() would throw. In that case the result is dropped.
                    if (isAdded()) {
                        Toast.makeText(getContext(), getResources().getString(R.string.bug_submission_success), Toast.LENGTH_LONG).show();
                        // Leaves the bug screen once the report is accepted.
                        getFragmentManager().popBackStack();
                    }
                } catch (HandledException e) {
                    // Exception is already reported
                } catch (Throwable e) {
                    ErrorHelper.log(e);
                }
            }

            @Override
            public void failure(RetrofitError error) {
                try {
                    if (isAdded()) {
                        // Tapping the error view reaches the R.id.error_view case, which shows the
                        // form again with the entered text still in place.
                        progressSwitcher.showError(getResources().getString(R.string.bug_submission_failure));
                    }
                } catch (HandledException e) {
                    // Exception is already reported
                } catch (Throwable e) {
                    ErrorHelper.log(e);
                }
            }
        });
    }

    /**
     * Returns an unordered HTML list containing a short page name for each item in the back stack,
     * newest first, with the current page marked by a label
     *
     * @param backStack • A list of page names in the back stack
     * @return A string representing an HTML list
     */
    private String buildBackStackHtmlList(List<String> backStack) {
        String backStackListAsHtml = "";
        // An empty list yields an empty string with no <ul>. The cart section uses that empty
        // result to skip its heading.
        if (backStack.size() > 0) {
            backStackListAsHtml += "<ul>";
            // Walks the list from the end, so the newest screen is listed first. The last element
            // is treated as the current screen. For example, "Home,Event,Product" renders as
            // Product (with the current-screen label), then Event, then Home.
            for (int i = backStack.size() - 1; i >= 0; i--) {
                backStackListAsHtml +=
                        "<li>" +
                                backStack.get(i) +
                                (i == backStack.size() - 1 ? getString(R.string.bug_submission_current_screen_label) : "") +
                                "</li>";
            }
            backStackListAsHtml += "</ul>";
        }

        return backStackListAsHtml;
    }
}
