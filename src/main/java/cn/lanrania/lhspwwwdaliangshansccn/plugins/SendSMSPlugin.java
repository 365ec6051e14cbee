/*
 * Handles "sendsms" by opening the messaging app on a new message to the first argument's number
 * with an empty body. The argument is read before the action check, so an empty array sends the
 * exception message; execute returns true on every path.
 */
package cn.lanrania.lhspwwwdaliangshansccn.plugins;

import android.content.Intent;
import android.net.Uri;

import org.apache.cordova.api.CallbackContext;
import org.apache.cordova.api.CordovaPlugin;
import org.json.JSONArray;
import org.json.JSONException;

public class SendSMSPlugin extends CordovaPlugin {

	@Override
	public boolean execute(String action, JSONArray args, CallbackContext callbackContext) throws JSONException {

		try {
			String phoneNumber = null;
			if (args.get(0) != null) {
				phoneNumber = args.get(0).toString();
			}
			
			if ("sendsms".equals(action)) {
				if(phoneNumber != null){
					Intent sms = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:"+phoneNumber));
					sms.putExtra("sms_body", ""); 
					cordova.getActivity().startActivity(sms);
				}
				
			}
		} catch (Exception e) {
			callbackContext.error(e.getMessage());
		}
		
		return true;
	}
	
}
