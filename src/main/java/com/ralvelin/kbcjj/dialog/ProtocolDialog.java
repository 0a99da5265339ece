/*
 * First-run agreement dialog that shows a welcome text with two tappable titles, plus agree and
 * disagree buttons. The layout is built in onCreate, so it is set up when the dialog is first
 * shown rather than in the constructor. The dialog cannot be cancelled, so only the two buttons
 * close it, and each reports the choice to the ProtocolListener after dismissing.
 */
package com.ralvelin.kbcjj.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.ralvelin.kbcjj.activity.UserAgreementActivity;
import com.ralvelin.lj.util.PublicUtil;
import com.ruirui.gaoqingjiejing.R;

public class ProtocolDialog extends Dialog implements View.OnClickListener {
    private Context context;
    private ProtocolListener listener;

    /**
     * Receives the outcome; exactly one of the two methods is called per button tap.
     */
    public interface ProtocolListener {
        void onAgree();

        void onDisagree();
    }

    public ProtocolDialog(Context context) {
        super(context, R.style.dialog_translation);
        this.context = context;
    }

    /**
     * Returns the width in pixels from the application context's display metrics, used to size the
     * dialog to 80% of the screen.
     */
    public static int getScreenWidth(Context context) {
        DisplayMetrics dm = new DisplayMetrics();
        dm = context.getApplicationContext().getResources().getDisplayMetrics();
        int width = dm.widthPixels;
        int height = dm.heightPixels;
        return width;
    }

    private void initView() {
        setContentView(R.layout.dialog_first_protocol);
        // The back key and outside taps are ignored, so the user must agree or disagree
        // explicitly.
        setCancelable(false);
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            // For a 1080-pixel-wide screen this gives 864.
            layoutParams.width = (int) (getScreenWidth(context) * 0.8);
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(layoutParams);
        }
        TextView tvContent = findViewById(R.id.tvContent);
        SpannableStringBuilder builder = new SpannableStringBuilder();
        String appName = PublicUtil.getAppName(context);
        // The span offsets below depend on this exact wording; changing any text before or inside
        // the two titles moves them.
        builder.append("欢迎您使用").append(appName).append("，请您充分阅读并理解《用户协议》和《隐私政策》，点击同意按钮表示您同意以上协议\n")
                .append("1、位置权限：地图功能中需获取位置信息，用于显示您当前的位置和经纬度；\n")
                .append("2、存储权限：读取本地存储的地图等数据，禁用后无法显示地图；\n")
                .append("3.我们不会从第三方获取、共享或对外泄露用户隐私；");
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                // Linked to the first title, 《用户协议》; opens UserAgreementActivity with its
                // USER_AGREEMENT type.
                UserAgreementActivity.startIntent(getContext(), UserAgreementActivity.USER_AGREEMENT);
            }
        };
        ClickableSpan clickableSpan1 = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                // Linked to the second title, 《隐私政策》; opens UserAgreementActivity with its
                // PROTOCOL type.
                UserAgreementActivity.startIntent(getContext(), UserAgreementActivity.PROTOCOL);
            }
        };
        // "欢迎您使用" takes 5 characters, and the text after the app name up to "《" takes another 10,
        // so the first title starts at appName.length() + 15. With a 4-character name that is 19,
        // and "《用户协议》" spans 6 characters, to 25.
        int agreementStart = appName.length() + 15;
        int agreementEnd = agreementStart + 6;
        builder.setSpan(clickableSpan, agreementStart, agreementEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Skips the 6-character first title and the single "和" to land on "《隐私政策》", also 6
        // characters long; with a 4-character name this spans 26 to 32.
        int privacyStart = agreementStart + 7;
        int privacyEnd = privacyStart + 6;
        builder.setSpan(clickableSpan1, privacyStart, privacyEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvContent.setText(builder);
        // The dark grey base colour runs from 0 over appName.length() + 91 characters, a count
        // also tied to the fixed wording. The blue spans on the two titles are added after it.
        builder.setSpan(new ForegroundColorSpan(Color.parseColor("#333333")), 0, appName.length() + 91, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new ForegroundColorSpan(Color.parseColor("#0273FF")), agreementStart, agreementEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new ForegroundColorSpan(Color.parseColor("#0273FF")), privacyStart, privacyEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // LinkMovementMethod is needed for taps on the ClickableSpans to reach their onClick.
        tvContent.setMovementMethod(LinkMovementMethod.getInstance());
        // Sets the text again so the view shows the colour spans added after the first setText.
        tvContent.setText(builder);
        findViewById(R.id.tvPrimary).setOnClickListener(this);
        findViewById(R.id.tvSecondary).setOnClickListener(this);
    }

    public ProtocolDialog setListener(ProtocolListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Dismisses before notifying, so the listener runs with the dialog already closing;
     * setListener must have been called first.
     */
    @Override
    public void onClick(View v) {
        dismiss();
        int id = v.getId();
        if (id == R.id.tvPrimary) {
            listener.onAgree();
        } else if (id == R.id.tvSecondary) {
            listener.onDisagree();
        }
    }

    /**
     * initView runs here, after the base dialog's onCreate, when the dialog is first shown.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }
}
