/*
 * Checks that the messaging plugins open the system SMS, mail, dialer and keyboard paths. Calls go
 * through exec, started() gives the intent of the last launched activity, and lastJs shows whether
 * the page was answered.
 */
package cn.lanrania.lhspwwwdaliangshansccn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import cn.lanrania.lhspwwwdaliangshansccn.plugins.NativePlugin;

import org.junit.Test;

public class MessagingTest extends AppTestBase {

	@Test
	public void smsAndEmailPluginsOpenTheirApps() throws Exception {
		start();
		// Each plugin takes the address as its only argument and builds an smsto or mailto URI
		// from it.
		exec("SMS", "send", "m1", "[\"10086\"]");
		assertEquals("smsto:10086", started().getDataString());
		exec("SendSMS", "sendsms", "m2", "[\"10010\"]");
		assertEquals("smsto:10010", started().getDataString());
		exec("Email", "send", "m3", "[\"a@example.com\"]");
		assertEquals("mailto:a@example.com", started().getDataString());
		exec("SendEmail", "sendemail", "m4", "[\"b@example.com\"]");
		Intent mail = started();
		assertEquals(Intent.ACTION_SENDTO, mail.getAction());
		assertEquals("mailto:b@example.com", mail.getDataString());
		// None of these four calls sends a callback to the page.
		assertFalse(String.valueOf(lastJs()).contains("callbackFromNative"));
	}

	@Test
	public void thePageSendsAndCallsThroughNativePlugin() throws Exception {
		start();
		NativePlugin nativePlugin = (NativePlugin) shadowOf(appView()).getJavascriptInterface("NativePlugin");
		// The page-side interface also passes a message body, subject and text as intent extras,
		// and callPhone uses ACTION_CALL with a tel URI.
		nativePlugin.sendSMS("10086", "你好");
		Intent sms = started();
		assertEquals("smsto:10086", sms.getDataString());
		assertEquals("你好", sms.getStringExtra("sms_body"));
		nativePlugin.callPhone("10086");
		Intent call = started();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel:10086", call.getDataString());
		nativePlugin.sendEmail("a@example.com", "主题", "内容");
		Intent mail = started();
		assertEquals("mailto:a@example.com", mail.getDataString());
		assertEquals("主题", mail.getStringExtra(Intent.EXTRA_SUBJECT));
		assertEquals("内容", mail.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void customKeyboardTakesAnImeActionAndNeedsOne() throws Exception {
		start();
		exec("CustomKeyboardKey", "customKeyboard", "k1", "[\"actionSearch\"]");
		// No answer is sent yet; the plugin adds an EditText as the last child of the content
		// view, focused and set to the requested IME action.
		assertFalse(String.valueOf(lastJs()).contains("'k1'"));
		ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
		EditText field = (EditText) content.getChildAt(content.getChildCount() - 1);
		assertEquals(EditorInfo.IME_ACTION_SEARCH, field.getImeOptions());
		assertTrue(field.hasFocus());
		// Performing the action answers k1 with the action's int value, 3 for IME_ACTION_SEARCH.
		field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		assertEquals("javascript:cordova.callbackFromNative('k1',true,1,[\"3\"],false);", result("k1"));
		// Without an action name the call fails with status 7.
		exec("CustomKeyboardKey", "customKeyboard", "k2", "[]");
		assertTrue(result("k2").startsWith("javascript:cordova.callbackFromNative('k2',false,7,"));
	}
}
