/*
 * Performs the unified-order request off the UI thread for a Payment. doInBackground serializes
 * the payment's order to XML, posts it through Utils.httpPost, and flattens the XML reply into a
 * map of tag names to text. onPostExecute passes that map to Payment.payCallback, or null when
 * there was no response or parsing failed. The Payment's context has to be an IndexActivity,
 * because onPostExecute casts it to that type.
 */
package cn.lanrania.lhspwwwdaliangshansccn.weixin.apppay;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.util.Log;
import android.util.Xml;

import cn.lanrania.lhspwwwdaliangshansccn.IndexActivity;
import cn.lanrania.lhspwwwdaliangshansccn.weixin.Utils;

import java.io.StringReader;
import java.util.HashMap;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;

public class PrepayIdTask extends AsyncTask<Void, Void, Map<String, String>> {
    private static final String TAG = "PrepayIdTask";
    private ProgressDialog dialog = null;
    private Payment payment = null;

    public PrepayIdTask(Payment payment) {
        this.payment = payment;
    }

	/**
	 * Reads a flat reply: each start tag other than the root xml maps to its text via nextText, a
	 * repeated tag keeps its last value, and a child element with children of its own makes
	 * nextText throw, so the whole result becomes null.
	 */
	private Map<String, String> decodeXml(String content) {
		Map<String, String> xml = null;
        try {
			xml = new HashMap<String, String>();
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(new StringReader(content));
            int event = parser.getEventType();
            while(event != XmlPullParser.END_DOCUMENT) {
                String text = null;
                switch(event) {
                    case XmlPullParser.START_DOCUMENT:
                        break;
                    case XmlPullParser.START_TAG:
                        text = parser.getName();
                        if(!"xml".equals(text)) {
							xml.put(text, parser.nextText());
                        }
                        break;
                    case XmlPullParser.END_TAG:
                        break;
                    default:
                        break;
                }
                event = parser.next();
            }
        } catch(Exception e) {
            Log.e("orion", e.toString());
            xml = null;
        }
        return xml;
    }

    @Override
    protected Map<String, String> doInBackground(Void... params) {
        // 统一下单接口
        String url = "https://api.mch.weixin.qq.com/pay/unifiedorder";
        String xml = this.payment.getUnifiedOrderEntity().toXmlString();
        Log.e(TAG, xml);
        byte[] responseByte = Utils.httpPost(url, xml); // 发送统一下单请求
        if (responseByte == null) {
            return null;
        }
        // Decodes the response bytes with the platform default charset.
        String xmlBack = new String(responseByte);
        Log.e(TAG, xmlBack);
        return decodeXml(xmlBack); // 统一下单返回值
    }

    @Override
    protected void onCancelled() {
        super.onCancelled();
    }

    @Override
    protected void onPostExecute(final Map<String, String> params) {
        // onPostExecute already runs on the UI thread, so runOnUiThread executes the callback
        // immediately rather than queuing it.
        IndexActivity indexActivity = (IndexActivity) this.payment.getContext();
        indexActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
					PrepayIdTask.this.payment.payCallback(params);
                }
            });
    }

    @Override
    protected void onPreExecute() {
    }
}
