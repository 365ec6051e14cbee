/*
 * Stand-in for ShareSDK (not served): a platform shares by handing the text to its client app with
 * an ACTION_SEND intent when that app is installed, and reports a missing one to its listener.
 */
package cn.sharesdk.framework;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import java.util.HashMap;

public class Platform {
	public static final int ACTION_SHARE = 9;

	public static class ShareParams {
		public String title = "";
		public String titleUrl = "";
		public String text = "";
		public String imageUrl = "";
		public String url = "";
		public String site = "";
		public String siteUrl = "";
		public String address = "";
		public int shareType = 0;

		public void setTitle(String title) { this.title = title; }
		public void setTitleUrl(String titleUrl) { this.titleUrl = titleUrl; }
		public void setText(String text) { this.text = text; }
		public void setImageUrl(String imageUrl) { this.imageUrl = imageUrl; }
		public void setUrl(String url) { this.url = url; }
		public void setSite(String site) { this.site = site; }
		public void setSiteUrl(String siteUrl) { this.siteUrl = siteUrl; }
		public void setAddress(String address) { this.address = address; }
		public void setShareType(int shareType) { this.shareType = shareType; }
	}

	protected final Context context;
	private final String clientPackage;
	private PlatformActionListener listener = null;

	protected Platform(Context context, String clientPackage) {
		this.context = context;
		this.clientPackage = clientPackage;
	}

	/** A platform without a client app (SMS, e-mail) is always there. */
	public boolean isClientValid() {
		if (clientPackage == null) {
			return true;
		}
		try {
			context.getPackageManager().getPackageInfo(clientPackage, 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	public void setPlatformActionListener(PlatformActionListener listener) {
		this.listener = listener;
	}

	/** Sign-in is the client app's own business here: nothing to do. */
	public void authorize() {
	}

	/** The exception a missing client is reported with; its simple name tells the platform. */
	protected Throwable clientMissing() {
		// ShareSDK reports a missing client with its own exception class, such as
		// WechatClientNotExistException. This stub gives a plain Exception named after the
		// platform class.
		return new Exception(getClass().getSimpleName() + " client not installed");
	}

	protected Intent shareIntent(ShareParams sp) {
		String text = sp.text;
		String link = sp.url.length() > 0 ? sp.url : sp.titleUrl;
		if (link.length() > 0 && !text.contains(link)) {
			text = text + " " + link;
		}
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		intent.setPackage(clientPackage);
		intent.putExtra(Intent.EXTRA_SUBJECT, sp.title);
		intent.putExtra(Intent.EXTRA_TEXT, text);
		return intent;
	}

	public void share(ShareParams sp) {
		if (!isClientValid()) {
			if (listener != null) {
				listener.onError(this, ACTION_SHARE, clientMissing());
			}
			return;
		}
		Intent intent = shareIntent(sp);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
		if (listener != null) {
			listener.onComplete(this, ACTION_SHARE, new HashMap<String, Object>());
		}
	}
}
