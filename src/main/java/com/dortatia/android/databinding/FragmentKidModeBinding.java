/*
 * Inflates or wraps the fragment_kid_mode layout, whose root is a LinearLayout. It exposes four
 * EditText fields numbered 0 to 3 and two AppCompatTextView fields for a message and a reenter
 * prompt. bind finds the six children by ID and stops at the first one that is absent. Only then
 * does it call the private constructor, so holders of an instance can use every field without null
 * checks.
 */
package com.dortatia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dortatia.android.R;

/**
 * A view binding class for the view fragment_kid_mode.
 */
public final class FragmentKidModeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The digit in each field name matches the suffix of its ID, kid_mode_digit_edittext_0 through
   * _3, and bind checks them in that order.
   */
  @NonNull
  public final EditText kidModeDigitEdittext0;

  @NonNull
  public final EditText kidModeDigitEdittext1;

  @NonNull
  public final EditText kidModeDigitEdittext2;

  @NonNull
  public final EditText kidModeDigitEdittext3;

  @NonNull
  public final AppCompatTextView kidModeMessage;

  @NonNull
  public final AppCompatTextView kidModeReenterPrompt;

  private FragmentKidModeBinding(@NonNull LinearLayout rootView,
      @NonNull EditText kidModeDigitEdittext0, @NonNull EditText kidModeDigitEdittext1,
      @NonNull EditText kidModeDigitEdittext2, @NonNull EditText kidModeDigitEdittext3,
      @NonNull AppCompatTextView kidModeMessage,
      @NonNull AppCompatTextView kidModeReenterPrompt) {
    // Every field is final and assigned once here, so a binding always points at the views found
    // during its one bind call.
    this.rootView = rootView;
    this.kidModeDigitEdittext0 = kidModeDigitEdittext0;
    this.kidModeDigitEdittext1 = kidModeDigitEdittext1;
    this.kidModeDigitEdittext2 = kidModeDigitEdittext2;
    this.kidModeDigitEdittext3 = kidModeDigitEdittext3;
    this.kidModeMessage = kidModeMessage;
    this.kidModeReenterPrompt = kidModeReenterPrompt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentKidModeBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing null and false means the root is neither attached nor given container layout params,
    // so callers insert getRoot themselves.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentKidModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because attach is false, inflate returns the layout root rather than parent, and bind can
    // cast it to LinearLayout. The optional addView below then gives the same result as attaching.
    View root = inflater.inflate(R.layout.fragment_kid_mode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentKidModeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Digits 0 to 3 are checked before the two text views. If both kid_mode_digit_edittext_2 and
      // kid_mode_message are missing, id still holds the digit 2 ID when the break fires, so that
      // ID is reported.
      id = R.id.kid_mode_digit_edittext_0;
      EditText kidModeDigitEdittext0 = ViewBindings.findChildViewById(rootView, id);
      if (kidModeDigitEdittext0 == null) {
        break missingId;
      }

      id = R.id.kid_mode_digit_edittext_1;
      EditText kidModeDigitEdittext1 = ViewBindings.findChildViewById(rootView, id);
      if (kidModeDigitEdittext1 == null) {
        break missingId;
      }

      id = R.id.kid_mode_digit_edittext_2;
      EditText kidModeDigitEdittext2 = ViewBindings.findChildViewById(rootView, id);
      if (kidModeDigitEdittext2 == null) {
        break missingId;
      }

      id = R.id.kid_mode_digit_edittext_3;
      EditText kidModeDigitEdittext3 = ViewBindings.findChildViewById(rootView, id);
      if (kidModeDigitEdittext3 == null) {
        break missingId;
      }

      id = R.id.kid_mode_message;
      AppCompatTextView kidModeMessage = ViewBindings.findChildViewById(rootView, id);
      if (kidModeMessage == null) {
        break missingId;
      }

      id = R.id.kid_mode_reenter_prompt;
      AppCompatTextView kidModeReenterPrompt = ViewBindings.findChildViewById(rootView, id);
      if (kidModeReenterPrompt == null) {
        break missingId;
      }

      // The cast comes after all six lookups. A root of another type that contains every child
      // fails here with ClassCastException, not the missing-view message.
      return new FragmentKidModeBinding((LinearLayout) rootView, kidModeDigitEdittext0,
          kidModeDigitEdittext1, kidModeDigitEdittext2, kidModeDigitEdittext3, kidModeMessage,
          kidModeReenterPrompt);
    }
    // Reached only through a break, when id is the missing child's ID. The name lookup makes the
    // message readable instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
