/* Stand-in for the Cordova 2.x host (not served at this version): hands one result back to the page. */
package org.apache.cordova.api;

import org.apache.cordova.DroidGap;
import org.json.JSONObject;

public class CallbackContext {
	public static final int OK = 1;
	public static final int ERROR = 9;

	private final String callbackId;
	private final DroidGap host;
	private boolean finished = false;

	public CallbackContext(String callbackId, DroidGap host) {
		this.callbackId = callbackId;
		this.host = host;
	}

	/** As in Cordova 2.x, only the first result of a call reaches the page. */
	public synchronized void sendPluginResult(int status, String messageJson) {
		if (finished) {
			return;
		}
		finished = true;
		// keepCallback is always false here; Cordova 2.x can keep a callback open.
		host.sendJavascript(String.format("javascript:cordova.callbackFromNative('%s',%s,%d,[%s],false);",
				callbackId, status == OK, status, messageJson));
	}

	public void success(String message) {
		sendPluginResult(OK, JSONObject.quote(message));
	}

	public void success(JSONObject message) {
		sendPluginResult(OK, String.valueOf(message));
	}

	public void success(int message) {
		sendPluginResult(OK, String.valueOf(message));
	}

	public void error(String message) {
		sendPluginResult(ERROR, JSONObject.quote(message));
	}

	public void error(int message) {
		sendPluginResult(ERROR, String.valueOf(message));
	}
}
