/*
 * Runs a Baidu location client in a bound service and keeps the latest fix it reports, so bound
 * clients can ask for country, province and city as JSON. onCreate configures and starts the
 * client. The listener overwrites currentLocation on each non-null report, and the binder reads it
 * on request. Destroying the service, which low memory also triggers through stopSelf, stops the
 * client.
 */
package cn.lanrania.lhspwwwdaliangshansccn.service;

import android.annotation.SuppressLint;
import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.os.Vibrator;
import android.util.Log;

import cn.lanrania.lhspwwwdaliangshansccn.common.CommonUtils;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.BDNotifyListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

import org.json.JSONObject;

@SuppressLint("NewApi")
public class LocationService extends Service {
	private static final String TAG = "LocationService";
	private LocationClient mLocClient = null;
	private LocationBinder binder = null;
	private MyLocationListener listener = null;
	/**
	 * Latest non-null fix from either listener callback; it stays null until the first one
	 * arrives.
	 */
	private BDLocation currentLocation = null;
	private Vibrator mVibrator;

	public class LocationBinder extends Binder {
		/**
		 * Starts every key at "none" and overwrites the keys only once a fix exists. Country is
		 * the fixed value 中国, and a null or empty province or city stays "none". Returns null
		 * instead if building the JSON throws.
		 */
		public JSONObject getLocation() {
			JSONObject locationInfo = null;
			try {
				locationInfo = new JSONObject();
				locationInfo.put("country", "none");
				locationInfo.put("area", "none");
				locationInfo.put("city", "none");
				if (currentLocation != null) {
					String val = "中国";
					val = val == null || val.equals("") ? "none" : val;
					locationInfo.put("country",
							(val == null || val.equals("")) ? "none" : val);
					val = currentLocation.getProvince();
					locationInfo.put("area",
							(val == null || val.equals("")) ? "none" : val);
					val = currentLocation.getCity();
					locationInfo.put("city",
							(val == null || val.equals("")) ? "none" : val);
				}
			} catch (Exception ex) {
				locationInfo = null;
			}
			return locationInfo;
		}
	}

	@Override
	public IBinder onBind(Intent intent) {
		Log.i(LocationService.TAG, "onBind");
		return this.binder;
	}

	@Override
	public void onCreate() {
		Log.i(LocationService.TAG, "onCreate");
		Log.d(LocationService.TAG, "... Application onCreate... pid="
				+ android.os.Process.myPid());
		// Created before onBind can run, so onBind hands out this binder rather than null.
		binder = new LocationBinder();
		super.onCreate();
		listener = new MyLocationListener();
		mLocClient = new LocationClient(this);
		mLocClient.registerLocationListener(listener);
		LocationClientOption option = new LocationClientOption();
		option.setOpenGps(true);// 打开gps
		option.setCoorType("bd09ll"); // 设置坐标类型
		option.setPoiExtraInfo(true);
		option.setAddrType("all");
		option.setLocationNotify(true);
		option.setServiceName("com.baidu.location.service_v2.9");
		// Asks for a new fix every 30000 ms, that is every 30 seconds, with caching disabled.
		option.setScanSpan(30000);
		option.setPoiNumber(10);
		option.disableCache(true);
		// Network-based location is preferred only when the network is available at creation. The
		// choice is not revisited later.
		if (CommonUtils.networkIsAvailable(this)) {
			option.setPriority(LocationClientOption.NetWorkFirst);
		} else {
			option.setPriority(LocationClientOption.GpsFirst);
		}
		mLocClient.setLocOption(option);
		mLocClient.start();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (mLocClient != null) {
			mLocClient.stop();
		}
	}

	private void stopService() {
		if (mLocClient != null) {
			mLocClient.stop();
		}
		this.stopSelf();
	}

	@Override
	public void onLowMemory() {
		super.onLowMemory();
		this.stopSelf();
	}

	public class MyLocationListener implements BDLocationListener {

		@Override
		public void onReceiveLocation(BDLocation location) {
			if (location != null) {
				currentLocation = location;
			}
		}

		@Override
		public void onReceivePoi(BDLocation location) {
			if (location != null) {
				currentLocation = location;
			}
		}

	}

	public class NotifyListener extends BDNotifyListener {
		@Override
		public void onNotify(BDLocation mlocation, float distance) {
			// 提示振动

			mVibrator.vibrate(1000);
		}
	}

}
