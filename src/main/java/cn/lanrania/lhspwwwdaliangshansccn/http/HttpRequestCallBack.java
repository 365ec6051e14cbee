/*
 * Receives an async request's result in onPostExecute: either text or failure.
 */
package cn.lanrania.lhspwwwdaliangshansccn.http;

public interface HttpRequestCallBack {

	/**
	 * 成功回调接口
	 */
	public void finished(String result);

	/**
	 * 失败回调接口
	 */
	public void failure();
}
