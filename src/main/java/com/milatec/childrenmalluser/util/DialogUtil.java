/*
 * Shows a centered confirm dialog with an optional title, content text and two buttons. The Dialog
 * and its views are built on the first call; later calls only refill the texts and the confirm
 * listener. The cancel button only dismisses, while the confirm button runs the caller's listener,
 * which has to dismiss the dialog itself or call closeDialog.
 */
package com.milatec.childrenmalluser.util;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import cn.zero.android.common.util.StringUtils;

import com.milatec.childrenmalluser.R;
import com.zhy.autolayout.utils.AutoUtils;

public class DialogUtil {
    private TextView tvTitle;
    private TextView tvContent;
    private TextView tvSure;
    private TextView tvCancle;
    private Dialog dialog;
    public void showDialog(Context context, String title, String content, String sureStr, String cancleStr, View.OnClickListener onSureClickListener) {
        // Built with the first Context passed in; later Contexts are ignored because the same
        // Dialog is reused.
        if (dialog == null) {
            dialog = new Dialog(context, R.style.unBindDialog);
            View view = LayoutInflater.from(context).inflate(R.layout.dialog_set_nickname, null);
            tvTitle = (TextView) view.findViewById(R.id.tvTitle);
            tvContent = (TextView) view.findViewById(R.id.tvContent);
            tvSure = (TextView) view.findViewById(R.id.tvSure);
            tvCancle = (TextView) view.findViewById(R.id.tvCancle);

            dialog.setContentView(view);
            dialog.setCanceledOnTouchOutside(true);
            Window dialogWindow = dialog.getWindow();
            dialogWindow.setGravity(Gravity.CENTER);
            // The width is AutoUtils.getPercentWidthSize(600) and the height wraps the content.
            dialogWindow.setLayout(AutoUtils.getPercentWidthSize(600), ViewGroup.LayoutParams.WRAP_CONTENT);
            tvCancle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
        }
        // A null or empty title hides the title row. A non-empty one makes it visible again, which
        // is needed because the views carry over between calls.
        if (!StringUtils.isEmpty(title)) {
            tvTitle.setText(title);
            tvTitle.setVisibility(View.VISIBLE);
        } else {
            tvTitle.setVisibility(View.GONE);
        }
        if (!StringUtils.isEmpty(content)) {
            tvContent.setText(content);
        } else {
            // Cleared rather than hidden, so content from an earlier call does not remain.
            tvContent.setText("");
        }
        if (!StringUtils.isEmpty(sureStr)) {
            tvSure.setText(sureStr);
        } else {
            // Default confirm label ("OK") when none is given.
            tvSure.setText("确定");
        }
        if (!StringUtils.isEmpty(cancleStr)) {
            tvCancle.setText(cancleStr);
        } else {
            // Default cancel label ("Cancel") when none is given.
            tvCancle.setText("取消");
        }
        // Replaces the previous call's listener, so only the latest one fires.
        tvSure.setOnClickListener(onSureClickListener);
        dialog.show();
    }

    public void closeDialog(){
        // Throws NullPointerException if showDialog has never run, because dialog is still null.
        dialog.dismiss();
    }
}
