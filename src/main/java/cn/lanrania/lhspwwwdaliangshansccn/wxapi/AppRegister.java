/*
 * A broadcast receiver that registers Entity.appid with the Weixin SDK on every broadcast it
 * receives, without reading anything from the intent.
 */
package cn.lanrania.lhspwwwdaliangshansccn.wxapi;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.lanrania.lhspwwwdaliangshansccn.weixin.Entity;

import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class AppRegister extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		// 将该app注册到微信
		IWXAPI wxapi = WXAPIFactory.createWXAPI(context, null);
		wxapi.registerApp(Entity.appid);
	}
}
