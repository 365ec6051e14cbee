/* Stand-in for ShareSDK (not served): the QQ platform, shared through its client app com.tencent.mobileqq. */
package cn.sharesdk.tencent.qq;

import android.content.Context;

import cn.sharesdk.framework.Platform;

public class QQ extends Platform {
	public static final String NAME = "QQ";

	public static class QQClientNotExistException extends Exception {
	}

	public QQ(Context context) {
		super(context, "com.tencent.mobileqq");
	}

	@Override
	protected Throwable clientMissing() {
		return new QQClientNotExistException();
	}
}
