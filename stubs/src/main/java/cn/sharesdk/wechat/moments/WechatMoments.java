/* Stand-in for ShareSDK (not served): the WechatMoments platform, shared through its client app com.tencent.mm. */
package cn.sharesdk.wechat.moments;

import android.content.Context;

import cn.sharesdk.framework.Platform;

public class WechatMoments extends Platform {
	public static final String NAME = "WechatMoments";

	public static class WechatClientNotExistException extends Exception {
	}

	public WechatMoments(Context context) {
		super(context, "com.tencent.mm");
	}

	@Override
	protected Throwable clientMissing() {
		return new WechatClientNotExistException();
	}
}
