/*
 * Binds the bug-submission form layout: an AppStatusView root with subject and body text fields,
 * an image view and a submit button. inflate builds the tree, and bind casts the root, then
 * collects the four children by ID. The result either holds every view or bind throws, naming the
 * first missing ID. The appStatusView field and getRoot both give the root.
 */
package com.dortatia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dortatia.android.R;
import com.dortatia.android.view.AppStatusView;
import com.dortatia.android.view.ZuButton;

public final class FragmentBugSubmitBinding implements ViewBinding {
  @NonNull
  private final AppStatusView rootView;

  /**
   * Alias of rootView, filled by the cast in bind rather than by an ID lookup.
   */
  @NonNull
  public final AppStatusView appStatusView;

  @NonNull
  public final EditText bugSubmitBody;

  @NonNull
  public final ZuButton bugSubmitButton;

  @NonNull
  public final ImageView bugSubmitImage;

  @NonNull
  public final EditText bugSubmitSubject;

  private FragmentBugSubmitBinding(@NonNull AppStatusView rootView,
      @NonNull AppStatusView appStatusView, @NonNull EditText bugSubmitBody,
      @NonNull ZuButton bugSubmitButton, @NonNull ImageView bugSubmitImage,
      @NonNull EditText bugSubmitSubject) {
    this.rootView = rootView;
    this.appStatusView = appStatusView;
    this.bugSubmitBody = bugSubmitBody;
    this.bugSubmitButton = bugSubmitButton;
    this.bugSubmitImage = bugSubmitImage;
    this.bugSubmitSubject = bugSubmitSubject;
  }

  @Override
  @NonNull
  public AppStatusView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBugSubmitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, the root is added to parent after inflation, so parent must then
   * be non-null.
   */
  @NonNull
  public static FragmentBugSubmitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_bug_submit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBugSubmitBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookup order is body, button, image, subject; when several views are missing, the error
    // reports the first in that order.
    missingId: {
      AppStatusView appStatusView = (AppStatusView) rootView;

      id = R.id.bug_submit_body;
      EditText bugSubmitBody = ViewBindings.findChildViewById(rootView, id);
      if (bugSubmitBody == null) {
        break missingId;
      }

      id = R.id.bug_submit_button;
      ZuButton bugSubmitButton = ViewBindings.findChildViewById(rootView, id);
      if (bugSubmitButton == null) {
        break missingId;
      }

      id = R.id.bug_submit_image;
      ImageView bugSubmitImage = ViewBindings.findChildViewById(rootView, id);
      if (bugSubmitImage == null) {
        break missingId;
      }

      id = R.id.bug_submit_subject;
      EditText bugSubmitSubject = ViewBindings.findChildViewById(rootView, id);
      if (bugSubmitSubject == null) {
        break missingId;
      }

      // Reached only once all four lookups returned non-null views.
      return new FragmentBugSubmitBinding((AppStatusView) rootView, appStatusView, bugSubmitBody,
          bugSubmitButton, bugSubmitImage, bugSubmitSubject);
    }
    // getResourceName gives the package-qualified name in the form package:type/entry, so the
    // missing view can be found in logs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
