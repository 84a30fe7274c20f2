/*
 * Holds one product's full detail record as public fields that Gson fills from JSON, plus getters
 * that turn raw values into display-ready ones. Integer flags become booleans, float prices become
 * locale-formatted strings through LocaleHelper, and the expiration time becomes a month, day and
 * year string. Sold-out status combines per-variation or product-level stock with the saleable
 * flag. The nested static classes model sub-objects of the payload. Related items and similar
 * products are not read from this object's own JSON; they are attached afterwards through the two
 * setters.
 */
package com.dortatia.android.network.dto;

import com.google.gson.annotations.SerializedName;
import com.dortatia.android.util.LocaleHelper;

import java.io.Serializable;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;

public class ProductDetails {

    /**
     * Shared pattern for getExpiration: full month name, two-digit day and four-digit year. It is
     * built with the default locale, so month names follow the device language.
     */
    private static final SimpleDateFormat sdf_date= new SimpleDateFormat("MMMM dd, yyyy");
    public int id;
    public int eventId;
    public String type;
    public String subtype;
    public int brandId;
    public String brandName;
    /**
     * Both loveable flags are integers, and their getters treat any positive value as true, so
     * zero and negative values read as false.
     */
    public int isLoveable;
    public int isLoved;
    /**
     * The JSON key matches the field name, so the annotation keeps the mapping fixed even if the
     * field is renamed.
     */
    @SerializedName("isSaleable")
    public int isSaleable;
    public float cost;
    public CountryOfOrigin countryOfOrigin;
    public ArrayList<CustomOption> customOptions;
    public Customization customization;
    public String name;
    public String description;
    public List<String> details;
    public String descFinalsale;
    public String descShipping;
    public String descShippingSurcharge;
    public String shippingTitleSpan;
    public String shippingTextSpan;
    public List<Variation> variations;
    public String originalPriceOverride;    // String formatted price with a dollar sign.
    public float originalPrice;
    public float price;
    public String priceOverride;    // String formatted price with a dollar sign.
    /**
     * When min and max differ, getPrice shows this range instead of the single price.
     */
    public PriceRange priceRange;
    public String image;
    public List<String> mediaGallery;
    public String banner;
    public String url;
    public Share share;
    public String shipmentType;
    public Inventory inventory;
    public Snipe snipe;
    public long pos;
    public DateTime updatedAt;
    public String sizechart;
    public List<Warning> warnings;
    public List<Related> relatedItems;
    public EasyPay easyPay;
    public String metaDescription;
    public SimilarProducts similarProducts;
    /**
     * The JSON uses the snake_case key banner_url for this camelCase field.
     */
    @SerializedName("banner_url")
    public String bannerUrl;
    public EventMessage eventMessage;
    public EventEnd eventEnd;
    public String priceUri;
    public int isReturnable;
    public Eligibility eligibility;
    public String termsConditionsUrl;
    public DateTime expiration;
    public String returnPolicyLink;
    public ShippingInformation shippingInformation;
    private NumberFormat formatter;


    public ProductDetails() {
        super();
    }

    public Snipe getSnipe() {
        return snipe;
    }

    public EventMessage getEventMessage() {
        return eventMessage;
    }

    /**
     * Any nonzero value counts here, unlike the positive-only checks of the other flags, so a
     * negative value reads as returnable.
     */
    public boolean isReturnable() {
        return isReturnable != 0;
    }

    public String getReturnUrl() {
        return returnPolicyLink;
    }

    /**
     * With a variations list, the product is sold out unless some variation has stock. Without
     * one, the product-level inventory decides. In every branch except the one that always returns
     * true, an unsaleable product also counts as sold out.
     */
    public boolean isSoldOut() {
        if (variations != null) {
            boolean is_sold_out = true;
            // One variation with positive available stock is enough to clear the flag. Variations
            // with a null inventory count as having no stock, and an empty list leaves the flag
            // true.
            for (Variation variation : variations) {
                if (variation.getInventory() != null && variation.getInventory().getAvailable() > 0) {
                    is_sold_out=false;
                    break;
                }
            }
            // Non-short-circuit OR with the saleable flag: available 3 on one variation with
            // isSaleable 0 still gives true.
            return is_sold_out | !isSaleable();
        }
        // A null product inventory is treated as zero stock, and this branch returns true whatever
        // the saleable flag holds.
        if (inventory == null || inventory.getAvailable() <= 0) {
            return true | !isSaleable();
        } else {
            // Stock is positive here, so the result is just whether the product is unsaleable.
            return false | !isSaleable();
        }
    }

    public int getId() {
        return id;
    }

    public int getEventId() {
        return eventId;
    }

    public String getType() {
        return type;
    }

    public String getSubtype() {
        return subtype;
    }

    public int getBrandId() {
        return brandId;
    }

    public String getBrandName() {
        return brandName;
    }

    public boolean isLoveable() {
        return (isLoveable > 0);
    }

    public boolean isLoved() {
        return (isLoved > 0);
    }

    /**
     * Positive means saleable; isSoldOut reads this to force a sold-out result.
     */
    public boolean isSaleable() {
        return (isSaleable > 0);
    }

    public float getCost() {
        return cost;
    }

    public CountryOfOrigin getCountryOfOrigin() {
        return countryOfOrigin;
    }

    public ArrayList<CustomOption> getCustomOptions() {
        return customOptions;
    }

    public Customization getCustomization() {
        return customization;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public List<String> getDetails() {
        return details;
    }

    public String getMetaDescription() {
        return metaDescription;
    }

    public String getDescFinalsale() {
        return descFinalsale;
    }

    public String getDescShipping() {
        return descShipping;
    }

    public String getDescShippingSurcharge() {
        return descShippingSurcharge;
    }

    public String getShippingTitleSpan() {
        return shippingTitleSpan;
    }

    public String getShippingTextSpan() {
        return shippingTextSpan;
    }

    public List<Variation> getVariations() {
        return variations;
    }

    /**
     * Formats the raw float with the user's locale, unlike originalPriceOverride, which is
     * returned exactly as sent.
     */
    public String getOriginalPrice() {
        return LocaleHelper.INSTANCE.getPriceFormattedForUserLocale(originalPrice);
    }

    public String getOriginalPriceOverride() {
        return originalPriceOverride;
    }

    /**
     * Raw numeric price, boxed to Float, for callers that compute with it rather than display it.
     */
    public Float getPriceValue() {
        return price;
    }

    /**
     * With min 10 and max 25, the result is the two formatted bounds joined by a spaced hyphen.
     * With equal bounds, only the price field is formatted.
     */
    public String getPrice() {
        if (hasPriceRange()) {
            return LocaleHelper.INSTANCE.getPriceFormattedForUserLocale(priceRange.getMin()) + " - " + LocaleHelper.INSTANCE.getPriceFormattedForUserLocale(priceRange.getMax());
        } else {
            return LocaleHelper.INSTANCE.getPriceFormattedForUserLocale(price);
        }
    }

    public String getPriceOverride() {
        return priceOverride;
    }

    /**
     * A range only counts when its ends differ, so bounds of 15 and 15 fall back to the single
     * price field.
     */
    private boolean hasPriceRange() {
        return priceRange.getMin() != priceRange.getMax();
    }

    public PriceRange getPriceRange() {
        return priceRange;
    }

    public String getImage() {
        return image;
    }

    public List<String> getMediaGallery() {
        return mediaGallery;
    }

    /**
     * Turns an empty string into null, so callers need only one check for a missing banner.
     */
    public String getBanner() {
        return (banner == null || banner.length() == 0) ? null : banner;
    }

    public String getUrl() {
        return url;
    }

    public Share getShare() {
        return share;
    }

    public String getShipmentType() {
        return shipmentType;
    }

    public Inventory getInventory() {
        return inventory;
    }

    public long getPos() {
        return pos;
    }

    public DateTime getUpdatedAt() {
        return updatedAt;
    }

    public String getSizechart() {
        return sizechart;
    }

    public List<Related> getRelatedItems() {
        return relatedItems;
    }

    /**
     * ProductResponse calls this after parsing, because the reply carries related items beside the
     * product rather than inside it.
     */
    public void setRelatedItems(List<Related> relatedItems) {
        this.relatedItems = relatedItems;
    }

    public void setSimilarProducts(SimilarProducts similarProducts) {
        this.similarProducts = similarProducts;
    }

    public String getBannerUrl() {
        return bannerUrl;
    }

    public EventEnd getEventEnd() {
        return eventEnd;
    }

    public String getPriceUri() {
        return priceUri;
    }

    public List<Warning> getWarnings() {
        return warnings;
    }

    /**
     * Returns an empty string when no expiration is set, so the result can be shown directly.
     */
    public String getExpiration(){
        if (expiration != null){
            return sdf_date.format(expiration.toDate());
        }
        return "";
    }

    public String getTermsConditionsUrl() {
        return termsConditionsUrl;
    }
    // Inner Classes

    public static class Eligibility {
        public String protocolUri;
        public Icon titleIcon;
        public String descriptionSpan;

    }

    /**
     * Its getters read the nested button's fields, not this object's own protocolUri and text.
     */
    public static class Customization {
        public String protocolUri;
        public String text;
        public Button button;

        public String getText() {
            return button.text;
        }

        public String getProtocolUri(){
            return button.protocolUri;
        }
        public static class Button {
            public String protocolUri;
            public String text;
        }
    }
    public static class EasyPay {
        public String textUri;
        public String textSpan;
    }

    /**
     * Stock counters. Of these, only available is used by isSoldOut.
     */
    public static class Inventory implements Serializable {

        int available;
        int reserved;
        int sold;

        public int getAvailable() {
            return available;
        }

        public int getReserved() {
            return reserved;
        }

        public int getSold() {
            return sold;
        }
    }

    /**
     * One purchasable variant, such as a size, with its own price, stock and display spans. The
     * snake_case field names match the JSON keys directly.
     */
    public static class Variation implements Serializable {
        int id;
        String size;
        float price;
        Inventory inventory;
        Snipe snipe;
        EventMessage urgency_message;
        String customizeUri;
        String title_span;
        String price_span;
        String notification_span;
        String image_url;

        /**
         * The no-argument constructor lets Gson build instances. The size-only constructor makes a
         * variant locally with every other field left at its default.
         */
        public Variation() {}

        public Variation(String size) {
            this.size = size;
        }

        public int getId() {
            return id;
        }

        public String getSize() {
            return size;
        }

        public float getPrice() {
            return price;
        }

        public Inventory getInventory() {
            return inventory;
        }

        public Snipe getSnipe() {
            return snipe;
        }

        /**
         * Exposes the urgency_message field under a general name.
         */
        public EventMessage getEventMessage() {
            return urgency_message;
        }

        public String getCustomizeUri() {
            return customizeUri;
        }

        public String getTitleSpan() {
            return title_span;
        }

        public String getPriceSpan() { return price_span; }

        public String getNotificationSpan() { return notification_span; }

        public String getImageUrl() {return image_url; }
    }

    public static class CountryOfOrigin {
        int id;
        String value;

        public int getId() {
            return id;
        }

        public String getValue() {
            return value;
        }
    }

    public static class CustomOption implements Serializable {
        String optionId;
        String title;
        int maxCharacters;
        int isRequired;
        float price;
        String priceType;

        public String getTitle () { return title; }

        public int getMaxCharacters () { return maxCharacters; }

        /**
         * Only exactly 1 marks the option as required; any other value, including 2, reads as
         * optional.
         */
        public boolean isRequired() { return isRequired == 1; }

        public String getOptionId() { return optionId; }

        public float getPrice () { return price; }

        public String getPriceType () { return priceType; }

    }

    public static class PriceRange {
        float min;
        float max;

        public float getMin() {
            return min;
        }

        public float getMax() {
            return max;
        }
    }

    public static class EventMessage {
        String text;

        public String getText() {
            return text;
        }
    }

    public static class Warning {
        String mobileText;
        String mobileUri;

        public String getMobileText() {
            return mobileText;
        }

        public String getMobileUri() {
            return mobileUri;
        }
    }
    /**
     * The end time is read from the JSON key sec.
     */
    public static class EventEnd implements Serializable  {
        @SerializedName("sec")
        DateTime endDateTime;

        public DateTime getEndDateTime() {return endDateTime;}
    }

    /**
     * Static, so callers can test any size label. The match ignores case, so ONE-SIZE and One-Size
     * both count.
     */
    public static final boolean isOneSizeVariant(String variant) {
        return variant.equalsIgnoreCase("one-size");
    }

    /**
     * Only a product with exactly one variation can qualify. A null list, no variations, or two or
     * more variations give false, even if one of them is one-size.
     */
    public boolean isOneSizeFitsAll() {
        if (getVariations() != null && getVariations().size() == 1) {
            return isOneSizeVariant(getVariations().get(0).getSize());
        }
        return false;
    }
}
