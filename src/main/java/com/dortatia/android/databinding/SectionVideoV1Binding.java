/*
 * Wraps the views of the section_video_v1 layout so callers reach them through typed fields
 * instead of repeated ID lookups. Either inflate overload builds the view tree and hands its root
 * to bind. bind finds each child by ID, casts it to its expected type and passes them all to the
 * private constructor. Seven children are required and the two Nullable guidelines may be absent.
 * The root must be a VideoV1View and is returned both by getRoot and by videoConstraintLayout.
 */
package com.dortatia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dortatia.android.R;
import com.dortatia.android.sections.view.VideoV1View;
import com.dortatia.android.sections.view.ZuMediaView;
import com.dortatia.android.view.SnipeLayout;

import org.sufficientlysecure.htmltextview.HtmlTextView;

public final class SectionVideoV1Binding implements ViewBinding {
    @NonNull
    private final VideoV1View rootView;
    @NonNull
    public final SnipeLayout ctaButton;
    @NonNull
    public final HtmlTextView descriptionSpan;
    @NonNull
    public final Guideline guidelineButtonTop;
    @NonNull
    public final Guideline guidelineTextBottom;
    @NonNull
    public final Guideline guidelineTextTop;
    /**
     * This and guidelineVideoTop are null when the inflated layout has no view with their ID,
     * because bind fetches them but never requires them, so check them before use.
     */
    @Nullable
    public final Guideline guidelineVerticalCenter;
    @Nullable
    public final Guideline guidelineVideoTop;
    @NonNull
    public final HtmlTextView title;
    @NonNull
    public final ZuMediaView video;
    /**
     * Same object as rootView, since bind passes the cast root for both; this field is the public
     * handle to it.
     */
    @NonNull
    public final VideoV1View videoConstraintLayout;

    /**
     * Called only from bind, after every required child has been found, so the NonNull fields are
     * never null here; values are stored as given with no further checks.
     */
    private SectionVideoV1Binding(@NonNull VideoV1View rootView, @NonNull SnipeLayout ctaButton, @NonNull HtmlTextView descriptionSpan, @NonNull Guideline guidelineButtonTop, @NonNull Guideline guidelineTextBottom, @NonNull Guideline guidelineTextTop, @Nullable Guideline guidelineVerticalCenter, @Nullable Guideline guidelineVideoTop, @NonNull HtmlTextView title, @NonNull ZuMediaView video, @NonNull VideoV1View videoConstraintLayout) {
        this.rootView = rootView;
        this.ctaButton = ctaButton;
        this.descriptionSpan = descriptionSpan;
        this.guidelineButtonTop = guidelineButtonTop;
        this.guidelineTextBottom = guidelineTextBottom;
        this.guidelineTextTop = guidelineTextTop;
        this.guidelineVerticalCenter = guidelineVerticalCenter;
        this.guidelineVideoTop = guidelineVideoTop;
        this.title = title;
        this.video = video;
        this.videoConstraintLayout = videoConstraintLayout;
    }

    @Override
    @NonNull
    public VideoV1View getRoot() {
        return this.rootView;
    }

    @NonNull
    public static SectionVideoV1Binding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root gets no layout params from a container and stays
        // unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SectionVideoV1Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the inflater can build layout params for the root, and
        // attaching is done by hand below. If attachToParent is true while parent is null, addView
        // throws NullPointerException.
        View root = inflater.inflate(R.layout.section_video_v1, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SectionVideoV1Binding bind(@NonNull View rootView) {
        // i starts at the first required ID, so a missing cta_button is the one named in the
        // exception. Each failed lookup below overwrites i with its own ID before falling through
        // to the throw.
        int i = R.id.cta_button;
        SnipeLayout snipeLayout = (SnipeLayout) ViewBindings.findChildViewById(rootView, R.id.cta_button);
        if (snipeLayout != null) {
            HtmlTextView htmlTextView = (HtmlTextView) ViewBindings.findChildViewById(rootView, R.id.description_span);
            if (htmlTextView == null) {
                i = R.id.description_span;
            } else {
                Guideline guideline = (Guideline) ViewBindings.findChildViewById(rootView, R.id.guideline_button_top);
                if (guideline != null) {
                    Guideline guideline2 = (Guideline) ViewBindings.findChildViewById(rootView, R.id.guideline_text_bottom);
                    if (guideline2 != null) {
                        Guideline guideline3 = (Guideline) ViewBindings.findChildViewById(rootView, R.id.guideline_text_top);
                        if (guideline3 != null) {
                            // The optional guidelines are fetched without a cast or a null check
                            // and may be stored as null; a missing one never stops the binding.
                            Guideline verticalCenter = ViewBindings.findChildViewById(rootView, R.id.guideline_vertical_center);
                            Guideline videoTop = ViewBindings.findChildViewById(rootView, R.id.guideline_video_top);
                            HtmlTextView htmlTextView2 = (HtmlTextView) ViewBindings.findChildViewById(rootView, R.id.title);
                            if (htmlTextView2 == null) {
                                i = R.id.title;
                            } else {
                                ZuMediaView zuMediaView = (ZuMediaView) ViewBindings.findChildViewById(rootView, R.id.video);
                                if (zuMediaView != null) {
                                    // Throws ClassCastException if the layout root is not a
                                    // VideoV1View. This is checked only after all required
                                    // children were found.
                                    VideoV1View videoV1View = (VideoV1View) rootView;
                                    return new SectionVideoV1Binding((VideoV1View) rootView, snipeLayout, htmlTextView, guideline, guideline2, guideline3, verticalCenter, videoTop, htmlTextView2, zuMediaView, videoV1View);
                                }
                                i = R.id.video;
                            }
                        } else {
                            i = R.id.guideline_text_top;
                        }
                    } else {
                        i = R.id.guideline_text_bottom;
                    }
                } else {
                    i = R.id.guideline_button_top;
                }
            }
        }
        // Reached only after a required lookup fails. For example, with a missing title, i holds
        // R.id.title and the message ends with that resource's full name from getResourceName.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }
}
