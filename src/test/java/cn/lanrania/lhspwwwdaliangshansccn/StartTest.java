/*
 * Robolectric tests that start the activity and check what a start leaves behind: the bundled page
 * copied into the app's private storage and loaded into the web view, a registration token kept
 * across starts, and the native bridge's answers. The bridge checks read back the Cordova callback
 * JavaScript for each callback id.
 */
package cn.lanrania.lhspwwwdaliangshansccn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Environment;

import cn.lanrania.lhspwwwdaliangshansccn.upgrade.Updater;

import java.io.File;

import org.junit.Test;
import org.robolectric.shadows.ShadowEnvironment;

public class StartTest extends AppTestBase {

	@Test
	public void startCopiesThePageRegistersAndLoadsIt() throws Exception {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		start();
		// the app's own storage, even with a card there
		assertEquals(activity.getDir("cnlanranialhspwwwdaliangshansccn", Context.MODE_PRIVATE), Updater.getBaseDir(activity));
		File index = new File(Updater.getBaseDir(activity), "www/app/index.html");
		assertTrue(index.isFile());
		String loaded = org.robolectric.Shadows.shadowOf(appView()).getLastLoadedUrl();
		assertEquals("file://" + index.getAbsolutePath(), loaded);
		Updater updater = Updater.getInstance(activity);
		String token = updater.getUpdateInfo().getRegInfo().getToken();
		// The token is a UUID with its four hyphens removed, so 36 − 4 = 32 characters, and this
		// first registration of the key counts 1.
		assertEquals(32, token.length());
		assertEquals(1, updater.getUpdateInfo().getRegInfo().getCount());

		// A second start must reuse the stored token instead of registering for a new one.
		start();
		assertEquals(token, Updater.getInstance(activity).getUpdateInfo().getRegInfo().getToken());
		assertFalse(activity.isFinishing());
	}

	@Test
	public void bridgeAnswersRegisteredAndUnregisteredServices() throws Exception {
		start();
		exec("AppInfo", "cfgInfo", "c1", "[]");
		String js = result("c1");
		// Cordova status 1 is OK; the 2 and 7 below are class-not-found and invalid-action.
		assertTrue(js, js.startsWith("javascript:cordova.callbackFromNative('c1',true,1,[{"));
		assertTrue(js, js.contains("\"AppName\":\"混合客户端\""));

		exec("NoSuchService", "any", "c2", "[]");
		assertTrue(result("c2").startsWith("javascript:cordova.callbackFromNative('c2',false,2,"));
		exec("AppInfo", "noSuchAction", "c3", "[]");
		assertTrue(result("c3").startsWith("javascript:cordova.callbackFromNative('c3',false,7,"));
	}
}
