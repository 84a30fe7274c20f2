/*
 * Unwraps a customer from the response envelope.
 */
package com.dortatia.android.network.dto;

public class CustomerResponse extends BaseResponse {

    Response response;

    public Customer getCustomer(){
        // Returns null rather than throwing when the response body is missing. A present response
        // with no customer also yields null.
        return response == null ? null : response.getCustomer();
    }

    public static class Response{
        Customer customer;

        public Customer getCustomer() {
            return customer;
        }

        public void setCustomer(Customer customer) {
            this.customer = customer;
        }
    }
}
