// Stand-in for Google Mobile Ads' AdRequest (no ad network can be reached here).
package com.google.android.gms.ads;

public class AdRequest {
    /**
     * The code an ad load fails with when no ad is served.
     */
    public static final int ERROR_CODE_NO_FILL = 3;

    private AdRequest() {
    }

    public static class Builder {
        public Builder addTestDevice(String deviceId) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
