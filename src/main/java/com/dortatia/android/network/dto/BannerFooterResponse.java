/*
 * Response whose footer and banner come from the nested response object; the nested Footer and
 * Banner types both read the "iphone-footer" key into a FooterInstance holding button text and a
 * protocol URL.
 */
package com.dortatia.android.network.dto;

import com.google.gson.annotations.SerializedName;

public class BannerFooterResponse extends BaseResponse{

    Response response;

    /**
     * Dereferences response directly, so both getters throw NullPointerException when it is null.
     */
    public Footer getFooter(){
        return response.getFooter();
    }

    public Banner getBanner() {
        return response.getBanner();
    }

    static public class Response {

        Footer footer;
        Banner banner;

        public Footer getFooter(){
            return footer;
        }

        public Banner getBanner() {
            return banner;
        }
    }

    static public class Footer{
        @SerializedName("iphone-footer")
        FooterInstance iphoneFooter;
        public FooterInstance getIphoneFooter(){
            return iphoneFooter;
        }
    }

    /**
     * Inside this class the name Banner refers to this nested type, not the dto-level Banner.
     */
    static public class Banner{
        @SerializedName("iphone-footer")
        FooterInstance iphoneFooter;
        public FooterInstance getIphoneFooter(){
            return iphoneFooter;
        }
    }

    static public class FooterInstance{
        String button_text;
        String protocol_url;


        public String getButtonText(){
            return button_text;
        }

        public String getProtocolUrl() {
            return protocol_url;
        }
    }

    static public class BannerInstance{

    }

}
