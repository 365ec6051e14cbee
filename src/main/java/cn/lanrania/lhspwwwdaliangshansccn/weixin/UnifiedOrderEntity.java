/*
 * Builds the unified order request. Setters fill the fields, and toXmlString puts them into a
 * name-sorted map with a fresh nonce and the fixed trade type APP. It signs that map with the
 * merchant key and writes every entry, sign included, as a CDATA element inside <xml>. setAppId
 * also records the id in the static Entity.appid.
 */
package cn.lanrania.lhspwwwdaliangshansccn.weixin;

import java.util.Map;
import java.util.TreeMap;

/**
 * 统一下单请求
 */
public class UnifiedOrderEntity extends Entity {
	/**
	 * The merchant key is used only for signing and is never written into the XML.
	 */
	private final String appKey;
	private String appId = "";
	private String mchId = "";
	private String notifyUrl = "";
	private String outTradeNo = "";
	private String totalFee = "";
	private String body = "";
	private String detail = "";

	public UnifiedOrderEntity(String appKey) {
		this.appKey = appKey;
	}

	public String getAppKey() {
		return appKey;
	}

	public String getAppId() {
		return appId;
	}

	public void setAppId(String appId) {
		// Also writes the shared static, so the app id of the most recently built order is the one
		// kept there.
		this.appId = appId;
		Entity.appid = appId;
	}

	public String getMchId() {
		return mchId;
	}

	public void setMchId(String mchId) {
		this.mchId = mchId;
	}

	public void setNotifyUrl(String notifyUrl) {
		this.notifyUrl = notifyUrl;
	}

	public void setOutTradeNo(String outTradeNo) {
		this.outTradeNo = outTradeNo;
	}

	public void setTotalFee(String totalFee) {
		this.totalFee = totalFee;
	}

	public void setBody(String body) {
		this.body = body;
	}

	public void setDetail(String detail) {
		this.detail = detail;
	}

	/**
	 * 签名: 参数按名称排序, 拼接"&key="商户密钥, MD5后转大写
	 */
	private static String sign(Map<String, String> params, String appKey) {
		// Example with appid A, body B and key K: appid=A&body=B&...&trade_type=APP&key=K, then
		// MD5 in upper case. Empty fields still appear as name=&.
		StringBuilder sb = new StringBuilder();
		for (Map.Entry<String, String> param : params.entrySet()) {
			sb.append(param.getKey()).append('=').append(param.getValue()).append('&');
		}
		sb.append("key=").append(appKey);
		return getMessageDigest(sb.toString().getBytes()).toUpperCase();
	}

	public String toXmlString() {
		// The TreeMap gives the sorted order the signature needs, and the same order in the XML.
		Map<String, String> params = new TreeMap<String, String>();
		params.put("appid", appId);
		params.put("mch_id", mchId);
		// A new nonce is drawn on every call, so two calls give different nonce_str and sign
		// values.
		params.put("nonce_str", getRandom());
		params.put("body", body);
		params.put("detail", detail);
		params.put("out_trade_no", outTradeNo);
		params.put("total_fee", totalFee);
		params.put("notify_url", notifyUrl);
		params.put("trade_type", "APP");
		// sign is computed before it is added, so it is not part of its own input.
		params.put("sign", sign(params, appKey));
		StringBuilder xml = new StringBuilder("<xml>");
		for (Map.Entry<String, String> param : params.entrySet()) {
			// Values go into CDATA without escaping.
			xml.append('<').append(param.getKey()).append("><![CDATA[").append(param.getValue()).append("]]></")
					.append(param.getKey()).append('>');
		}
		return xml.append("</xml>").toString();
	}
}
