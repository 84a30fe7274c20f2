/*
 * Binds the personalized_image_select layout, whose root is a PersonalizedImageSelect holding a
 * FrameLayout container and a SquareZuImageView. inflate builds and may attach the layout, then
 * hands the root to bind. bind requires both children, reports the first missing one by resource
 * name, and otherwise wraps them with the root.
 */
package com.dortatia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dortatia.android.R;
import com.dortatia.android.view.PersonalizedImageSelect;
import com.dortatia.android.view.SquareZuImageView;

public final class PersonalizedImageSelectBinding implements ViewBinding {
  @NonNull
  private final PersonalizedImageSelect rootView;

  @NonNull
  public final FrameLayout changeViewContainer;

  @NonNull
  public final SquareZuImageView imageSelect;

  private PersonalizedImageSelectBinding(@NonNull PersonalizedImageSelect rootView,
      @NonNull FrameLayout changeViewContainer, @NonNull SquareZuImageView imageSelect) {
    this.rootView = rootView;
    this.changeViewContainer = changeViewContainer;
    this.imageSelect = imageSelect;
  }

  @Override
  @NonNull
  public PersonalizedImageSelect getRoot() {
    return this.rootView;
  }

  @NonNull
  public static PersonalizedImageSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PersonalizedImageSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout parameters come from parent, while attaching is left to addView. A true
    // attachToParent therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.personalized_image_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PersonalizedImageSelectBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Both lookups break out on null. The return at the end of this block is the only way to leave
    // it without reaching the exception.
    missingId: {
      id = R.id.change_view_container;
      FrameLayout changeViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (changeViewContainer == null) {
        break missingId;
      }

      id = R.id.image_select;
      SquareZuImageView imageSelect = ViewBindings.findChildViewById(rootView, id);
      if (imageSelect == null) {
        break missingId;
      }

      return new PersonalizedImageSelectBinding((PersonalizedImageSelect) rootView,
          changeViewContainer, imageSelect);
    }
    // For instance, a layout lacking image_select leaves id as R.id.image_select. That gives the
    // message 'Missing required view with ID: <package>:id/image_select'.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
