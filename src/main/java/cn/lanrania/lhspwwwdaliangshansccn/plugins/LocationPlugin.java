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

	private LocationService.LocatioinBinder binder = null;
	
	Intent serviceIntent = null;
	
	private ServiceConnection serviceConnection = new ServiceConnection() {
		
		@Override
		public void onServiceDisconnected(ComponentName name) {
		
		}

		@Override
		public void onServiceConnected(ComponentName name, IBinder service) {
			binder = (LocationService.LocatioinBinder)service;
		}
		
	};

	@Override
    public boolean execute(String action, JSONArray args, CallbackContext callbackContext) {
		boolean isValidAction = false;
		if(action.equals("networkLocation")) {
			Context  context = (Context) cordova.getActivity();
			serviceIntent = new Intent(context,LocationService.class);
			serviceIntent.setAction("cn.lanrania.lhspwwwdaliangshansccn.service.LOCATION_SERVICE");
			context.bindService(serviceIntent, serviceConnection, Context.BIND_AUTO_CREATE);
			if(binder == null) {
				callbackContext.error("error");
			}else {
				callbackContext.success(binder.getLocation());
				isValidAction = true;
			}
			
		}else {
			callbackContext.error("error");
		}
		return isValidAction;
	}

}
