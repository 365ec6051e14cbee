/*
 * Runs one GET through HttpHandler in doInBackground and shows a progress dialog while it runs,
 * but only when a context is given. onPostExecute then reports the outcome to HttpRequestCallBack.
 * HttpHandler turns offline, timeout and server errors into non-empty {"state":...} strings, so
 * those reach finished. failure is called only when the result is null or empty.
 */
package cn.lanrania.lhspwwwdaliangshansccn.http;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;

import cn.lanrania.lhspwwwdaliangshansccn.common.CustomProgressDialog;

//异步get请求
public class AsyncGetHttp extends AsyncTask<Void, Integer, String> {

    private CustomProgressDialog dialog;
    private Context mContext;
    private String mUrl;
    /**
     * The constructor always overwrites this default. A null or non-numeric time makes
     * HttpHandler's parseInt throw, which ends in failure().
     */
    private String time = "10000";
    private HttpRequestCallBack callBack;

    public AsyncGetHttp(Context context, String url, HttpRequestCallBack cb,
                        String time) {
        this.mContext = context;
        this.mUrl = url;
        this.time = time;
        this.callBack = cb;
    }

    @Override
    protected String doInBackground(Void... params) {
        // Stays null if building HttpHandler or the request throws, because the exception is
        // swallowed here.
        String result = null;
        try {
            HttpHandler httpHandler = new HttpHandler(mContext, time);
            // 调用http请求
            result = httpHandler.httpGetRequest(mUrl);
        } catch (Exception e) {
        }
        return result;
    }

    @Override
    protected void onPostExecute(String result) {
        // 停止显示进度
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        // TextUtils.isEmpty treats both null and "" as failure. callBack must be non-null, or this
        // line throws.
        if (!TextUtils.isEmpty(result)) {
            callBack.finished(result);
        } else {
            callBack.failure();
        }
    }

    @Override
    protected void onPreExecute() {
        // With a null context no dialog is created, and onPostExecute's null check then skips
        // dismissing it.
        if (mContext != null) {
            // 创建并启动进度框
            dialog = CustomProgressDialog.createDialog(mContext);
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
        }
    }

}
