/*
 * Opens ShowImgActivity to display images passed from JavaScript: for the "ShowDetailImg" action,
 * every argument is turned into a string and the list is put in the intent under "imageArray".
 */
package cn.lanrania.lhspwwwdaliangshansccn.plugins;

import android.content.Intent;

import cn.lanrania.lhspwwwdaliangshansccn.ShowImgActivity;

import java.util.ArrayList;

import org.apache.cordova.api.CallbackContext;
import org.apache.cordova.api.CordovaPlugin;
import org.json.JSONArray;
import org.json.JSONException;

public class ShowDetailImgPlugin extends CordovaPlugin{

	@Override
	public boolean execute(String action, JSONArray args,CallbackContext callbackContext) throws JSONException {
		boolean result = false;
		// Other actions return false; the callback is never invoked, even on success.
		if (action.equals("ShowDetailImg")) {
			// The intent is built with the application context but started from the activity.
			Intent intent = new Intent(cordova.getActivity().getApplication(),
					ShowImgActivity.class);
			ArrayList<String> imgs = new ArrayList<String>();
			for(int i = 0;i<args.length();i++){
				imgs.add(args.get(i).toString());
			}
			intent.putExtra("imageArray", imgs);
			cordova.getActivity().startActivity(intent);
			result = true;
		}
		return result;
	}
}
