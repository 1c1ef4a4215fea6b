/*
 * Shows the comments for one item, whose id comes from the launching Intent, and lets the
 * logged-in user post a new one. onCreate builds a presenter that registers itself back through
 * setPresenter and then requests the list. The presenter drives the progress indicator and calls
 * showList or refreshCommentList when a request finishes. The adapter shares the datas list that
 * the activity refills, and it gets the user's name so it can tell the user's own comments from
 * others'.
 */
package com.calvonex.chengdu.player.comment;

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
import com.calvonex.chengdu.bean.PingLunParentBean;
import com.calvonex.chengdu.player.comment.adapter.CommentListAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import qiu.niorgai.StatusBarCompat;

/**
 * Description： 评论详情页面
 */

public class Comment extends BaseUserActivity implements ExhibitCommentContract.View {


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

    private CommentListAdapter adapter;
    private List<PingLunBean> datas=new ArrayList<>();
    private String id;

    private ExhibitCommentContract.Presenter mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.comment);
        ButterKnife.bind(this);
        StatusBarCompat.translucentStatusBar(this, true);
        StatusBarCompat.translucentStatusBar(this);
        // The presenter's constructor calls setPresenter, which fills mPresenter. Both this and
        // initView, which reads id from the Intent, must run before loadList uses them.
        new ExhibitCommentPresenter(this);
        initView();
        mPresenter.loadList(id,0,0);


    }

    private void initView(){
        id=getIntent().getStringExtra("id");
        title.setText(R.string.pl_detail);
        // The username lets the adapter pick the layout for the user's own rows. datas is shared
        // by reference, so later changes here reach the adapter.
        adapter=new CommentListAdapter(this,datas,mLoginProfile.getUsername());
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
                // Whitespace is trimmed first, so a message of only spaces counts as empty and
                // shows the chat_content toast instead of being sent.
                String content=edit.getText().toString().trim();
                if (!TextUtils.isEmpty(content)){
                    mPresenter.sendComment(id,mLoginProfile.getUsername(),content);
                }else {
                    showShortToast(R.string.chat_content);
                }
                break;
        }
    }

    @Override
    public void showList(PingLunParentBean bean) {
        // The list is refilled in place because the adapter holds this same object. Reversing
        // flips the order the server returned, and the scroll then goes to the last row. An empty
        // result keeps the old rows and only shows a toast.
        if (!bean.getInfolist().isEmpty()){
            datas.clear();
            datas.addAll(bean.getInfolist());

            Collections.reverse(datas);
            adapter.update();
            list.smoothScrollToPosition(datas.size()-1);
        }else {
            showShortToast(getString(R.string.no_comment));
        }
    }

    @Override
    public void refreshCommentList() {
        // A successful post does not reload the list. The dialog says the comment is under review,
        // and confirming it closes the screen.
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
    public void setPresenter(ExhibitCommentContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void setLoadingIndicator(boolean active) {
        if (active){
            showProgressBar(true);
        }else {
            dismissProgressBar();
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This releases only the subscriber of the most recent request, because the presenter
        // keeps a single one.
        mPresenter.unsubscribe();
    }

}
