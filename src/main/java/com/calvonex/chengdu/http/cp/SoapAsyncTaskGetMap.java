/*
 * Sends one SOAP 1.1 request per call and returns the text of the reply's result element. call
 * builds the envelope as a string, posts it to the location server, and parses the XML reply. It
 * then picks the element named method plus "Result". call is static and package-private, so
 * SoapAsyncTaskGetPosition reuses it. The nested soapAsyncTask runs call off the main thread with
 * no parameter, then posts the result to EventBus on the main thread.
 */
package com.calvonex.chengdu.http.cp;

import android.os.AsyncTask;
import android.util.Log;

import com.calvonex.chengdu.Constant;

import org.greenrobot.eventbus.EventBus;
import org.w3c.dom.NodeList;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import javax.xml.parsers.DocumentBuilderFactory;

/**
 * 定位服务器（ServiceApi.asmx）的 SOAP 1.1 调用：GetDetailMapInfo 取地图信息，结果以 MapInfoEvent 发出。
 */
public class SoapAsyncTaskGetMap {
    private static final String TAG = "SoapAsyncTask";

    /**
     * 调用 method（一个字符串参数 property=value，property 为 null 时不带参数），返回 &lt;methodResult&gt; 的文本。
     */
    static String call(String method, String soapAction, String property, String value) throws Exception {
        StringBuilder body = new StringBuilder()
                .append("<?xml version=\"1.0\" encoding=\"utf-8\"?>")
                .append("<soap:Envelope xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\"")
                .append(" xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\"")
                .append(" xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\"><soap:Body>")
                .append('<').append(method).append(" xmlns=\"").append(Constant.NAME_SPACE).append("\">");
        // With property "p" and value "a<b", the operation element becomes <m
        // xmlns=…><p>a&lt;b</p></m>; with a null property the element stays empty.
        if (property != null) {
            body.append('<').append(property).append('>').append(escape(value))
                    .append("</").append(property).append('>');
        }
        body.append("</").append(method).append("></soap:Body></soap:Envelope>");
        // The body length is the byte count, not the character count, so multi-byte UTF-8 text
        // still matches the fixed length set below.
        byte[] request = body.toString().getBytes("UTF-8");

        HttpURLConnection conn = (HttpURLConnection) new URL(Constant.address(Constant.CP_URL)).openConnection();
        try {
            conn.setConnectTimeout(5000);
            conn.setReadTimeout(5000);
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "text/xml; charset=utf-8");
            // SOAP 1.1 expects the SOAPAction value wrapped in double quotes.
            conn.setRequestProperty("SOAPAction", "\"" + soapAction + "\"");
            // This must be set before getOutputStream; the body is then streamed with exactly this
            // Content-Length.
            conn.setFixedLengthStreamingMode(request.length);
            OutputStream out = conn.getOutputStream();
            out.write(request);
            out.close();
            // A non-200 status becomes an IOException, which the calling task's catch turns into
            // null.
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + conn.getResponseCode());
            }
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            // Namespace awareness is needed for getElementsByTagNameNS; the "*" wildcard matches
            // the result element whatever namespace the reply gives it.
            factory.setNamespaceAware(true);
            InputStream in = conn.getInputStream();
            NodeList results = factory.newDocumentBuilder().parse(in).getElementsByTagNameNS("*", method + "Result");
            in.close();
            if (results.getLength() == 0) {
                throw new IOException("no " + method + "Result");
            }
            return results.item(0).getTextContent();
        } finally {
            conn.disconnect();
        }
    }

    private static String escape(String s) {
        // & is replaced first so the ampersands added by the later replacements are not escaped
        // again: "a&<b" becomes "a&amp;&lt;b".
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    public static class soapAsyncTask extends AsyncTask<Void, Void, String> {
        @Override
        protected String doInBackground(Void... params) {
            try {
                return call(Constant.METHOD_NAME_GETMAP, Constant.SOAP_ACTION_GETMAP, null, null);
            } catch (Exception e) {
                Log.w(TAG, Constant.METHOD_NAME_GETMAP + " failed", e);
                return null;
            }
        }

        @Override
        protected void onPostExecute(String result) {
            // 失败时不发事件，地图上不显示定位点
            if (result != null) {
                EventBus.getDefault().post(new MapInfoEvent(result));
            }
        }
    }
}
