// Stand-in for Google Play Billing's BillingResult (com.android.billingclient:billing): the
// response code and debug message of a store answer.
package com.android.billingclient.api;

/**
 * Holds a response code and debug message that can be set only through Builder, whose build copies
 * both into a new result each time it is called.
 */
public class BillingResult {
    private int responseCode;
    private String debugMessage;

    public static Builder newBuilder() {
        return new Builder();
    }

    public int getResponseCode() {
        return responseCode;
    }

    public String getDebugMessage() {
        return debugMessage;
    }

    public static class Builder {
        private int responseCode;
        private String debugMessage = "";

        private Builder() {
        }

        public Builder setResponseCode(int responseCode) {
            this.responseCode = responseCode;
            return this;
        }

        public Builder setDebugMessage(String debugMessage) {
            this.debugMessage = debugMessage;
            return this;
        }

        public BillingResult build() {
            BillingResult billingResult = new BillingResult();
            billingResult.responseCode = responseCode;
            billingResult.debugMessage = debugMessage;
            return billingResult;
        }
    }
}
