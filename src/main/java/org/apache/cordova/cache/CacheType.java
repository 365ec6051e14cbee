/*
 * Names the cache kinds that Cache.createFactory turns into an implementation.
 */
package org.apache.cordova.cache;

public enum CacheType {
	File, /* 添加其它类型,就需要在Cache类找到createFactory添加对应的代码 */
}
