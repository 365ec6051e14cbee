/*
 * Device facts as strings: the maker and OS release from Build, the active network type from
 * ConnectivityManager, and total memory and CPU name from /proc text files. Only getNetworkType
 * needs init first.
 */
package cn.lanrania.lhspwwwdaliangshansccn.common;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;

import java.io.BufferedReader;
import java.io.FileReader;

/**
 * 系统信息: 取自Build, ConnectivityManager与/proc
 */
public class SystemUtil {
	private static Context context = null;

	public static void init(Context appContext) {
		context = appContext;
	}

	public static String getProducer() {
		return Build.MANUFACTURER;
	}

	public static String getVersion() {
		return Build.VERSION.RELEASE;
	}

	public static String getNetworkType() {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm.getActiveNetworkInfo();
		// Gives none when there is no active network, otherwise the type name of the active
		// network.
		return info == null ? "none" : info.getTypeName();
	}

	public static String getMemoryInfo() {
		return procValue("/proc/meminfo", "MemTotal");
	}

	public static String getCPUInfo() {
		String cpu = procValue("/proc/cpuinfo", "model name");
		// Falls back to the Hardware line when there is no model name line; if both are missing
		// the result is an empty string.
		return cpu.length() > 0 ? cpu : procValue("/proc/cpuinfo", "Hardware");
	}

	// "名称 : 值"格式的/proc文件中取出第一个该名称的值
	private static String procValue(String file, String name) {
		try {
			BufferedReader reader = new BufferedReader(new FileReader(file));
			try {
				for (String line = reader.readLine(); line != null; line = reader.readLine()) {
					int colon = line.indexOf(':');
					// colon > 0 skips lines with no name before the colon. For example, MemTotal:
					// 2048 kB with the name MemTotal yields 2048 kB.
					if (colon > 0 && line.substring(0, colon).trim().equals(name)) {
						return line.substring(colon + 1).trim();
					}
				}
			} finally {
				reader.close();
			}
		} catch (Exception e) {
		}
		// An unreadable file or no matching line both give an empty string, never null.
		return "";
	}
}
