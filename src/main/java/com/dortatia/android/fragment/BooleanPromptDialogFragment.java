package com.dortatia.android.fragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.DialogFragment;

import com.dortatia.android.util.ErrorHelper;
import com.dortatia.android.util.HandledException;

import org.sufficientlysecure.htmltextview.Html;

public class BooleanPromptDialogFragment extends DialogFragment implements DialogInterface.OnClickListener {

    public static final String TAG = "BooleanPromptDialogFragment";
    public static final int NO_TITLE_ARG = -1;

    private static final String ARG_MESSAGE_RES_ID = "message_res_id";
    private static final String ARG_MESSAGE_SPAN = "message_span";
    private static final String ARG_TITLE_RES_ID = "title_res_id";
    private static final String ARG_TITLE_SPAN = "title_span";
    private static final String ARG_CHOICE_POSITIVE_RES_ID = "positive_res_id";
    private static final String ARG_CHOICE_POSITIVE_SPAN = "positive_span";
    private static final String ARG_CHOICE_NEGATIVE_RES_ID = "negative_res_id";
    private static final String ARG_CHOICE_NEGATIVE_SPAN = "negative_span";

    OnDecisionListener listener;

    public interface OnDecisionListener {
        void onDecision(boolean isYes);
    }

    public BooleanPromptDialogFragment(){
        //required empty constructor
    }


    /**
     * Use this method to build the prompt from string resources
     * @param listener    The listener is the responsible to receiving the clicks
     * @param titleResId  If you pass BooleanPromptDialogFragment.NO_TITLE_ARG , no title will be set.
     * @param messageResId       The message to instruct user on what he should choose
     * @param positiveResId      This will be the positive answer
     * @param negativeResId      This will be the negative answer
     * @return a new instance
     */
    public static BooleanPromptDialogFragment newInstance(
            OnDecisionListener listener,
            int titleResId,
            int messageResId,
            int positiveResId,
            int negativeResId) {
        if(listener == null){
            throw new RuntimeException("listener == null");
        }

        BooleanPromptDialogFragment fragment = new BooleanPromptDialogFragment();
        fragment.setDecisionListener(listener);
        Bundle args = new Bundle();

        if(titleResId != NO_TITLE_ARG){
            args.putInt(ARG_TITLE_RES_ID, titleResId);
        }

        args.putInt(ARG_MESSAGE_RES_ID, messageResId);
        args.putInt(ARG_CHOICE_POSITIVE_RES_ID, positiveResId);
        args.putInt(ARG_CHOICE_NEGATIVE_RES_ID, negativeResId);

        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Use this method replace string with message body so we can use desired Spanned string
     * @param listener    The listener is the responsible to receiving the clicks
     * @param titleResId  If you pass BooleanPromptDialogFragment.NO_TITLE_ARG , no title will be set.
     * @param messageSpanned       The message to instruct user on what he should choose
     * @param positiveResId      This will be the positive answer
     * @param negativeResId      This will be the negative answer
     * @return a new instance
     */
    public static BooleanPromptDialogFragment newInstance(
            OnDecisionListener listener,
            int titleResId,
            String messageSpanned,
            int positiveResId,
            int negativeResId) {
        if(listener == null){
            throw new RuntimeException("listener == null");
        }

        BooleanPromptDialogFragment fragment = new BooleanPromptDialogFragment();
        fragment.setDecisionListener(listener);
        Bundle args = new Bundle();

        if(titleResId != NO_TITLE_ARG){
            args.putInt(ARG_TITLE_RES_ID, titleResId);
        }

        args.putCharSequence(ARG_MESSAGE_SPAN, messageSpanned);
        args.putInt(ARG_CHOICE_POSITIVE_RES_ID, positiveResId);
        args.putInt(ARG_CHOICE_NEGATIVE_RES_ID, negativeResId);

        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Use this method if you want to pass Spanned String as input arguments
     */
    public static BooleanPromptDialogFragment newInstance(OnDecisionListener listener, CharSequence title,
                                                          CharSequence message, CharSequence positiveChoice,
                                                          CharSequence negativeChoice){
        if(listener == null){
            throw new RuntimeException("listener == null");
        }

        BooleanPromptDialogFragment fragment = new BooleanPromptDialogFragment();
        fragment.setDecisionListener(listener);
        Bundle args = new Bundle();

        if(null != title){
            args.putCharSequence(ARG_TITLE_SPAN, title);
        }

        args.putCharSequence(ARG_MESSAGE_SPAN, message);
        args.putCharSequence(ARG_CHOICE_POSITIVE_SPAN, positiveChoice);
        args.putCharSequence(ARG_CHOICE_NEGATIVE_SPAN, negativeChoice);

        fragment.setArguments(args);
        return fragment;
    }

    public void setDecisionListener(OnDecisionListener listener){
        this.listener = listener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        try {

            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity())
                    .setCancelable(true)
                    .setOnCancelListener(this)
                    .setMessage(Html.fromHtml(TextUtils.isEmpty(getArguments().getCharSequence(ARG_MESSAGE_SPAN, ""))
                            ? getContext().getText(getArguments().getInt(ARG_MESSAGE_RES_ID)).toString()
                            : getArguments().getCharSequence(ARG_MESSAGE_SPAN).toString()))
                    .setPositiveButton(Html.fromHtml(TextUtils.isEmpty(getArguments().getCharSequence(ARG_CHOICE_POSITIVE_SPAN, ""))
                            ? getContext().getText(getArguments().getInt(ARG_CHOICE_POSITIVE_RES_ID)).toString()
                            : getArguments().getCharSequence(ARG_CHOICE_POSITIVE_SPAN).toString()), this)
                    .setNegativeButton(Html.fromHtml(TextUtils.isEmpty(getArguments().getCharSequence(ARG_CHOICE_NEGATIVE_SPAN, ""))
                            ? getContext().getText(getArguments().getInt(ARG_CHOICE_NEGATIVE_RES_ID)).toString()
                            : getArguments().getCharSequence(ARG_CHOICE_NEGATIVE_SPAN).toString()), this);

            // Title view is optional
            if (getArguments().containsKey(ARG_TITLE_SPAN)) {
                builder.setTitle(Html.fromHtml(getArguments().getCharSequence(ARG_TITLE_SPAN).toString()));
            } else if (getArguments().containsKey(ARG_TITLE_RES_ID)) {
                builder.setTitle(getArguments().getInt(ARG_TITLE_RES_ID));
            }

            return builder.create();
        } catch (HandledException e) {
            // Ignored exception
        } catch (Throwable t) {
            ErrorHelper.log(t);
            this.dismiss();
        }

        return new AlertDialog.Builder(getActivity()).create();
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        try {
            switch (which) {
                case DialogInterface.BUTTON_POSITIVE:
                    listener.onDecision(true);
                    break;
                case DialogInterface.BUTTON_NEGATIVE:
                    listener.onDecision(false);
                    break;
            }
            dismiss();
        } catch (HandledException e) {
            // Ignored exception
        } catch (Throwable t) {
            ErrorHelper.log(t);
        }
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        try {
            listener.onDecision(false);
        } catch (HandledException e) {
            // Ignored exception
        } catch (Throwable t) {
            ErrorHelper.log(t);
        }
    }
}
