/*
 * Keeps one shared file-backed cache for the whole process, with getInstance building it once and
 * then overwriting its context and expiry time on each call. get and isExpired run on the caller's
 * thread: they resolve the cache folder (external when storage is mounted, internal otherwise) and
 * ask a FileEntity whether the key's file is fresh. Both put methods hand the work to a cached
 * thread pool, so a get issued right after a put may find nothing yet. One put writes a stream the
 * caller supplies. The other downloads a URL through a lazily built HttpClient and stores the body
 * under the URL as its key.
 */
package org.apache.cordova.cache;

import android.content.Context;
import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.InputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.HttpVersion;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.params.HttpClientParams;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.conn.params.ConnManagerParams;
import org.apache.http.conn.params.ConnPerRouteBean;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;
import org.apache.http.protocol.HTTP;

public class FileCache extends Cache {
	private static final String TAG = "FileCache";

	// 静态成员
	private static FileCache instance = null;

	/**
	 * These are pool limits for the shared HttpClient: 256 connections overall and 156 per route.
	 */
	private static final int DEFAULT_MAX_CONNECTIONS = 256;
	private static final int DEFAULT_HOST_CONNECTIONS = 156;
	/**
	 * 3000 ms serves as both the connect timeout and the socket read timeout in getHttpClient.
	 */
	private static final int DEFAULT_SOCKET_TIMEOUT = 3000;
	private static final int DEFAULT_SOCKET_BUFFER_SIZE = 4096;
	/**
	 * Created in the constructor and shared by both put methods, which each submit one task, so
	 * file writes and downloads never block the caller.
	 */
	private ExecutorService executorService = null;
	/**
	 * Built on the first download by getHttpClient and reused for every later request.
	 */
	private HttpClient httpClient = null;

	private FileCache(Context context, long expiredTime) {
		super(context, expiredTime);

		// 创建可重用的缓存线程池
		executorService = Executors.newCachedThreadPool();
	}

	// 获取存储缓存文件夹
	private File getCacheDir() {
		File cacheDir = null;

		// External cache is preferred only while external storage reports MEDIA_MOUNTED; otherwise
		// the app's internal cache folder is used.
		if (isSDCardAvailable()) {
			cacheDir = context.getExternalCacheDir();
		} else {
			cacheDir = context.getCacheDir();
		}
		// The folder is created up front so that FileEntity can resolve and create files under it.
		if (!cacheDir.exists()) {
			cacheDir.mkdirs();
		}

		return cacheDir;
	}

	// 获取HttpClient 对象
	private synchronized HttpClient getHttpClient() {
		// The method is synchronized, so download tasks running on several pool threads build only
		// one client and one connection manager.
		if (httpClient == null) {
			HttpParams params = new BasicHttpParams();

			// Waiting for a free pooled connection is capped at 1000 ms, apart from the 3000 ms
			// connect and read timeouts.
			ConnManagerParams.setTimeout(params, 1000);
			HttpConnectionParams.setConnectionTimeout(params,
					DEFAULT_SOCKET_TIMEOUT);
			HttpConnectionParams.setSoTimeout(params, DEFAULT_SOCKET_TIMEOUT);
			ConnManagerParams.setMaxConnectionsPerRoute(params,
					new ConnPerRouteBean(DEFAULT_HOST_CONNECTIONS));
			ConnManagerParams.setMaxTotalConnections(params,
					DEFAULT_MAX_CONNECTIONS);

			HttpProtocolParams.setUseExpectContinue(params, true);
			HttpConnectionParams.setStaleCheckingEnabled(params, false);

			HttpProtocolParams.setVersion(params, HttpVersion.HTTP_1_1);
			HttpProtocolParams.setContentCharset(params, HTTP.UTF_8);

			// Redirects are not followed, so a 3xx reply is just a non-200 status and nothing gets
			// cached for that URL.
			HttpClientParams.setRedirecting(params, false);

			// Set the specified user agent and register standard protocols.
			HttpProtocolParams
					.setUserAgent(
							params,
							"Mozilla/5.0 (Windows; U; Windows NT 5.1; zh-CN; rv:1.9.2) Gecko/20100115 Firefox/3.6");

			HttpConnectionParams.setTcpNoDelay(params, true);
			HttpConnectionParams.setSocketBufferSize(params,
					DEFAULT_SOCKET_BUFFER_SIZE);

			SchemeRegistry schemeRegistry = new SchemeRegistry();
			// Only the plain "http" scheme on port 80 is registered. For other schemes the request
			// throws, and requestRes swallows that, leaving inputStream null.
			schemeRegistry.register(new Scheme("http", PlainSocketFactory
					.getSocketFactory(), 80));

			// The thread-safe manager is what lets all pool threads share this single client.
			ClientConnectionManager manager = new ThreadSafeClientConnManager(
					params, schemeRegistry);
			httpClient = new DefaultHttpClient(manager, params);
		}

		return httpClient;
	}

	/**
	 * 返回Cache实例
	 * 
	 * @param context
	 * @return
	 */
	public static FileCache getInstance(Context context) {
		// The first caller's context creates the instance; every call then replaces the context
		// and resets expiry to the default 600000 ms, so the latest caller's settings apply to
		// everyone.
		if (instance == null) {
			instance = new FileCache(context, EXPIRED_TIME);
		}
		// 每次使用都需要重新赋值
		instance.context = context;
		instance.expiredTime = EXPIRED_TIME;

		return instance;
	}

	/**
	 * 返回Cache实例
	 * 
	 * @param context
	 * @return
	 */
	public static FileCache getInstance(Context context, long expiredTime) {
		// As above, but with the caller's expiry; a value of 0 or less is turned into 600000 ms
		// the next time getExpiredTime runs.
		if (instance == null) {
			instance = new FileCache(context, expiredTime);
		}
		// 每次使用都需要重新赋值
		instance.context = context;
		instance.expiredTime = expiredTime;

		return instance;
	}

	// SD卡是否可以用
	private boolean isSDCardAvailable() {
		if (Environment.MEDIA_MOUNTED.equals(Environment
				.getExternalStorageState())) {
			return true;
		}

		return false;
	}

	@Override
	public void clear() {
		// 获取保存文件夹
		File cacheDir = getCacheDir();
		// Only direct children of the cache folder are passed to delete, and File.delete removes a
		// directory only when it is empty.
		File[] children = cacheDir.listFiles();

		for (File file : children) {
			if (file.exists()) {
				file.delete();
			}
		}
	}

	@Override
	public InputStream get(String key) {
		InputStream inputStream = null;

		File cacheDir = getCacheDir();
		FileEntity fe = new FileEntity(cacheDir, key);
		// isFresh returns true only for an existing file still inside the expiry window. So a
		// stream comes back only for fresh data, and a stale file is deleted as a side effect.
		boolean isFresh = fe.isFresh(getExpiredTime());
		if (isFresh) {
			inputStream = fe.read();
		}

		return inputStream;
	}

	@Override
	public boolean isExpired(String key) {
		// 获取保存文件夹
		File cacheDir = getCacheDir();
		FileEntity fe = new FileEntity(cacheDir, key);
		// This is the negation of isFresh, so a missing file also counts as expired, and checking
		// it deletes a stale file.
		return !fe.isFresh(getExpiredTime());
	}

	@Override
	public void put(String key) {
		// 获取保存文件夹
		File cacheDir = getCacheDir();

		try {
			// The URL itself becomes the file key, so a later get(url) finds the download; the
			// task downloads whether or not a fresh copy already exists.
			MyUrlRunnable r = new MyUrlRunnable(cacheDir, key, getExpiredTime());
			// execute returns at once, so this catch only sees a failure to submit; download and
			// write errors stay inside the task.
			executorService.execute(r);
		} catch (Exception e) {
			Log.i(TAG, String.format("put exceptio:%s", e.getMessage()));

			e.printStackTrace();
		}
	}

	@Override
	public void put(String key, InputStream stream) {
		// A null stream is dropped without logging.
		if (stream != null) {
			// 获取保存文件夹
			File cacheDir = getCacheDir();
			// 创建基本文件信息
			FileEntity fe = new FileEntity(cacheDir, key);

			try {
				// 保存数据流
				MyRunnable r = new MyRunnable(fe, getExpiredTime(), stream);
				// From here the task owns the stream; FileEntity.write closes it after copying.
				executorService.execute(r);
			} catch (Exception e) {
				Log.i(TAG, String.format("put exceptio:%s", e.getMessage()));

				e.printStackTrace();
			}
		}
	}

	/**
	 * Writes a caller-supplied stream in the background, but leaves a still-fresh file as it is,
	 * so within the expiry window the first stored copy wins.
	 */
	private class MyRunnable implements Runnable {
		private FileEntity fe = null;
		private long expiredTime = 0L;
		private InputStream inputStream = null;

		public MyRunnable(FileEntity fe, long expiredTime,
				InputStream inputStream) {
			this.fe = fe;
			this.expiredTime = expiredTime;
			this.inputStream = inputStream;
		}

		@Override
		public void run() {
			if (fe != null && inputStream != null) {
				try {
					// 判断数据文件是否过期
					boolean isFresh = fe.isFresh(expiredTime);
					if (!isFresh) {
						// 写入数据文件
						fe.write(inputStream);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * Downloads in the background: requestRes sets inputStream only on HTTP 200, and run then
	 * writes it to a file keyed by the URL.
	 */
	private class MyUrlRunnable implements Runnable {
		private FileEntity fe = null;
		private long expiredTime = 0L;
		private InputStream inputStream = null;
		private File f = null;
		private String url = "";

		public MyUrlRunnable(File f, String url, long expiredTime) {
			this.f = f;
			this.url = url;
			this.expiredTime = expiredTime;
		}

		private void requestRes() {
			try {
				HttpGet httpGet = new HttpGet(url);
				// 发送get请求
				HttpResponse response = getHttpClient().execute(httpGet);
				// Any status other than 200 leaves inputStream null, so run() writes nothing; its
				// body is consumed so that the connection goes back to the pool.
				// Exceptions are dropped here in the same way.
				if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
					// The entity content is streamed straight into FileEntity.write, which closes
					// it when done.
					inputStream = response.getEntity().getContent();
				} else if (response.getEntity() != null) {
					response.getEntity().consumeContent();
				}
			} catch (Exception exception) {
			}
		}

		@Override
		public void run() {
			try {
				// A null folder, or a null or empty URL, skips the task without sending any
				// request.
				if (null != f && null != url && url.length() > 0) {
					fe = new FileEntity(f, url);
					// 请求资源
					requestRes();

					if (null != inputStream) {
						// 写入数据文件
						fe.write(inputStream);
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
