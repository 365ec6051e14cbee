/*
 * Page package update. Upgrade shows the prompt with wwwInfo's force flag and texts. download
 * builds the callback on the calling thread, which sends INIT_NOTIFY, gets the progress dialog and
 * clears the updater's www-complete flag, then fetches urlAddr on a new thread. The callback
 * writes the zip, extracts it, promotes tmpVer to the current version, sets has3w and saves the
 * UpdateInfo. Every ending, successful or not, sets the complete flag again and shows a toast.
 */
package cn.lanrania.lhspwwwdaliangshansccn.upgrade;

import android.os.Message;

import cn.lanrania.lhspwwwdaliangshansccn.common.CommonUtils;
import cn.lanrania.lhspwwwdaliangshansccn.common.HttpUtils;
import cn.lanrania.lhspwwwdaliangshansccn.view.MyCustomProgressDialog;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * 网页包更新: 下载3w.zip, 解压到upgrade/www, 下次启动时由Updater.Init()复制到工作目录
 */
public class WwwUpdate extends Update {
	/**
	 * One instance per download: file and stream are created in begin and then reused by every
	 * read.
	 */
	private class WwwDownloadFileCallback implements HttpUtils.DownloadFileCallback {
		private File file = null;
		private FileOutputStream fileOutputStream = null;
		private MyCustomProgressDialog progressDialog = null;
		/**
		 * Highest percentage reported so far, so messages and dialog updates go out only when the
		 * whole percent rises.
		 */
		private int lastProgress = 0;

		public WwwDownloadFileCallback() {
			// Runs on the thread that calls download, before the worker starts, so INIT_NOTIFY and
			// the dialog come from there.
			boolean isForceUpgrade = updater.getUpdateInfo().getWwwInfo().isForceUpgrade();
			Message message = new Message();
			message.what = INIT_NOTIFY;
			handler.sendMessage(message);
			progressDialog = getProgressDialog(!isForceUpgrade);
			updater.setWwwIsComplete(false);
		}

		/**
		 * Shared last step for success and for every failure: cancels the dialog if one exists and
		 * marks the www update complete.
		 */
		private void complete() {
			if (progressDialog != null) {
				progressDialog.cancel();
			}
			updater.setWwwIsComplete(true);
		}

		private void msg(String msg) {
			CommonUtils.showToast(updater.getContext(), msg);
		}

		private void close() throws IOException {
			if (fileOutputStream != null) {
				fileOutputStream.flush();
				fileOutputStream.close();
			}
		}

		@Override
		public void begin(int fileLength) {
			try {
				// The zip is written to UPGRADE_3W_FILE_NAME in the upgrade directory, replacing
				// any earlier file of that name.
				file = new File(updater.getUpgradeDir(), Updater.UPGRADE_3W_FILE_NAME);
				fileOutputStream = new FileOutputStream(file);
			} catch (FileNotFoundException ex) {
				complete();
				msg(ex.getMessage());
			}
		}

		@Override
		public void read(int fileLength, int readCount, byte[] buffer, int len) {
			try {
				// Uses double math so the percentage is not truncated to 0, e.g. 2048 of 8192
				// bytes gives 25. With an unknown length of -1 the value is negative, so no
				// progress message goes out.
				int val = (int) ((double) readCount / fileLength * 100);
				if (val > lastProgress) {
					lastProgress = val;
					Message message = new Message();
					message.what = UPDATE_NOTIFY;
					message.arg1 = val;
					// At 100 percent the message carries a done text; otherwise it carries an
					// empty string.
					message.obj = val == 100 ? "下载完成" : "";
					handler.sendMessage(message);
					progressDialog.setProgress(val);
				}
				fileOutputStream.write(buffer, 0, len);
			} catch (IOException ex) {
				complete();
				msg(ex.getMessage());
			}
		}

		@Override
		public void end() {
			try {
				close();
				// Extraction starts only after the stream is flushed and closed, so the whole zip
				// is on disk.
				unzip(file, new File(updater.getUpgradeDir(), Updater.UPGRADE_3W_DIR_NAME));
				UpdateInfo updateInfo = updater.getUpdateInfo();
				// tmpVer becomes the www version only after a successful extraction, and save
				// persists it together with has3w.
				updateInfo.getWwwInfo().setVersion(updateInfo.getWwwInfo().getTmpVer());
				updateInfo.setHas3w(true);
				updateInfo.save();
				complete();
				msg("应用已更新，请重新启动应用");
			} catch (Exception e) {
				complete();
				msg(e.getMessage());
			}
		}

		@Override
		public void fail(String errmsg) {
			try {
				close();
			} catch (IOException e) {
			}
			complete();
			msg(errmsg);
			// Only the failure path sends CLEAR_NOTIFY.
			handler.sendEmptyMessage(CLEAR_NOTIFY);
		}
	}

	public WwwUpdate(Updater updater, Callback callback) {
		super(updater, callback);
	}

	/**
	 * Extracts every entry under targetDir and then deletes the zip.
	 */
	private static void unzip(File zipFile, File targetDir) throws IOException {
		String targetPath = targetDir.getCanonicalPath() + File.separator;
		ZipInputStream zip = new ZipInputStream(new FileInputStream(zipFile));
		try {
			byte[] buffer = new byte[4096];
			for (ZipEntry entry = zip.getNextEntry(); entry != null; entry = zip.getNextEntry()) {
				File target = new File(targetDir, entry.getName());
				// Entries whose canonical path leaves targetDir, such as ../x, are skipped. The
				// separator added to targetPath stops a sibling such as wwwOld from passing the
				// prefix test.
				if (!target.getCanonicalPath().startsWith(targetPath)) {
					continue;
				}
				if (entry.isDirectory()) {
					target.mkdirs();
					continue;
				}
				// Parent folders are created because a zip may list files without their directory
				// entries.
				target.getParentFile().mkdirs();
				FileOutputStream out = new FileOutputStream(target);
				try {
					int len;
					while ((len = zip.read(buffer)) != -1) {
						out.write(buffer, 0, len);
					}
				} finally {
					out.close();
				}
			}
		} finally {
			zip.close();
		}
		// Reached only after all entries are written; an exception above leaves the zip in place.
		zipFile.delete();
	}

	@Override
	public void Upgrade() {
		// Exceptions, such as a missing wwwInfo, are printed and no prompt appears.
		try {
			UpdateInfo.VersionInfo wwwInfo = updater.getUpdateInfo().getWwwInfo();
			showPromptUpdateDialog(wwwInfo.isForceUpgrade(), wwwInfo.getTitle(), wwwInfo.getDescription());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void download() {
		// The URL and callback are read and built on this thread; only the network transfer runs
		// on the new one.
		final String url = updater.getUpdateInfo().getWwwInfo().getUrlAddr();
		final HttpUtils.DownloadFileCallback callback = new WwwDownloadFileCallback();
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					HttpUtils.downloadFile(url, callback);
				} catch (Exception ex) {
					// Connection and stream errors reach the same fail path as a bad status.
					callback.fail(ex.getMessage());
				}
			}
		}).start();
	}
}
