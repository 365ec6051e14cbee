/*
 * Performs one blocking GET or POST with Apache HttpClient, using the same millisecond value for
 * both the connect and read timeouts. The request methods return a string instead of throwing. On
 * HTTP 200 they return the body decoded as UTF-8; otherwise they return an error word placed into
 * RESULT_FORMAT. Because each call blocks, the async wrappers invoke it from doInBackground.
 */
package cn.lanrania.lhspwwwdaliangshansccn.http;

import android.content.Context;

import cn.lanrania.lhspwwwdaliangshansccn.common.CommonUtils;

import java.net.SocketTimeoutException;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.util.EntityUtils;

public class HttpHandler {

    public static final String CHARSET = "UTF-8";
    /**
     * %s is filled in verbatim, with no quotes. For example, formatting with TIMEOUT yields
     * {"state":timeout}.
     */
    public static final String RESULT_FORMAT = "{\"state\":%s}";
    public static final String NET_ERROR = "network error";
    public static final String ERROR_100 = "100";
    public static final String SERVICE_ERROR = "remote server error";
    public static final String ERROR_500 = "500";
    public static final String TIMEOUT = "timeout";
    public static final String ERROR_408 = "408";
    public static final String ERROR_404 = "404";
    /**
     * This handler's connection and read timeout, in milliseconds.
     */
    public int time = 10000;
    private Context mContext = null;

    /**
     * A null or non-numeric time throws NumberFormatException here, before any request is made.
     */
    public HttpHandler(Context ctx, String time) {
        mContext = ctx;
        this.time = Integer.parseInt(time);
    }

    // 判断相应的状态码
    private String httpStatusCode(HttpResponse response) throws Exception {
        String result = "";
        // Only status 200 returns the body. Every other status, including other 2xx codes, becomes
        // {"state":remote server error}, so callers cannot tell which status arrived.
        if (HttpStatus.SC_OK == response.getStatusLine().getStatusCode()) {
            result = EntityUtils.toString(response.getEntity(), CHARSET);
        } else {
            result = String.format(RESULT_FORMAT, SERVICE_ERROR);
        }
        return result;
    }

    public String httpGetRequest(String url) {
        String result = "";
        HttpGet httpGet = null;
        try {
            // Connectivity is checked first, so no connection is tried while offline. Otherwise
            // each "|" in the URL is replaced with %7C, because HttpGet parses the string with
            // java.net.URI, which rejects a raw pipe.
            if (!CommonUtils.networkIsAvailable(mContext)) {
                result = String.format(RESULT_FORMAT, NET_ERROR);
            } else {
                //增加不能传入url中有管道符号
                url = url.replace("|", "%7C");
                // 1、声明并实例化HttpGet对象
                httpGet = new HttpGet(url);
                // 声明HttpParams
                HttpParams basicParams = new BasicHttpParams();
                // 设置链接超时
                HttpConnectionParams.setConnectionTimeout(basicParams, time);
                // 设置响应超时
                HttpConnectionParams.setSoTimeout(basicParams, time);
                // 2、声明并实例化HttpClient对象
                HttpClient client = new DefaultHttpClient(basicParams);
                // 3、获取响应对象
                HttpResponse response = client.execute(httpGet);
                // 解析返回数据
                result = httpStatusCode(response);
            }
        } catch (SocketTimeoutException e) {
            // This clause must come before catch (Exception), which would otherwise take a read
            // timeout and report it as a server error.
            result = String.format(RESULT_FORMAT, TIMEOUT);
        } catch (Exception e) {
            result = String.format(RESULT_FORMAT, SERVICE_ERROR);
        } finally {
            // Aborting in finally releases the connection on every path, whether the body was read
            // or an error was thrown.
            if (httpGet != null && !httpGet.isAborted()) {
                httpGet.abort();
            }
        }
        return result;
    }

    /**
     * Unlike the GET path, the URL is passed unchanged, so a "|" makes HttpPost's constructor
     * throw, which ends in the service error string.
     */
    public String httpPostRequest(String url, String bean) {
        String result = "";
        HttpPost httpPost = null;
        try {
            if (!CommonUtils.networkIsAvailable(mContext)) {
                result = String.format(RESULT_FORMAT, NET_ERROR);
            } else {
                // 1、声明并实例化HttpPost对象
                httpPost = new HttpPost(url);
                // 实例化HttpParams对象
                HttpParams basicParams = new BasicHttpParams();
                // 创建StringEntity对象,设置编码为utf-8并设置发送的Entity
                StringEntity entity = new StringEntity(bean,
                        "utf-8");
                // 设置Post的Entity
                httpPost.setEntity(entity);
                // 设置链接超时
                HttpConnectionParams.setConnectionTimeout(basicParams, time);
                // 设置响应超时
                HttpConnectionParams.setSoTimeout(basicParams, time);
                // 实例化HttpClient对象
                HttpClient client = new DefaultHttpClient(basicParams);
                // 3.执行POST请求
                HttpResponse response = client.execute(httpPost);
                // 解析返回数据
                result = httpStatusCode(response);
            }
        } catch (SocketTimeoutException e) {
            result = String.format(RESULT_FORMAT, TIMEOUT);
        } catch (Exception e) {
            // Any other failure, such as a bad URL or an I/O error while sending the body, is
            // reported as a server error.
            result = String.format(RESULT_FORMAT, SERVICE_ERROR);
        } finally {
            if (httpPost != null && !httpPost.isAborted()) {
                httpPost.abort();
            }
        }
        return result;
    }
}
