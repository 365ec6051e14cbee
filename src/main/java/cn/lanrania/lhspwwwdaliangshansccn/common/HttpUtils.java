/*
 * Blocking HTTP helpers over HttpURLConnection, with 10-second connect and read timeouts. get and
 * post return the body decoded as UTF-8, while downloadFile streams a response through a
 * DownloadFileCallback. Everything runs on the calling thread.
 */
package cn.lanrania.lhspwwwdaliangshansccn.common;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class HttpUtils {
	private static final int TIMEOUT = 10000;
	private static final String CHARSET = "UTF-8";

	/**
	 * 文件下载回调
	 */
	public interface DownloadFileCallback {
		/**
		 * Called once after a 200 status, with the Content-Length, or -1 when the server sends
		 * none.
		 */
		void begin(int fileLength);

		/**
		 * readCount is the running total including this chunk. Only the first len bytes of buffer
		 * are new, and the array is reused, so copy them before returning.
		 */
		void read(int fileLength, int readCount, byte[] buffer, int len);

		void end();

		/**
		 * Called for a status other than 200; connection and stream errors are thrown from
		 * downloadFile instead.
		 */
		void fail(String errmsg);
	}

	private static HttpURLConnection open(String url) throws IOException {
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		conn.setConnectTimeout(TIMEOUT);
		conn.setReadTimeout(TIMEOUT);
		return conn;
	}

	// 状态码400以上时getInputStream抛出IOException
	private static String readBody(HttpURLConnection conn) throws IOException {
		InputStream in = conn.getInputStream();
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			int len;
			while ((len = in.read(buffer)) != -1) {
				out.write(buffer, 0, len);
			}
			return out.toString(CHARSET);
		} finally {
			in.close();
			// Disconnects after every body read, so one connection serves exactly one request.
			conn.disconnect();
		}
	}

	public static String get(String url) throws IOException {
		return readBody(open(url));
	}

	public static String post(String url, String body) throws IOException {
		HttpURLConnection conn = open(url);
		conn.setDoOutput(true);
		conn.setRequestMethod("POST");
		// The body always goes out as UTF-8 JSON text.
		conn.setRequestProperty("Content-Type", "application/json; charset=utf-8");
		OutputStream out = conn.getOutputStream();
		try {
			out.write(body.getBytes(CHARSET));
		} finally {
			out.close();
		}
		return readBody(conn);
	}

	/**
	 * 下载文件, 每读到一段数据回调read; 无法连接时抛出异常
	 */
	public static void downloadFile(String url, DownloadFileCallback callback) throws IOException {
		HttpURLConnection conn = open(url);
		try {
			// For example, a 404 calls fail with the code and returns without calling begin or
			// end.
			int code = conn.getResponseCode();
			if (code != HttpURLConnection.HTTP_OK) {
				callback.fail(String.format("下载失败:%s", code));
				return;
			}
			int fileLength = conn.getContentLength();
			callback.begin(fileLength);
			InputStream in = conn.getInputStream();
			try {
				byte[] buffer = new byte[4096];
				int readCount = 0;
				int len;
				while ((len = in.read(buffer)) != -1) {
					readCount += len;
					// For example, chunks of 4096 and 1000 bytes report readCount 4096 and then
					// 5096.
					callback.read(fileLength, readCount, buffer, len);
				}
			} finally {
				// An IOException in the middle of the stream propagates after closing, so end is
				// not called.
				in.close();
			}
			callback.end();
		} finally {
			conn.disconnect();
		}
	}
}
