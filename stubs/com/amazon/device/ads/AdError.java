// Stand-in for Amazon Mobile Ads' AdError (com.amazon.device.ads.AdError): why an ad failed to
// load. Every load here fails with ErrorCode.NO_FILL.
package com.amazon.device.ads;

public class AdError {
    public enum ErrorCode {
        NO_FILL
    }

    private final ErrorCode code;
    private final String message;

    AdError(ErrorCode code, String message) {
        this.code = code;
        this.message = message;
    }

    public ErrorCode getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
