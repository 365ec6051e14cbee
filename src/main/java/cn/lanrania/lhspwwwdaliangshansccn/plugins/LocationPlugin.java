/*
 * Returns a location from LocationService for "networkLocation". The first call binds the service,
 * and serviceConnection stores the binder once it connects. A call that arrives before the
 * connection is parked in waiting and answered in onServiceConnected; later calls read the binder
 * directly. serviceIntent is non-null only after bindService has returned true.
 */
package cn.lanrania.lhspwwwdaliangshansccn.plugins;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import cn.lanrania.lhspwwwdaliangshansccn.service.LocationService;

import org.apache.cordova.api.CallbackContext;
import org.apache.cordova.api.CordovaPlugin;
import org.json.JSONArray;

public class LocationPlugin extends CordovaPlugin {

	/**
	 * Null until the service connects; onServiceDisconnected leaves it as it is.
	 */
	private LocationService.LocationBinder binder = null;
	// a call made before the service is bound, answered once it is
	private CallbackContext waiting = null;
	
	Intent serviceIntent = null;
	
	private ServiceConnection serviceConnection = new ServiceConnection() {
		
		@Override
		public void onServiceDisconnected(ComponentName name) {
		
		}

		@Override
		public void onServiceConnected(ComponentName name, IBinder service) {
			binder = (LocationService.LocationBinder)service;
			if (waiting != null) {
				waiting.success(binder.getLocation());
				waiting = null;
			}
		}
		
	};

	@Override
    public boolean execute(String action, JSONArray args, CallbackContext callbackContext) {
		boolean isValidAction = false;
		if(action.equals("networkLocation")) {
			Context context = cordova.getActivity();
			// the service is bound once, for as long as the page lives
			if (serviceIntent == null) {
				Intent intent = new Intent(context,LocationService.class);
				intent.setAction("cn.lanrania.lhspwwwdaliangshansccn.service.LOCATION_SERVICE");
				if (context.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE)) {
					serviceIntent = intent;
				}
			}
			// Reached with both null only when bindService returned false; the call is answered
			// with "error" and returns false.
			if(binder == null && serviceIntent == null) {
				callbackContext.error("error");
			}else if(binder == null) {
				// Only one pending call is kept, so a second call before the connection replaces
				// the first one here.
				waiting = callbackContext;
				isValidAction = true;
			}else {
				callbackContext.success(binder.getLocation());
				isValidAction = true;
			}
			
		}else {
			// Unknown actions get "error" and return false.
			callbackContext.error("error");
		}
		return isValidAction;
	}

}
