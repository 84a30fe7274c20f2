/*
 * Reply offering return options. getOptions delegates to the inner response, which flattens the
 * two named options into an array.
 */
package com.dortatia.android.network.dto;

public class ReturnInitializeResponse extends BaseResponse {
    Response response;

    public Option[] getOptions() {
        return response.getOptions();
    }

    public static class Response {
        Options options;

        /**
         * The order is fixed: print first, then nope, and either slot can be null. Without options
         * the result is an empty array.
         */
        public Option[] getOptions() {
            if (options != null) {
                return new Option[]{ options.print, options.nope};
            } else {
                return new Option[]{};
            }
        }
    }

    public static class Options {
        Option print;
        Option nope;
    }

    public static class Option {
        public int returnOption;
        /**
         * Stays true when the payload omits this field.
         */
        public boolean enabled = true; // default to true
        public boolean defaultOn = false;
        public String title;
        public String desc;
        public String note;
        public float storeCredit;
        public float shipping;
        public float returnTotal;
    }
}
