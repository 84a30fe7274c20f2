/*
 * Wraps an inflated category tree section and exposes each part as a typed field. Its root is a
 * CategoryTreeV1View containing a launcher RelativeLayout, an icon, an HTML text and a
 * LinearLayout. inflate builds the tree from section_category_tree_v1 and passes it to bind. bind
 * checks the four children in order and constructs the binding once all of them exist.
 */
package com.dortatia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dortatia.android.R;
import com.dortatia.android.sections.view.CategoryTreeV1View;

import org.sufficientlysecure.htmltextview.HtmlTextView;

public final class SectionCategoryTreeV1Binding implements ViewBinding {
  @NonNull
  private final CategoryTreeV1View rootView;

  @NonNull
  public final ImageView categoryTreeIcon;

  @NonNull
  public final RelativeLayout categoryTreeLauncher;

  @NonNull
  public final LinearLayout categoryTreeLinearLayout;

  @NonNull
  public final HtmlTextView categoryTreeText;

  /**
   * This is the same object as rootView, because bind casts the root for both arguments.
   */
  @NonNull
  public final CategoryTreeV1View categoryTreeView;

  private SectionCategoryTreeV1Binding(@NonNull CategoryTreeV1View rootView,
      @NonNull ImageView categoryTreeIcon, @NonNull RelativeLayout categoryTreeLauncher,
      @NonNull LinearLayout categoryTreeLinearLayout, @NonNull HtmlTextView categoryTreeText,
      @NonNull CategoryTreeV1View categoryTreeView) {
    this.rootView = rootView;
    this.categoryTreeIcon = categoryTreeIcon;
    this.categoryTreeLauncher = categoryTreeLauncher;
    this.categoryTreeLinearLayout = categoryTreeLinearLayout;
    this.categoryTreeText = categoryTreeText;
    this.categoryTreeView = categoryTreeView;
  }

  @Override
  @NonNull
  public CategoryTreeV1View getRoot() {
    return rootView;
  }

  @NonNull
  public static SectionCategoryTreeV1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SectionCategoryTreeV1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent provides layout params only. With attachToParent true it must be non-null for the
    // addView call below.
    View root = inflater.inflate(R.layout.section_category_tree_v1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SectionCategoryTreeV1Binding bind(@NonNull View rootView) {
    // A missing required child breaks out of the block with its id for the error message.
    int id;
    missingId: {
      // Checks run icon, launcher, linear layout, then text, and the first null breaks with id
      // still set to that child. So if only the text is missing, the first three checks pass and
      // the message names category_tree_text.
      id = R.id.category_tree_icon;
      ImageView categoryTreeIcon = ViewBindings.findChildViewById(rootView, id);
      if (categoryTreeIcon == null) {
        break missingId;
      }

      id = R.id.category_tree_launcher;
      RelativeLayout categoryTreeLauncher = ViewBindings.findChildViewById(rootView, id);
      if (categoryTreeLauncher == null) {
        break missingId;
      }

      id = R.id.category_tree_linear_layout;
      LinearLayout categoryTreeLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (categoryTreeLinearLayout == null) {
        break missingId;
      }

      id = R.id.category_tree_text;
      HtmlTextView categoryTreeText = ViewBindings.findChildViewById(rootView, id);
      if (categoryTreeText == null) {
        break missingId;
      }

      // The root cast comes after all lookups, so a missing child is always reported first. A
      // wrong root type surfaces as ClassCastException only when every child was found.
      CategoryTreeV1View categoryTreeView = (CategoryTreeV1View) rootView;

      return new SectionCategoryTreeV1Binding((CategoryTreeV1View) rootView, categoryTreeIcon,
          categoryTreeLauncher, categoryTreeLinearLayout, categoryTreeText, categoryTreeView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
