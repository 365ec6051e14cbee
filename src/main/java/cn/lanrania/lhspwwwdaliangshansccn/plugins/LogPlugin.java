/*
 * For "log", passes an integer tag and rank plus a title and content (arguments 0 to 3) to
 * LogUtil.writeLog, and replies success or error by its boolean result. execute returns false for
 * other actions and when writing fails. Missing or non-numeric arguments throw JSONException out
 * of execute.
 */
package cn.lanrania.lhspwwwdaliangshansccn.plugins;

import cn.lanrania.lhspwwwdaliangshansccn.common.LogUtil;

import org.apache.cordova.api.CallbackContext;
import org.apache.cordova.api.CordovaPlugin;
import org.json.JSONArray;
import org.json.JSONException;

public class LogPlugin extends CordovaPlugin {

	 @Override
	 public boolean execute(String action, JSONArray args, CallbackContext callbackContext)
			 	throws JSONException {
		boolean isValidAction = true;
		if(action.equals("log")) {
			int tag = args.getInt(0);
			int rank = args.getInt(1);
			String title = args.getString(2);
			String content = args.getString(3);
			if(LogUtil.writeLog(tag,rank,title,content)) {
				callbackContext.success("记录日志成功");
			}else {
				callbackContext.error("记录日志失败");
				isValidAction = false;
			}
		}else {
			isValidAction = false;
		}
		return isValidAction;
	 }
	 
	 
}
