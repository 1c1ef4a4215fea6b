/*
 * Shows the comments for one activity and lets the user post one, acting as the view side of
 * ActivityCommentContract. onCreate creates the presenter, whose constructor hands itself back
 * through setPresenter. initView then reads the activity id and wires the list, and only after
 * that is the first load requested. A successful post shows a dialog that closes the screen when
 * confirmed, instead of reloading the list.
 */
package com.calvonex.chengdu.message.comment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.calvonex.chengdu.BaseUserActivity;
import com.calvonex.chengdu.R;
import com.calvonex.chengdu.bean.PingLunBean;
import com.calvonex.chengdu.player.comment.adapter.CommentListAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import qiu.niorgai.StatusBarCompat;

public class ActivityComment extends BaseUserActivity implements ActivityCommentContract.View {
    @Bind(R.id.imgBack)
    ImageView imgBack;
    @Bind(R.id.txtTitle)
    TextView title;
    @Bind(R.id.list)
    RecyclerView list;
    @Bind(R.id.send)
    Button send;
    @Bind(R.id.edit)
    EditText edit;

    /**
     * Set only through setPresenter, which the presenter's constructor calls, and null before
     * that.
     */
    private ActivityCommentContract.Presenter mPresenter;
    private int active_id;
    private CommentListAdapter adapter;
    /**
     * The adapter holds this same list, so showList changes it in place rather than replacing it.
     */
    private List<PingLunBean> datas = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.comment);
        ButterKnife.bind(this);
        StatusBarCompat.translucentStatusBar(this, true);
        StatusBarCompat.translucentStatusBar(this);

        // The instance is not kept here; the constructor stores it in mPresenter, so this must run
        // before mPresenter is used below.
        new ActivityCommentPresenter(this);
        initView();
        // initView must come first because it sets active_id. Page and limit are both passed as 0.
        mPresenter.loadList(active_id, 0, 0);
    }

    private void initView() {
        // Falls back to 0 when the intent has no "id" extra.
        active_id = getIntent().getIntExtra("id", 0);
        title.setText(R.string.pl_detail);
        adapter = new CommentListAdapter(this, datas, mLoginProfile.getUsername());
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);
    }

    @OnClick({R.id.imgBack, R.id.send})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imgBack:
                finish();
                break;
            case R.id.send:
                String content = edit.getText().toString().trim();
                // The text is trimmed, so input of only whitespace counts as empty and shows a
                // toast.
                if (!TextUtils.isEmpty(content)) {
                    mPresenter.sendComment(active_id, mLoginProfile.getUsername(), content, 1);
                } else {
                    showShortToast(R.string.chat_content);
                }
                break;
        }
    }

    @Override
    public void showList(List<PingLunBean> mDatas) {
        // A non-empty result replaces the rows in reverse order, then scrolls to the last row. For
        // example, [a, b, c] displays as c, b, a and scrolls to a. An empty result keeps the old
        // rows and shows a toast.
        if (!mDatas.isEmpty()) {
            datas.clear();
            datas.addAll(mDatas);
            Collections.reverse(datas);
            adapter.update();
            list.smoothScrollToPosition(datas.size() - 1);
        } else {
            showShortToast(getString(R.string.no_comment));
        }
    }

    @Override
    public void refreshCommentList() {
        // Shows a success dialog. Confirming it dismisses the dialog and finishes the activity;
        // nothing is reloaded.
        new SweetAlertDialog(this, SweetAlertDialog.SUCCESS_TYPE)
                .setTitleText("评论成功")
                .setContentText("正在审核中，稍后才会显示哦")
                .setConfirmText(getString(R.string.submit))
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        sweetAlertDialog.dismissWithAnimation();
                        finish();
                    }
                })
                .show();
    }

    @Override
    public void setPresenter(ActivityCommentContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void setLoadingIndicator(boolean active) {
        if (active) {
            showProgressBar(true);
        } else {
            dismissProgressBar();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Lets the presenter cancel its latest request so its callbacks do not reach a destroyed
        // screen.
        mPresenter.unsubscribe();
    }


}
