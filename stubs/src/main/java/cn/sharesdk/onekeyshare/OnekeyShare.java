/* Stand-in for ShareSDK's one-key share page (not served): no edit page, it shares at once through the chosen platform. */
package cn.sharesdk.onekeyshare;

import android.content.Context;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;

public class OnekeyShare {
	private final Platform.ShareParams params = new Platform.ShareParams();
	private String platform = null;

	public void setTitle(String title) { params.setTitle(title); }
	public void setTitleUrl(String titleUrl) { params.setTitleUrl(titleUrl); }
	public void setText(String text) { params.setText(text); }
	public void setImageUrl(String imageUrl) { params.setImageUrl(imageUrl); }
	public void setUrl(String url) { params.setUrl(url); }
	public void setSite(String site) { params.setSite(site); }
	public void setSiteUrl(String siteUrl) { params.setSiteUrl(siteUrl); }
	public void setAddress(String address) { params.setAddress(address); }
	public void setPlatform(String platform) { this.platform = platform; }
	public void setTheme(OnekeyShareTheme theme) { }
	public void setDialogMode() { }
	public void disableSSOWhenAuthorize() { }
	public void setSilent(boolean silent) { }
	public void setShareFromQQAuthSupport(boolean support) { }

	/**
	 * Shares at once through the set platform, without the share page the real OnekeyShare shows.
	 */
	public void show(Context context) {
		ShareSDK.getPlatform(context, platform).share(params);
	}
}
