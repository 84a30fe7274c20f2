package com.dortatia.android.fragment;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.DialogFragment;

import com.dortatia.android.R;
import com.dortatia.android.activity.MainActivity;
import com.dortatia.android.util.ErrorHelper;
import com.dortatia.android.util.HandledException;

/**
 * Loads a base-64 image string from a <code>PARAM_IMAGE</code> query param, decodes it, and displays it to screen
 *
 */
public class BugSubmitImageZoomDialogFragment extends DialogFragment implements MainActivity.FragmentUriProvider, View.OnClickListener {

    public static final String TAG = BugSubmitImageZoomDialogFragment.class.getSimpleName();

    private static final String ARG_URI = "uri";

    /**
     * Use as query parameter key for base-64 encoded image string
     */
    public static final String PARAM_IMAGE = "image";

    /**
     * Use this factory method to create a new instance of this fragment.
     *
     * @param uri • A uri for this fragment (from UriHelper.Navigation)
     * @return A new instance of this fragment
     */
    public static BugSubmitImageZoomDialogFragment newInstance(Uri uri) {
        BugSubmitImageZoomDialogFragment fragment = new BugSubmitImageZoomDialogFragment();

        Bundle args = new Bundle();
        args.putParcelable(ARG_URI, uri);
        fragment.setArguments(args);

        return fragment;
    }

    // ------------------------------------------------------------------------
    // // LIFECYCLE EVENTS // //
    // ------------------------------------------------------------------------

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        try {

            // Inflate the layout for this fragment and display decoded image to screen
            ImageView content = (ImageView) inflater.inflate(R.layout.fragment_bug_submit_image_zoom, container, false);
            content.setImageDrawable(getImageDrawable());
            // A tap anywhere on the image dismisses the dialog.
            content.setOnClickListener(this);

            return content;

        } catch (HandledException e) {
            // Exception is already reported
        } catch (Throwable e) {
            ErrorHelper.log(e);
        }
        return null;
    }

    /**
     * Called when the image is clicked to dismiss the dialog
     */
    @Override
    public void onClick(View view) {
        try {
            dismiss();
        } catch (HandledException e) {
            // Exception is already reported
        } catch (Throwable e) {
            ErrorHelper.log(e);
        }
    }


    @Override
    public Uri getNavigationUri() {
        // Relies on the arguments set in newInstance.
        return getArguments().getParcelable(ARG_URI);
    }


    // ------------------------------------------------------------------------
    // // PRIVATE METHODS // //
    // ------------------------------------------------------------------------

    /**
     * Decodes the base-64 encoded image from the {@link #PARAM_IMAGE} query parameter
     *
     * @return Drawable of the decoded image
     */
    private BitmapDrawable getImageDrawable() {
        // Convert base-64 image text to image so it can be displayed to screen
        String base64EncodedImageString = getNavigationUri().getQueryParameter(PARAM_IMAGE);
        // Any exception from decoding propagates to onCreateView, which logs it and returns no
        // view.
        byte[] decodedString = Base64.decode(base64EncodedImageString, Base64.DEFAULT);
        // The full bitmap is decoded without downsampling, and it is decoded again each time the
        // dialog is created.
        Bitmap bitmap = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
        return new BitmapDrawable(getResources(), bitmap);
    }
}
