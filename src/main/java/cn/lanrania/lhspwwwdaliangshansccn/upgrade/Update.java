/*
 * Abstract base for update tasks that share an updater's Context. It offers a prompt dialog whose
 * confirm buttons lead to download, plus a progress notification built from custom RemoteViews.
 * Subclasses supply Upgrade and download, and the optional Callback is told whether the user
 * confirmed or cancelled. Notification work goes through handler messages: INIT_NOTIFY builds the
 * notification, UPDATE_NOTIFY shows progress, and CLEAR_NOTIFY removes it. INIT_NOTIFY must be
 * handled first, or the other two have no effect.
 */
package cn.lanrania.lhspwwwdaliangshansccn.upgrade;

import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.NotificationCompat;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RemoteViews;
import android.widget.TextView;

import cn.lanrania.lhspwwwdaliangshansccn.R;
import cn.lanrania.lhspwwwdaliangshansccn.view.MyCustomProgressDialog;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 *
 *  更新
 */
public abstract  class Update {
	protected Updater         updater             = null;
	protected Handler         handler             = null;
	private   Callback        callback            = null;
    private   AlertDialog     alertDialog         = null;
	private   NotificationManager notificationManager = null;
    private Context           ctx                 = null;

	public interface Callback {
		void   onConfirm();
		void   onCancel();
	}

	/**
	 * Values for Message.what that the handler dispatches. UPDATE_NOTIFY also expects the percent
	 * in arg1 and the completion text in obj.
	 */
	public final int INIT_NOTIFY  = 0;
	public final int CLEAR_NOTIFY = 1;
	public final int UPDATE_NOTIFY= 2;

	/**
	 * One fixed id, so every notify replaces the same notification and cancel removes it.
	 */
	private int       notifyId  = 255;
	private Notification   notification = null;

    /**
     * 构造
     * @param updater 更新器
     * @param callback 回调
     * */
	public Update(Updater updater, Callback callback) {
        this.updater = updater;
		// Handler(Callback) binds to the constructing thread's Looper, so the constructor must run
		// on a thread that has one, such as the main thread.
		handler = new Handler(new Handler.Callback() {
				@Override
				public boolean handleMessage(Message message) {
					switch (message.what) {
					case INIT_NOTIFY:
						initNotification();
						break;
					case CLEAR_NOTIFY:
						clearNotify();
						break;
					case UPDATE_NOTIFY:
						int progress =  message.arg1;
						// String.valueOf turns a null obj into the text "null".
						String completeMessage = String.valueOf(message.obj);
						updateNotify(progress, completeMessage);
						break;
					}
					// Returning false passes the message on to Handler.handleMessage as well,
					// which does nothing in a plain Handler.
					return false;
				}
			});
        this.callback = callback;
        // ctx is read only after updater is assigned. The notification and PendingIntent code
        // depend on it.
        ctx = this.updater.getContext();
    }

	private PendingIntent getDefaultIntent(int flags){
		Intent intent = new Intent();
		PendingIntent pendingIntent = PendingIntent.getActivity(ctx, 1, intent, flags);
		return pendingIntent;
	}

	/**
	 * 更新
	 */
	abstract public  void Upgrade();

	/**
	 * 下载
	 */
    abstract protected void download();
	
	/**
	 * 清除通知
	 */
	protected void clearNotify() {
		// Before initNotification has run, the manager is null and this does nothing.
		if (notificationManager != null) {
			notificationManager.cancel(notifyId);
		}
	}

	/**
	 *  获得下载对话框
	 * @param title  标题
	 * @param message 消息
     * @param cancelable
	 * */
	protected final MyCustomProgressDialog getProgressDialog(String title, String message, boolean cancelable) {
		MyCustomProgressDialog progressDialog = new MyCustomProgressDialog(updater.getContext(), cancelable, title, message);
		return progressDialog;
	}

	/**
	 * 获得下载对话框
     */
	protected final MyCustomProgressDialog getProgressDialog(boolean cancelable) {
		// Default title and message for a download dialog.
		return getProgressDialog("文件下载", "   正在下载...", cancelable);
	}

	/**
	 * 初始化通知
     */
	@SuppressWarnings("deprecation")
	protected final void initNotification() {

		String packageName = ctx.getPackageName();
		notificationManager = (NotificationManager) ctx.getSystemService(Context.NOTIFICATION_SERVICE);
		
		NotificationCompat.Builder builder = new NotificationCompat.Builder(ctx);

        RemoteViews remoteViews = new RemoteViews(packageName, R.layout.activity_notification);
        remoteViews.setImageViewResource(R.id.ivIcon, R.drawable.ic_launcher);
        remoteViews.setTextViewText(R.id.tvTitle, String.format("正在下载%s...", ctx.getString(R.string.app_name)));
        remoteViews.setProgressBar(R.id.pbProgress, 100, 10, false);
        remoteViews.setTextViewText(R.id.tvContent, "0%");
		// The time is the HH:mm when the notification is built, and later updates do not change
		// it.
		SimpleDateFormat df = new SimpleDateFormat("HH:mm");
		Date curDate = new Date();
		remoteViews.setTextViewText(R.id.tvTime, df.format(curDate));
        builder.setContent(remoteViews);
        builder.setContentIntent(getDefaultIntent(Notification.FLAG_AUTO_CANCEL));
        builder.setWhen(System.currentTimeMillis());
        builder.setTicker("有新资讯");
        builder.setPriority(Notification.PRIORITY_DEFAULT);
        builder.setOngoing(false);

		builder.setSmallIcon(R.drawable.icon);


        // Building does not post the notification; it first appears on the first updateNotify
        // call.
        notification = builder.build();
        // Plain assignment replaces all flags the builder set with auto-cancel alone.
        notification.flags = Notification.FLAG_AUTO_CANCEL;
	}
	
	/**
	 * 提示更新对话框
	 * @param force 强制更新
	 * @param title 标题
	 * @param info 信息
	 * */
	protected final void showPromptUpdateDialog(boolean force, String title, String info) {

        AlertDialog.Builder builder = new AlertDialog.Builder(updater.getContext());
        // Not cancelable, so the dialog closes only through its buttons.
        builder.setCancelable(false);
        alertDialog = builder.create();
        // The custom layout is set after show, because AlertDialog installs its own content when
        // it is first shown.
        alertDialog.show();
        Window window = alertDialog.getWindow();
        window.setContentView(R.layout.activity_update_alert_dialog);
        Button btnOk = (Button)window.findViewById(R.id.btnOk);
        Button btnNo = (Button)window.findViewById(R.id.btnNo);
        Button btnForce = (Button)window.findViewById(R.id.btnForce);
        TextView labTitle = (TextView)window.findViewById(R.id.labTitle);
        TextView labInfo = (TextView)window.findViewById(R.id.labInfo);
        LinearLayout notForceLayout = (LinearLayout)window.findViewById(R.id.notForce);
        Context context = updater.getContext();
        // A null or empty title or info falls back to a string resource; for example, a title of
        // "" shows the default title.
        boolean needBuild = title == null || title.length() <= 0;
        String dialogTitle = needBuild ? context.getString(R.string.updater_update_alert_dialog_default_title) : title;
        needBuild = info == null || info.length() <= 0;
        String dialogInfo = needBuild ? context.getString(R.string.updater_update_alert_dialog_default_info) : info;
        labTitle.setText(dialogTitle);
        labInfo.setText(dialogInfo);
		
		// Both are made visible first, and then one of them is hidden according to force.
		notForceLayout.setVisibility(View.VISIBLE);
		btnForce.setVisibility(View.VISIBLE);

		// In forced mode the notForce layout is hidden and only btnForce gets a listener, so
		// confirming is the only way out.
		if (force) {
			notForceLayout.setVisibility(View.GONE);
			btnForce.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (callback != null) {
                            callback.onConfirm();
                        }
                        alertDialog.cancel();
                        alertDialog.dismiss();
                        // download starts only after the Callback is told and the dialog is
                        // closed.
                        download();
					}
				});
		} else {
			btnForce.setVisibility(View.GONE);
			btnOk.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (callback != null) {
                            callback.onConfirm();
                        }
                        alertDialog.cancel();
                        alertDialog.dismiss();
                        download();
					}
				});
			// The cancel path notifies onCancel and closes the dialog without calling download.
			btnNo.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (callback != null) {
                            callback.onCancel();
                        }
                        alertDialog.cancel();
                        alertDialog.dismiss();
					}
				});
		}
	}

	/**
	 * 更新诵知
	 * @param progress 进度
	 * @param completeMessage 结束时消息
     * */
	protected void updateNotify(int progress, String completeMessage) {
         // Updates that arrive before INIT_NOTIFY has been handled are dropped silently.
         if (notification == null) {
            return;
        }

        // The manager is also set only by initNotification.
        if (notificationManager == null) {
            return;
        }

		notification.contentView.setProgressBar(R.id.pbProgress, 100, progress, false);
		// For example, progress 42 gives "42%". Exactly 100 shows completeMessage instead, while
		// other values, even above 100, show the percent.
		String text = String.format("%s%s", progress, "%");
		if (progress == 100) {
            text = completeMessage;
        }
		notification.contentView.setTextViewText(R.id.tvContent, text);
		// Reposting under the same id replaces the notification already on screen.
		notificationManager.notify(notifyId, notification);
	}

}
