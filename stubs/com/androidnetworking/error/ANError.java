// Stand-in for Fast Android Networking's error (not served).
package com.androidnetworking.error;

/**
 * Keeps only a message, while the library's ANError also carries an error code, body and detail.
 */
public class ANError extends Exception {
    public ANError(String message) {
        super(message);
    }
}
