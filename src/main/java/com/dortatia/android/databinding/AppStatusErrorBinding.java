/*
 * Wraps the app_status_error layout, a LinearLayout holding a header, a body text and an
 * HtmlTextView retry line, and exposes each one as a final field. inflate always ends in bind.
 * bind resolves the three children by id, stops at the first one that is absent and throws
 * NullPointerException with that id's resource name.
 */
package com.dortatia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dortatia.android.R;

import org.sufficientlysecure.htmltextview.HtmlTextView;

public final class AppStatusErrorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView appStatusErrorHeader;

  @NonNull
  public final HtmlTextView appStatusErrorRetry;

  @NonNull
  public final AppCompatTextView appStatusErrorText;

  /**
   * The same object as rootView, exposed as a public field so callers can reach the root
   * LinearLayout under this name. bind fills both from one cast.
   */
  @NonNull
  public final LinearLayout errorView;

  private AppStatusErrorBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView appStatusErrorHeader, @NonNull HtmlTextView appStatusErrorRetry,
      @NonNull AppCompatTextView appStatusErrorText, @NonNull LinearLayout errorView) {
    this.rootView = rootView;
    this.appStatusErrorHeader = appStatusErrorHeader;
    this.appStatusErrorRetry = appStatusErrorRetry;
    this.appStatusErrorText = appStatusErrorText;
    this.errorView = errorView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppStatusErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppStatusErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached even when attaching is requested. The layout root is returned and then
    // added to parent in the next step.
    View root = inflater.inflate(R.layout.app_status_error, parent, false);
    // A true flag with a null parent fails at addView with NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppStatusErrorBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.app_status_error_header;
      AppCompatTextView appStatusErrorHeader = ViewBindings.findChildViewById(rootView, id);
      if (appStatusErrorHeader == null) {
        break missingId;
      }

      id = R.id.app_status_error_retry;
      HtmlTextView appStatusErrorRetry = ViewBindings.findChildViewById(rootView, id);
      if (appStatusErrorRetry == null) {
        break missingId;
      }

      id = R.id.app_status_error_text;
      AppCompatTextView appStatusErrorText = ViewBindings.findChildViewById(rootView, id);
      if (appStatusErrorText == null) {
        break missingId;
      }

      // The root needs no lookup. Because it is cast only after the three children are found, a
      // root that is not a LinearLayout but has all three children fails with ClassCastException.
      LinearLayout errorView = (LinearLayout) rootView;

      return new AppStatusErrorBinding((LinearLayout) rootView, appStatusErrorHeader,
          appStatusErrorRetry, appStatusErrorText, errorView);
    }
    // This line is reached only by a break, so id holds the first unresolved child. For example,
    // it is app_status_error_text if the header and retry views were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
