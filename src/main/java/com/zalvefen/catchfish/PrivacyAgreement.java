/*
 * Displays the bundled privacy policy page scaled to the screen width. JavaScript stays at the
 * WebView default of off and no bridge is added, unlike the game screens.
 */
package com.zalvefen.catchfish;

import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

public class PrivacyAgreement extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy_agreement);
        WebView webView = findViewById(R.id.privacyAgreement);

        WebSettings webSettings = webView.getSettings();

        // 加载隐私协议
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);

        webView.loadUrl("file:///android_asset/PrivacyAgreement/index.html");
    }
}
