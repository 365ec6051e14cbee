/*
 * Base for cached data: subclasses set key, which stays null until they do.
 */
package org.apache.cordova.cache;

/**
 * 缓存数据实体, 以key区分
 */
public abstract class Entity {
	protected String key = null;

	public String getKey() {
		return key;
	}
}
