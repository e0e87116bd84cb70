// Stand-in for the Facebook SDK 4 FacebookRequestError (com.facebook.FacebookRequestError): why a
// Graph API request failed.
package com.facebook;

public final class FacebookRequestError {
    private final String errorMessage;

    FacebookRequestError(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
