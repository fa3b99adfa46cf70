/*
 * JavaScript bridge for the game page. playAdv runs the advert flow and hands the resulting energy
 * back to the page through addEnergy. gameOver saves a finished round through the activity's game
 * record helper.
 */
package com.zalvefen.catchfish;

import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.Toast;

import org.json.JSONException;
import org.json.JSONObject;

/** Instantiate the interface and set the context */
public class WebAppInterface {
    PlayGameActivity mContext ;
    WebView webView;
    WebAppInterface(PlayGameActivity c, WebView webView) {
        this.mContext = c;
        this.webView = webView ;
    }
    @JavascriptInterface

    public void playAdv(String content) {
        JSONObject jsonObject = null ;
        try {
            // content must be valid JSON; a parse error is rethrown unchecked.
            jsonObject = new JSONObject(content);
            Advertisement advertisement = new Advertisement(this.mContext) ;
            advertisement.play(webView) ;
            // 请求视频看完的能量
            addEnergy(advertisement.advComplete(webView));
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }

    }
    /*
    * 游戏结束了
    * */
    @JavascriptInterface
    public void gameOver(String gamePlay) {
        try {
            JSONObject gamePlayJSON = new JSONObject(gamePlay);
            // Missing or non-numeric keys throw JSONException and end in the toast below rather
            // than a crash.
            this.mContext.gameRecordDBHelper.saveOrUpdate(gamePlayJSON.getString("gameId"), gamePlayJSON.getLong("score"), gamePlayJSON.getLong("gameTime"));
        }catch (Exception err) {
            Toast.makeText(this.mContext, err.toString(), Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * Not annotated, so page scripts cannot call it. Posting moves the work to the WebView's UI
     * thread, where evaluateJavascript must run. Energy 30 becomes javascript:play('30'); and a
     * toast showing +30.
     */
    public void addEnergy(Integer energy) {
        webView.post(new Runnable() {
            @Override
            public void run() {
                String script = "javascript:play('" + energy + "');";
                webView.evaluateJavascript(script, null);
                showToast("奖励时间：+" + energy);
                return ;
            }
        });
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
