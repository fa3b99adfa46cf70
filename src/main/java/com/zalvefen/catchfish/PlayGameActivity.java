/*
 * Hosts the game page in a WebView with a 60-second game time and a WebAppInterface bridge. It
 * owns the two database helpers that the bridge and Advertisement write through. The helpers are
 * opened on resume and closed on pause, so records can only be written while the game is in the
 * foreground.
 */
package com.zalvefen.catchfish;

import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.zalvefen.catchfish.model.AdvRecordDBHelper;
import com.zalvefen.catchfish.model.GameRecordDBHelper;

import java.math.BigDecimal;

public class PlayGameActivity extends BaseActivity {
    /**
     * Public so WebAppInterface and Advertisement can reach the helpers; null until the first
     * onResume.
     */
    public AdvRecordDBHelper advRecordDBHelper ;
    public GameRecordDBHelper gameRecordDBHelper;
    public WebView webView ;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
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
        webView.addJavascriptInterface(new WebAppInterface(this, webView), "Android");

        webView.loadUrl("file:///android_asset/happyfish/index.html?gameTime=60");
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
  public void recordAdvLog(String advType, BigDecimal revenue) {
      // A non-positive result is treated as a failed insert and is only printed; the caller is not
      // told.
      long res = advRecordDBHelper.insert(advType, revenue, "");
      if(res <= 0) {
          System.out.println("记录失败");
      }
  }


}
