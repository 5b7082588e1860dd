/*
 * Sends form-encoded HTTP requests carrying the app's identity headers through Apache HttpClient
 * and returns the response body as a string. openUrl gets a fresh client from getHttpClient and
 * builds the parameter string with getParamStr, which becomes the body for POST and the query
 * string for GET. It then executes the request and passes accepted responses to read2, which
 * decodes gzip or deflate through getUngzippedContent and reads the text as UTF-8. Nothing throws
 * to the caller: a refused status, an unknown method or any exception makes openUrl return an
 * empty string, and the client it created is shut down in finally.
 */
package com.jalvevik.dszuqiu.http;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Proxy;
import android.net.wifi.WifiManager;
import android.os.Build;

import com.jalvevik.dszuqiu.R;
import com.jalvevik.dszuqiu.utils.MarketUtils;
import com.jalvevik.dszuqiu.utils.VLog;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Iterator;
import java.util.zip.GZIPInputStream;
import java.util.zip.InflaterInputStream;

import org.apache.commons.io.IOUtils;
import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpHost;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.conn.params.ConnRoutePNames;
import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.util.CharArrayBuffer;
import org.json.JSONException;
import org.json.JSONObject;

public class HttpUtility {
	/**
	 * openUrl matches the method with equals, so the test is case-sensitive; "post" or "PUT" runs
	 * neither branch and returns an empty string.
	 */
	public final String HTTPMETHOD_POST = "POST";
	public final String HTTPMETHOD_GET = "GET";

	/**
	 * Both values are milliseconds: 10 seconds to open a connection and 10 seconds of silence
	 * allowed while reading.
	 */
	private static final int SET_CONNECTION_TIMEOUT = 10000;
	private static final int SET_SOCKET_TIMEOUT = 10000;

	/**
	 * Returns an empty string for an empty body and for every failure alike; a null method or null
	 * params throws a NullPointerException that the catch below absorbs.
	 */
	public String openUrl(Context context, String url, String method, JSONObject params) {
		VLog.d("openUrl url: %s, method: %s, params: %s", url, method, params);
		String result = "";
		HttpClient client = null;
		try {
			client = getHttpClient(context);
			HttpUriRequest httpMethod;

			if (method.equals(HTTPMETHOD_POST)) {
				HttpPost post = new HttpPost(url);
				HttpResponse response;
				HttpEntity requestEntity;
				// 50 * 1024 = 51,200 bytes is only the starting capacity; the stream grows for
				// larger bodies.
				ByteArrayOutputStream boutstream = new ByteArrayOutputStream(
						50 * 1024);
				post.setHeader("Content-Type",
						"application/x-www-form-urlencoded");
				// Example: client version 2.3.1, model X1 and release 11 give "Android
				// 2.3.1/X1/11".
				post.setHeader("User-Agent", "Android "
						+ MarketUtils.GetClientVersion(context) + "/"
						+ Build.MODEL + "/" + Build.VERSION.RELEASE);
				// read2 decodes exactly these two encodings through getUngzippedContent, so
				// offering another one here needs matching support there.
				post.setHeader("Accept-Encoding", "gzip, deflate");
				post.addHeader("X-APP-TYPE", "2");
				post.addHeader("X-APP-PUSH", "2");
				post.addHeader("X-APP-CHANNEL", context.getResources().getString(R.string.app_channel));
				// String.replace treats "." literally, not as a regex, so "2.3.1" becomes "231".
				post.addHeader("X-APP-VERSION", MarketUtils.GetClientVersion(context).replace(".", ""));
				// Mode 0 is MODE_PRIVATE; without a stored device_token the header is sent with an
				// empty value.
				SharedPreferences settings = context.getSharedPreferences("setting", 0);
				post.addHeader("X-DEVICE-ID", settings.getString("device_token", ""));
				post.addHeader("X-APP-DEVICE", MarketUtils.getTelImei(context));
				
				String postParam = getParamStr(params);
				byte[] data = (postParam).getBytes("UTF-8");
				boutstream.write(data);
				data = boutstream.toByteArray();
				boutstream.close();
				requestEntity = new ByteArrayEntity(
						data);
				post.setEntity(requestEntity);
				httpMethod = post;

				response = client.execute(httpMethod);
				int statusCode = response.getStatusLine().getStatusCode();
				VLog.d("openUrl url: %s, method: %s, statusCode: %s", url, method,
						statusCode);
				// POST accepts only 200; any other status, other 2xx codes included, yields an
				// empty string and the body is not read.
				if (statusCode != HttpStatus.SC_OK) {
					result = "";
				} else {
						result = read2(response);
				}
			} else if (method.equals(HTTPMETHOD_GET)) {
				String postParam = getParamStr(params);
				// "?" is appended unconditionally, so url must not already carry a query; empty
				// params give "url?" and {"id":5} gives "url?id=5".
				HttpGet get = new HttpGet(url + "?" + postParam);
				HttpResponse response;
				get.setHeader("User-Agent", "Android "
						+ MarketUtils.GetClientVersion(context) + "/"
						+ Build.MODEL + "/" + Build.VERSION.RELEASE);
				get.setHeader("Accept-Encoding", "gzip, deflate");
				get.addHeader("X-APP-TYPE", "2");
				get.addHeader("X-APP-PUSH", "2");
				get.addHeader("X-APP-CHANNEL", context.getResources().getString(R.string.app_channel));
				get.addHeader("X-APP-VERSION", MarketUtils.GetClientVersion(context).replace(".", ""));
				SharedPreferences settings = context.getSharedPreferences("setting", 0);
				get.addHeader("X-DEVICE-ID", settings.getString("device_token", ""));
				get.addHeader("X-APP-DEVICE", MarketUtils.getTelImei(context));
				httpMethod = get;

				response = client.execute(httpMethod);
				int statusCode = response.getStatusLine().getStatusCode();
				VLog.d("openUrl url: %s, method: %s, statusCode: %s", url, method,
						statusCode);
				// 401 and 403 bodies are still read for GET requests
				if (statusCode == HttpStatus.SC_OK || statusCode == 401 || statusCode == 403) {
					result = read2(response);
				} else {
					result = "";
				}
			}

		} catch (Exception e) {
			VLog.w(e, "openUrl error: %s", url);
		} finally {
			if (client != null) {
				// Closes the sockets opened by this per-call client; the client must not be used
				// after this.
				client.getConnectionManager().shutdown();
			}
		}
		return result;
	}

	/**
	 * Builds a new DefaultHttpClient with both timeouts and, when Wi-Fi is switched off, routes
	 * through the system default proxy if one is set; the test is whether Wi-Fi is enabled, not
	 * whether it is connected.
	 */
	public HttpClient getHttpClient(Context context) {
		// create and initialize HTTP parameters
		HttpParams params = new BasicHttpParams();
		HttpConnectionParams.setConnectionTimeout(params,
				SET_CONNECTION_TIMEOUT);
		HttpConnectionParams.setSoTimeout(params, SET_SOCKET_TIMEOUT);
		HttpClient client = new DefaultHttpClient(params);

		WifiManager wm = (WifiManager) context
				.getSystemService(Context.WIFI_SERVICE);
		if (!wm.isWifiEnabled()) {
			String proxyAddress = Proxy.getDefaultHost();
			// getDefaultPort returns -1 when no port is configured, which falls back to 80.
			int port = Proxy.getDefaultPort() == -1 ? 80 : Proxy
					.getDefaultPort();
			if (proxyAddress != null) {
				HttpHost proxy = new HttpHost(proxyAddress, port, "http");
				client.getParams().setParameter(
						ConnRoutePNames.DEFAULT_PROXY, proxy);
			} else {
				client.getParams().removeParameter(
						ConnRoutePNames.DEFAULT_PROXY);
			}
		}
		return client;
	}

	/**
	 * Reads the whole decoded body as UTF-8, ignoring any charset in Content-Type, and returns an
	 * empty string when there is no content stream or an IOException occurs.
	 */
	private String read2(HttpResponse response) {
		HttpEntity entity = response.getEntity();
		int length = (int) entity.getContentLength();
		// Content-Length only sizes the buffer: -1 (unknown) gives 4096 chars, and for gzip bodies
		// it counts compressed bytes, so the buffer grows past it as needed.
		int bufferSize = length >= 0 ? length : 4096;
		InputStream instream = null;
		try {
			instream = getUngzippedContent(entity);
			if (instream == null) {
				VLog.w("instream is null");
				return "";
			}
			final Reader reader = new InputStreamReader(instream, "UTF-8");
			CharArrayBuffer oldbuffer = new CharArrayBuffer(bufferSize);
			char[] tmp = new char[1024];
			int l;
			while ((l = reader.read(tmp)) != -1) {
				oldbuffer.append(tmp, 0, l);
			}
			return oldbuffer.toString();
		} catch (IOException e) {
			VLog.w(e, "read response error");
			return "";
		} finally {
			// closeQuietly accepts null, and closing a gzip or inflater wrapper also closes the
			// entity stream beneath it.
			IOUtils.closeQuietly(instream);
		}
	}

	/**
	 * The GZIPInputStream constructor reads the gzip header at once, so a body labelled gzip that
	 * is not gzip throws IOException here, which read2 turns into an empty string. Matching is
	 * case-sensitive, so "GZIP" passes through undecoded.
	 */
	private static InputStream getUngzippedContent(HttpEntity entity)
			throws IOException {
		InputStream responseStream = entity.getContent();
		if (responseStream == null)
			return responseStream;
		Header header = entity.getContentEncoding();
		if (header == null)
			return responseStream;
		String contentEncoding = header.getValue();
		if (contentEncoding == null)
			return responseStream;
		// contains() also matches "x-gzip". Deflate is inflated; other encodings are returned
		// undecoded.
		if (contentEncoding.contains("gzip"))
			responseStream = new GZIPInputStream(responseStream);
		else if (contentEncoding.contains("deflate"))
			responseStream = new InflaterInputStream(responseStream);
		return responseStream;
	}

	/**
	 * Copies raw bytes in 512-byte chunks and tries MarketUtils.gunzip on them; if that returns an
	 * empty string, the bytes are decoded with the platform default charset. Any exception makes
	 * it return null, not an empty string.
	 */
	private String read(HttpResponse response) {
		String result = "";
		HttpEntity entity = response.getEntity();
		Header contentEncoding = entity.getContentEncoding();
		VLog.d("contentEncoding: %s", contentEncoding);
		try {
			InputStream instream = entity.getContent();
			ByteArrayOutputStream content = new ByteArrayOutputStream();

			// Read response into a buffered stream
			byte[] sBuffer = new byte[512];
			int readBytes = 0;
			while ((readBytes = instream.read(sBuffer)) != -1) {
				content.write(sBuffer, 0, readBytes);
			}
			result = MarketUtils.gunzip(content.toByteArray());
			if (result.equals("")) {
				result = new String(content.toByteArray());
			}
		} catch (Exception e) {
			result = null;
		}
		return result;
	}

	/**
	 * Joins key=value pairs with '&', URL-encoding both sides as UTF-8 form data, where a space
	 * becomes '+'. For example {"q":"a b","n":2} yields "q=a+b&n=2" in the order keys() returns.
	 * An empty object gives an empty string, and JSONObject.NULL values are sent as "null".
	 */
	public static String getParamStr(JSONObject parameters) {
		StringBuilder dataBfr = new StringBuilder();
		Object key;
		Iterator it = parameters.keys();
		while (it.hasNext()) {
			key = it.next().toString();
			if (dataBfr.length() != 0) {
				dataBfr.append('&');
			}
			Object value = null;
			try {
				value = parameters.get((String) key);
				try {
					dataBfr.append(URLEncoder.encode(key.toString(), "UTF-8"));
					dataBfr.append('=').append(
							URLEncoder.encode(value.toString(), "UTF-8"));
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return dataBfr.toString();
	}

}
