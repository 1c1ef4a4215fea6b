/*
 * Posts to the friend circle: text plus up to nine pictures chosen from the system picker, where
 * each pick adds a Uri and a thumbnail. Release trims the text, rejects it when empty, then
 * uploads the pictures one at a time through the presenter. Each result comes back in setUrls,
 * which stores the returned address and starts the next upload. When every picture has an address,
 * releaseTopic sends the username, text and addresses, and showReleaseResult closes the screen.
 */
package com.calvonex.chengdu.friendcircle.release;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.calvonex.chengdu.BaseUserActivity;
import com.calvonex.chengdu.R;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import qiu.niorgai.StatusBarCompat;

/**
 * 发布朋友圈：文字和所选图片；图片逐张上传、收集地址后再提交
 */
public class FriendCircle_Release extends BaseUserActivity implements ReleaseContract.View {

    private static final int REQUEST_IMAGE = 1;
    //朋友圈最多显示 9 张图
    private static final int MAX_IMAGES = 9;

    @Bind(R.id.content)
    EditText content;
    @Bind(R.id.images)
    LinearLayout images;
    @Bind(R.id.add)
    Button add;

    /**
     * uris and urls advance together: urls.size() is both the number of pictures uploaded and the
     * index of the next Uri to send.
     */
    private List<Uri> uris = new ArrayList<>();
    private List<String> urls = new ArrayList<>();
    /**
     * Captured when release is tapped, so edits made during the uploads are not sent.
     */
    private String text;

    private ReleaseContract.Presenter mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.friend_circle_release);
        StatusBarCompat.translucentStatusBar(this, true);
        StatusBarCompat.translucentStatusBar(this);
        ButterKnife.bind(this);
        // Nothing here keeps the new presenter; mPresenter is filled only through setPresenter,
        // which uploadNext and onDestroy rely on.
        new ReleasePresenter(this);
    }

    @OnClick({R.id.imgBack, R.id.release, R.id.add})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imgBack:
                finish();
                break;
            case R.id.add:
                startActivityForResult(Intent.createChooser(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"),
                        getString(R.string.image_choose)), REQUEST_IMAGE);
                break;
            case R.id.release:
                text = content.getText().toString().trim();
                if (TextUtils.isEmpty(text)) {
                    showShortToast(R.string.release_content_cannot_null);
                } else {
                    // Clearing restarts the chain from the first picture, so addresses left over
                    // from an earlier, stopped attempt are not sent twice.
                    urls.clear();
                    setLoadingIndicator(true);
                    uploadNext();
                }
                break;
            default:
                break;
        }
    }

    //还有没上传的图片就上传下一张，都传完了就提交
    private void uploadNext() {
        // With three pictures, for example, urls at 0 uploads uris[0], each setUrls adds one, and
        // at 3 the topic is released. With no pictures the topic is released at once with an empty
        // array.
        if (urls.size() < uris.size()) {
            Bitmap bitmap = decode(uris.get(urls.size()));
            // A picture that cannot be read stops the chain; the addresses already collected stay
            // until the next release clears them.
            if (bitmap == null) {
                setLoadingIndicator(false);
                showShortToast(R.string.image_read_failed);
                return;
            }
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            // PNG is lossless, so the quality value of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
            mPresenter.upLoadImage(RequestBody.create(MediaType.parse("image/png"), png.toByteArray()));
        } else {
            mPresenter.releaseTopic(mLoginProfile.getUsername(), text, urls.toArray(new String[urls.size()]));
        }
    }

    //读出所选图片；读不出时为 null
    private Bitmap decode(Uri uri) {
        // try-with-resources closes the stream on both paths; decodeStream also returns null for
        // data it cannot decode, which uploadNext treats as a read failure.
        try (InputStream in = getContentResolver().openInputStream(uri)) {
            return BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            return null;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_IMAGE && resultCode == RESULT_OK && data != null && data.getData() != null) {
            uris.add(data.getData());
            // Thumbnails are 80dp square: at density 2.0, for example, that is 160 by 160 pixels
            // with a 16-pixel right margin.
            int size = (int) (80 * getResources().getDisplayMetrics().density);
            ImageView thumb = new ImageView(this);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            params.rightMargin = size / 10;
            thumb.setScaleType(ImageView.ScaleType.CENTER_CROP);
            images.addView(thumb, params);
            Glide.with(this).load(data.getData()).into(thumb);
            // Hides the add button once nine pictures have been chosen.
            add.setVisibility(uris.size() < MAX_IMAGES ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void setUrls(String url) {
        urls.add(url);
        uploadNext();
    }

    @Override
    public void showReleaseResult() {
        // 朋友圈回到前台时会重新加载
        showShortToast(R.string.release_succeed);
        finish();
    }

    @Override
    public void setPresenter(ReleaseContract.Presenter presenter) {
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
