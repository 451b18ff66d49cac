/*
 * Shows an error dialog that cannot be cancelled. Its single button is labelled exit and forwards
 * the click to a listener the caller sets; the dialog does not dismiss itself on that click.
 * show(int) picks the network or server message from an ErrorBean status before showing the
 * dialog.
 */
package com.brivino.sdk.core.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.brivino.sdk.core.R;
import com.brivino.sdk.core.bean.ErrorBean;

/**
 * 网络异常弹窗，只能通过"退出"按钮关闭
 */
public class NetworkBadDialog extends Dialog {

    private final TextView contentTxt;
    private View.OnClickListener onConfirmClickListener;

    public NetworkBadDialog(Activity activity) {
        super(activity, R.style.CommonDlgTheme);
        setContentView(R.layout.gts_core_dialog_network_bad);
        // The back key and outside touches cannot close the dialog.
        setCancelable(false);
        ((TextView) findViewById(R.id.title_txt)).setText(R.string.gts_core_network_bad);
        contentTxt = findViewById(R.id.content_txt);
        TextView confirmTxt = findViewById(R.id.confirm_txt);
        confirmTxt.setText(R.string.gts_core_exit);
        confirmTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a listener the button does nothing and the dialog stays open.
                if (onConfirmClickListener != null) {
                    onConfirmClickListener.onClick(v);
                }
            }
        });
    }

    public void setOnConfirmClickListener(View.OnClickListener listener) {
        this.onConfirmClickListener = listener;
    }

    /**
     * @param statusCode {@link ErrorBean#getStatusCode()}，决定显示网络异常还是服务端异常的文案
     */
    public void show(int statusCode) {
        contentTxt.setText(statusCode == ErrorBean.STATUS_NETWORK_ERROR
                ? R.string.gts_core_network_bad_content : R.string.gts_core_sever_error_content);
        show();
    }
}
