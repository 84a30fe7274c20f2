/*
 * Wraps the app_status_loading_zucard_app layout: a RelativeLayout root holding a loading text, a
 * ZuImageView, a title and a subtitle, where every child except the image is an HtmlTextView.
 * inflate always delegates to bind. bind casts the root, then resolves the four children in a
 * fixed order and either returns the holder or throws NullPointerException naming the first id not
 * found. All references are final, so the holder stays tied to the one view tree it was bound to.
 */
package com.dortatia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dortatia.android.R;
import com.dortatia.android.view.ZuImageView;

import org.sufficientlysecure.htmltextview.HtmlTextView;

public final class AppStatusLoadingZucardAppBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * An alias of rootView, the same RelativeLayout, exposed publicly; getRoot returns it too.
   */
  @NonNull
  public final RelativeLayout appStatusProgress;

  @NonNull
  public final HtmlTextView zucardAppStatusLoadingText;

  @NonNull
  public final ZuImageView zucardLoadingImage;

  @NonNull
  public final HtmlTextView zucardQuickVerifyingHeaderSubTitle;

  @NonNull
  public final HtmlTextView zucardQuickVerifyingHeaderTitle;

  private AppStatusLoadingZucardAppBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout appStatusProgress,
      @NonNull HtmlTextView zucardAppStatusLoadingText,
      @NonNull ZuImageView zucardLoadingImage,
      @NonNull HtmlTextView zucardQuickVerifyingHeaderSubTitle,
      @NonNull HtmlTextView zucardQuickVerifyingHeaderTitle) {
    this.rootView = rootView;
    this.appStatusProgress = appStatusProgress;
    this.zucardAppStatusLoadingText = zucardAppStatusLoadingText;
    this.zucardLoadingImage = zucardLoadingImage;
    this.zucardQuickVerifyingHeaderSubTitle = zucardQuickVerifyingHeaderSubTitle;
    this.zucardQuickVerifyingHeaderTitle = zucardQuickVerifyingHeaderTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppStatusLoadingZucardAppBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppStatusLoadingZucardAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated without attaching, so the RelativeLayout root, not parent, reaches the
    // cast in bind.
    View root = inflater.inflate(R.layout.app_status_loading_zucard_app, parent, false);
    // When this flag is true, parent must be non-null, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppStatusLoadingZucardAppBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id kept for the error message.
    int id;
    missingId: {
      // Casting first means a root that is not a RelativeLayout throws ClassCastException before
      // the four lookups run.
      RelativeLayout appStatusProgress = (RelativeLayout) rootView;

      id = R.id.zucard_app_status_loading_text;
      HtmlTextView zucardAppStatusLoadingText = ViewBindings.findChildViewById(rootView, id);
      if (zucardAppStatusLoadingText == null) {
        break missingId;
      }

      id = R.id.zucard_loading_image;
      ZuImageView zucardLoadingImage = ViewBindings.findChildViewById(rootView, id);
      if (zucardLoadingImage == null) {
        break missingId;
      }

      // The lookup order decides the message. If both header ids are missing, only the subtitle's
      // name is reported, because the block exits at the first null.
      id = R.id.zucard_quick__verifying_header_sub_title;
      HtmlTextView zucardQuickVerifyingHeaderSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (zucardQuickVerifyingHeaderSubTitle == null) {
        break missingId;
      }

      id = R.id.zucard_quick__verifying_header_title;
      HtmlTextView zucardQuickVerifyingHeaderTitle = ViewBindings.findChildViewById(rootView, id);
      if (zucardQuickVerifyingHeaderTitle == null) {
        break missingId;
      }

      return new AppStatusLoadingZucardAppBinding((RelativeLayout) rootView, appStatusProgress,
          zucardAppStatusLoadingText, zucardLoadingImage, zucardQuickVerifyingHeaderSubTitle,
          zucardQuickVerifyingHeaderTitle);
    }
    // Only the first missing id is reported, so fixing it and binding again may reveal the next
    // one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
