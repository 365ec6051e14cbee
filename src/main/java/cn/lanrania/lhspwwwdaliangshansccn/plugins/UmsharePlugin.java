/*
 * Handles the "Umshare" action by picking a ShareSDK platform from the same short channel codes
 * the other share plugin uses, then calling authorize and share on it. execute copies the JSON
 * arguments into a string list and returns directShare's outcome. The callback is never used, so
 * JavaScript learns only what Cordova does with that return value.
 */
package cn.lanrania.lhspwwwdaliangshansccn.plugins;

import android.app.Activity;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.system.email.Email;
import cn.sharesdk.system.text.ShortMessage;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.tencent.weibo.TencentWeibo;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import java.util.ArrayList;
import java.util.HashMap;

import org.apache.cordova.api.CallbackContext;
import org.apache.cordova.api.CordovaPlugin;
import org.json.JSONArray;
import org.json.JSONException;

public class UmsharePlugin extends CordovaPlugin  {
	/**
	 * Returns true once share returns without throwing. A null list, fewer than five entries, an
	 * unknown code or any exception gives false. The SDK is initialised before these checks run.
	 */
	private boolean directShare(ArrayList<String> parametersList){
		boolean result = false;
		try{
			ShareSDK.initSDK(getActivity());
			if (parametersList == null) {
				result = false;
			} else if (parametersList.size() < 5) {
				result = false;
			} else {
				boolean checkType = false;
				// The code is trimmed and matched case-sensitively; a code matching no branch
				// leaves checkType false.
				String type = parametersList.get(0).trim();
				String title = parametersList.get(1);
				String content = parametersList.get(2);
				String title_url = parametersList.get(3);
				String img_url = parametersList.get(4);
				Platform platform = null;
				if(type.equals("wx")){
					checkType = true;
	                platform = ShareSDK.getPlatform(getActivity(), Wechat.NAME);
				}else if(type.equals("py")) {
					checkType = true;
	                platform = ShareSDK.getPlatform(getActivity(), WechatMoments.NAME);
				} else if(type.equals("qq")) {
					checkType = true;
	                platform = ShareSDK.getPlatform(getActivity(), QQ.NAME);
				} else if (type.equals("qzone")) {
					checkType = true;
					platform = ShareSDK.getPlatform(getActivity(), QZone.NAME);
				} else if (type.equals("xlwb")) {
					checkType = true;
					platform = ShareSDK.getPlatform(getActivity(), SinaWeibo.NAME);
				} else if (type.equals("txwb")) {
					checkType = true;
					platform = ShareSDK.getPlatform(getActivity(), TencentWeibo.NAME);
				} else if (type.equals("dx")) {
					checkType = true;
	                platform = ShareSDK.getPlatform(getActivity(), ShortMessage.NAME);
				} else if (type.equals("email")) {
					checkType = true;
					platform = ShareSDK.getPlatform(getActivity(), Email.NAME);
				}
				if(checkType){
					Platform.ShareParams sp = new Platform.ShareParams();
					sp.setTitle("测试分享的标题");
					sp.setTitleUrl("http://sharesdk.cn"); // 标题的超链接
					sp.setText("测试分享的文本");
					sp.setImageUrl("http://www.someserver.com/测试图片网络地址.jpg");
					sp.setSite("发布分享的网站名称");
					sp.setSiteUrl("发布分享网站的地址");
					// All three listener methods are empty, so completion, error and cancellation
					// produce no feedback.
					platform.setPlatformActionListener(new PlatformActionListener() {
						@Override
						public void onComplete(Platform platform, int i, HashMap<String, Object> stringObjectHashMap) {
							
						}
						@Override
						public void onError(Platform platform, int i, Throwable throwable) {
							
						}
						@Override
						public void onCancel(Platform platform, int i) {
						}
					});
					// 执行图文分享
					platform.authorize();
					platform.share(sp);
					
					result = true;
				}
			}
		}catch(Exception ex){
			result = false;
		}
		return result;
	}
	private Activity getActivity(){
		return cordova.getActivity();
	}
	@Override
	public boolean execute(String action, JSONArray args,CallbackContext callbackContext) throws JSONException {
		boolean result = false;
		if(action.equals("Umshare")){
			// A null array or fewer than five arguments returns false without calling directShare.
			if (args != null && args.length() >= 5) {
				ArrayList<String> parametersList = new ArrayList<String>();
				for(int i = 0;i<args.length();i++){
					parametersList.add(args.getString(i));
				}
				if (directShare(parametersList)){
					result = true;
				}
			}
		}
		return result;
	}
}
