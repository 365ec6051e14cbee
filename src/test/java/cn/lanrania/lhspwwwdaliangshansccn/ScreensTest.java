/*
 * Covers the screens that plugins open: the web page screen, the image viewer and the UnionPay
 * hand-off. Each test takes the intent a plugin started and builds that activity from it with
 * Robolectric, then checks what it shows and how it ends.
 */
package cn.lanrania.lhspwwwdaliangshansccn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.view.ViewPager;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.unionpay.uppay.PayActivity;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

public class ScreensTest extends AppTestBase {

	@Test
	public void webViewAndAdvertOpenTheUrlWithItsTitle() throws Exception {
		start();
		// Both plugins take a URL and a title and open the same web screen.
		String[][] calls = { { "WebView", "loadUrl" }, { "Advert", "openUrl" } };
		for (String[] call : calls) {
			exec(call[0], call[1], "w1", "[\"http://127.0.0.1:18080/files/news.html\",\"新闻\"]");
			Intent intent = started();
			assertEquals(WebViewActivity.class.getName(), intent.getComponent().getClassName());
			// The screen must show the title in its title bar and load the URL in its WebView.
			WebViewActivity screen = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
			assertEquals("新闻", ((TextView) screen.findViewById(R.id.titletext)).getText().toString());
			assertEquals("http://127.0.0.1:18080/files/news.html",
					shadowOf((WebView) screen.findViewById(R.id.webView)).getLastLoadedUrl());
		}
	}

	@Test
	public void pictureViewAndShowDetailImgPageThroughTheImages() throws Exception {
		// One image exists on the backend and one does not, so the viewer gets a real picture and
		// a failed load.
		Files.copy(new File("src/main/res/drawable/splash.png").toPath(), new File(served, "a.png").toPath());
		start();
		String images = "[\"" + backend.base() + "/files/a.png\",\"" + backend.base() + "/files/missing.png\"]";
		exec("ShowDetailImg", "ShowDetailImg", "p0", images);
		// ShowDetailImg passes both URLs on in the imageArray extra.
		assertEquals(2, started().getStringArrayListExtra("imageArray").size());
		exec("PictureView", "show", "p1", images);
		Intent intent = started();
		assertEquals(ShowImgActivity.class.getName(), intent.getComponent().getClassName());
		ShowImgActivity screen = Robolectric.buildActivity(ShowImgActivity.class, intent).setup().get();
		final ViewPager pager = (ViewPager) screen.findViewById(R.id.viewpagerLayout);
		assertEquals(2, pager.getAdapter().getCount());
		TextView position = (TextView) screen.findViewById(R.id.uptext);
		// The label reads position/total, counting from 1, and follows the pager.
		assertEquals("1/2", position.getText().toString());
		pager.setCurrentItem(1);
		assertEquals("2/2", position.getText().toString());
		// Images load in the background; the wait ends when both pages hold a drawable.
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return pager.getChildCount() == 2 && ((ImageView) pager.getChildAt(0)).getDrawable() != null
						&& ((ImageView) pager.getChildAt(1)).getDrawable() != null;
			}
		});
		assertEquals(90, ((BitmapDrawable) ((ImageView) pager.getChildAt(0)).getDrawable()).getBitmap().getWidth());
		// The image that could not be fetched falls back to the nopic drawable.
		assertEquals(R.drawable.nopic, shadowOf(((ImageView) pager.getChildAt(1)).getDrawable()).getCreatedFromResId());
		screen.findViewById(R.id.close).performClick();
		assertTrue(screen.isFinishing());
	}

	@Test
	public void unionPayCancelReachesThePageAndTheScreenCloses() throws Exception {
		start();
		// Arguments are the transaction number and a mode string; the intermediate screen forwards
		// the number as tn to PayActivity.
		exec("UnionpayControlJar", "pay", "n1", "[\"201612120001\",\"00\"]");
		Intent intent = started();
		UnionpayControlJarActivity screen = Robolectric.buildActivity(UnionpayControlJarActivity.class, intent).setup().get();
		ShadowActivity.IntentForResult payScreen = shadowOf(screen).getNextStartedActivityForResult();
		assertEquals(PayActivity.class.getName(), payScreen.intent.getComponent().getClassName());
		assertEquals("201612120001", payScreen.intent.getStringExtra("tn"));
		PayActivity pay = Robolectric.buildActivity(PayActivity.class, payScreen.intent).setup().get();
		// PayActivity finishes at once here; its result code and data are fed back to the
		// intermediate screen, which reports cancel with status 9 and then finishes.
		assertTrue(pay.isFinishing());
		shadowOf(screen).receiveResult(payScreen.intent, shadowOf(pay).getResultCode(), shadowOf(pay).getResultIntent());
		assertEquals("javascript:cordova.callbackFromNative('n1',false,9,[\"cancel\"],false);", result("n1"));
		assertTrue(screen.isFinishing());
	}
}
