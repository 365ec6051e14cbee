/*
 * Startup activity on the Cordova DroidGap base. onCreate installs a crash handler, permits
 * network use on the main thread, prepares the updater and the AppUtil and SystemUtil statics, and
 * starts an update check. It then covers the screen with a splash dialog, registers NativePlugin
 * and loads the index page from the updater's work directory. The splash stays until Cordova
 * reports onPageFinished through onMessage. When the installer started with
 * INSTALL_APK_REQUEST_CODE returns, rollApkVersion is called on the updater.
 */
package cn.lanrania.lhspwwwdaliangshansccn;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.StrictMode;
import android.util.DisplayMetrics;
import android.widget.ImageView;

import cn.lanrania.lhspwwwdaliangshansccn.common.AppUtil;
import cn.lanrania.lhspwwwdaliangshansccn.common.FileUtils;
import cn.lanrania.lhspwwwdaliangshansccn.common.SystemUtil;
import cn.lanrania.lhspwwwdaliangshansccn.exception.MyUncaughtExceptionHandler;
import cn.lanrania.lhspwwwdaliangshansccn.plugins.NativePlugin;
import cn.lanrania.lhspwwwdaliangshansccn.upgrade.Updater;

import java.io.File;

import org.apache.cordova.DroidGap;

/**
 * 启动页: 初始化更新器与工作目录, 显示闪屏, 加载工作目录中的网页
 */
public class IndexActivity extends DroidGap {
	/** ApkUpdate启动安装界面所用的请求码 */
	public static final int INSTALL_APK_REQUEST_CODE = 1;

	/**
	 * Set by showSplash and cleared to null on the first dismissal, so later onPageFinished
	 * messages do nothing.
	 */
	private Dialog splashDialog = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Set before super.onCreate so that failures during Cordova's own setup already reach this
		// handler.
		Thread.setDefaultUncaughtExceptionHandler(new MyUncaughtExceptionHandler());
		super.onCreate(savedInstanceState);
		// 更新器在主线程中注册设备、检查更新, 插件在主线程中记录日志
		StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().permitNetwork().build());

		// The instance is not kept; only what its constructor does matters.
		new FileUtils(this);
		Updater updater = Updater.getInstance(this);
		try {
			updater.InitConf();
		} catch (Exception e) {
			// A failure in InitConf is only printed, so startup goes on.
			e.printStackTrace();
		}
		// AppUtil and LogUtil read versions, the app id and the log address from the UpdateInfo
		// passed here, so this must run before either is used.
		AppUtil.init(getApplicationContext(), updater.getUpdateInfo());
		SystemUtil.init(getApplicationContext());
		updater.Init();
		updater.Upgrade(false);

		// getSplashPicture may return null; showSplash then uses the bundled splash drawable.
		showSplash(Updater.getSplashPicture(this));

		// The screen size goes into NativePlugin's static fields before the plugin is built and
		// registered.
		DisplayMetrics dm = getResources().getDisplayMetrics();
		NativePlugin.screenWidth = dm.widthPixels;
		NativePlugin.screenHeight = dm.heightPixels;
		// Page scripts reach the plugin under the name NativePlugin.
		appView.addJavascriptInterface(new NativePlugin(this), "NativePlugin");

		File index = new File(new File(new File(updater.getBaseDir(), Updater.WORK_DIR_NAME), Updater.WORK_APP_DIR_NAME),
				Updater.WORK_APP_INDEX_FILE_NAME);
		loadUrl("file://" + index.getAbsolutePath());
	}

	/**
	 * Opens a full-screen dialog that the back key cannot close; only onMessage removes it.
	 */
	private void showSplash(Drawable picture) {
		ImageView imageView = new ImageView(this);
		imageView.setScaleType(ImageView.ScaleType.FIT_XY);
		if (picture != null) {
			imageView.setImageDrawable(picture);
		} else {
			imageView.setImageResource(R.drawable.splash);
		}
		splashDialog = new Dialog(this, android.R.style.Theme_NoTitleBar_Fullscreen);
		splashDialog.setContentView(imageView);
		splashDialog.setCancelable(false);
		splashDialog.show();
	}

	/**
	 * Cordova passes page events here. The first onPageFinished dismisses the splash, and every
	 * message still goes on to DroidGap.
	 */
	@Override
	public Object onMessage(String id, Object data) {
		if ("onPageFinished".equals(id) && splashDialog != null) {
			splashDialog.dismiss();
			splashDialog = null;
		}
		return super.onMessage(id, data);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// rollApkVersion runs for whatever resultCode the install screen returns.
		if (requestCode == INSTALL_APK_REQUEST_CODE) {
			Updater.getInstance(this).rollApkVersion();
		}
	}
}
