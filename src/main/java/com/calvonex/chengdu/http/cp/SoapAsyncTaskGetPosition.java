/*
 * Pairs one SOAP parameter name with its value. The nested soapAsyncTask passes them to
 * SoapAsyncTaskGetMap.call for the tag-status operation and posts the returned text to EventBus.
 */
package com.calvonex.chengdu.http.cp;

import android.os.AsyncTask;
import android.util.Log;

import com.calvonex.chengdu.Constant;

import org.greenrobot.eventbus.EventBus;

/**
 * 定位服务器的 GetTagStatus 调用：本对象是参数（如 "tagMac" = 本机 MAC），结果以 PositionInfoEvent 发出。
 */
public class SoapAsyncTaskGetPosition {
    private final String propertyName;
    private final String value;

    public SoapAsyncTaskGetPosition(String propertyName, String value) {
        this.propertyName = propertyName;
        this.value = value;
    }

    public static class soapAsyncTask extends AsyncTask<SoapAsyncTaskGetPosition, Void, String> {
        @Override
        protected String doInBackground(SoapAsyncTaskGetPosition... params) {
            try {
                // Only params[0] is read, so execute must be given at least one instance; any
                // extra instances are ignored.
                return SoapAsyncTaskGetMap.call(Constant.METHOD_NAME_GETTAG, Constant.SOAP_ACTION_GETTAG,
                        params[0].propertyName, params[0].value);
            } catch (Exception e) {
                // Every exception, including HTTP and XML parse failures, is logged and turned
                // into null.
                Log.w("SoapAsyncTask", Constant.METHOD_NAME_GETTAG + " failed", e);
                return null;
            }
        }

        @Override
        protected void onPostExecute(String result) {
            // 失败时不发事件，定位点停在上一次的位置
            if (result != null) {
                EventBus.getDefault().post(new PositionInfoEvent(result));
            }
        }
    }
}
