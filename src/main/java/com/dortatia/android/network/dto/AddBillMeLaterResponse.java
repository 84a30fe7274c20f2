/*
 * Gson model for the bill-me-later response: the body holds a response object, which holds a
 * billmelater object with three URLs and a paycaptureForm, whose fields object carries sixteen
 * string values. Callers reach the nested data through getBillMeLater on the outer class and then
 * walk down the getters. Only the classes from BillMeLater downward implement Serializable, so
 * that subtree can be serialized on its own apart from the outer wrappers.
 */
package com.dortatia.android.network.dto;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AddBillMeLaterResponse extends BaseResponse{

    Response response;

    /**
     * Delegates with no null check, so it should only be called once the parsed body is known to
     * contain a response object.
     */
    public Response.BillMeLater getBillMeLater() {
        return response.getBillMeLater();
    }

    /**
     * Static nested, so Gson can instantiate it without an enclosing AddBillMeLaterResponse
     * instance.
     */
    public static class Response {

        /**
         * Maps the all-lowercase JSON key onto the camel-case field.
         */
        @SerializedName("billmelater")
        BillMeLater billMeLater;

        public BillMeLater getBillMeLater() {
            return billMeLater;
        }

        public void setBillMeLater(BillMeLater billMeLater) {
            this.billMeLater = billMeLater;
        }

        /**
         * Implements Serializable, and every field below it is a String or another Serializable
         * nested class, so the whole object graph under it can be serialized.
         */
        public static class BillMeLater implements Serializable {

            /**
             * Unannotated, so the JSON key must be exactly "paycaptureForm" under Gson's default
             * naming; the same holds for fields, url and method below.
             */
            PaycaptureForm paycaptureForm;
            /**
             * These three annotations repeat the field names, so they keep the JSON keys fixed
             * even if the fields are renamed.
             */
            @SerializedName("successUrl")
            String successUrl;
            @SerializedName("updateUrl")
            String updateUrl;
            @SerializedName("cancelUrl")
            String cancelUrl;

            public PaycaptureForm getPaycaptureForm() {
                return paycaptureForm;
            }

            public void setPaycaptureForm(PaycaptureForm paycaptureForm) {
                this.paycaptureForm = paycaptureForm;
            }

            public String getSuccessUrl() {
                return successUrl;
            }

            public void setSuccessUrl(String successUrl) {
                this.successUrl = successUrl;
            }

            public String getUpdateUrl() {
                return updateUrl;
            }

            public void setUpdateUrl(String updateUrl) {
                this.updateUrl = updateUrl;
            }

            public String getCancelUrl() {
                return cancelUrl;
            }

            public void setCancelUrl(String cancelUrl) {
                this.cancelUrl = cancelUrl;
            }

            /**
             * Groups the form's fields object with its url and method strings; all three are
             * stored as received with no checks.
             */
            public static class PaycaptureForm implements Serializable{
                Fields fields;
                String url;
                String method;

                public Fields getFields() {
                    return fields;
                }

                public void setFields(Fields fields) {
                    this.fields = fields;
                }

                public String getUrl() {
                    return url;
                }

                public void setUrl(String url) {
                    this.url = url;
                }

                public String getMethod() {
                    return method;
                }

                public void setMethod(String method) {
                    this.method = method;
                }

                /**
                 * Every value is a String, amt included, so nothing is parsed or converted here; a
                 * missing key simply leaves the field null.
                 */
                public static class Fields implements Serializable{

                    /**
                     * Each annotation pins the JSON key to the exact field spelling, including the
                     * lowercase first letters, so renaming a field does not change what is read.
                     */
                    @SerializedName("aMid")
                    String aMid;
                    @SerializedName("amt")
                    String amt;
                    @SerializedName("bName")
                    String bName;
                    @SerializedName("bAddr1")
                    String bAddr1;
                    @SerializedName("bAddr2")
                    String bAddr2;
                    @SerializedName("bCity")
                    String bCity;
                    @SerializedName("bState")
                    String bState;
                    @SerializedName("bZip")
                    String bZip;
                    @SerializedName("phone")
                    String phone;
                    @SerializedName("email")
                    String email;
                    @SerializedName("mRefId")
                    String mRefId;
                    @SerializedName("channel")
                    String channel;
                    @SerializedName("iUrl")
                    String iUrl;
                    @SerializedName("updUrl")
                    String updUrl;
                    @SerializedName("mpUrl")
                    String mpUrl;
                    @SerializedName("logoUrl")
                    String logoUrl;

                    /**
                     * Getter names keep the field's lowercase first letter after "get", as in
                     * getaMid and getbName, rather than capitalising it.
                     */
                    public String getaMid() {
                        return aMid;
                    }

                    public void setaMid(String aMid) {
                        this.aMid = aMid;
                    }

                    public String getAmt() {
                        return amt;
                    }

                    public void setAmt(String amt) {
                        this.amt = amt;
                    }

                    public String getbName() {
                        return bName;
                    }

                    public void setbName(String bName) {
                        this.bName = bName;
                    }

                    public String getbAddr1() {
                        return bAddr1;
                    }

                    public void setbAddr1(String bAddr1) {
                        this.bAddr1 = bAddr1;
                    }

                    public String getbAddr2() {
                        return bAddr2;
                    }

                    public void setbAddr2(String bAddr2) {
                        this.bAddr2 = bAddr2;
                    }

                    public String getbCity() {
                        return bCity;
                    }

                    public void setbCity(String bCity) {
                        this.bCity = bCity;
                    }

                    public String getbState() {
                        return bState;
                    }

                    public void setbState(String bState) {
                        this.bState = bState;
                    }

                    public String getbZip() {
                        return bZip;
                    }

                    public void setbZip(String bZip) {
                        this.bZip = bZip;
                    }

                    public String getPhone() {
                        return phone;
                    }

                    public void setPhone(String phone) {
                        this.phone = phone;
                    }

                    public String getEmail() {
                        return email;
                    }

                    public void setEmail(String email) {
                        this.email = email;
                    }

                    public String getmRefId() {
                        return mRefId;
                    }

                    public void setmRefId(String mRefId) {
                        this.mRefId = mRefId;
                    }

                    public String getChannel() {
                        return channel;
                    }

                    public void setChannel(String channel) {
                        this.channel = channel;
                    }

                    public String getiUrl() {
                        return iUrl;
                    }

                    public void setiUrl(String iUrl) {
                        this.iUrl = iUrl;
                    }

                    public String getUpdUrl() {
                        return updUrl;
                    }

                    public void setUpdUrl(String updUrl) {
                        this.updUrl = updUrl;
                    }

                    public String getMpUrl() {
                        return mpUrl;
                    }

                    public void setMpUrl(String mpUrl) {
                        this.mpUrl = mpUrl;
                    }

                    public String getLogoUrl() {
                        return logoUrl;
                    }

                    /**
                     * Setters allow the form to be built or changed in code as well as filled by
                     * Gson.
                     */
                    public void setLogoUrl(String logoUrl) {
                        this.logoUrl = logoUrl;
                    }
                }
            }
        }
    }
}
