/*
 * Runs one app payment in two stages. pay() starts a PrepayIdTask, which posts the unified order
 * in the background. Its parsed reply comes back through payCallback, where genPayRequest checks
 * the return and result codes. On success it fills the PayReq with the prepay id, a fresh nonce
 * and timestamp and a signature, and sendPayRequest hands it to the registered IWXAPI. A failure
 * at either stage calls WeixinAppPayPlugin.msg and then reset(). The constructor must run first,
 * because it creates and registers the API object and creates the empty request that genPayRequest
 * fills in.
 */
package cn.lanrania.lhspwwwdaliangshansccn.weixin.apppay;

import android.content.Context;
import android.util.Log;

import cn.lanrania.lhspwwwdaliangshansccn.plugins.WeixinAppPayPlugin;
import cn.lanrania.lhspwwwdaliangshansccn.weixin.Entity;
import cn.lanrania.lhspwwwdaliangshansccn.weixin.UnifiedOrderEntity;
import cn.lanrania.lhspwwwdaliangshansccn.weixin.UnifiedOrderResultEntity;
import cn.lanrania.lhspwwwdaliangshansccn.weixin.UnifiedOrderState;

import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class Payment {
    private UnifiedOrderEntity unifiedOrderEntity = null;
    private Context context = null;
	private PayReq payReq = null;
	private IWXAPI msgApi = null;

    public Payment(Context context, UnifiedOrderEntity unifiedOrderEntity) {
        this.context = context;
        this.unifiedOrderEntity = unifiedOrderEntity;
        this.msgApi = WXAPIFactory.createWXAPI(this.context, null);
        this.msgApi.registerApp(this.unifiedOrderEntity.getAppId());
        this.payReq = new PayReq();
    }

    /**
     * Joins the pairs as name=value& in list order, appends key= and the app key, then upper-cases
     * the digest that Entity.getMessageDigest returns for those bytes; for example
     * [("appid","a"),("noncestr","n")] with key K is digested as "appid=a&noncestr=n&key=K", so
     * callers control the signed order by the order of the list.
     */
    private String genAppSign(List<NameValuePair> nvps) {
        StringBuilder sb = new StringBuilder();
        for(int i = 0; i < nvps.size(); i++) {
            sb.append(nvps.get(i).getName());
            sb.append('=');
            sb.append(nvps.get(i).getValue());
            sb.append('&');
        }
        sb.append("key=");
        sb.append(this.unifiedOrderEntity.getAppKey());

        String appSign = Entity.getMessageDigest(sb.toString().getBytes()).toUpperCase();
        Log.e("orion", appSign);
        return appSign;
    }

    /**
     * Returns false after reporting and resetting the plugin when either code is FAIL; returns
     * true only once payReq holds every field plus its signature, so the caller sends only on
     * true.
     */
    private boolean genPayRequest(Map<String, String> map) {
		// 统一下单返回状态
        UnifiedOrderState unifiedOrderState = new UnifiedOrderState();
        // The map must hold return_code; any value other than FAIL, compared without regard to
        // case, is treated as SUCCESS.
        unifiedOrderState.setReturnCode(map.get("return_code").toUpperCase().equals(UnifiedOrderState.ReturnCode.FAIL.toString()) ? UnifiedOrderState.ReturnCode.FAIL : UnifiedOrderState.ReturnCode.SUCCESS);
        unifiedOrderState.setReturnMsg(map.get("return_msg"));
        if (unifiedOrderState.getReturnCode() == UnifiedOrderState.ReturnCode.FAIL) {
			WeixinAppPayPlugin.msg(true, WeixinAppPayPlugin.UNIFIED_ORDER_FAIL);
			WeixinAppPayPlugin.reset();
            return false;
        }
		// 统一下单返回实体
        UnifiedOrderResultEntity unifiedOrderResultEntity = new UnifiedOrderResultEntity();
        unifiedOrderResultEntity.setAppId(map.get("appid"));
        unifiedOrderResultEntity.setMchId(map.get("mch_id"));
        unifiedOrderResultEntity.setDeviceInfo(map.get("device_info"));
        unifiedOrderResultEntity.setSign(map.get("sign"));
        // Likewise result_code must be present, and anything but FAIL counts as SUCCESS; the error
        // fields are read only on FAIL.
        unifiedOrderResultEntity.setResultCode(map.get("result_code").toUpperCase().equals(UnifiedOrderResultEntity.ResultCode.FAIL.toString()) ? UnifiedOrderResultEntity.ResultCode.FAIL : UnifiedOrderResultEntity.ResultCode.SUCCESS);
        if (unifiedOrderResultEntity.getResultCode() == UnifiedOrderResultEntity.ResultCode.FAIL) {
			unifiedOrderResultEntity.setErrCode(map.get("err_code"));
			unifiedOrderResultEntity.setErrCodeDesc(map.get("err_code_des"));
			WeixinAppPayPlugin.msg(true, WeixinAppPayPlugin.UNIFIED_ORDER_VALIDATE_FAIL);
			WeixinAppPayPlugin.reset();
            return false;
        } else {
            unifiedOrderResultEntity.setPrepayId(map.get("prepay_id"));
			unifiedOrderResultEntity.setCodeUrl(map.get("code_url"));
			// 预支付单号赋值给app支付请求实体
			payReq.appId = unifiedOrderEntity.getAppId();
			payReq.partnerId = unifiedOrderEntity.getMchId();
			// The prepay id is taken straight from the reply map, while the app id and merchant id
			// come from the order that was sent.
			payReq.prepayId = map.get("prepay_id");
			payReq.packageValue = "Sign=WXPay";
			payReq.nonceStr = Entity.getRandom();
			payReq.timeStamp = String.valueOf(Entity.genTimeStamp());

			// Names are added in ascending alphabetical order because genAppSign concatenates them
			// exactly as listed.
			List<NameValuePair> signParams = new LinkedList<NameValuePair>();
			signParams.add(new BasicNameValuePair("appid", payReq.appId));
			signParams.add(new BasicNameValuePair("noncestr", payReq.nonceStr));
			signParams.add(new BasicNameValuePair("package", payReq.packageValue));
			signParams.add(new BasicNameValuePair("partnerid", payReq.partnerId));
			signParams.add(new BasicNameValuePair("prepayid", payReq.prepayId));
			signParams.add(new BasicNameValuePair("timestamp", payReq.timeStamp));
			payReq.sign = genAppSign(signParams);
			return true;
        }
    }

    private void getPrepayId() {
		new PrepayIdTask(this).execute();
    }

    private void sendPayRequest() {
		this.msgApi.registerApp(this.unifiedOrderEntity.getAppId());
		this.msgApi.sendReq(this.payReq);
    }

	public Context getContext() {
		return this.context;
	}

    public UnifiedOrderEntity getUnifiedOrderEntity() {
        return this.unifiedOrderEntity;
    }

	public boolean isWeiXinInstalled() {
		return this.msgApi == null ? false : this.msgApi.isWXAppInstalled();
	}

    /**
     * Returns at once; the outcome arrives later through payCallback once the background task
     * finishes.
     */
    public void pay() {
        getPrepayId();
    }

	// 统一下单回调
	public void payCallback(Map<String, String> map) {
		if (map == null) { // 统一下单请求失败或返回无法解析
			WeixinAppPayPlugin.msg(true, WeixinAppPayPlugin.UNIFIED_ORDER_FAIL);
			WeixinAppPayPlugin.reset();
		} else if (genPayRequest(map)) { // 创建App支付请求
			sendPayRequest(); // 发送App支付请求
		}
	}
}
