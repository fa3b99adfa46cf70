/*
 * Turns a finished video advert into game energy: a random value from 1 to 10 is logged through
 * PlayGameActivity as revenue and returned multiplied by SECOND_RATE.
 */
package com.zalvefen.catchfish;

import android.webkit.WebView;
import android.widget.Toast;

import com.zalvefen.catchfish.common.Constant;

import java.math.BigDecimal;
import java.util.Random;

public class Advertisement {
    WebView webView;
    PlayGameActivity mContext ;
    Advertisement(PlayGameActivity c) {
      mContext = c;
    }

    public void play(WebView webView) {

    }

    /*
    * 视频广告看完啦 增加能量
    * */
  public int advComplete(WebView webView) {
      try {
          int rand = new Random().nextInt(10) + 1;
          // For rand 4 the log stores 4, and the caller gets 4 × SECOND_RATE.
          mContext.recordAdvLog("KUAI_SHOU", new BigDecimal(rand));
          // 返回多少能量
          return rand * Constant.Game.SECOND_RATE;
      }catch (Exception err){
          // Any failure is shown as a toast, and the method falls through to grant 0 energy.
          Toast.makeText(mContext, err.toString(), Toast.LENGTH_SHORT).show();
      }
      return 0 ;
  }
  public void advCancel() {
  }

}
