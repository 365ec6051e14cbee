/* Stand-in for ShareSDK (not served): the Wechat platform, shared through its client app com.tencent.mm. */
package cn.sharesdk.wechat.friends;

import android.content.Context;

import cn.sharesdk.framework.Platform;

public class Wechat extends Platform {
	public static final String NAME = "Wechat";

	public static class WechatClientNotExistException extends Exception {
	}

	public Wechat(Context context) {
		super(context, "com.tencent.mm");
	}

	@Override
	protected Throwable clientMissing() {
		return new WechatClientNotExistException();
	}
}
