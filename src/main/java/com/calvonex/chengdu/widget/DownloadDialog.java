/*
 * Wraps a title-less Dialog built from download_dialog, with all its views looked up once in the
 * constructor. Builder-style setters return this so that title, cancel button visibility,
 * cancelability and the cancel listener can be chained. process moves the progress bar and
 * rewrites the size text together. setSize is the same call with zero bytes done.
 */
package com.calvonex.chengdu.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.calvonex.chengdu.R;

import java.util.Locale;

/**
 * 下载进度对话框：标题、进度条、已下载/总大小(如 1.2M/5.0M)、可选的取消按钮
 */
public class DownloadDialog {

    private Dialog mDialog;
    private TextView mTitle;
    private ProgressBar mProgress;
    private TextView mSize;
    private Button mCancel;

    public DownloadDialog(Context context) {
        mDialog = new Dialog(context);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setContentView(R.layout.download_dialog);
        mTitle = (TextView) mDialog.findViewById(R.id.download_title);
        mProgress = (ProgressBar) mDialog.findViewById(R.id.download_progress);
        mSize = (TextView) mDialog.findViewById(R.id.download_size);
        mCancel = (Button) mDialog.findViewById(R.id.download_cancel);
    }

    /** 总大小(字节) */
    public void setSize(int totalBytes) {
        // Resets the bar to zero of totalBytes as well as setting the total.
        process(0, totalBytes);
    }

    public DownloadDialog setTitle(String title) {
        mTitle.setText(title);
        return this;
    }

    public DownloadDialog showCancleButton(boolean show) {
        // GONE also removes the space the button would take in the layout.
        mCancel.setVisibility(show ? View.VISIBLE : View.GONE);
        return this;
    }

    /** false: 点外面和返回键都不能关闭 */
    public DownloadDialog outsideCancelable(boolean cancelable) {
        // Covers both the back key and touches outside the dialog.
        mDialog.setCancelable(cancelable);
        mDialog.setCanceledOnTouchOutside(cancelable);
        return this;
    }

    public DownloadDialog cancelListener(View.OnClickListener listener) {
        // Replaces the button's click handler, and the dialog does not dismiss itself on this
        // click; the listener must call dismiss.
        mCancel.setOnClickListener(listener);
        return this;
    }

    public void show() {
        mDialog.show();
    }

    /** 更新进度(字节) */
    public void process(int soFarBytes, int totalBytes) {
        // The max is set on every update, so a total that changes mid-download is taken up.
        mProgress.setMax(totalBytes);
        mProgress.setProgress(soFarBytes);
        // 1048576 is 1024×1024 bytes per M, so 1258291 bytes shows as 1.2M.
        mSize.setText(String.format(Locale.US, "%.1fM/%.1fM", soFarBytes / 1048576f, totalBytes / 1048576f));
    }

    public void dismiss() {
        mDialog.dismiss();
    }
}
