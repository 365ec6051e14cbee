/* Stand-in for Baidu location (not served): the options the client is started with; the stand-in uses the priority and the scan span. */
package com.baidu.location;

public class LocationClientOption {
	public static final int GpsFirst = 1;
	public static final int NetWorkFirst = 2;

	int priority = NetWorkFirst;
	int scanSpan = 0;

	/**
	 * Ignored here, unlike Baidu; GPS is used only under GpsFirst.
	 */
	public void setOpenGps(boolean openGps) { }
	public void setCoorType(String coorType) { }
	public void setPoiExtraInfo(boolean poiExtraInfo) { }
	public void setAddrType(String addrType) { }
	public void setLocationNotify(boolean notify) { }
	public void setServiceName(String serviceName) { }
	public void setScanSpan(int scanSpan) { this.scanSpan = scanSpan; }
	public void setPoiNumber(int poiNumber) { }
	public void disableCache(boolean disable) { }
	public void setPriority(int priority) { this.priority = priority; }
}
