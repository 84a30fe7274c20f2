/*
 * Binds the category tree layout to typed fields for its close icon, header text, divider and
 * container, where the container is the root LinearLayout itself. inflate builds the view tree and
 * defers to bind, which checks three children in a fixed order and reports the first absent one by
 * resource name in a NullPointerException. The constructor is private and reached only from bind,
 * and all fields are final, so a binding keeps the same views for its whole life.
 */
package com.dortatia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dortatia.android.R;

import org.sufficientlysecure.htmltextview.HtmlTextView;

public final class FragmentCategoryTreeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView categoryTreeClose;

  /**
   * Not a separate child: bind assigns the root cast to LinearLayout, so this is the same object
   * getRoot returns.
   */
  @NonNull
  public final LinearLayout categoryTreeContainer;

  @NonNull
  public final HtmlTextView categoryTreeHeader;

  @NonNull
  public final View divider;

  private FragmentCategoryTreeBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView categoryTreeClose,
      @NonNull LinearLayout categoryTreeContainer, @NonNull HtmlTextView categoryTreeHeader,
      @NonNull View divider) {
    this.rootView = rootView;
    this.categoryTreeClose = categoryTreeClose;
    this.categoryTreeContainer = categoryTreeContainer;
    this.categoryTreeHeader = categoryTreeHeader;
    this.divider = divider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCategoryTreeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCategoryTreeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; attaching is done by hand below.
    View root = inflater.inflate(R.layout.fragment_category_tree, parent, false);
    // A true flag with a null parent reaches parent.addView and throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCategoryTreeBinding bind(@NonNull View rootView) {
    int id;
    // Checks run as close icon, header, divider, with id reassigned before each search, so
    // whichever lookup fails first decides the ID named in the exception.
    missingId: {
      id = R.id.category_tree_close;
      AppCompatImageView categoryTreeClose = ViewBindings.findChildViewById(rootView, id);
      if (categoryTreeClose == null) {
        break missingId;
      }

      // This cast comes after the close icon lookup, so a layout missing that icon reports the
      // missing ID before a non-LinearLayout root could raise ClassCastException.
      LinearLayout categoryTreeContainer = (LinearLayout) rootView;

      id = R.id.category_tree_header;
      HtmlTextView categoryTreeHeader = ViewBindings.findChildViewById(rootView, id);
      if (categoryTreeHeader == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      return new FragmentCategoryTreeBinding((LinearLayout) rootView, categoryTreeClose,
          categoryTreeContainer, categoryTreeHeader, divider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
