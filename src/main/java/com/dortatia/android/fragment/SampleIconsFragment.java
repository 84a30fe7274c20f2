/*
 * Displays a sample screen of icon-font glyphs and styled text, each row an HtmlTextView filled
 * from a hard-coded HTML snippet whose span classes name an icon and a text style. newInstance
 * packs a Uri into the argument bundle under ARG_URI. onCreateView inflates the layout, binds
 * every field to its view by id and then sets each view's HTML. onResume posts the screen title as
 * an ActionBarTitleEvent on the shared event bus. Both lifecycle methods catch every Throwable: a
 * HandledException is dropped silently, anything else goes to ErrorHelper.log, and a failed
 * onCreateView returns null so the fragment ends up with no view.
 */
package com.dortatia.android.fragment;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.dortatia.android.Event.ActionBarTitleEvent;
import com.dortatia.android.Event.EventBusProvider;
import com.dortatia.android.R;
import com.dortatia.android.util.ErrorHelper;
import com.dortatia.android.util.HandledException;

import org.sufficientlysecure.htmltextview.HtmlTextView;

/**
 * Holds one HtmlTextView reference per sample row. The view fields are written only inside
 * onCreateView, so they are null until that method has run and stay bound to the last inflated
 * layout afterwards.
 */
public class SampleIconsFragment extends Fragment {

    /**
     * getSimpleName yields "SampleIconsFragment" at runtime, so the tag follows the class if it is
     * renamed.
     */
    public static final String TAG = SampleIconsFragment.class.getSimpleName();

    /**
     * Bundle key that newInstance stores the Uri under; any code reading the argument back must
     * use this same constant, or it will get nothing.
     */
    private static final String ARG_URI = "uri";

    /**
     * Each of the following HtmlTextView fields is assigned from a findViewById lookup in
     * onCreateView and then given exactly one setHtmlFromString call there. Adding a sample
     * therefore takes four matching pieces: a field, a view id in fragment_sample_icons, a lookup
     * and a snippet.
     */
    private HtmlTextView mIconCheckmark;
    private HtmlTextView mIconNewToday;
    private HtmlTextView mIconFavorite;
    private HtmlTextView mIconBag;
    private HtmlTextView mIconSms;
    private HtmlTextView mIconAccount;
    private HtmlTextView mIconCategories;
    private HtmlTextView mIconRts;
    private HtmlTextView mIconBox;
    private HtmlTextView mIconTag;
    private HtmlTextView mIconCalendar;
    private HtmlTextView mIconFeedback;
    private HtmlTextView mIconMobile;
    private HtmlTextView mIconSettings;
    private HtmlTextView mIconZoomIn;
    private HtmlTextView mIconZoomOut;
    private HtmlTextView mIconFavoriteFilled;
    private HtmlTextView mIconNewTodayFilled;
    private HtmlTextView mIconBagFilled;
    private HtmlTextView mIconSmsFilled;
    private HtmlTextView mIconInviteFilled;
    private HtmlTextView mIconFlagFilled;
    private HtmlTextView mIconAccountFilled;
    private HtmlTextView mIconSearchFilled;
    private HtmlTextView mIconCategoriesFilled;
    private HtmlTextView mIconAlertFilled;
    private HtmlTextView mIconSizeChart;
    private HtmlTextView mIconShareIos;
    private HtmlTextView mIconShareAndroid;
    private HtmlTextView mIconEmail;
    private HtmlTextView mIconPinterest;
    private HtmlTextView mIconInstagram;
    private HtmlTextView mIconTruck;
    private HtmlTextView mIconFacebookMessenger;
    private HtmlTextView mIconClockOutline;
    private HtmlTextView mIconClockFilled;
    private HtmlTextView mIconHomeFilled;
    private HtmlTextView mIconBell;
    private HtmlTextView mIconDiamond;
    private HtmlTextView mIconDot;
    private HtmlTextView mIconNestedTest;
    private HtmlTextView mIconStyles;

    /**
     * Root of the inflated layout, which onCreateView returns. It is reassigned on every
     * onCreateView call, and the earlier assignments in a failed call are not cleared when null is
     * returned.
     */
    private View mContentView;
    private HtmlTextView mIconInvite;
    private HtmlTextView mIconFlag;
    private HtmlTextView mIconAlert;
    private HtmlTextView mIconCreditCard;
    private HtmlTextView mIconGiftCard;
    private HtmlTextView mIconTicket;
    private HtmlTextView mIconHome;
    private HtmlTextView mIconEdit;
    private HtmlTextView mIconReturns;
    private HtmlTextView mIconRefresh;
    private HtmlTextView mIconSearch;
    private HtmlTextView mIconQuestion;
    private HtmlTextView mIconPhone;
    private HtmlTextView mIconTwitter;
    private HtmlTextView mIconFacebook;
    private HtmlTextView mIconArrowLeft;
    private HtmlTextView mIconArrowRight;
    private HtmlTextView mIconArrowDown;
    private HtmlTextView mIconArrowUp;
    private HtmlTextView mIconClose;
    private HtmlTextView mIconXCircle;
    private HtmlTextView mIconCredit;

    /**
     * Builds the fragment and attaches the Uri through setArguments rather than a constructor
     * parameter, because the framework restores the arguments bundle when it recreates the
     * fragment but would lose any constructor state.
     */
    public static SampleIconsFragment newInstance(final Uri uri) {
        SampleIconsFragment fragment = new SampleIconsFragment();
        Bundle args = new Bundle();
        args.putParcelable(ARG_URI, uri);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The fragment framework recreates fragments reflectively through this no-argument
     * constructor, for example after a configuration change, so it must stay public and
     * parameterless; pass data through newInstance instead.
     */
    public SampleIconsFragment() {
        // Required empty public constructor
    }

    /**
     * Builds the whole screen in one pass: inflate, look up every view, then set each snippet. Any
     * exception along the way aborts the rest of the setup, and the method returns null instead of
     * a half-built view.
     */
    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
                             final Bundle savedInstanceState) {

        // The try also covers the inflation itself, so a layout that fails to inflate ends in the
        // same null return as a failed lookup or snippet.
        try {
            // Inflate the layout for this fragment
            mContentView = inflater.inflate(R.layout.fragment_sample_icons,
                    container, false);

            // Views
            mIconNestedTest = (HtmlTextView) mContentView.findViewById(R.id.icon_test);
            // Each lookup casts to HtmlTextView. If an id is absent, findViewById returns null and
            // the matching setHtmlFromString below throws a NullPointerException; if the id names
            // a different view type, the cast throws a ClassCastException. Either one lands in the
            // Throwable catch, is logged, and leaves the screen without a view.
            mIconStyles = (HtmlTextView) mContentView.findViewById(R.id.icon_styles);
            mIconFavorite = (HtmlTextView) mContentView.findViewById(R.id.icon_favorite);
            mIconNewToday = (HtmlTextView) mContentView.findViewById(R.id.icon_new_today);
            mIconBag = (HtmlTextView) mContentView.findViewById(R.id.icon_bag);
            mIconSms = (HtmlTextView) mContentView.findViewById(R.id.icon_sms);
            mIconInvite = (HtmlTextView) mContentView.findViewById(R.id.icon_invite);
            mIconFlag = (HtmlTextView) mContentView.findViewById(R.id.icon_flag);
            mIconAccount = (HtmlTextView) mContentView.findViewById(R.id.icon_account);
            mIconSearch = (HtmlTextView) mContentView.findViewById(R.id.icon_search);
            mIconCategories = (HtmlTextView) mContentView.findViewById(R.id.icon_categories);
            mIconAlert = (HtmlTextView) mContentView.findViewById(R.id.icon_alert);
            mIconRts = (HtmlTextView) mContentView.findViewById(R.id.icon_rts);
            mIconCreditCard = (HtmlTextView) mContentView.findViewById(R.id.icon_credit_card);
            mIconGiftCard = (HtmlTextView) mContentView.findViewById(R.id.icon_gift_card);
            mIconBox = (HtmlTextView) mContentView.findViewById(R.id.icon_box);
            mIconTag = (HtmlTextView) mContentView.findViewById(R.id.icon_tag);
            mIconCalendar = (HtmlTextView) mContentView.findViewById(R.id.icon_calendar);
            mIconTicket = (HtmlTextView) mContentView.findViewById(R.id.icon_ticket);
            mIconFeedback = (HtmlTextView) mContentView.findViewById(R.id.icon_feedback);
            mIconHome = (HtmlTextView) mContentView.findViewById(R.id.icon_home);
            mIconMobile = (HtmlTextView) mContentView.findViewById(R.id.icon_mobile);
            mIconEdit = (HtmlTextView) mContentView.findViewById(R.id.icon_edit);
            mIconSettings = (HtmlTextView) mContentView.findViewById(R.id.icon_settings);
            mIconZoomIn = (HtmlTextView) mContentView.findViewById(R.id.icon_zoom_in);
            mIconZoomOut = (HtmlTextView) mContentView.findViewById(R.id.icon_zoom_out);
            mIconReturns = (HtmlTextView) mContentView.findViewById(R.id.icon_returns);
            mIconRefresh = (HtmlTextView) mContentView.findViewById(R.id.icon_refresh);

            // Filled Views
            mIconFavoriteFilled = (HtmlTextView) mContentView.findViewById(R.id.icon_favorite_filled);
            // Filled variants are bound in the same way; their ids carry the _filled suffix that
            // matches the icon class used in their snippets.
            mIconNewTodayFilled = (HtmlTextView) mContentView.findViewById(R.id.icon_new_today_filled);
            mIconBagFilled = (HtmlTextView) mContentView.findViewById(R.id.icon_bag_filled);
            mIconSmsFilled = (HtmlTextView) mContentView.findViewById(R.id.icon_sms_filled);
            mIconInviteFilled = (HtmlTextView) mContentView.findViewById(R.id.icon_invite_filled);
            mIconFlagFilled = (HtmlTextView) mContentView.findViewById(R.id.icon_flag_filled);
            mIconAccountFilled = (HtmlTextView) mContentView.findViewById(R.id.icon_account_filled);
            mIconSearchFilled = (HtmlTextView) mContentView.findViewById(R.id.icon_search_filled);
            mIconCategoriesFilled = (HtmlTextView) mContentView.findViewById(R.id.icon_categories_filled);
            mIconAlertFilled = (HtmlTextView) mContentView.findViewById(R.id.icon_alert_filled);

            mIconQuestion = (HtmlTextView) mContentView.findViewById(R.id.icon_question);
            mIconSizeChart = (HtmlTextView) mContentView.findViewById(R.id.icon_size_chart);
            mIconShareIos = (HtmlTextView) mContentView.findViewById(R.id.icon_share_ios);
            mIconShareAndroid = (HtmlTextView) mContentView.findViewById(R.id.icon_share_android);
            mIconPhone = (HtmlTextView) mContentView.findViewById(R.id.icon_phone);
            mIconEmail = (HtmlTextView) mContentView.findViewById(R.id.icon_email);
            mIconPinterest = (HtmlTextView) mContentView.findViewById(R.id.icon_pinterest);
            mIconTwitter = (HtmlTextView) mContentView.findViewById(R.id.icon_twitter);
            mIconFacebook = (HtmlTextView) mContentView.findViewById(R.id.icon_facebook);
            mIconInstagram = (HtmlTextView) mContentView.findViewById(R.id.icon_instagram);
            mIconArrowLeft = (HtmlTextView) mContentView.findViewById(R.id.icon_arrow_left);
            mIconArrowRight = (HtmlTextView) mContentView.findViewById(R.id.icon_arrow_right);
            mIconArrowDown = (HtmlTextView) mContentView.findViewById(R.id.icon_arrow_down);
            mIconArrowUp = (HtmlTextView) mContentView.findViewById(R.id.icon_arrow_up);
            mIconClose = (HtmlTextView) mContentView.findViewById(R.id.icon_close);
            mIconTruck = (HtmlTextView) mContentView.findViewById(R.id.icon_truck);

            // Extra Views
            mIconFacebookMessenger = (HtmlTextView) mContentView.findViewById(R.id.icon_facebook_messenger);
            // These lookups come in a different order from the field declarations, which is
            // harmless: each line binds only its own field.
            mIconClockOutline = (HtmlTextView) mContentView.findViewById(R.id.icon_clock_outline);
            mIconClockFilled = (HtmlTextView) mContentView.findViewById(R.id.icon_clock_filled);
            mIconXCircle = (HtmlTextView) mContentView.findViewById(R.id.icon_x_circle);
            mIconHomeFilled = (HtmlTextView) mContentView.findViewById(R.id.icon_home_filled);
            mIconCheckmark = (HtmlTextView) mContentView.findViewById(R.id.icon_checkmark);
            mIconBell = (HtmlTextView) mContentView.findViewById(R.id.icon_bell);
            mIconDiamond = (HtmlTextView) mContentView.findViewById(R.id.icon_diamond);
            mIconCredit = (HtmlTextView) mContentView.findViewById(R.id.icon_credit);
            mIconDot = (HtmlTextView) mContentView.findViewById(R.id.icon_dot);

            // Tests nesting. An outer span with an inline red color holds the sentence, and an
            // inner icon-box span sets its own inline blue color, so the screen shows whether the
            // inner color overrides the inherited one. The icon span carries no text, so what
            // appears for it depends entirely on how the icon-box class is handled.
            mIconNestedTest.setHtmlFromString("<span class=\"zu_description_md\" style=\"color: #ff0000\">FREE shipping after your first order. " +
                    "<span class=\"icon-box\" style=\"color: #004EFF\"></span></span>");

            // Stacks several classes on one span and nests three levels deep. The icon-favorite
            // span sits inside an underlined zu_header_lg green span but sets its own
            // zu_description_sm size and red color. A sibling span inside the same parent sets
            // zu_description_lg blue, so each level can be checked against its parent.
            mIconStyles.setHtmlFromString(
                    "<span class=\"icon-clock_filled zu_header_xl zu_orange_1\"></span> " +
                    "<span class=\"zu_header_lg zu_green_1 zu_underline\">icon " +
                    "<span class=\"icon-favorite zu_description_sm zu_red_1\"></span> style sample " +
                    "<span class=\"zu_description_lg zu_blue_1\">with nested spans!</span></span> " +
                    "<span class=\"icon-home zu_header_xl\"></span> " +
                    "<span class=\"icon-account zu_header_xl zu_purple_2\"></span>");
            // Every plain row uses the same two-span pattern. The first span prints the class name
            // as literal text in zu_description_lg, then a space, then an empty span with that
            // class at zu_description_xl, so the label and the glyph appear side by side. Keeping
            // the label text identical to the class name is what lets a reader match each glyph to
            // its class.
            mIconFavorite.setHtmlFromString("<span class=\"zu_description_lg\">icon-favorite</span> " +
                    "<span class=\"icon-favorite zu_description_xl\"></span>");
            mIconNewToday.setHtmlFromString("<span class=\"zu_description_lg\">icon-new_today</span> " +
                    "<span class=\"icon-new_today zu_description_xl\"></span>");
            mIconBag.setHtmlFromString("<span class=\"zu_description_lg\">icon-bag</span> " +
                    "<span class=\"icon-bag zu_description_xl\"></span>");
            mIconSms.setHtmlFromString("<span class=\"zu_description_lg\">icon-sms</span> " +
                    "<span class=\"icon-sms zu_description_xl\"></span>");
            mIconInvite.setHtmlFromString("<span class=\"zu_description_lg\">icon-invite</span> " +
                    "<span class=\"icon-invite zu_description_xl\"></span>");
            mIconFlag.setHtmlFromString("<span class=\"zu_description_lg\">icon-flag</span> " +
                    "<span class=\"icon-flag zu_description_xl\"></span>");
            mIconAccount.setHtmlFromString("<span class=\"zu_description_lg\">icon-account</span> " +
                    "<span class=\"icon-account zu_description_xl\"></span>");
            mIconSearch.setHtmlFromString("<span class=\"zu_description_lg\">icon-search</span> " +
                    "<span class=\"icon-search zu_description_xl\"></span>");
            mIconCategories.setHtmlFromString("<span class=\"zu_description_lg\">icon-categories</span> " +
                    "<span class=\"icon-categories zu_description_xl\"></span>");
            mIconAlert.setHtmlFromString("<span class=\"zu_description_lg\">icon-alert</span> " +
                    "<span class=\"icon-alert zu_description_xl\"></span>");
            mIconRts.setHtmlFromString("<span class=\"zu_description_lg\">icon-rts</span> " +
                    "<span class=\"icon-rts zu_description_xl\"></span>");
            mIconCreditCard.setHtmlFromString("<span class=\"zu_description_lg\">icon-credit_card</span> " +
                    "<span class=\"icon-credit_card zu_description_xl\"></span>");
            mIconGiftCard.setHtmlFromString("<span class=\"zu_description_lg\">icon-gift_card</span> " +
                    "<span class=\"icon-gift_card zu_description_xl\"></span>");
            mIconBox.setHtmlFromString("<span class=\"zu_description_lg\">icon-box</span> " +
                    "<span class=\"icon-box zu_description_xl\"></span>");
            mIconTag.setHtmlFromString("<span class=\"zu_description_lg\">icon-tag</span> " +
                    "<span class=\"icon-tag zu_description_xl\"></span>");
            mIconCalendar.setHtmlFromString("<span class=\"zu_description_lg\">icon-calendar</span> " +
                    "<span class=\"icon-calendar zu_description_xl\"></span>");
            mIconTicket.setHtmlFromString("<span class=\"zu_description_lg\">icon-ticket</span> " +
                    "<span class=\"icon-ticket zu_description_xl\"></span>");
            mIconFeedback.setHtmlFromString("<span class=\"zu_description_lg\">icon-feedback</span> " +
                    "<span class=\"icon-feedback zu_description_xl\"></span>");
            mIconHome.setHtmlFromString("<span class=\"zu_description_lg\">icon-home</span> " +
                    "<span class=\"icon-home zu_description_xl\"></span>");
            mIconMobile.setHtmlFromString("<span class=\"zu_description_lg\">icon-mobile</span> " +
                    "<span class=\"icon-mobile zu_description_xl\"></span>");
            mIconEdit.setHtmlFromString("<span class=\"zu_description_lg\">icon-edit</span> " +
                    "<span class=\"icon-edit zu_description_xl\"></span>");
            mIconSettings.setHtmlFromString("<span class=\"zu_description_lg\">icon-settings</span> " +
                    "<span class=\"icon-settings zu_description_xl\"></span>");
            mIconZoomIn.setHtmlFromString("<span class=\"zu_description_lg\">icon-zoom_in</span> " +
                    "<span class=\"icon-zoom_in zu_description_xl\"></span>");
            mIconZoomOut.setHtmlFromString("<span class=\"zu_description_lg\">icon-zoom_out</span> " +
                    "<span class=\"icon-zoom_out zu_description_xl\"></span>");
            mIconReturns.setHtmlFromString("<span class=\"zu_description_lg\">icon-returns</span> " +
                    "<span class=\"icon-returns zu_description_xl\"></span>");
            mIconRefresh.setHtmlFromString("<span class=\"zu_description_lg\">icon-refresh</span> " +
                    "<span class=\"icon-refresh zu_description_xl\"></span>");

            // Filled rows follow the same label-plus-glyph pattern with the _filled class names.
            // The label text must repeat the suffix exactly, or the row will name a different icon
            // than it shows.
            mIconFavoriteFilled.setHtmlFromString("<span class=\"zu_description_lg\">icon-favorite_filled</span> " +
                    "<span class=\"icon-favorite_filled zu_description_xl\"></span>");
            mIconNewTodayFilled.setHtmlFromString("<span class=\"zu_description_lg\">icon-new_today_filled</span> " +
                    "<span class=\"icon-new_today_filled zu_description_xl\"></span>");
            mIconBagFilled.setHtmlFromString("<span class=\"zu_description_lg\">icon-bag_filled</span> " +
                    "<span class=\"icon-bag_filled zu_description_xl\"></span>");
            mIconSmsFilled.setHtmlFromString("<span class=\"zu_description_lg\">icon-sms_filled</span> " +
                    "<span class=\"icon-sms_filled zu_description_xl\"></span>");
            mIconInviteFilled.setHtmlFromString("<span class=\"zu_description_lg\">icon-invite_filled</span> " +
                    "<span class=\"icon-invite_filled zu_description_xl\"></span>");
            mIconFlagFilled.setHtmlFromString("<span class=\"zu_description_lg\">icon-flag_filled</span> " +
                    "<span class=\"icon-flag_filled zu_description_xl\"></span>");
            mIconAccountFilled.setHtmlFromString("<span class=\"zu_description_lg\">icon-account_filled</span> " +
                    "<span class=\"icon-account_filled zu_description_xl\"></span>");
            mIconSearchFilled.setHtmlFromString("<span class=\"zu_description_lg\">icon-search_filled</span> " +
                    "<span class=\"icon-search_filled zu_description_xl\"></span>");
            mIconCategoriesFilled.setHtmlFromString("<span class=\"zu_description_lg\">icon-categories_filled</span> " +
                    "<span class=\"icon-categories_filled zu_description_xl\"></span>");
            mIconAlertFilled.setHtmlFromString("<span class=\"zu_description_lg\">icon-alert_filled</span> " +
                    "<span class=\"icon-alert_filled zu_description_xl\"></span>");

            // Question, size chart, share, contact, social, arrow, close and truck rows. Which row
            // a snippet goes into depends only on its field, never on where the call sits here.
            mIconQuestion.setHtmlFromString("<span class=\"zu_description_lg\">icon-question</span> " +
                    "<span class=\"icon-question zu_description_xl\"></span>");
            mIconSizeChart.setHtmlFromString("<span class=\"zu_description_lg\">icon-size_chart</span> " +
                    "<span class=\"icon-size_chart zu_description_xl\"></span>");
            mIconShareIos.setHtmlFromString("<span class=\"zu_description_lg\">icon-share_ios</span> " +
                    "<span class=\"icon-share_ios zu_description_xl\"></span>");
            mIconShareAndroid.setHtmlFromString("<span class=\"zu_description_lg\">icon-share_android</span> " +
                    "<span class=\"icon-share_android zu_description_xl\"></span>");
            mIconPhone.setHtmlFromString("<span class=\"zu_description_lg\">icon-phone</span> " +
                    "<span class=\"icon-phone zu_description_xl\"></span>");
            mIconEmail.setHtmlFromString("<span class=\"zu_description_lg\">icon-email</span> " +
                    "<span class=\"icon-email zu_description_xl\"></span>");
            mIconPinterest.setHtmlFromString("<span class=\"zu_description_lg\">icon-pinterest</span> " +
                    "<span class=\"icon-pinterest zu_description_xl\"></span>");
            mIconTwitter.setHtmlFromString("<span class=\"zu_description_lg\">icon-twitter</span> " +
                    "<span class=\"icon-twitter zu_description_xl\"></span>");
            mIconFacebook.setHtmlFromString("<span class=\"zu_description_lg\">icon-facebook</span> " +
                    "<span class=\"icon-facebook zu_description_xl\"></span>");
            mIconInstagram.setHtmlFromString("<span class=\"zu_description_lg\">icon-instagram</span> " +
                    "<span class=\"icon-instagram zu_description_xl\"></span>");
            // Arrow down is set before left, right and up. This does not change the on-screen
            // order, which comes from the layout, because each call writes only to its own view.
            mIconArrowDown.setHtmlFromString("<span class=\"zu_description_lg\">icon-arrow_down</span> " +
                    "<span class=\"icon-arrow_down zu_description_xl\"></span>");
            mIconArrowLeft.setHtmlFromString("<span class=\"zu_description_lg\">icon-arrow_left</span> " +
                    "<span class=\"icon-arrow_left zu_description_xl\"></span>");
            mIconArrowRight.setHtmlFromString("<span class=\"zu_description_lg\">icon-arrow_right</span> " +
                    "<span class=\"icon-arrow_right zu_description_xl\"></span>");
            mIconArrowUp.setHtmlFromString("<span class=\"zu_description_lg\">icon-arrow_up</span> " +
                    "<span class=\"icon-arrow_up zu_description_xl\"></span>");
            mIconClose.setHtmlFromString("<span class=\"zu_description_lg\">icon-close</span> " +
                    "<span class=\"icon-close zu_description_xl\"></span>");
            mIconTruck.setHtmlFromString("<span class=\"zu_description_lg\">icon-truck</span> " +
                    "<span class=\"icon-truck zu_description_xl\"></span>");

            // Extra rows use the same pattern. Both clock variants appear, and icon-clock_filled
            // was already used with other styles in the mIconStyles snippet, so it can be compared
            // at two sizes.
            mIconFacebookMessenger.setHtmlFromString("<span class=\"zu_description_lg\">icon-facebook_messenger</span> " +
                    "<span class=\"icon-facebook_messenger zu_description_xl\"></span>");
            mIconClockOutline.setHtmlFromString("<span class=\"zu_description_lg\">icon-clock_outline</span> " +
                    "<span class=\"icon-clock_outline zu_description_xl\"></span>");
            mIconClockFilled.setHtmlFromString("<span class=\"zu_description_lg\">icon-clock_filled</span> " +
                    "<span class=\"icon-clock_filled zu_description_xl\"></span>");
            mIconXCircle.setHtmlFromString("<span class=\"zu_description_lg\">icon-x_circle</span> " +
                    "<span class=\"icon-x_circle zu_description_xl\"></span>");
            mIconHomeFilled.setHtmlFromString("<span class=\"zu_description_lg\">icon-home_filled</span> " +
                    "<span class=\"icon-home_filled zu_description_xl\"></span>");
            mIconBell.setHtmlFromString("<span class=\"zu_description_lg\">icon-bell</span> " +
                    "<span class=\"icon-bell zu_description_xl\"></span>");
            mIconDiamond.setHtmlFromString("<span class=\"zu_description_lg\">icon-diamond</span> " +
                    "<span class=\"icon-diamond zu_description_xl\"></span>");
            mIconCredit.setHtmlFromString("<span class=\"zu_description_lg\">icon-credit</span> " +
                    "<span class=\"icon-credit zu_description_xl\"></span>");
            // The checkmark snippet is set near the end even though its field was bound earlier in
            // the extra group; setup order does not matter because the calls do not depend on one
            // another.
            mIconCheckmark.setHtmlFromString("<span class=\"zu_description_lg\">icon-checkmark</span> " +
                    "<span class=\"icon-checkmark zu_description_xl\"></span>");
            // Last snippet. Only when every call above has completed without throwing does control
            // leave the try block and reach the return of mContentView.
            mIconDot.setHtmlFromString("<span class=\"zu_description_lg\">icon-dot</span> " +
                    "<span class=\"icon-dot zu_description_xl\"></span>");


        } catch (HandledException ex) {
            // handled exceptions are not logged again
            return null;
        } catch (Throwable throwable) {
            // Failures that are not HandledException are reported once through ErrorHelper.log.
            // The HandledException branch above skips logging so the same error is not reported
            // twice.
            ErrorHelper.log(throwable);
            // Returning null from onCreateView gives the fragment no view, so the screen stays
            // blank instead of crashing; any fields bound before the failure keep their
            // references.
            return null;
        }

        // Returns the root without attaching it; inflation used attachToRoot false because the
        // fragment manager adds this view to the container itself, and attaching it here as well
        // would give the view two parents.
        return mContentView;
    }

    /**
     * Posting the title on every resume, not just once at creation, resets the title whenever this
     * screen comes back to the foreground, for example after the user returns from another screen
     * that set its own.
     */
    @Override
    public void onResume() {
        // The superclass call must run first; a Fragment subclass that skips it fails with a
        // SuperNotCalledException from the framework.
        super.onResume();

        try {
            // The title string is resolved here with getString, which needs the fragment to be
            // attached to a context, as it is during onResume, so the event carries finished text
            // rather than a resource id.
            EventBusProvider.getInstance().post(
                    new ActionBarTitleEvent(
                            getString(R.string.sample_icons_title)));
        } catch (HandledException ex) {
            // handled exceptions are not logged again
        } catch (Throwable throwable) {
            // The error is logged but not rethrown, so a failure to post the title leaves the
            // screen running with whatever title was shown before.
            ErrorHelper.log(throwable);
        }
    }
}
