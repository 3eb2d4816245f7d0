/*
 * Builds random strings from the 62 ASCII letters and digits. Each character is picked uniformly
 * by one SecureRandom shared across instances.
 */
package com.cydavel.radio.prfs;

import java.security.SecureRandom;

public class RandomString {
    private static final String CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
    private static final SecureRandom RANDOM = new SecureRandom();

    public String random(int length) {
        // A length of zero gives an empty string, and a negative length makes the StringBuilder
        // constructor throw.
        StringBuilder builder = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            builder.append(CHARS.charAt(RANDOM.nextInt(CHARS.length())));
        }
        return builder.toString();
    }
}
