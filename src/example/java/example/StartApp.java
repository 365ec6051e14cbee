package example;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;

import backend.Backend;
import cn.lanrania.lhspwwwdaliangshansccn.IndexActivity;
import cn.lanrania.lhspwwwdaliangshansccn.upgrade.Updater;

import java.io.File;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app in its host here: Robolectric launches IndexActivity while the backend stand-in
 * serves the folder target/served, then prints the page
 * the web view loaded and the token the backend issued.
 */
public class StartApp {
	/**
	 * Runs the Host test class in-process and exits 0 only when every test passed; each failure's
	 * stack trace is printed first.
	 */
	public static void main(String[] args) {
		Result result = JUnitCore.runClasses(Host.class);
		for (Failure failure : result.getFailures()) {
			System.out.println(failure.getTrace());
		}
		System.exit(result.wasSuccessful() ? 0 : 1);
	}

	@RunWith(RobolectricTestRunner.class)
	public static class Host {
		@Test
		public void start() throws Exception {
			// mkdirs has no effect when the folder already exists, so repeated runs reuse it.
			File served = new File("target/served");
			served.mkdirs();
			Backend backend = new Backend(served, 18080);
			// The backend is stopped in finally so port 18080 is released even when launching or
			// reading the page fails.
			try {
				IndexActivity activity = Robolectric.buildActivity(IndexActivity.class).setup().get();
				// Runs the tasks queued on the main looper, such as handler messages and posted
				// toasts, before the page and token are read.
				shadowOf(Looper.getMainLooper()).idle();
				ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
				// The cast throws ClassCastException if the first child of the content view is not
				// a WebView.
				System.out.println("page loaded: " + shadowOf((android.webkit.WebView) content.getChildAt(0)).getLastLoadedUrl());
				System.out.println("token: " + Updater.getInstance(activity).getUpdateInfo().getRegInfo().getToken());
			} finally {
				backend.stop();
			}
		}
	}
}
