/*
 * The private constructor leaves createDialog as the only way in, so every instance gets this
 * style and layout; createDialog does not show the dialog.
 */
package cn.lanrania.lhspwwwdaliangshansccn.common;

import android.app.Dialog;
import android.content.Context;

import cn.lanrania.lhspwwwdaliangshansccn.R;

/**
 * 请求数据时显示的等待框
 */
public class CustomProgressDialog extends Dialog {

	private CustomProgressDialog(Context context, int theme) {
		super(context, theme);
	}

	public static CustomProgressDialog createDialog(Context context) {
		CustomProgressDialog dialog = new CustomProgressDialog(context, R.style.CustomProgressDialog);
		dialog.setContentView(R.layout.customprogressdialog);
		return dialog;
	}
}
