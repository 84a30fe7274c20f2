/*
 * Binds the sample text layout, a ScrollView with one required LinearLayout child, so callers can
 * reach that child without an id lookup. inflate loads R.layout.fragment_sample_text and passes it
 * to bind, which looks up the child and throws a NullPointerException if it is absent.
 */
package com.dortatia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dortatia.android.R;

public final class FragmentSampleTextBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * Non-null because bind fails rather than build a binding without it.
   */
  @NonNull
  public final LinearLayout sampleTextLinearLayout;

  private FragmentSampleTextBinding(@NonNull ScrollView rootView,
      @NonNull LinearLayout sampleTextLinearLayout) {
    this.rootView = rootView;
    this.sampleTextLinearLayout = sampleTextLinearLayout;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSampleTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSampleTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, if given, only supplies layout parameters here; passing attachToParent as true with
    // a null parent makes addView throw.
    View root = inflater.inflate(R.layout.fragment_sample_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSampleTextBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.sample_text_linear_layout;
      LinearLayout sampleTextLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (sampleTextLinearLayout == null) {
        break missingId;
      }

      // The ScrollView cast runs after the lookup, so a root of another type fails with a
      // ClassCastException, not the missing-view error.
      return new FragmentSampleTextBinding((ScrollView) rootView, sampleTextLinearLayout);
    }
    // Only one id is ever looked up, so the message always names sample_text_linear_layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
