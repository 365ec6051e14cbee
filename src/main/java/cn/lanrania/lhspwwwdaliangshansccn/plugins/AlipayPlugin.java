/*
 * Starts an Alipay payment for the "alipay" action. execute reads the order fields from the
 * argument array, and getOrderInfo joins them into a quoted key=value string. sign signs that
 * string with the key given at index 4, and the URL-encoded signature and getSignType are appended
 * to form payInfo. PayTask.pay then runs on a separate thread so execute can return at once, and
 * the status from PayResult goes back to the page through the callback. Failures are also reported
 * through success, using negative codes instead of error.
 */
package cn.lanrania.lhspwwwdaliangshansccn.plugins;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import cn.lanrania.lhspwwwdaliangshansccn.R;
import cn.lanrania.lhspwwwdaliangshansccn.alipay.PayResult;
import cn.lanrania.lhspwwwdaliangshansccn.alipay.SignUtils;
import cn.lanrania.lhspwwwdaliangshansccn.common.CommonUtils;

import com.alipay.sdk.app.PayTask;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.apache.cordova.api.CallbackContext;
import org.apache.cordova.api.CordovaPlugin;
import org.json.JSONArray;

public class AlipayPlugin extends CordovaPlugin {

	/**
	 * SDK_PAY_FLAG and SDK_CHECK_FLAG select the branch in mHandler; PAY_EXCEPTION and
	 * PAY_METHOD_ERROR are the negative codes sent back to the page on failure.
	 */
	private static final int SDK_PAY_FLAG = 1;
	private static final int SDK_CHECK_FLAG = 2;
	private static final int PAY_EXCEPTION = -1;
	private static final int PAY_METHOD_ERROR = -2;

	/**
	 * Reassigned on every execute call; both the pay thread and mHandler read it, so it must be
	 * set before either runs.
	 */
	private Activity context = null;
	/**
	 * The last signed order string, written in execute and read by the pay thread.
	 */
	private String payInfo = "";

	/**
	 * Shows a toast chosen by status: "9000" gives the success text, "8000" the pending text, and
	 * anything else the failure text; SDK_CHECK_FLAG formats msg.obj into the check-result text.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case SDK_PAY_FLAG: {
				PayResult payResult = new PayResult((String) msg.obj);

				// 获取交易状态码，具体状态代码请参看文档
				// 同步通知请至少以异步通知为准
				payResult.getResult();

				String tradeStatus = payResult.getResultStatus();

				if (TextUtils.equals(tradeStatus, "9000"))// 交易成功
				{
					CommonUtils.showToast(context,
							context.getString(R.string.alipay_plugin_ok));

				} else if (TextUtils.equals(tradeStatus,
						"8000"))// 交易中
				{
					CommonUtils.showToast(
							context,
							context.getString(R.string.alipay_plugin_ok_wating));
				} else {
					CommonUtils.showToast(context,
							context.getString(R.string.alipay_plugin_no));
				}
				break;
			}
			case SDK_CHECK_FLAG: {
				String checkResult = String.format(
						context.getString(R.string.alipay_plugin_check_result),
						msg.obj);
				CommonUtils.showToast(context, checkResult);
				break;
			}
			default:
				break;
			}
		};
	};

	@Override
	public boolean execute(String action, JSONArray args,
			final CallbackContext callbackContext) {

		boolean isValidAction = false;
		context = cordova.getActivity();

		// Argument layout: 1 subject, 2 body, 3 price, 4 signing key, 5 partner, 6 seller account,
		// 7 trade number, 8 notify URL; index 0 is not read. A missing index throws and is
		// answered with PAY_EXCEPTION by the outer catch.
		if (action.equals("alipay")) {
			try {
				// 订单描述
				String subject = args.get(1).toString();
				// 商品的描述
				String body = args.get(2).toString();
				// 订单总金额
				String price = args.get(3).toString();
				// 合作商户账户
				String partner = args.get(5).toString();
				// 收款支付宝账号
				String seller_id = args.get(6).toString();
				// 商户号，商户唯一订单号
				String app_traceno = args.get(7).toString();
				// 支付宝服务器异步通知页面路径
				String notify_url = args.get(8).toString();

				// 订单信息
				String orderInfo = getOrderInfo(subject, body, price, partner,
						seller_id, app_traceno, notify_url);

				// 返回字符串信息的签名
				String sign = sign(orderInfo, args.get(4).toString());
				try {
					// 仅需对sign 做URL编码
					sign = URLEncoder.encode(sign, "UTF-8");
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
				// Example: an orderInfo of partner="P"&... becomes partner="P"&...&sign="<encoded
				// sign>"&sign_type="RSA".
				payInfo = String.format("%s&sign=\"%s\"&%s", orderInfo, sign,
						getSignType());
				// The callback is answered from this thread once pay returns, after execute has
				// already returned true.
				Thread payThread = new Thread(new Runnable() {
					public void run() {
						try {
							PayTask alipay = new PayTask(context);
							String result = alipay.pay(payInfo);
							PayResult payResult = new PayResult(result);
							String resultStatus = payResult.getResultStatus();

							// The status string, for example "9000", is passed to the page as it
							// is.
							callbackContext.success(resultStatus);
						} catch (Exception e) {
							callbackContext.success(PAY_EXCEPTION);
						}
					}
				});
				payThread.start();
				isValidAction = true;
			} catch (Exception e) {
				callbackContext.success(PAY_EXCEPTION);
			}
		} else {
			// For an unknown action the page receives PAY_METHOD_ERROR through success, and
			// execute also returns false.
			callbackContext.success(PAY_METHOD_ERROR);
		}
		return isValidAction;
	}

	/**
	 * Wraps each value in double quotes and joins them with & in a fixed order, then appends the
	 * fixed service, payment type, charset, 30-minute timeout and return URL fields. Example:
	 * partner "P" and seller "S" give partner="P"&seller_id="S"&out_trade_no=...
	 */
	public String getOrderInfo(String subject, String body, String price,
			String partner, String seller_id, String app_traceno,
			String notify_url) {

		// 签约合作者身份ID
		String orderInfo = "partner=" + "\"" + partner + "\"";

		// 签约卖家支付宝账号
		orderInfo += "&seller_id=" + "\"" + seller_id + "\"";

		// 商户网站唯一订单号
		orderInfo += "&out_trade_no=" + "\"" + app_traceno + "\"";

		// 商品名称
		orderInfo += "&subject=" + "\"" + subject + "\"";

		// 商品详情
		orderInfo += "&body=" + "\"" + body + "\"";

		// 商品金额
		orderInfo += "&total_fee=" + "\"" + price + "\"";

		// 服务器异步通知页面路径
		orderInfo += "&notify_url=" + "\"" + notify_url + "\"";

		// 服务接口名称， 固定值
		orderInfo += "&service=\"mobile.securitypay.pay\"";

		// 支付类型， 固定值
		orderInfo += "&payment_type=\"1\"";

		// 参数编码， 固定值
		orderInfo += "&_input_charset=\"utf-8\"";

		// 设置未付款交易的超时时间
		// 默认30分钟，一旦超时，该笔交易就会自动被关闭。
		// 取值范围：1m～15d。
		// m-分钟，h-小时，d-天，1c-当天（无论交易何时创建，都在0点关闭）。
		// 该参数数值不接受小数点，如1.5h，可转换为90m。
		orderInfo += "&it_b_pay=\"30m\"";

		// 支付宝处理完请求后，当前页面跳转到商户指定页面的路径，可空
		orderInfo += "&return_url=\"m.alipay.com\"";

		return orderInfo;
	}

	/**
	 * Appended after the signature to tell the receiver that the sign field is RSA.
	 */
	public String getSignType() {
		return "sign_type=\"RSA\"";
	}

	/**
	 * Delegates to SignUtils with the key passed in from the page.
	 */
	public String sign(String content, String privateKey) {
		return SignUtils.sign(content, privateKey);
	}

}
