// Stand-in for Facebook Audience Network's AdError: why an ad load failed.
package com.facebook.ads;

public class AdError {
    /**
     * Reported by every load: no ad network can be reached here, so no ad is served.
     */
    public static final AdError NO_FILL = new AdError(1001, "No fill");

    private final int errorCode;
    private final String errorMessage;

    public AdError(int errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    @Override
    public String toString() {
        return errorCode + ": " + errorMessage;
    }
}
