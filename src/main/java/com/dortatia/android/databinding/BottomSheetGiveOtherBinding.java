/*
 * Wraps the bottom_sheet_give_other layout, exposing a RelativeLayout container, an EditText for
 * the amount, a note, a set-amount HtmlTextView and a title under a CoordinatorLayout root.
 * inflate produces the tree and passes it to bind. bind fills the binding by finding each child by
 * id, and it fails fast with a NullPointerException that names the first missing id.
 */
package com.dortatia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dortatia.android.R;

import org.sufficientlysecure.htmltextview.HtmlTextView;

public final class BottomSheetGiveOtherBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final RelativeLayout bottomSheetContainer;

  @NonNull
  public final HtmlTextView otherAmountNote;

  @NonNull
  public final EditText otherAmountValue;

  @NonNull
  public final HtmlTextView setAmountButton;

  @NonNull
  public final HtmlTextView title;

  private BottomSheetGiveOtherBinding(@NonNull CoordinatorLayout rootView,
      @NonNull RelativeLayout bottomSheetContainer, @NonNull HtmlTextView otherAmountNote,
      @NonNull EditText otherAmountValue, @NonNull HtmlTextView setAmountButton,
      @NonNull HtmlTextView title) {
    this.rootView = rootView;
    this.bottomSheetContainer = bottomSheetContainer;
    this.otherAmountNote = otherAmountNote;
    this.otherAmountValue = otherAmountValue;
    this.setAmountButton = setAmountButton;
    this.title = title;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetGiveOtherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetGiveOtherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent here only informs the layout params; with attachToParent true, parent must be
    // non-null because addView is called on it directly.
    View root = inflater.inflate(R.layout.bottom_sheet_give_other, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetGiveOtherBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the error.
    int id;
    // Lookups run in this order: container, note, value, button, title. The first null breaks out
    // with id still set to that view's id, e.g. a layout lacking set_amount_button reports that id
    // even if title is also absent.
    missingId: {
      id = R.id.bottom_sheet_container;
      RelativeLayout bottomSheetContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetContainer == null) {
        break missingId;
      }

      id = R.id.other_amount_note;
      HtmlTextView otherAmountNote = ViewBindings.findChildViewById(rootView, id);
      if (otherAmountNote == null) {
        break missingId;
      }

      id = R.id.other_amount_value;
      // The lookup's generic result is cast on assignment, so a view with this id that is not an
      // EditText throws ClassCastException instead of being reported as missing.
      EditText otherAmountValue = ViewBindings.findChildViewById(rootView, id);
      if (otherAmountValue == null) {
        break missingId;
      }

      id = R.id.set_amount_button;
      HtmlTextView setAmountButton = ViewBindings.findChildViewById(rootView, id);
      if (setAmountButton == null) {
        break missingId;
      }

      id = R.id.title;
      HtmlTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Only reached when all five lookups succeeded, so every public field is non-null; the root
      // cast fails if the layout root is not a CoordinatorLayout.
      return new BottomSheetGiveOtherBinding((CoordinatorLayout) rootView, bottomSheetContainer,
          otherAmountNote, otherAmountValue, setAmountButton, title);
    }
    // Runs only after a break, turning the id of the failed lookup into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
