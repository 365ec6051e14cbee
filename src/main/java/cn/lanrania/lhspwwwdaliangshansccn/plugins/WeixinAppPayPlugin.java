/*
 * Exposes a "pay" action to JavaScript that checks eight non-empty string arguments, builds a
 * unified order from them and hands it to Payment to start a WeChat app payment. The callback of
 * the latest call is kept in a static field, and each new call overwrites it. This lets the static
 * msg overload report the final outcome to that caller later. Argument errors, a missing WeChat
 * app and exceptions are reported at once as negative codes.
 */
package cn.lanrania.lhspwwwdaliangshansccn.plugins;

import android.app.Activity;

import cn.lanrania.lhspwwwdaliangshansccn.weixin.UnifiedOrderEntity;
import cn.lanrania.lhspwwwdaliangshansccn.weixin.apppay.Payment;

import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

import org.apache.cordova.api.CallbackContext;
import org.apache.cordova.api.CordovaPlugin;
import org.json.JSONArray;
import org.json.JSONException;

public class WeixinAppPayPlugin extends CordovaPlugin {
	/**
	 * Shared by all instances. It is set on every execute, even for actions other than pay.
	 */
	private static CallbackContext callbackContext = null;
	private static ReentrantLock reentrantLock = new ReentrantLock();
	private static Condition payCondition = null;
	public static final int SUCCESS = 0;
	public static final int FAIL = -1;
	public static final int CANCEL = -2;
	public static final int PARAS_ERROR = -3;
	public static final int UNIFIED_ORDER_FAIL = -4;
	public static final int UNIFIED_ORDER_VALIDATE_FAIL = -5;
	public static final int NOT_INSTALL_WEIXIN = -6;
	public static final int EXCEPTION = -7;

	public static void reset() {

	}

	/**
	 * Each construction replaces the shared condition with a new one from the same lock.
	 */
	public WeixinAppPayPlugin() {
		payCondition = reentrantLock.newCondition();
	}
	

	private boolean isNotEmpty(String str) {
		if (str == null || str.isEmpty()) {
			return false;
		} else {
			return true;
		}
	}

	private void msg(CallbackContext callbackContext, boolean isSuccess, int reason) {
		if (callbackContext != null) {
			if (!isSuccess) {
				callbackContext.error(reason);
			} else {
				callbackContext.success(reason);
			}
		}
	}
	/**
	 * Reports to the callback saved by the most recent execute, so it reaches only the latest
	 * JavaScript caller; it does nothing while that is null.
	 */
	public static void msg(boolean isSuccess, int reason) {
		if (callbackContext != null) {
			if (!isSuccess) {
				callbackContext.error(reason);
			} else {
				callbackContext.success(reason);
			}
		}
	}

	@Override
	public boolean execute(String action, JSONArray args, CallbackContext callback) throws JSONException {
		try {
			boolean ret = false;
			try {
				Activity activity=cordova.getActivity();
				WeixinAppPayPlugin.callbackContext = callback;
				if (action.equals("pay")) {
					// eight arguments are read below
					if (args.length() < 8) {
						// Argument problems go through the success callback carrying PARAS_ERROR.
						// JavaScript must read the code rather than rely on which callback fired.
						msg(callback, true, PARAS_ERROR);
					} else if (!this.isNotEmpty(args.getString(0))) {
						msg(callback, true, PARAS_ERROR);
					} else if (!this.isNotEmpty(args.getString(1))) {
						msg(callback, true, PARAS_ERROR);
					} else if (!this.isNotEmpty(args.getString(2))) {
						msg(callback, true, PARAS_ERROR);
					} else if (!this.isNotEmpty(args.getString(3))) {
						msg(callback, true, PARAS_ERROR);
					} else if (!this.isNotEmpty(args.getString(4))) {
						msg(callback, true, PARAS_ERROR);
					} else if (!this.isNotEmpty(args.getString(5))) {
						msg(callback, true, PARAS_ERROR);
					} else if (!this.isNotEmpty(args.getString(6))) {
						msg(callback, true, PARAS_ERROR);
					} else if (!this.isNotEmpty(args.getString(7))) {
						msg(callback, true, PARAS_ERROR);
					} else {
						// Argument order: 0 app id, 1 merchant id, 2 passed to the entity
						// constructor, 3 notify URL, 4 trade number, 5 total fee, 6 body, 7
						// detail.
						UnifiedOrderEntity orderEntity = new UnifiedOrderEntity(
								args.getString(2));
						orderEntity.setAppId(args.getString(0));
						orderEntity.setMchId(args.getString(1));
						orderEntity.setNotifyUrl(args.getString(3));
						orderEntity.setOutTradeNo(args.getString(4));
						orderEntity.setTotalFee(args.getString(5));
						orderEntity.setBody(args.getString(6));
						orderEntity.setDetail(args.getString(7));
						Payment payment = new Payment(activity, orderEntity);
						if (!payment.isWeiXinInstalled()) {
							msg(callback, true, NOT_INSTALL_WEIXIN);
						} else {
							payment.pay();
							// Only this branch returns true. Argument errors, a missing WeChat app
							// and exceptions return false after messaging the callback.
							ret = true;
						}
					}
				}
			} catch (Exception ex) {
				msg(callback, true, EXCEPTION);
			}
			return ret;
		} catch (Throwable ex) {
			throw ex;
		}
	}

}
