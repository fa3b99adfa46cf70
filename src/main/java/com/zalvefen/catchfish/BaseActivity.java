/*
 * Gives activities a shared helper that makes the window full screen and hides the navigation bar
 * in immersive mode.
 */
package com.zalvefen.catchfish;

import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

public class BaseActivity extends AppCompatActivity {
    /**
     * 隐藏状态栏和导航栏
     */
    protected void hideStatusNavigationBar() {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Immersive mode keeps the navigation bar hidden until the user swipes from a screen edge.
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_IMMERSIVE
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
        );
    }
}
