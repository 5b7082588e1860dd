package com.jalvevik.dszuqiu.utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Digests for the login: the password goes out as
 * getMD5(getMD5(encryptToSHA(password)) + nonce). Both return lowercase hex of the UTF-8 bytes.
 */
public class MD5 {

	/** 32 lowercase hex digits of the MD5 of s. */
	public static String getMD5(String s) {
		return digest("MD5", s);
	}

	/** 40 lowercase hex digits of the SHA-1 of s. */
	public static String encryptToSHA(String s) {
		return digest("SHA-1", s);
	}

	private static String digest(String algorithm, String s) {
		try {
			MessageDigest md = MessageDigest.getInstance(algorithm);
			byte[] bytes = md.digest(s.getBytes(StandardCharsets.UTF_8));
			StringBuilder sb = new StringBuilder();
			for (byte b : bytes) {
				sb.append(String.format("%02x", b & 0xff));
			}
			return sb.toString();
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}
}
