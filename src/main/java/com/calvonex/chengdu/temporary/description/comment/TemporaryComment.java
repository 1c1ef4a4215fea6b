/*
 * Lists the comments for one temporary page and lets the user post a new one, while a presenter
 * does the network work. onCreate binds the views and creates the presenter, which registers
 * itself through setPresenter. It then reads the page id, sets up the list and asks the presenter
 * to load comments. The presenter calls back into setLoadingIndicator around each request,
 * showList with loaded comments, and refreshCommentList after a post succeeds.
 */
package com.calvonex.chengdu.temporary.description.comment;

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

public class TemporaryComment extends BaseUserActivity implements TemporaryCommentContract.View {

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

    private TemporaryCommentContract.Presenter mPresenter;
    private List<PingLunBean> datas = new ArrayList<>();
    private CommentListAdapter adapter;
    private int temporary_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.comment);
        ButterKnife.bind(this);
        StatusBarCompat.translucentStatusBar(this, true);
        StatusBarCompat.translucentStatusBar(this);
        // the presenter registers itself through setPresenter
        new TemporaryCommentPresenter(this);
        // initView must run before loadList because it fills temporary_id. The presenter has to
        // exist first so that mPresenter is set at that call.
        initView();
        mPresenter.loadList(temporary_id,0, 0);
    }

    private void initView() {
        // A missing id extra falls back to 0, and that value is then used in both the load and the
        // send requests.
        temporary_id = getIntent().getIntExtra("id", 0);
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
                // Trimming means a message of only spaces counts as empty, so it shows the prompt
                // toast instead of sending a request.
                String content = edit.getText().toString().trim();
                if (!TextUtils.isEmpty(content)) {
                    mPresenter.sendComment(temporary_id,mLoginProfile.getUsername(), content, 1);
                } else {
                    showShortToast(R.string.chat_content);
                }
                break;
        }
    }


    @Override
    public void showList(List<PingLunBean> mDatas) {
        // An empty result leaves the current entries on screen and only shows a toast.
        if (!mDatas.isEmpty()) {
            datas.clear();
            datas.addAll(mDatas);
            // The copy is reversed before display, so a server order of a, b, c shows as c, b, a.
            // The scroll then goes to index 2, the last row.
            Collections.reverse(datas);
            adapter.update();
            list.smoothScrollToPosition(datas.size() - 1);
        } else {
            showShortToast(getString(R.string.no_comment));
        }
    }

    @Override
    public void refreshCommentList() {
        // After a successful post, the dialog tells the user the comment is under review and will
        // appear later. Confirming closes the dialog and finishes the activity rather than
        // reloading the list.
        new SweetAlertDialog(this, SweetAlertDialog.SUCCESS_TYPE)
                .setTitleText("评论成功")
                .setContentText("正在审核中，稍后才会显示哦")
                .setConfirmText(getString(R.string.submit))
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sDialog) {
                        sDialog.dismissWithAnimation();
                        finish();
                    }
                })
                .show();
    }

    @Override
    public void setPresenter(TemporaryCommentContract.Presenter presenter) {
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
        // Passes teardown to the presenter, which unsubscribes whichever request it started last.
        mPresenter.unsubscribe();
    }
}
