package org.apache.cordova.cache;

import android.content.Context;

import java.io.InputStream;

/**
 * Base for caches keyed by string. Subclasses read the expiry through getExpiredTime() so that a
 * zero or negative setting still yields a usable window.
 */
public abstract class Cache {
	// 默认过期时间,单位:毫秒
	protected static final long EXPIRED_TIME = 10 * 60 * 1000;
	// 过期时间,单位:毫秒
	protected long expiredTime = 0;
	protected Context context = null;

	/**
	 * Only CacheType.File has a branch here; any other type returns null, so callers must check
	 * the result.
	 */
	public static Cache createFactory(Context context, CacheType cacheType,
			long expiredTime) {
		Cache cache = null;

		if (cacheType == CacheType.File) {
			cache = FileCache.getInstance(context, expiredTime);
		} /* 如果是其它类型的优先级需要在这添加代码了 */
		return cache;
	}

	public Cache(Context context, long expiredTime) {
		this.context = context;
		this.expiredTime = expiredTime;
	}

	/**
	 * 获取过期时间
	 * 
	 * @return
	 */
	protected final long getExpiredTime() {
		// A value of zero or below is replaced by the ten-minute default (10 * 60 * 1000 = 600000
		// ms). The field itself is overwritten, so the fallback sticks for later calls.
		if (expiredTime <= 0) {
			expiredTime = EXPIRED_TIME;
		}
		return expiredTime;
	}

	/**
	 * 清除缓存数据
	 */
	public abstract void clear();

	/**
	 * 获取数据流
	 * 
	 * @param key
	 *            数据键值
	 * @return InputStream 返回数据流
	 */
	public abstract InputStream get(String key);

	/**
	 * 判断数据是否过期
	 * 
	 * @param key
	 *            数据键值
	 * @return Boolean 根据过期时间计算,返回过期true,否则false
	 */
	public abstract boolean isExpired(String key);

	/**
	 * 根据给定url地址写入数据文件
	 * 
	 * @param url
	 *            url地址
	 */
	public abstract void put(String url);

	/**
	 * 写入数据文件
	 * 
	 * @param key
	 *            数据键值
	 * @param stream
	 *            数据流，由下载获取
	 */
	public abstract void put(String key, InputStream stream);
}
