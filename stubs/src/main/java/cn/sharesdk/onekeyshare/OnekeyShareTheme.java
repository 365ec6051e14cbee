/* Stand-in for ShareSDK (not served): the share page's look; the stand-in has no page. */
package cn.sharesdk.onekeyshare;

public enum OnekeyShareTheme {
	CLASSIC
}
