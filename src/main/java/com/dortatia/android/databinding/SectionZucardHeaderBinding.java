/*
 * Binds the section_zucard_header layout: a ZucardHeaderView root with a background frame, a
 * nested media view, text views, a button, images and a flag. bind looks up the children by ID in
 * a fixed order and stops at the first required one that is missing, naming its resource in a
 * NullPointerException. anchor_view and offer_container are optional and are stored as null when
 * absent. The header_background_media child is wrapped in its own MediaViewBinding, so its inner
 * views are reached through headerBackgroundMedia. getRoot and zucardHeader return the same root
 * object.
 */
package com.dortatia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dortatia.android.R;
import com.dortatia.android.sections.view.ZucardHeaderView;
import com.dortatia.android.view.SnipeLayout;
import com.dortatia.android.view.ZuButton;
import com.dortatia.android.view.ZuImageView;

import org.sufficientlysecure.htmltextview.HtmlTextView;

public final class SectionZucardHeaderBinding implements ViewBinding {
    /**
     * Null when the layout has no anchor_view; bind never requires it.
     */
    @Nullable
    public final View anchorView;
    @NonNull
    public final FrameLayout headerBackground;
    /**
     * A nested binding over the header_background_media child, not the raw view, built as soon as
     * that child is found.
     */
    @NonNull
    public final MediaViewBinding headerBackgroundMedia;
    @NonNull
    public final HtmlTextView headerBottomTitle;
    @NonNull
    public final ZuButton headerButton;
    @NonNull
    public final HtmlTextView headerCardDesignNote;
    @NonNull
    public final ZuImageView headerCardImage;
    @NonNull
    public final SnipeLayout headerFlag;
    @NonNull
    public final ZuImageView headerLoaderBar;
    @NonNull
    public final HtmlTextView headerSubtitle;
    @NonNull
    public final AppCompatTextView headerTitle;
    /**
     * Null when the layout has no offer_container. It is looked up only while the constructor is
     * being called, after every required view was found.
     */
    @Nullable
    public final LinearLayout offerContainer;
    /**
     * Same instance as zucardHeader, since bind casts the root once for each and passes both.
     */
    @NonNull
    private final ZucardHeaderView rootView;
    @NonNull
    public final ZucardHeaderView zucardHeader;

    /**
     * Called only from bind, once every required child has been found. anchorView and
     * offerContainer may arrive as null.
     */
    private SectionZucardHeaderBinding(@NonNull ZucardHeaderView rootView, @Nullable View anchorView, @NonNull FrameLayout headerBackground, @NonNull MediaViewBinding headerBackgroundMedia, @NonNull HtmlTextView headerBottomTitle, @NonNull ZuButton headerButton, @NonNull HtmlTextView headerCardDesignNote, @NonNull ZuImageView headerCardImage, @NonNull SnipeLayout headerFlag, @NonNull ZuImageView headerLoaderBar, @NonNull HtmlTextView headerSubtitle, @NonNull AppCompatTextView headerTitle, @Nullable LinearLayout offerContainer, @NonNull ZucardHeaderView zucardHeader) {
        this.rootView = rootView;
        this.anchorView = anchorView;
        this.headerBackground = headerBackground;
        this.headerBackgroundMedia = headerBackgroundMedia;
        this.headerBottomTitle = headerBottomTitle;
        this.headerButton = headerButton;
        this.headerCardDesignNote = headerCardDesignNote;
        this.headerCardImage = headerCardImage;
        this.headerFlag = headerFlag;
        this.headerLoaderBar = headerLoaderBar;
        this.headerSubtitle = headerSubtitle;
        this.headerTitle = headerTitle;
        this.offerContainer = offerContainer;
        this.zucardHeader = zucardHeader;
    }

    @Override
    @NonNull
    public ZucardHeaderView getRoot() {
        return this.rootView;
    }

    @NonNull
    public static SectionZucardHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root gets no layout params from a container and stays
        // unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SectionZucardHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the inflater can build layout params for the root, and
        // attaching is done by hand below. If attachToParent is true while parent is null, addView
        // throws NullPointerException.
        View root = inflater.inflate(R.layout.section_zucard_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SectionZucardHeaderBinding bind(@NonNull View rootView) {
        // Left unassigned until a lookup fails. Every else branch below sets it to the missing
        // view's ID, so it always holds a value when the throw is reached.
        int i;
        // Fetched before any required view and never checked, so its absence does not change the
        // result.
        View anchorView = ViewBindings.findChildViewById(rootView, R.id.anchor_view);
        FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, R.id.header_background);
        if (frameLayout != null) {
            View backgroundMediaView = ViewBindings.findChildViewById(rootView, R.id.header_background_media);
            if (backgroundMediaView != null) {
                // Built before the remaining required views are checked, so this nested bind runs
                // even when a later lookup then fails.
                MediaViewBinding mediaViewBinding = MediaViewBinding.bind(backgroundMediaView);
                HtmlTextView htmlTextView = (HtmlTextView) ViewBindings.findChildViewById(rootView, R.id.header_bottom_title);
                if (htmlTextView != null) {
                    ZuButton zuButton = (ZuButton) ViewBindings.findChildViewById(rootView, R.id.header_button);
                    if (zuButton != null) {
                        HtmlTextView htmlTextView2 = (HtmlTextView) ViewBindings.findChildViewById(rootView, R.id.header_card_design_note);
                        if (htmlTextView2 != null) {
                            ZuImageView zuImageView = (ZuImageView) ViewBindings.findChildViewById(rootView, R.id.header_card_image);
                            if (zuImageView != null) {
                                SnipeLayout snipeLayout = (SnipeLayout) ViewBindings.findChildViewById(rootView, R.id.header_flag);
                                if (snipeLayout != null) {
                                    ZuImageView zuImageView2 = (ZuImageView) ViewBindings.findChildViewById(rootView, R.id.header_loader_bar);
                                    if (zuImageView2 != null) {
                                        HtmlTextView htmlTextView3 = (HtmlTextView) ViewBindings.findChildViewById(rootView, R.id.header_subtitle);
                                        if (htmlTextView3 != null) {
                                            AppCompatTextView appCompatTextView = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.header_title);
                                            if (appCompatTextView != null) {
                                                // The root is cast only here, after all lookups, so
                                                // a wrong root type shows up as ClassCastException
                                                // only when every required child exists.
                                                return new SectionZucardHeaderBinding((ZucardHeaderView) rootView, anchorView, frameLayout, mediaViewBinding, htmlTextView, zuButton, htmlTextView2, zuImageView, snipeLayout, zuImageView2, htmlTextView3, appCompatTextView, (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.offer_container), (ZucardHeaderView) rootView);
                                            }
                                            i = R.id.header_title;
                                        } else {
                                            i = R.id.header_subtitle;
                                        }
                                    } else {
                                        i = R.id.header_loader_bar;
                                    }
                                } else {
                                    i = R.id.header_flag;
                                }
                            } else {
                                i = R.id.header_card_image;
                            }
                        } else {
                            i = R.id.header_card_design_note;
                        }
                    } else {
                        i = R.id.header_button;
                    }
                } else {
                    i = R.id.header_bottom_title;
                }
            } else {
                i = R.id.header_background_media;
            }
        } else {
            i = R.id.header_background;
        }
        // Reports only the first missing view in lookup order. For example, if header_background
        // and the media child exist but header_button is missing, i is R.id.header_button and the
        // message names that resource; the views already found are discarded.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }
}
