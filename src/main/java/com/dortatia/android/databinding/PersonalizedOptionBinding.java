/*
 * Binds one option row of the personalized_option layout: a PersonalizedOption root holding a
 * check image, a LinearLayout container and a text view. bind resolves all three by id in the
 * order check, container, text and throws on the first one absent. A returned binding therefore
 * has every field set. The inflate overloads differ only in whether a parent is given.
 */
package com.dortatia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dortatia.android.R;
import com.dortatia.android.view.PersonalizedOption;

import org.sufficientlysecure.htmltextview.HtmlTextView;

public final class PersonalizedOptionBinding implements ViewBinding {
  @NonNull
  private final PersonalizedOption rootView;

  @NonNull
  public final ImageView optionCheck;

  @NonNull
  public final LinearLayout optionContainer;

  @NonNull
  public final HtmlTextView optionText;

  private PersonalizedOptionBinding(@NonNull PersonalizedOption rootView,
      @NonNull ImageView optionCheck, @NonNull LinearLayout optionContainer,
      @NonNull HtmlTextView optionText) {
    this.rootView = rootView;
    this.optionCheck = optionCheck;
    this.optionContainer = optionContainer;
    this.optionText = optionText;
  }

  @Override
  @NonNull
  public PersonalizedOption getRoot() {
    return this.rootView;
  }

  @NonNull
  public static PersonalizedOptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PersonalizedOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but without attaching gives the root the parent's layout parameters.
    // The addView below attaches it and needs parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.personalized_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PersonalizedOptionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each failed lookup breaks out with id naming that view. The statements after the block turn
    // it into the exception message.
    missingId: {
      id = R.id.option_check;
      ImageView optionCheck = ViewBindings.findChildViewById(rootView, id);
      if (optionCheck == null) {
        break missingId;
      }

      id = R.id.option_container;
      LinearLayout optionContainer = ViewBindings.findChildViewById(rootView, id);
      if (optionContainer == null) {
        break missingId;
      }

      id = R.id.option_text;
      HtmlTextView optionText = ViewBindings.findChildViewById(rootView, id);
      if (optionText == null) {
        break missingId;
      }

      // The root is cast only after all three children are found. A root that is not a
      // PersonalizedOption throws ClassCastException here.
      return new PersonalizedOptionBinding((PersonalizedOption) rootView, optionCheck,
          optionContainer, optionText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
