/*
 * Shows one web page from the urlInfo bundle, with its title in the title bar; the back button
 * finishes the activity.
 */
package cn.lanrania.lhspwwwdaliangshansccn;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

/**
 * 打开网址: extra "urlInfo"(url, title)
 */
public class WebViewActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_web_view);
		findViewById(R.id.titleBackBtn).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		WebView webView = (WebView) findViewById(R.id.webView);
		webView.getSettings().setJavaScriptEnabled(true);
		// A plain WebViewClient keeps link clicks inside this view instead of handing them to an
		// external browser.
		webView.setWebViewClient(new WebViewClient());
		Bundle urlInfo = getIntent().getBundleExtra("urlInfo");
		// Without urlInfo nothing is loaded and the title stays as the layout sets it.
		if (urlInfo != null) {
			((TextView) findViewById(R.id.titletext)).setText(urlInfo.getString("title"));
			webView.loadUrl(urlInfo.getString("url"));
		}
	}
}
