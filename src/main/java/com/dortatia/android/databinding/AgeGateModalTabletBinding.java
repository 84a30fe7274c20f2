/*
 * Inflates or wraps the age_gate_modal_tablet layout and gives typed references to its two
 * ZuButtons, its dismiss ImageView and its two HtmlTextViews. Both inflate overloads end in bind.
 * bind looks up each child by id in a fixed order, then either builds the holder or throws
 * NullPointerException naming the first id it could not find. The references are resolved once at
 * bind time and kept in final fields, so callers reach the views without further lookups.
 */
package com.dortatia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dortatia.android.R;
import com.dortatia.android.view.ZuButton;

import org.sufficientlysecure.htmltextview.HtmlTextView;

public final class AgeGateModalTabletBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ZuButton ageGateModalTabletCancelButton;

  @NonNull
  public final ZuButton ageGateModalTabletConfirmButton;

  @NonNull
  public final ImageView ageGateModalTabletDismissIcon;

  @NonNull
  public final HtmlTextView ageGateModalTabletMsg;

  @NonNull
  public final HtmlTextView ageGateModalTabletTitle;

  /**
   * Private, so instances come only from bind, which has already checked that every child exists.
   */
  private AgeGateModalTabletBinding(@NonNull ConstraintLayout rootView,
      @NonNull ZuButton ageGateModalTabletCancelButton,
      @NonNull ZuButton ageGateModalTabletConfirmButton,
      @NonNull ImageView ageGateModalTabletDismissIcon, @NonNull HtmlTextView ageGateModalTabletMsg,
      @NonNull HtmlTextView ageGateModalTabletTitle) {
    this.rootView = rootView;
    this.ageGateModalTabletCancelButton = ageGateModalTabletCancelButton;
    this.ageGateModalTabletConfirmButton = ageGateModalTabletConfirmButton;
    this.ageGateModalTabletDismissIcon = ageGateModalTabletDismissIcon;
    this.ageGateModalTabletMsg = ageGateModalTabletMsg;
    this.ageGateModalTabletTitle = ageGateModalTabletTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and does not attach, so the caller must add getRoot() to a view
   * hierarchy itself.
   */
  @NonNull
  public static AgeGateModalTabletBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AgeGateModalTabletBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always passed as false, so the inflater returns the layout root and uses parent
    // only for layout params. Attaching is done by hand below, so bind receives the root and not
    // the parent.
    View root = inflater.inflate(R.layout.age_gate_modal_tablet, parent, false);
    // If attachToParent is true, parent must be non-null, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AgeGateModalTabletBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.age_gate_modal_tablet_cancel_button;
      ZuButton ageGateModalTabletCancelButton = ViewBindings.findChildViewById(rootView, id);
      if (ageGateModalTabletCancelButton == null) {
        break missingId;
      }

      id = R.id.age_gate_modal_tablet_confirm_button;
      ZuButton ageGateModalTabletConfirmButton = ViewBindings.findChildViewById(rootView, id);
      if (ageGateModalTabletConfirmButton == null) {
        break missingId;
      }

      id = R.id.age_gate_modal_tablet_dismiss_icon;
      ImageView ageGateModalTabletDismissIcon = ViewBindings.findChildViewById(rootView, id);
      if (ageGateModalTabletDismissIcon == null) {
        break missingId;
      }

      id = R.id.age_gate_modal_tablet_msg;
      HtmlTextView ageGateModalTabletMsg = ViewBindings.findChildViewById(rootView, id);
      if (ageGateModalTabletMsg == null) {
        break missingId;
      }

      id = R.id.age_gate_modal_tablet_title;
      HtmlTextView ageGateModalTabletTitle = ViewBindings.findChildViewById(rootView, id);
      if (ageGateModalTabletTitle == null) {
        break missingId;
      }

      // The cast is reached only after all five children were found. A root of the wrong type that
      // has every child present therefore fails here with ClassCastException, not with the
      // missing-id error.
      return new AgeGateModalTabletBinding((ConstraintLayout) rootView, ageGateModalTabletCancelButton, ageGateModalTabletConfirmButton, ageGateModalTabletDismissIcon, ageGateModalTabletMsg, ageGateModalTabletTitle);
    }
    // Turns the int id of the first missing child into its package:type/entry resource name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
