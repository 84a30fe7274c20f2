/*
 * Supports personalization steps: picks an icon for each kind of step, wraps strings in span
 * markup for display, checks text input against its limits and counts image slots still waiting
 * for a picture. The two nested config classes only carry values.
 */
package com.dortatia.android.util;

import com.dortatia.android.R;
import com.dortatia.android.sections.model.frame.ProductPersonalizationV1Model;

public class ProductPersonalizationHelper {

    public interface StepValid {
        boolean isValid();
    }

    public static class PersonalizedPreviewConfig {
        public String name;
        public String value;
        public String id;
        public String type;


        /**
         * Nulls are turned into empty strings at construction, so readers of a freshly built
         * config need no null checks.
         */
        public PersonalizedPreviewConfig(String name, String value, String id, String type) {
            this.name = name == null ? "" : name;
            this.value = value == null ? "" : value;
            this.id = id == null ? "" : id;
            this.type = type == null ? "" : type;
        }

    }

    public static class PersonalizedThumbnailConfig {
        public String conversionId;
        public String config;

        public PersonalizedThumbnailConfig(String conversionId, String config) {
            this.conversionId = conversionId;
            this.config = config;
        }
    }

    /**
     * Checks run in a fixed order, so a step with both imagePicker and text gets the image icon; a
     * step with none of the three gets the basket icon.
     */
    public static int getIconResourceForStep(ProductPersonalizationV1Model.PersonalizationStep step) {
        int resId;
        if (step.imagePicker != null) {
            resId = R.drawable.image_upload;
        } else if (step.text != null) {
            resId = R.drawable.text_edit;
        } else if (step.dropdown != null) {
            resId = R.drawable.selection;
        } else {
            resId = R.drawable.personalization_basket;
        }

        return resId;
    }

    public static String getSpannedProgressStep(String step) {
        return "<span class='zu_header_md zu_italic zu_purple_1'>" + step + "</span>";
    }

    public static String getSpannedProductName(String productName) {
        return "<span class='zu_description_sm zu_gray_1'>" + productName + "</span>";
    }

    /**
     * Validates userInput when it is set, otherwise defaultValue, so an untouched field is judged
     * by its default.
     */
    public static boolean textFieldValid(ProductPersonalizationV1Model.PersonalizationStep.TextField textField) {
        String text = textField.userInput != null ? textField.userInput : textField.defaultValue;
        return isTextValid(text, textField.maxLength, textField.minLength, textField.allowedCharacters, textField.preventSurroundingWhitespace());
    }

    /**
     * Fails on null text or a length outside minLength..maxLength inclusive. Then, if asked, it
     * fails on leading or trailing whitespace, then on any character missing from allowedChars.
     * E.g. min 1, max 5, allowed "ABC": "AB" passes, "ABD" fails on D, "" fails on length.
     */
    private static boolean isTextValid(String text, int maxLength, int minLength, String allowedChars, boolean preventSurroundingWhitespace) {
        boolean valid = !(text == null || text.length() > maxLength || text.length() < minLength);

        if (valid && preventSurroundingWhitespace) {
            valid = text.length() == text.trim().length();
        }

        if (valid) {
            for (char c : text.toCharArray()) {
                if (!allowedChars.contains(String.valueOf(c))) {
                    valid = false;
                    break;
                }
            }
        }

        return valid;
    }

    /**
     * Counts non-null image slots whose userSelectedThumbnailImages is still null; a null list
     * gives 0 and null slots are skipped, e.g. [picked, unpicked, null] gives 1.
     */
    public static int getRemainingUploads(ProductPersonalizationV1Model.PersonalizationStep.ImagePicker imagePicker) {
        int remainingUploads = 0;

        if (imagePicker.images != null) {
             for (int i=0; i < imagePicker.images.size(); i++) {
                 if (imagePicker.images.get(i) != null && imagePicker.images.get(i).userSelectedThumbnailImages == null) {
                     remainingUploads++;
                 }
             }
        }

        return remainingUploads;
    }
}
