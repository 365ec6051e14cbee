/*
 * Formats dates in local time with a new SimpleDateFormat on each call, since that class is not
 * thread-safe.
 */
package cn.lanrania.lhspwwwdaliangshansccn.common;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtil {
	public static final String FORMAT = "yyyy-MM-dd HH:mm:ss";

	public static String getDateNow() {
		return format(new Date());
	}

	static String format(Date date) {
		return new SimpleDateFormat(FORMAT).format(date);
	}
}
