/*
 * Stand-in for the Cordova 2.x host's activity (not served at this version): a WebView "appView",
 * the plug-ins registered in res/xml/config.xml, and the page's bridge "_cordovaNative".
 */
package org.apache.cordova;

import android.app.Activity;
import android.content.res.XmlResourceParser;
import android.os.Bundle;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.util.HashMap;
import java.util.Map;

import org.apache.cordova.api.CallbackContext;
import org.apache.cordova.api.CordovaInterface;
import org.apache.cordova.api.CordovaPlugin;
import org.json.JSONArray;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;

/**
 * Shows a page in a WebView, loads the plug-ins listed in res/xml/config.xml at creation, and
 * routes each exec from the page to the plug-in named by its service.
 */
public class DroidGap extends Activity implements CordovaInterface {
	public static final int CLASS_NOT_FOUND_EXCEPTION = 2;
	public static final int INVALID_ACTION = 7;
	public static final int JSON_EXCEPTION = 8;

	protected WebView appView;
	private final Map<String, CordovaPlugin> plugins = new HashMap<String, CordovaPlugin>();

	/** What the page calls: exec(service, action, callbackId, argsJson). */
	public class ExposedJsApi {
		@JavascriptInterface
		public String exec(final String service, final String action, final String callbackId, final String argsJson) {
			// Plug-ins run on the UI thread, where their dialogs, handlers and tasks belong.
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					// Unlike Cordova, which calls a plug-in's execute on the WebCore thread, this
					// stub calls it on the UI thread.
					execute(service, action, callbackId, argsJson);
				}
			});
			return "";
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		appView = new WebView(this);
		appView.getSettings().setJavaScriptEnabled(true);
		appView.setWebViewClient(new WebViewClient() {
			@Override
			public void onPageFinished(WebView view, String url) {
				onMessage("onPageFinished", url);
			}
		});
		appView.addJavascriptInterface(new ExposedJsApi(), "_cordovaNative");
		setContentView(appView);
		loadPlugins();
	}

	private void loadPlugins() {
		int id = getResources().getIdentifier("config", "xml", getPackageName());
		XmlResourceParser xml = getResources().getXml(id);
		try {
			for (int event = xml.getEventType(); event != XmlPullParser.END_DOCUMENT; event = xml.next()) {
				if (event == XmlPullParser.START_TAG && "plugin".equals(xml.getName())) {
					CordovaPlugin plugin = (CordovaPlugin) Class.forName(xml.getAttributeValue(null, "value")).newInstance();
					plugin.cordova = this;
					plugins.put(xml.getAttributeValue(null, "name"), plugin);
				}
			}
		} catch (Exception e) {
			throw new RuntimeException("res/xml/config.xml: " + e, e);
		} finally {
			xml.close();
		}
	}

	private void execute(String service, String action, String callbackId, String argsJson) {
		CallbackContext callbackContext = new CallbackContext(callbackId, this);
		CordovaPlugin plugin = plugins.get(service);
		if (plugin == null) {
			callbackContext.sendPluginResult(CLASS_NOT_FOUND_EXCEPTION, JSONObject.quote("Class not found"));
			return;
		}
		try {
			if (!plugin.execute(action, new JSONArray(argsJson), callbackContext)) {
				callbackContext.sendPluginResult(INVALID_ACTION, JSONObject.quote("Invalid action"));
			}
		} catch (Exception e) {
			callbackContext.sendPluginResult(JSON_EXCEPTION, JSONObject.quote(String.valueOf(e.getMessage())));
		}
	}

	public void loadUrl(String url) {
		appView.loadUrl(url);
	}

	public void sendJavascript(final String statement) {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				appView.loadUrl(statement);
			}
		});
	}

	/** Called with "onPageFinished" and the url once the page has loaded. */
	public Object onMessage(String id, Object data) {
		return null;
	}

	@Override
	public Activity getActivity() {
		return this;
	}
}
