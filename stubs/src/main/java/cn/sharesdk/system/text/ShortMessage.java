/* Stand-in for ShareSDK (not served): shares by the phone's SMS app (smsto:). */
package cn.sharesdk.system.text;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import cn.sharesdk.framework.Platform;

public class ShortMessage extends Platform {
	public static final String NAME = "ShortMessage";

	public ShortMessage(Context context) {
		super(context, null);
	}

	@Override
	protected Intent shareIntent(ShareParams sp) {
		Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + sp.address));
		intent.putExtra("sms_body", sp.text);
		return intent;
	}
}
