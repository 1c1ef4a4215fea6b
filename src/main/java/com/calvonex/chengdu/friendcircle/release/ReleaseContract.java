/*
 * Defines both sides of posting a friend-circle entry: the presenter uploads images and submits
 * the text, and the view receives each image address and the final result.
 */
package com.calvonex.chengdu.friendcircle.release;

import com.calvonex.chengdu.BasePresenter;
import com.calvonex.chengdu.BaseView;

import okhttp3.RequestBody;

public interface ReleaseContract {

    interface View extends BaseView<Presenter> {

        void showReleaseResult();

        void setUrls(String url);
    }

    interface Presenter extends BasePresenter {
        //上传图片
        void upLoadImage(RequestBody img);

        //提交朋友圈内容
        void releaseTopic(String user_login, String topic_content, String... topic_fileurl);
    }
}
