/* Stand-in for Baidu location (not served): notice of nearing a point; the stand-in never sends one. */
package com.baidu.location;

public abstract class BDNotifyListener {
	public abstract void onNotify(BDLocation location, float distance);
}
