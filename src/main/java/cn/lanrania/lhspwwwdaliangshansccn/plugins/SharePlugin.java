/*
 * Exposes a Cordova "share" action that passes share requests to ShareSDK for one of eight
 * channels, chosen by a short code. execute checks that at least five arguments arrive, copies
 * them into a string list, answers the JavaScript callback at once and posts the list to the
 * handler field. The handler's handleMessage then calls directShare, which builds share parameters
 * for the chosen channel. For the two WeChat codes it shares directly through the platform, with a
 * listener that posts outcome messages back to the same handler. Other codes open the OnekeyShare
 * editor dialog, and the user sees each outcome as a toast through showNotification.
 */
package cn.lanrania.lhspwwwdaliangshansccn.plugins;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import cn.lanrania.lhspwwwdaliangshansccn.R;
import cn.lanrania.lhspwwwdaliangshansccn.common.CommonUtils;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.onekeyshare.OnekeyShareTheme;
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

public class SharePlugin extends CordovaPlugin{
	private static final String TAG = "SharePlugin";
	/**
	 * Returns the activity hosting the Cordova web view. It serves as the Context for ShareSDK
	 * calls, resource lookups and toasts.
	 */
	private Activity getActivity(){
		return cordova.getActivity();
	}
	/**
	 * Lowercases both strings, strips every "v" and every dot, and compares the remaining digits
	 * as integers. For example "V6.3.0" becomes 630 and "6.1.0" becomes 610, so 630 >= 610 gives
	 * true. Null or empty input gives false. So does text that is not a plain integer after
	 * stripping, such as "6.1.0-beta", because the parse exception is swallowed by the empty
	 * catch.
	 */
	private boolean greatEqualCompareVer(String ver1,String ver2)
	{
		try
		{
			if(ver1==null || ver1.length()<=0
					|| ver2==null || ver2.length()<=0)
			return false;
			ver1=ver1.toLowerCase().trim();
			ver1=ver1.replace("v", "");
			ver1=ver1.trim();
			ver1=ver1.replace(".", "");
			ver2=ver2.toLowerCase().trim();
			ver2=ver2.replace("v", "");
			ver2=ver2.trim();
			ver2=ver2.replace(".", "");
			int ver1_int=Integer.parseInt(ver1);
			int ver2_int=Integer.parseInt(ver2);
			if(ver1_int>=ver2_int)
				return true;
		}
		catch(Exception ex)
		{
			
		}
		return false;
	}
	/**
	 * @param args
	 *            args[0] 分享模式： wx(微信),py(微信朋友),qq(QQ好友),qzone ,xlwb (新浪微博),txwb(腾讯微博)
	 *            ,dx(短信),email(邮件) args[1] 分享标题 args[2] 分享内容 args[3] 分享内容中的URL
	 *            args[4] 分享内容中要显示的图片的网络地址url
	 */
	public boolean directShare(ArrayList<String> args) {
		// Stays false unless a known channel code matches and the direct share or the dialog
		// starts without an exception.
		boolean result = false;
		Platform platform = null;
		Context context = getActivity();
		Log.i(TAG, args.toString());
		if (args == null) {
			result = false;
		} else if (args.size() < 5) {
			result = false;
		} else {
			try {
				// Every branch fills this one-key share object alongside the platform-specific
				// parameters, but it is only shown for non-WeChat codes.
				OnekeyShare oks = new OnekeyShare();
				boolean checkType = false;
				// The code is trimmed but matched case-sensitively, so "WX" matches no branch.
				String type = args.get(0).trim();
				String title = args.get(1);
				String content = args.get(2);
				String title_url = args.get(3);
				String img_url = args.get(4);
				String platformName = "";
				// The SDK is initialised on every share, before any getPlatform call.
				ShareSDK.initSDK(context);
				Platform.ShareParams sp = null;
				if(type.equals("wx")){
					platformName = Wechat.NAME;
					checkType = true;
					platform = ShareSDK.getPlatform(context, platformName);
					Wechat.ShareParams wechatSP = new Wechat.ShareParams();
					wechatSP.setShareType(4);
					wechatSP.setTitle(title);
					wechatSP.setText(content);
					wechatSP.setImageUrl(img_url);
					wechatSP.setUrl(title_url);
					sp = wechatSP;
					
					oks.setTitle(title);
					oks.setText(content);
					oks.setImageUrl(img_url);
					oks.setUrl(title_url);
				}else if(type.equals("py")) {
					platformName = WechatMoments.NAME;
					checkType = true;
					platform = ShareSDK.getPlatform(context, platformName);
					WechatMoments.ShareParams wechatsp = new WechatMoments.ShareParams();
					wechatsp.setShareType(4);
					wechatsp.setTitle(title);
					wechatsp.setText(content);
					wechatsp.setImageUrl(img_url);
					wechatsp.setUrl(title_url);
					sp = wechatsp;
					
					oks.setTitle(title);
					oks.setText(content);
					oks.setImageUrl(img_url);
					oks.setUrl(title_url);
				} else if(type.equals("qq")) {
					platformName = QQ.NAME;
					checkType = true;
					platform = ShareSDK.getPlatform(context, platformName);
					QQ.ShareParams qqsp = new QQ.ShareParams();
					qqsp.setTitle(title);
					// QQ friends sharing also sets a link on the title, unlike the WeChat
					// branches.
					qqsp.setTitleUrl(title_url);
					qqsp.setText(content);
					qqsp.setImageUrl(img_url);
					
					oks.setTitle(title);
					oks.setTitleUrl(title_url);
					oks.setText(content);
					oks.setImageUrl(img_url);

					sp = qqsp;
				} else if (type.equals("qzone")) {
					// Qzone sharing depends on the QQ client. The QQ platform's client check runs
					// first, then the lite and full QQ packages are looked up by package name.
					platform = ShareSDK.getPlatform(context, QQ.NAME);
					if(!platform.isClientValid()){
				        CommonUtils.showToast(context, "您还未安装QQ空间客户端");
				        return false;
					}
					PackageInfo pi_lite = CommonUtils.getPackageInfo(context,"com.tencent.qqlite");
					PackageInfo pi= CommonUtils.getPackageInfo(context,"com.tencent.mobileqq");
					// Neither package installed shows a not-installed toast; only the lite one
					// shows an unsupported toast; only the full one requires versionName of at
					// least 6.1.0. If both are installed, none of these branches match and sharing
					// continues without a version check.
					if(pi_lite==null && pi==null){
						CommonUtils.showToast(context, "您还未安装QQ空间客户端");
						return false;
					}
					else if(pi_lite!=null && pi==null){
						CommonUtils.showToast(context, "您使用的是轻聊版QQ，暂不支持本次分享");
						return false;
					}
					else if(pi_lite==null && pi!=null){
						if(!greatEqualCompareVer(pi.versionName,"6.1.0")){
							CommonUtils.showToast(context, "您的QQ客户端版本过低，暂不支持本次分享");
							return false;
						}
					}
				
					checkType = true;
					platformName  = QZone.NAME;
					// After the QQ checks, platform is replaced by the Qzone platform that
					// actually shares.
					platform = ShareSDK.getPlatform(context, platformName);
					QZone.ShareParams qzonesp = new QZone.ShareParams();
					qzonesp.setTitle(title);
					qzonesp.setTitleUrl(title_url);
					qzonesp.setText(content);
					qzonesp.setImageUrl(img_url);
					// The site name comes from the app_name string resource; the site URL is a
					// fixed constant.
					qzonesp.setSite(context.getResources().getString(R.string.app_name));
					qzonesp.setSiteUrl("http://www.appsite.example");
					
					oks.setTitle(title);
					oks.setTitleUrl(title_url);
					oks.setText(content);
					oks.setImageUrl(img_url);
					oks.setSite(context.getResources().getString(R.string.app_name));
					oks.setSiteUrl("http://www.appsite.example");

					sp = qzonesp;
				} else if (type.equals("xlwb")) {
					checkType = true;
					platformName  = SinaWeibo.NAME;
					platform = ShareSDK.getPlatform(context, SinaWeibo.NAME);
					SinaWeibo.ShareParams sinawbSP = new SinaWeibo.ShareParams();
					// Sina Weibo, Tencent Weibo, SMS and email all receive one text: content,
					// title and link joined with no separator. For example content "Hi", title
					// "News" and link "u" give "HiNewsu".
					StringBuilder sb = new StringBuilder();
					sb.append(content);
					sb.append(title);
					sb.append(title_url);
					sinawbSP.setText(sb.toString());
					sinawbSP.setImageUrl(img_url);
					
					oks.setText(sb.toString());
					oks.setImageUrl(img_url);

					sp = sinawbSP;
				} else if (type.equals("txwb")) {
					checkType = true;
					platformName  = TencentWeibo.NAME;
					platform = ShareSDK.getPlatform(context, TencentWeibo.NAME);
					TencentWeibo.ShareParams txwbSP = new TencentWeibo.ShareParams();
					StringBuilder sb = new StringBuilder();
					sb.append(content);
					sb.append(title);
					sb.append(title_url);
					txwbSP.setText(sb.toString());
					
					oks.setText(sb.toString());

					sp = txwbSP;
				} else if (type.equals("dx")) {
					checkType = true;
					platformName  = ShortMessage.NAME;
					platform = ShareSDK.getPlatform(context, ShortMessage.NAME);
					ShortMessage.ShareParams smsSP = new ShortMessage.ShareParams();
					StringBuilder sb = new StringBuilder();
					sb.append(content);
					sb.append(title);
					sb.append(title_url);
					smsSP.setText(sb.toString());
					
					oks.setText(sb.toString());

					sp = smsSP;
				} else if (type.equals("email")) {
					checkType = true;
					platformName  = Email.NAME;
					platform = ShareSDK.getPlatform(context, Email.NAME);
					Email.ShareParams emailSP = new Email.ShareParams();
					// The recipient address is left empty on both objects.
					emailSP.setAddress("");
					emailSP.setTitle(title);
					StringBuilder sb = new StringBuilder();
					sb.append(content);
					sb.append(title);
					sb.append(title_url);
					emailSP.setText(sb.toString());
					
					oks.setAddress("");
					oks.setTitle(title);
					oks.setText(sb.toString());

					sp = emailSP;
				}
				// An unknown code leaves checkType false, so the method returns false with no
				// toast.
				if (checkType) {
					if (sp == null) {
						result = false;
					} else {
						boolean sysShare = false;
						// Only the two WeChat codes share straight through the platform API; all
						// other codes go through the OnekeyShare dialog.
						if(type.equals("wx") || type.equals("py")){
							sysShare = true;
						}
						if(sysShare){
							// Each SDK callback is forwarded as a MSG_NOTIFY message. arg1 holds
							// the outcome and arg2 the SDK action code. obj holds the Throwable on
							// error and the Platform otherwise. Posting through handler runs the
							// toast work on the handler's Looper thread instead of the SDK's
							// callback thread.
							platform.setPlatformActionListener(new PlatformActionListener() {
								@Override
								public void onError(final Platform plat, final int action, final Throwable t) {
									t.printStackTrace();
									Message msg = new Message();
									msg.what = MSG_NOTIFY;
									msg.arg1 = MSG_ACTION_ERROR;
									msg.arg2 = action;
									msg.obj = t;
									handler.sendMessage(msg);
								}

								@Override
								public void onComplete(Platform plat, int action, HashMap<String, Object> res) {
									Message msg = new Message();
									msg.what = MSG_NOTIFY;
									msg.arg1 = MSG_ACTION_COMPLETE;
									msg.arg2 = action;
									msg.obj = plat;
									handler.sendMessage(msg);
								}

								@Override
								public void onCancel(Platform plat, int action) {
									Message msg = new Message();
									msg.what = MSG_NOTIFY;
									msg.arg1 = MSG_ACTION_CANCEL;
									msg.arg2 = action;
									msg.obj = plat;
									handler.sendMessage(msg);
								}
							});
							// A "sharing" toast appears before the call; the completed, canceled
							// or failed toast follows later through the handler.
							showNotification(context, context.getString(R.string.sharing));
							// 执行图文分享
							platform.share(sp);
						}
						else{
							// setPlatform preselects the channel. The editor then opens as a
							// dialog, with SSO disabled during authorisation and silent mode off,
							// so the user sees and confirms the content.
							oks.setPlatform(platformName);
							oks.setTheme(OnekeyShareTheme.CLASSIC);
							// 令编辑页面显示为Dialog模式
							oks.setDialogMode();
							// 在自动授权时可以禁用SSO方式
							oks.disableSSOWhenAuthorize();
							oks.setSilent(false);
							oks.setShareFromQQAuthSupport(false);
							oks.show(context);
						}
						// true means the share or dialog was started, not that it finished.
						result = true;
					}
				}
			} catch (Exception e) {
				// Any exception from the SDK calls above ends here with a failure toast. The Qzone
				// early returns bypass this and show their own toasts.
				result = false;
				showNotification(context, context.getString(R.string.share_failed));
			}
		}
		return result;
	}
	
	/**
	 * @param action
	 *            ,args
	 * action,share
	 * args,
	 *            args[0] 分享模式： wx(微信),py(微信朋友),qq(QQ好友),qzone ,xlwb (新浪微博),txwb(腾讯微博)
	 *            ,dx(短信),email(邮件) args[1] 分享标题 args[2] 分享内容 args[3] 分享内容中的URL
	 *            args[4] 分享内容中要显示的图片的网络地址url
	 */
	@Override
	public boolean execute(String action, JSONArray args,CallbackContext callbackContext) throws JSONException {
		boolean result = false;
		// Any action other than "share" gets error("false") and a false return.
		if(action.equals("share")){
			if (args == null) {
				callbackContext.error("false");
				return result;
			} else if (args.length() < 5) {
				callbackContext.error("false");
				return result;
			}
			ArrayList<String> parametersList = new ArrayList<String>();
			for(int i = 0;i<args.length();i++){
				parametersList.add(args.getString(i));
			}
			// success("true") only reflects argument validation, because it is sent before the
			// share runs. directShare's own result is never reported back to JavaScript.
			result = true;
			callbackContext.success("true");
			
			// Posting the list runs directShare later, on the handler's Looper thread, rather than
			// inside the Cordova call.
			Message msg = new Message();
			msg.what = MSG_DIRECT_SHARE;
			msg.obj = parametersList;
			handler.sendMessage(msg);
		}
		else{
			callbackContext.error("false");
		}
		return result;
	}
	
	/**
	 * The no-argument Handler constructor binds it to the Looper of the thread that constructs the
	 * plugin. It dispatches on msg.what and, for MSG_NOTIFY, on msg.arg1.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			Context context = getActivity();
			switch (msg.what) {
			case MSG_NOTIFY:
				switch (msg.arg1) {
				case MSG_ACTION_COMPLETE:
					showNotification(context, context.getString(R.string.share_completed));
					break;
				case MSG_ACTION_ERROR:
					// Here obj is the Throwable from onError. Its simple class name selects a
					// client-not-available string, and any unmatched name falls back to
					// share_failed.
					String expName = msg.obj.getClass().getSimpleName();
					if ("WechatClientNotExistException".equals(expName)
							|| "WechatTimelineNotSupportedException".equals(expName)
							|| "WechatFavoriteNotSupportedException".equals(expName)) {
						showNotification(context,
								context.getString(R.string.ssdk_wechat_client_inavailable));
					} else if ("GooglePlusClientNotExistException".equals(expName)) {
						showNotification(context,
								context.getString(R.string.ssdk_google_plus_client_inavailable));
					} else if ("QQClientNotExistException".equals(expName)) {
						showNotification(context,
								context.getString(R.string.ssdk_qq_client_inavailable));
					} else if ("YixinClientNotExistException".equals(expName)
							|| "YixinTimelineNotSupportedException".equals(expName)) {
						showNotification(context,
								context.getString(R.string.ssdk_yixin_client_inavailable));
					} else if ("KakaoTalkClientNotExistException".equals(expName)) {
						showNotification(context,
								context.getString(R.string.ssdk_kakaotalk_client_inavailable));
					} else if ("KakaoStoryClientNotExistException".equals(expName)) {
						showNotification(context,
								context.getString(R.string.ssdk_kakaostory_client_inavailable));
					} else if ("WhatsAppClientNotExistException".equals(expName)) {
						showNotification(context,
								context.getString(R.string.ssdk_whatsapp_client_inavailable));
					} else {
						showNotification(context,
								context.getString(R.string.share_failed));
					}
					break;
				case MSG_ACTION_CANCEL:
					showNotification(context,
							context.getString(R.string.share_canceled));
					break;
				}
				break;
			case MSG_TOAST:
				// String.valueOf turns a null obj into the text "null" instead of throwing.
				String text = String.valueOf(msg.obj);
				showNotification(context, text);
				break;
			case MSG_CANCEL_NOTIFY: {
				// obj must be a NotificationManager and arg1 the id of the notification to cancel.
				NotificationManager nm = (NotificationManager) msg.obj;
				if (nm != null) {
					nm.cancel(msg.arg1);
				}
			}
				break;

			case MSG_DIRECT_SHARE: {
				@SuppressWarnings("unchecked")
				ArrayList<String> parametersList = (ArrayList<String>) msg.obj;
				directShare(parametersList);
				break;
			}
			}
			super.handleMessage(msg);
		}
	};
	/**
	 * The msg.what codes and the arg1 outcome codes reuse numbers: MSG_NOTIFY and
	 * MSG_ACTION_COMPLETE are both 1, and MSG_CANCEL_NOTIFY and MSG_ACTION_CANCEL are both 3. They
	 * do not collide because they are read from different fields.
	 */
	private final static int MSG_TOAST = 0;
	private final static int MSG_NOTIFY = 1;
	private final static int MSG_DIRECT_SHARE = 255;
	private final static int MSG_CANCEL_NOTIFY = 3;
	private final static int MSG_ACTION_COMPLETE = 1;
	private final static int MSG_ACTION_ERROR = 2;
	private final static int MSG_ACTION_CANCEL = 3;
	/**
	 * Every user-facing message in this class ends up as a CommonUtils toast.
	 */
	public void showNotification(Context cx, String text) {
		CommonUtils.showToast(cx,text);
	}
}
