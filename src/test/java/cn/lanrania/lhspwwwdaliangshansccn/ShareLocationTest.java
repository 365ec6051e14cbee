/*
 * Tests sharing by platform name and the network location plugin. Share calls differ only in the
 * platform code placed before the shared ARGS tail, and the tests watch toasts, started intents
 * and callbacks to tell which path ran. The location test prepares a LocationService with a
 * geocoder answer and a simulated network fix, registers it as the bound service, and only then
 * starts the app.
 */
package cn.lanrania.lhspwwwdaliangshansccn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;

import cn.lanrania.lhspwwwdaliangshansccn.service.LocationService;

import java.util.Arrays;
import java.util.Locale;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class ShareLocationTest extends AppTestBase {
	/**
	 * Tail of each share argument list: title, content, link and image URL, closing the JSON
	 * array.
	 */
	private static final String ARGS = "\"标题\",\"内容\",\"http://127.0.0.1:18080/a\",\"http://127.0.0.1:18080/a.png\"]";

	/**
	 * Polls until the latest toast shows the given text, since share results are reported
	 * asynchronously.
	 */
	private void waitForToast(final String text) throws Exception {
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return text.equals(ShadowToast.getTextOfLatestToast());
			}
		});
	}

	@Test
	public void shareToWeChatNeedsItsClient() throws Exception {
		start();
		exec("Share", "share", "s1", "[\"wx\"," + ARGS);
		// The page is answered true at once even without WeChat; the missing client shows up only
		// as a toast.
		assertEquals("javascript:cordova.callbackFromNative('s1',true,1,[\"true\"],false);", result("s1"));
		waitForToast(activity.getString(R.string.ssdk_wechat_client_inavailable));

		PackageInfo wechat = new PackageInfo();
		wechat.packageName = "com.tencent.mm";
		// Once the package exists, sharing sends ACTION_SEND to it, with the title as subject and
		// the content, a space and the link as text.
		shadowOf(activity.getPackageManager()).installPackage(wechat);
		exec("Share", "share", "s2", "[\"wx\"," + ARGS);
		waitForToast(activity.getString(R.string.share_completed));
		Intent sent = started();
		assertEquals(Intent.ACTION_SEND, sent.getAction());
		assertEquals("com.tencent.mm", sent.getPackage());
		assertEquals("标题", sent.getStringExtra(Intent.EXTRA_SUBJECT));
		assertEquals("内容 http://127.0.0.1:18080/a", sent.getStringExtra(Intent.EXTRA_TEXT));

		exec("Share", "share", "s3", "[\"qzone\"," + ARGS);
		// QQ Zone is not installed, so sharing to it shows its own toast.
		waitForToast("您还未安装QQ空间客户端");
		// A list with only platform and title fails with status 9 and false.
		exec("Share", "share", "s4", "[\"wx\",\"标题\"]");
		assertEquals("javascript:cordova.callbackFromNative('s4',false,9,[\"false\"],false);", result("s4"));
	}

	@Test
	public void shareBySmsAndEmailOpensTheirApps() throws Exception {
		start();
		exec("Share", "share", "s1", "[\"dx\"," + ARGS);
		idle();
		Intent sms = started();
		assertEquals("smsto:", sms.getDataString());
		assertEquals("内容标题http://127.0.0.1:18080/a", sms.getStringExtra("sms_body"));
		exec("Share", "share", "s2", "[\"email\"," + ARGS);
		idle();
		Intent mail = started();
		assertEquals("mailto:", mail.getDataString());
		assertEquals("标题", mail.getStringExtra(Intent.EXTRA_SUBJECT));
		assertEquals("内容标题http://127.0.0.1:18080/a", mail.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void umshareSharesThroughTheChosenPlatform() throws Exception {
		start();
		// Umshare opens the apps but sends no callback on success; missing arguments fail with
		// status 7.
		exec("Umshare", "Umshare", "m1", "[\"dx\"," + ARGS);
		assertEquals("smsto:", started().getDataString());
		assertFalse(String.valueOf(lastJs()).contains("'m1'"));
		exec("Umshare", "Umshare", "m3", "[\"email\"," + ARGS);
		assertEquals("mailto:", started().getDataString());
		assertFalse(String.valueOf(lastJs()).contains("'m3'"));
		exec("Umshare", "Umshare", "m2", "[\"dx\"]");
		assertTrue(result("m2").startsWith("javascript:cordova.callbackFromNative('m2',false,7,"));
	}

	/**
	 * Reads a private field declared on the object's own class; getDeclaredField does not find
	 * inherited fields.
	 */
	private static Object field(Object owner, String name) throws Exception {
		java.lang.reflect.Field field = owner.getClass().getDeclaredField(name);
		field.setAccessible(true);
		return field.get(owner);
	}

	@Test
	public void networkLocationAnswersTheProvinceAndCity() throws Exception {
		Address address = new Address(Locale.CHINA);
		address.setAdminArea("四川省");
		address.setLocality("成都市");
		Context context = RuntimeEnvironment.getApplication();
		// Both location permissions are granted and the network provider is enabled before the
		// service is created.
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION,
				android.Manifest.permission.ACCESS_COARSE_LOCATION);
		LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
		Location here = new Location(LocationManager.NETWORK_PROVIDER);
		here.setLatitude(27.88);
		here.setLongitude(102.26);
		shadowOf(lm).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
		// what Android does on bindService: create the service and hand its binder over
		LocationService service = Robolectric.buildService(LocationService.class).create().get();
		Object client = field(service, "mLocClient");
		// The geocoder held by the service's client is set to return the prepared Sichuan and
		// Chengdu address.
		shadowOf((Geocoder) field(client, "geocoder")).setFromLocation(Arrays.asList(address));
		shadowOf(lm).simulateLocation(here);
		// Binding to LocationService hands back this service's binder, so the plugin talks to the
		// prepared instance.
		shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
				new ComponentName(context, LocationService.class), service.onBind(null));

		start();
		// the first call is answered once the service is bound
		exec("Location", "networkLocation", "g1", "[]");
		// The first answer already carries a country before the city is known.
		assertTrue(result("g1").startsWith("javascript:cordova.callbackFromNative('g1',true,1,[{\"country\":"));
		// Repeats the call until an answer names the city, since the fix and the geocoding arrive
		// asynchronously.
		waitFor(new Callable<Boolean>() {
			public Boolean call() throws Exception {
				exec("Location", "networkLocation", "g2", "[]");
				return lastJs().contains("成都市");
			}
		});
		assertEquals("javascript:cordova.callbackFromNative('g2',true,1,[{\"country\":\"中国\",\"area\":\"四川省\",\"city\":\"成都市\"}],false);",
				lastJs());
		// All the repeated calls share one service connection.
		assertEquals(1, shadowOf(RuntimeEnvironment.getApplication()).getBoundServiceConnections().size());
	}
}
