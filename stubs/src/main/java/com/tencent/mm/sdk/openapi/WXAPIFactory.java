/*
 * Stand-in for the old WeChat SDK (billing / sign-in, not served): WeChat is the installed package
 * com.tencent.mm; registration and requests are handed to it by intents, and nothing is paid here.
 */
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.tencent.mm.sdk.modelpay.PayReq;

/**
 * Gives a handle that finds WeChat by its package, registers by broadcast, and starts WeChat's
 * launch activity with a pay request's fields as extras.
 */
public class WXAPIFactory {
	public static final String WECHAT_PACKAGE = "com.tencent.mm";

	public static IWXAPI createWXAPI(final Context context, String appId) {
		return new IWXAPI() {
			@Override
			public boolean isWXAppInstalled() {
				try {
					context.getPackageManager().getPackageInfo(WECHAT_PACKAGE, 0);
					return true;
				} catch (PackageManager.NameNotFoundException e) {
					return false;
				}
			}

			@Override
			public boolean registerApp(String appId) {
				if (appId == null || !isWXAppInstalled()) {
					return false;
				}
				Intent intent = new Intent(WECHAT_PACKAGE + ".plugin.openapi.Intent.ACTION_HANDLE_APP_REGISTER");
				intent.setPackage(WECHAT_PACKAGE);
				intent.putExtra("appid", appId);
				intent.putExtra("package", context.getPackageName());
				context.sendBroadcast(intent);
				return true;
			}

			@Override
			public boolean sendReq(PayReq req) {
				Intent intent = isWXAppInstalled() ? context.getPackageManager().getLaunchIntentForPackage(WECHAT_PACKAGE) : null;
				if (intent == null) {
					return false;
				}
				Bundle bundle = new Bundle();
				req.toBundle(bundle);
				intent.putExtras(bundle);
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				context.startActivity(intent);
				return true;
			}
		};
	}
}
