/*
 * Binds the SMS preference switch row, exposing its title and subtitle text views and its toggle
 * switch as typed fields. The no-parent inflate delegates to the three-argument form, which
 * inflates the layout, optionally attaches it and passes the root to bind. bind finds the three
 * children by id and throws, naming the first one it cannot find.
 */
package com.dortatia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dortatia.android.R;

import org.sufficientlysecure.htmltextview.HtmlTextView;

public final class SmsPreferenceSwitchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final HtmlTextView smsSwitchSubtitleSpan;

  @NonNull
  public final HtmlTextView smsSwitchTitleSpan;

  @NonNull
  public final SwitchCompat smsToggleSwitch;

  private SmsPreferenceSwitchBinding(@NonNull ConstraintLayout rootView,
      @NonNull HtmlTextView smsSwitchSubtitleSpan, @NonNull HtmlTextView smsSwitchTitleSpan,
      @NonNull SwitchCompat smsToggleSwitch) {
    this.rootView = rootView;
    this.smsSwitchSubtitleSpan = smsSwitchSubtitleSpan;
    this.smsSwitchTitleSpan = smsSwitchTitleSpan;
    this.smsToggleSwitch = smsToggleSwitch;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SmsPreferenceSwitchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SmsPreferenceSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching the view itself, and parent, if given, only
    // shapes the root's layout params. addView below attaches it when attachToParent is true,
    // which then requires a non-null parent.
    View root = inflater.inflate(R.layout.sms_preference_switch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SmsPreferenceSwitchBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be reported by name.
    int id;
    // findChildViewById searches beneath rootView, not rootView itself, and returns null on no
    // match. Each null breaks out of the block with id still set to the view that was missing.
    missingId: {
      id = R.id.sms_switch_subtitle_span;
      HtmlTextView smsSwitchSubtitleSpan = ViewBindings.findChildViewById(rootView, id);
      if (smsSwitchSubtitleSpan == null) {
        break missingId;
      }

      id = R.id.sms_switch_title_span;
      HtmlTextView smsSwitchTitleSpan = ViewBindings.findChildViewById(rootView, id);
      if (smsSwitchTitleSpan == null) {
        break missingId;
      }

      id = R.id.sms_toggle_switch;
      SwitchCompat smsToggleSwitch = ViewBindings.findChildViewById(rootView, id);
      if (smsToggleSwitch == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException on this cast.
      return new SmsPreferenceSwitchBinding((ConstraintLayout) rootView, smsSwitchSubtitleSpan,
          smsSwitchTitleSpan, smsToggleSwitch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
