/*
 * Wraps the inflated SMS entry form layout and holds typed references to its title, body, text
 * field and two buttons, so callers need no findViewById calls. Either inflate overload builds the
 * view tree and then hands its root to bind. bind looks up each child by id and fails fast if any
 * is absent. Instances come only from bind, so every public field is non-null once a binding
 * exists.
 */
package com.dortatia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dortatia.android.R;
import com.dortatia.android.design.components.TextEntryFieldView;
import com.dortatia.android.view.ZuButton;

import org.sufficientlysecure.htmltextview.HtmlTextView;

public final class SmsEntryFormBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final HtmlTextView smsEntryFormBody;

  @NonNull
  public final ZuButton smsEntryFormCancelButton;

  @NonNull
  public final ZuButton smsEntryFormConfirmButton;

  @NonNull
  public final TextEntryFieldView smsEntryFormTextField;

  @NonNull
  public final HtmlTextView smsEntryFormTitle;

  private SmsEntryFormBinding(@NonNull ConstraintLayout rootView,
      @NonNull HtmlTextView smsEntryFormBody, @NonNull ZuButton smsEntryFormCancelButton,
      @NonNull ZuButton smsEntryFormConfirmButton,
      @NonNull TextEntryFieldView smsEntryFormTextField, @NonNull HtmlTextView smsEntryFormTitle) {
    this.rootView = rootView;
    this.smsEntryFormBody = smsEntryFormBody;
    this.smsEntryFormCancelButton = smsEntryFormCancelButton;
    this.smsEntryFormConfirmButton = smsEntryFormConfirmButton;
    this.smsEntryFormTextField = smsEntryFormTextField;
    this.smsEntryFormTitle = smsEntryFormTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SmsEntryFormBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SmsEntryFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false for attaching, so parent only supplies layout params.
    // Attachment, when asked for, is done by the explicit addView below, and parent must then be
    // non-null or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.sms_entry_form, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SmsEntryFormBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be reported by name.
    int id;
    // The labeled block lets any failed lookup jump straight to the error path after the block.
    // The lookups run in a fixed order, so only the first missing view is reported.
    missingId: {
      id = R.id.sms_entry_form_body;
      HtmlTextView smsEntryFormBody = ViewBindings.findChildViewById(rootView, id);
      if (smsEntryFormBody == null) {
        break missingId;
      }

      id = R.id.sms_entry_form_cancel_button;
      ZuButton smsEntryFormCancelButton = ViewBindings.findChildViewById(rootView, id);
      if (smsEntryFormCancelButton == null) {
        break missingId;
      }

      id = R.id.sms_entry_form_confirm_button;
      ZuButton smsEntryFormConfirmButton = ViewBindings.findChildViewById(rootView, id);
      if (smsEntryFormConfirmButton == null) {
        break missingId;
      }

      id = R.id.sms_entry_form_text_field;
      TextEntryFieldView smsEntryFormTextField = ViewBindings.findChildViewById(rootView, id);
      if (smsEntryFormTextField == null) {
        break missingId;
      }

      id = R.id.sms_entry_form_title;
      HtmlTextView smsEntryFormTitle = ViewBindings.findChildViewById(rootView, id);
      if (smsEntryFormTitle == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so a root of another type fails here with a
      // ClassCastException rather than the missing-view error.
      return new SmsEntryFormBinding((ConstraintLayout) rootView, smsEntryFormBody,
          smsEntryFormCancelButton, smsEntryFormConfirmButton, smsEntryFormTextField,
          smsEntryFormTitle);
    }
    // getResourceName gives the full package:type/entry form, so a missing title yields a message
    // ending in "com.dortatia.android:id/sms_entry_form_title".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
