/*
 * Starts the app upgrade through Updater on a new background thread when JavaScript calls the
 * "update" action, and returns at once; any other action returns false.
 */
package cn.lanrania.lhspwwwdaliangshansccn.plugins;

import cn.lanrania.lhspwwwdaliangshansccn.upgrade.Updater;

import org.apache.cordova.api.CallbackContext;
import org.apache.cordova.api.CordovaPlugin;
import org.json.JSONArray;
import org.json.JSONException;

public class UpgradePlugin extends CordovaPlugin{
	@Override
    public boolean execute(String action, JSONArray args,final CallbackContext callbackContext) throws JSONException {
        if (action.equals("update")) {
            // The upgrade runs on its own thread, so execute returns without waiting for it.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    Updater.getInstance(cordova.getActivity()).Upgrade(true);
                }
            }).start();
            callbackContext.error("true");
            return true;
        }
        return false;
    }
}
