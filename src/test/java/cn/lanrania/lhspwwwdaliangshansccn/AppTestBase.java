package cn.lanrania.lhspwwwdaliangshansccn;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import backend.Backend;
import cn.lanrania.lhspwwwdaliangshansccn.upgrade.Updater;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Starts the backend stand-in on cfg.info's port and the app as its launcher does. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
	protected File served;
	protected Backend backend;
	protected IndexActivity activity;

	@Before
	public void startBackend() throws Exception {
		served = Files.createTempDirectory("served").toFile();
		backend = new Backend(served, 18080);
	}

	@After
	public void stopBackend() {
		backend.stop();
	}

	/** A new process: the updater singleton is gone, the app's files stay. */
	protected IndexActivity start() throws Exception {
		// The updater keeps a static instance. Clearing it makes each start behave like a fresh
		// process that still sees the files of earlier starts.
		Field instance = Updater.class.getDeclaredField("instance");
		instance.setAccessible(true);
		instance.set(null, null);
		// setup() runs create, start and resume. The idle() call below then runs the work those
		// steps posted to the main looper.
		ActivityController<IndexActivity> controller = Robolectric.buildActivity(IndexActivity.class).setup();
		activity = controller.get();
		idle();
		return activity;
	}

	protected WebView appView() throws Exception {
		Field field = org.apache.cordova.DroidGap.class.getDeclaredField("appView");
		field.setAccessible(true);
		return (WebView) field.get(activity);
	}

	/** What the page does: _cordovaNative.exec(service, action, callbackId, argsJson). */
	protected void exec(String service, String action, String callbackId, String argsJson) throws Exception {
		// The bridge is found by its JavaScript name and called reflectively, so the test depends
		// only on the exec signature the page uses.
		Object bridge = shadowOf(appView()).getJavascriptInterface("_cordovaNative");
		Method exec = bridge.getClass().getMethod("exec", String.class, String.class, String.class, String.class);
		exec.invoke(bridge, service, action, callbackId, argsJson);
	}

	/** The next activity the app asked to start. */
	protected Intent started() {
		return shadowOf(activity).getNextStartedActivity();
	}

	protected String lastJs() throws Exception {
		return shadowOf(appView()).getLastLoadedUrl();
	}

	/** Waits for the page to get the callback's result, and returns it. */
	protected String result(final String callbackId) throws Exception {
		waitFor(new Callable<Boolean>() {
			public Boolean call() throws Exception {
				// Results are matched by the quoted callback id in the last loaded URL. A later
				// JavaScript load therefore hides an earlier result.
				return lastJs().contains("'" + callbackId + "'");
			}
		});
		return lastJs();
	}

	protected static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Runs the main looper until the condition holds, while worker threads go on. */
	protected static void waitFor(Callable<Boolean> condition) throws Exception {
		long end = System.currentTimeMillis() + 10000;
		while (true) {
			idle();
			if (condition.call()) {
				return;
			}
			// The test fails after about 10 seconds instead of hanging.
			assertTrue("timed out", System.currentTimeMillis() < end);
			// The pause gives worker threads time to progress between looper drains.
			Thread.sleep(20);
		}
	}
}
