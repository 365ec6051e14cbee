/*
 * Handles the JavaScript action "loadUrl" by starting WebViewActivity from the Cordova activity.
 * The first two arguments go into a Bundle extra named "urlInfo" as "url" and "title". Any other
 * action returns false.
 */
package cn.lanrania.lhspwwwdaliangshansccn.plugins;

import android.content.Intent;
import android.os.Bundle;

import cn.lanrania.lhspwwwdaliangshansccn.WebViewActivity;

import org.apache.cordova.api.CallbackContext;
import org.apache.cordova.api.CordovaPlugin;
import org.json.JSONArray;
import org.json.JSONException;

public class WebViewPlugin extends CordovaPlugin{  
   
	@Override
	public boolean execute(String action, JSONArray args, CallbackContext callbackContext) throws JSONException  
	{   
		boolean ret = false;
		if (action.equals("loadUrl")) {  
			Intent intent = new Intent(cordova.getActivity().getApplication(), WebViewActivity.class);
			Bundle urlInfo=null;
			// With fewer than two arguments the extra is still put, but as null, and the activity
			// starts anyway.
			if (args==null || args.length() < 2) {
				
			}else{
				urlInfo=new Bundle();
				urlInfo.putString("url", args.get(0).toString());
				urlInfo.putString("title", args.get(1).toString());
			}
			intent.putExtra("urlInfo", urlInfo);
			this.cordova.getActivity().startActivity(intent);  
			ret = true; 
		}  
		return ret;
	}  
}
