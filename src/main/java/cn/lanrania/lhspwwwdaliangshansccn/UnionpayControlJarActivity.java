/*
 * Bridge between a page payment request and the UnionPay PayActivity. It forwards the order number
 * and server mode, waits for the result under PAY_REQUEST_CODE, then hands a success flag and the
 * raw result to UnionpayControlJarPlugin.msg and closes itself.
 */
package cn.lanrania.lhspwwwdaliangshansccn;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import cn.lanrania.lhspwwwdaliangshansccn.plugins.UnionpayControlJarPlugin;

import com.unionpay.uppay.PayActivity;

/**
 * 银联支付: extra "paramerts"(sn, serverMode), 支付结果pay_result经插件返回页面
 */
public class UnionpayControlJarActivity extends Activity {
	private static final int PAY_REQUEST_CODE = 10;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_unionpay_control_jar);
		Bundle paramerts = getIntent().getBundleExtra("paramerts");
		// Without parameters the plugin is told fail at once and nothing is started.
		if (paramerts == null) {
			UnionpayControlJarPlugin.msg(false, "fail");
			finish();
			return;
		}
		Intent intent = new Intent(this, PayActivity.class);
		// The keys are renamed on the way out: sn becomes tn and serverMode becomes mode.
		intent.putExtra("tn", paramerts.getString("sn"));
		intent.putExtra("mode", paramerts.getString("serverMode"));
		startActivityForResult(intent, PAY_REQUEST_CODE);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == PAY_REQUEST_CODE) {
			// A missing intent or a missing pay_result both become fail. Only success, in any
			// letter case, counts as paid; for example cancel gives msg(false, cancel).
			String payResult = data == null ? null : data.getStringExtra("pay_result");
			payResult = payResult == null ? "fail" : payResult;
			UnionpayControlJarPlugin.msg("success".equalsIgnoreCase(payResult), payResult);
			finish();
		}
	}
}
