/*
 * Launches UnionpayControlJarActivity for a "pay" action and keeps the caller's CallbackContext in
 * a static field, so msg can deliver the payment result later from outside the plugin. execute
 * stores the callback before checking the action, starts the activity with the serial number and
 * server mode in a bundle, and returns without answering the callback itself.
 */
package cn.lanrania.lhspwwwdaliangshansccn.plugins;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import cn.lanrania.lhspwwwdaliangshansccn.UnionpayControlJarActivity;

import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

import org.apache.cordova.api.CallbackContext;
import org.apache.cordova.api.CordovaPlugin;
import org.json.JSONArray;
import org.json.JSONException;

public class UnionpayControlJarPlugin extends CordovaPlugin {
	/**
	 * Static, so all instances share it. Each execute overwrites it, so msg reaches only the most
	 * recent caller.
	 */
	static private CallbackContext callbackContext = null;
	private static ReentrantLock reentrantLock = new ReentrantLock();
	private static Condition condition = null;
	public UnionpayControlJarPlugin() {
		// Each construction replaces the shared Condition with a new one taken from the shared
		// lock.
		condition = reentrantLock.newCondition();
	}
	public static void reset(){
	}
	/**
	 * isSuccess false sends an error and true sends success; with no stored callback the message
	 * is dropped.
	 */
	public static void msg(boolean isSuccess,String msg){
		if(callbackContext!=null){
			if(isSuccess==false)
				callbackContext.error(msg);
			else
				callbackContext.success(msg);
		}
	}
	/**
	 * @param args
	 * [sn,serverMode]
	 * [流水号,正式或者测试]
	 * */
	@Override
	public boolean execute(String action, JSONArray args,CallbackContext cb) throws JSONException {
		boolean isValidAction = false;
		try {
			Context context = cordova.getActivity();
			// The callback is stored even when the action turns out not to be "pay".
			callbackContext = cb;
			if (action.equals("pay")) {
				Intent intent = new Intent(context,
						UnionpayControlJarActivity.class);
				Bundle bundle = null;
				// With fewer than two arguments the bundle stays null, and the "paramerts" extra
				// is put as null.
				if (args != null && args.length()>=2) {
					bundle = new Bundle();
					bundle.putString("sn", args.get(0).toString());
					bundle.putString("serverMode", args.get(1).toString());
				}
				intent.putExtra("paramerts", bundle);

				context.startActivity(intent);
				isValidAction = true;
			}
			else{
				isValidAction = false;
			}
		} catch (Exception e) {
			// Any exception, such as a failure to start the activity, makes execute return false.
			isValidAction = false;
		}
		return isValidAction;
	}
}
