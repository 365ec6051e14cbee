/*
 * Same flow as the GET task, but it posts the first argument passed to execute as the request
 * body. onPreExecute shows a dialog when a context is present. The blocking POST runs in
 * doInBackground. onPostExecute dismisses the dialog and calls finished with any non-empty text,
 * which includes HttpHandler's error strings, or failure otherwise.
 */
package cn.lanrania.lhspwwwdaliangshansccn.http;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;

import cn.lanrania.lhspwwwdaliangshansccn.common.CustomProgressDialog;

//异步post请求
public class AsyncPostHttp extends AsyncTask<String, Integer, String> {

    private CustomProgressDialog dialog;
    private Context mContext;
    private String mUrl;
    /**
     * The constructor overwrites this default, so the caller's string decides the timeout and must
     * parse as an int.
     */
    private String time = "10000";
    private HttpRequestCallBack callBack;

    public AsyncPostHttp(Context context, String url, HttpRequestCallBack cb,
                         String time) {
        this.mContext = context;
        this.mUrl = url;
        this.time = time;
        this.callBack = cb;
    }

    @Override
    protected String doInBackground(String... params) {
        // Stays null when execute got no arguments (params[0] throws), when time fails to parse,
        // or when the request throws. All of these become failure().
        String result = null;
        try {
            HttpHandler httpHandler = new HttpHandler(mContext, time);
            // 调用http请求
            result = httpHandler.httpPostRequest(mUrl, params[0]);
        } catch (Exception e) {
        }
        return result;
    }

    @Override
    protected void onPostExecute(String result) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }

        // Only a null or "" result reaches failure; an error string such as {"state":timeout} goes
        // to finished.
        if (!TextUtils.isEmpty(result)) {
            callBack.finished(result);
        } else {
            callBack.failure();
        }
    }

    @Override
    protected void onPreExecute() {
        // No dialog without a context; dialog then stays null, and onPostExecute allows for that.
        if (mContext != null) {
            // 创建并启动进度框
            dialog = CustomProgressDialog.createDialog(mContext);
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
        }
    }

}
