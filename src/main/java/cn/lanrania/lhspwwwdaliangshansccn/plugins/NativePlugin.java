/*
 * Wraps a Context with helpers that open the SMS composer, place a call, open the mail composer,
 * and build a system information string. screenWidth and screenHeight are static and read by
 * getSystemInfo, so they must be assigned before it is called, or the resolution reads 0x0.
 */
package cn.lanrania.lhspwwwdaliangshansccn.plugins;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

public class NativePlugin {
	
	private Context mContext;
	
	/**
	 * Shared by all instances and read only by getSystemInfo.
	 */
	public static int screenWidth;
	public static int screenHeight;

	public NativePlugin(Context mContext) {
		super();
		this.mContext = mContext;
	}

	/**
	 * 发送短信
	 */
	public void sendSMS(String number,String content) {
		// A null context or empty number does nothing; the content may be empty.
		if(mContext!=null&&!TextUtils.isEmpty(number)){			
			Intent i=new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:"+number));  
			i.putExtra("sms_body", content);
			mContext.startActivity(i);
		}
	}

	/**
	 * 拨打电话
	 */
	public void callPhone(String number) {
		if(mContext!=null&&!TextUtils.isEmpty(number)){			
			// ACTION_CALL dials straight away instead of only opening the dialer, so the app needs
			// the CALL_PHONE permission.
			Intent i=new Intent(Intent.ACTION_CALL, Uri.parse("tel:"+number));  
			mContext.startActivity(i);
		}
	}

	/**
	 * 取系统信息
	 */
	public String getSystemInfo() {

		TelephonyManager mTelephonyManager = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
		// getDeviceId needs the READ_PHONE_STATE permission.
		String defaultDeviceId = mTelephonyManager.getDeviceId();

		// 手机型号
		String brand = Build.BRAND;
		String model = Build.MODEL;
		String osVersionRelease = Build.VERSION.RELEASE;
		
		String resolution = screenWidth+"x"+screenHeight;
		// Fields are joined with "#", for example "id#brand#model#release#720x1280".
		return defaultDeviceId+"#"+brand + "#"+ model +"#" + osVersionRelease +"#"+resolution;
	}
	
	/**
	 * 发送邮件至指定邮箱
	 * @param emailAddress 邮箱地址
	 * @param subject 主题
	 * @param content 内容
	 */
	public void sendEmail(String emailAddress, String subject, String content){
		// Same guard as the other helpers: a null context or empty address does nothing.
		if(mContext != null && !TextUtils.isEmpty(emailAddress)){
			Intent email = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"+emailAddress));
			email.putExtra(Intent.EXTRA_SUBJECT, subject);// 主题
			email.putExtra(Intent.EXTRA_TEXT, content);// 内容
			mContext.startActivity(email);
		}
	}
}
