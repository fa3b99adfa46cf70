/*
 * Displays the bundled user agreement page, from the same asset folder as the privacy policy,
 * scaled to the screen width; no JavaScript bridge is added.
 */
package com.zalvefen.catchfish;

import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

public class UserAgreement extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_agreement);
        WebView webView = findViewById(R.id.userAgreement);

        WebSettings webSettings = webView.getSettings();

        // 加载用户协议
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);

        webView.loadUrl("file:///android_asset/PrivacyAgreement/user.html");
    }
}
