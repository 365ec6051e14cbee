/*
 * Helpers for the payment request entities: an MD5 hex digest, a random nonce built on it, a
 * timestamp in seconds, and the static appid.
 */
package cn.lanrania.lhspwwwdaliangshansccn.weixin;

import java.security.MessageDigest;
import java.util.Random;

public class Entity {
	/**
	 * 最近一次支付所用的微信AppId, 微信刷新广播时以它注册
	 */
	public static String appid = null;

	/**
	 * MD5, 小写十六进制
	 */
	public static String getMessageDigest(byte[] buffer) {
		try {
			byte[] md = MessageDigest.getInstance("MD5").digest(buffer);
			StringBuilder sb = new StringBuilder(md.length * 2);
			// b & 0xff keeps each byte unsigned, so -1 becomes ff and 5 becomes 05; the 16 digest
			// bytes give 32 characters.
			for (byte b : md) {
				sb.append(String.format("%02x", b & 0xff));
			}
			return sb.toString();
		} catch (Exception e) {
			return null;
		}
	}

	/**
	 * 随机字符串
	 */
	public static String getRandom() {
		// A random long as decimal text is hashed into a 32-character lowercase nonce; getBytes
		// uses the default charset.
		return getMessageDigest(String.valueOf(new Random().nextLong()).getBytes());
	}

	/**
	 * 时间戳, 单位:秒
	 */
	public static long genTimeStamp() {
		// Integer division drops the milliseconds, so 12345 ms gives 12.
		return System.currentTimeMillis() / 1000;
	}
}
