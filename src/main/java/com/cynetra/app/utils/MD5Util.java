/*
 * Hashes a string with MD5 over its UTF-8 bytes and writes the 16-byte digest as 32 lowercase hex
 * digits.
 */
package com.cynetra.app.utils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 digest of a string (UTF-8) as 32 lowercase hex digits.
 */
public class MD5Util {

    public String MD5(String s) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(s.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // The & 0xff stops sign extension, so byte -1 prints as "ff". %02x pads small
                // values, so 10 prints as "0a".
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException | java.io.UnsupportedEncodingException e) {
            // Both MD5 and UTF-8 are required on every Java platform, so this wrap is not expected
            // to run.
            throw new RuntimeException(e);
        }
    }
}
