/* Stand-in for ShareSDK (not served): shares by the phone's mail app (mailto:). */
package cn.sharesdk.system.email;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import cn.sharesdk.framework.Platform;

public class Email extends Platform {
	public static final String NAME = "Email";

	public Email(Context context) {
		super(context, null);
	}

	@Override
	protected Intent shareIntent(ShareParams sp) {
		Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + sp.address));
		intent.putExtra(Intent.EXTRA_SUBJECT, sp.title);
		intent.putExtra(Intent.EXTRA_TEXT, sp.text);
		return intent;
	}
}
