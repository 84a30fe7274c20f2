/*
 * Models a cart read from JSON (totals, shipping, billing and per-item data) and derives item
 * lists from it. Items arrive either as server-supplied groups or as three flat lists (unsaleable,
 * quickship, standard). getItemGroups falls back to one group per flat item, and getAllCartItems
 * flattens the groups and caches the result. The saleable, unsaleable and quickship filters build
 * fresh lists from that cache. Flags sent as integers are exposed as booleans, and nested classes
 * describe shipping methods, payment profiles, promos and display text.
 */
package com.dortatia.android.network.dto;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.joda.time.DateTime;

public class Cart implements Serializable {
    String cartId;
    /**
     * Flat item lists, used only when orderItemGroups is absent or empty; see getItemGroups.
     */
    Items items;
    String currency;
    float subtotal;
    float tax;
    float duty;
    Shipping shipping;
    float grandTotal;
    float subtotalToday;
    float grandTotalToday;
    /**
     * Integer flags like this one and canUseCouponCodes count as true only when exactly 1, so
     * values such as 2 or -1 read as false.
     */
    int canUsePaypal;
    int canUseCouponCodes;
    Billing billing;
    /**
     * These count and quantity fields are kept as the payload sent them and are never recomputed
     * from the item lists.
     */
    int itemsCountStandard;
    int itemsCountUnsaleable;
    int itemsCountQuickship;
    int itemsQtyUnsaleable;
    int itemsQtyQuickship;
    int itemsQtyStandard;
    List<String> messages;
    /**
     * Each map's values are numeric strings that getDiscountsTotal parses and adds; the keys are
     * ignored.
     */
    List<Map<String, String>> discounts;
    List<String> cartWarnings;
    String orderExternalId;
    private List<ItemGroup> orderItemGroups;
    BillMeLater billmelater;
    /**
     * Cache filled by getAllCartItems. Because it is transient, Java serialization does not
     * restore it and it comes back null, which is why getAllCartItems checks for null before use.
     */
    private transient List<Item> allCartItems = new ArrayList<>();
    public List<String> disallowedPaymentTypes;
    public ShippingInformation shippingInformation;
    public RedeemCode redeemCode;
    public List<TaxInfoItem> taxInfo;
    String taxUri;
    String termsUri;
    String termsTextSpan;

    /**
     * Returns the server's groups when present. Otherwise it builds one single-item group with no
     * header for each item, in items.getAllItems() order, and stores the result in orderItemGroups
     * so later calls return that same list. Example: one unsaleable and two standard items give
     * three groups, with the unsaleable one first. With items null the result is an empty list,
     * which fails the size check again and is rebuilt on every call.
     */
    public List<ItemGroup> getItemGroups() {
        if(orderItemGroups == null
                || orderItemGroups.size() == 0) {
            List<ItemGroup> ordersByShippingDate = new ArrayList<ItemGroup>();
            if(items != null) {
                for (Item item : items.getAllItems()) {
                    ItemGroup orders = new ItemGroup();
                    // A mutable ArrayList rather than the fixed-size Arrays.asList view, so
                    // callers can add to or remove from a group.
                    orders.orderItems = new ArrayList<>(Arrays.asList(item));
                    ordersByShippingDate.add(orders);
                }
            }
            orderItemGroups = ordersByShippingDate;
        }
        return orderItemGroups;
    }

    /**
     * Flattens every group's orderItems into allCartItems in group order and returns that same
     * mutable list. The cache is filled only while it is empty, so once it holds items, later
     * changes to the groups are not reflected. An empty cart is recomputed on each call.
     */
    public List<Item> getAllCartItems() {
        if(allCartItems == null)
            allCartItems = new ArrayList<>();
        if(allCartItems.size() == 0) {
            List<ItemGroup> allItemGroups = getItemGroups();
            for (ItemGroup groupsOfOrders : allItemGroups) {
                for (Item items : groupsOfOrders.orderItems)
                    allCartItems.add(items);
            }
        }
        return allCartItems;
    }

    /**
     * Builds a new list on each call from getAllCartItems. Together with getUnsaleableItems it
     * splits the items into two disjoint sets by the isSaleable flag.
     */
    public List<Item> getSaleableItems() {
        List<Item> saleableItemsList = new ArrayList<>();
        List<Item> allCartItems = getAllCartItems();
        for (Item item : allCartItems) {
            if (item.isSaleable())
                saleableItemsList.add(item);
        }
        return saleableItemsList;
    }

    public List<Item> getUnsaleableItems() {
        List<Item> unsaleableItemsList = new ArrayList<>();
        List<Item> allCartItems = getAllCartItems();
        for (Item item : allCartItems) {
            if (!item.isSaleable())
                unsaleableItemsList.add(item);
        }
        return unsaleableItemsList;
    }

    /**
     * Filters on the item's isQuickship flag only, not on shipType, so a quickship item also
     * appears in either the saleable or the unsaleable list.
     */
    public List<Item> getQuickshipItems() {
        List<Item> quickshipItemsList = new ArrayList<>();
        List<Item> allCartItems = getAllCartItems();
        for (Item item : allCartItems) {
            if (item.isQuickship())
                quickshipItemsList.add(item);
        }
        return quickshipItemsList;
    }

    public String getOrderExternalId() {
        return orderExternalId;
    }

    public List<String> getCartWarnings() {
        return cartWarnings;
    }

    public List<String> getMessages() {
        return messages;
    }

    public String getCurrency() {
        return currency;
    }

    public float getSubtotal() {
        return subtotal;
    }

    public float getTax() {
        return tax;
    }

    public float getDuty() {
        return duty;
    }

    public Shipping getShipping() {
        return shipping;
    }

    public float getGrandTotal() {
        return grandTotal;
    }

    public float getTodaysSubtotal() {
        return subtotalToday;
    }

    public float getTodaysGrandTotal() {
        return grandTotalToday;
    }

    public boolean canUsePaypal() {
        return canUsePaypal == 1;
    }

    public boolean canUseCouponCodes() {
        return canUseCouponCodes == 1;
    }

    public Billing getBilling() {
        return billing;
    }

    public int getItemsCountQuickship() {
        return itemsCountQuickship;
    }

    public int getItemsCountStandard() {
        return itemsCountStandard;
    }

    public int getItemsCountUnsaleable() {
        return itemsCountUnsaleable;
    }

    public int getItemsQtyQuickship() {
        return itemsQtyQuickship;
    }

    public int getItemsQtyStandard() {
        return itemsQtyStandard;
    }

    public int getItemsQtyUnsaleable() {
        return itemsQtyUnsaleable;
    }

    /**
     * Sums the three quantity counters from the payload without consulting the item lists. For
     * example, standard 2, quickship 1 and unsaleable 0 give 3.
     */
    public int getItemsQty() {
        return itemsQtyStandard + itemsQtyQuickship + itemsQtyUnsaleable;
    }

    public List<Map<String, String>> getDiscounts() { return discounts; }

    /**
     * Sums the values of every entry in every discount map; 0 when there are no discounts.
     */
    public float getDiscountsTotal() {
        // Each value is parsed with Float.valueOf, so [{a: "5.00"}, {b: "2.50", c: "1"}] gives
        // 8.5. A non-numeric value throws NumberFormatException and a null value throws
        // NullPointerException, so one bad entry fails the whole total.
        float discountsTotal = 0;
        if(discounts != null
                && discounts.isEmpty() == false)
            for (Map<String, String> referenceMap : discounts) {
                for (Map.Entry discount : referenceMap.entrySet()) {
                    discountsTotal += Float.valueOf((String)discount.getValue());
                }
            }
        return discountsTotal;
    }

    public BillMeLater getBillMeLater() { return billmelater; }

    public String getTermsTextSpan() {
        return termsTextSpan;
    }

    public String getTermsUri() { return termsUri; }

    public String getTaxUri() {
        return taxUri;
    }

    public static class Items implements Serializable {
        List<Item> standard;
        List<Item> quickship;
        List<Item> unsaleable;

        public List<Item> getStandard() {
            return standard;
        }

        private List<Item> getQuickship() {
            return quickship;
        }

        private List<Item> getUnsaleable() {
            return unsaleable;
        }

        /**
         * Concatenates unsaleable, then quickship, then standard; this order fixes the group order
         * in getItemGroups. All three lists must be non-null, since size() and addAll dereference
         * them.
         */
        public List<Item> getAllItems() {
            List<Item> allItems = new ArrayList<>(standard
                    .size() + quickship.size());
            allItems.addAll(getUnsaleable());
            allItems.addAll(getQuickship());
            allItems.addAll(getStandard());
            return allItems;
        }
    }

    public static class Item implements Serializable {
        long id;
        int productId;
        int brandId;
        int eventId;
        String brandName;
        String name;
        String image;
        List<String> mediaGallery;
        String size;
        int quantity;
        float price;
        float subtotal;
        int isSaleable;
        int isQuickship;
        /**
         * Compared against QUICK_SHIP_TYPE (1) and REGULAR_SHIP_TYPE (0), and changed by
         * setShipType independently of the isQuickship flag.
         */
        int shipType;
        String event_message;
        List<String> messages;
        List<String> errors;
        public String styleId;
        /**
         * Transient, so Java serialization skips it and Gson's default rules do not read it from
         * the payload.
         */
        public transient int position;
        ShippingInformation shippingInformation;
        public String priceSpan;
        public String specialOfferLeftSpan;
        public String specialOfferRightSpan;
        public String specialOfferProtocolUri;
        public String protocolUri;

        public static final int QUICK_SHIP_TYPE = 1;
        public static final int REGULAR_SHIP_TYPE = 0;

        int hasPersonalization;
        List<Personalization> personalization;
        int cribBumperRestriction;

        EZPay easyPay;

        int numberOfInstallments;

        public int isPersonalizedProductV2;

        public List<String> getErrors() {
            return errors;
        }

        public List<String> getMessages() {
            return messages;
        }

        public long getId() {
            return id;
        }

        public int getProductId() {
            return productId;
        }

        public int getBrandId() {
            return brandId;
        }

        public int getEventId() {
            return eventId;
        }

        public String getBrandName() {
            return brandName;
        }

        public String getName() {
            return name;
        }

        public String getImage() {
            return image;
        }

        public List<String> getMediaGallery() {
            return mediaGallery;
        }

        public String getSize() {
            return size;
        }

        public int getHasPersonalization() {
            return hasPersonalization;
        }

        public List<Personalization> getPersonalization() {
            return personalization;
        }

        public int getCribBumperRestriction() {
            return cribBumperRestriction;
        }

        public int getQuantity() {
            return quantity;
        }

        public float getPrice() {
            return price;
        }

        public float getSubtotal() {
            return subtotal;
        }

        public int getShipType() {
            return shipType;
        }

        public boolean isSaleable() {
            return isSaleable == 1;
        }

        public boolean isQuickship() {
            return isQuickship == 1;
        }

        public void setQuantity(int q) {
            quantity = q;
        }

        public void setShipType(int t) {
            shipType = t;
        }

        public void setId(long i) {
            id = i;
        }

        public EZPay getEZPay() { return easyPay; }

        public int getNumberOfInstallments() {
            return numberOfInstallments;
        }

        public ShippingInformation getShippingInformation(){
            return shippingInformation;
        }

        public String getEventMessage() {
            return event_message;
        }

        /**
         * Two items are equal when their ids match, whatever their quantity, size or other fields;
         * List.contains, indexOf and remove rely on this.
         */
        @Override
        public boolean equals(Object otherItem) {
            return (otherItem instanceof Item) &&
                    ((Item)otherItem).id == this.id;
        }

        public static class EZPay {
            String textSpan;
            String textUri;
            String singlePaymentButtonText;
            String installmentsButtonText;

            public String getTextSpan() { return textSpan; }

            public String getTextUri() { return textUri; }

            public String getSinglePaymentButtonText() { return singlePaymentButtonText; }

            public String getInstallmentsButtonText() { return installmentsButtonText; }
        }

        public static class ShippingInformation {
            String text;
            String textSpan;
            String textColor;
            Image image;

            public String getText() {
                return text;
            }

            public String getTextSpan(){
                return textSpan;
            }

            public String getTextColor() {
                return textColor;
            }

            public Image getImage() {
                return image;
            }
        }

        public static class Image {
            Theme.ImageUrls imageUrls;

            public Theme.ImageUrls getImageUrls() {
                return imageUrls;
            }
        }

    }

    /**
     * Either deserialized from orderItemGroups or built by getItemGroups. In the built case header
     * stays null and orderItems holds exactly one item.
     */
    public static class ItemGroup implements Serializable {
        public List<Item> orderItems;
        public Header header;
    }

    public static class Header implements Serializable {
        public String leftTextSpan;
        public String rightTextSpan;
        public String backgroundColor;
        public String protocolUri;
    }

    public static class Shipping implements Serializable{
        List<CartAddress> address;
        String selected;
        float amount;
        List<Method> methods;
        String titleSpan;
        Options options;

        public List<CartAddress> getAddress() {
            return address;
        }

        public String getSelected() {
            return selected;
        }

        public float getAmount() {
            return amount;
        }

        public List<Method> getMethods() {
            return methods;
        }

        public String getTitleSpan() {
            return titleSpan;
        }

        public Options getOptions() {
            return options;
        }
    }

    public static class Options implements Serializable {
        public String titleSpan;
        public List<Group> groups;
    }

    public static class Group implements Serializable {
        public String titleSpan;
        public List<Method> methods;
    }

    public static class Method implements Serializable {
        String value;
        String label;
        String description;
        DateTime deliveredBy;
        float price;
        float tax;
        int arrivesByChristmas;
        String textSpan;
        int selected;

        public String getValue() {
            return value;
        }

        public String getLabel() {
            return label;
        }

        public String getDescription() {
            return description;
        }

        public DateTime getDeliveredBy() {
            return deliveredBy;
        }

        public float getPrice() {
            return price;
        }

        public float getTax() {
            return tax;
        }

        /**
         * Any nonzero value counts as true here and in isSelected, unlike the equals-1 checks used
         * elsewhere in this file.
         */
        public boolean getArrivesByChristmas() {
            return arrivesByChristmas != 0;
        }

        public String getTextSpan() {
            return textSpan;
        }

        public boolean isSelected() {
            return selected != 0;
        }

        /**
         * Stores the boolean back as 1 or 0, so isSelected reads it back consistently.
         */
        public void setSelected(boolean _selected) {
            selected = _selected ? 1 : 0;
        }
    }

    public static class Billing implements Serializable {
        List<CartAddress> address;
        List<Profile> profile;

        public List<CartAddress> getAddress() {
            return address;
        }

        public List<Profile> getProfile() {
            return profile;
        }
    }

    public static class Profile implements Serializable {
        String id;
        String nickname;
        String processorId;
        DateTime createdAt;
        String ccType;
        String ccLast4;
        String ccExpMonth;
        String ccExpYear;
        int canDelete;
        int associated;
        public String buyWithImageUrl;
        ArrayList<Promo> promos;
        int requestShippingAddress;

        public boolean shouldRequestShippingAddress() {
            return requestShippingAddress == 1;
        }

        public ArrayList<Promo> getPromos() {
            return promos;
        }

        public String getId() {
            return id;
        }

        public String getNickname() {
            return nickname;
        }

        public String getProcessorId() {
            return processorId;
        }

        public boolean canDelete() {
            return canDelete == 1;
        }

        public String getCcType() {
            return ccType;
        }

        public String getCcLast4() {
            return ccLast4;
        }

        public String getCcExpMonth() {
            return ccExpMonth;
        }

        public String getCcExpYear() {
            return ccExpYear;
        }

        public DateTime getCreatedAt() {
            return createdAt;
        }

        public boolean isAssociated() {
            return associated != 0;
        }

        public static class Promo implements Serializable {
            /**
             * Because default is a Java keyword, Gson's SerializedName maps that JSON key to
             * isDefault.
             */
            @SerializedName("default")
            int isDefault;
            String id;
            int active;
            String description;
            int checked;

            public String getId() {
                return id;
            }

            public String getDescription() {
                return description;
            }

            /**
             * Returns the raw integer, unlike the boolean getters beside it.
             */
            public int getActive() {
                return active;
            }

            public boolean isChecked() {
                return checked == 1;
            }

            public boolean isDefault() {
                return isDefault == 1;
            }
        }

        public String tokenizationKey;

        public String cardArtUrl;

        public Confirmation confirmation;

        public String affiliate;

        public static class Confirmation implements Serializable {
            public String subjectSpan;

            public String bodySpan;
        }
    }

    public static class BillMeLater implements Serializable {
        int canUse;
        String termsUrl;
        int showPromoInCart;

        public boolean isCanUse() { return canUse == 1; }

        public boolean isShowPromoInCart() { return showPromoInCart == 1; }

        public String getTermsUrl() {
            return termsUrl;
        }
    }

    public static class Personalization implements Serializable {
        String code;
        String title;
        String value;

        public String getCode() {
            return code;
        }

        public String getTitle() {
            return title;
        }

        public String getValue() {
            return value;
        }
    }

    public static class RedeemCode {
        public String backgroundColor;
        public RedeemCard redeemCard;
        public String textSpan;
        public String imageUrl;
    }

    public static class TaxInfoItem {
        public String label;
        public float amount;
    }
}
