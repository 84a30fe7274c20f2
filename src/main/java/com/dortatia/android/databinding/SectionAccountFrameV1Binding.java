package com.dortatia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dortatia.android.R;
import com.dortatia.android.sections.view.AccountFrameV1View;

/**
 * A view binding for the section_account_frame_v1.xml layout file.
 *
 * <p>It contains all of the views in that layout file and bindings to call
 * on the root {@link View} object.
 *
 * <p>To get an instance of the binding, use one of the inflate(...) methods. The returned
 * binding will contain your whole layout hierarchy.
 */
public final class SectionAccountFrameV1Binding implements ViewBinding {
  @NonNull
  private final AccountFrameV1View rootView;

  /**
   * This holds the nested binding of the included layout, not the raw view, so its own children
   * are reached through it.
   */
  @NonNull
  public final SectionOneColFrameV1Binding mainContent;

  private SectionAccountFrameV1Binding(@NonNull AccountFrameV1View rootView,
      @NonNull SectionOneColFrameV1Binding mainContent) {
    this.rootView = rootView;
    this.mainContent = mainContent;
  }

  @Override
  @NonNull
  public AccountFrameV1View getRoot() {
    return rootView;
  }

  /**
   * Inflate a new instance of this view binding. The given {@code inflater} is used to instantiate
   * {@link #getRoot() the root view}.
   *
   * <p>This does not add the inflated view to a parent or call
   * {@link ViewGroup#addView(View)}. The caller is responsible for attaching the inflated view
   * to the view hierarchy.
   */
  @NonNull
  public static SectionAccountFrameV1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflate a new instance of this view binding. The given {@code inflater} is used to instantiate
   * {@link #getRoot() the root view}.
   *
   * <p>If {@code attachToParent == true} and {@code parent != null}, the inflated view will be
   * added to the {@code parent} by calling {@link ViewGroup#addView(View)}.
   * @see LayoutInflater#inflate(int, ViewGroup, boolean)
   */
  @NonNull
  public static SectionAccountFrameV1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false the parent only supplies layout params.
    View root = inflater.inflate(R.layout.section_account_frame_v1, parent, false);
    if (attachToParent) {
      // If attachToParent is true, parent must be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Bind an existing view to this binding. This does not inflate a new view.
   */
  @NonNull
  public static SectionAccountFrameV1Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.main_content;
      // The child is looked up as a plain View because it is handed on to the nested binding.
      View mainContent = ViewBindings.findChildViewById(rootView, id);
      if (mainContent == null) {
        break missingId;
      }
      // If the included layout lacks one of its own required views, the nested bind throws its own
      // NullPointerException naming that view. That exception leaves this method directly and does
      // not reach the error below.
      SectionOneColFrameV1Binding binding_mainContent = SectionOneColFrameV1Binding.bind(mainContent);

      // The root must be an AccountFrameV1View, and this cast runs only after the nested bind
      // succeeds.
      return new SectionAccountFrameV1Binding((AccountFrameV1View) rootView, binding_mainContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
