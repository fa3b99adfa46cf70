/*
 * Shows the player's statistics by loading the bundled game page in record mode and giving it a
 * JavaScript bridge whose getGameRecord calls showData. The two database helpers are opened in
 * onResume and closed in onPause, so showData can only query them while the activity is in the
 * foreground.
 */
package com.zalvefen.catchfish;

import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.zalvefen.catchfish.common.Constant;
import com.zalvefen.catchfish.model.AdvRecordDBHelper;
import com.zalvefen.catchfish.model.GameRecordDBHelper;

import java.math.BigDecimal;

import org.json.JSONException;
import org.json.JSONObject;

public class MyRecordActivity extends BaseActivity {
    private AdvRecordDBHelper advRecordDBHelper;
    private GameRecordDBHelper gameRecordDBHelper;
    public WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reuses the game screen layout, which supplies the gameWebview view.
        setContentView(R.layout.activity_play_game);
        // 隐藏状态栏
        hideStatusNavigationBar();

        // 获取游戏view
        webView = findViewById(R.id.gameWebview);

        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);

        // 加载游戏
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        // Exposed to page scripts as window.Android; JavaScript is enabled above so the page can
        // call it.
        webView.addJavascriptInterface(new RecordWebAppInterface(this, webView), "Android");

        webView.loadUrl("file:///android_asset/happyfish/index.html?showRecord=1");
    }

    @Override
    protected void onResume() {
        super.onResume();
        //打开数据库链接
        advRecordDBHelper = AdvRecordDBHelper.getInstance(this, 1);
        advRecordDBHelper.openWriteLink();

        gameRecordDBHelper = GameRecordDBHelper.getInstance(this, 1);
        gameRecordDBHelper.openWriteLink();
    }

    @Override
    protected void onPause() {
        super.onPause();
        advRecordDBHelper.closeLink();
        gameRecordDBHelper.closeLink();
    }

    /**
     * Builds one day's stats as JSON: the best score overall and for the day, the game count
     * overall and for the day, the day's play time and the day's advert revenue. "1=1" is the
     * match-everything condition for the all-time figures. A null date turns the daily conditions
     * into create_date='null'.
     */
    public JSONObject showData(String date) {
        // 转义单引号，避免拼接到查询条件时出错
        String safeDate = date == null ? null : date.replace("'", "''");
        //最高得分
        long maxScoreHistory = gameRecordDBHelper.getMaxScore("1=1");
        //今日最高得分
        long maxScoreToday = gameRecordDBHelper.getMaxScore(String.format("create_date='%s'", safeDate));

        //今日玩的局数
        long countToday = gameRecordDBHelper.countGame(String.format("create_date='%s'", safeDate));
        //总局数
        long countHistory = gameRecordDBHelper.countGame("1=1");

        //今日游戏时长
        long gameDurationTodayL = gameRecordDBHelper.sumGameDuration(String.format("create_date='%s'", safeDate));

        // 今日获得收益
        String revenueTodayStr = advRecordDBHelper.countRevenueByDate(date).multiply(new BigDecimal(Constant.Game.SECOND_RATE)).toString() ;

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("maxScoreHistory", maxScoreHistory);
            jsonObject.put("maxScoreToday", maxScoreToday);

            jsonObject.put("countToday", countToday); // 今日玩的次数
            jsonObject.put("countHistory", countHistory); // 总共玩的次数

            jsonObject.put("gameDurationToday", gameDurationTodayL); // 今日游戏时长

            jsonObject.put("revenueToday", revenueTodayStr); // 今日获得收益
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
        return jsonObject;

    }
}
