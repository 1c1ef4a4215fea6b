/*
 * Collects registration details and sends them to the presenter as RequestBody values. Tapping the
 * avatar opens an image chooser, and the chosen picture is decoded into a Bitmap kept for upload.
 * Tapping register checks the five fields, turns the chosen or default avatar into PNG bytes and
 * calls the presenter. The presenter answers through registerSuccess and setLoadingIndicator, and
 * is unsubscribed in onDestroy.
 */
package com.calvonex.chengdu.register;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calvonex.chengdu.BaseActivity;
import com.calvonex.chengdu.Constant;
import com.calvonex.chengdu.R;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import de.hdodenhof.circleimageview.CircleImageView;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import qiu.niorgai.StatusBarCompat;

/**
 * 注册：用户名、两次密码、手机号、昵称和头像；没选头像时用默认头像
 */
public class Register extends BaseActivity implements RegisterContract.View {

    /**
     * Marks the image chooser's result in onActivityResult.
     */
    private static final int REQUEST_IMAGE = 1;

    @Bind(R.id.avatar)
    CircleImageView avatar;
    @Bind(R.id.username)
    EditText username;
    @Bind(R.id.password)
    EditText password;
    @Bind(R.id.repassword)
    EditText repassword;
    @Bind(R.id.phone)
    EditText phone;
    @Bind(R.id.nickname)
    EditText nickname;

    /**
     * Holds the chosen avatar and stays null until a picture is decoded; register uses the default
     * drawable while it is null.
     */
    private Bitmap avatarBitmap;

    private RegisterContract.Presenter mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().hide();
        setContentView(R.layout.register);
        StatusBarCompat.translucentStatusBar(this, true);
        StatusBarCompat.translucentStatusBar(this);
        ButterKnife.bind(this);
        // register and onDestroy use mPresenter, so setPresenter must be called during this
        // constructor.
        new RegisterPresenter(this);
    }

    @OnClick({R.id.imgBack, R.id.avatar, R.id.register})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imgBack:
                finish();
                break;
            case R.id.avatar:
                startActivityForResult(Intent.createChooser(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"),
                        getString(R.string.image_choose)), REQUEST_IMAGE);
                break;
            case R.id.register:
                register();
                break;
            default:
                break;
        }
    }

    private void register() {
        String user = username.getText().toString().trim();
        // The two passwords are not trimmed, unlike the other fields. So " abc" and "abc" do not
        // match, and a password made only of spaces passes the empty check.
        String pass = password.getText().toString();
        String repass = repassword.getText().toString();
        String tel = phone.getText().toString().trim();
        String nick = nickname.getText().toString().trim();
        // For example, a blank or whitespace-only user, phone or nickname gives the first toast.
        // All fields filled but with passwords "a1" and "a2" gives the second toast.
        if (TextUtils.isEmpty(user) || TextUtils.isEmpty(pass) || TextUtils.isEmpty(repass)
                || TextUtils.isEmpty(tel) || TextUtils.isEmpty(nick)) {
            showShortToast(R.string.register_input_empty);
        } else if (!pass.equals(repass)) {
            showShortToast(R.string.register_password_not_same);
        } else {
            Bitmap bitmap = avatarBitmap != null ? avatarBitmap
                    : BitmapFactory.decodeResource(getResources(), R.drawable.ic_default_avatar);
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            // PNG is lossless, so the quality value 100 is ignored and the whole encoded image is
            // held in memory.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
            // The parts go in this order: user, password, repeated password, avatar, phone,
            // nickname, language type.
            mPresenter.register(text(user), text(pass), text(repass),
                    RequestBody.create(MediaType.parse("image/png"), png.toByteArray()), text(tel), text(nick),
                    text(String.valueOf(Constant.getLanguageType())));
        }
    }

    /**
     * Wraps a string as a text/plain body, used for every field except the avatar.
     */
    private static RequestBody text(String value) {
        return RequestBody.create(MediaType.parse("text/plain"), value);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled chooser or a result without a Uri is ignored, so any earlier avatar is kept.
        if (requestCode == REQUEST_IMAGE && resultCode == RESULT_OK && data != null && data.getData() != null) {
            Bitmap bitmap = decode(data.getData());
            if (bitmap == null) {
                showShortToast(R.string.image_read_failed);
            } else {
                avatarBitmap = bitmap;
                avatar.setImageBitmap(bitmap);
            }
        }
    }

    //读出所选图片；读不出时为 null
    private Bitmap decode(Uri uri) {
        // try-with-resources closes the stream even if decoding fails. A missing file raises
        // FileNotFoundException, which is an IOException and so returns null. Data that
        // BitmapFactory cannot decode also gives null.
        try (InputStream in = getContentResolver().openInputStream(uri)) {
            return BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            return null;
        }
    }

    @Override
    public void registerSuccess(String result) {
        // After success the screen closes and the user returns to the previous screen.
        showShortToast(R.string.register_succeed);
        finish();
    }

    @Override
    public void setPresenter(RegisterContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void setLoadingIndicator(boolean active) {
        if (active) {
            // Shows the base activity's progress bar while the request runs; false hides it again.
            showProgressBar(true);
        } else {
            dismissProgressBar();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // After this, the presenter no longer calls back into the destroyed view.
        mPresenter.unsubscribe();
    }
}
