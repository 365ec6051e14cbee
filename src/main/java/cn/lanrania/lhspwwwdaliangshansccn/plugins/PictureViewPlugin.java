/*
 * Handles "show" by starting ShowImgActivity with every argument, converted to text in order, as
 * the "imageArray" string list extra. Other actions return false, and no callback is sent in
 * either case.
 */
package cn.lanrania.lhspwwwdaliangshansccn.plugins;

import android.content.Intent;

import cn.lanrania.lhspwwwdaliangshansccn.ShowImgActivity;

import java.util.ArrayList;

import org.apache.cordova.api.CallbackContext;
import org.apache.cordova.api.CordovaPlugin;
import org.json.JSONArray;
import org.json.JSONException;

public class PictureViewPlugin extends CordovaPlugin {

	public PictureViewPlugin() {
		super();
	}

	/**
	 * 显示图片
	 * 
	 * @param args
	 *            需要显示图片路径
	 * @param callbackContext
	 */
	@Override
	public boolean execute(String action, JSONArray args, CallbackContext callbackContext) throws JSONException {
		boolean isValidAction = false;
		if (action.equals("show")) {
			Intent pictureShow = new Intent(cordova.getActivity().getApplication(), ShowImgActivity.class);
			ArrayList<String> imageArray = new ArrayList<String>();
			// An empty argument array gives an empty list, and the activity still starts.
			for (int i = 0; i < args.length(); i++) {
				imageArray.add(args.get(i).toString());
			}
			pictureShow.putExtra("imageArray", imageArray);
			cordova.getActivity().startActivity(pictureShow);
			isValidAction = true;
		}
		return isValidAction;
	}

}
