/*
 * Chooses the device-specific variant from treatment image URLs or dimensions. Both methods use
 * the same precedence, based on DeviceHelper's phone and portrait flags.
 */
package com.dortatia.android.util;

import com.dortatia.android.network.dto.TreatmentBackground;
import com.dortatia.android.network.dto.TreatmentDimensions;

public class TreatmentPropertyHelper {

    public static String getImageUrl(TreatmentBackground.ImageUrls imageUrls) {

        DeviceHelper device = DeviceHelper.INSTANCE;
        boolean isPhone = device.isPhone();
        boolean isPortrait = device.isPortrait();

        String imageUrl;

        // Order of checks: a non-null generic tablet value wins on any non-phone. A phone always
        // gets its phone value, even when that value is null. Otherwise the choice goes by
        // orientation. For example, a landscape tablet with tablet == null gets tablet_landscape.
        if (!isPhone && imageUrls.tablet != null) {
            imageUrl = imageUrls.tablet;
        } else if (isPhone) {
            imageUrl = imageUrls.phone;
        } else if (!isPhone && isPortrait) {
            imageUrl = imageUrls.tablet_portrait;
        } else {
            imageUrl = imageUrls.tablet_landscape;
        }

        return imageUrl;
    }

    public static TreatmentDimensions.Dimension getCorrectDimension(TreatmentDimensions treatmentDimensions) {

        TreatmentDimensions.Dimension fitDimension;

        DeviceHelper device = DeviceHelper.INSTANCE;
        boolean isPhone = device.isPhone();
        boolean isPortrait = device.isPortrait();

        // Same precedence as getImageUrl. A null treatmentDimensions throws NullPointerException
        // at this first field access.
        if (!isPhone && treatmentDimensions.tablet != null) {
            fitDimension = treatmentDimensions.tablet;
        } else if (isPhone) {
            fitDimension = treatmentDimensions.phone;
        } else if (!isPhone && isPortrait) {
            fitDimension = treatmentDimensions.tablet_portrait;
        } else {
            fitDimension = treatmentDimensions.tablet_landscape;
        }

        return fitDimension;
    }
}
