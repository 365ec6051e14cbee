/* Stand-in for ShareSDK (not served): the QZone platform, shared through its client app com.tencent.mobileqq. */
package cn.sharesdk.tencent.qzone;

import android.content.Context;

import cn.sharesdk.framework.Platform;

public class QZone extends Platform {
	public static final String NAME = "QZone";

	public static class QQClientNotExistException extends Exception {
	}

	public QZone(Context context) {
		super(context, "com.tencent.mobileqq");
	}

	@Override
	protected Throwable clientMissing() {
		return new QQClientNotExistException();
	}
}
