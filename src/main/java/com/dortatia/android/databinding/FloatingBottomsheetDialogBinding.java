/*
 * Gives typed access to the arrow, content frame and title inside the floating_bottomsheet_dialog
 * layout, whose root is a CardView. Either inflate method creates the layout and passes its root
 * to bind, which is also the entry point for a view already in the hierarchy. bind resolves the
 * three children in a fixed order and throws a NullPointerException naming the first one absent,
 * so a returned instance never holds a null field.
 */
package com.dortatia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dortatia.android.R;

import org.sufficientlysecure.htmltextview.HtmlTextView;

public final class FloatingBottomsheetDialogBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView floatingBottomsheetDialogArrow;

  @NonNull
  public final FrameLayout floatingBottomsheetDialogContent;

  @NonNull
  public final HtmlTextView floatingBottomsheetDialogTitle;

  private FloatingBottomsheetDialogBinding(@NonNull CardView rootView,
      @NonNull ImageView floatingBottomsheetDialogArrow,
      @NonNull FrameLayout floatingBottomsheetDialogContent,
      @NonNull HtmlTextView floatingBottomsheetDialogTitle) {
    this.rootView = rootView;
    this.floatingBottomsheetDialogArrow = floatingBottomsheetDialogArrow;
    this.floatingBottomsheetDialogContent = floatingBottomsheetDialogContent;
    this.floatingBottomsheetDialogTitle = floatingBottomsheetDialogTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static FloatingBottomsheetDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FloatingBottomsheetDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets it supply layout params, while false keeps the inflater from
    // attaching; the explicit addView below does the attaching and needs a non-null parent.
    View root = inflater.inflate(R.layout.floating_bottomsheet_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FloatingBottomsheetDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.floating_bottomsheet_dialog_arrow;
      ImageView floatingBottomsheetDialogArrow = ViewBindings.findChildViewById(rootView, id);
      if (floatingBottomsheetDialogArrow == null) {
        break missingId;
      }

      id = R.id.floating_bottomsheet_dialog_content;
      FrameLayout floatingBottomsheetDialogContent = ViewBindings.findChildViewById(rootView, id);
      if (floatingBottomsheetDialogContent == null) {
        break missingId;
      }

      id = R.id.floating_bottomsheet_dialog_title;
      HtmlTextView floatingBottomsheetDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (floatingBottomsheetDialogTitle == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so a root that is not a CardView raises
      // ClassCastException here, after all three children were found.
      return new FloatingBottomsheetDialogBinding((CardView) rootView,
          floatingBottomsheetDialogArrow, floatingBottomsheetDialogContent,
          floatingBottomsheetDialogTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
