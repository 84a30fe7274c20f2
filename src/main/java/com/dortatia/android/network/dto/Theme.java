/*
 * Holds one theme record mapped from JSON by Gson: an id, a start and end DateTime, and nested
 * sections for the nav header, loaders, empty-cart modal, sign-in, invite page, error page and
 * order confirmation. Most sections end in an ImageUrls object. Its getDefaultUrl asks
 * DeviceHelper whether the device is a tablet, then picks the high-resolution URL, the regular
 * one, or ipad2x when neither is set. Order confirmation instead carries groups of Image lists,
 * and Background picks one group at random. All nested classes are inner, non-static classes, and
 * the getters return fields as stored, with null for any section the data omits.
 */
package com.dortatia.android.network.dto;

import com.google.gson.annotations.SerializedName;
import com.dortatia.android.sections.util.Image;
import com.dortatia.android.util.DeviceHelper;
import com.dortatia.android.util.ImageHelper;

import java.io.Serializable;
import java.util.List;
import java.util.Random;

import org.joda.time.DateTime;

public class Theme {
    /**
     * Maps the JSON key _id. The initializer leaves "unset" in place if no value is assigned, so
     * getId need not return null for a theme without that key.
     */
    @SerializedName("_id")
    String id = "unset";
    MainNavHeader mainNavHeader;
    /**
     * Bounds of the theme window as Joda DateTime values; nothing in this class compares them with
     * the current time.
     */
    DateTime startDate;
    DateTime endDate;
    ShopByCategory shopByCategory;
    Loaders loaders;
    EmptyCartModal emptyCartModal;
    SignIn signIn;
    inviteFriends inviteFriends;
    ErrorPage errorPage;
    OrderConfirmation orderConfirmation;

    public OrderConfirmation getOrderConfirmation() { return orderConfirmation; }

    public MainNavHeader getMainNavHeader() { return mainNavHeader; }

    public DateTime getStartDate() { return startDate; }

    public DateTime getEndDate() { return endDate; }

    public ShopByCategory getShopByCategory() { return shopByCategory; }

    public Loaders getLoaders() { return loaders; }

    public EmptyCartModal getEmptyCartModal() { return emptyCartModal; }

    public SignIn getSignIn() { return signIn; }

    public inviteFriends getInviteFriends() { return inviteFriends; }

    public ErrorPage getErrorPage() { return errorPage; }

    public String getId() { return id; }

    /**
     * Of the ipad and iphone fields, only ipad2x is read here, as the last fallback for both phone
     * and tablet lookups.
     */
    public class ImageUrls {
        public String ipad;
        public String ipad2x;
        public String iphone;
        public String iphone2x;
        public String phoneXh;
        public String phone;
        public String tabletXh;
        public String tablet;

        /**
         * Chooses by device class alone. For example, on a tablet with tabletXh empty and tablet
         * set, this returns tablet.
         */
        public String getDefaultUrl() {
            if(DeviceHelper.INSTANCE.isTablet())
                return getTabletUrl();

            return getPhoneUrl();
        }

        /**
         * Null and empty strings both count as unset. The order is tabletXh, then tablet, then
         * ipad2x. For example, tabletXh "" and tablet null give ipad2x, which may itself be null.
         */
        public String getTabletUrl() {
            if((null == tabletXh || 0 == tabletXh.length()) && (null == tablet || 0 == tablet.length()))
                return ipad2x;

            String xh = (null == tabletXh || 0 == tabletXh.length())? null : tabletXh;
            String lessThanXh = (null == tablet || 0 == tablet.length())? null : tablet;

            // The earlier check guarantees that at least one of xh and lessThanXh is non-null, so
            // this line never returns null.
            return (null == xh)? lessThanXh : xh;
        }

        /**
         * Same lookup as getTabletUrl, using phoneXh and then phone, and still falling back to
         * ipad2x rather than an iphone field.
         */
        public String getPhoneUrl() {
            if((null == phoneXh || 0 == phoneXh.length()) && (null == phone || 0 == phone.length()))
                return ipad2x;

            String xh = (null == phoneXh || 0 == phoneXh.length())? null : phoneXh;
            String lessThanXh = (null == phone || 0 == phone.length())? null : phone;

            return (null == xh)? lessThanXh : xh;
        }
    }

    public class ShopByCategory {
        Categories categories;
        public Categories getCategories() { return categories; }
    }

    public class BackgroundImage {
        ImageUrls imageUrls;
        public ImageUrls getImageUrls() { return imageUrls; }
    }

    public class Background {
        /**
         * Each inner list is one candidate group of Image entries, and one group is picked per
         * call.
         */
        List<List<Image>> randomImageUrls;
        ImageUrls imageUrls;

        public ImageUrls getImageUrls() { return imageUrls; }

        /**
         * Returns null when randomImageUrls is null or empty. Otherwise it picks an index in [0,
         * size) and hands that group plus minSize to ImageHelper.getMinWidthImageUrlByDp. With
         * three groups, nextInt(3) yields 0, 1 or 2, so repeated calls can return different URLs.
         */
        public String getRandomImageUrl(int minSize) {
            if(randomImageUrls != null && randomImageUrls.size() > 0) {
                // A fresh, unseeded Random is made on each call, so the choice cannot be
                // reproduced between calls.
                Random rand = new Random();

                return ImageHelper.getMinWidthImageUrlByDp(minSize, randomImageUrls.get(rand.nextInt(randomImageUrls.size())));
            }

            return null;
        }
    }

    public class MainNavHeader {
        BackgroundImage backgroundImage;

        public BackgroundImage getBackgroundImage() { return backgroundImage; }
    }

    public class PageHeader {
        ImageUrls imageUrls;
        public ImageUrls getImageUrls() { return imageUrls; }
    }

    public class Loaders {
        String gifUrl;
        String [] pallette;

        public String getGifUrl() { return gifUrl; }

        public String [] getPallette() { return pallette; }
    }

    /**
     * One optional CategoryBase per shop category; a category absent from the data leaves its
     * field null.
     */
    public class Categories implements Serializable {
        CategoryBase women;
        CategoryBase men;
        CategoryBase girls;
        CategoryBase boys;
        CategoryBase maternity;
        CategoryBase home;
        CategoryBase toys;
        CategoryBase readyToShip;
        CategoryBase shoes;
        CategoryBase healthBeauty;
        /**
         * The JSON uses the hyphenated key womens-plus-sizes, which is not a valid Java name, so
         * it is mapped explicitly.
         */
        @SerializedName("womens-plus-sizes")
        CategoryBase womensPlusSizes;
        CategoryBase bts;
        CategoryBase holiday;
        CategoryBase other;

        public CategoryBase getWomen() { return women; }
        public CategoryBase getMen() { return men; }
        public CategoryBase getGirls() { return girls; }
        public CategoryBase getBoys() { return boys; }
        public CategoryBase getMaternity() { return maternity; }
        public CategoryBase getHome() { return home; }
        public CategoryBase getToys() { return toys; }
        public CategoryBase getReadyToShip() { return readyToShip; }
        public CategoryBase getShoes() { return shoes; }
        public CategoryBase getHealthBeauty() { return healthBeauty; }
        public CategoryBase getWomensPlusSizes() { return womensPlusSizes; }
        public CategoryBase getBts() { return bts; }
        public CategoryBase getHoliday() { return holiday; }
        public CategoryBase getOther() { return other; }
    }

    public class CategoryBase {
        ImageUrls imageUrls;

        public ImageUrls getImageUrls() { return imageUrls; }
    }

    public class EmptyCartModal {
        ImageUrls imageUrls;
        /**
         * mainText and textColor are kept as sent; no color parsing happens here.
         */
        String mainText;
        String textColor;

        public ImageUrls getImageUrls() { return imageUrls; }

        public String getMainText() { return mainText; }

        public String getTextColor() { return textColor; }
    }

    public class SignIn {
        ImageUrls imageUrls;

        public ImageUrls getImageUrls() { return imageUrls; }
    }

    public class inviteFriends {
        PageHeader pageHeader;

        public PageHeader getPageHeader() { return pageHeader; }
    }

    public class ErrorPage {
        String textSpan;
        String backgroundColor;
        ImageUrls imageUrls;

        public String getBackgroundColor() { return backgroundColor; }

        public ImageUrls getImageUrls() { return imageUrls; }

        public String getTextSpan() { return textSpan; }
    }

    public class OrderConfirmation {
        /**
         * Unlike the other sections, this one reaches images through Background, which offers
         * random image groups as well as a fixed ImageUrls.
         */
        Background background;

        public Background getBackground() { return background; }
    }
}
