/*
 * Wraps HttpUtils.post, so the request keeps that method's timeouts and JSON content type. The
 * reply is re-encoded as UTF-8 bytes, and any failure, including a status of 400 or more, gives
 * null.
 */
package cn.lanrania.lhspwwwdaliangshansccn.weixin;

import cn.lanrania.lhspwwwdaliangshansccn.common.HttpUtils;

public class Utils {
	/**
	 * POST请求, 返回应答内容; 失败时返回null
	 */
	public static byte[] httpPost(String url, String body) {
		try {
			return HttpUtils.post(url, body).getBytes("UTF-8");
		} catch (Exception e) {
			return null;
		}
	}
}
