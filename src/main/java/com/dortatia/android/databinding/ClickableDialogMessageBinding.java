/*
 * Wraps a layout that is a single HtmlTextView, which getRoot and clickableDialogMessage both
 * return as the same object. inflate builds it from R.layout.clickable_dialog_message, and bind
 * only null-checks and casts, with no child lookups.
 */
package com.dortatia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortatia.android.R;

import org.sufficientlysecure.htmltextview.HtmlTextView;

public final class ClickableDialogMessageBinding implements ViewBinding {
  @NonNull
  private final HtmlTextView rootView;

  @NonNull
  public final HtmlTextView clickableDialogMessage;

  private ClickableDialogMessageBinding(@NonNull HtmlTextView rootView,
      @NonNull HtmlTextView clickableDialogMessage) {
    this.rootView = rootView;
    this.clickableDialogMessage = clickableDialogMessage;
  }

  @Override
  @NonNull
  public HtmlTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ClickableDialogMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClickableDialogMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.clickable_dialog_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClickableDialogMessageBinding bind(@NonNull View rootView) {
    // Without this check a null root would pass the cast below and the binding would hold null;
    // the check fails early with the name "rootView" instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    HtmlTextView clickableDialogMessage = (HtmlTextView) rootView;

    return new ClickableDialogMessageBinding((HtmlTextView) rootView, clickableDialogMessage);
  }
}
