/*
 * JavaScript bridge for the record page: returns a day's statistics from MyRecordActivity.showData
 * as a JSON string and lets the page show short or long toasts.
 */
package com.zalvefen.catchfish;

import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.Toast;

import org.json.JSONObject;

public class RecordWebAppInterface {
    MyRecordActivity mContext ;
    WebView webView;
    RecordWebAppInterface(MyRecordActivity c, WebView webView) {
        this.mContext = c;
        this.webView = webView ;
    }
    @JavascriptInterface
    public String getGameRecord(String date){
        // Bridge calls arrive on a WebView background thread, and the result depends on the
        // activity's database links being open.
        JSONObject res = mContext.showData(date) ;
        return res.toString() ;
    }
    @JavascriptInterface
    public void showToast(String toast) {
        Toast.makeText(mContext, toast, Toast.LENGTH_SHORT).show();
    }
    @JavascriptInterface
    public void showToastLong(String toast) {
        Toast.makeText(mContext, toast, Toast.LENGTH_LONG).show();
    }
}
