/*
 * Gives typed access to the fragment_update_payment_confirmation_dialog layout: an AppStatusView
 * root holding two HtmlTextView spans, for subject and body, and an ImageView icon. inflate builds
 * the tree and delegates to bind, which casts the root first, then resolves the body span, subject
 * span and icon by ID in that order. A failed lookup stops the sequence and throws with that
 * view's resource name, so any returned binding has all fields set.
 */
package com.dortatia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dortatia.android.R;
import com.dortatia.android.view.AppStatusView;

import org.sufficientlysecure.htmltextview.HtmlTextView;

public final class FragmentUpdatePaymentConfirmationDialogBinding implements ViewBinding {
  @NonNull
  private final AppStatusView rootView;

  /**
   * Same instance as rootView, exposed publicly under its AppStatusView type.
   */
  @NonNull
  public final AppStatusView appStatusView;

  @NonNull
  public final HtmlTextView confirmationBodySpan;

  @NonNull
  public final HtmlTextView confirmationSubjectSpan;

  @NonNull
  public final ImageView confirmationUpdateIcon;

  private FragmentUpdatePaymentConfirmationDialogBinding(@NonNull AppStatusView rootView,
      @NonNull AppStatusView appStatusView, @NonNull HtmlTextView confirmationBodySpan,
      @NonNull HtmlTextView confirmationSubjectSpan, @NonNull ImageView confirmationUpdateIcon) {
    this.rootView = rootView;
    this.appStatusView = appStatusView;
    this.confirmationBodySpan = confirmationBodySpan;
    this.confirmationSubjectSpan = confirmationSubjectSpan;
    this.confirmationUpdateIcon = confirmationUpdateIcon;
  }

  @Override
  @NonNull
  public AppStatusView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUpdatePaymentConfirmationDialogBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUpdatePaymentConfirmationDialogBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the returned view is this layout's root; the optional
    // attach below needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_update_payment_confirmation_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUpdatePaymentConfirmationDialogBinding bind(@NonNull View rootView) {
    // Done before the lookups, so a root of another type throws ClassCastException rather than the
    // missing-view NullPointerException.
    AppStatusView appStatusView = (AppStatusView) rootView;

    int id;
    // Each assignment to id precedes its lookup. For example, if the body span is present but the
    // subject span is absent, the break leaves id at confirmation_subject_span and the icon is
    // never searched.
    missingId: {
      id = R.id.confirmation_body_span;
      HtmlTextView confirmationBodySpan = ViewBindings.findChildViewById(rootView, id);
      if (confirmationBodySpan == null) {
        break missingId;
      }

      id = R.id.confirmation_subject_span;
      HtmlTextView confirmationSubjectSpan = ViewBindings.findChildViewById(rootView, id);
      if (confirmationSubjectSpan == null) {
        break missingId;
      }

      id = R.id.confirmation_update_icon;
      ImageView confirmationUpdateIcon = ViewBindings.findChildViewById(rootView, id);
      if (confirmationUpdateIcon == null) {
        break missingId;
      }

      return new FragmentUpdatePaymentConfirmationDialogBinding((AppStatusView) rootView,
          appStatusView, confirmationBodySpan, confirmationSubjectSpan, confirmationUpdateIcon);
    }
    // getResourceName expands the remaining id into its full resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
