/*
 * Holds the reply status; returnCode defaults to FAIL and returnMsg to an empty string, so an
 * unfilled state reads as failed with no message.
 */
package cn.lanrania.lhspwwwdaliangshansccn.weixin;

/**
 * 统一下单返回状态
 */
public class UnifiedOrderState {
	public enum ReturnCode {
		SUCCESS, FAIL
	}

	private ReturnCode returnCode = ReturnCode.FAIL;
	private String returnMsg = "";

	public ReturnCode getReturnCode() {
		return returnCode;
	}

	public void setReturnCode(ReturnCode returnCode) {
		this.returnCode = returnCode;
	}

	public String getReturnMsg() {
		return returnMsg;
	}

	public void setReturnMsg(String returnMsg) {
		this.returnMsg = returnMsg;
	}
}
