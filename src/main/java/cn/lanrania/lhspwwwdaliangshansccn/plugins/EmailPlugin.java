/*
 * For "send", opens the mail app on a new message to the first argument's address with empty
 * subject and text. The address is read before the action is checked, so an empty array throws and
 * is answered with the exception message; execute returns true on every path.
 */
package cn.lanrania.lhspwwwdaliangshansccn.plugins;

import android.content.Intent;
import android.net.Uri;

import org.apache.cordova.api.CallbackContext;
import org.apache.cordova.api.CordovaPlugin;
import org.json.JSONArray;
import org.json.JSONException;

public class EmailPlugin extends CordovaPlugin {
	
	@Override
	public boolean execute(String action, JSONArray args, CallbackContext callbackContext) throws JSONException {

		try {
			//邮箱地址
			String emailAddress = null;
			if(args.get(0) != null) {
				emailAddress = args.get(0).toString();
			}
			
			if ("send".equals(action)) {
				if(emailAddress != null) {
					Intent email = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"+emailAddress));
					email.putExtra(Intent.EXTRA_SUBJECT, "");// 主题
					email.putExtra(Intent.EXTRA_TEXT, "");// 内容
					cordova.getActivity().startActivity(email);
				}
				
			}
		} catch (Exception e) {
			callbackContext.error(e.getMessage());
		}
		
		return true;
	}
	
}
