/*
 * Exercises the app's background jobs against a local HTTP backend from the shared test base: data
 * requests, remote logging, the uncaught-exception hook, the file cache, system info, app-data
 * packages and raw downloads. Each test writes what the backend should serve into the served
 * folder before start(). It then drives plugins by action name through exec, giving each call a
 * callback id, and reads the JavaScript the page receives with result. Asynchronous work is
 * awaited with waitFor, which polls a condition, so the assertions after it see the finished job.
 */
package cn.lanrania.lhspwwwdaliangshansccn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;

import cn.lanrania.lhspwwwdaliangshansccn.common.DownLoadAndUnZipAppData;
import cn.lanrania.lhspwwwdaliangshansccn.common.FileUtils;
import cn.lanrania.lhspwwwdaliangshansccn.common.HttpUtils;
import cn.lanrania.lhspwwwdaliangshansccn.common.CustomProgressDialog;
import cn.lanrania.lhspwwwdaliangshansccn.plugins.NativePlugin;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.apache.cordova.cache.Cache;
import org.apache.cordova.cache.CacheType;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class CommonJobsTest extends AppTestBase {

	@Test
	public void dataRequestGetsPostsAndReportsAServerThatIsNotThere() throws Exception {
		Files.write(new File(served, "data.json").toPath(), "{\"list\":[1,2]}".getBytes(StandardCharsets.UTF_8));
		start();
		// The third argument is a timeout string; the URL points at the file written above, whose
		// JSON body comes back escaped inside a single string argument.
		exec("DataRequest", "get", "d1", "[\"" + backend.base() + "/files/data.json\",\"get\",\"5000\"]");
		// The request shows a progress dialog while it runs; the dialog is checked before result
		// and expected hidden once the callback has arrived.
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog instanceof CustomProgressDialog);
		assertTrue(dialog.isShowing());
		assertEquals("javascript:cordova.callbackFromNative('d1',true,1,[\"{\\\"list\\\":[1,2]}\"],false);", result("d1"));
		assertFalse(dialog.isShowing());

		// A POST carries its body as a fourth argument, a JSON string holding postData; the reply
		// from the backend's /reg is only checked for containing sncode.
		exec("DataRequest", "post", "d2", "[\"" + backend.base() + "/reg\",\"post\",\"5000\",\"{\\\"postData\\\":{\\\"key\\\":\\\"k\\\"}}\"]");
		assertTrue(result("d2"), result("d2").contains("sncode"));

		// Port 1 on the loopback address has no listener, so the connection fails and the page's
		// payload carries the remote server error text.
		exec("DataRequest", "get", "d3", "[\"http://127.0.0.1:1/x\",\"get\",\"5000\"]");
		assertTrue(result("d3").contains("[\"{\\\"state\\\":remote server error}\"]"));
	}

	@Test
	public void logUploadsTheRecordAndFailsWithTheBackendDown() throws Exception {
		start();
		// Arguments are level, error code, title and content; the checks below map them to Level,
		// ErrorCode, ErrorDesc and Exception, plus a DeviceInfo block filled from Build and the
		// app's package, version and domain.
		exec("Log", "log", "l1", "[3,7,\"标题\",\"内容\"]");
		assertEquals("javascript:cordova.callbackFromNative('l1',true,1,[\"记录日志成功\"],false);", result("l1"));
		JSONObject record = backend.records().get(0);
		assertEquals(3, record.getInt("Level"));
		assertEquals(7, record.getInt("ErrorCode"));
		assertEquals("标题", record.getString("ErrorDesc"));
		assertEquals("内容", record.getString("Exception"));
		JSONObject device = record.getJSONObject("DeviceInfo");
		assertEquals(Build.MANUFACTURER, device.getString("Manufacturer"));
		assertEquals(Build.VERSION.RELEASE, device.getString("SysVersion"));
		assertEquals("cn.lanrania.lhspwwwdaliangshansccn", device.getString("AppPackageName"));
		assertEquals("v1.0.0", device.getString("AppVersion"));
		assertEquals("lhspwwwdaliangshansccn", device.getString("AppDomain"));
		assertFalse(record.getString("Time").isEmpty());

		// With the backend stopped the upload fails, and the page gets status 9 with the failure
		// message in place of the success one.
		backend.stop();
		exec("Log", "log", "l2", "[3,7,\"t\",\"c\"]");
		assertTrue(result("l2").startsWith("javascript:cordova.callbackFromNative('l2',false,9,[\"记录日志失败\"]"));
		// A new backend on port 18080 replaces the stopped one, the port that other tests' fixed
		// URLs name.
		backend = new backend.Backend(served, 18080);
	}

	@Test
	public void anUncaughtExceptionReachesTheLogAndThenTheDefaultHandler() throws Exception {
		// Collects what reaches the handler installed here, which the app's own handler is
		// expected to pass each exception on to after logging it.
		final List<Throwable> handed = new ArrayList<Throwable>();
		Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
			public void uncaughtException(Thread thread, Throwable ex) {
				handed.add(ex);
			}
		});
		start();
		// Starting twice must not log twice: the one exception below is expected to yield exactly
		// one record.
		start();
		Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), new IllegalStateException("boom"));
		assertEquals(1, backend.records().size());
		JSONObject record = backend.records().get(0);
		// Uncaught exceptions are logged at level 4, with the exception's message as the Exception
		// field.
		assertEquals(4, record.getInt("Level"));
		assertEquals("boom", record.getString("Exception"));
		assertEquals("[java.lang.IllegalStateException: boom]", handed.toString());
	}

	@Test
	public void fileCacheKeepsFreshDataAndClears() throws Exception {
		start();
		// Entries count as fresh for 60000 ms, and a key never stored reports expired.
		final Cache cache = Cache.createFactory(activity, CacheType.File, 60000);
		assertTrue(cache.isExpired("page"));
		cache.put("page", new ByteArrayInputStream("cached".getBytes(StandardCharsets.UTF_8)));
		// put writes in the background, so the test polls until the entry is fresh before reading
		// it.
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return !cache.isExpired("page");
			}
		});
		InputStream in = cache.get("page");
		assertEquals("cached", new String(in.readAllBytes(), StandardCharsets.UTF_8));
		in.close();

		// The entry is kept as page.tmp in the internal cache folder, or in the external one when
		// it is not found there.
		File file = new File(activity.getCacheDir(), "page.tmp");
		if (!file.exists()) {
			file = new File(activity.getExternalCacheDir(), "page.tmp");
		}
		// Dating the file 120000 ms back puts it past the 60000 ms lifetime, so get returns null
		// and the stale file is removed.
		assertTrue(file.setLastModified(System.currentTimeMillis() - 120000));
		assertNull(cache.get("page"));
		assertFalse(file.exists());

		// a stream that breaks off leaves no cached data
		final List<String> closed = new ArrayList<String>();
		// The stream yields three bytes and then throws; the wait below ends once the cache has
		// closed it.
		cache.put("broken", new InputStream() {
			int left = 3;

			public int read() throws java.io.IOException {
				if (left-- > 0) {
					return 'x';
				}
				throw new java.io.IOException("cut");
			}

			public void close() {
				closed.add("closed");
			}
		});
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return !closed.isEmpty();
			}
		});
		assertNull(cache.get("broken"));

		// A file is put back so clear has something to remove; afterwards the cache folder must
		// hold no files at all.
		Files.write(file.toPath(), "x".getBytes(StandardCharsets.UTF_8));
		exec("FileCache", "clear", "f1", "[]");
		assertTrue(result("f1").startsWith("javascript:cordova.callbackFromNative('f1',true,1,[\"true\"]"));
		assertEquals(0, file.getParentFile().listFiles().length);
	}

	@Test
	public void fileCacheFetchesAUrlAfterManyMissingOnes() throws Exception {
		Files.write(new File(served, "page.html").toPath(), "page".getBytes(StandardCharsets.UTF_8));
		start();
		final Cache cache = Cache.createFactory(activity, CacheType.File, 60000);
		// more missing pages than the pool holds connections for one host
		for (int i = 0; i < 160; i++) {
			// Single-argument put fetches the URL itself; each of these gets a not-found answer
			// from the backend.
			cache.put(backend.base() + "/files/missing" + i);
		}
		final String url = backend.base() + "/files/page.html";
		cache.put(url);
		// The real page must still arrive after all the failed fetches; the check polls get,
		// closing each stream it opens, until the body reads page.
		waitFor(new Callable<Boolean>() {
			public Boolean call() throws Exception {
				InputStream in = cache.get(url);
				String page = in == null ? "" : new String(in.readAllBytes(), StandardCharsets.UTF_8);
				if (in != null) {
					in.close();
				}
				return page.equals("page");
			}
		});
	}

	@Test
	public void nativePluginGivesTheSystemInfo() throws Exception {
		// Permission is granted before start so the plugin may read the device id set on the
		// telephony shadow below.
		shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
		start();
		TelephonyManager tm = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
		shadowOf(tm).setDeviceId("8675309");
		NativePlugin nativePlugin = (NativePlugin) shadowOf(appView()).getJavascriptInterface("NativePlugin");
		int width = activity.getResources().getDisplayMetrics().widthPixels;
		int height = activity.getResources().getDisplayMetrics().heightPixels;
		// Expected form: device id, brand, model and release joined by #, then width x height in
		// pixels, e.g. 8675309#brand#model#release#1080x1920.
		assertEquals(String.format("8675309#%s#%s#%s#%sx%s", Build.BRAND, Build.MODEL, Build.VERSION.RELEASE, width, height),
				nativePlugin.getSystemInfo());
	}

	@Test
	public void appDataIsDownloadedAndUnpackedIntoTheFileFolder() throws Exception {
		// The zip holds one entry, module/data.txt, which the download should unpack under the
		// default file folder.
		ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(new File(served, "appdata.zip")));
		zip.putNextEntry(new ZipEntry("module/data.txt"));
		zip.write("appdata".getBytes(StandardCharsets.UTF_8));
		zip.close();
		start();
		// a missing package is not downloaded, a broken one not unpacked
		Files.write(new File(served, "broken.zip").toPath(), "not a zip".getBytes(StandardCharsets.UTF_8));
		final List<String> states = new ArrayList<String>();
		DownLoadAndUnZipAppData.AppDataCallBack callBack = new DownLoadAndUnZipAppData.AppDataCallBack() {
			public void callBack(String data) {
				states.add(data);
			}
		};
		for (String name : new String[] { "appdata.zip", "missing.zip", "broken.zip" }) {
			// The count taken before each run lets waitFor wait for exactly one new state, so the
			// three packages are handled one after another.
			final int count = states.size();
			new DownLoadAndUnZipAppData(activity, backend.base() + "/files/" + name, false, callBack).execute();
			waitFor(new Callable<Boolean>() {
				public Boolean call() {
					return states.size() > count;
				}
			});
		}
		// States arrive in order: 2 for the good package, 0 for the missing one and 1 for the
		// broken one.
		assertEquals("[2, 0, 1]", states.toString());
		File unpacked = new File(FileUtils.getDefaultFileDir(), "module/data.txt");
		assertEquals("appdata", new String(Files.readAllBytes(unpacked.toPath()), StandardCharsets.UTF_8));
		// After unpacking, the downloaded zip itself is gone from the file folder.
		assertFalse(new File(FileUtils.getDefaultFileDir(), "appdata.zip").exists());
	}

	@Test
	public void downloadReportsABadStatusAndThrowsWhenItCannotConnect() throws Exception {
		final List<String> calls = new ArrayList<String>();
		HttpUtils.DownloadFileCallback callback = new HttpUtils.DownloadFileCallback() {
			public void begin(int fileLength) {
				calls.add("begin");
			}

			public void read(int fileLength, int readCount, byte[] buffer, int len) {
				calls.add("read");
			}

			public void end() {
				calls.add("end");
			}

			public void fail(String errmsg) {
				calls.add("fail");
			}
		};
		// A not-found status calls only fail, with no begin, read or end.
		HttpUtils.downloadFile(backend.base() + "/files/missing.apk", callback);
		assertEquals("[fail]", calls.toString());
		try {
			// An unreachable host throws IOException out of downloadFile without calling the
			// callback, so the list still holds one fail.
			HttpUtils.downloadFile("http://127.0.0.1:1/x.apk", callback);
			assertTrue("no exception", false);
		} catch (java.io.IOException expected) {
		}
		assertEquals("[fail]", calls.toString());
	}
}
