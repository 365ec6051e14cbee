/*
 * Horizontal progress dialog from 0 to 100. It shows itself as soon as it is built, never closes
 * on an outside touch, and takes its back-key cancel choice from the caller.
 */
package cn.lanrania.lhspwwwdaliangshansccn.view;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * 下载进度框, 创建后即显示; setProgress与cancel可在下载线程中调用
 */
public class MyCustomProgressDialog extends ProgressDialog {

	public MyCustomProgressDialog(Context context, boolean cancelable, String title, String message) {
		super(context);
		setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		setMax(100);
		setTitle(title);
		setMessage(message);
		setCancelable(cancelable);
		setCanceledOnTouchOutside(false);
		show();
	}
}
