/*
 * Binds a cookie consent banner layout whose root is a CookieConsentBannerFrameV1View holding an
 * accept ZuButton and an HtmlTextView for the banner text. bind finds the two children by id,
 * button first, and builds the binding only when both exist. Otherwise it throws a
 * NullPointerException with the resource name of the first missing id. The root is cast only in
 * the final constructor call, after both lookups.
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
import com.dortatia.android.view.ZuButton;
import com.dortatia.android.view.cookieconsent.CookieConsentBannerFrameV1View;

import org.sufficientlysecure.htmltextview.HtmlTextView;

public final class CookieConsentBannerFrameV1LayoutBinding implements ViewBinding {
  @NonNull
  private final CookieConsentBannerFrameV1View rootView;

  @NonNull
  public final ZuButton cookieConsentBannerAcceptButton;

  @NonNull
  public final HtmlTextView cookieConsentBannerText;

  private CookieConsentBannerFrameV1LayoutBinding(@NonNull CookieConsentBannerFrameV1View rootView,
      @NonNull ZuButton cookieConsentBannerAcceptButton,
      @NonNull HtmlTextView cookieConsentBannerText) {
    this.rootView = rootView;
    this.cookieConsentBannerAcceptButton = cookieConsentBannerAcceptButton;
    this.cookieConsentBannerText = cookieConsentBannerText;
  }

  @Override
  @NonNull
  public CookieConsentBannerFrameV1View getRoot() {
    return rootView;
  }

  @NonNull
  public static CookieConsentBannerFrameV1LayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CookieConsentBannerFrameV1LayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and then calls addView, so attachToParent true needs a non-null parent
    // or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.cookie_consent_banner_frame_v1_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CookieConsentBannerFrameV1LayoutBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first required view that is missing.
    int id;
    missingId: {
      // The button is checked before the text, so if both are absent the reported id is
      // cookie_consent_banner_accept_button.
      id = R.id.cookie_consent_banner_accept_button;
      ZuButton cookieConsentBannerAcceptButton = ViewBindings.findChildViewById(rootView, id);
      if (cookieConsentBannerAcceptButton == null) {
        break missingId;
      }

      id = R.id.cookie_consent_banner_text;
      HtmlTextView cookieConsentBannerText = ViewBindings.findChildViewById(rootView, id);
      if (cookieConsentBannerText == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the inflated root is some other view type, and it is
      // reached only after both children are found.
      return new CookieConsentBannerFrameV1LayoutBinding((CookieConsentBannerFrameV1View) rootView,
          cookieConsentBannerAcceptButton, cookieConsentBannerText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
