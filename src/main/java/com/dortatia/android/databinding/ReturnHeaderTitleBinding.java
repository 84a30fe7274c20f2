/*
 * Binds the return-header title layout: a LinearLayout root with one AppCompatTextView, both
 * exposed to callers. Callers inflate a new tree or pass an existing one to bind. Either way, the
 * holder is built only after the title view is found.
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

public final class ReturnHeaderTitleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView returnHeaderTextTitle;

  private ReturnHeaderTitleBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView returnHeaderTextTitle) {
    this.rootView = rootView;
    this.returnHeaderTextTitle = returnHeaderTextTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReturnHeaderTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReturnHeaderTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here. Attaching happens in the next step, so bind
    // still receives the layout's own root.
    View root = inflater.inflate(R.layout.return_header_title, parent, false);
    // parent must be non-null whenever attachToParent is true, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReturnHeaderTitleBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out with id still set, and the code after the block turns that id
    // into a named error.
    missingId: {
      id = R.id.return_header_text_title;
      AppCompatTextView returnHeaderTextTitle = ViewBindings.findChildViewById(rootView, id);
      if (returnHeaderTextTitle == null) {
        break missingId;
      }

      // Throws a ClassCastException if rootView is not a LinearLayout.
      return new ReturnHeaderTitleBinding((LinearLayout) rootView, returnHeaderTextTitle);
    }
    // getResourceName gives the readable entry name for the missing id in the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
