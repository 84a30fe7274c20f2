package com.dortatia.android.util;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import com.dortatia.android.activity.MainActivity;
import com.dortatia.android.fragment.HomepageFragment;
import com.dortatia.android.fragment.SectionsFragment;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds no state of its own. The lookups and analytics constants live in the static nested classes
 * below.
 */
public enum UriHelper {
    I;

    /**
     * Resolves the fragment at the top of a back stack and what that fragment reports. Methods
     * taking a FragmentManager work on any manager; the no-argument overloads go through the
     * stored activity.
     */
    public static class Finder {
        /**
         * Static, so it keeps the last activity passed in until the next call replaces it. Nothing
         * in this class clears it.
         */
        private static MainActivity mainActivty;

        /**
         * Must run before any no-argument lookup. Those lookups dereference the stored activity
         * and throw NullPointerException while it is still unset.
         */
        public static void onActivityCreated(MainActivity activity) {
            mainActivty = activity;
        }

        public static Uri findTopFragmentAnalyticsUri() {
            // Passes on a null navigation URI whenever findTopFragmentNavigationUri finds none.
            return AnalyticsNew.findAnalyticsTargetUri(findTopFragmentNavigationUri());
        }

        public static Uri findTopNonDrawerFragmentAnalyticsUri() {
            return AnalyticsNew.findAnalyticsTargetUri(findTopNonDrawerFragmentNavigationUri());
        }

        /**
         * Reads the top fragment manager. findTopNonDrawerFragmentNavigationUri reads the main
         * manager instead, so the two can return different URIs.
         */
        public static Uri findTopFragmentNavigationUri() {
            return findTopFragmentNavigationUri(mainActivty.getTopFragmentManager());
        }

        public static Uri findTopNonDrawerFragmentNavigationUri() {
            return findTopFragmentNavigationUri(mainActivty.getMainFragmentManager());
        }

        /**
         * Returns null in three cases: there is no top fragment, the top fragment is not a
         * FragmentUriProvider, or the provider returns null. The last two also record a
         * Crashlytics string; the first records only what getTopFragment records.
         */
        public static Uri findTopFragmentNavigationUri(@NonNull final FragmentManager fragmentManager) {
            Fragment topFragment = getTopFragment(fragmentManager);
            Uri uri = null;
            if (topFragment != null) {
                if (topFragment instanceof MainActivity.FragmentUriProvider) {

                    uri = ((MainActivity.FragmentUriProvider)topFragment).getNavigationUri();

                    if (uri == null) {
                        Crashlytics.setString("UriHelper#findTopFragmentNavigationUri", "Fragment#getNavigationUri is null, but shouldn't be... frag: "
                                + topFragment.toString());
                    }

                } else {
                    Crashlytics.setString("UriHelper#findTopFragmentNavigationUri", "Fragment is not an instance of FragmentUriProvider and probably should be... frag: "
                            + topFragment.toString());
                }
            }

            return uri;
        }

        public static Uri findOneBelowTopFragmentNavigationUri() {
            return findOnebelowTopFragmentNavigationUri(mainActivty.getTopFragmentManager());
        }

        /**
         * Prefers the URI reported by the fragment one below the top. Otherwise it builds one from
         * that back stack entry's name. That name is null when the stack has fewer than two
         * entries or the entry has no name. fragmentManager must be non-null, since its entry
         * count is read without a check.
         */
        public static Uri findOnebelowTopFragmentNavigationUri(FragmentManager fragmentManager) {
            Uri uri = null;

            Fragment fragment = getSecondToTopFragment(fragmentManager);
            // A provider that returns null yields null here. The name-based fallback is used only
            // when the fragment is missing or is not a provider.
            if (fragment != null && fragment instanceof MainActivity.FragmentUriProvider) {
                uri = ((MainActivity.FragmentUriProvider)fragment).getNavigationUri();
           } else {
                uri = Navigation.buildNavigationUriBuilderForPath(findOnebelowBackstackEntryTag(fragmentManager)).build();
            }

            return uri;
        }

        @Nullable
        public static String findTopFragmentPageName() {
            return findTopFragmentPageName(mainActivty.getTopFragmentManager());
        }

        @Nullable
        public static String findTopFragmentPageName(FragmentManager fragmentManager) {
            String pageName = null;

            Fragment topFragment = getTopFragment(fragmentManager);
            if (topFragment != null && topFragment instanceof MainActivity.PageNameProvider) {
                pageName = ((MainActivity.PageNameProvider)topFragment).getAnalyticsPageName();
            }

            return pageName;
        }

        @Nullable
        public static Map<String, Object> findTopFragmentTags(FragmentManager fragmentManager) {
            Map<String, Object> tags;

            Fragment topFragment = getTopFragment(fragmentManager);
            if (topFragment instanceof SectionsFragment) {
                tags = ((SectionsFragment) topFragment).getPageAnalyticsTags();
            } else if (topFragment instanceof HomepageFragment) {
                tags = ((HomepageFragment) topFragment).getPageAnalyticsTags();
            } else {
                tags = new HashMap<String, Object>();
            }

            return tags;
        }

        public static Fragment getTopFragment() {
            return getTopFragment(mainActivty.getTopFragmentManager());
        }

        /**
         * Figure out the top fragment in the stack. It should correspond to the current active fragment.
         * @return The top fragment in the stack
         */
        @Nullable
        public static Fragment getTopFragment(FragmentManager fragmentManager) {
            Fragment fragment = null;

            // A null manager returns null without recording anything.
            if (fragmentManager != null) {
                if (fragmentManager.getBackStackEntryCount() > 0) {
                    // The last entry, at index count - 1, is the most recently added one; with 3
                    // entries the top is index 2. The lookup relies on each entry's name matching
                    // the tag its fragment was added with.
                    FragmentManager.BackStackEntry backStackEntry = fragmentManager.getBackStackEntryAt(fragmentManager.getBackStackEntryCount() - 1);
                    String fragmentTag = backStackEntry.getName();
                    // An unnamed entry cannot be resolved to a fragment, so null is returned.
                    if (fragmentTag != null) {
                        fragment = fragmentManager.findFragmentByTag(fragmentTag);

                        if (fragment == null) {
                            Crashlytics.setString("UriHelper#getTopFragment", "Fragment couldn't be found in backstack for tag: " + fragmentTag);
                        }
                    } else {
                        Crashlytics.setString("UriHelper#getTopFragment", "BackEntry#getName is null: " + backStackEntry.toString());
                        Crashlytics.setString("UriHelper#getTopFragment", "Fragment backstack is null or empty.");
                    }
                } else {
                    Crashlytics.setString("UriHelper#getTopFragment", "Fragment backstack is null or empty.");
                }
            }

            return fragment;
        }

        public static List<Fragment> getNonTopFragments() {
            return getNonTopFragments(mainActivty.getTopFragmentManager());
        }

        /**
         * Returns null only for a null manager; otherwise it returns a list that may be empty.
         * Entries without a name, or with no fragment under that tag, are dropped, so the list can
         * be shorter than the entry count.
         */
        public static List<Fragment> getNonTopFragments(FragmentManager fragmentManager) {
            List<Fragment> nonTopFragments = null;

            if (fragmentManager != null) {
                // Capacity is count - 1 clamped at 0. With 4 entries it is 3; with an empty stack
                // it is 0 instead of -1, which ArrayList would reject with
                // IllegalArgumentException.
                nonTopFragments = new ArrayList<>(Math.max(fragmentManager.getBackStackEntryCount() - 1, 0));

                Fragment fragment;
                FragmentManager.BackStackEntry backStackEntry;
                String fragmentTag;
                for (int i = 1; i < fragmentManager.getBackStackEntryCount(); i++) {
                    backStackEntry = fragmentManager.getBackStackEntryAt(i);
                    fragmentTag = backStackEntry.getName();
                    if (fragmentTag != null) {
                        fragment = fragmentManager.findFragmentByTag(fragmentTag);
                        if (fragment != null) {
                            nonTopFragments.add(fragment);
                        }
                    }
                }
            }

            return nonTopFragments;
        }

        /**
         * Reads index count - 2, for example index 1 when there are 3 entries. Returns null with
         * fewer than two entries, an unnamed entry, or no fragment under that tag. Unlike
         * getTopFragment, a null fragmentManager throws NullPointerException.
         */
        public static Fragment getSecondToTopFragment(FragmentManager fragmentManager) {
            Fragment fragment = null;

            if (fragmentManager.getBackStackEntryCount() > 1) {
                FragmentManager.BackStackEntry backStackEntry = fragmentManager.getBackStackEntryAt(fragmentManager.getBackStackEntryCount() - 2);
                String fragmentTag = backStackEntry.getName();
                if (fragmentTag != null) {
                    fragment = fragmentManager.findFragmentByTag(fragmentTag);
                }
            }

            return fragment;
        }

        /**
         * Uses the same index as getSecondToTopFragment but returns the raw entry name. That name
         * is null with fewer than two entries or when the entry was added without a name.
         * fragmentManager must be non-null.
         */
        public static String findOnebelowBackstackEntryTag(FragmentManager fragmentManager) {
            String tag = null;

            if (fragmentManager.getBackStackEntryCount() > 1) {
                // Get One below backstack nav entry:
                FragmentManager.BackStackEntry backStackEntry = fragmentManager.getBackStackEntryAt(fragmentManager.getBackStackEntryCount() - 2);
                tag = backStackEntry.getName();
            }

            return tag;
        }

        public static Fragment getTopMainFragment() {
            return getTopFragment(mainActivty.getMainFragmentManager());
        }

        /**
         * Null when the cart manager's top fragment is missing or is not a FragmentUriProvider.
         * Both cases are logged through ErrorHelper, because instanceof is false for null. A
         * provider may also return null, which is passed through unlogged.
         */
        public static Uri findCartNavigationTargetUri() {
            Uri uri = null;

            Fragment fragment = getTopFragment(mainActivty.getCartFragmentManager());
            if (fragment instanceof MainActivity.FragmentUriProvider) {
                uri = ((MainActivity.FragmentUriProvider) fragment).getNavigationUri();
            } else {
                ErrorHelper
                        .log(new Exception("Cart fragment isn't instance of FragmentUriProvider").fillInStackTrace());
            }

            return uri;
        }

        public static Uri findCartAnalyticsTargetUri() {
            return AnalyticsNew.findAnalyticsTargetUri(findCartNavigationTargetUri());
        }
    }

    /**
     * String and number values handed to other code. Changing a value changes what that code
     * receives, even where the constant name stays the same.
     */
    public static class AnalyticsNew {

        private static final String ACTION_PATH = "actionPath";

        public static final String PARAM_ANALYTICS_URI = "analytics";

        public static final String AUTHORITY_ACTION = "analytics.action";
        public static final String AUTHORITY_VIEW = "analytics.view";

        public static final String PATH_ENTER_APP = "enter";
        public static final String PATH_BACK = "back";
        public static final String PATH_ERROR = "error";
        public static final String PATH_CRASH = "crash";
        public static final String PATH_PAGE_SELECTED = "pageSelected";
        public static final String PATH_BUG_SUBMIT_IMAGE_ZOOM = "bugSubmitImageZoom";
        public static final String PATH_ALL_REFINEMENTS_MODAL = "modal/allRefinements";

        public static final String PATH_BUTTON_MERCHANT = "buttonMerchant";
        public static final String PATH_PRODUCT = "product";
        public static final String PATH_PRODUCT_ADD_TO_BASKET = "product/addToBasket";
        public static final String PATH_CART = "cart";
        public static final String PATH_CART_VARIATION_EDIT = "cart/variation/edit";
        /**
         * Segments such as "#", "*", "$" and "~" are literal parts of these values. Editing them
         * changes the string like any other character.
         */
        public static final String PATH_CART_ADD_VARIATION = "cart/add/#";

        public static final String PATH_BEST_SELLERS = "bestSellers";
        public static final String PATH_CATEGORY_HOME = "category/home";
        public static final String PATH_CATEGORY_WOMEN = "category/women";
        public static final String PATH_CATEGORY_WOMENS_PLUS_SIZE = "category/plusSize";
        public static final String PATH_CATEGORY_MEN = "category/men";
        public static final String PATH_CATEGORY_GIRLS = "category/girls";
        public static final String PATH_CATEGORY_BOYS = "category/boys";
        public static final String PATH_CATEGORY_BABY = "category/babyMaternity";
        public static final String PATH_CATEGORY_HEALTH_BEAUTY = "category/healthBeauty";
        public static final String PATH_CATEGORY_TOYS = "category/toys";
        public static final String PATH_CATEGORY_SHOES = "category/shoes";
        public static final String PATH_CATEGORY_ACCESSORIES = "category/womenAccessories";
        public static final String PATH_CATEGORY_HOLIDAY = "category/holiday";
        public static final String PATH_CATEGORY_OTHER = "category/other";
        public static final String PATH_CATEGORY_READY_TO_SHIP = "category/readyToShip";
        public static final String PATH_CATEGORY_TREE_MODAL = "modal/categoryTree";

        public static final String PATH_ADMIN = "admin";
        public static final String PATH_BUG_SUBMIT = "bugSubmit";

        public static final String PATH_CANCEL_ITEM = "cancelItem";

        public static final String PATH_FILTER = "filter";
        public static final String PATH_FILTER_TYPE_SELECTED = "filterType/#";
        public static final String PATH_FILTER_TOGGLE = "filter/toggle";
        /**
         * Some values begin with "/" and others do not. These three share the
         * "/shopByCategory/filterBar" prefix, and each longer value starts with
         * PATH_FILTER_BAR_TAB_SELECTION.
         */
        public static final String PATH_FILTER_BAR_TAB_SELECTION = "/shopByCategory/filterBar";
        public static final String PATH_FILTER_BAR_TOGGLE_SELECTION = "/shopByCategory/filterBar/#/~";
        public static final String PATH_FILTER_BAR_RESET = "/shopByCategory/filterBar/reset";
        public static final String PATH_FILTER_BAR_APPLY = "/shopByCategory/filterBar/apply";

        public static final String PATH_FILTER_SELECTION_DONE = "filterSelectionDone";
        public static final String PATH_INVOKE_FILTER = "filterInvoke";
        public static final String PATH_NEW_TODAY = "newToday";
        public static final String PATH_ON_CHANGE_FILTER_SELECTION = "filter/selection/onchange";
        public static final String PATH_ON_EXPAND_COLLAPSE_FILTER_SELECTION = "filter/selection/onExpandCollapse";
        public static final String PATH_CHECKOUT_REMOVE = "checkout/remove/#";
        public static final String PATH_CHECKOUT_WISHLIST_ADD = "checkout/wishlist/add/#";
        public static final String PATH_LAST_CHANCE = "lastChance";
        public static final String PATH_FAVORITE = "favorite";
        public static final String PATH_FAVORITE_INTENT = "favorite/intent";

        public static final String PATH_GOOGLE = "google";
        public static final String PATH_FACEBOOK = "facebook";
        public static final String PATH_EMAIL = "email";
        public static final String PATH_NOTIFICATION = "notification";

        public static final String PATH_NAV_DRAWER = "navDrawer";
        public static final String PATH_NAV_DRAWER_CART_LOCK = "navDrawer/cart/lock";
        public static final String PATH_NAV_DRAWER_CART_UNLOCK = "navDrawer/cart/unlock";
        public static final String PATH_NAV_SIDEBAR = "navSidebar";

        public static final String PATH_ACCOUNT = "account";
        public static final String PATH_ACCOUNT_SIGNIN = "account/login";
        public static final String PATH_CART_ADDRESSES_VERIFY = "checkout/addresses/verify";
        public static final String PATH_CART_ADDRESSES_CREATE = "view/checkout/addresses/create";
        public static final String PATH_CART_ADDRESSES_EDIT = "view/checkout/addresses/#/edit";
        public static final String PATH_CART_ADDRESSES_COUNTRY_SELECT = "country-select";
        public static final String PATH_CART_ADDRESSES_COUNTRY_SELECTION = "modal/country-selection";
        public static final String PATH_CART_ADDRESSES_REGION_SELECT = "region-select";
        public static final String PATH_CART_ADDRESSES_REGION_SELECTION = "modal/region-selection";
        public static final String PATH_ACCOUNT_SIGNUP = "account/create";
        public static final String PATH_ACCOUNT_SIGNUP_LOGIN = "account/signupLogin";
        /**
         * Differs from PATH_ORDER_DETAILS ("view/orders") only by the leading "/". They are
         * different strings, so keep each form exactly as it is.
         */
        public static final String PATH_ACCOUNT_ORDERS_NEW = "/view/orders";
        public static final String PATH_ACCOUNT_MY_FAVORITES = "favorite/myFavorites";
        public static final String PATH_ACCOUNT_NOTIFICATION = "account/notifications";
        public static final String PATH_ACCOUNT_EMAIL = "account/newsletter";
        public static final String PATH_ACCOUNT_CURRENCY = "account/currency";
        public static final String PATH_ACCOUNT_COUNTRY = "view/account/country";
        public static final String PATH_ACCOUNT_SETUP_KID_MODE = "account/myAccount/kids";
        public static final String PATH_ACCOUNT_DEFAULT = "account/default";
        public static final String PATH_ACCOUNT_MANAGE = "account/manage";
        public static final String PATH_ACCOUNT_LOGOUT = "account/logout";
        public static final String PATH_ACCOUNT_KID_MODE_ENABLED = "account/myAccount/kids/on";
        public static final String PATH_ACCOUNT_KID_MODE_DISABLED = "account/myAccount/kids/off";

        public static final String PATH_INVITE = "account/invite";
        public static final String PATH_INVITE_DEEPLINK = "/invite";
        public static final String PATH_INVITE_SHARE = "invite/share";
        public static final String PATH_INVITE_REFER = "invite/refer";

        public static final String PATH_PAYMENT_PROFILES_REMOVE = "checkout/payment-profiles/#";

        public static final String PATH_ALL_REFINEMENTS_FILTER_VALUE = "modal/allRefinements/*/*";
        public static final String PATH_ALL_REFINEMENTS_SORT_VALUE = "modal/allRefinements/sort/*/*";
        public static final String PATH_ALL_REFINEMENTS_SWITCH_VALUE = "modal/allRefinements/switch/*";

        public static final String PATH_ORDERS = "orders";

        public static final String PATH_ORDER_DETAILS_PAYMENT_RETRY = "mapi-request/order_details_frame_v1";
        public static final String PATH_ORDER_MAIN_APPLY_FILTER = "mapi-request/order_main_page_frame_v1";

        public static final String PARAM_EZ_PAY = "using_installments";

        public static final String PATH_ADDED_TO_BASKET_MODAL = "modal/addedToBasket";

        public static final String PATH_MORE_WAYS_TO_SHOP = "moreWaysToShop";

        public static final String PATH_PLACEHOLDER = "placeholder";

        public static final String PATH_EVENT = "event";
        public static final String PATH_EVENT_FAVORITE = "event/favorite/#";
        public static final String PATH_EVENT_UNFAVORITE = "event/unfavorite/#";

        public static final String PATH_ALERT_MODAL = "modal/alert";

        public static final String PATH_CART_CART = "cart/basket";

        public static final String PATH_CART_ADD = "cart/add";

        public static final String PATH_ORDER_CONFIRMATION = "cart/orderConfirmation";
        public static final String PATH_ORDER_DETAILS_ADDRESS = "order/#/address";
        public static final String PATH_ORDER_DETAILS_ADDRESS_ADD = "order/#/address/add";
        public static final String PATH_ORDER_DETAILS_PAYMENT = "order/#/payment";
        public static final String PATH_ORDER_DETAILS_PAYMENT_ADD = "order/#/payment/add";
        public static final String PATH_ORDER_DETAILS_PAYMENT_SELECT = "order/payment/select";
        public static final String PATH_ORDER_DETAILS_SHIPPING_ADDRESS_SELECT = "order/address/select";

        public static final String PATH_CART_WISHLIST_ADD = "cart/wishlist/add/#";
        public static final String PATH_CART_QUANTITY = "cart/quantity/#";
        public static final String PATH_CART_QUANTITY_EDIT = "cart/quantity/edit";
        public static final String PATH_CART_REMOVE = "cart/remove/#";

        public static final String PATH_CART_UPDATE_QTY = "cart/update/qty/#";

        public static final String PATH_CART_SAVED = "cart/saved";
        public static final String ABSOLUTE_PATH_VIEW_CART_SAVED = "/view/cart/saved";
        public static final String ABSOLUTE_PATH_VIEW_CART_WISHLIST = "/view/cart/wishlist";
        public static final String ABSOLUTE_PATH_VIEW_CART = "/view/cart";

        public static final String PATH_CART_CLOSE = "cart/close";
        public static final String PATH_CART_CHECKOUT_PAYPAL = "cart/checkout/paypal";

        public static final String PATH_CART_CHECKOUT_PAYPAL_INIT = "cart/checkout/paypal/init";
        public static final String PATH_CART_CHECKOUT_SUBMIT_ORDER = "cart/checkout/submit";

        public static final String PATH_ORDER_ACTIONS = "view/orders/#/items/$";

        public static final String PATH_CART_ADDRESS_ADD = "cart/address/add";
        public static final String PATH_CART_ADDRESS_VALIDATE = "cart/address/validate";
        public static final String PATH_CART_ADDRESS_ADDED = "cart/address/add/submit";
        public static final String PATH_CART_ADDRESS_REMOVED = "cart/address/remove";
        public static final String PATH_CART_ADDRESS_SELECTED = "cart/address/select";
        public static final String PATH_CART_CHECKOUT = "cart/checkout";
        public static final String PATH_CART_KID_MODE_CHECK = "cart/kidModeCheck";

        public static final String PATH_CART_PAYMENT_ADD = "cart/payment/add";
        public static final String PATH_CART_PAYMENT_ADDED = "cart/payment/add/submit";
        public static final String PATH_CART_PAYMENT_REMOVED = "cart/payment/removed";
        public static final String PATH_CART_PAYMENT_SELECTED = "cart/payment/select";
        public static final String PATH_CART_PAYMENT = "cart/payment";

        public static final String PATH_CART_SHIPPING_ADDRESSES_ADDRESS_SELECT = "select-address";
        public static final String PATH_CART_SHIPPING_ADDRESSES = "view/checkout/addresses";

        public static final String PATH_CART_PAYMENT_SELECTION_SELECT_PAYMENT_OPTION = "select-payment";
        public static final String PATH_CART_PAYMENT_SELECTION_SET_NEW_PAYMENT = "payment/set";
        public static final String PATH_PAYMENT_SELECTION = "view/checkout/payment-profiles";

        public static final String PATH_CART_ADDRESS_EDIT = "cart/address/edit/save";

        public static final String PATH_MODAL_DIALOG = "alertDialog";

        public static final String PATH_CART_SAVE_OR_REMOVE = "cart/saveOrRemove";

        public static final String PATH_AGE_VERIFICATION = "modal/age-verification";

        public static final String PATH_BRANCH = "branch";

        public static final String PATH_PRODUCT_CUSTOMIZATION_MODAL = "modal/productCustomization";
        public static final String PATH_INVENTORY_UPDATE_MODAL = "modal/inventoryUpdate";

        public static final String PATH_IMAGE_GALLERY_MODAL = "modal/image-gallery";

        public static final String PATH_PRODUCT_CUSOTMIZE_DROPDOWN_CHANGE = "product/customize/dropdown/change";
        public static final String PATH_PRODUCT_CUSOTMIZE_ADD_TO_BASKET = "product/customize/basket/add";

        public static final String PATH_AFFILIATE_LINK_COPY = "affiliateLink/copy";

        public static final String PATH_CUSTOMER_SERVICE = "account/customerService";

        public static final String PATH_ORDER_DETAILS = "view/orders";

        public static final String PATH_CUSTOMIZE_PRODUCT = "view/customizeProduct";

        public static final String PATH_MODAL_SYSTEM_SHARE = "modal/system-share";
        public static final String PATH_EXPRESS_CHECKOUT = "express-checkout";
        public static final String PATH_ORDER_ACTIONS_CANCEL_REASONS_MODAL = "/view/modal/cancel_reason_modal";
        public static final String PATH_CONFIRM_PRODUCT_CUSTOMIZATION_MODAL =
                "modal/confirmProductCustomization";
        public static final String PATH_CART_ADDRESS = "cart/address";

        public static final String PATH_GEOTARGET_SUBMIT = "geotarget/submit";
        public static final String PATH_GIFT_CARD_DELIVERY_DATE_SET = "giftCardDeliveryDateSet";
        public static final String PATH_GIFT_CARD_OTHER_AMOUNT_ENTERED = "giftCardOtherAmountEntered";


        /**
         * Each CODE_ value is distinct. Two names sharing one number could not be told apart by
         * value.
         */
        public static final int CODE_NOTIFICATION = 100010;
        public static final int CODE_EMAIL = 100050;
        public static final int CODE_ENTER_APP = 100060;
        public static final int CODE_FACEBOOK = 100030;
        public static final int CODE_GOOGLE = 100031;
        public static final int CODE_EVENT_FAVORITE = 100070;
        public static final int CODE_EVENT_UNFAVORITE = 100080;

        // argument keys
        public static final String ARG_WEB__URL = "url";
        public static final String PATH_NEW_CART_PAYMENT_ADD = "view/checkout/payment-profiles/create";
        public static final String PATH_NEW_CART_PAYMENT_SELECT_NEW_BILLING_ADDRESS = "select-new-billing-address";
        public static final String PATH_NEW_CART_PAYMENT_SELECT_BILLING_ADDRESS = "select-billing-address";
        /**
         * Equal to PATH_CART_ADDRESSES_REGION_SELECTION, and the next three values match their
         * PATH_CART_ADDRESSES_ counterparts as well. Code comparing by value cannot tell which
         * constant was used.
         */
        public static final String PATH_NEW_CART_PAYMENT_ADD_REGION_SELECTION = "modal/region-selection";
        public static final String PATH_NEW_CART_PAYMENT_ADD_REGION_SELECT = "region-select";
        public static final String PATH_NEW_CART_PAYMENT_ADD_COUNTRY_SELECTION = "modal/country-selection";
        public static final String PATH_NEW_CART_PAYMENT_ADD_COUNTRY_SELECT = "country-select";
        public static final String PATH_CANCEL_ORDER_ITEM_MODAL = "modal/cancelOrderItem";
        public static final String PATH_CART_SHIPPING_METHOD_SELECTED = "cart/shippingMethod/selected";

        /**
         * Both values end in "#". The payment path sits under "cart/payment", while the update
         * path sits under "cart/update" next to PATH_CART_UPDATE_QTY.
         */
        public static final String PATH_CART_UPDATE_EZ_PAY_PAYMENT = "cart/payment/ez_pay/#";
        public static final String PATH_CART_UPDATE_EZ_PAY = "cart/update/ez_pay/#";
        public static final String PARAM_QTY = "qty";
        public static final String PATH_ADD_BML = "cart/bml/add";

    }
}
