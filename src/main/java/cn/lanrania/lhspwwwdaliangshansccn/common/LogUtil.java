/*
 * Sends one log record as JSON through HttpUtils.post to the log address in AppUtil's UpdateInfo.
 * It returns whether the server answered with state 0, and it runs on the calling thread.
 */
package cn.lanrania.lhspwwwdaliangshansccn.common;

import cn.lanrania.lhspwwwdaliangshansccn.entities.ExceptionRecord;
import cn.lanrania.lhspwwwdaliangshansccn.entities.LogResponse;

import com.google.gson.Gson;

/**
 * 日志上传到cfg.info中的AppLogAddress
 */
public class LogUtil {

	public static boolean writeLog(int tag, int rank, String title, String content) {
		try {
			ExceptionRecord record = new ExceptionRecord();
			record.setLevel(tag);
			record.setErrorCode(rank);
			record.setErrorDesc(title);
			record.setException(content);
			Gson gson = new Gson();
			String address = AppUtil.getUpdateInfo().getCfgInfo().getAppLogAddress();
			String reply = HttpUtils.post(address, gson.toJson(record));
			LogResponse response = gson.fromJson(reply, LogResponse.class);
			// Any exception yields false instead of propagating. That includes AppUtil not yet
			// initialised and a reply that is not valid JSON.
			return response != null && response.getState() == 0;
		} catch (Exception e) {
			return false;
		}
	}
}
