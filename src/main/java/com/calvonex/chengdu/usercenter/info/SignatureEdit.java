/*
 * Edits the user's signature. The text field starts with the signature from the USERINFO extra,
 * the action image sends the typed text through the presenter, and a success updates the stored
 * login profile and closes the screen. mySignature carries the sent text from the click to
 * showResult, so the value saved is the one submitted, not any later edit.
 */
package com.calvonex.chengdu.usercenter.info;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calvonex.chengdu.BaseUserActivity;
import com.calvonex.chengdu.R;
import com.calvonex.chengdu.bean.UserInfo;
import com.calvonex.chengdu.util.AccountUtil;

import qiu.niorgai.StatusBarCompat;

public class SignatureEdit extends BaseUserActivity implements SignatureContract.View{

    @Bind(R.id.txtTitle)
    TextView txtTitle;

    @Bind(R.id.imgRight)
    ImageView imgRight;

    @Bind(R.id.content)
    EditText content;

    private UserInfo mUserInfo;

    private String mySignature;

    private String username;

    private SignatureContract.Presenter mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.signature_edit);
        StatusBarCompat.translucentStatusBar(this, true);
        StatusBarCompat.translucentStatusBar(this);
        ButterKnife.bind(this);
        new SignaturePresenter(this);
        // intiView runs after binding because it fills txtTitle, imgRight and content. The
        // username is read afterwards and is used only on a later click.
        intiView();
        username = mLoginProfile.getUsername();
    }

    private void intiView(){
        txtTitle.setText(R.string.edit_signature);
        imgRight.setVisibility(View.VISIBLE);
        imgRight.setImageResource(R.drawable.custom_add);
        // Throws if the intent has no extras; the signature from the extra seeds the text field.
        mUserInfo = (UserInfo) getIntent().getExtras().get("USERINFO");
        content.setText(mUserInfo.getSignature());
    }

    @OnClick({R.id.imgBack, R.id.imgRight})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imgBack:
                finish();
                break;
            case R.id.imgRight:
                mySignature = content.getText().toString();
                // isEmpty does not trim, so a signature made only of spaces passes this check and
                // is sent with the fixed app kind 1.
                if (TextUtils.isEmpty(mySignature)){
                    showShortToast(R.string.release_content_cannot_null);
                }else {
                    mPresenter.setSignature(1, mySignature, username);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void showResult() {
        // Stores the submitted text in the cached profile and writes that profile back through
        // AccountUtil before the toast and finish.
        mLoginProfile.setSignature(mySignature);
        AccountUtil.writeLoginMember(this,mLoginProfile,true);
        showShortToast(R.string.edit_succeed);
        finish();
    }

    @Override
    public void setPresenter(SignatureContract.Presenter presenter) {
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
        mPresenter.unsubscribe();
    }
}
