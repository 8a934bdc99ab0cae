package com.welretia.tuttidata.obfuscated;

import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.MessageDigest;

public class SdkUtils {
	
	/**
	 * Set by init. sign and the match route read it, so it must be set before the first signed
	 * post.
	 */
	public static String appSecret;

	// first and last four hex characters of the MD5 over the request parameters
	public static String sign(ReportBundle reportBundle, String timestamp) {
		AppInfo appInfo = reportBundle.appInfo;
		UserInfo userInfo = reportBundle.userInfo;
        String str = md5(String.format("appId=%s&channelId=%s&userId=%s&accountType=%s&postTime=%s&appSecret=%s",
				appInfo.appId, appInfo.channelId, userInfo.userId, userInfo.accountType, timestamp, SdkUtils.appSecret));
		if (str != null) {
			// Keeps 8 of the 32 hex digits, the first four and the last four. If md5 returned
			// null, null is returned and the route ends in "null".
			int strLen = str.length();
			str = str.substring(0, 4) + str.substring(strLen - 4);
		}
		return str;
	}
	
	/**
	 * Reads the whole stream as text in 1024-char chunks, using the platform default charset, and
	 * closes the stream even if a read throws.
	 */
	public static String readStream(InputStream in) throws IOException {
		StringBuilder builder = new StringBuilder();
		InputStreamReader reader = null;
		try {
			reader = new InputStreamReader(in);
			char[] chars = new char[1024];
			int len;
			while ((len = reader.read(chars)) > 0) {
				builder.append(new String(chars, 0, len));
			}
		} finally {
			if (in != null) {
				in.close();
			}
			if (reader != null) {
				reader.close();
			}
		}
		return builder.toString();
	}
	
	public static String md5(String text) {
		String algorithm = "md5";
		String result = null;
		// Null or blank text yields null, not a digest.
		if (text != null && text.trim().length() != 0) {
			if (algorithm.trim().length() == 0) {
				algorithm = "MD5";
			}
			try {
				MessageDigest mdInst = MessageDigest.getInstance(algorithm);
				mdInst.reset();
				mdInst.update(text.getBytes("UTF-8"));
				byte[] digestBytes = mdInst.digest();
				StringBuilder md5StrBuff = new StringBuilder();
				for (int i = 0; i < digestBytes.length; i++) {
					// OR-ing with 0x100 always yields three hex digits, so dropping the first
					// keeps a leading zero. For example, byte 0x0A becomes "10a" and then "0a".
					md5StrBuff.append(Integer.toHexString(0x100 | digestBytes[i] & 0xFF).substring(1, 3));
				}
				result = md5StrBuff.toString();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return result;
	}
	
	/**
	 * Posts body as JSON and returns the response text. An error status makes getInputStream
	 * throw, so the caller gets an IOException.
	 */
	public static String httpPost(String url, String body) throws IOException {
		URL urlObject = null;
		HttpURLConnection connection = null;
		PrintWriter writer = null;
		try {
			urlObject = new URL(url);
			String method = "POST";
			connection = (HttpURLConnection) urlObject.openConnection();
			connection.setRequestMethod(method);
			connection.setRequestProperty("content-encoding", "utf8");
			connection.setRequestProperty("accept", "application/json");
			connection.setRequestProperty("Accept-Charset", "UTF-8");
			connection.setRequestProperty("Accept-Language", "zh-CN");
			connection.setRequestProperty("User-Agent", "Mozilla/5.0 (compatible; MSIE 9.0; Windows NT 6.1; WOW64; Trident/5.0)");
			connection.setRequestProperty("Proxy-Connection", "Keep-Alive");
			System.out.println(connection.getRequestMethod());
			connection.setDoOutput(true);
			connection.setDoInput(true);
			connection.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
			connection.connect();
			writer = new PrintWriter(connection.getOutputStream());
			writer.print(body);
			writer.flush();
			return readStream(connection.getInputStream());
		} finally {
			if (connection != null) {
				connection.disconnect();
			}
			if (writer != null) {
				writer.close();
			}
		}
	}
	
	public static void logError(String message, Throwable e) {
        Log.e("TuttiDataLog", message, e);
	}

}
