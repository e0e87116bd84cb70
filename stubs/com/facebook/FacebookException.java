// Stand-in for the Facebook SDK's FacebookException (com.facebook.FacebookException), the error
// that Facebook callbacks report.
package com.facebook;

public class FacebookException extends RuntimeException {
    public FacebookException(String message) {
        super(message);
    }
}
