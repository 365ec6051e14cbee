/*
 * Tests the payment plugins: Alipay order signing and status reporting, Alipay result parsing, and
 * the WeChat app pay flow from argument checks through the unified order XML to the signed request
 * sent to WeChat. WeChat is simulated by registering its package and launcher activity with the
 * package manager shadow. md5Sign rebuilds the WeChat-style signature so the test can compare it
 * with the app's own. The WeChat callback context is a static field that the tests set by
 * reflection before each reply they feed in.
 */
package cn.lanrania.lhspwwwdaliangshansccn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.util.Base64;

import cn.lanrania.lhspwwwdaliangshansccn.alipay.PayResult;
import cn.lanrania.lhspwwwdaliangshansccn.alipay.SignUtils;
import cn.lanrania.lhspwwwdaliangshansccn.plugins.AlipayPlugin;
import cn.lanrania.lhspwwwdaliangshansccn.plugins.WeixinAppPayPlugin;
import cn.lanrania.lhspwwwdaliangshansccn.weixin.Entity;
import cn.lanrania.lhspwwwdaliangshansccn.weixin.UnifiedOrderEntity;
import cn.lanrania.lhspwwwdaliangshansccn.weixin.apppay.Payment;

import java.lang.reflect.Field;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.Signature;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.cordova.api.CallbackContext;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class PaymentsTest extends AppTestBase {
	/**
	 * Package name the plugins look for and send their intents to.
	 */
	private static final String WECHAT = "com.tencent.mm";

	/**
	 * Installs the package and a launcher activity matching MAIN and LAUNCHER, so the app can both
	 * detect WeChat and resolve an activity to start in it.
	 */
	private void installWeChat() {
		PackageInfo wechat = new PackageInfo();
		wechat.packageName = WECHAT;
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(wechat);
		ComponentName launcher = new ComponentName(WECHAT, WECHAT + ".ui.LauncherUI");
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(launcher);
		IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
		filter.addCategory(Intent.CATEGORY_LAUNCHER);
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(launcher, filter);
	}

	/**
	 * Joins the entries in the map's key order as key=value&, appends key= and the secret, digests
	 * the bytes with the app's Entity helper and upper-cases the result; for {a=1, b=2} and key k
	 * the digested text is a=1&b=2&key=k.
	 */
	private static String md5Sign(Map<String, String> sorted, String key) {
		StringBuilder sb = new StringBuilder();
		for (Map.Entry<String, String> e : sorted.entrySet()) {
			sb.append(e.getKey()).append('=').append(e.getValue()).append('&');
		}
		return Entity.getMessageDigest(sb.append("key=").append(key).toString().getBytes()).toUpperCase();
	}

	@Test
	public void alipaySignsTheOrderAndGivesThePageTheStatus() throws Exception {
		// A fresh RSA key pair is made on each run; the private key is passed as base64, the form
		// the plugin's argument takes.
		KeyPair keys = KeyPairGenerator.getInstance("RSA").generateKeyPair();
		String privateKey = Base64.encodeToString(keys.getPrivate().getEncoded(), Base64.DEFAULT);
		start();
		// Arguments after the empty first one: subject, body, price, private key, partner, seller,
		// trade number and notify URL.
		exec("Alipay", "alipay", "a1", "[\"\",\"门票\",\"成人票\",\"0.01\"," + org.json.JSONObject.quote(privateKey)
				+ ",\"2088000000000000\",\"seller@example.com\",\"T0001\",\"http://127.0.0.1:18080/notify\"]");
		// With a usable key the page gets the string 6001; with an unusable one it gets the number
		// -1.
		assertEquals("javascript:cordova.callbackFromNative('a1',true,1,[\"6001\"],false);", result("a1"));
		exec("Alipay", "alipay", "a2", "[\"\",\"s\",\"b\",\"1\",\"not a key\",\"p\",\"s\",\"t\",\"n\"]");
		assertEquals("javascript:cordova.callbackFromNative('a2',true,1,[-1],false);", result("a2"));

		// The order text built by the plugin is signed with SHA1withRSA and checked against the
		// public key; a key that cannot be read makes sign return null.
		String order = new AlipayPlugin().getOrderInfo("门票", "成人票", "0.01", "2088000000000000", "seller@example.com", "T0001", "n");
		Signature verify = Signature.getInstance("SHA1WithRSA");
		verify.initVerify(keys.getPublic());
		verify.update(order.getBytes("UTF-8"));
		assertTrue(verify.verify(Base64.decode(SignUtils.sign(order, privateKey), Base64.DEFAULT)));
		assertNull(SignUtils.sign(order, "not a key"));
	}

	@Test
	public void payResultReadsStatusAndResult() {
		// Values are read from inside the braces after each name, and the result keeps its inner
		// quotes.
		PayResult paid = new PayResult("resultStatus={9000};memo={};result={partner=\"2088\"&success=\"true\"}");
		assertEquals("9000", paid.getResultStatus());
		assertEquals("partner=\"2088\"&success=\"true\"", paid.getResult());
		// A null input leaves the status as an empty string.
		assertEquals("", new PayResult(null).getResultStatus());
	}

	@Test
	public void weixinPayChecksItsArgumentsAndWeChat() throws Exception {
		start();
		// Three arguments, or a full list with an empty notify URL, both give -3; valid arguments
		// with no WeChat installed give -6.
		exec("WeixinAppPay", "pay", "x1", "[\"wxapp\",\"mch\",\"key\"]");
		assertEquals("javascript:cordova.callbackFromNative('x1',true,1,[-3],false);", result("x1"));
		exec("WeixinAppPay", "pay", "x2", "[\"wxapp\",\"mch\",\"key\",\"\",\"T1\",\"1\",\"body\",\"detail\"]");
		assertEquals("javascript:cordova.callbackFromNative('x2',true,1,[-3],false);", result("x2"));
		exec("WeixinAppPay", "pay", "x3", "[\"wxapp\",\"mch\",\"key\",\"http://n\",\"T1\",\"1\",\"body\",\"detail\"]");
		assertEquals("javascript:cordova.callbackFromNative('x3',true,1,[-6],false);", result("x3"));

		// WeChat's refresh broadcast registers the app id the app last paid with
		installWeChat();
		activity.sendBroadcast(new Intent("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP"));
		idle();
		List<Intent> broadcasts = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
		// The registration is the last broadcast sent, addressed to the WeChat package with the
		// app id wxapp used in the pay calls above.
		Intent register = broadcasts.get(broadcasts.size() - 1);
		assertEquals(WECHAT, register.getPackage());
		assertEquals("wxapp", register.getStringExtra("appid"));
	}

	@Test
	public void theUnifiedOrderCarriesTheOrderAndItsSign() throws Exception {
		UnifiedOrderEntity order = new UnifiedOrderEntity("secret");
		order.setAppId("wxapp");
		order.setMchId("mch");
		order.setNotifyUrl("http://n");
		order.setOutTradeNo("T1");
		order.setTotalFee("100");
		order.setBody("body");
		order.setDetail("detail");
		Map<String, String> fields = new TreeMap<String, String>();
		// Pulls each tag and CDATA value pair out of the XML into a TreeMap, so fields come back
		// in the key order the signature is computed over.
		Matcher m = Pattern.compile("<(\\w+)><!\\[CDATA\\[(.*?)\\]\\]></\\1>").matcher(order.toXmlString());
		while (m.find()) {
			fields.put(m.group(1), m.group(2));
		}
		// The sign is taken out first, because it is computed over every other field and not over
		// itself.
		String sign = fields.remove("sign");
		assertEquals("{appid=wxapp, body=body, detail=detail, mch_id=mch, nonce_str=" + fields.get("nonce_str")
				+ ", notify_url=http://n, out_trade_no=T1, total_fee=100, trade_type=APP}", fields.toString());
		// The nonce is random, so only its length of 32 is checked and its value is copied into
		// the expected text.
		assertEquals(32, fields.get("nonce_str").length());
		assertEquals(md5Sign(fields, "secret"), sign);
	}

	@Test
	public void theUnifiedOrderReplyIsAnsweredOrTurnedIntoASignedPayRequest() throws Exception {
		start();
		installWeChat();
		// Payment answers through this static field of the plugin, so each step sets a new context
		// with its own callback id.
		Field callback = WeixinAppPayPlugin.class.getDeclaredField("callbackContext");
		callback.setAccessible(true);
		UnifiedOrderEntity order = new UnifiedOrderEntity("secret");
		order.setAppId("wxapp");
		order.setMchId("mch");
		Payment payment = new Payment(activity, order);

		// no reply, or one that could not be read
		callback.set(null, new CallbackContext("r0", activity));
		// A null reply gives -4, as does a reply whose return_code is FAIL.
		payment.payCallback(null);
		assertEquals("javascript:cordova.callbackFromNative('r0',true,1,[-4],false);", result("r0"));

		Map<String, String> reply = new HashMap<String, String>();
		reply.put("return_code", "FAIL");
		callback.set(null, new CallbackContext("r1", activity));
		payment.payCallback(reply);
		assertEquals("javascript:cordova.callbackFromNative('r1',true,1,[-4],false);", result("r1"));

		reply.put("return_code", "SUCCESS");
		reply.put("result_code", "FAIL");
		callback.set(null, new CallbackContext("r2", activity));
		// return_code SUCCESS with result_code FAIL gives -5.
		payment.payCallback(reply);
		assertEquals("javascript:cordova.callbackFromNative('r2',true,1,[-5],false);", result("r2"));

		reply.put("result_code", "SUCCESS");
		reply.put("prepay_id", "wx201612");
		// A fully successful reply with a prepay id starts a WeChat activity instead of answering
		// the page.
		payment.payCallback(reply);
		Intent sent = shadowOf(activity).getNextStartedActivity();
		assertEquals(WECHAT, sent.getComponent().getPackageName());
		Map<String, String> signed = new TreeMap<String, String>();
		// The six fields are gathered in sorted order to rebuild the signature; package is fixed
		// to Sign=WXPay and partnerid is the merchant id.
		for (String name : new String[] { "appid", "noncestr", "package", "partnerid", "prepayid", "timestamp" }) {
			signed.put(name, sent.getStringExtra(name));
		}
		assertEquals("Sign=WXPay", signed.get("package"));
		assertEquals("wx201612", signed.get("prepayid"));
		assertEquals("mch", signed.get("partnerid"));
		assertEquals(md5Sign(signed, "secret"), sent.getStringExtra("sign"));
	}
}
