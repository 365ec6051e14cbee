/*
 * Small Android helpers: toasts that can be raised from any thread, a package lookup that returns
 * null instead of throwing, and a check for a connected active network.
 */
package cn.lanrania.lhspwwwdaliangshansccn.common;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

public class CommonUtils {

	public static void showToast(Context context, String text) {
		toast(context, text, Toast.LENGTH_LONG);
	}

	public static void showShortToast(Context context, String text) {
		toast(context, text, Toast.LENGTH_SHORT);
	}

	// 工作线程中调用时转到主线程显示
	private static void toast(final Context context, final String text, final int duration) {
		Runnable show = new Runnable() {
			@Override
			public void run() {
				Toast.makeText(context, text, duration).show();
			}
		};
		// On the main thread the toast shows at once; from any other thread it is posted to the
		// main looper and appears after this call returns.
		if (Looper.myLooper() == Looper.getMainLooper()) {
			show.run();
		} else {
			new Handler(Looper.getMainLooper()).post(show);
		}
	}

	/**
	 * 已安装包的信息, 未安装时为null
	 */
	public static PackageInfo getPackageInfo(Context context, String packageName) {
		try {
			// Flags 0 asks for the basic package fields only.
			return context.getPackageManager().getPackageInfo(packageName, 0);
		} catch (PackageManager.NameNotFoundException e) {
			return null;
		}
	}

	public static boolean networkIsAvailable(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A missing service and a missing active network both count as unavailable.
		NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}
}
