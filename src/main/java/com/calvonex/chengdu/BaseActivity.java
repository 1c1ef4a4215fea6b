/*
 * Gives every screen two shared helpers: short toasts from a string resource or from literal text,
 * and one reusable progress dialog that subclasses show and dismiss around long work. The dialog
 * is created on the first show and kept in a field, so later calls reuse it.
 */
package com.calvonex.chengdu;

import android.app.ProgressDialog;
import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

/**
 * 所有界面的基类：短提示和加载对话框。
 */
public class BaseActivity extends AppCompatActivity {

    /**
     * Null until the first showProgressBar call; after that the same dialog is reused for the
     * whole life of the activity.
     */
    private ProgressDialog mProgressDialog;

    protected void showShortToast(int resId) {
        Toast.makeText(this, resId, Toast.LENGTH_SHORT).show();
    }

    protected void showShortToast(String text) {
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
    }

    /** 显示加载对话框，文字为“加载中” */
    protected void showProgressBar(boolean cancelable) {
        // Delegates to the two-argument form, so the lazy creation and the guard against a second
        // show apply here too.
        showProgressBar(cancelable, getString(R.string.loading));
    }

    /** 显示加载对话框；已显示时只更新文字，不会叠加第二个 */
    protected void showProgressBar(boolean cancelable, String message) {
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(this);
            // Only touches outside the dialog are disabled here; back-key cancelling is set again
            // on each call below.
            mProgressDialog.setCanceledOnTouchOutside(false);
        }
        mProgressDialog.setCancelable(cancelable);
        mProgressDialog.setMessage(message);
        // A second call while the dialog is visible only updates cancelable and the message.
        if (!mProgressDialog.isShowing()) {
            mProgressDialog.show();
        }
    }

    /** 关闭加载对话框；没有显示时什么也不做 */
    protected void dismissProgressBar() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }
}
