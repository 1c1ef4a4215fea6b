/*
 * Account screen that shows the user's profile and lets them change avatar, nickname and sex in
 * place, or open separate editors for signature, work and ID card. It works through a
 * MyInfoPresenter, whose constructor calls setPresenter, so mPresenter is set before onCreate asks
 * for loadUserInfo. Results come back through showUserInfo, setNickName, setAvatar and
 * showSexResult. A nickname or sex change is sent first and shown only when the presenter confirms
 * it, and the value waits in mNickname or mSex until then. Returning from any editor reloads the
 * whole profile.
 */
package com.calvonex.chengdu.usercenter.info;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.calvonex.chengdu.BaseUserActivity;
import com.calvonex.chengdu.Constant;
import com.calvonex.chengdu.R;
import com.calvonex.chengdu.bean.UserInfo;
import com.calvonex.chengdu.util.AccountUtil;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import de.hdodenhof.circleimageview.CircleImageView;
import me.drakeet.materialdialog.MaterialDialog;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import qiu.niorgai.StatusBarCompat;

/**
 * 账户管理：显示个人资料，修改头像、昵称、性别，进入签名、职业、证件的编辑
 */
public class MyInfo extends BaseUserActivity implements MyInfoContract.View {

    /**
     * Request codes for onActivityResult. The three editors all share REQUEST_EDIT, and the image
     * picker uses REQUEST_IMAGE.
     */
    private static final int REQUEST_IMAGE = 1;
    private static final int REQUEST_EDIT = 2;

    @Bind(R.id.avatar)
    CircleImageView avatar;
    @Bind(R.id.nickname)
    TextView nickname;
    @Bind(R.id.sex)
    TextView sex;
    @Bind(R.id.signature)
    TextView signature;
    @Bind(R.id.work)
    TextView work;
    @Bind(R.id.card)
    TextView card;

    /**
     * Latest profile from the server; it stays null until the first showUserInfo, and openEdit
     * checks for that.
     */
    private UserInfo mUserInfo;
    /**
     * Login name read once in onCreate and sent with every presenter request.
     */
    private String username;
    //已发出、等服务器确认的昵称和性别
    private String mNickname;
    private int mSex;

    private MyInfoContract.Presenter mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_info);
        StatusBarCompat.translucentStatusBar(this, true);
        StatusBarCompat.translucentStatusBar(this);
        ButterKnife.bind(this);
        // The presenter's constructor calls setPresenter on this view, which fills mPresenter. It
        // must therefore run before the loadUserInfo call below.
        new MyInfoPresenter(this);
        username = mLoginProfile.getUsername();
        mPresenter.loadUserInfo(1, username);
    }

    @OnClick({R.id.imgBack, R.id.avatar_layout, R.id.nickname_layout, R.id.sex_layout, R.id.signature_layout,
            R.id.work_layout, R.id.card_layout})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imgBack:
                finish();
                break;
            case R.id.avatar_layout:
                // Any app that can return image content may answer, under the image_choose chooser
                // title. The result comes back with REQUEST_IMAGE.
                startActivityForResult(Intent.createChooser(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"),
                        getString(R.string.image_choose)), REQUEST_IMAGE);
                break;
            case R.id.nickname_layout:
                editNickname();
                break;
            case R.id.sex_layout:
                new AlertDialog.Builder(this)
                        .setTitle(R.string.my_info_sex)
                        .setItems(R.array.my_info_sex_list, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // 1 男，2 女
                                mSex = which + 1;
                                // which is the position in my_info_sex_list, so the first item is
                                // sent as 1 and the second as 2, and sexName reverses this. The
                                // label changes only later, in showSexResult, once the presenter
                                // reports success.
                                mPresenter.setSex(1, mSex, username);
                            }
                        })
                        .show();
                break;
            case R.id.signature_layout:
                openEdit(SignatureEdit.class);
                break;
            case R.id.work_layout:
                openEdit(WorkEdit.class);
                break;
            case R.id.card_layout:
                openEdit(CardEdit.class);
                break;
            default:
                break;
        }
    }

    //编辑页要用资料里的签名和列表；资料还没取到时先重新取
    private void openEdit(Class<?> screen) {
        // In this case the tap only starts a reload. The user must tap again after showUserInfo
        // has filled mUserInfo.
        if (mUserInfo == null) {
            mPresenter.loadUserInfo(1, username);
        } else {
            Intent intent = new Intent(this, screen);
            // The editor receives the whole profile under the USERINFO key, signature and
            // selection lists included.
            intent.putExtra("USERINFO", mUserInfo);
            startActivityForResult(intent, REQUEST_EDIT);
        }
    }

    private void editNickname() {
        // Inflated with a null parent because the MaterialDialog supplies the container through
        // setView.
        LinearLayout layout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.my_info_nickname_dialog, null);
        final EditText input = (EditText) layout.findViewById(R.id.input);
        // Prefilled from the displayed label rather than mUserInfo, so a nickname confirmed
        // earlier on this screen is shown even before a reload.
        input.setText(nickname.getText());

        final MaterialDialog edit_dialog = new MaterialDialog(this).setView(layout);
        edit_dialog.setCanceledOnTouchOutside(true);
        edit_dialog.setPositiveButton(getString(R.string.submit), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The trimmed text is checked, so input made only of spaces counts as empty: a
                // toast appears and the dialog stays open.
                String inputStr = input.getText().toString().trim();
                if (inputStr.length() == 0) {
                    showShortToast(getString(R.string.input_can_nut_be_null));
                } else {
                    // Saved before the request so that setNickName can show and store it on
                    // success. The dialog closes without waiting for the server's reply.
                    mNickname = inputStr;
                    mPresenter.editNickname(username, inputStr, Constant.getLanguageType());
                    edit_dialog.dismiss();
                }
            }
        });
        edit_dialog.setNegativeButton(getString(R.string.cancel), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                edit_dialog.dismiss();
            }
        });
        edit_dialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handled whatever resultCode is, because any return from an editor triggers a reload.
        if (requestCode == REQUEST_EDIT) {
            // 编辑页保存后直接关闭，不带结果，回来一律重新取资料
            mPresenter.loadUserInfo(1, username);
        } else if (requestCode == REQUEST_IMAGE && resultCode == RESULT_OK && data != null && data.getData() != null) {
            // A null bitmap covers both a stream that could not be opened and content
            // BitmapFactory cannot decode.
            Bitmap bitmap = decode(data.getData());
            if (bitmap == null) {
                showShortToast(R.string.image_read_failed);
            } else {
                ByteArrayOutputStream png = new ByteArrayOutputStream();
                // PNG is lossless and ignores the quality value 100, so the upload can be larger
                // than the picked file.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
                // Two request bodies go to the presenter: the username as text/plain and the PNG
                // bytes as image/png. The avatar on screen changes only when setAvatar returns the
                // new URL.
                mPresenter.updateAvatar(RequestBody.create(MediaType.parse("text/plain"), username),
                        RequestBody.create(MediaType.parse("image/png"), png.toByteArray()));
            }
        }
    }

    //读出所选图片；读不出时为 null
    private Bitmap decode(Uri uri) {
        // try-with-resources closes the stream. A FileNotFoundException for a vanished uri is an
        // IOException, so it also ends in null.
        try (InputStream in = getContentResolver().openInputStream(uri)) {
            return BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            return null;
        }
    }

    @Override
    public void showUserInfo(UserInfo userInfo) {
        // Stored for openEdit, which hands this profile to the editors.
        mUserInfo = userInfo;
        Glide.with(this).load(userInfo.getAvatar()).dontAnimate().error(R.drawable.ic_default_avatar).into(avatar);
        nickname.setText(userInfo.getUser_nicename());
        sex.setText(sexName(userInfo.getSex()));
        signature.setText(userInfo.getSignature());
        // 职业：自填的名称，没有时取列表里同类型的名称
        String workName = userInfo.getWork_name();
        // The list is used only when work_name is empty. The loop does not stop at a match, so
        // when several entries share the type, the last one wins; for example, work_type 3 with
        // entries of types 1 and 3 shows the name of the type-3 entry.
        if (TextUtils.isEmpty(workName) && userInfo.getWork_list() != null) {
            for (UserInfo.Work w : userInfo.getWork_list()) {
                if (w.getWork_type() == userInfo.getWork_type()) {
                    workName = w.getWork_name();
                }
            }
        }
        work.setText(workName);
        // 证件：类型名称加号码
        String cardText = userInfo.getCard_num();
        // The type name is prefixed only when a number exists, and each matching entry adds its
        // name. For example, card_num "123" with one match named A gives "A 123", and a second
        // match named B would give "B A 123".
        if (userInfo.getCard_list() != null && !TextUtils.isEmpty(cardText)) {
            for (UserInfo.Card c : userInfo.getCard_list()) {
                if (c.getCard_type() == userInfo.getCard_type()) {
                    cardText = c.getCard_name() + " " + cardText;
                }
            }
        }
        card.setText(cardText);
    }

    /**
     * Maps the stored code to the label array: 1 gives names[0] and 2 gives names[1]. Zero, a
     * negative value or one past the array's length gives an empty string.
     */
    private String sexName(int value) {
        String[] names = getResources().getStringArray(R.array.my_info_sex_list);
        return value >= 1 && value <= names.length ? names[value - 1] : "";
    }

    @Override
    public void setNickName() {
        // mNickname is now confirmed, so it is written both into the login profile and, through
        // AccountUtil, to stored account data.
        nickname.setText(mNickname);
        mLoginProfile.setNicename(mNickname);
        AccountUtil.writeLoginMember(this, mLoginProfile, true);
        showShortToast(R.string.edit_succeed);
    }

    @Override
    public void setAvatar(String url) {
        // Shows the URL returned by the server, not the local bitmap, and stores that URL in the
        // login profile.
        Glide.with(this).load(url).dontAnimate().error(R.drawable.ic_default_avatar).into(avatar);
        mLoginProfile.setAvatar(url);
        AccountUtil.writeLoginMember(this, mLoginProfile, true);
        showShortToast(R.string.edit_succeed);
    }

    @Override
    public void showSexResult() {
        // Uses the pending mSex picked in the dialog, not a value read back from the server.
        sex.setText(sexName(mSex));
        showShortToast(R.string.edit_succeed);
    }

    @Override
    public void setPresenter(MyInfoContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void setLoadingIndicator(boolean active) {
        // Maps the presenter's loading state onto the BaseUserActivity progress helpers.
        if (active) {
            showProgressBar(true);
        } else {
            dismissProgressBar();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the presenter's pending work when this screen is destroyed.
        mPresenter.unsubscribe();
    }
}
