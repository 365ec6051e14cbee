/*
 * Opens an in-app web page for the "openUrl" action by starting WebViewActivity with the URL and
 * title packed under "urlInfo". Any other action returns false, which marks the call as unhandled.
 */
package cn.lanrania.lhspwwwdaliangshansccn.plugins;

import android.content.Intent;
import android.os.Bundle;

import cn.lanrania.lhspwwwdaliangshansccn.WebViewActivity;

import org.apache.cordova.api.CallbackContext;
import org.apache.cordova.api.CordovaPlugin;
import org.json.JSONArray;
import org.json.JSONException;

public class AdvertPlugin extends CordovaPlugin {

	public AdvertPlugin() {
		super();
	}
	
	@Override
    public boolean execute(String action, JSONArray args, CallbackContext callbackContext) throws JSONException {
		boolean isValidAction = false;
		if(action.equals("openUrl")) {
			Intent intent = new Intent(cordova.getActivity().getApplication(), WebViewActivity.class);
			Bundle bundle = null;
			// With fewer than two arguments the bundle stays null, so the activity still starts
			// but receives a null "urlInfo" extra.
			if (args != null && args.length() >= 2) {
				bundle = new Bundle();
				bundle.putString("url", args.get(0).toString());
				bundle.putString("title", args.get(1).toString());
			}
			intent.putExtra("urlInfo", bundle);
			cordova.getActivity().startActivity(intent);
			isValidAction = true;
		}
		return isValidAction;		
	}

}
