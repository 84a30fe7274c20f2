/*
 * Shows one image-picking step of product personalization: a horizontal list of image slots filled
 * by an adapter, a header with progress and upload-count text, an optional continue button, and an
 * error line about images still needed. The card registers on the Otto event bus while attached to
 * a window and unregisters when detached. An ImageStepShowInvalidEvent whose step equals the
 * position given to setData shows or hides that error line. onFinishInflate must run before
 * setData, because setData writes to the views it looks up, and continue clicks go to the listener
 * passed in setData.
 */
package com.dortatia.android.view;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.otto.Subscribe;
import com.dortatia.android.Event.EventBusProvider;
import com.dortatia.android.Event.ImageStepShowInvalidEvent;
import com.dortatia.android.R;
import com.dortatia.android.sections.SectionsHelper;
import com.dortatia.android.sections.model.frame.ProductPersonalizationV1Model;
import com.dortatia.android.util.ErrorHelper;
import com.dortatia.android.util.HandledException;
import com.dortatia.android.util.ProductPersonalizationHelper;

import org.sufficientlysecure.htmltextview.HtmlTextView;

public class PersonalizeImageSelectCard extends CardView implements View.OnClickListener {

    public static final String      TAG                 = PersonalizeImageSelectCard.class.getSimpleName();
    private Resources               resources;
    /**
     * Step position from setData; events that carry any other step are ignored by onEvent.
     */
    private int                     mStep;
    /**
     * Created with the field so it already exists when onFinishInflate attaches it to the list,
     * before any data arrives.
     */
    private ImageSelectRecyclerAdapter mAdapter         = new ImageSelectRecyclerAdapter();
    /**
     * Kept so that updateErrorTextView can count the remaining uploads when an event arrives
     * later.
     */
    private ProductPersonalizationV1Model.PersonalizationStep.ImagePicker mImagePicker;
    private RecyclerView mRecyclerView;
    private HtmlTextView mProgressTextView;
    private HtmlTextView mErrorTextView;
    private Button mContinue;
    private View.OnClickListener mOnClickListener;

    public PersonalizeImageSelectCard(Context context) {
        super(context);
        resources = context.getResources();
    }

    public PersonalizeImageSelectCard(Context context, AttributeSet attrs) {
        super(context, attrs);
        resources = context.getResources();
    }

    public PersonalizeImageSelectCard(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        resources = context.getResources();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registration is tied to window attachment and paired with unregister on detach, so the
        // card gets events only while on screen; a HandledException is ignored and anything else
        // is logged.
        try {
            EventBusProvider.getInstance().register(this);
        } catch (HandledException e) {
            // Do nothing
        } catch (Throwable throwable) {
            ErrorHelper.log(throwable);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        try {
            EventBusProvider.getInstance().unregister(this);
        } catch (HandledException e) {
            // Do nothing
        } catch (Throwable throwable) {
            ErrorHelper.log(throwable);
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        try {
            mRecyclerView = findViewById(R.id.image_select_recyclerview);
            mProgressTextView = findViewById(R.id.step_progress_textview);
            mContinue = findViewById(R.id.continue_button);
            mContinue.setOnClickListener(this);
            mErrorTextView = findViewById(R.id.image_select_error_textview);
            mRecyclerView.setLayoutManager(new LinearLayoutManager(this.getContext(), LinearLayoutManager.HORIZONTAL, false));
            mRecyclerView.setAdapter(mAdapter);
        } catch (HandledException e) {
            // Do nothing
        } catch (Throwable throwable) {
            ErrorHelper.log(throwable);
        }
    }

    public void setData(ProductPersonalizationV1Model.PersonalizationStep.ImagePicker imagePicker, SectionsHelper.SectionContext sectionContext, View.OnClickListener onClickListener, boolean showContinue, String progressStep, int stepPosition) {
        mStep = stepPosition;
        mImagePicker = imagePicker;
        // The adapter gets the step position, the image list and the section context in one call.
        mAdapter.setData(stepPosition, imagePicker.images, sectionContext);
        mOnClickListener = onClickListener;
        mContinue.setVisibility(showContinue ? View.VISIBLE: View.GONE);
        // The header is the spanned progress label with a colon appended, followed by the count
        // text; for example "Step 2" with three images gives "Step 2:" then the plural upload
        // string, rendered as HTML.
        StringBuilder builder = new StringBuilder();
        if (!TextUtils.isEmpty(progressStep)) {
            builder.append(ProductPersonalizationHelper.getSpannedProgressStep(progressStep + ":"));
        }
        builder.append(getImageCountText(imagePicker.images.size()));
        mProgressTextView.setHtmlFromString(builder.toString());
        // Each rebind hides the error; only a matching event can show it again.
        mErrorTextView.setVisibility(GONE);
    }

    /**
     * Exactly 1 gives the singular string and 2 or more the plural; 0 or a negative count logs a
     * message and returns "", so the header holds only the progress part.
     */
    private String getImageCountText(int imageCount) {
        if (imageCount <= 0) {
            ErrorHelper.log(new IllegalArgumentException(
                            "getImageCountText() received an illegal argument").getLocalizedMessage());
            return "";
        }
        if (imageCount == 1) {
            return resources.getString(R.string.product_custom_option_image_upload);
        } else {
            return resources.getString(R.string.product_custom_option_image_plural_upload);
        }
    }

    // Show an error about remaining images.
    @Subscribe
    public void onEvent(ImageStepShowInvalidEvent event) {
        try {
            // Several cards can be registered at once, so only the one whose step matches reacts.
            if (mStep == event.step) {
                updateErrorTextView();
            }
        } catch (HandledException e) {
            // Do nothing
        } catch (Throwable throwable) {
            ErrorHelper.log(throwable);
        }
    }

    private void updateErrorTextView() {
        // A remaining count of 1 shows the singular error and 2 or more the plural one; 0 or less
        // hides the line.
        int remaining = ProductPersonalizationHelper.getRemainingUploads(mImagePicker);
        if (remaining > 0) {
            if (remaining == 1) {
                mErrorTextView.setHtmlFromString(resources.getString(R.string.product_custom_option_upload_error));
            } else {
                mErrorTextView.setHtmlFromString(resources.getString(R.string.product_custom_option_upload_plural_error));
            }
            mErrorTextView.setVisibility(VISIBLE);
        } else {
            // No remaining photos, so don't show an error.
            mErrorTextView.setVisibility(GONE);
        }
    }

    @Override
    public void onClick(View view) {
        try {
            // Only the continue button is handled; any other id falls through the switch
            // unchanged.
            switch (view.getId()) {
            case R.id.continue_button:
                mOnClickListener.onClick(view);
                break;
            }
        } catch (HandledException e) {
            // Do nothing
        } catch (Throwable throwable) {
            ErrorHelper.log(throwable);
        }
    }
}
