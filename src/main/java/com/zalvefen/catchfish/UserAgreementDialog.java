/*
 * Consent dialog that MainActivity opens until the user agrees. Agreeing stores the AGREE_PRIVACY
 * flag in the same SharedPreferences file MainActivity reads and closes the dialog. Declining
 * closes it and ends the process, and the two link texts open the user agreement and privacy
 * pages. show() sets up the window before the dialog is first displayed, which is also when
 * onCreate inflates the layout.
 */
package com.zalvefen.catchfish;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.zalvefen.catchfish.common.Constant;

public class UserAgreementDialog extends Dialog {
    private TextView btnDisagree ;
    private Button btnAgree ;
    /**
     * Used for preferences and for starting the agreement pages; MainActivity passes itself, so
     * those pages are started from an Activity.
     */
    private Context context ;
    private TextView privacyAgreementText ;
    private TextView userAgreementText ;

    public UserAgreementDialog(Context context) {
        super(context);
        this.context = context ;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.agreement_dialog);

        btnAgree = findViewById(R.id.btnAgree);
        btnDisagree = findViewById(R.id.btnDisagree);

        userAgreementText = findViewById(R.id.userLink) ;
        privacyAgreementText = findViewById(R.id.privacyLink) ;

        btnAgree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SharedPreferences sp=context.getSharedPreferences(Constant.UserSharedPreferences.NAME,Context.MODE_PRIVATE);
                SharedPreferences.Editor editor= sp.edit();
                editor.putBoolean(Constant.UserSharedPreferences.AGREE_PRIVACY,true);
                // 最后别忘了提交
                editor.commit();

                UserAgreementDialog.this.dismiss() ;
            }
        });

        btnDisagree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserAgreementDialog.this.dismiss() ;
                // Exits the whole process with status 0, so refusing leaves no way into the app.
                System.exit(0);
            }
        });

        userAgreementText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, UserAgreement.class);
                context.startActivity(intent);
            }
        });
        privacyAgreementText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, PrivacyAgreement.class);
                context.startActivity(intent);
            }
        });
    }
    @Override
    public void show() {
        // 设置遮罩层透明度
        Window window = getWindow() ;
// The flags go on before super.show() so the dialog appears already full screen, with immersive
// mode hiding the navigation bar.
if(window != null) {
    // 隐藏状态栏
    window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    View decorView = window.getDecorView();
    decorView.setSystemUiVisibility(
            View.SYSTEM_UI_FLAG_IMMERSIVE
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
    );

    WindowManager.LayoutParams layoutParams = window.getAttributes() ;
    // A value of 0.5 darkens the screen behind the dialog halfway, on a scale from 0 (no dim) to 1
    // (black).
    layoutParams.dimAmount = 0.5f; // 透明度

    window.setAttributes(layoutParams);

    // 设置窗口的背景整个透明
    window.setBackgroundDrawableResource(android.R.color.transparent);

}
        super.show();
    }

}
