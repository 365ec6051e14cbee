/*
 * Stand-in for Baidu location (not served): hands on to Android's LocationManager for the position
 * and to its Geocoder for the province and city, and reports a BDLocation to the listeners.
 */
package com.baidu.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class LocationClient {
	private final Context context;
	private final Geocoder geocoder;
	private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
	private LocationClientOption option = new LocationClientOption();
	private LocationManager locationManager = null;

	private final LocationListener locationListener = new LocationListener() {
		@Override
		public void onLocationChanged(Location location) {
			report(location);
		}

		@Override
		public void onStatusChanged(String provider, int status, Bundle extras) {
		}

		@Override
		public void onProviderEnabled(String provider) {
		}

		@Override
		public void onProviderDisabled(String provider) {
		}
	};

	public LocationClient(Context context) {
		this.context = context;
		this.geocoder = new Geocoder(context, Locale.CHINA);
	}

	public void registerLocationListener(BDLocationListener listener) {
		listeners.add(listener);
	}

	public void setLocOption(LocationClientOption option) {
		this.option = option;
	}

	public void start() {
		locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
		String provider = option.priority == LocationClientOption.GpsFirst ? LocationManager.GPS_PROVIDER
				: LocationManager.NETWORK_PROVIDER;
		try {
			Location last = locationManager.getLastKnownLocation(provider);
			if (last != null) {
				report(last);
			}
			// A scan span of 0 asks Android for repeated updates, whereas Baidu locates only once
			// for a span under 1000 ms.
			locationManager.requestLocationUpdates(provider, option.scanSpan, 0, locationListener, Looper.getMainLooper());
		} catch (RuntimeException e) {
			// no such provider, or no permission: no position is reported
		}
	}

	public void stop() {
		if (locationManager != null) {
			locationManager.removeUpdates(locationListener);
		}
	}

	/** The address is looked up off the calling thread, since the Geocoder may go to the network. */
	private void report(final Location location) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				String province = null;
				String city = null;
				try {
					List<Address> addresses = geocoder.getFromLocation(location.getLatitude(),
							location.getLongitude(), 1);
					if (addresses != null && !addresses.isEmpty()) {
						province = addresses.get(0).getAdminArea();
						city = addresses.get(0).getLocality();
					}
				} catch (Exception e) {
					// no address: the position is reported without one
				}
				BDLocation bdLocation = new BDLocation(province, city);
				for (BDLocationListener listener : listeners) {
					listener.onReceiveLocation(bdLocation);
				}
			}
		}).start();
	}
}
