/*
 * Empties the shared FileCache for the "clear" action and replies with the string "true", not a
 * boolean; other actions return false and get no reply.
 */
package cn.lanrania.lhspwwwdaliangshansccn.plugins;

import org.apache.cordova.api.CallbackContext;
import org.apache.cordova.api.CordovaPlugin;
import org.apache.cordova.cache.FileCache;
import org.json.JSONArray;
import org.json.JSONException;

public class FileCachePlugin extends CordovaPlugin {

	/*
	 * 清除文件缓存
	 */
	@Override
	public boolean execute(String action, JSONArray args, CallbackContext callbackContext) throws JSONException {

		boolean isValidAction = false;
		if (action.equals("clear")) {
			FileCache filecache = FileCache.getInstance(cordova.getActivity(), -1L);
			filecache.clear();
			callbackContext.success("true");
			isValidAction = true;
		}
		return isValidAction;
	}

}
