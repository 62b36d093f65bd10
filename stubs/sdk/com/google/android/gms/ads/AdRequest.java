package com.google.android.gms.ads;

/**
 * Stand-in for Google Mobile Ads' AdRequest (ad services are not rebuilt): the builder the app calls.
 */
public final class AdRequest {

    public static final int ERROR_CODE_NO_FILL = 3;

    private AdRequest() {
    }

    public static final class Builder {

        public Builder addTestDevice(String deviceId) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
