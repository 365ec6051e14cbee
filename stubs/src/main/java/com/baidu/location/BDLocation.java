/* Stand-in for Baidu location (not served): a position's province and city, as its address names them. */
package com.baidu.location;

public class BDLocation {
	private final String province;
	private final String city;

	public BDLocation(String province, String city) {
		this.province = province;
		this.city = city;
	}

	public String getProvince() { return province; }
	public String getCity() { return city; }
}
