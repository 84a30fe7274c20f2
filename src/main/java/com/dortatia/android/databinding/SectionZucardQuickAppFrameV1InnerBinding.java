/*
 * Turns an inflated layout whose root is a ViewAnimator into a holder of typed references to its
 * child views. The inflate overloads inflate the layout resource, optionally add the result to a
 * parent, and then hand the root to bind. bind looks up each child by ID in a fixed sequence and
 * either builds the holder through the private constructor or throws with the name of the first ID
 * it could not find. Once built, the holder keeps only final references and offers no way to
 * change them, so callers read views through its public fields.
 */
package com.dortatia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.ViewAnimator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;
import com.dortatia.android.R;
import com.dortatia.android.view.SnipeLayout;
import com.dortatia.android.view.ZuButton;
import com.dortatia.android.view.ZuFixedAspectRatioImageView;
import com.dortatia.android.view.ZuWebView;

import org.sufficientlysecure.htmltextview.HtmlTextView;

/**
 * Instances come only from bind, because the constructor is private. A successfully returned
 * binding therefore holds a non-null reference for every field.
 */
public final class SectionZucardQuickAppFrameV1InnerBinding implements ViewBinding {
  /**
   * The root passed to bind, typed as ViewAnimator because bind casts it. It is the same object
   * that zucardViewAnimator refers to.
   */
  @NonNull
  private final ViewAnimator rootView;

  /**
   * Like every view field below, this is non-null only because bind returns early with an
   * exception when a lookup finds nothing. The constructor itself does not check its arguments.
   */
  @NonNull
  public final Switch zuCardQuickAppAppDeaf;

  @NonNull
  public final TextInputLayout zuCardQuickAppAppDobLayout;

  @NonNull
  public final HtmlTextView zuCardQuickAppAppHeaderSubTitle;

  @NonNull
  public final HtmlTextView zuCardQuickAppAppHeaderTitle;

  @NonNull
  public final TextInputLayout zuCardQuickAppAppIncomeLayout;

  @NonNull
  public final ZuButton zuCardQuickAppAppIsntMe;

  @NonNull
  public final ZuButton zuCardQuickAppAppNext;

  @NonNull
  public final HtmlTextView zuCardQuickAppAppPhoneDetails;

  @NonNull
  public final TextInputLayout zuCardQuickAppAppPhoneLayout;

  @NonNull
  public final TextInputLayout zuCardQuickAppAppSocialLayout;

  @NonNull
  public final HtmlTextView zuCardQuickAppAppTitle;

  @NonNull
  public final HtmlTextView zuCardQuickAppDisclosure;

  @NonNull
  public final HtmlTextView zuCardQuickAppPrescreen;

  @NonNull
  public final HtmlTextView zuCardQuickAppPrescreenOptOut;

  @NonNull
  public final HtmlTextView zuCardQuickAppTermsElectronicSignature;

  @NonNull
  public final HtmlTextView zuCardQuickAppTermsHeaderSubTitle;

  @NonNull
  public final HtmlTextView zuCardQuickAppTermsHeaderTitle;

  @NonNull
  public final CheckBox zuCardQuickAppTermsIAgree;

  @NonNull
  public final HtmlTextView zuCardQuickAppTermsIHaveRead;

  @NonNull
  public final ZuButton zuCardQuickAppTermsNext;

  @NonNull
  public final HtmlTextView zuCardQuickAppTermsTitle;

  /**
   * Found by its own ID under the root, independently of zuCardQuickAppTermsWebViewParent. bind
   * does not check that this view actually sits inside that parent.
   */
  @NonNull
  public final ZuWebView zuCardQuickAppTermsWebView;

  @NonNull
  public final RelativeLayout zuCardQuickAppTermsWebViewParent;

  @NonNull
  public final HtmlTextView zuCardQuickAppTermsYourSecurityIsImportant;

  @NonNull
  public final ZuButton zucardAcceptOfferButton;

  @NonNull
  public final ZuFixedAspectRatioImageView zucardCardImage;

  @NonNull
  public final SnipeLayout zucardFlag;

  /**
   * Declared as HtmlTextView rather than ZuButton. The layout view with this ID must be an
   * HtmlTextView or a subclass, or bind fails on the cast when it assigns the lookup result.
   */
  @NonNull
  public final HtmlTextView zucardNoThanksButton;

  @NonNull
  public final ZuFixedAspectRatioImageView zucardOfferBackground;

  @NonNull
  public final RelativeLayout zucardOfferBackgroundLayout;

  @NonNull
  public final HtmlTextView zucardOfferDetails;

  @NonNull
  public final HtmlTextView zucardOfferTitle;

  @NonNull
  public final HtmlTextView zucardResult1;

  @NonNull
  public final HtmlTextView zucardResult2;

  @NonNull
  public final HtmlTextView zucardResult3;

  @NonNull
  public final ImageView zucardResultDivider;

  @NonNull
  public final ZuButton zucardResultKeepShopping;

  @NonNull
  public final HtmlTextView zucardResultTermsHeaderSubTitle;

  @NonNull
  public final HtmlTextView zucardResultTermsHeaderTitle;

  /**
   * Always the same instance as rootView, because bind passes the cast root for both arguments. It
   * was never looked up by ID.
   */
  @NonNull
  public final ViewAnimator zucardViewAnimator;

  /**
   * Stores each argument unchanged, and the assignment order has no effect. Several parameters
   * share a type, such as the many HtmlTextViews, so two swapped arguments at the call site would
   * still compile and silently bind the wrong views.
   */
  private SectionZucardQuickAppFrameV1InnerBinding(@NonNull ViewAnimator rootView,
      @NonNull Switch zuCardQuickAppAppDeaf, @NonNull TextInputLayout zuCardQuickAppAppDobLayout,
      @NonNull HtmlTextView zuCardQuickAppAppHeaderSubTitle,
      @NonNull HtmlTextView zuCardQuickAppAppHeaderTitle,
      @NonNull TextInputLayout zuCardQuickAppAppIncomeLayout,
      @NonNull ZuButton zuCardQuickAppAppIsntMe, @NonNull ZuButton zuCardQuickAppAppNext,
      @NonNull HtmlTextView zuCardQuickAppAppPhoneDetails,
      @NonNull TextInputLayout zuCardQuickAppAppPhoneLayout,
      @NonNull TextInputLayout zuCardQuickAppAppSocialLayout,
      @NonNull HtmlTextView zuCardQuickAppAppTitle, @NonNull HtmlTextView zuCardQuickAppDisclosure,
      @NonNull HtmlTextView zuCardQuickAppPrescreen,
      @NonNull HtmlTextView zuCardQuickAppPrescreenOptOut,
      @NonNull HtmlTextView zuCardQuickAppTermsElectronicSignature,
      @NonNull HtmlTextView zuCardQuickAppTermsHeaderSubTitle,
      @NonNull HtmlTextView zuCardQuickAppTermsHeaderTitle,
      @NonNull CheckBox zuCardQuickAppTermsIAgree,
      @NonNull HtmlTextView zuCardQuickAppTermsIHaveRead,
      @NonNull ZuButton zuCardQuickAppTermsNext, @NonNull HtmlTextView zuCardQuickAppTermsTitle,
      @NonNull ZuWebView zuCardQuickAppTermsWebView,
      @NonNull RelativeLayout zuCardQuickAppTermsWebViewParent,
      @NonNull HtmlTextView zuCardQuickAppTermsYourSecurityIsImportant,
      @NonNull ZuButton zucardAcceptOfferButton,
      @NonNull ZuFixedAspectRatioImageView zucardCardImage, @NonNull SnipeLayout zucardFlag,
      @NonNull HtmlTextView zucardNoThanksButton,
      @NonNull ZuFixedAspectRatioImageView zucardOfferBackground,
      @NonNull RelativeLayout zucardOfferBackgroundLayout, @NonNull HtmlTextView zucardOfferDetails,
      @NonNull HtmlTextView zucardOfferTitle, @NonNull HtmlTextView zucardResult1,
      @NonNull HtmlTextView zucardResult2, @NonNull HtmlTextView zucardResult3,
      @NonNull ImageView zucardResultDivider, @NonNull ZuButton zucardResultKeepShopping,
      @NonNull HtmlTextView zucardResultTermsHeaderSubTitle,
      @NonNull HtmlTextView zucardResultTermsHeaderTitle,
      @NonNull ViewAnimator zucardViewAnimator) {
    this.rootView = rootView;
    this.zuCardQuickAppAppDeaf = zuCardQuickAppAppDeaf;
    this.zuCardQuickAppAppDobLayout = zuCardQuickAppAppDobLayout;
    this.zuCardQuickAppAppHeaderSubTitle = zuCardQuickAppAppHeaderSubTitle;
    this.zuCardQuickAppAppHeaderTitle = zuCardQuickAppAppHeaderTitle;
    this.zuCardQuickAppAppIncomeLayout = zuCardQuickAppAppIncomeLayout;
    this.zuCardQuickAppAppIsntMe = zuCardQuickAppAppIsntMe;
    this.zuCardQuickAppAppNext = zuCardQuickAppAppNext;
    this.zuCardQuickAppAppPhoneDetails = zuCardQuickAppAppPhoneDetails;
    this.zuCardQuickAppAppPhoneLayout = zuCardQuickAppAppPhoneLayout;
    this.zuCardQuickAppAppSocialLayout = zuCardQuickAppAppSocialLayout;
    this.zuCardQuickAppAppTitle = zuCardQuickAppAppTitle;
    this.zuCardQuickAppDisclosure = zuCardQuickAppDisclosure;
    this.zuCardQuickAppPrescreen = zuCardQuickAppPrescreen;
    this.zuCardQuickAppPrescreenOptOut = zuCardQuickAppPrescreenOptOut;
    this.zuCardQuickAppTermsElectronicSignature = zuCardQuickAppTermsElectronicSignature;
    this.zuCardQuickAppTermsHeaderSubTitle = zuCardQuickAppTermsHeaderSubTitle;
    this.zuCardQuickAppTermsHeaderTitle = zuCardQuickAppTermsHeaderTitle;
    this.zuCardQuickAppTermsIAgree = zuCardQuickAppTermsIAgree;
    this.zuCardQuickAppTermsIHaveRead = zuCardQuickAppTermsIHaveRead;
    this.zuCardQuickAppTermsNext = zuCardQuickAppTermsNext;
    this.zuCardQuickAppTermsTitle = zuCardQuickAppTermsTitle;
    this.zuCardQuickAppTermsWebView = zuCardQuickAppTermsWebView;
    this.zuCardQuickAppTermsWebViewParent = zuCardQuickAppTermsWebViewParent;
    this.zuCardQuickAppTermsYourSecurityIsImportant = zuCardQuickAppTermsYourSecurityIsImportant;
    this.zucardAcceptOfferButton = zucardAcceptOfferButton;
    this.zucardCardImage = zucardCardImage;
    this.zucardFlag = zucardFlag;
    this.zucardNoThanksButton = zucardNoThanksButton;
    this.zucardOfferBackground = zucardOfferBackground;
    this.zucardOfferBackgroundLayout = zucardOfferBackgroundLayout;
    this.zucardOfferDetails = zucardOfferDetails;
    this.zucardOfferTitle = zucardOfferTitle;
    this.zucardResult1 = zucardResult1;
    this.zucardResult2 = zucardResult2;
    this.zucardResult3 = zucardResult3;
    this.zucardResultDivider = zucardResultDivider;
    this.zucardResultKeepShopping = zucardResultKeepShopping;
    this.zucardResultTermsHeaderSubTitle = zucardResultTermsHeaderSubTitle;
    this.zucardResultTermsHeaderTitle = zucardResultTermsHeaderTitle;
    this.zucardViewAnimator = zucardViewAnimator;
  }

  /**
   * Narrows the View return type of ViewBinding.getRoot to ViewAnimator, so callers can use
   * animator methods without a cast.
   */
  @Override
  @NonNull
  public ViewAnimator getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with no parent and no attaching. With a null parent the
   * inflater has no ViewGroup to create layout params from, so the root's layout_ attributes are
   * not applied until a caller adds the view somewhere.
   */
  @NonNull
  public static SectionZucardQuickAppFrameV1InnerBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If parent is given, the inflater uses it to build layout params matching the parent's type. If
   * attachToParent is true, parent must not be null, or the addView call throws
   * NullPointerException.
   */
  @NonNull
  public static SectionZucardQuickAppFrameV1InnerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here makes inflate return the inflated root rather than the parent. bind needs
    // that root, because it casts it to ViewAnimator and searches its children.
    View root = inflater.inflate(R.layout.section_zucard_quick_app_frame_v1__inner, parent, false);
    // Adding the view by hand after inflation gives the same result as attachToRoot true, while
    // still leaving root pointing at the inflated view.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the optional addView. If a required child is missing, the exception is
    // thrown with the root already attached to the parent.
    return bind(root);
  }

  /**
   * Accepts a view that is already inflated, for example one found inside a larger layout.
   * rootView must be a ViewAnimator; any other type passes all the child lookups and then fails
   * with ClassCastException when it is cast.
   */
  @NonNull
  public static SectionZucardQuickAppFrameV1InnerBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing child; id then holds the missing view's ID.
    int id;
    // Lookups run in a fixed order, and the first null jumps past the return to the throw. When
    // several views are missing, only the earliest in this sequence is reported. For example, if
    // both zucard_flag and zucard_result__1 are absent, the message names zucard_flag, because it
    // is checked first.
    missingId: {
      id = R.id.zu_card_quick_app__app_deaf;
      // findChildViewById infers its return type from the variable. A view that has the ID but
      // belongs to another class therefore throws ClassCastException here, not the missing-view
      // exception below.
      Switch zuCardQuickAppAppDeaf = ViewBindings.findChildViewById(rootView, id);
      if (zuCardQuickAppAppDeaf == null) {
        break missingId;
      }

      id = R.id.zu_card_quick_app__app_dob_layout;
      // Each step reassigns id before the lookup, so the catch-all throw after the block always
      // names the view whose lookup just failed.
      TextInputLayout zuCardQuickAppAppDobLayout = ViewBindings.findChildViewById(rootView, id);
      if (zuCardQuickAppAppDobLayout == null) {
        break missingId;
      }

      id = R.id.zu_card_quick_app__app_header_sub_title;
      HtmlTextView zuCardQuickAppAppHeaderSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (zuCardQuickAppAppHeaderSubTitle == null) {
        break missingId;
      }

      id = R.id.zu_card_quick_app__app_header_title;
      HtmlTextView zuCardQuickAppAppHeaderTitle = ViewBindings.findChildViewById(rootView, id);
      if (zuCardQuickAppAppHeaderTitle == null) {
        break missingId;
      }

      id = R.id.zu_card_quick_app__app_income_layout;
      TextInputLayout zuCardQuickAppAppIncomeLayout = ViewBindings.findChildViewById(rootView, id);
      if (zuCardQuickAppAppIncomeLayout == null) {
        break missingId;
      }

      id = R.id.zu_card_quick_app__app_isnt_me;
      ZuButton zuCardQuickAppAppIsntMe = ViewBindings.findChildViewById(rootView, id);
      if (zuCardQuickAppAppIsntMe == null) {
        break missingId;
      }

      id = R.id.zu_card_quick_app__app_next;
      ZuButton zuCardQuickAppAppNext = ViewBindings.findChildViewById(rootView, id);
      if (zuCardQuickAppAppNext == null) {
        break missingId;
      }

      id = R.id.zu_card_quick_app__app_phone_details;
      HtmlTextView zuCardQuickAppAppPhoneDetails = ViewBindings.findChildViewById(rootView, id);
      if (zuCardQuickAppAppPhoneDetails == null) {
        break missingId;
      }

      id = R.id.zu_card_quick_app__app_phone_layout;
      TextInputLayout zuCardQuickAppAppPhoneLayout = ViewBindings.findChildViewById(rootView, id);
      if (zuCardQuickAppAppPhoneLayout == null) {
        break missingId;
      }

      id = R.id.zu_card_quick_app__app_social_layout;
      TextInputLayout zuCardQuickAppAppSocialLayout = ViewBindings.findChildViewById(rootView, id);
      if (zuCardQuickAppAppSocialLayout == null) {
        break missingId;
      }

      id = R.id.zu_card_quick_app__app_title;
      HtmlTextView zuCardQuickAppAppTitle = ViewBindings.findChildViewById(rootView, id);
      if (zuCardQuickAppAppTitle == null) {
        break missingId;
      }

      id = R.id.zu_card_quick_app__disclosure;
      HtmlTextView zuCardQuickAppDisclosure = ViewBindings.findChildViewById(rootView, id);
      if (zuCardQuickAppDisclosure == null) {
        break missingId;
      }

      id = R.id.zu_card_quick_app__prescreen;
      HtmlTextView zuCardQuickAppPrescreen = ViewBindings.findChildViewById(rootView, id);
      if (zuCardQuickAppPrescreen == null) {
        break missingId;
      }

      id = R.id.zu_card_quick_app__prescreen_opt_out;
      HtmlTextView zuCardQuickAppPrescreenOptOut = ViewBindings.findChildViewById(rootView, id);
      if (zuCardQuickAppPrescreenOptOut == null) {
        break missingId;
      }

      id = R.id.zu_card_quick_app__terms_electronic_signature;
      // The layout must contain all of these IDs, including each terms, result and offer view.
      // None of them is optional, even though a ViewAnimator typically shows only one child at a
      // time.
      HtmlTextView zuCardQuickAppTermsElectronicSignature = ViewBindings.findChildViewById(rootView, id);
      if (zuCardQuickAppTermsElectronicSignature == null) {
        break missingId;
      }

      id = R.id.zu_card_quick_app__terms_header_sub_title;
      HtmlTextView zuCardQuickAppTermsHeaderSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (zuCardQuickAppTermsHeaderSubTitle == null) {
        break missingId;
      }

      id = R.id.zu_card_quick_app__terms_header_title;
      HtmlTextView zuCardQuickAppTermsHeaderTitle = ViewBindings.findChildViewById(rootView, id);
      if (zuCardQuickAppTermsHeaderTitle == null) {
        break missingId;
      }

      id = R.id.zu_card_quick_app__terms_i_agree;
      CheckBox zuCardQuickAppTermsIAgree = ViewBindings.findChildViewById(rootView, id);
      if (zuCardQuickAppTermsIAgree == null) {
        break missingId;
      }

      id = R.id.zu_card_quick_app__terms_i_have_read;
      HtmlTextView zuCardQuickAppTermsIHaveRead = ViewBindings.findChildViewById(rootView, id);
      if (zuCardQuickAppTermsIHaveRead == null) {
        break missingId;
      }

      id = R.id.zu_card_quick_app__terms_next;
      ZuButton zuCardQuickAppTermsNext = ViewBindings.findChildViewById(rootView, id);
      if (zuCardQuickAppTermsNext == null) {
        break missingId;
      }

      id = R.id.zu_card_quick_app__terms_title;
      HtmlTextView zuCardQuickAppTermsTitle = ViewBindings.findChildViewById(rootView, id);
      if (zuCardQuickAppTermsTitle == null) {
        break missingId;
      }

      id = R.id.zu_card_quick_app__terms_web_view;
      ZuWebView zuCardQuickAppTermsWebView = ViewBindings.findChildViewById(rootView, id);
      if (zuCardQuickAppTermsWebView == null) {
        break missingId;
      }

      id = R.id.zu_card_quick_app__terms_web_view_parent;
      // Found as a child of the root by its own ID; the web view above is not searched for inside
      // this parent.
      RelativeLayout zuCardQuickAppTermsWebViewParent = ViewBindings.findChildViewById(rootView, id);
      if (zuCardQuickAppTermsWebViewParent == null) {
        break missingId;
      }

      id = R.id.zu_card_quick_app__terms_your_security_is_important;
      HtmlTextView zuCardQuickAppTermsYourSecurityIsImportant = ViewBindings.findChildViewById(rootView, id);
      if (zuCardQuickAppTermsYourSecurityIsImportant == null) {
        break missingId;
      }

      id = R.id.zucard_accept_offer_button;
      ZuButton zucardAcceptOfferButton = ViewBindings.findChildViewById(rootView, id);
      if (zucardAcceptOfferButton == null) {
        break missingId;
      }

      id = R.id.zucard_card_image;
      // Looked up as ZuFixedAspectRatioImageView. A plain ImageView with this ID would fail the
      // cast, unlike zucard_result__divider, which only needs to be an ImageView.
      ZuFixedAspectRatioImageView zucardCardImage = ViewBindings.findChildViewById(rootView, id);
      if (zucardCardImage == null) {
        break missingId;
      }

      id = R.id.zucard_flag;
      // The flag's view must be a SnipeLayout or a subclass for this assignment to succeed.
      SnipeLayout zucardFlag = ViewBindings.findChildViewById(rootView, id);
      if (zucardFlag == null) {
        break missingId;
      }

      id = R.id.zucard_no_thanks_button;
      HtmlTextView zucardNoThanksButton = ViewBindings.findChildViewById(rootView, id);
      if (zucardNoThanksButton == null) {
        break missingId;
      }

      id = R.id.zucard_offer_background;
      ZuFixedAspectRatioImageView zucardOfferBackground = ViewBindings.findChildViewById(rootView, id);
      if (zucardOfferBackground == null) {
        break missingId;
      }

      id = R.id.zucard_offer_background_layout;
      RelativeLayout zucardOfferBackgroundLayout = ViewBindings.findChildViewById(rootView, id);
      if (zucardOfferBackgroundLayout == null) {
        break missingId;
      }

      id = R.id.zucard_offer_details;
      HtmlTextView zucardOfferDetails = ViewBindings.findChildViewById(rootView, id);
      if (zucardOfferDetails == null) {
        break missingId;
      }

      id = R.id.zucard_offer_title;
      HtmlTextView zucardOfferTitle = ViewBindings.findChildViewById(rootView, id);
      if (zucardOfferTitle == null) {
        break missingId;
      }

      id = R.id.zucard_result__1;
      // The three result text views are separate IDs, each checked on its own. A layout that drops
      // any one of them fails binding as a whole.
      HtmlTextView zucardResult1 = ViewBindings.findChildViewById(rootView, id);
      if (zucardResult1 == null) {
        break missingId;
      }

      id = R.id.zucard_result__2;
      HtmlTextView zucardResult2 = ViewBindings.findChildViewById(rootView, id);
      if (zucardResult2 == null) {
        break missingId;
      }

      id = R.id.zucard_result__3;
      HtmlTextView zucardResult3 = ViewBindings.findChildViewById(rootView, id);
      if (zucardResult3 == null) {
        break missingId;
      }

      id = R.id.zucard_result__divider;
      ImageView zucardResultDivider = ViewBindings.findChildViewById(rootView, id);
      if (zucardResultDivider == null) {
        break missingId;
      }

      id = R.id.zucard_result__keep_shopping;
      ZuButton zucardResultKeepShopping = ViewBindings.findChildViewById(rootView, id);
      if (zucardResultKeepShopping == null) {
        break missingId;
      }

      id = R.id.zucard_result__terms_header_sub_title;
      HtmlTextView zucardResultTermsHeaderSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (zucardResultTermsHeaderSubTitle == null) {
        break missingId;
      }

      id = R.id.zucard_result__terms_header_title;
      // Last lookup by ID. Reaching the next line means every required child was found.
      HtmlTextView zucardResultTermsHeaderTitle = ViewBindings.findChildViewById(rootView, id);
      if (zucardResultTermsHeaderTitle == null) {
        break missingId;
      }

      // The root is used directly rather than looked up, because the animator is the layout's root
      // element. This cast and the one in the constructor call below are the only places where a
      // root of the wrong type fails.
      ViewAnimator zucardViewAnimator = (ViewAnimator) rootView;

      // The arguments must stay in the constructor's parameter order, since many neighbouring
      // parameters share a type and a swap would not be caught at compile time.
      return new SectionZucardQuickAppFrameV1InnerBinding((ViewAnimator) rootView, zuCardQuickAppAppDeaf,
          zuCardQuickAppAppDobLayout, zuCardQuickAppAppHeaderSubTitle, zuCardQuickAppAppHeaderTitle,
          zuCardQuickAppAppIncomeLayout, zuCardQuickAppAppIsntMe, zuCardQuickAppAppNext,
          zuCardQuickAppAppPhoneDetails, zuCardQuickAppAppPhoneLayout, zuCardQuickAppAppSocialLayout,
          zuCardQuickAppAppTitle, zuCardQuickAppDisclosure, zuCardQuickAppPrescreen,
          zuCardQuickAppPrescreenOptOut, zuCardQuickAppTermsElectronicSignature,
          zuCardQuickAppTermsHeaderSubTitle, zuCardQuickAppTermsHeaderTitle,
          zuCardQuickAppTermsIAgree, zuCardQuickAppTermsIHaveRead, zuCardQuickAppTermsNext,
          zuCardQuickAppTermsTitle, zuCardQuickAppTermsWebView, zuCardQuickAppTermsWebViewParent,
          zuCardQuickAppTermsYourSecurityIsImportant, zucardAcceptOfferButton, zucardCardImage,
          zucardFlag, zucardNoThanksButton, zucardOfferBackground, zucardOfferBackgroundLayout,
          zucardOfferDetails, zucardOfferTitle, zucardResult1, zucardResult2, zucardResult3,
          zucardResultDivider, zucardResultKeepShopping, zucardResultTermsHeaderSubTitle,
          zucardResultTermsHeaderTitle, zucardViewAnimator);
    }
    // Here id is always one of the R.id values assigned above, so it resolves to a full name. For
    // example, a missing flag gives "com.dortatia.android:id/zucard_flag".
    String missingId = rootView.getResources().getResourceName(id);
    // The method never returns a partial binding. Callers either get every reference or a
    // NullPointerException whose message carries the full resource name of the missing view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
