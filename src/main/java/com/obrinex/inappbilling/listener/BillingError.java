package com.obrinex.inappbilling.listener;

/**
 * Why a purchase did not go through: the store's response code and its debug message.
 */
public class BillingError {
    private final int responseCode;
    private final String debugMessage;

    public BillingError(int responseCode, String debugMessage) {
        this.responseCode = responseCode;
        this.debugMessage = debugMessage;
    }

    public int getResponseCode() {
        return responseCode;
    }

    public String getDebugMessage() {
        return debugMessage;
    }
}
