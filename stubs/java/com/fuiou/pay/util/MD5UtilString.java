package com.fuiou.pay.util;

import java.math.BigInteger;
import java.security.MessageDigest;

/** Stand-in for Fuiou pay's MD5UtilString: the MD5 hex digest (lower case) of a UTF-8 string. */
public class MD5UtilString {
    public static String MD5Encode(String s) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(s.getBytes("UTF-8"));
            return String.format("%032x", new BigInteger(1, d));
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
