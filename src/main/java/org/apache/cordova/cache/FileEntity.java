/*
 * Maps a key to a file named key plus ".tmp" inside a given folder, and reads, writes and ages
 * that file. Each operation first resolves the path through getDataFile, which returns null for
 * keys that would escape the folder. Each one also treats a null folder or a null or empty key as
 * a no-op. isFresh compares the file's last-modified time with an expiry window and deletes stale
 * files. write replaces the file from a stream and closes both streams.
 */
package org.apache.cordova.cache;

import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class FileEntity extends Entity {
	private static final String TAG = "FileEntity";

	private File dir = null;

	public FileEntity(File dir, String key) {
		this.dir = dir;
		this.key = key;
	}

	// 获取数据文件,必须位于数据文件夹内
	private File getDataFile(String key) {
		// For example, key a/b gives dir/a/b.tmp, while key ../x resolves outside dir and gets
		// null.
		File file = new File(dir, String.format("%s.tmp", key));
		try {
			String base = dir.getCanonicalPath();
			// The trailing separator stops a sibling folder such as cache2 from passing the prefix
			// test against cache.
			if (!base.endsWith(File.separator)) {
				base = base + File.separator;
			}
			if (!file.getCanonicalPath().startsWith(base)) {
				return null;
			}
		} catch (IOException e) {
			return null;
		}
		return file;
	}

	public boolean isFresh(long expiredTime) {
		String methodName = "isFresh";
		Log.i(TAG, String.format("%s begin key:%s", methodName, getKey()));

		boolean result = false;

		// 判断外部数据文件夹结构
		if (dir == null) {
			return result;
		}
		// 判断数据键值
		String key = getKey();
		if (key == null || key.equals("")) {
			return result;
		}
		// 判断数据文件
		File f = getDataFile(key);
		if (f == null || !f.exists()) {
			return result;
		}

		// For example, a file modified 700000 ms ago with an expiry of 600000 is stale because
		// 700000 > 600000, while an age of exactly 600000 still counts as fresh.
		long curTime = System.currentTimeMillis();
		long lastUpdatedTime = f.lastModified();
		long age = curTime - lastUpdatedTime;
		boolean stale = age > expiredTime;

		Log.e(TAG, String.format("c:%s-l:%s=r:%s  e:%s tag:%s", curTime, lastUpdatedTime, age, expiredTime, stale));

		if (stale) {
			// Deleting here means a later read or write starts with no file, so get returns null
			// until the next put.
			f.delete();
			return result;
		}

		result = true;
		Log.i(TAG, String.format("%s end key:%s", methodName, getKey()));

		return result;
	}

	public InputStream read() {
		InputStream stream = null;

		String methodName = "read";
		Log.i(TAG, String.format("%s begin key:%s", methodName, getKey()));

		// 判断外部数据文件夹结构
		if (dir == null) {
			return stream;
		}
		// 判断数据键值
		String key = getKey();
		if (key == null || key.equals("")) {
			return stream;
		}
		// 判断数据文件
		File file = getDataFile(key);
		if (file == null || !file.exists()) {
			return stream;
		}
		// 创建对数据文件的读取流
		try {
			stream = new FileInputStream(file);

			Log.i(TAG, "state:Y");
		} catch (FileNotFoundException e) {
			Log.i(TAG, String.format("%s end key:%s", methodName, key));
		}

		return stream;
	}

	public void write(InputStream stream) throws Exception {
		String methodName = "write";
		Log.i(TAG, String.format("%s begin key:%s", methodName, getKey()));

		// 判断数据输入流
		if (stream == null) {
			return;
		}
		// 判断外部数据文件夹结构
		if (dir == null) {
			return;
		}
		// 判断数据键值
		String key = getKey();
		if (key == null || key.equals("")) {
			return;
		}
		// 判断数据文件
		File file = getDataFile(key);
		if (file == null) {
			return;
		}
		// The old file is deleted first so that createNewFile succeeds and writing starts from an
		// empty file.
		if (file.exists()) {
			file.delete();
		}

		FileOutputStream osFile = null;
		try {
			// 创建文件对象, a url key's slashes make folders
			file.getParentFile().mkdirs();
			// If createNewFile returns false, nothing is written and no exception is thrown, but
			// finally still closes the input stream.
			if (file.createNewFile()) {
				// 创建对数据文件的写入流
				osFile = new FileOutputStream(file);

				// 写入数据流
				byte[] buf = new byte[2048];
				int len = -1;
				while ((len = stream.read(buf)) != -1) {
					osFile.write(buf, 0, len);
				}
				osFile.flush();

				Log.i(TAG, "state:Y");
			}
		} catch (Exception exp) {
			Log.i(TAG, String.format("state:N exception:%s", exp.getMessage()));
			// a partly written file is not kept as cached data
			file.delete();
			// The exception is rethrown so the calling task's catch can print it.
			throw exp;
		} finally {
			if (osFile != null) {
				osFile.close();
			}
			if (stream != null) {
				// 关闭输入流
				stream.close();
			}

			Log.i(TAG, String.format("%s end key:%s", methodName, getKey()));
		}
	}
}
