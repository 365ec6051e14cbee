/*
 * Downloads a splash picture from a URL on a new thread and saves it as "splash.png" in the
 * updater's upgrade directory. Once the stream is closed and the file still exists, it stores the
 * constructor's tag in the updater's config as the splash picture's last update time. Upgrade
 * starts the thread, and HttpUtils drives the inner callback through begin, read for each chunk,
 * and then end or fail. Every error path deletes the partial file and shows a toast with the
 * message, and download does nothing here.
 */
package cn.lanrania.lhspwwwdaliangshansccn.upgrade;

import cn.lanrania.lhspwwwdaliangshansccn.common.CommonUtils;
import cn.lanrania.lhspwwwdaliangshansccn.common.HttpUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 闪屏图片更新
 *
 */
public class SplashPictureUpdate extends Update {

	private String url = "";
	private long tag = 0;

	public SplashPictureUpdate(Updater updater, Callback callback, String url, long tag) {
		super(updater, callback);
		this.url = url;
		this.tag = tag;
	}

	@Override
	public void Upgrade() {
		// The callback is built once per Upgrade call and keeps the constructor's tag, which end
		// later writes to the config.
		final SplashPictureDownloadFileCallback splashPictureDownloadFileCallback = new SplashPictureDownloadFileCallback(updater, this, tag);
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					// Runs on its own thread, so the caller does not wait for the network
					// download.
					HttpUtils.downloadFile(url, splashPictureDownloadFileCallback);
				} catch (Exception e) {
				}
			}
		}).start();
	}
	@Override
	protected void download() {
	}

	/**
	 * 闪屏图片下载回调
	 *
	 *
	 */
	private class SplashPictureDownloadFileCallback implements HttpUtils.DownloadFileCallback {
		private File file = null;
		private FileOutputStream fileOutputStream = null;
		private Updater updater = null;
		@SuppressWarnings("unused")
		private Update update = null;
		private long tag = 0;

		public SplashPictureDownloadFileCallback(Updater updater, Update update, long tag) {
			this.updater = updater;
			this.update = update;
			this.tag = tag;
			init();
		}

		/**
		 * 初始
		 */
		private void init() {
		}

		/**
		 * 删除文件
		 */
		private void delete() {
			// Builds a fresh File for the same fixed path as begin, so deletion works even when
			// begin never set the file field.
			File file = new File(updater.getUpgradeDir(), "splash.png");
			if (file.exists()) {
				file.delete();
			}
		}

		/**
		 * 输出信息
		 */
		private void msg(String msg) {
			// Deleting here means that after any read error, the exists check in end fails and the
			// tag is not recorded.
			delete();
			CommonUtils.showToast(updater.getContext(), msg);
		}

		@Override
		public void begin(int totalSize) {
			try {
				file = new File(updater.getUpgradeDir(), "splash.png");
				// Opening the stream creates the file or empties an existing splash.png, so each
				// download replaces the old picture.
				fileOutputStream = new FileOutputStream(file);
			} catch (FileNotFoundException e) {
				msg(e.getMessage());
			}
		}

		@Override
		public void end() {
			try {
				if (fileOutputStream != null) {
					fileOutputStream.flush();
					fileOutputStream.close();
				}
				// The tag is recorded only after the stream closes without an IOException, and
				// only for a picture that a failed begin or write did not delete.
				if (file != null && file.exists()) {
					updater.getCfgInfo().setSplashPictureLastUpdateTime(tag);
					updater.getCfgInfo().save();
				}
			} catch (IOException e) {
				msg(e.getMessage());
			}
		}

		@Override
		public void fail(String msg) {
			try {
				if (fileOutputStream != null) {
					fileOutputStream.flush();
					fileOutputStream.close();
				}
				// After the stream is closed, the partial picture is removed, so a failed download
				// leaves no file behind.
				delete();
			} catch (IOException e) {
				msg(e.getMessage());
			}
		}

		@Override
		public void read(int totalSize, int sizeDownload, byte[] buff, int readSize) {
			try {
				// Only the first readSize bytes of buff belong to this chunk.
				fileOutputStream.write(buff, 0, readSize);
			} catch (IOException e) {
				msg(e.getMessage());
			}
		}
	}

}
