/*
 * Blocking HTTP client in which both entry points go through qingqiu. qingqiu picks POST when form
 * data is given and uses 5-second connect and read timeouts. It returns the UTF-8 body only for
 * status 200, and every error ends as null, so callers must check for null.
 */
package com.example.getpostzilei;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class LoginService {

	/**
	 * GET 请求 url，服务器回答 200 时返回内容（UTF-8），否则（无网络、其他状态）返回 null
	 */
	public static String LoginByGetURL(String url) {
		return qingqiu(url, null);
	}

	/**
	 * POST 请求 url，data 是表单内容（已编码）；返回同 LoginByGetURL
	 */
	public static String LoginByPostURL(String url, String data) {
		return qingqiu(url, data);
	}

	private static String qingqiu(String url, String data) {
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setConnectTimeout(5000);
			conn.setReadTimeout(5000);
			// A null data means GET, while an empty string still sends a POST with an empty body.
			if (data != null) {
				conn.setRequestMethod("POST");
				conn.setDoOutput(true);
				conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
				OutputStream os = conn.getOutputStream();
				os.write(data.getBytes("UTF-8"));
				os.close();
			}
			// This call sends the request, and any status other than 200, even another 2xx, gives
			// null.
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				return null;
			}
			InputStream is = conn.getInputStream();
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			byte[] buffer = new byte[1024];
			int len;
			// The whole body is collected before decoding, so a multi-byte UTF-8 character split
			// across two 1 KB reads is still decoded correctly.
			while ((len = is.read(buffer)) != -1) {
				baos.write(buffer, 0, len);
			}
			is.close();
			return new String(baos.toByteArray(), "UTF-8");
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
}
