/*
 * Holds the parsed reply of the order call. Only resultCode and errCodeDesc can be read back; the
 * other fields have setters and no getters.
 */
package cn.lanrania.lhspwwwdaliangshansccn.weixin;

/**
 * 统一下单返回实体
 */
public class UnifiedOrderResultEntity {
	public enum ResultCode {
		SUCCESS, FAIL
	}

	private String appId;
	private String mchId;
	private String deviceInfo;
	private String sign;
	/**
	 * Defaults to FAIL, so a reply that never sets the code reads as failed.
	 */
	private ResultCode resultCode = ResultCode.FAIL;
	private String errCode;
	private String errCodeDesc;
	private String prepayId;
	private String codeUrl;

	public void setAppId(String appId) {
		this.appId = appId;
	}

	public void setMchId(String mchId) {
		this.mchId = mchId;
	}

	public void setDeviceInfo(String deviceInfo) {
		this.deviceInfo = deviceInfo;
	}

	public void setSign(String sign) {
		this.sign = sign;
	}

	public ResultCode getResultCode() {
		return resultCode;
	}

	public void setResultCode(ResultCode resultCode) {
		this.resultCode = resultCode;
	}

	public void setErrCode(String errCode) {
		this.errCode = errCode;
	}

	public String getErrCodeDesc() {
		return errCodeDesc;
	}

	public void setErrCodeDesc(String errCodeDesc) {
		this.errCodeDesc = errCodeDesc;
	}

	public void setPrepayId(String prepayId) {
		this.prepayId = prepayId;
	}

	public void setCodeUrl(String codeUrl) {
		this.codeUrl = codeUrl;
	}
}
