/*
 * Checked exception for mediation failures, with message and optional cause.
 */
package com.cyleno.mediation;

public class MediationException extends Exception {
    public MediationException(String message) {
        super(message);
    }

    public MediationException(String message, Throwable cause) {
        super(message, cause);
    }
}
