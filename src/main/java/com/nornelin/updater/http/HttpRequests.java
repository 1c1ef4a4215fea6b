package com.nornelin.updater.http;

import com.nornelin.updater.model.VersionInfo;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 更新服务器的接口。
 */
public interface HttpRequests {

    /** 检查新版本：status 为 2002 时 versionInfo 是可下载的新版本 */
    @FormUrlEncoded
    @POST("index.php?a=check_version")
    Call<HttpResponses<VersionInfo>> checkVersion(@Field("appKey") String appKey, @Field("appKind") String appKind,
                                                  @Field("version") int version, @Field("appSecret") String appSecret,
                                                  @Field("deviceId") String deviceId);
}
