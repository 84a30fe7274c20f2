/*
 * Holds height and width pairs per device class: phone, tablet, tablet portrait and tablet
 * landscape. The ints stay 0 when a Dimension exists without them.
 */
package com.dortatia.android.network.dto;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class TreatmentDimensions implements Serializable {
    public Dimension phone;
    public Dimension tablet;
    @SerializedName("tablet_portrait")
    public Dimension tablet_portrait;
    @SerializedName("tablet_landscape")
    public Dimension tablet_landscape;

    public class Dimension implements Serializable {
        public int height;
        public int width;
    }
}
