package com.jalvevik.dszuqiu.common;

import org.apache.commons.io.IOUtils;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Fetches a picture's bytes (the opening-screen and window banners that are kept for later).
 */
public class ImageService {

	/** The bytes at path, or null when the server answers other than 200. */
	public static byte[] getImage(String path) throws IOException {
		HttpURLConnection conn = (HttpURLConnection) new URL(path).openConnection();
		conn.setConnectTimeout(5000);
		conn.setReadTimeout(10000);
		try {
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				return null;
			}
			return IOUtils.toByteArray(conn.getInputStream());
		} finally {
			conn.disconnect();
		}
	}
}
