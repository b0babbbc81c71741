/*
 * Dialog showing a loading indicator with an optional message line. The layout is set and its
 * views looked up in the constructor, so setMessage and hideMessage can be called right after
 * construction.
 */
package com.solvaza.views;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.xtkp.app.R;

public class LoadingDialog extends Dialog {
    private  ImageView imageView;
    private  ProgressBar progressBar;
    private  TextView tvMessage;

    public LoadingDialog(Context context, int theme) {
        super(context, theme);
        // This must run before initView, because findViewById only searches the content view set
        // here.
        setContentView(R.layout.dialog_loading);
        initView();
    }

    private void initView() {
        imageView = findViewById(R.id.loading_dialog_iv);
        progressBar = findViewById(R.id.loading_dialog_progress);
        tvMessage = findViewById(R.id.loading_dialog_msg);
    }

    /**
     * 设置显示的消息，为空则隐藏消息
     *
     * @param message 显示的消息
     */
    public void setMessage(String message) {
        // TextUtils.isEmpty is true for both null and "", so either hides the text view.
        if (TextUtils.isEmpty(message)) {
            hideMessage();
        } else {
            // Visibility is restored here because an earlier hideMessage call may have set it to
            // GONE.
            tvMessage.setVisibility(View.VISIBLE);
            tvMessage.setText(message);
        }
    }

    /**
     * 隐藏消息显示
     */
    public void hideMessage() {
        tvMessage.setVisibility(View.GONE);
    }
}
