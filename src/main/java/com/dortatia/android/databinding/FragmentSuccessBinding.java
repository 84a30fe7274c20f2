/*
 * Gives typed access to the fragment_success layout, a ScrollView root containing two
 * AppCompatTextView children: a message and a like-us text. inflate creates the tree and hands its
 * root to bind, which resolves both text views by ID before casting the root.
 */
package com.dortatia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dortatia.android.R;

public final class FragmentSuccessBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final AppCompatTextView successLikeUs;

  @NonNull
  public final AppCompatTextView successMessage;

  private FragmentSuccessBinding(@NonNull ScrollView rootView,
      @NonNull AppCompatTextView successLikeUs, @NonNull AppCompatTextView successMessage) {
    this.rootView = rootView;
    this.successLikeUs = successLikeUs;
    this.successMessage = successMessage;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Keeps attachToRoot false so bind receives the layout root. Adding the root to parent follows
    // only when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSuccessBinding bind(@NonNull View rootView) {
    int id;
    // success_like_us is looked up first, so it is the ID named if neither text view exists.
    missingId: {
      id = R.id.success_like_us;
      AppCompatTextView successLikeUs = ViewBindings.findChildViewById(rootView, id);
      if (successLikeUs == null) {
        break missingId;
      }

      id = R.id.success_message;
      AppCompatTextView successMessage = ViewBindings.findChildViewById(rootView, id);
      if (successMessage == null) {
        break missingId;
      }

      // The ScrollView cast comes last, after both children were found.
      return new FragmentSuccessBinding((ScrollView) rootView, successLikeUs, successMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
