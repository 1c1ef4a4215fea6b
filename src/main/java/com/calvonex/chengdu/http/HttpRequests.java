package com.calvonex.chengdu.http;

import com.calvonex.chengdu.bean.ActivityParentBean;
import com.calvonex.chengdu.bean.AppDataUpdateBean;
import com.calvonex.chengdu.bean.ChatMessageBean;
import com.calvonex.chengdu.bean.CustomRoadBean;
import com.calvonex.chengdu.bean.DataSourceBean;
import com.calvonex.chengdu.bean.ExhibitHistoryBean;
import com.calvonex.chengdu.bean.FriendCircleBean;
import com.calvonex.chengdu.bean.HeartbeatBean;
import com.calvonex.chengdu.bean.MapServiceBean;
import com.calvonex.chengdu.bean.MessageParentBean;
import com.calvonex.chengdu.bean.NavigationParentBean;
import com.calvonex.chengdu.bean.NavigationRoadBean;
import com.calvonex.chengdu.bean.PLcationBean;
import com.calvonex.chengdu.bean.PartnerBean;
import com.calvonex.chengdu.bean.PingLunBean;
import com.calvonex.chengdu.bean.PingLunParentBean;
import com.calvonex.chengdu.bean.PlayInfoBean;
import com.calvonex.chengdu.bean.ProfileModel;
import com.calvonex.chengdu.bean.SearchParentBean;
import com.calvonex.chengdu.bean.SearchResultBean;
import com.calvonex.chengdu.bean.ShopInfoBean;
import com.calvonex.chengdu.bean.StudyBean;
import com.calvonex.chengdu.bean.TemporaryBean;
import com.calvonex.chengdu.bean.TemporaryShopInfoBean;
import com.calvonex.chengdu.bean.TravelFoodParentBean;
import com.calvonex.chengdu.bean.UpdateResBean;
import com.calvonex.chengdu.bean.UserInfo;
import com.calvonex.chengdu.bean.ZanBean;
import com.calvonex.chengdu.bean.ZanParentBean;
import com.calvonex.chengdu.bean.ZuJiBean;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

import rx.Observable;

/**
 * 服务端接口定义
 */

public interface HttpRequests {

    /**
     * 请求服务端提供的设备号
     */
    @FormUrlEncoded
    @POST("index.php?a=request_deviceno")
    Observable<HttpResponses<String>> getDeviceNum(@Field("app_kind") int appkind);

    /**
     * 普通登录
     */
    @FormUrlEncoded
    @POST("index.php?a=login")
    Observable<HttpResponses<ProfileModel>> login(@Field("user_login") String username,
                                                  @Field("user_pass") String password,
                                                  @Field("language") int language,
                                                  @Field("deviceno") String deviceNum);

    /**
     * 第三方登录
     */
    @FormUrlEncoded
    @POST("index.php?g=Project&m=Api&a=third_party")
    Observable<HttpResponses<ProfileModel>> loginWithThirdPart(@Field("third_party") String third_party,
                                                               @Field("img") String img,
                                                               @Field("user_nicename") String nickname,
                                                               @Field("deviceno") String deviceNo);

    /**
     * 首页 请求地图中的信息
     */
    @FormUrlEncoded
    @POST("index.php?g=Project&m=Appupdate&a=get_datas")
    Observable<HttpResponses<DataSourceBean>> getDataSource(@Field("type") int typeId);


    /**
     * 发送心跳
     */
    @FormUrlEncoded
    @POST("index.php?a=heartbeat")
    Observable<HttpResponses<HeartbeatBean>> heartbeat(@Field("user_login") String user_login,//用户ID
                                                       @Field("deviceno") String deviceID,
                                                       @Field("type") int type);

    /**
     * 获取临展数据
     */
    @FormUrlEncoded
    @POST("index.php?g=&m=Appupdate&a=temporary_datas")
    Observable<HttpResponses<TemporaryBean>> getTemporaryDatas(@Field("app_kind") int applyKind);

    /**
     * 查询数据和资源是否有更新
     */
    @FormUrlEncoded
    @POST("index.php?g=Project&m=Appupdate&a=chick_upload")
    Observable<HttpResponses<AppDataUpdateBean>> checkDBUpdate(@Field("type") int type,
                                                               @Field("language") int language,
                                                               @Field("list_md5") String listMd5,
                                                               @Field("language_md5") String languageMd5);


    /**
     * 获取md5
     */
    @FormUrlEncoded
    @POST("index.php?g=Project&m=Appupdate&a=get_dbmd5")
    Observable<HttpResponses<String>> getMd5(@Field("type") int type, @Field("language") int language, @Field("fileno") String fileno);


    /**
     * 检测更新带资源的sql接口
     */
    @FormUrlEncoded
    @POST("index.php?g=Project&m=Appupdate&a=chick_resource")
    Observable<HttpResponses<UpdateResBean>> checkResourceUpdate(@Field("language") int language, @Field("md5_list") String md5_list);

    /**
     * 查询用户信息
     */
    @FormUrlEncoded
    @POST("index.php?a=my_info")
    Observable<HttpResponses<UserInfo>> loadUserInfo(@Field("app_kind") int appkind, @Field("user_login") String user_login);

    /**
     * 修改性别
     */
    @FormUrlEncoded
    @POST("index.php?a=update_sex")
    Observable<HttpResponses<String>> setSex(@Field("app_kind") int appKind,
                                             @Field("sex") int sex,
                                             @Field("user_login") String loginId);

    /**
     * 注册
     */
    @Multipart
    @POST("index.php?a=regist")
    Observable<HttpResponses<String>> register(@Part("user_login") RequestBody userlogin,
                                               @Part("user_pass") RequestBody userPass,
                                               @Part("reuser_pass") RequestBody reUserPass,
                                               @Part("img\"; filename=\"head_icon.png") RequestBody form,
                                               @Part("phone") RequestBody phone,
                                               @Part("user_nicename") RequestBody nickName,
                                               @Part("language") RequestBody language);

    /**
     * 更换头像
     */
    @Multipart
    @POST("index.php?a=upload_head_img")
    Observable<HttpResponses<String>> updateAvatar(@Part("user_login") RequestBody userName,
                                                   @Part("img\"; filename=\"head_icon.png") RequestBody form);

    /**
     * 修改昵称
     */
    @FormUrlEncoded
    @POST("index.php?a=edit_nicename")
    Observable<HttpResponses<String>> editNickname(@Field("user_login") String userlogin,
                                                   @Field("user_nicename") String userNicename,
                                                   @Field("language") int language);


    /**
     * 退出登录
     */
    @FormUrlEncoded
    @POST("index.php?a=login_out")
    Observable<HttpResponses<String>> logout(@Field("user_login") String userlogin);

    /**
     * 发送留言
     */
    @FormUrlEncoded
    @POST("index.php?a=comment")
    Observable<HttpResponses<String>> setComment(@Field("id") String exhibitId,
                                                 @Field("user_login") String userLogin,
                                                 @Field("content") String content);

    /**
     * 点赞
     */
    @FormUrlEncoded
    @POST("index.php?a=exhibit_likes")
    Observable<HttpResponses<String>> setPraise(@Field("id") String exhibitId,
                                                @Field("user_login") String userLogin);

    /**
     * 搜索列表
     */
    @POST("index.php?a=search_list")
    Observable<HttpResponses<SearchParentBean>> loadSearchSort();

    /**
     * 点赞列表
     */
    @FormUrlEncoded
    @POST("index.php?a=my_like")
    Observable<HttpResponses<ZanParentBean>> getZanList(@Field("user_login") String userlogin,
                                                        @Field("limit") int limit,
                                                        @Field("num") int num);

    /**
     * 展品搜索
     */
    @FormUrlEncoded
    @POST("index.php?a=exhibit_search")
    Observable<HttpResponses<List<SearchResultBean>>> remoteSearch(@Field("time_name") String time_name,
                                                                   @Field("hall_name") String hall_name,
                                                                   @Field("class_name") String class_name,
                                                                   @Field("exhibit_name") String exhibit_name);

    /**
     * 点赞量
     */
    @POST("index.php?a=all_like_num")
    Observable<HttpResponses<List<ZanBean>>> getAllZan();

    /**
     * 展品(点播)历史
     */
    @FormUrlEncoded
    @POST("index.php?a=my_looked_map")
    Observable<HttpResponses<List<ExhibitHistoryBean>>> loadExhibitHistory(@Field("app_kind") int appKind,
                                                                           @Field("date") String date,
                                                                           @Field("language") int languageId,
                                                                           @Field("user_login") String user_login);

    /**
     * 展品的点播信息
     */
    @FormUrlEncoded
    @POST("index.php?a=exhibit_info")
    Observable<HttpResponses<PlayInfoBean>> getPlayingInfo(@Field("id") String exhibitId,
                                                           @Field("user_login") String user_login,
                                                           @Field("language") int language);

    /**
     * 展品的留言信息
     */
    @FormUrlEncoded
    @POST("index.php?a=exhibit_comment")
    Observable<HttpResponses<PingLunParentBean>> selectComment(@Field("id") String exhibitId,
                                                               @Field("limit") int limit,
                                                               @Field("num") int num);

    /**
     * 我的留言信息
     */
    @FormUrlEncoded
    @POST("index.php?a=my_comment")
    Observable<HttpResponses<PingLunParentBean>> getComment(@Field("user_login") String user_login,
                                                            @Field("limit") int pageNo,
                                                            @Field("num") int num);

    /**
     * 推荐游览地
     */
    @FormUrlEncoded
    @POST("index.php?a=travel_list")
    Observable<HttpResponses<TravelFoodParentBean>> getPeripheryTravelInfos(@Field("limit") int limit,
                                                                            @Field("num") int num,
                                                                            @Field("language") int language);

    /**
     * 特色美食
     */
    @FormUrlEncoded
    @POST("index.php?a=rest_list")
    Observable<HttpResponses<TravelFoodParentBean>> getPeripheryRestInfos(@Field("limit") int limit,
                                                                          @Field("num") int num,
                                                                          @Field("language") int language);

    /**
     * 获取存储在服务器的同伴位置坐标
     */
    @FormUrlEncoded
    @POST("index.php?a=select_friend")
    Observable<HttpResponses<PLcationBean>> requestFriendLocation(@Field("friend_login") String friendName,
                                                                  @Field("user_login") String userName);

    /**
     * 发送同伴位置坐标
     */
    @FormUrlEncoded
    @POST("index.php?a=positions")
    Observable<HttpResponses<String>> updatePosition(@Field("host_id") String hostId,
                                                     @Field("type") int type,
                                                     @Field("user_login") String userName,
                                                     @Field("electricity") int power);

    /**
     * 选择游览路线
     */
    @FormUrlEncoded
    @POST("index.php?g=Project&m=Apinavigation&a=road_info")
    Observable<HttpResponses<NavigationRoadBean>> navigationRoad(@Field("road_type") int roadType,
                                                                 @Field("map_id") int mapId);

    /**
     * 服务导航
     */
    @FormUrlEncoded
    @POST("index.php?g=project&m=Apinavigation&a=daohang")
    Observable<HttpResponses<MapServiceBean>> getServiceNavigation(@Field("start_x") int startX,
                                                                   @Field("start_y") int startY,
                                                                   @Field("map_id") int map_id,
                                                                   @Field("fw_name") int serviceName);

    /**
     * 查询是否为志愿者
     */
    @FormUrlEncoded
    @POST("index.php?g=Project&m=Api&a=chick_zyz")
    Observable<HttpResponses<String>> checkVolunteer(@Field("user_login") String user_login);

    /**
     * 游览路线列表
     */
    @FormUrlEncoded
    @POST("index.php?g=&m=Apinavigation&a=road_list")
    Observable<HttpResponses<NavigationParentBean>> navigationList(@Field("road_type") int type);

    /**
     * 选择同伴
     */
    @FormUrlEncoded
    @POST("index.php?a=request_group")
    Observable<HttpResponses<PartnerBean>> requestGroup(@Field("user_login") String user_login,
                                                        @Field("language") int language);

    /**
     * 加入同伴
     */
    @FormUrlEncoded
    @POST("index.php?a=add_group")
    Observable<HttpResponses<String>> addGroup(@Field("user_login") String user_login,
                                               @Field("language") int language,
                                               @Field("group") String group);

    /**
     * 删除同伴
     */
    @FormUrlEncoded
    @POST("index.php?a=del_group")
    Observable<HttpResponses<String>> deleteGroup(@Field("user_login") String user_login,
                                                  @Field("language") int language);

    /**
     * 查询同伴
     */
    @FormUrlEncoded
    @POST("index.php?a=select_group")
    Observable<HttpResponses<List<PartnerBean>>> selectPartners(@Field("user_login") String user_login,
                                                                @Field("language") int language);

    /**
     * 查询同伴人数
     */
    @FormUrlEncoded
    @POST("index.php?a=select_groupnum")
    Observable<HttpResponses<String>> selectGroupNum(@Field("user_login") String user_login,
                                                     @Field("language") int language);

    /**
     * 查询与特定人员聊天记录
     */
    @FormUrlEncoded
    @POST("index.php?a=select_mess")
    Observable<HttpResponses<List<ChatMessageBean>>> getHistoryMessages(@Field("user_login") String user_login,
                                                                        @Field("friend_user") String friend_user,
                                                                        @Field("language") int language);

    /**
     * 查询消息列表
     */
    @FormUrlEncoded
    @POST("index.php?a=request_information")
    Observable<HttpResponses<MessageParentBean>> getMsgList(@Field("limit") int limit,
                                                            @Field("count") int num,
                                                            @Field("date") String updateTime);

    /**
     * 查询刚插入的消息
     */
    @FormUrlEncoded
    @POST("index.php?a=look_mess")
    Observable<HttpResponses<ChatMessageBean>> getMessageById(@Field("id") String id,
                                                              @Field("language") int language);

    /**
     * 查询全部导航
     */
    @FormUrlEncoded
    @POST("index.php?g=Project&m=Apinavigation&a=exhibit_list")
    Observable<HttpResponses<List<CustomRoadBean>>> loadAllRoad(@Field("user_login") String user_login);

    /**
     * 查询自定义导航
     */
    @FormUrlEncoded
    @POST("index.php?g=Project&m=Apinavigation&a=my_road_info")
    Observable<HttpResponses<NavigationRoadBean>> loadCustomRoad(@Field("user_login") String user_login,
                                                                 @Field("map_id") int map_id);

    /**
     * 设置自定义导航
     */
    @FormUrlEncoded
    @POST("index.php?g=Project&m=Apinavigation&a=set_road")
    Observable<HttpResponses<String>> setCustomRoad(@Field("user_login") String user_login,
                                                    @Field("type") int type,
                                                    @Field("fileno[]") String... fileno);

    /**
     * 查询我的自定义导航
     */
    @FormUrlEncoded
    @POST("index.php?g=Project&m=Apinavigation&a=my_road_list")
    Observable<HttpResponses<List<CustomRoadBean>>> getMyCustomRoad(@Field("user_login") String user_login);


    /**
     * 更改工作状态
     */
    @FormUrlEncoded
    @POST("index.php?a=update_work")
    Observable<HttpResponses<String>> setUserWork(@Field("app_kind")int appKind, @Field("work_type") int workType, @Field("work_name") String workName, @Field("user_login") String userLogin);

    /**
     * 更改证件信息
     */
    @FormUrlEncoded
    @POST("index.php?a=update_card")
    Observable<HttpResponses<String>> setUserCard(@Field("app_kind")int appKind, @Field("card_type") int cardType, @Field("card_num") String cardNum, @Field("user_login") String userLogin);


    /**
     * 更改个性签名
     */
    @FormUrlEncoded
    @POST("index.php?a=update_signature")
    Observable<HttpResponses<String>> setSignature(@Field("app_kind")int appKind, @Field("signature") String signature, @Field("user_login") String userLogin);


    /**
     * 查询足迹
     */
    @FormUrlEncoded
    @POST("index.php?a=looked_list")
    Observable<HttpResponses<ZuJiBean>> getZuJi(@Field("user_login") String user_login,
                                                @Field("limit")int limit,
                                                @Field("num")int num,
                                                @Field("language")int language);



    /**
     * 获取商店信息点
     */
    @FormUrlEncoded
    @POST("index.php?a=shop_list")
    Observable<HttpResponses<ShopInfoBean>> getShopLists(@Field("limit")int limit,
                                                         @Field("num")int num,
                                                         @Field("language")int language,
                                                         @Field("type")int type);

    /**
     * 获取临时展览的商店信息点
     */
    @FormUrlEncoded
    @POST("index.php?g=&m=Api&a=shop_class_list")
    Observable<HttpResponses<TemporaryShopInfoBean>> getTemporaryShopLists(@Field("limit")int limit,
                                                         @Field("num")int num,
                                                         @Field("language")int language,
                                                         @Field("class_id")int class_id,
                                                         @Field("type")int type);


    /**
     * 朋友，系统消息提醒
     */
    @FormUrlEncoded
    @POST("index.php?g=project&m=apiuposts&a=study_list")
    Observable<HttpResponses<List<StudyBean>>> studyList(@Field("user_login") String user_login,
                                                  @Field("language") int language);



    /**
     * 发送消息
     */
    @FormUrlEncoded
    @POST("index.php?a=send_mess")
    Observable<HttpResponses<ChatMessageBean>> sendMessage(@Field("user_login") String user_login,
                                                  @Field("content") String content,
                                                  @Field("send_to") String partnerLoginId,
                                                  @Field("language") int language);


    /**
     * 删除留言
     */
    @FormUrlEncoded
    @POST("index.php?a=del_comment")
    Observable<HttpResponses<String>> deleteComment(@Field("user_login") String userLogin,
                                                    @Field("comment_id") String messageId);


    /**
     * 分享消息
     */
    @FormUrlEncoded
    @POST("index.php?a=share")
    Observable<HttpResponses<String>> Share(@Field("id") String id);


    /**
     * 朋友圈评论列表
     */
    @FormUrlEncoded
    @POST("index.php?g=project&m=apiuposts&a=commentlist")
    Observable<HttpResponses<List<FriendCircleBean>>> FCCommentList(@Field("pid") int pId, @Field("limit") int limit, @Field("num") int num);



    /**
     * 朋友圈评论
     */
    @FormUrlEncoded
    @POST("index.php?g=project&m=apiuposts&a=comment")
    Observable<HttpResponses<String>> FCComment(@Field("user_login") String userLogin, @Field("comment") String comment, @Field("pid") int pid);



    /**
     * 朋友圈点赞
     */
    @FormUrlEncoded
    @POST("index.php?g=project&m=apiuposts&a=dolike")
    Observable<HttpResponses<String>> FCDolike(@Field("user_login") String userLogin, @Field("pid") int pid);

    /**
     * 发布朋友圈
     */
    @FormUrlEncoded
    @POST("index.php?g=project&m=apiuposts&a=save")
    Observable<HttpResponses<String>> FCRelease(@Field("user_login") String user_login, @Field("content") String content, @Field("img[]") String... img);

    /**
     * 删除朋友圈
     */
    @FormUrlEncoded
    @POST("index.php?g=project&m=apiuposts&a=delete")
    Observable<HttpResponses<String>> FCDelete(@Field("user_login") String userLogin, @Field("id") int id);



    /**
     * 上传图片
     */
    @Multipart
    @POST("index.php?g=project&m=apiuposts&a=upload_img")
    Observable<HttpResponses<String>> uploadFCImage(@Part("img\"; filename=\"head_icon.png") RequestBody form);


    /**
     * 朋友圈列表
     */
    @FormUrlEncoded
    @POST("index.php?g=project&m=apiuposts&a=index")
    Observable<HttpResponses<List<FriendCircleBean>>> getFriendsCircleList(@Field("type") int type, @Field("limit") int limit, @Field("num") int num, @Field("user_login") String userLogin);



    /**
     * 获取活动列表
     */
    @FormUrlEncoded
    @POST("index.php?a=active_information")
    Observable<HttpResponses<ActivityParentBean>> getActivityList(@Field("user_login") String userLogin,@Field("limit") int pageNo,@Field("count") int num,@Field("date") String date);


    /**
     * 活动点赞
     */
    @FormUrlEncoded
    @POST("index.php?a=active_likes")
    Observable<HttpResponses<String>> doLikeActivity(@Field("active_id") String activityId,@Field("user_login") String userLoginId);


    /**
     * 活动评论列表
     */
    @FormUrlEncoded
    @POST("index.php?a=active_comment_list")
    Observable<HttpResponses<List<PingLunBean>>> loadActivityComments(@Field("active_id") int id,@Field("limit") int limit, @Field("num") int num);


    /**
     * 发送活动评论
     */
    @FormUrlEncoded
    @POST("index.php?a=active_comment")
    Observable<HttpResponses<String>> sendActivityComment(@Field("active_id") int id,@Field("user_login") String userLoginId,@Field("content") String content,@Field("app_kind") int app_kind);


    /**
     * 临展评论列表
     */
    @FormUrlEncoded
    @POST("index.php?a=lszl_comment_list")
    Observable<HttpResponses<List<PingLunBean>>> loadTemporaryComments(@Field("lszl_id") int id,@Field("limit") int limit, @Field("num") int num);


    /**
     * 发送临展评论
     */

    @FormUrlEncoded
    @POST("index.php?g=&m=Appupdate&a=temporary_comment")
    Observable<HttpResponses<String>> sendTemporaryComment(@Field("temporary_id")int temporaryId,@Field("user_login") String userLogin,
                                                           @Field("content")String content,@Field("app_kind")int appKind);

}
