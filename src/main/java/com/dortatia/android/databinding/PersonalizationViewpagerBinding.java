/*
 * Binds the personalization_viewpager layout, whose root is a PersonalizationViewPager containing
 * a ResizeViewPager and, optionally, a NonSwipeViewPager. bind casts the root and requires the
 * viewpager child. It stores the step-progress pager whether or not it was found, so only a
 * missing viewpager raises the missing-view exception.
 */
package com.dortatia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dortatia.android.R;
import com.dortatia.android.view.NonSwipeViewPager;
import com.dortatia.android.view.PersonalizationViewPager;
import com.dortatia.android.view.ResizeViewPager;

public final class PersonalizationViewpagerBinding implements ViewBinding {
  @NonNull
  private final PersonalizationViewPager rootView;

  /**
   * Same object as rootView and getRoot. It is the cast root, not a looked-up child.
   */
  @NonNull
  public final PersonalizationViewPager personalizationViewPager;

  /**
   * Null when the inflated layout has no step_progress_viewpager, since bind does not require it.
   */
  @Nullable
  public final NonSwipeViewPager stepProgressViewpager;

  @NonNull
  public final ResizeViewPager viewpager;

  private PersonalizationViewpagerBinding(@NonNull PersonalizationViewPager rootView,
      @NonNull PersonalizationViewPager personalizationViewPager,
      @Nullable NonSwipeViewPager stepProgressViewpager, @NonNull ResizeViewPager viewpager) {
    this.rootView = rootView;
    this.personalizationViewPager = personalizationViewPager;
    this.stepProgressViewpager = stepProgressViewpager;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public PersonalizationViewPager getRoot() {
    return this.rootView;
  }

  @NonNull
  public static PersonalizationViewpagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PersonalizationViewpagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout parameters come from parent, and attaching happens only through addView. That needs
    // parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.personalization_viewpager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PersonalizationViewpagerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // This cast comes before any lookup. A root of the wrong type therefore fails with
      // ClassCastException rather than the missing-view exception.
      PersonalizationViewPager personalizationViewPager = (PersonalizationViewPager) rootView;

      id = R.id.step_progress_viewpager;
      NonSwipeViewPager stepProgressViewpager = ViewBindings.findChildViewById(rootView, id);

      id = R.id.viewpager;
      ResizeViewPager viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      return new PersonalizationViewpagerBinding((PersonalizationViewPager) rootView,
          personalizationViewPager, stepProgressViewpager, viewpager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
