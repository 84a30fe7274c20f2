/*
 * Describes a full-width bar of buttons as read from JSON shaped like the sample above: a
 * background colour, per-state colours for the buttons and their text, a list of buttons each
 * pairing a URI with a label, and where and in which direction the buttons are laid out.
 */
package com.dortatia.android.network.dto;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 *
 *     {
 *       "backgroundColor": "#80FFFFFF",
 *       "buttonColor": {
 *         "default": "#FF000000",
 *         "pressed": "#80FF0000",
 *         "selected": "#FFFF0000"
 *       },
 *       "buttonTextColor": {
 *         "default": "#FF000000",
 *         "pressed": "#80FF0000",
 *         "selected": "#FFFF0000"
 *       },
 *       "buttonList": [
 *         {
 *           "buttonUri": "dortatia://whatever/yes",
 *           "buttonLabel": "Yes"
 *         },
 *         {
 *           "buttonUri": "dortatia://whatever/no",
 *           "buttonLabel": "No"
 *         }
 *       ],
 *       "buttonGravity": "top",
 *       "buttonOrientation": "horizontal"
 *     }
 *
 */
public class EdgetoedgeButtonBar {

    /**
     * Field initializers run in this constructor, so a key missing from the JSON keeps its default
     * value here.
     */
    public EdgetoedgeButtonBar()
    {
    }


    public String backgroundColor = "#80FFFFFF";

    public class ButtonColor
    {
        /**
         * "default" is a Java keyword, so the field takes another name and this annotation maps it
         * back to the JSON key.
         */
        @SerializedName("default")
        public String defaultColor;
        public String pressed;
        public String selected;
    }
    public ButtonColor buttonColor;

    public class ButtonTextColor
    {
        @SerializedName("default")
        public String defaultColor;
        public String pressed;
        public String selected;
    }
    public ButtonTextColor buttonTextColor;

    public class ButtonSpec {
        public ButtonSpec()
        {
        }
        /**
         * ButtonSpec is a non-static inner class, so building one in code needs an enclosing bar
         * instance, as in bar.new ButtonSpec(uri, label).
         */
        public ButtonSpec(String buttonUri, String buttonLabel)
        {
            this.buttonUri = buttonUri;
            this.buttonLabel = buttonLabel;
        }

        public String buttonUri;
        public String buttonLabel;
    }
    public List<ButtonSpec> buttonList;

    /**
     * The default is "bottom", while the sample JSON above sets "top".
     */
    public String buttonGravity = "bottom";   // "top"

    public String buttonOrientation = "horizontal";  // "vertical"
}
