/* Stand-in for the Cordova 2.x host (not served at this version): the base of every plug-in. */
package org.apache.cordova.api;

import org.json.JSONArray;
import org.json.JSONException;

public abstract class CordovaPlugin {
	public CordovaInterface cordova;

	/** Returns false for an action the plug-in does not know; the host then answers "Invalid action". */
	public boolean execute(String action, JSONArray args, CallbackContext callbackContext) throws JSONException {
		return false;
	}
}
