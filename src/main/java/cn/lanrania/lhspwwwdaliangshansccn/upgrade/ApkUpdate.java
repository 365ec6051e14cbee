/*
 * Downloads a new APK on a background thread and writes it to kclient.apk in the upgrade
 * directory. Progress is reported through the shared handler and a progress dialog, then the
 * system package installer opens the file. Upgrade shows the prompt using the title, description
 * and force flag from the update info. download starts the transfer, whose callback drives begin,
 * read, end or fail. Before the installer opens, the recorded version is switched and saved, and
 * package details of the archive and the installed app are handed to the Updater.
 */
package cn.lanrania.lhspwwwdaliangshansccn.upgrade;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Message;

import cn.lanrania.lhspwwwdaliangshansccn.IndexActivity;
import cn.lanrania.lhspwwwdaliangshansccn.common.CommonUtils;
import cn.lanrania.lhspwwwdaliangshansccn.common.HttpUtils;
import cn.lanrania.lhspwwwdaliangshansccn.view.MyCustomProgressDialog;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class ApkUpdate extends Update {
	/**
	 * One instance serves one download. Its constructor marks the APK incomplete and announces the
	 * start, and every ending path marks it complete again.
	 */
	private class ApkDownloadFileCallback implements HttpUtils.DownloadFileCallback {
		private File file = null;
		private FileOutputStream fileOutputStream = null;
		private Updater updater = null;
		private Update update = null;
		private MyCustomProgressDialog progressDialog = null;

		public ApkDownloadFileCallback(Updater updater, Update update) {
			this.updater = updater;
			this.update = update;
			this.init();
		}

		private void complete() {
			if (progressDialog != null) {
				progressDialog.cancel();
			}
			this.updater.setApkIsComplete(true);
		}

		private void init() {
			boolean isForceUpgrade = updater.getUpdateInfo().getApkInfo()
					.isForceUpgrade();
			Message message = new Message();
			message.what = INIT_NOTIFY;
			this.update.handler.sendMessage(message);
			this.progressDialog = this.update
					.getProgressDialog(!isForceUpgrade);
			this.updater.setApkIsComplete(false);
		}

		private void msg(String msg) {
			CommonUtils.showToast(this.updater.getContext(), msg);
		}

		/**
		 * Whole percent, rounded down: 750,000 of 2,000,000 bytes gives 0.375, so 37.
		 */
		private int progress(int fileLength, int readCount) {
			double lengthRate = (double) readCount / fileLength;
			int progress = (int) (lengthRate * 100);
			return progress;
		}

		@Override
		public void begin(int fileLength) {
			try {
				File baseDir = updater.getUpgradeDir();
				file = new File(baseDir, "kclient.apk");
				fileOutputStream = new FileOutputStream(file);
			} catch (FileNotFoundException ex) {
				complete();
				msg(ex.getMessage());
			}
		}

		@Override
		public void end() {
			try {
				// begin or a write failed and said so: there is no whole package to install
				if (this.fileOutputStream == null) {
					return;
				}
				this.fileOutputStream.flush();
				this.fileOutputStream.close();
				complete();
				install();
			} catch (IOException e) {
				complete();
				msg(e.getMessage());
			}
		}

		@Override
		public void fail(String errmsg) {
			try {
				if (this.fileOutputStream != null) {
					this.fileOutputStream.flush();
					this.fileOutputStream.close();
				}
				complete();
				msg(errmsg);
			} catch (IOException e) {
				complete();
				msg(e.getMessage());
			}
			this.update.handler.sendEmptyMessage(CLEAR_NOTIFY);
		}

		private int lastProgress = 0;

		@Override
		public void read(int fileLength, int readCount, byte[] buffer, int len) {
			if (this.fileOutputStream == null) {
				return;
			}
			try {
				int val = progress(fileLength, readCount);
				// Handler messages and dialog updates go out only when the percentage rises, so
				// many small chunks within one percent cost one message. At 100 the message text
				// marks the download as finished.
				if (val > lastProgress) {
					lastProgress = val;
					Message message = new Message();
					message.what = UPDATE_NOTIFY;
					message.arg1 = val;
					message.obj = val == 100 ? "下载完成" : "";
					this.update.handler.sendMessage(message);
					this.progressDialog.setProgress(val);
				}
				this.fileOutputStream.write(buffer, 0, len);
			} catch (IOException ex) {
				// After a write error the stream is closed and set to null. Later chunks are then
				// ignored, and end does not install a partial file.
				complete();
				msg(ex.getMessage());
				this.update.handler.sendEmptyMessage(CLEAR_NOTIFY);
				try {
					this.fileOutputStream.close();
				} catch (IOException e) {
				}
				this.fileOutputStream = null;
			}
		}
	}

	public ApkUpdate(Updater updater, Callback callback) {
		super(updater, callback);
	}

	private boolean checkUpdateApkPackageNameIsCurrentEquals(
			String updatePkgName) {
		boolean ret = false;
		try {
			// True only for a non-empty name equal to this app's package name; any exception also
			// gives false.
			if (updatePkgName == null || updatePkgName.length() <= 0) {
				ret = false;
			} else {
				if (this.updater.getContext().getApplicationInfo().packageName
						.equals(updatePkgName)) {
					ret = true;
				}
			}
		} catch (Exception ex) {
			ret = false;
		}
		return ret;
	}

	private PackageInfo getUpdateApkPackageInfo(File apkFile) {
		PackageInfo info = null;
		try {
			if (apkFile == null || !apkFile.exists()) {
				info = null;
			} else {
				info = this.updater
						.getContext()
						.getPackageManager()
						.getPackageArchiveInfo(apkFile.getAbsolutePath(),
								PackageManager.GET_ACTIVITIES);
			}
		} catch (Exception ex) {
			info = null;
		}
		return info;
	}

	@Override
	public void Upgrade() {
		try {
			String title = null;
			String detail = null;
			UpdateInfo updateInfo = this.updater.getUpdateInfo();
			title = updateInfo.getApkInfo().getTitle();
			detail = updateInfo.getApkInfo().getDescription();
			boolean force = updateInfo.getApkInfo().isForceUpgrade();
			this.showPromptUpdateDialog(force, title, detail);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void install() {
		// Runs the installer step on the handler's thread rather than on the download thread that
		// calls end.
		handler.post(new Runnable() {
			@Override
			public void run() {
				updateApk();
			}
		});
	}

	private void updateApk() {
		try {
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
			File baseDir = this.updater.getUpgradeDir();
			File apkFile = new File(baseDir, "kclient.apk");
			// the installer runs as another user: it may read the package, not change it
			baseDir.setExecutable(true, false);
			apkFile.setReadable(true, false);
			intent.setDataAndType(Uri.fromFile(apkFile),
					"application/vnd.android.package-archive");
			// Keeps the current recorded version in tmpVer, records the value from getTmpVer as
			// the version and saves it, all before the installer starts. The catch below reverts
			// this through rollApkVersion.
			this.updater.tmpVer = this.updater.getUpdateInfo().getApkInfo()
					.getVersion();
			this.updater.getUpdateInfo().getApkInfo()
					.setVersion(this.updater.getUpdateInfo().getApkInfo().getTmpVer());
			this.updater.getUpdateInfo().save();
			// Reads the downloaded archive's package info and, when that works, the installed
			// package of the same name. Either may be null, and both go to the Updater.
			PackageInfo updateApkFileInfo = getUpdateApkPackageInfo(apkFile);
			this.updater.setUpdateApkFilePackageInfo(updateApkFileInfo);
			PackageInfo installedPackageInfo = updateApkFileInfo == null ? null
					: CommonUtils.getPackageInfo(this.updater.getContext(),
							updateApkFileInfo.packageName);
			this.updater.setUpdateApkPackageInfo(installedPackageInfo);
			// The installer starts only when the context is an Activity, and its result arrives
			// under INSTALL_APK_REQUEST_CODE. Otherwise nothing is launched.
			if (this.updater.getContext() instanceof Activity) {
				Activity activity = (Activity) this.updater.getContext();
				activity.startActivityForResult(intent, IndexActivity.INSTALL_APK_REQUEST_CODE);
			}
		} catch (Exception e) {
			// not installed: the version goes back to the one that runs
			this.updater.rollApkVersion();
			CommonUtils.showToast(this.updater.getContext(), e.getMessage());
		}
	}

	@Override
	protected void download() {
		final String url = this.updater.getUpdateInfo().getApkInfo()
				.getUrlAddr();
		final HttpUtils.DownloadFileCallback apkDownloadFileCallback = new ApkDownloadFileCallback(
				this.updater, this);
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					HttpUtils.downloadFile(url, apkDownloadFileCallback);
				} catch (Exception ex) {
					apkDownloadFileCallback.fail(ex.getMessage());
				}
			}
		}).start();

	}

}
