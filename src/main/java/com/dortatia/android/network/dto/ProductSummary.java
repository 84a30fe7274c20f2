/*
 * Lightweight product record used in lists such as search results and filled from JSON. Plain
 * prices are formatted for the user's locale when read, while the override prices are kept exactly
 * as the server sent them.
 */
package com.dortatia.android.network.dto;

import com.dortatia.android.util.LocaleHelper;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class ProductSummary {

    int id;
    String name;
    int eventId;
    float price;
    String priceOverride;   // String with a dollar sign.
    float originalPrice;
    String originalPriceOverride;   // String with a dollar sign.
    String snipe;
    String image;
    List<String> mediaGallery;
    String url;
    String sizechart;
    String type;
    String subtype;
    public ShippingInformation shippingInformation;

    public ProductSummary() {
        super();
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getEventId() {
        return eventId;
    }

    public String getPrice() {
        return LocaleHelper.INSTANCE.getPriceFormattedForUserLocale(price);
    }

    public String getPriceOverride() {
        return priceOverride;
    }

    public String getOriginalPrice() {
        return LocaleHelper.INSTANCE.getPriceFormattedForUserLocale(originalPrice);
    }

    public String getOriginalPriceOverride() {
        return originalPriceOverride;
    }

    /**
     * Rewrites the image name to its _HD variant and stores the result back in the field, so later
     * calls see _HD and return it unchanged. For example, star.png becomes star_HD.png. A null or
     * empty value is returned as is.
     */
    public String getSnipe() {
        if(!StringUtils.isEmpty(snipe) && !snipe.contains("_HD")) {
            snipe = snipe.replace(".png", "_HD.png");
        }
        return snipe;
    }

    public String getImage() {
        return image;
    }

    public List<String> getMediaGallery() {
        return mediaGallery;
    }

    public String getUrl() {
        return url;
    }

    public String getSizechart() {
        return sizechart;
    }

    public String getType() {
        return type;
    }

    public String getSubtype() {
        return subtype;
    }

    /**
     * A product counts as a voucher when its type equals services, compared without regard to
     * case.
     */
    public boolean isVoucher() {
        return type.equalsIgnoreCase("services");
    }

}
