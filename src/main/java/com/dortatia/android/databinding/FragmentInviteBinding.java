/*
 * Binds the fragment_invite layout, whose root is an AppStatusView, to twelve typed fields: a
 * header image, two text-input pairs, HtmlTextView texts, two buttons and a SnipeLayout. Callers
 * either inflate the layout, optionally attaching it to a parent, or hand an existing view to
 * bind. Both paths end in bind, which checks eleven child IDs in a fixed order. It calls the
 * private constructor only when all of them are found, and otherwise throws a NullPointerException
 * naming the first missing ID.
 */
package com.dortatia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.dortatia.android.R;
import com.dortatia.android.view.AppStatusView;
import com.dortatia.android.view.SnipeLayout;
import com.dortatia.android.view.ZuButton;
import com.dortatia.android.view.ZuImageView;

import org.sufficientlysecure.htmltextview.HtmlTextView;

/**
 * A view binding class for the view fragment_invite.
 */
public final class FragmentInviteBinding implements ViewBinding {
  /**
   * Backs getRoot and is the same object as appStatusView, because bind passes the one root view
   * into both constructor positions.
   */
  @NonNull
  private final AppStatusView rootView;

  @NonNull
  public final AppStatusView appStatusView;

  @NonNull
  public final SnipeLayout creditSnipe;

  @NonNull
  public final TextInputEditText inviteEmailEditText;

  @NonNull
  public final HtmlTextView inviteEmailEnterInfo;

  @NonNull
  public final ZuButton inviteEmailSubmit;

  @NonNull
  public final TextInputLayout inviteEmailTextInputLayout;

  @NonNull
  public final HtmlTextView inviteFriends;

  @NonNull
  public final HtmlTextView inviteFriendsSubtext;

  @NonNull
  public final TextInputEditText inviteFromEditText;

  @NonNull
  public final TextInputLayout inviteFromTextInputLayout;

  @NonNull
  public final ZuImageView inviteHeaderImage;

  @NonNull
  public final ZuButton inviteShare;

  private FragmentInviteBinding(@NonNull AppStatusView rootView,
      @NonNull AppStatusView appStatusView, @NonNull SnipeLayout creditSnipe,
      @NonNull TextInputEditText inviteEmailEditText, @NonNull HtmlTextView inviteEmailEnterInfo,
      @NonNull ZuButton inviteEmailSubmit, @NonNull TextInputLayout inviteEmailTextInputLayout,
      @NonNull HtmlTextView inviteFriends, @NonNull HtmlTextView inviteFriendsSubtext,
      @NonNull TextInputEditText inviteFromEditText,
      @NonNull TextInputLayout inviteFromTextInputLayout, @NonNull ZuImageView inviteHeaderImage,
      @NonNull ZuButton inviteShare) {
    this.rootView = rootView;
    this.appStatusView = appStatusView;
    this.creditSnipe = creditSnipe;
    this.inviteEmailEditText = inviteEmailEditText;
    this.inviteEmailEnterInfo = inviteEmailEnterInfo;
    this.inviteEmailSubmit = inviteEmailSubmit;
    this.inviteEmailTextInputLayout = inviteEmailTextInputLayout;
    this.inviteFriends = inviteFriends;
    this.inviteFriendsSubtext = inviteFriendsSubtext;
    this.inviteFromEditText = inviteFromEditText;
    this.inviteFromTextInputLayout = inviteFromTextInputLayout;
    this.inviteHeaderImage = inviteHeaderImage;
    this.inviteShare = inviteShare;
  }

  @Override
  @NonNull
  public AppStatusView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInviteBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attaching, the root's layout params are not built from any
    // container, and the caller must add getRoot to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInviteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false makes the inflater return the layout root itself rather than the
    // parent, which is the view bind expects to cast.
    View root = inflater.inflate(R.layout.fragment_invite, parent, false);
    if (attachToParent) {
      // Attaching happens before bind runs. If bind then throws, the inflated view is already a
      // child of parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInviteBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is cast before any lookup, so a root of another type fails with
      // ClassCastException instead of the missing-view exception. The root itself is never
      // searched for by ID.
      AppStatusView appStatusView = (AppStatusView) rootView;

      // Lookups follow field declaration order, and each records its ID before searching. With
      // both credit_snipe and invite_share absent, the break happens at credit_snipe and the
      // message names that ID.
      id = R.id.credit_snipe;
      SnipeLayout creditSnipe = ViewBindings.findChildViewById(rootView, id);
      if (creditSnipe == null) {
        break missingId;
      }

      id = R.id.invite_email_edit_text;
      TextInputEditText inviteEmailEditText = ViewBindings.findChildViewById(rootView, id);
      if (inviteEmailEditText == null) {
        break missingId;
      }

      id = R.id.invite_email_enter_info;
      HtmlTextView inviteEmailEnterInfo = ViewBindings.findChildViewById(rootView, id);
      if (inviteEmailEnterInfo == null) {
        break missingId;
      }

      id = R.id.invite_email_submit;
      ZuButton inviteEmailSubmit = ViewBindings.findChildViewById(rootView, id);
      if (inviteEmailSubmit == null) {
        break missingId;
      }

      id = R.id.invite_email_text_input_layout;
      TextInputLayout inviteEmailTextInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (inviteEmailTextInputLayout == null) {
        break missingId;
      }

      id = R.id.invite_friends;
      HtmlTextView inviteFriends = ViewBindings.findChildViewById(rootView, id);
      if (inviteFriends == null) {
        break missingId;
      }

      id = R.id.invite_friends_subtext;
      HtmlTextView inviteFriendsSubtext = ViewBindings.findChildViewById(rootView, id);
      if (inviteFriendsSubtext == null) {
        break missingId;
      }

      id = R.id.invite_from_edit_text;
      TextInputEditText inviteFromEditText = ViewBindings.findChildViewById(rootView, id);
      if (inviteFromEditText == null) {
        break missingId;
      }

      id = R.id.invite_from_text_input_layout;
      TextInputLayout inviteFromTextInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (inviteFromTextInputLayout == null) {
        break missingId;
      }

      id = R.id.invite_header_image;
      ZuImageView inviteHeaderImage = ViewBindings.findChildViewById(rootView, id);
      if (inviteHeaderImage == null) {
        break missingId;
      }

      id = R.id.invite_share;
      ZuButton inviteShare = ViewBindings.findChildViewById(rootView, id);
      if (inviteShare == null) {
        break missingId;
      }

      // rootView appears twice, cast the same way, because the root also fills the appStatusView
      // field.
      return new FragmentInviteBinding((AppStatusView) rootView, appStatusView, creditSnipe,
          inviteEmailEditText, inviteEmailEnterInfo, inviteEmailSubmit, inviteEmailTextInputLayout,
          inviteFriends, inviteFriendsSubtext, inviteFromEditText, inviteFromTextInputLayout,
          inviteHeaderImage, inviteShare);
    }
    // Turns the numeric ID into its resource name for the message, for example
    // com.dortatia.android:id/invite_share.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
