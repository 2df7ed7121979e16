// Stand-in for the Facebook Audience Network error, whose SDK no registry here serves.
package com.facebook.ads;

public class AdError {
    private final String message;

    public AdError(String message) {
        this.message = message;
    }

    public String getErrorMessage() {
        return message;
    }
}
