/* Stand-in for ShareSDK (not served): the SinaWeibo platform, shared through its client app com.sina.weibo. */
package cn.sharesdk.sina.weibo;

import android.content.Context;

import cn.sharesdk.framework.Platform;

public class SinaWeibo extends Platform {
	public static final String NAME = "SinaWeibo";

	public static class SinaWeiboClientNotExistException extends Exception {
	}

	public SinaWeibo(Context context) {
		super(context, "com.sina.weibo");
	}

	@Override
	protected Throwable clientMissing() {
		return new SinaWeiboClientNotExistException();
	}
}
