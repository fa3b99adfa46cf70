/*
 * Home screen that gates play behind the privacy agreement. A flag in the app's private
 * SharedPreferences decides whether the agreement dialog opens, both at start-up and on every
 * start attempt. The other buttons open the record screen and the two agreement pages without that
 * check.
 */
package com.zalvefen.catchfish;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;

import com.zalvefen.catchfish.common.Constant;

public class MainActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // 隐藏状态栏
        hideStatusNavigationBar();
        // 显示提示弹窗 true 显示 false不显示
        showDialog() ;
    }
    /**
     * Returns true when the flag is unset and the dialog was shown; the flag defaults to false on
     * a first run. Returns false once the user has agreed.
     */
    private Boolean showDialog() {
        // 使用SharedPreferences读写
        SharedPreferences sp= this.getSharedPreferences(Constant.UserSharedPreferences.NAME,MODE_PRIVATE);

        Boolean agreePrivacy = sp.getBoolean(Constant.UserSharedPreferences.AGREE_PRIVACY, false);
        if(!agreePrivacy) {
            showCustomDialog() ;
            return true ;
        } else {
            return false ;
        }
    }
    /**
     * 开始游戏入口
     */
    public void startGame(View view) {
        // Rechecking here reopens the dialog on each tap until the user agrees, and keeps the game
        // screen from launching.
        if(showDialog()) {
            return  ;
        }
        Intent intent = new Intent(MainActivity.this, PlayGameActivity.class);
        startActivity(intent);
    }

    public void toMyRecord(View view) {
        Intent intent = new Intent(MainActivity.this, MyRecordActivity.class);
        startActivity(intent);
    }
    /**
     * 显示自定义布局的对话框
     */
    private void showCustomDialog() {
        UserAgreementDialog userAgreementDialog = new UserAgreementDialog(this) ;

        userAgreementDialog.show();
    }
    public void linkUser(View view) {
        Intent intent = new Intent(MainActivity.this, UserAgreement.class);
        startActivity(intent);
    }
    public void linkPrivacy(View view) {
        Intent intent = new Intent(MainActivity.this, PrivacyAgreement.class);
        startActivity(intent);
    }
}
