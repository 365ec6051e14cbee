/* Stand-in for ShareSDK (not served): the TencentWeibo platform, shared through its client app com.tencent.WBlog. */
package cn.sharesdk.tencent.weibo;

import android.content.Context;

import cn.sharesdk.framework.Platform;

public class TencentWeibo extends Platform {
	public static final String NAME = "TencentWeibo";

	public static class TencentWeiboClientNotExistException extends Exception {
	}

	public TencentWeibo(Context context) {
		super(context, "com.tencent.WBlog");
	}

	@Override
	protected Throwable clientMissing() {
		return new TencentWeiboClientNotExistException();
	}
}
