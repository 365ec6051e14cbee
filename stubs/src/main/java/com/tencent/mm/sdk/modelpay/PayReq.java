/* Stand-in for the old WeChat SDK (billing, not served): the pay request the app signs. */
package com.tencent.mm.sdk.modelpay;

import android.os.Bundle;

public class PayReq {
	public String appId;
	public String partnerId;
	public String prepayId;
	public String packageValue;
	public String nonceStr;
	public String timeStamp;
	public String sign;

	public void toBundle(Bundle bundle) {
		bundle.putString("appid", appId);
		bundle.putString("partnerid", partnerId);
		bundle.putString("prepayid", prepayId);
		bundle.putString("package", packageValue);
		bundle.putString("noncestr", nonceStr);
		bundle.putString("timestamp", timeStamp);
		bundle.putString("sign", sign);
	}
}
