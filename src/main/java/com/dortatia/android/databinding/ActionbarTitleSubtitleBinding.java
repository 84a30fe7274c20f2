/*
 * Binds the actionbar_title_subtitle layout, whose root is a ZuActionBar holding a title and a
 * subtitle text view. inflate creates the tree and passes its root to bind, which finds both text
 * views by id and stores the root under two fields, rootView and actionbarTitleSubtitle. If either
 * text view is absent, bind throws a NullPointerException naming its id.
 */
package com.dortatia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dortatia.android.R;
import com.dortatia.android.view.ZuActionBar;

public final class ActionbarTitleSubtitleBinding implements ViewBinding {
  @NonNull
  private final ZuActionBar rootView;

  @NonNull
  public final AppCompatTextView actionbarSubtitle;

  @NonNull
  public final AppCompatTextView actionbarTitle;

  @NonNull
  public final ZuActionBar actionbarTitleSubtitle;

  private ActionbarTitleSubtitleBinding(@NonNull ZuActionBar rootView,
      @NonNull AppCompatTextView actionbarSubtitle, @NonNull AppCompatTextView actionbarTitle,
      @NonNull ZuActionBar actionbarTitleSubtitle) {
    this.rootView = rootView;
    this.actionbarSubtitle = actionbarSubtitle;
    this.actionbarTitle = actionbarTitle;
    this.actionbarTitleSubtitle = actionbarTitleSubtitle;
  }

  @Override
  @NonNull
  public ZuActionBar getRoot() {
    return rootView;
  }

  @NonNull
  public static ActionbarTitleSubtitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActionbarTitleSubtitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the ZuActionBar root itself; attaching to
    // the parent is done below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.actionbar_title_subtitle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActionbarTitleSubtitleBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out to the error below.
    int id;
    // The subtitle is looked up before the title, so if both are absent only the subtitle's id is
    // reported.
    missingId: {
      id = R.id.actionbar_subtitle;
      AppCompatTextView actionbarSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (actionbarSubtitle == null) {
        break missingId;
      }

      id = R.id.actionbar_title;
      AppCompatTextView actionbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (actionbarTitle == null) {
        break missingId;
      }

      // The root is cast and not looked up, so a root that is not a ZuActionBar throws
      // ClassCastException rather than the missing-view error.
      ZuActionBar actionbarTitleSubtitle = (ZuActionBar) rootView;

      return new ActionbarTitleSubtitleBinding((ZuActionBar) rootView, actionbarSubtitle,
          actionbarTitle, actionbarTitleSubtitle);
    }
    // id still holds the lookup that failed, and getResourceName turns it into a readable resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
