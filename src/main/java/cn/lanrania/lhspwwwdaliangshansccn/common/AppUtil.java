/*
 * Static holder set by init with the application context and the updater's UpdateInfo. The version
 * and app id getters read that UpdateInfo; the package name and install times come from the
 * package manager. Every getter except getUpdateInfo dereferences those statics, so init must run
 * first or they throw NullPointerException.
 */
package cn.lanrania.lhspwwwdaliangshansccn.common;

import android.content.Context;

import cn.lanrania.lhspwwwdaliangshansccn.upgrade.UpdateInfo;

import java.util.Date;

/**
 * 应用信息: 版本与应用ID取自更新器的UpdateInfo, 其余取自PackageInfo
 */
public class AppUtil {
	private static Context context = null;
	private static UpdateInfo updateInfo = null;

	public static void init(Context appContext, UpdateInfo info) {
		context = appContext;
		updateInfo = info;
	}

	/**
	 * Package-private so that LogUtil can reach the configured log address.
	 */
	static UpdateInfo getUpdateInfo() {
		return updateInfo;
	}

	public static String getAppVersion() {
		return updateInfo.getApkInfo().getVersion();
	}

	public static String getWwwVersion() {
		return updateInfo.getWwwInfo().getVersion();
	}

	public static String getAppId() {
		return updateInfo.getCfgInfo().getAppId();
	}

	public static String getAppPackageName() {
		return context.getPackageName();
	}

	public static String getFirstInstallTime() {
		// The package's epoch milliseconds are shown in DateUtil's pattern in local time.
		return DateUtil.format(new Date(CommonUtils.getPackageInfo(context, getAppPackageName()).firstInstallTime));
	}

	public static String getLastUpdateTime() {
		return DateUtil.format(new Date(CommonUtils.getPackageInfo(context, getAppPackageName()).lastUpdateTime));
	}
}
