/*
 * Holds a titled list of similar-product items as parsed from the response.
 */
package com.dortatia.android.network.dto;

import java.util.List;

public class SimilarProducts {
    public static class SimilarProduct {
        public int id;
        public String imageUrl;
        public String protocolUri;
        public String source;
        /**
         * Transient, so serializers skip it; it stays -1 until code sets a position.
         */
        public transient int tilePosition = -1;
        public transient int containerPosition = -1;
    }

    public List<SimilarProduct> items;
    public String titleSpan;
}
