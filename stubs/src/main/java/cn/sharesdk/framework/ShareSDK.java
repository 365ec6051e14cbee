/* Stand-in for ShareSDK (not served): finds a platform by its NAME. */
package cn.sharesdk.framework;

import android.content.Context;

import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.system.email.Email;
import cn.sharesdk.system.text.ShortMessage;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.tencent.weibo.TencentWeibo;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

public class ShareSDK {
	/**
	 * Empty in this stub; the real ShareSDK.initSDK sets the SDK up for the context.
	 */
	public static void initSDK(Context context) {
	}

	public static Platform getPlatform(Context context, String name) {
		if (Wechat.NAME.equals(name)) return new Wechat(context);
		if (WechatMoments.NAME.equals(name)) return new WechatMoments(context);
		if (QQ.NAME.equals(name)) return new QQ(context);
		if (QZone.NAME.equals(name)) return new QZone(context);
		if (SinaWeibo.NAME.equals(name)) return new SinaWeibo(context);
		if (TencentWeibo.NAME.equals(name)) return new TencentWeibo(context);
		if (ShortMessage.NAME.equals(name)) return new ShortMessage(context);
		if (Email.NAME.equals(name)) return new Email(context);
		return null;
	}
}
