package com.dortatia.android.network.dto;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.joda.time.DateTime;

/**
 * Adds the {@link android.os.Parcelable} interface to the event, which allows for event DTO
 * representations to be passed through an intent without their raw "JSON" representation.
 */
public class Event implements Serializable, Parcelable {

    /**
     * Formats as short weekday and unpadded month/day, e.g. "Tue 3/5", in the device's default
     * locale.
     */
    private static final SimpleDateFormat sdf_date = new SimpleDateFormat("E M/d"); // Day of Month
    // always display full hour
    private static final SimpleDateFormat sdf_time = new SimpleDateFormat("ha");   // Hour of Day

    public int id;
    public DateTime start;
    public DateTime end;
    public String name;
    public String description;
    public String metaDescription;
    public String image;

    @SerializedName("imageId")
    public String imageId;

    @SerializedName("imageTypeId")
    public String imageTypeId;

    public String pageLayout;
    public String categoryHomepageImage;
    public String categorySnipe;
    public String eventHighlights;
    public List<Integer> brands;
    public int isLovable;
    public int hasSoldouts;
    public int hasFilters;
    public int isLoved;
    public int customTile;
    public String protocolUrl;
    @SerializedName("treatment")
    public TreatmentEvent treatment_event;
    public Share share;
    public ShippingInformation shippingInformation;
    public AtbTakeover atbTakeover;

    /**
     * Not in the JSON example's fields; it still survives parcelling as one byte.
     */
    public boolean hasCurrentPreviewAlarm = false;
    public int productCount;


    public static final Creator<Event> CREATOR = new Creator<Event>() {
        /**
         * Create a new instance of the Parcelable class, instantiating it
         * from the given Parcel whose data had previously been written by
         * {@link Parcelable#writeToParcel Parcelable.writeToParcel()}.
         *
         * @param source The Parcel to read the object's data from.
         * @return Returns a new instance of the Parcelable class.
         */
        @Override
        public Event createFromParcel(Parcel source) {
            return new Event(source);
        }

        /**
         * Create a new array of the Parcelable class.
         *
         * @param size Size of the array.
         * @return Returns an array of the Parcelable class, with every entry
         *         initialized to null.
         */
        @Override
        public Event[] newArray(int size) {
            return new Event[size];
        }
    };

    public Event() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them, so any change to one must be
     * made in the other. imageId, imageTypeId, customTile, protocolUrl, treatment_event,
     * shippingInformation and atbTakeover are never parcelled and come back as null or 0.
     */
    protected Event(Parcel in) {
        id = in.readInt();
        start = (DateTime) in.readSerializable();
        end = (DateTime) in.readSerializable();
        name = in.readString();
        description = in.readString();
        metaDescription = in.readString();
        image = in.readString();
        pageLayout = in.readString();
        categoryHomepageImage = in.readString();
        categorySnipe = in.readString();
        eventHighlights = in.readString();

        // Brand ids travel as a primitive int array, so the list is rebuilt one element at a time
        // as a new ArrayList.
        int[] brandIds = in.createIntArray();
        brands = new ArrayList<Integer>();

        for(int id :brandIds) {
            brands.add(id);
        }

        isLovable = in.readInt();
        hasSoldouts = in.readInt();
        hasFilters = in.readInt();
        isLoved = in.readInt();

        // Share's class loader is needed to unmarshal the nested Parcelable; a null written on the
        // other side reads back as null.
        share = in.readParcelable(Share.class.getClassLoader());

        // Only a byte of exactly 1 reads as true.
        hasCurrentPreviewAlarm = in.readByte() == 1;
        productCount = in.readInt();
    }

    /**
     * Gets id
     *
     * @return value of id
     */
    public int getId() {
        return id;
    }

    /**
     * Gets start
     *
     * @return value of start
     */
    public DateTime getStart() {
        return start;
    }

    /**
     * Gets end
     *
     * @return value of end
     */
    public DateTime getEnd() {
        return end;
    }

    /**
     * Gets name
     *
     * @return value of name
     */
    public String getName() {
        return name;
    }

    /**
     * Gets description
     *
     * @return value of description
     */
    public String getDescription() {
        return description;
    }

    /**
     * Gets metaDescription
     *
     * @return value of metaDescription
     */
    public String getMetaDescription() {
        return metaDescription;
    }

    /**
     * Gets image
     *
     * @return value of image
     */
    public String getImage() {
        return image;
    }

    /**
     * Sets image
     *
     * @param image
     *         image to set
     */
    public void setImage(String image) {
        this.image = image;
    }

    public String getImageId() { return imageId; }
    public void setImageId(String imageId) { this.imageId = imageId; }

    public String getImageTypeId() { return imageTypeId; }
    public void setImageTypeId(String imageTypeId) { this.imageTypeId = imageTypeId; }

    /**
     * Gets pageLayout
     *
     * @return value of pageLayout
     */
    public String getPageLayout() {
        return pageLayout;
    }

    /**
     * Gets categoryHomepageImage
     *
     * @return value of categoryHomepageImage
     */
    public String getCategoryHomepageImage() {
        return categoryHomepageImage;
    }

    /**
     * Gets categorySnipe.  Post-processes the snipe image to replace ".png" with "_HD.png"
     *
     * @return value of categorySnipe
     */
    public String getCategorySnipe() {
        // Rewrites the stored field itself on the first call, e.g. "snipe.png" becomes
        // "snipe_HD.png". Later calls see "_HD" and return it unchanged, so repeated calls never
        // give "snipe_HD_HD.png". Null and empty values are returned as they are. Every ".png" in
        // the string is replaced.
        if (StringUtils.isEmpty(categorySnipe) || categorySnipe.contains("_HD")) {
            return categorySnipe;
        }
        else {
            categorySnipe = categorySnipe.replace(".png", "_HD.png");
            return categorySnipe;
        }
    }

    /**
     * Gets eventHighlights
     *
     * @return value of eventHighlights
     */
    public String getEventHighlights() {
        return eventHighlights;
    }

    /**
     * Gets brands
     *
     * @return value of brands
     */
    public List<Integer> getBrands() {
        return brands;
    }

    /**
     * Gets lovable
     *
     * @return value of lovable
     */
    public boolean getLovable() {
        // The server sends these flags as ints; only exactly 1 counts as true, so 2 or -1 read as
        // false.
        return isLovable == 1;
    }

    public boolean getHasSoldouts() {
        return hasSoldouts == 1;
    }

    public boolean isHasFilters() {
        return hasFilters == 1;
    }


    public boolean isLoved() {
        return isLoved == 1;
    }

    public boolean customTile() { return customTile == 1; }

    public Share getShare() {
        return share;
    }

    /**
     * Unboxes a list into an int array, e.g. [3, 7] gives {3, 7}. A null list or a null element
     * throws NullPointerException.
     */
    public static int[] convertIntegers(List<Integer> integers) {
        int[] ret = new int[integers.size()];
        for (int i = 0; i < ret.length; i++) {
            ret[i] = integers.get(i).intValue();
        }
        return ret;
    }

    /**
     * Describe the kinds of special objects contained in this Parcelable's
     * marshaled representation.
     *
     * @return a bitmask indicating the set of special object types marshaled
     *         by the Parcelable.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Flatten this object in to a Parcel.
     *
     * @param dest  The Parcel in which the object should be written.
     * @param flags Additional flags about how the object should be written.
     *              May be 0 or {@link #PARCELABLE_WRITE_RETURN_VALUE}.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order is the wire format that the Parcel constructor reads back; keep the two in
        // step.
        dest.writeInt(id);

        dest.writeSerializable(start);
        dest.writeSerializable(end);

        dest.writeString(name);
        dest.writeString(description);
        dest.writeString(metaDescription);
        dest.writeString(image);
        dest.writeString(pageLayout);
        dest.writeString(categoryHomepageImage);
        dest.writeString(categorySnipe);
        dest.writeString(eventHighlights);

        // A null brands list is written as an empty array, because convertIntegers throws on a null list.
        dest.writeIntArray(convertIntegers(brands != null ? brands : new ArrayList<Integer>()));

        dest.writeInt(isLovable);
        dest.writeInt(hasSoldouts);
        dest.writeInt(hasFilters);
        dest.writeInt(isLoved);

        dest.writeParcelable(share, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);

        // Writes a 0 or 1, evaluates to boolean true/false for if hasCurrentPreviewAlarm == (byte)1 below.
        dest.writeByte((byte) (hasCurrentPreviewAlarm ? 1 : 0));

        // Written last because the Parcel constructor reads it last.
        dest.writeInt(productCount);
    }

    /**
     * Two events count as equal when their ids match, whatever their other fields hold.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) { return true; }
        if (o == null || getClass() != o.getClass()) { return false; }

        Event event = (Event) o;

        if (id != event.id) { return false; }

        return true;
    }

    /**
     * Uses the id alone, as equals does, so equal events share a hash code.
     */
    @Override
    public int hashCode() {
        return id;
    }
}
