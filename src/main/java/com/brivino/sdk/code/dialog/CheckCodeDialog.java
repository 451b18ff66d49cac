/*
 * Builds the code entry dialog from a layout. The close button is wired to dismiss, and submit
 * hands the trimmed input and the current type to the listener. Callers must call setCheckCodeBean
 * and setType before show, because show reads codeInfo and type to pick the title, the hint and
 * the optional link row. setTip is called after a request to show the result under the input.
 */
package com.brivino.sdk.code.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.brivino.sdk.code.R;
import com.brivino.sdk.code.bean.CodeInfo;
import com.brivino.sdk.core.util.SpanUtils;

/**
 * 激活码/礼包码输入弹窗，type 1为激活码，2为礼包码
 */
public class CheckCodeDialog extends Dialog {

    private TextView tvTitle;
    private EditText editCode;
    private TextView tvTip;
    private TextView tvLink;
    private View viewLine;
    private View viewPoint;

    private CodeInfo codeInfo;
    private int type;
    private OnSubmitListener submitListener;

    public CheckCodeDialog(Activity activity) {
        super(activity, com.brivino.sdk.core.R.style.CommonDlgTheme);
        setContentView(R.layout.gts_code_dialog_check_code);
        // Touching outside does not close the dialog; the close button calls dismiss.
        setCanceledOnTouchOutside(false);
        tvTitle = findViewById(R.id.hykb_tv_title);
        editCode = findViewById(R.id.hykb_edit_code);
        tvTip = findViewById(R.id.hykb_tv_tip);
        tvLink = findViewById(R.id.hykb_tv_link);
        viewLine = findViewById(R.id.hykb_view_line);
        viewPoint = findViewById(R.id.view_point);
        // The tip text and its marker stay hidden until setTip is first called.
        tvTip.setVisibility(View.GONE);
        viewPoint.setVisibility(View.GONE);

        findViewById(R.id.hykb_iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        findViewById(R.id.hykb_btn_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (submitListener != null) {
                    // The input is trimmed, so surrounding spaces are never sent; an empty string
                    // still reaches the listener.
                    submitListener.onSubmit(editCode.getText().toString().trim(), type);
                }
            }
        });
    }

    public CheckCodeDialog setCheckCodeBean(CodeInfo codeInfo) {
        this.codeInfo = codeInfo;
        return this;
    }

    public CheckCodeDialog setType(int type) {
        this.type = type;
        return this;
    }

    public CheckCodeDialog setSubmitListener(OnSubmitListener submitListener) {
        this.submitListener = submitListener;
        return this;
    }

    /**
     * @param msg   错误文案
     * @param state 0为失败，显示msg；4为成功
     */
    public void setTip(String msg, int state) {
        // Any state other than 4 counts as a failure, not just 0. On success the fixed text
        // depends on type and msg is ignored; for example, type 2 with state 4 shows "领取成功".
        if (state == 4) {
            tvTip.setText(type == 1 ? "激活成功" : "领取成功");
            tvTip.setTextColor(Color.parseColor("#178A49"));
            viewPoint.setVisibility(View.GONE);
        } else {
            tvTip.setText(msg);
            tvTip.setTextColor(Color.parseColor("#E0433A"));
            viewPoint.setVisibility(View.VISIBLE);
        }
        tvTip.setVisibility(View.VISIBLE);
    }

    @Override
    public void show() {
        tvTitle.setText(type == 1 ? "激活码" : "礼包码");
        // A non-empty popContent replaces the default hint for either type.
        editCode.setHint(TextUtils.isEmpty(codeInfo.popContent)
                ? (type == 1 ? "请输入激活码" : "请输入礼包码") : codeInfo.popContent);
        // The link row appears only when btnState is 1, btnKb is non-empty and btnContent contains
        // btnKb; in every other case the row and its divider are hidden.
        if (codeInfo.btnState == 1 && !TextUtils.isEmpty(codeInfo.btnKb)
                && codeInfo.btnContent.contains(codeInfo.btnKb)) {
            tvLink.setText(SpanUtils.getClickableSpannableString(codeInfo.btnContent, codeInfo.btnKb,
                    Color.parseColor("#23C268"), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Opens btnLink through an ACTION_VIEW intent started from the
                            // dialog's context.
                            getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(codeInfo.btnLink)));
                        }
                    }));
            // LinkMovementMethod is needed for clicks on the span to reach its listener.
            tvLink.setMovementMethod(LinkMovementMethod.getInstance());
            tvLink.setVisibility(View.VISIBLE);
            viewLine.setVisibility(View.VISIBLE);
        } else {
            tvLink.setVisibility(View.GONE);
            viewLine.setVisibility(View.GONE);
        }
        super.show();
    }

    public interface OnSubmitListener {
        void onSubmit(String code, int type);
    }
}
