/*
 * Answers the "cfgInfo" action with app settings read from the cfg.info asset. readCfgInfo parses
 * the file as JSON and copies seven named keys into the msg field. execute then sends msg on
 * success or "error" otherwise. Because msg is shared, execute only reads it after readCfgInfo
 * returns true.
 */
package cn.lanrania.lhspwwwdaliangshansccn.plugins;

import android.app.Activity;

import cn.lanrania.lhspwwwdaliangshansccn.common.FilesUtils;

import org.apache.cordova.api.CallbackContext;
import org.apache.cordova.api.CordovaPlugin;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AppInfoPlugin extends CordovaPlugin {

	/**
	 * cfg.info文件返回的消息
	 */
	private JSONObject msg = null;

	/**
	 * 读取cfg.info返回的消息
	 * 
	 * @param args
	 * @param callbackContext
	 * @return 是否读取成功
	 */
	private boolean readCfgInfo(JSONArray args, CallbackContext callbackContext) {

		// A null activity, empty file, non-JSON content or a missing key all end with false;
		// exceptions are swallowed here, so false is the only sign of failure.
		boolean isSuccess = false;
		try {
			Activity activity = cordova.getActivity();
			if (activity != null) {
				String value = FilesUtils.readAssetsFile(activity.getApplicationContext(), "cfg.info");
				if (value != null && !value.equals("") && value.length() > 0) {
					JSONObject info = new JSONObject(value);
					msg = new JSONObject();
					msg.put("AppId", info.getString("AppId"));
					msg.put("AppName", info.getString("AppName"));
					msg.put("AppSrcVersion", info.getString("AppSrcVersion"));
					msg.put("App3wVersion", info.getString("App3wVersion"));
					msg.put("AppHost", info.getString("AppHost"));
					msg.put("AppQRCodeAddress", info.getString("AppQRCodeAddress"));
					// Unlike the six string keys copied above, AppShareParameters must be a nested
					// JSON object.
					msg.put("AppShareParameters", info.getJSONObject("AppShareParameters"));
					isSuccess = true;
				}
			}
		} catch (Exception e) {

		}
		return isSuccess;
	}

	/**
	 * 重载execute
	 * 
	 * @param action
	 * @param args
	 * @param callbackContext
	 * @return 是否为有效的操作
	 * @throws JSONException
	 */
	@Override
	public boolean execute(String action, JSONArray args, CallbackContext callbackContext) throws JSONException {
		try {
			boolean isValidAction = false;
			if ("cfgInfo".equals(action)) {
				if (!readCfgInfo(args, callbackContext)) {
					callbackContext.error("error");
				} else {
					callbackContext.success(msg);
				}
				// The action counts as handled whether or not reading succeeded; the outcome
				// travels through the callback.
				isValidAction = true;
			}
			return isValidAction;
		} catch (Exception e) {
			callbackContext.error(e.getMessage());
		}
		return false;
	}

}
