/* Stand-in for Alipay's payment SDK (billing, not served): every payment answers unpaid, as a user who cancels. */
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {
	public PayTask(Activity activity) {
	}

	public String pay(String payInfo) {
		return "resultStatus={6001};memo={用户中途取消};result={}";
	}
}
