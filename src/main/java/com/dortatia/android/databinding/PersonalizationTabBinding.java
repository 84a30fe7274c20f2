/*
 * Binds the personalization_tab layout: a ConstraintLayout root with an icon, a line on each side
 * and an optional text view. bind requires the icon and both lines and throws for the first one
 * absent. It accepts a missing text view and stores null for it.
 */
package com.dortatia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dortatia.android.R;

import org.sufficientlysecure.htmltextview.HtmlTextView;

public final class PersonalizationTabBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Nullable, because bind never checks this lookup. Code using the binding must test it for null
   * before use.
   */
  @Nullable
  public final HtmlTextView tabText;

  @NonNull
  public final ImageView leftLine;

  @NonNull
  public final ImageView rightLine;

  @NonNull
  public final AppCompatTextView tabIcon;

  private PersonalizationTabBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView leftLine, @NonNull ImageView rightLine,
      @NonNull AppCompatTextView tabIcon, @Nullable HtmlTextView tabText) {
    this.rootView = rootView;
    this.leftLine = leftLine;
    this.rightLine = rightLine;
    this.tabIcon = tabIcon;
    this.tabText = tabText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return this.rootView;
  }

  @NonNull
  public static PersonalizationTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PersonalizationTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the root gets layout parameters from parent. A true
    // attachToParent adds it below and so needs a non-null parent.
    View root = inflater.inflate(R.layout.personalization_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PersonalizationTabBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.left_line;
      ImageView leftLine = ViewBindings.findChildViewById(rootView, id);
      if (leftLine == null) {
        break missingId;
      }

      id = R.id.right_line;
      ImageView rightLine = ViewBindings.findChildViewById(rootView, id);
      if (rightLine == null) {
        break missingId;
      }

      id = R.id.tab_icon;
      AppCompatTextView tabIcon = ViewBindings.findChildViewById(rootView, id);
      if (tabIcon == null) {
        break missingId;
      }

      // No break follows this lookup. A missing tab_text still reaches the constructor as null
      // instead of raising the missing-view exception.
      id = R.id.tab_text;
      HtmlTextView tabText = ViewBindings.findChildViewById(rootView, id);

      // The cast throws ClassCastException if the root is not a ConstraintLayout. It runs only
      // after the three required children were found.
      return new PersonalizationTabBinding((ConstraintLayout) rootView, leftLine, rightLine,
          tabIcon, tabText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
