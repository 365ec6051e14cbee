/*
 * Runs an HTTP request for the page. execute chooses GET or POST from the argument array and
 * passes an HttpRequestCallBack to AsyncGetHttp or AsyncPostHttp. That callback's finished and
 * failure methods answer with the response body or "fail". The action name is never checked, so
 * any action starts a request.
 */
package cn.lanrania.lhspwwwdaliangshansccn.plugins;

import cn.lanrania.lhspwwwdaliangshansccn.http.AsyncGetHttp;
import cn.lanrania.lhspwwwdaliangshansccn.http.AsyncPostHttp;
import cn.lanrania.lhspwwwdaliangshansccn.http.HttpRequestCallBack;

import org.apache.cordova.api.CallbackContext;
import org.apache.cordova.api.CordovaPlugin;
import org.json.JSONArray;
import org.json.JSONException;

public class DataRequestPlugin extends CordovaPlugin {

	/**
	 * 请求数据
	 * 
	 * @param action
	 * @param args
	 * @param callbackContext 
	 * @return
	 */
	@Override
	public boolean execute(String action, JSONArray args, CallbackContext callbackContext) throws JSONException {

		try {
			// Argument layout: 0 URL, 1 method, 2 timeout in milliseconds as text, 3 POST body.
			// Example: ("u","get","5000") runs a GET; ("u","post","5000","a=1") runs a POST
			// because it has four entries; a three-entry non-get array gets "error".
			if (args.getString(1).equals("get")) {
				getDataByGet(args.getString(0), args.getString(2), callbackContext);

			} else if (args.length() == 4) {
				getDataByPost(args.getString(0), args.getString(2), args.getString(3), callbackContext);
			} else {
				callbackContext.error("error");
			}
		} catch (Exception e) {
			callbackContext.error(e.getMessage());
		}
		
		// Returns true on every path, including errors, because the result is delivered through
		// the callback.
		return true;
	}

	/**
	 * 使用get请求数据
	 * 
	 * @param url
	 *            网址
	 * @param time
	 *            超时(毫秒)
	 * @param callbackContext 
	 */
	public void getDataByGet(String url, String time,final CallbackContext callbackContext) {

		System.out.println();
		// The request runs asynchronously, so the callback is answered later from
		// HttpRequestCallBack, not before execute returns.
		AsyncGetHttp httpGet = new AsyncGetHttp(cordova.getActivity(), url, new HttpRequestCallBack() {

			@Override
			public void failure() {
				callbackContext.error("fail");
			}

			@Override
			public void finished(String data) {
				callbackContext.success(data);
			}

		}, time);
		httpGet.execute();

	}

	/**
	 * 请求数据
	 * 
	 * @param url
	 *            网址
	 * @param time
	 *            超时(毫秒)
	 * @param postData
	 *            post数据
	 * @param callback 
	 */
	public void getDataByPost(String url, String time, String postData, final CallbackContext callback) {
		AsyncPostHttp asyncPostHttp = new AsyncPostHttp(cordova.getActivity(), url, new HttpRequestCallBack() {

			@Override
			public void failure() {
				callback.error("fail");
			}

			@Override
			public void finished(String data) {
				System.out.println();
				callback.success(data);
			}

		}, time);
		// The POST body goes in as the task's execute argument, while the timeout goes to the
		// constructor.
		asyncPostHttp.execute(postData);
	}
}
