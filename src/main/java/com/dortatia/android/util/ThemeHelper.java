/*
 * Loads the list of themes over the network and picks two of them: the default theme, whose id is
 * "0", and at most one currently running theme. It exposes the result as a single Theme held by
 * one shared enum instance. getTheme(listener) starts an asynchronous request, and its callback
 * stores the array and recomputes both indexes in updateThemeIndexes. updateTheme then builds the
 * current theme, and publishThemeChangedEvent saves the loader GIF URL to preferences before
 * posting a ThemeChangedEvent. When a running theme exists, MergeTheme wraps the default and the
 * running theme and answers each getter from the running theme, falling back to the default where
 * the running theme lacks a value. The theme, the array and both indexes are shared fields
 * overwritten on every accepted response.
 */
package com.dortatia.android.util;

import android.content.Context;

import com.google.gson.annotations.SerializedName;
import com.dortatia.android.Event.EventBusProvider;
import com.dortatia.android.Event.ThemeChangedEvent;
import com.dortatia.android.network.DortatiaClientStronglyCached;
import com.dortatia.android.network.dto.Theme;
import com.dortatia.android.network.dto.ThemesResponse;

import org.joda.time.DateTime;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * A single enum constant gives one shared instance, so each call to getTheme(listener) reads and
 * overwrites the same fields below.
 */
public enum ThemeHelper {
    INSTANCE;

    /**
     * -1 can never be a real array position, so it marks that no theme matched; both indexes are
     * reset to it at the start of each update.
     */
    private static final int UNSET_THEME_INDEX = -1;

    private Theme theme; // default theme, or the default merged with the active one
    /**
     * Holds the array from the last accepted response. updateTheme sets it to null when the array
     * has no theme with id "0", and it stays an empty array when the response listed none.
     */
    private Theme[] themes;
    /**
     * Position in themes of the theme whose date window contains the current or admin time; stays
     * -1 when none does.
     */
    private int activeThemeIndex = UNSET_THEME_INDEX;
    /**
     * Position in themes of the entry with id "0"; a theme with that id is never also picked as
     * active.
     */
    private int defaultThemeIndex = UNSET_THEME_INDEX;

    private Context context;

    public void onApplicationCreate(final Context context) {
        this.context = context;
    }

    /**
     * Returns at once. The listener, which may be null, is called later from the request callback
     * with the current theme, or with null when processing the response throws, so callers must
     * not expect the theme to be updated when this returns.
     */
    public void getTheme(final ThemeLoadedListener listener) {
        final Callback<ThemesResponse> callback;
        callback = new Callback<ThemesResponse>() {
            @Override
            public void success(ThemesResponse themesResponse, Response response) {
                try {
                    if (null == themesResponse || null == themesResponse.getThemes()) {
                        // The exception is never thrown; it is built only so ErrorHelper.log
                        // receives a stack trace from this callback.
                        ErrorHelper.log(new Exception("null == themesResponse.getThemes()")
                                .fillInStackTrace());
                    } else if (304 != response.getStatus()
                            || null == theme) {
                        // Reached when the status is not 304 (HTTP Not Modified) or nothing has
                        // been built yet. A 304 with a theme already present keeps the current
                        // theme without reparsing, so no ThemeChangedEvent is posted; a 304 with
                        // theme still null is parsed, so the first load does not hand null to the
                        // listener.
                        themes = themesResponse.getThemes();
                        // Recomputing the indexes right after storing the array keeps theme
                        // consistent with the list it was built from.
                        updateThemeIndexes();
                    }

                    // Reports whatever getTheme() now holds: a theme from an earlier load when the
                    // body was missing, or null when the list had no default theme.
                    if (null != listener) {
                        listener.onThemeLoaded(getTheme());
                    }
                    // Returning here skips the fallback below; it is reached only if nothing above
                    // threw.
                    return;
                } catch (HandledException exception) {
                } catch (Throwable t) {
                    // HandledException is swallowed silently while any other throwable is logged;
                    // either way control falls through to the null callback.
                    ErrorHelper.log(t);
                }
                // Second attempt to notify the listener, this time with null. If the listener
                // itself threw above, it is called a second time here, and exceptions from this
                // call are caught the same way so nothing escapes the callback.
                try {
                    if (null != listener) {
                        // callback with no theme if there is a failure
                        listener.onThemeLoaded(null);
                    }
                } catch (HandledException exception) {
                } catch (Throwable t1) {
                    ErrorHelper.log(t1);
                }
            }

            @Override
            public void failure(RetrofitError error) {
                try {
                    // A network or HTTP failure leaves the stored theme untouched, so the listener
                    // receives the theme from the last successful load, or null if there was none.
                    ErrorHelper.log(error);

                    if (null != listener) {
                        listener.onThemeLoaded(getTheme());
                    }
                    return;
                } catch (HandledException exception) {
                } catch (Throwable t) {
                    ErrorHelper.log(t);
                }
                // Same null fallback as in success, used only when logging or the listener call
                // above threw.
                try {
                    if (null != listener) {
                        // callback with no theme if there is a failure
                        listener.onThemeLoaded(null);
                    }
                } catch (HandledException exception) {
                } catch (Throwable t1) {
                    ErrorHelper.log(t1);
                }
            }
        };
        // The call hands the callback to the service and returns; success or failure runs later.
        DortatiaClientStronglyCached.getService().getThemes(callback);
    }

    /**
     * No-argument overload used inside the callback and by the publishing methods; returns null
     * until a response containing a theme with id "0" has been processed.
     */
    private Theme getTheme() {
        return theme;
    }

    /**
     * Scans the whole array for the default and the active theme, then rebuilds theme. Requires
     * themes to be non-null, which the success callback ensures before calling it.
     */
    private void updateThemeIndexes() {
        // Resetting first means a theme chosen by an earlier response is dropped if the new list
        // no longer matches it.
        activeThemeIndex = UNSET_THEME_INDEX;
        defaultThemeIndex = UNSET_THEME_INDEX;

        // An empty list returns before updateTheme, so theme keeps its previous value and no event
        // is posted, while themes is now the empty array.
        if (themes.length == 0) {
            ErrorHelper.log(new Exception("themes.length == 0"));
            return;
        }

        // Later matches overwrite earlier ones, so when several windows contain the time, the last
        // one in the array wins. Example: ids "0", "5", "9" with "5" and "9" both running give
        // defaultThemeIndex 0 and activeThemeIndex 2.
        for (int i = 0; i < themes.length; ++i) {
            Theme theme = themes[i];
            // The id is compared as a string, and a default theme is never checked against dates.
            if ("0".equals(theme.getId())) {
                defaultThemeIndex = i;
            } else if (DortatiaPreferences.getInstance().isAdminDateEnabled()) {
                long adminDate = DortatiaPreferences.getInstance().getAdminDate();
                // Both comparisons are strict, so a theme whose start or end equals the admin
                // instant is not chosen.
                if (theme.getStartDate().isBefore(adminDate) &&
                        theme.getEndDate().isAfter(adminDate)) {
                    activeThemeIndex = i;
                }
            } else if (theme.getStartDate().isBeforeNow() && theme.getEndDate().isAfterNow()) {
                // Without the admin date, the Joda-Time checks against now decide, again with both
                // ends exclusive.
                activeThemeIndex = i;
            }
        }

        // Runs after every non-empty scan, even when no active theme was found, so the default
        // alone becomes current.
        updateTheme();
    }

    /**
     * Builds theme from the two indexes and publishes it. A missing default clears theme and
     * themes and returns before publishing, so subscribers hear nothing while getTheme() starts
     * returning null.
     */
    private void updateTheme() {
        if (UNSET_THEME_INDEX == defaultThemeIndex) {
            ErrorHelper.log(new Exception("UNSET_THEME_INDEX == defaultThemeIndex")
                    .fillInStackTrace());
            theme = null;
            themes = null;
            return;
        } else if (UNSET_THEME_INDEX == activeThemeIndex) {
            // With only a default, the array element itself becomes the theme, with no merging
            // wrapper.
            theme = themes[defaultThemeIndex];
        } else {
            // Default goes first and active second because MergeTheme prefers the second theme's
            // values; for example, if the active theme has no loaders, the default's GIF URL is
            // used.
            theme = new MergeTheme(themes[defaultThemeIndex], themes[activeThemeIndex]);
        }

        // Only reached once theme has been set, so an event posted from this path never carries
        // null.
        publishThemeChangedEvent();
    }

    /**
     * Public so the current theme can be republished without a network call. The GIF URL is saved
     * first, so the preference already holds the new URL when the event is posted; the event
     * carries null if no theme has been built.
     */
    public void publishThemeChangedEvent() {
        updateLoadingGif();
        EventBusProvider.getInstance().post(new ThemeChangedEvent(getTheme()));
    }

    public void updateLoadingGif() {
        // For a MergeTheme getLoaders() is never null, so this check only filters out a plain
        // default theme without loaders, or no theme at all. getGifUrl() may itself return null
        // and is passed on as is.
        if (getTheme() != null && getTheme().getLoaders() != null) {
            DortatiaPreferences.getInstance().setLoadingGifUrl(getTheme().getLoaders().getGifUrl());
        }
    }

    /**
     * Returns null when there is no theme or any level of the chain is missing. For a MergeTheme
     * the error page and image URL objects always exist, so the result is the merged default URL,
     * which can itself be null.
     */
    public String getErrorPageImageUrl() {
        if (theme != null && theme.getErrorPage() != null && theme.getErrorPage().getImageUrls() != null) {
            return theme.getErrorPage().getImageUrls().getDefaultUrl();
        }
        return null;
    }

    /**
     * Callback for getTheme(listener); the argument is the current theme, which may be a
     * MergeTheme, the plain default theme, or null.
     */
    public interface ThemeLoadedListener {
        void onThemeLoaded(final Theme theme);
    }

    // Prefers values of the second theme, falling back to the first theme where they are missing
    public class MergeTheme extends Theme {
        /**
         * The fallback theme; updateTheme passes the default theme here.
         */
        private Theme firstTheme;
        /**
         * The preferred theme; updateTheme passes the active theme here.
         */
        private Theme secondTheme;
        /**
         * Each section field holds a merge object built once per MergeTheme. Field initializers
         * run before the constructor body sets firstTheme and secondTheme, so these objects read
         * the two themes only when their getters are called, never at construction.
         */
        private OrderConfirmation orderConfirmation = new MergeOrderConfirmation();
        private MainNavHeader mainNavHeader = new MergeMainNavHeader();
        private ShopByCategory shopByCategory = new MergeShopByCategory();
        private Loaders loaders = new MergeLoaders();
        private EmptyCartModal emptyCartModal = new MergeEmptyCartModal();
        private SignIn signIn = new MergeSignIn();
        private inviteFriends inviteFriends = new MergeInviteFriends();
        private ErrorPage errorPage = new MergeErrorPage();

        /**
         * Stores references to both themes rather than copying their values, so every merged
         * getter reads the two themes' current state.
         */
        public MergeTheme(final Theme firstTheme, final Theme secondTheme) {
            this.firstTheme = firstTheme;
            this.secondTheme = secondTheme;
        }

        @Override
        public String getId() {
            // Example: merging default "0" with active "7" gives "7"; firstTheme's id is used only
            // when the second theme is null.
            return null != secondTheme ? secondTheme.getId() : firstTheme.getId();
        }

        @Override
        public OrderConfirmation getOrderConfirmation() {
            // Section getters return the merge objects and never null, even when both themes lack
            // that section; the null checks happen inside each merged value getter.
            return orderConfirmation;
        }

        @Override
        public MainNavHeader getMainNavHeader() {
            return mainNavHeader;
        }

        @Override
        public ShopByCategory getShopByCategory() {
            return shopByCategory;
        }

        @Override
        public Loaders getLoaders() {
            return loaders;
        }

        @Override
        public EmptyCartModal getEmptyCartModal() {
            return emptyCartModal;
        }

        @Override
        public SignIn getSignIn() {
            return signIn;
        }

        @Override
        public inviteFriends getInviteFriends() {
            return inviteFriends;
        }

        @Override
        public ErrorPage getErrorPage() {
            return errorPage;
        }

        @Override
        public DateTime getStartDate() {
            // Dates come from the second theme alone, so the merged theme reports the active
            // theme's window; unlike the other getters, there is no fallback to the first theme.
            return secondTheme.getStartDate();
        }

        @Override
        public DateTime getEndDate() {
            return secondTheme.getEndDate();
        }

        /**
         * Only the background is overridden here; anything else OrderConfirmation declares keeps
         * its inherited behavior.
         */
        public class MergeOrderConfirmation extends OrderConfirmation {
            private Background background = new MergeBackground();

            @Override
            public Background getBackground() {
                return background;
            }

            public class MergeBackground extends Background {
                ImageUrls imageUrls = new MergeImageUrls();

                @Override
                public ImageUrls getImageUrls() {
                    return imageUrls;
                }

                /**
                 * Asks the second theme's background with the same seed and uses its answer if
                 * non-null, otherwise the first theme's. The second theme's method is called once
                 * to test and again to return, both times with the same seed.
                 */
                @Override
                public String getRandomImageUrl(int seed) {
                    if (secondTheme != null && secondTheme.getOrderConfirmation() != null
                            && secondTheme.getOrderConfirmation().getBackground() != null &&
                            secondTheme.getOrderConfirmation().getBackground().getRandomImageUrl(seed) != null) {
                        return secondTheme.getOrderConfirmation().getBackground().getRandomImageUrl(seed);
                    } else {
                        return firstTheme.getOrderConfirmation().getBackground().getRandomImageUrl(seed);
                    }
                }

                /**
                 * Fallback is decided for the whole ImageUrls object, not per URL: if the second
                 * theme has an ImageUrls here, its getters are used even when a single URL is
                 * null. Example: the second theme has a default URL but a null tablet URL, so
                 * getTabletUrl() returns null rather than the first theme's tablet URL.
                 */
                public class MergeImageUrls extends ImageUrls {

                    @Override
                    public String getDefaultUrl() {
                        // When the second theme lacks the chain, the first theme's chain is read
                        // without null checks, so the first theme must have this section.
                        if (isSecondThemeImageUrlsNull()) {
                            return firstTheme.getOrderConfirmation()
                                    .getBackground()
                                    .getImageUrls()
                                    .getDefaultUrl();
                        }

                        return secondTheme.getOrderConfirmation()
                                .getBackground()
                                .getImageUrls()
                                .getDefaultUrl();
                    }

                    @Override
                    public String getTabletUrl() {
                        if (isSecondThemeImageUrlsNull()) {
                            return firstTheme.getOrderConfirmation()
                                    .getBackground()
                                    .getImageUrls()
                                    .getTabletUrl();
                        }

                        return secondTheme.getOrderConfirmation()
                                .getBackground()
                                .getImageUrls()
                                .getTabletUrl();
                    }

                    @Override
                    public String getPhoneUrl() {
                        if (isSecondThemeImageUrlsNull()) {
                            return firstTheme.getOrderConfirmation()
                                    .getBackground()
                                    .getImageUrls()
                                    .getPhoneUrl();
                        }

                        return secondTheme.getOrderConfirmation()
                                .getBackground()
                                .getImageUrls()
                                .getPhoneUrl();
                    }

                    /**
                     * True when any link from the second theme's order confirmation down to its
                     * image URLs is missing; the short-circuit order keeps later calls from
                     * running on a null.
                     */
                    private boolean isSecondThemeImageUrlsNull() {
                        return null == secondTheme.getOrderConfirmation()
                                || null == secondTheme.getOrderConfirmation().getBackground()
                                || null == secondTheme.getOrderConfirmation()
                                .getBackground()
                                .getImageUrls();
                    }
                }

            }
        }

        /**
         * Same scheme as the order confirmation background, applied to the main navigation
         * header's background image.
         */
        public class MergeMainNavHeader extends MainNavHeader {
            private BackgroundImage backgroundImage = new MergeBackgroundImage();

            @Override
            public BackgroundImage getBackgroundImage() {
                return backgroundImage;
            }

            public class MergeBackgroundImage extends BackgroundImage {
                ImageUrls imageUrls = new MergeImageUrls();

                @Override
                public ImageUrls getImageUrls() {
                    return imageUrls;
                }

                /**
                 * The header's image URLs resolve exactly like the order confirmation ones, only
                 * along the header path.
                 */
                public class MergeImageUrls extends ImageUrls {

                    @Override
                    public String getDefaultUrl() {
                        if (isSecondThemeImageUrlsNull()) {
                            return firstTheme.getMainNavHeader()
                                    .getBackgroundImage()
                                    .getImageUrls()
                                    .getDefaultUrl();
                        }

                        return secondTheme.getMainNavHeader()
                                .getBackgroundImage()
                                .getImageUrls()
                                .getDefaultUrl();
                    }

                    @Override
                    public String getTabletUrl() {
                        if (isSecondThemeImageUrlsNull()) {
                            return firstTheme.getMainNavHeader()
                                    .getBackgroundImage()
                                    .getImageUrls()
                                    .getTabletUrl();
                        }

                        return secondTheme.getMainNavHeader()
                                .getBackgroundImage()
                                .getImageUrls()
                                .getTabletUrl();
                    }

                    @Override
                    public String getPhoneUrl() {
                        if (isSecondThemeImageUrlsNull()) {
                            return firstTheme.getMainNavHeader()
                                    .getBackgroundImage()
                                    .getImageUrls()
                                    .getPhoneUrl();
                        }

                        return secondTheme.getMainNavHeader()
                                .getBackgroundImage()
                                .getImageUrls()
                                .getPhoneUrl();
                    }

                    /**
                     * Walks the second theme's header, background image and image URLs, stopping
                     * at the first null.
                     */
                    private boolean isSecondThemeImageUrlsNull() {
                        return null == secondTheme.getMainNavHeader()
                                || null == secondTheme.getMainNavHeader().getBackgroundImage()
                                || null == secondTheme.getMainNavHeader()
                                .getBackgroundImage()
                                .getImageUrls();
                    }
                }
            }
        }

        /**
         * Merges category images through MergeCategories, where each category gets its own
         * MergeBase subclass that knows how to reach that category in any theme.
         */
        public class MergeShopByCategory extends ShopByCategory {
            private Categories categories = new MergeCategories();

            @Override
            public Categories getCategories() {
                return categories;
            }

            public class MergeCategories extends Categories {
                /**
                 * Each field holds a distinct merge object whose getters resolve the same category
                 * path in both themes.
                 */
                CategoryBase women = new MergeWomen();
                CategoryBase men = new MergeMen();
                CategoryBase girls = new MergeGirls();
                CategoryBase boys = new MergeBoys();
                CategoryBase maternity = new MergeMaternity();
                CategoryBase toys = new MergeToys();
                CategoryBase home = new MergeHome();
                CategoryBase readyToShip = new MergeReadyToShip();
                CategoryBase healthBeauty = new MergeHealthBeauty();
                CategoryBase shoes = new MergeShoes();
                /**
                 * Gson's SerializedName gives this field the JSON name womens-plus-sizes whenever
                 * Gson reads or writes this object.
                 */
                @SerializedName("womens-plus-sizes")
                CategoryBase womensPlusSize = new MergeWomensPlusSizes();
                CategoryBase holiday = new MergeHoliday();
                CategoryBase other = new MergeOther();

                @Override
                public CategoryBase getWomen() {
                    return women;
                }

                @Override
                public CategoryBase getMen() {
                    return men;
                }

                @Override
                public CategoryBase getGirls() {
                    return girls;
                }

                @Override
                public CategoryBase getBoys() {
                    return boys;
                }

                @Override
                public CategoryBase getMaternity() {
                    return maternity;
                }

                @Override
                public CategoryBase getToys() {
                    return toys;
                }

                @Override
                public CategoryBase getHome() {
                    return home;
                }

                @Override
                public CategoryBase getReadyToShip() {
                    return readyToShip;
                }

                @Override
                public CategoryBase getHealthBeauty() {
                    return healthBeauty;
                }

                @Override
                public CategoryBase getShoes() {
                    return shoes;
                }

                @Override
                public CategoryBase getWomensPlusSizes() {
                    return womensPlusSize;
                }

                @Override
                public CategoryBase getHoliday() {
                    return holiday;
                }

                @Override
                public CategoryBase getOther() {
                    return other;
                }

                /**
                 * Shared merge logic for all categories: subclasses supply only getThemeImageUrls,
                 * the path from a theme to that category's ImageUrls, and the inner MergeImageUrls
                 * applies it to either theme.
                 */
                public abstract class MergeBase extends CategoryBase {
                    ImageUrls imageUrls = new MergeImageUrls();

                    @Override
                    public ImageUrls getImageUrls() {
                        return imageUrls;
                    }

                    /**
                     * Returns the category's ImageUrls for the given theme; it is called with
                     * secondTheme inside the null test and again with whichever theme is chosen.
                     */
                    protected abstract ImageUrls getThemeImageUrls(final Theme theme);

                    public class MergeImageUrls extends ImageUrls {

                        @Override
                        public String getDefaultUrl() {
                            if (isSecondThemeImageUrlsNull()) {
                                return getThemeImageUrls(firstTheme).getDefaultUrl();
                            }

                            // Once the second theme's ImageUrls object exists, its URL is returned
                            // as is, even when null.
                            return getThemeImageUrls(secondTheme).getDefaultUrl();
                        }

                        @Override
                        public String getTabletUrl() {
                            if (isSecondThemeImageUrlsNull()) {
                                return getThemeImageUrls(firstTheme).getTabletUrl();
                            }

                            return getThemeImageUrls(secondTheme).getTabletUrl();
                        }

                        @Override
                        public String getPhoneUrl() {
                            if (isSecondThemeImageUrlsNull()) {
                                return getThemeImageUrls(firstTheme).getPhoneUrl();
                            }

                            return getThemeImageUrls(secondTheme).getPhoneUrl();
                        }

                        /**
                         * Checks the second theme, its shop-by-category section and its categories
                         * before calling getThemeImageUrls, so that call runs only once those
                         * three exist; a null result from it also selects the first theme.
                         */
                        private boolean isSecondThemeImageUrlsNull() {
                            return null == secondTheme ||
                                    null == secondTheme.getShopByCategory() ||
                                    null == secondTheme.getShopByCategory().getCategories() ||
                                    null == getThemeImageUrls(secondTheme);
                        }
                    }

                }

                /**
                 * Each subclass below differs only in which category getter it calls.
                 */
                public class MergeWomen extends MergeBase {
                    @Override
                    protected ImageUrls getThemeImageUrls(final Theme theme) {
                        return theme.getShopByCategory().getCategories().getWomen().getImageUrls();
                    }
                }

                public class MergeMen extends MergeBase {
                    @Override
                    protected ImageUrls getThemeImageUrls(final Theme theme) {
                        return theme.getShopByCategory().getCategories().getMen().getImageUrls();
                    }
                }

                public class MergeGirls extends MergeBase {
                    @Override
                    protected ImageUrls getThemeImageUrls(final Theme theme) {
                        return theme.getShopByCategory().getCategories().getGirls().getImageUrls();
                    }
                }

                public class MergeBoys extends MergeBase {
                    @Override
                    protected ImageUrls getThemeImageUrls(final Theme theme) {
                        return theme.getShopByCategory().getCategories().getBoys().getImageUrls();
                    }
                }

                public class MergeMaternity extends MergeBase {
                    @Override
                    protected ImageUrls getThemeImageUrls(final Theme theme) {
                        return theme.getShopByCategory()
                                .getCategories()
                                .getMaternity()
                                .getImageUrls();
                    }
                }

                public class MergeToys extends MergeBase {
                    @Override
                    protected ImageUrls getThemeImageUrls(final Theme theme) {
                        return theme.getShopByCategory().getCategories().getToys().getImageUrls();
                    }
                }

                public class MergeHome extends MergeBase {
                    @Override
                    protected ImageUrls getThemeImageUrls(final Theme theme) {
                        return theme.getShopByCategory().getCategories().getHome().getImageUrls();
                    }
                }

                public class MergeReadyToShip extends MergeBase {
                    @Override
                    protected ImageUrls getThemeImageUrls(final Theme theme) {
                        return theme.getShopByCategory()
                                .getCategories()
                                .getReadyToShip()
                                .getImageUrls();
                    }
                }

                public class MergeHealthBeauty extends MergeBase {
                    @Override
                    protected ImageUrls getThemeImageUrls(final Theme theme) {
                        return theme.getShopByCategory()
                                .getCategories()
                                .getHealthBeauty()
                                .getImageUrls();
                    }
                }

                public class MergeShoes extends MergeBase {
                    @Override
                    protected ImageUrls getThemeImageUrls(final Theme theme) {
                        return theme.getShopByCategory().getCategories().getShoes().getImageUrls();
                    }
                }

                public class MergeWomensPlusSizes extends MergeBase {
                    @Override
                    protected ImageUrls getThemeImageUrls(final Theme theme) {
                        return theme.getShopByCategory()
                                .getCategories()
                                .getWomensPlusSizes()
                                .getImageUrls();
                    }
                }

                public class MergeHoliday extends MergeBase {
                    @Override
                    protected ImageUrls getThemeImageUrls(final Theme theme) {
                        return theme.getShopByCategory()
                                .getCategories()
                                .getHoliday()
                                .getImageUrls();
                    }
                }

                public class MergeOther extends MergeBase {
                    @Override
                    protected ImageUrls getThemeImageUrls(final Theme theme) {
                        return theme.getShopByCategory().getCategories().getOther().getImageUrls();
                    }
                }
            }
        }

        /**
         * Loader values fall back one value at a time: a second theme with loaders but no palette
         * still supplies its GIF URL, while the palette comes from the first theme.
         */
        public class MergeLoaders extends Loaders {

            @Override
            public String getGifUrl() {
                if (null == secondTheme || null == secondTheme.getLoaders()
                        || null == secondTheme.getLoaders().getGifUrl()) {
                    // The first theme is read without checks here, so the first theme must have
                    // loaders for this branch to return.
                    return firstTheme.getLoaders().getGifUrl();
                }

                return secondTheme.getLoaders().getGifUrl();
            }

            /**
             * The array reference from the chosen theme is returned directly; a null palette in
             * the second theme selects the first theme's, but an empty one does not.
             */
            @Override
            public String[] getPallette() {
                if (null == secondTheme || null == secondTheme.getLoaders()
                        || null == secondTheme.getLoaders().getPallette()) {
                    return firstTheme.getLoaders().getPallette();
                }

                return secondTheme.getLoaders().getPallette();
            }

        }

        /**
         * Text and color fall back per value, like the loaders, while the image URLs fall back as
         * a whole object.
         */
        public class MergeEmptyCartModal extends EmptyCartModal {
            ImageUrls imageUrls = new MergeImageUrls();

            @Override
            public ImageUrls getImageUrls() {
                return imageUrls;
            }

            @Override
            public String getMainText() {
                if (null == secondTheme || null == secondTheme.getEmptyCartModal()
                        || null == secondTheme.getEmptyCartModal().getMainText()) {
                    return firstTheme.getEmptyCartModal().getMainText();
                }

                return secondTheme.getEmptyCartModal().getMainText();
            }

            @Override
            public String getTextColor() {
                if (null == secondTheme || null == secondTheme.getEmptyCartModal()
                        || null == secondTheme.getEmptyCartModal().getTextColor()) {
                    return firstTheme.getEmptyCartModal().getTextColor();
                }

                return secondTheme.getEmptyCartModal().getTextColor();
            }

            public class MergeImageUrls extends ImageUrls {

                @Override
                public String getDefaultUrl() {
                    if (isSecondThemeImageUrlsNull()) {
                        return firstTheme.getEmptyCartModal()
                                .getImageUrls()
                                .getDefaultUrl();
                    }

                    return secondTheme.getEmptyCartModal()
                            .getImageUrls()
                            .getDefaultUrl();
                }

                @Override
                public String getTabletUrl() {
                    if (isSecondThemeImageUrlsNull()) {
                        return firstTheme.getEmptyCartModal()
                                .getImageUrls()
                                .getTabletUrl();
                    }

                    return secondTheme.getEmptyCartModal()
                            .getImageUrls()
                            .getTabletUrl();
                }

                @Override
                public String getPhoneUrl() {
                    if (isSecondThemeImageUrlsNull()) {
                        return firstTheme.getEmptyCartModal()
                                .getImageUrls()
                                .getPhoneUrl();
                    }

                    return secondTheme.getEmptyCartModal()
                            .getImageUrls()
                            .getPhoneUrl();
                }

                /**
                 * Only the modal and its ImageUrls are tested, so a present ImageUrls with null
                 * entries still wins over the first theme.
                 */
                private boolean isSecondThemeImageUrlsNull() {
                    return null == secondTheme.getEmptyCartModal()
                            || null == secondTheme.getEmptyCartModal().getImageUrls();
                }
            }
        }

        /**
         * Sign-in images use the same whole-object fallback as the other image sections.
         */
        public class MergeSignIn extends SignIn {
            ImageUrls imageUrls = new MergeImageUrls();

            @Override
            public ImageUrls getImageUrls() {
                return imageUrls;
            }

            public class MergeImageUrls extends ImageUrls {

                @Override
                public String getDefaultUrl() {
                    if (isSecondThemeImageUrlsNull()) {
                        return firstTheme.getSignIn().getImageUrls().getDefaultUrl();
                    }

                    return secondTheme.getSignIn().getImageUrls().getDefaultUrl();
                }

                @Override
                public String getTabletUrl() {
                    if (isSecondThemeImageUrlsNull()) {
                        return firstTheme.getSignIn().getImageUrls().getTabletUrl();
                    }

                    return secondTheme.getSignIn().getImageUrls().getTabletUrl();
                }

                @Override
                public String getPhoneUrl() {
                    if (isSecondThemeImageUrlsNull()) {
                        return firstTheme.getSignIn().getImageUrls().getPhoneUrl();
                    }

                    return secondTheme.getSignIn().getImageUrls().getPhoneUrl();
                }

                private boolean isSecondThemeImageUrlsNull() {
                    return null == secondTheme.getSignIn() || null == secondTheme.getSignIn()
                            .getImageUrls();
                }
            }
        }

        /**
         * Background color and text span fall back per value; image URLs fall back as a whole
         * object.
         */
        public class MergeErrorPage extends ErrorPage {
            ImageUrls imageUrls = new MergeImageUrls();

            @Override
            public ImageUrls getImageUrls() {
                return imageUrls;
            }

            @Override
            public String getBackgroundColor() {
                // Delegates to getBakgroundColor, so both names return the same merged value.
                return getBakgroundColor();
            }

            public String getBakgroundColor() {
                // Example: the active theme has an error page without a background color, so the
                // default theme's color is returned.
                if (null == secondTheme || null == secondTheme.getErrorPage()
                        || null == secondTheme.getErrorPage().getBackgroundColor()) {
                    return firstTheme.getErrorPage().getBackgroundColor();
                }

                return secondTheme.getErrorPage().getBackgroundColor();
            }

            @Override
            public String getTextSpan() {
                if (null == secondTheme || null == secondTheme.getErrorPage()
                        || null == secondTheme.getErrorPage().getTextSpan()) {
                    return firstTheme.getErrorPage().getTextSpan();
                }

                return secondTheme.getErrorPage().getTextSpan();
            }

            public class MergeImageUrls extends ImageUrls {

                @Override
                public String getDefaultUrl() {
                    if (isSecondThemeImageUrlsNull()) {
                        return firstTheme.getErrorPage().getImageUrls().getDefaultUrl();
                    }

                    return secondTheme.getErrorPage().getImageUrls().getDefaultUrl();
                }

                @Override
                public String getTabletUrl() {
                    if (isSecondThemeImageUrlsNull()) {
                        return firstTheme.getErrorPage().getImageUrls().getTabletUrl();
                    }

                    return secondTheme.getErrorPage().getImageUrls().getTabletUrl();
                }

                @Override
                public String getPhoneUrl() {
                    if (isSecondThemeImageUrlsNull()) {
                        return firstTheme.getErrorPage().getImageUrls().getPhoneUrl();
                    }

                    return secondTheme.getErrorPage().getImageUrls().getPhoneUrl();
                }

                private boolean isSecondThemeImageUrlsNull() {
                    return null == secondTheme.getErrorPage() || null == secondTheme.getErrorPage()
                            .getImageUrls();
                }
            }
        }

        /**
         * Follows the same nesting as the theme, from invite friends to the page header to the
         * image URLs, with the merge at the innermost level.
         */
        public class MergeInviteFriends extends inviteFriends {
            PageHeader pageHeader = new MergePageHeader();

            @Override
            public PageHeader getPageHeader() {
                return pageHeader;
            }

            public class MergePageHeader extends PageHeader {
                ImageUrls imageUrls = new MergeImageUrls();

                @Override
                public ImageUrls getImageUrls() {
                    return imageUrls;
                }

                public class MergeImageUrls extends ImageUrls {

                    @Override
                    public String getDefaultUrl() {
                        if (isSecondThemeImageUrlsNull()) {
                            return firstTheme.getInviteFriends()
                                    .getPageHeader()
                                    .getImageUrls()
                                    .getDefaultUrl();
                        }

                        return secondTheme.getInviteFriends()
                                .getPageHeader()
                                .getImageUrls()
                                .getDefaultUrl();
                    }

                    @Override
                    public String getTabletUrl() {
                        if (isSecondThemeImageUrlsNull()) {
                            return firstTheme.getInviteFriends()
                                    .getPageHeader()
                                    .getImageUrls()
                                    .getTabletUrl();
                        }

                        return secondTheme.getInviteFriends()
                                .getPageHeader()
                                .getImageUrls()
                                .getTabletUrl();
                    }

                    @Override
                    public String getPhoneUrl() {
                        if (isSecondThemeImageUrlsNull()) {
                            return firstTheme.getInviteFriends()
                                    .getPageHeader()
                                    .getImageUrls()
                                    .getPhoneUrl();
                        }

                        return secondTheme.getInviteFriends()
                                .getPageHeader()
                                .getImageUrls()
                                .getPhoneUrl();
                    }

                    /**
                     * Three levels are tested on the second theme; a missing one at any level
                     * sends all three URL getters to the first theme.
                     */
                    private boolean isSecondThemeImageUrlsNull() {
                        return null == secondTheme.getInviteFriends()
                                || null == secondTheme.getInviteFriends().getPageHeader()
                                || null == secondTheme.getInviteFriends()
                                .getPageHeader()
                                .getImageUrls();
                    }
                }
            }
        }
    }
}
