/*
 * Shows a confirmation dialog for changing an order's payment method, then replaces its own text
 * with the server's answer. newInstance stores a profile id, an increment id and two HTML strings
 * in the arguments. onCreateDialog renders the two strings and keeps the views, onStart rewires
 * the buttons, and a positive click calls updateEZPayPaymentMethod, which shows progress and sends
 * the request. The reply callback reuses the same dialog: it swaps in a headline and message,
 * hides the cancel button, and points the positive button at closing, or at closing and then
 * opening the orders screen. Network failures go to mErrorDelegate, which logs them and dismisses
 * the dialog.
 */
package com.dortatia.android.fragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.fragment.app.DialogFragment;

import com.dortatia.android.R;
import com.dortatia.android.activity.MainActivity;
import com.dortatia.android.network.ErrorDelegate;
import com.dortatia.android.network.ZuCallback;
import com.dortatia.android.network.DortatiaClient;
import com.dortatia.android.network.dto.ChangePaymentResponse;
import com.dortatia.android.util.ErrorHelper;
import com.dortatia.android.util.HandledException;
import com.dortatia.android.util.IAppStatus;
import com.dortatia.android.util.UriHelper;
import com.dortatia.android.util.ZuLog;

import org.sufficientlysecure.htmltextview.HtmlTextView;

import retrofit.RetrofitError;
import retrofit.client.Response;

public class UpdatePaymentDialogFragment extends DialogFragment {

    /**
     * Argument bundle keys: newInstance writes them and the four getters read them back, so both
     * sides must use the same constant.
     */
    private static final String PROFILE_ID = "profile_id";
    private static final String INCREMENT_ID = "increment_id";
    private static final String SUBJECT_SPAN = "subject_span";
    private static final String BODY_SPAN = "body_span";

    /**
     * Points at the status view of this instance's dialog, set in onCreateDialog.
     */
    private IAppStatus                progressSwitcher;
    public static final String TAG = "UpdatePaymentDialogFrag";
    private View                      mContentView;
    private Button                    mPositiveButton;
    private Button                    mNegativeButton;
    private HtmlTextView              mConfirmationSubject;
    private HtmlTextView              mConfirmationBody;

    /**
     * Arguments go through setArguments rather than a constructor, so they are restored when the
     * system recreates the fragment.
     */
    public static UpdatePaymentDialogFragment newInstance(final String profileId, final String incrementId,
                                                          final String subjectSpan, final String bodySpan) {
        final UpdatePaymentDialogFragment fragment = new UpdatePaymentDialogFragment();
        final Bundle args = new Bundle();
        args.putString(PROFILE_ID, profileId);
        args.putString(INCREMENT_ID, incrementId);
        args.putString(SUBJECT_SPAN, subjectSpan);
        args.putString(BODY_SPAN, bodySpan);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        // Inflated with a null parent because AlertDialog.Builder.setView attaches it. The subject
        // and body views are kept in fields so the network callback can overwrite their text
        // later.
        mContentView = getActivity().getLayoutInflater()
                                    .inflate(R.layout.fragment_update_payment_confirmation_dialog, null);
        mConfirmationSubject = (HtmlTextView) mContentView.findViewById(R.id.confirmation_subject_span);
        mConfirmationBody = (HtmlTextView) mContentView.findViewById(R.id.confirmation_body_span);
        mConfirmationSubject.setHtmlFromString(getSubjectSpan());
        mConfirmationBody.setHtmlFromString(getBodySpan());
        progressSwitcher = (IAppStatus) mContentView.findViewById(R.id.app_status_view);

        builder.setView(mContentView);

               // Both listeners are empty because AlertDialog only creates a button when a
               // listener is set, and onStart then replaces the button's own click handler so that
               // pressing it does not dismiss the dialog automatically.
               builder.setNegativeButton(R.string.payment_update_confirmation_dialog_cancel, new DialogInterface.OnClickListener() {
                           public void onClick(DialogInterface dialog, int id) {
                           }
                       }
               )
                       .setPositiveButton(R.string.payment_update_confirmation_dialog_ok, new DialogInterface.OnClickListener() {
                           public void onClick(DialogInterface dialog, int id) {
                           }
                       }
               );

        return builder.create();
    }

    @Override
    public void onStart() {
        super.onStart();
        // getButton returns the buttons only after the dialog has been built and shown, which
        // DialogFragment has done by the time onStart runs.
        final AlertDialog alertDialog = (AlertDialog) getDialog();
        mPositiveButton = alertDialog.getButton(Dialog.BUTTON_POSITIVE);
        mPositiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               // Disabled first so a second tap cannot send a duplicate request while one is in
               // flight; the success callback enables it again.
               mPositiveButton.setEnabled(false);
               updateEZPayPaymentMethod(getProfileId(), getIncrementId());
            }
        });
        mNegativeButton = alertDialog.getButton(Dialog.BUTTON_NEGATIVE);
        mNegativeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ZuLog.e(TAG, "Clicked NO");
                // Dismissed here directly because the View listener set here bypasses
                // AlertDialog's automatic dismissal.
                alertDialog.dismiss();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public String getProfileId() {
        return getArguments().getString(PROFILE_ID);
    }

    public String getIncrementId() {
        return getArguments().getString(INCREMENT_ID);
    }

    public String getSubjectSpan() {
        return getArguments().getString(SUBJECT_SPAN);
    }

    public String getBodySpan() {
        return getArguments().getString(BODY_SPAN);
    }

    /**
     * Requires onCreateDialog to have run, since it uses progressSwitcher and the dialog views;
     * the positive button handler from onStart is the caller.
     */
    public void updateEZPayPaymentMethod(final String profileId, final String incrementId) {
        progressSwitcher.showProgress();
        final ZuCallback<ChangePaymentResponse> callback =
                new ZuCallback<ChangePaymentResponse>(mErrorDelegate) {
                    @Override
                    public void success(final ChangePaymentResponse response, final Response retrofitResponse) {
                        // Enabled again before the response is inspected so the button works in
                        // both branches below, and each branch gives it a new handler.
                        mPositiveButton.setEnabled(true);
                        try {
                            // Both branches hide the negative button and leave a single positive
                            // button; only the success branch also navigates to the orders list.
                            if (response.isSuccess()) {
                                mConfirmationSubject.setHtmlFromString(response.response.headline);
                                mConfirmationBody.setHtmlFromString(response.response.message);
                                progressSwitcher.showContent();
                                mNegativeButton.setVisibility(View.GONE);
                                // The new handler dismisses the dialog and then asks MainActivity
                                // to open the orders screen, so the hosting activity must be a
                                // MainActivity or the cast fails.
                                mPositiveButton.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        UpdatePaymentDialogFragment.this.dismiss();
                                        ((MainActivity)getActivity()).onFragmentInteraction(UriHelper.Navigation.buildViewOrdersUri());
                                    }
                                });
                                ZuLog.e(TAG, "showing progress");
                            } else {
                                mConfirmationSubject.setHtmlFromString(response.getError().getHeadline());
                                mConfirmationBody.setHtmlFromString(response.getError().getMessage());
                                progressSwitcher.showContent();
                                mNegativeButton.setVisibility(View.GONE);
                                mPositiveButton.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        UpdatePaymentDialogFragment.this.dismiss();
                                    }
                                });
                                ZuLog.e(TAG, "showing error" + response.getErrorMessage());
                            }

                        } catch (HandledException ignored) {
                        } catch (Throwable e) {
                            // Any other exception from either branch is logged. If it is thrown
                            // before showContent, the dialog keeps showing progress.
                            ErrorHelper.log(e);
                        }
                    }
                };
        // Asynchronous call: this method returns at once, and the callback above or mErrorDelegate
        // runs when the request finishes.
        DortatiaClient.getService().changeOrderPaymentMethod(profileId, incrementId, callback);
    }

    // Default handler for all errors
    ErrorDelegate mErrorDelegate = new ErrorDelegate() {
        // Logs the failure and closes the dialog without showing a message. isAdded skips the
        // dismiss once the fragment has left its activity, when getDialog could be null.
        public void handleError(final RetrofitError error) {
            try {
                ErrorHelper.log(error);
                if (isAdded()) {
                    UpdatePaymentDialogFragment.this.getDialog().dismiss();
                }
            } catch (HandledException ignored) {
            } catch (Throwable e) {
                ErrorHelper.log(e);
            }
        }
    };

}
