/*
 * Wraps a Retrofit-generated HttpRequests proxy so the rest of the app can call the server through
 * RxJava. getInstance first picks the server and download addresses from the current WiFi name and
 * writes them into Constant. It then rebuilds the shared instance whenever the HTTP address no
 * longer matches the one its Retrofit was built with. Most request methods take a Subscriber, map
 * the raw HttpResponses envelope through HttpResultFunc, and pass it to toSubscribe, which runs
 * the call on an IO thread and delivers results on the Android main thread. Three methods instead
 * return the mapped Observable from transform and leave subscribing to the caller. A response code
 * other than "000" reaches the subscriber's onError as an ApiException.
 */
package com.calvonex.chengdu.http;

import com.calvonex.chengdu.App;
import com.calvonex.chengdu.Constant;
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
import com.calvonex.chengdu.util.NetWorkUtil;

import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.RequestBody;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 进行网络请求的类
 */
public class HttpMethods {

    //超时时间
    private static final int DEFAULT_TIMEOUT = 5;

    /**
     * Kept after construction so getInstance can compare its baseUrl with the current
     * Constant.HTTP_ADDRESS and tell whether this instance still points at the chosen server.
     */
    private Retrofit retrofit;
    /**
     * Proxy created from the Retrofit above. Every request method in this class goes through it,
     * so each one targets the base URL that this retrofit was built with.
     */
    private HttpRequests httpRequests;
    /**
     * Volatile so the double-checked locking in getInstance works: a thread that reads a non-null
     * reference outside the lock also sees fully built retrofit and httpRequests fields. When the
     * server address changes, the whole object is replaced rather than changed in place.
     */
    private static volatile HttpMethods instance;

    //构造方法私有
    private HttpMethods() {
        //手动创建一个OkHttpClient并设置连接超时时间
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // Only connecting is capped at DEFAULT_TIMEOUT seconds. Read and write timeouts keep
        // OkHttp's defaults, so a server that accepts the connection but answers slowly is not
        // bound by this 5-second limit.
        builder.connectTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS);
        // The base URL is read from Constant.HTTP_ADDRESS at this moment, so getInstance must set
        // that field before constructing. Retrofit throws IllegalArgumentException if the URL path
        // does not end with '/'. Gson turns each JSON body into an HttpResponses object, and the
        // RxJava adapter is what lets the HttpRequests calls below return Observables.
        retrofit = new Retrofit.Builder()
                .client(builder.build())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .baseUrl(Constant.HTTP_ADDRESS)
                .build();
        // Retrofit builds the implementation from the interface's annotations. The proxy stays
        // bound to this Retrofit and its base URL, which is why getInstance creates a new
        // HttpMethods instead of changing the address on an existing one.
        httpRequests = retrofit.create(HttpRequests.class);
    }

    //根据当前WiFi切换服务器地址，再获取单例（Retrofit用此地址创建，地址变了就重新创建）
    public static HttpMethods getInstance() {
        // Runs on every call, not only the first, so the server choice follows WiFi changes.
        // Example: an SSID of "Museum-Guest" becomes "museum-guest", which contains "museum" and
        // selects the first pair of addresses.
        String wifiSSID = NetWorkUtil.getWifiSSID(App.getContext()).toLowerCase();
        // Either substring, matched anywhere in the lowercased name, selects the first branch. Any
        // other name falls through to the else branch.
        if (wifiSSID.contains("museum") || wifiSSID.contains("cdbwg")) {
            // Both Constant fields are static state shared across the app and rewritten on every
            // call. Any reader of DOWNLOAD_ADDRESS therefore sees the address chosen by the most
            // recent getInstance call, even if no new instance was built.
            Constant.DOWNLOAD_ADDRESS = Constant.address("http://203.0.113.10/app/Resource/");
            // This is the value compared below with the existing Retrofit base URL, and then read
            // by the constructor if a rebuild is needed.
            Constant.HTTP_ADDRESS = Constant.address("http://203.0.113.10/app/");
        } else {
            // Each branch writes both fields together, pairing a download address with its HTTP
            // address.
            Constant.DOWNLOAD_ADDRESS = Constant.address("http://downloads.example/");
            Constant.HTTP_ADDRESS = Constant.address("http://203.0.113.20:65517/app/");
        }
        // Fast path without locking. A new instance is needed when none exists yet, or when the
        // address chosen above differs from the string form of the current Retrofit base URL.
        // Switching back and forth between networks therefore builds a fresh OkHttpClient,
        // Retrofit and proxy each time the address changes.
        if (instance == null || !Constant.HTTP_ADDRESS.equals(instance.retrofit.baseUrl().toString())) {
            synchronized (HttpMethods.class) {
                // Re-checked under the class lock so that two threads which both saw a stale
                // instance build only one replacement. The second thread finds the address already
                // matching and reuses that instance.
                if (instance == null || !Constant.HTTP_ADDRESS.equals(instance.retrofit.baseUrl().toString())) {
                    // Assigning the volatile field publishes the finished object. Requests already
                    // started on the old instance keep its client and proxy, so they complete
                    // against the previous server.
                    instance = new HttpMethods();
                }
            }
        }
        // Reads the volatile field again rather than a local copy, so if another thread has
        // swapped in a newer instance meanwhile, the newer one is returned.
        return instance;
    }

    //获取消息列表
    public void getMsgList(Subscriber<MessageParentBean> subscriber, int limit, int count, String date) {
        // Pattern shared by all the Subscriber-taking methods. The proxy call only builds a cold
        // Observable, map strips the HttpResponses envelope through HttpResultFunc, and
        // toSubscribe starts the request at once. Nothing reaches the network before that
        // subscribe.
        Observable observable = httpRequests.getMsgList(limit, count, date)
                .map(new HttpResultFunc<MessageParentBean>());
        toSubscribe(observable, subscriber);
    }

    //获取活动列表
    public void getActivityList(Subscriber<ActivityParentBean> subscriber, String user_login, int limit, int count, String date) {
        // limit, count and date go to HttpRequests exactly as given, alongside user_login. Nothing
        // is checked or converted here, so empty or null values are forwarded unchanged.
        Observable observable = httpRequests.getActivityList(user_login, limit, count, date).map(new HttpResultFunc<ActivityParentBean>());
        toSubscribe(observable, subscriber);
    }

    //获取设备数量
    public void getDeviceNum(Subscriber<String> subscriber, int app_kind) {
        // The result is typed as String, so the subscriber receives the datas value, or the msg
        // text when datas is null (see HttpResultFunc).
        Observable observable = httpRequests.getDeviceNum(app_kind).map(new HttpResultFunc<String>());
        toSubscribe(observable, subscriber);
    }

    //注册
    public void register(Subscriber<String> subscriber, RequestBody user_login, RequestBody user_pass,
                         RequestBody reuser_pass, RequestBody img, RequestBody phone, RequestBody user_nicename, RequestBody language) {
        // Every field, the image included, arrives as a ready RequestBody. The caller must build
        // and encode each part before calling; this method only forwards them in the order
        // HttpRequests.register takes them.
        Observable observable = httpRequests.register(user_login, user_pass, reuser_pass, img, phone, user_nicename, language)
                .map(new HttpResultFunc<String>());

        toSubscribe(observable, subscriber);
    }

    //登录
    public void login(Subscriber<ProfileModel> subscriber, String user_login, String user_pass, int language, String deviceno) {
        // Only a "000" response code reaches onNext. Any other code ends the stream through
        // onError with an ApiException, so a rejected login never calls onNext.
        Observable observable = httpRequests.login(user_login, user_pass, language, deviceno)
                .map(new HttpResultFunc<ProfileModel>());
        toSubscribe(observable, subscriber);
    }

    //查询组队人数
    public void selectGroupNum(Subscriber<String> subscriber, String user_login, int language) {
        // Same envelope handling as login, but the result is typed as String. Here language is a
        // plain int, whereas register receives it as a RequestBody.
        Observable observable = httpRequests.selectGroupNum(user_login, language)
                .map(new HttpResultFunc<String>());
        toSubscribe(observable, subscriber);
    }

    //更新头像
    public void updateAvatar(Subscriber<String> subscriber, RequestBody user_login, RequestBody imgs) {
        // Like register, this takes RequestBody values, so the caller supplies the encoded
        // user_login and image parts.
        Observable observable = httpRequests.updateAvatar(user_login, imgs)
                .map(new HttpResultFunc<String>());
        toSubscribe(observable, subscriber);
    }

    //查询队伍好友的信息
    public void selectPartners(Subscriber<List<PartnerBean>> subscriber, String user_login, int language) {
        // Gson fills the list from the datas field using the return type declared in HttpRequests.
        // The type argument here only sets what HttpResultFunc hands back to the subscriber.
        Observable observable = httpRequests.selectPartners(user_login, language)
                .map(new HttpResultFunc<List<PartnerBean>>());
        toSubscribe(observable, subscriber);
    }

    //查询队伍信息
    public void requestGroup(Subscriber<PartnerBean> subscriber, String user_login, int language) {
        // Same call shape as selectPartners, but datas is expected as a single PartnerBean rather
        // than a list.
        Observable observable = httpRequests.requestGroup(user_login, language)
                .map(new HttpResultFunc<PartnerBean>());
        toSubscribe(observable, subscriber);
    }

    //离开队伍
    public void deleteGroup(Subscriber<String> subscriber, String user_login, int language) {
        Observable observable = httpRequests.deleteGroup(user_login, language)
                .map(new HttpResultFunc<String>());
        toSubscribe(observable, subscriber);
    }

    //加入队伍
    public void addGroup(Subscriber<String> subscriber, String user_login, int language, String group) {
        // group is forwarded as a String together with user_login and language. No membership
        // check is made on this side, so the server's response code alone decides success or
        // ApiException.
        Observable observable = httpRequests.addGroup(user_login, language, group)
                .map(new HttpResultFunc<String>());
        toSubscribe(observable, subscriber);
    }

    //编辑昵称
    public void editNickname(Subscriber<String> subscriber, String user_login, String user_nicename, int language) {
        Observable observable = httpRequests.editNickname(user_login, user_nicename, language)
                .map(new HttpResultFunc<String>());
        toSubscribe(observable, subscriber);
    }

    //更新用户位置
    public void updatePosition(Subscriber<String> subscriber, String host_id, int type, String user_login, int electricity) {
        // host_id, type, user_login and electricity are sent as given. This method adds no
        // throttling, so each call issues its own request.
        Observable observable = httpRequests.updatePosition(host_id, type, user_login, electricity)
                .map(new HttpResultFunc<String>());
        toSubscribe(observable, subscriber);
    }

    //心跳
    public void heartbeat(Subscriber<HeartbeatBean> subscriber, String user_login, String deviceno, int type) {
        // Each call is a single independent request. Repeating it on a timer is up to the caller,
        // and a failed beat shows up only in the subscriber's onError.
        Observable observable = httpRequests.heartbeat(user_login, deviceno, type)
                .map(new HttpResultFunc<HeartbeatBean>());
        toSubscribe(observable, subscriber);
    }

    //获取评论列表
    public void getComment(Subscriber<PingLunParentBean> subscriber, String user_login, int limit, int num) {
        // limit and num are forwarded unchanged; this method does no paging state of its own.
        Observable observable = httpRequests.getComment(user_login, limit, num)
                .map(new HttpResultFunc<PingLunParentBean>());
        toSubscribe(observable, subscriber);
    }

    //获取点赞列表
    public void getZanList(Subscriber<ZanParentBean> subscriber, String user_login, int limit, int num) {
        Observable observable = httpRequests.getZanList(user_login, limit, num)
                .map(new HttpResultFunc<ZanParentBean>());
        toSubscribe(observable, subscriber);
    }

    //根据id查询消息
    public void getMessageById(Subscriber<ChatMessageBean> subscriber, String id, int language) {
        Observable observable = httpRequests.getMessageById(id, language)
                .map(new HttpResultFunc<ChatMessageBean>());
        toSubscribe(observable, subscriber);
    }

    //发消息
    public void sendMessage(Subscriber<ChatMessageBean> subscriber, String user_login, String content, String send_to, int language) {
        // The subscriber gets the ChatMessageBean from datas when the code is "000". Any other
        // code ends the stream with an ApiException instead.
        Observable observable = httpRequests.sendMessage(user_login, content, send_to, language)
                .map(new HttpResultFunc<ChatMessageBean>());
        toSubscribe(observable, subscriber);
    }

    //获取与指定好友的历史消息
    public void getHistoryMessages(Subscriber<List<ChatMessageBean>> subscriber, String user_login, String friend_user, int language) {
        Observable observable = httpRequests.getHistoryMessages(user_login, friend_user, language)
                .map(new HttpResultFunc<List<ChatMessageBean>>());
        toSubscribe(observable, subscriber);
    }

    //周边旅游列表
    public void getPeripheryTravelInfos(Subscriber<TravelFoodParentBean> subscriber, int limit,
                                        int num, int language) {
        // Shares TravelFoodParentBean and identical arguments with getPeripheryRestInfos; only the
        // HttpRequests method differs.
        Observable observable = httpRequests.getPeripheryTravelInfos(limit, num, language)
                .map(new HttpResultFunc<TravelFoodParentBean>());
        toSubscribe(observable, subscriber);
    }

    //周边餐饮列表
    public void getPeripheryRestInfos(Subscriber<TravelFoodParentBean> subscriber, int limit,
                                      int num, int language) {
        Observable observable = httpRequests.getPeripheryRestInfos(limit, num, language)
                .map(new HttpResultFunc<TravelFoodParentBean>());
        toSubscribe(observable, subscriber);
    }

    //获取所有赞
    public void getAllZan(Subscriber<List<ZanBean>> subscriber) {
        // Takes no arguments, so the request depends only on the base URL chosen in getInstance.
        Observable observable = httpRequests.getAllZan().map(new HttpResultFunc<List<ZanBean>>());
        toSubscribe(observable, subscriber);
    }

    //赞
    public void setPraise(Subscriber<String> subscriber, String id, String user_login) {
        Observable observable = httpRequests.setPraise(id, user_login)
                .map(new HttpResultFunc<String>());
        toSubscribe(observable, subscriber);
    }

    //删除评论
    public void deleteComment(Subscriber<String> subscriber, String user_login, String comment_id) {
        // Both identifiers are plain Strings forwarded without checks. A refusal comes back only
        // as a non-"000" code, which becomes an ApiException.
        Observable observable = httpRequests.deleteComment(user_login, comment_id)
                .map(new HttpResultFunc<String>());
        toSubscribe(observable, subscriber);
    }

    //播放介绍
    public void getPlayingInfo(Subscriber<PlayInfoBean> subscriber, String id, String user_login, int language) {
        Observable observable = httpRequests.getPlayingInfo(id, user_login, language)
                .map(new HttpResultFunc<PlayInfoBean>());
        toSubscribe(observable, subscriber);
    }

    //查询评论
    public void selectComment(Subscriber<PingLunParentBean> subscriber, String id, int limit, int num) {
        Observable observable = httpRequests.selectComment(id, limit, num)
                .map(new HttpResultFunc<PingLunParentBean>());
        toSubscribe(observable, subscriber);
    }

    //发表评论
    public void setComment(Subscriber<String> subscriber, String id, String user_login, String content) {
        // id, user_login and content are passed as given. Empty content is not rejected here.
        Observable observable = httpRequests.setComment(id, user_login, content)
                .map(new HttpResultFunc<String>());
        toSubscribe(observable, subscriber);

    }

    //获取足迹
    public void getZuJi(Subscriber<ZuJiBean> subscriber, String user_login, int limit, int num, int language) {
        Observable observable = httpRequests.getZuJi(user_login, limit, num, language)
                .map(new HttpResultFunc<ZuJiBean>());
        toSubscribe(observable, subscriber);
    }

    //文创列表
    public void getShopLists(Subscriber<ShopInfoBean> subscriber, int limit, int num, int language, int type) {
        Observable observable = httpRequests.getShopLists(limit, num, language, type)
                .map(new HttpResultFunc<ShopInfoBean>());
        toSubscribe(observable, subscriber);

    }

    //临时展示列表
    public void getTemporaryShopLists(Subscriber<TemporaryShopInfoBean> subscriber, int limit, int num, int language, int class_id, int type) {
        // class_id and type are forwarded with the same limit, num and language arguments that
        // getShopLists uses.
        Observable observable = httpRequests.getTemporaryShopLists(limit, num, language, class_id, type)
                .map(new HttpResultFunc<TemporaryShopInfoBean>());
        toSubscribe(observable, subscriber);

    }

    //分享
    public void Share(Subscriber<String> subscriber, String id) {
        // Only the id is sent. The String result follows the HttpResultFunc rule: datas, or msg
        // when datas is null.
        Observable observable = httpRequests.Share(id)
                .map(new HttpResultFunc<String>());
        toSubscribe(observable, subscriber);
    }

    //获取朋友圈列表
    public void getFriendsCircleList(Subscriber<List<FriendCircleBean>> subscriber, int type, int limit, int num, String user_login) {
        Observable observable = httpRequests.getFriendsCircleList(type, limit, num, user_login)
                .map(new HttpResultFunc<List<FriendCircleBean>>());
        toSubscribe(observable, subscriber);

    }

    //上传朋友圈图片
    public void uploadFCImage(Subscriber<String> subscriber, RequestBody img) {
        // The image must already be a RequestBody, as with register and updateAvatar.
        Observable observable = httpRequests.uploadFCImage(img)
                .map(new HttpResultFunc<String>());
        toSubscribe(observable, subscriber);

    }

    //校验资源更新
    public void checkResourceUpdate(Subscriber<UpdateResBean> subscriber, int language, String md5_list) {
        // md5_list is forwarded as one String. Any joining of several checksums into it happens
        // before this call.
        Observable observable = httpRequests.checkResourceUpdate(language, md5_list)
                .map(new HttpResultFunc<UpdateResBean>());
        toSubscribe(observable, subscriber);

    }

    //发布朋友圈
    public void FCRelease(Subscriber<String> subscriber, String user_login, String content, String... img) {
        // The img varargs arrive as a String array and are forwarded as a single array. Calling
        // with no images passes an empty array, not null.
        Observable observable = httpRequests.FCRelease(user_login, content, img)
                .map(new HttpResultFunc<String>());
        toSubscribe(observable, subscriber);

    }

    //删除朋友圈
    public void FCDelete(Subscriber<String> subscriber, String user_login, int id) {
        Observable observable = httpRequests.FCDelete(user_login, id)
                .map(new HttpResultFunc<String>());
        toSubscribe(observable, subscriber);

    }

    //点赞
    public void FCDolike(Subscriber<String> subscriber, String user_login, int pid) {
        // pid is an int here, while setPraise takes its target id as a String.
        Observable observable = httpRequests.FCDolike(user_login, pid)
                .map(new HttpResultFunc<String>());
        toSubscribe(observable, subscriber);

    }

    //朋友圈评论
    public void FCComment(Subscriber<String> subscriber, String user_login, String comment, int pid) {
        Observable observable = httpRequests.FCComment(user_login, comment, pid)
                .map(new HttpResultFunc<String>());
        toSubscribe(observable, subscriber);
    }

    //评论列表
    public void FCCommentList(Subscriber<List<FriendCircleBean>> subscriber, int pid, int limit, int num) {
        // The list is parsed into FriendCircleBean, the same element type getFriendsCircleList
        // uses.
        Observable observable = httpRequests.FCCommentList(pid, limit, num)
                .map(new HttpResultFunc<List<FriendCircleBean>>());
        toSubscribe(observable, subscriber);

    }


    //好友位置
    public Observable<PLcationBean> requestFriendLocation(String friend_login, String user_login) {
        // Unlike the Subscriber methods, nothing is sent until the caller subscribes to the
        // returned Observable, and the caller must keep and release that subscription itself.
        // transform sets the IO and main-thread schedulers but, unlike toSubscribe, does not set
        // unsubscribeOn.
        return transform(httpRequests.requestFriendLocation(friend_login, user_login));
    }

    //注销
    public Observable<String> logout(String user_login) {
        // Retrofit's RxJava Observables are cold, so each subscription to the returned Observable
        // issues a separate logout request.
        return transform(httpRequests.logout(user_login));
    }

    //活动点赞
    public Observable<String> doLikeActivity(String active_id, String user_login) {
        // The Observable is already mapped. The caller's onNext receives the unwrapped String, and
        // onError receives an ApiException for any code other than "000".
        return transform(httpRequests.doLikeActivity(active_id, user_login));
    }

    //学习列表
    public void studyList(Subscriber<List<StudyBean>> subscriber, String user_login, int language) {
        // Typed as a list, so the subscriber gets the parsed List<StudyBean> from datas.
        Observable observable = httpRequests.studyList(user_login, language)
                .map(new HttpResultFunc<List<StudyBean>>());
        toSubscribe(observable, subscriber);
    }

    //服务导航
    public void getServiceNavigation(Subscriber<MapServiceBean> subscriber, int start_x, int start_y, int map_id, int fw_name) {
        // start_x, start_y, map_id and fw_name are all ints forwarded unchanged, with no range
        // check here.
        Observable observable = httpRequests.getServiceNavigation(start_x, start_y, map_id, fw_name)
                .map(new HttpResultFunc<MapServiceBean>());
        toSubscribe(observable, subscriber);
    }

    //获取资源列表
    public void getDataSource(Subscriber<DataSourceBean> subscriber, int type) {
        Observable observable = httpRequests.getDataSource(type)
                .map(new HttpResultFunc<DataSourceBean>());
        toSubscribe(observable, subscriber);
    }

    //获取md5
    public void getMd5(Subscriber<String> subscriber, int type, int language, String fileno) {
        Observable observable = httpRequests.getMd5(type, language, fileno)
                .map(new HttpResultFunc<String>());
        toSubscribe(observable, subscriber);
    }

    //校验数据库更新
    public void checkDBUpdate(Subscriber<AppDataUpdateBean> subscriber, int type, int language, String list_md5, String language_md5) {
        // Both checksum strings are sent together with type and language. Comparing them is left
        // to the server response, since nothing here inspects them.
        Observable observable = httpRequests.checkDBUpdate(type, language, list_md5, language_md5)
                .map(new HttpResultFunc<AppDataUpdateBean>());
        toSubscribe(observable, subscriber);
    }

    //检查是否为志愿者
    public void checkVolunteer(Subscriber<String> subscriber, String user_login) {
        Observable observable = httpRequests.checkVolunteer(user_login)
                .map(new HttpResultFunc<String>());
        toSubscribe(observable, subscriber);
    }

    //第三方登陆
    public void loginWithThirdPart(Subscriber<ProfileModel> subscriber, String third_party, String img, String user_nicename, String deviceno) {
        // third_party, img, user_nicename and deviceno are plain Strings, unlike register, which
        // needs RequestBody parts.
        Observable observable = httpRequests.loginWithThirdPart(third_party, img, user_nicename, deviceno)
                .map(new HttpResultFunc<ProfileModel>());
        toSubscribe(observable, subscriber);
    }

    //导航列表
    public void navigationList(Subscriber<NavigationParentBean> subscriber, int road_type) {
        Observable observable = httpRequests.navigationList(road_type)
                .map(new HttpResultFunc<NavigationParentBean>());
        toSubscribe(observable, subscriber);
    }

    //导航路线
    public void navigationRoad(Subscriber<NavigationRoadBean> subscriber, int road_type, int map_id) {
        // Shares NavigationRoadBean with loadCustomRoad, so the subscriber's handling of either
        // result can be the same.
        Observable observable = httpRequests.navigationRoad(road_type, map_id)
                .map(new HttpResultFunc<NavigationRoadBean>());
        toSubscribe(observable, subscriber);
    }

    //获取自定义路线
    public void getMyCustomRoad(Subscriber<List<CustomRoadBean>> subscriber, String user_login) {
        Observable observable = httpRequests.getMyCustomRoad(user_login)
                .map(new HttpResultFunc<List<CustomRoadBean>>());
        toSubscribe(observable, subscriber);
    }

    //设置自定义路线
    public void setCustomRoad(Subscriber<String> subscriber, String user_login, int type, String... fileno) {
        // The fileno varargs are forwarded as an array in the order the caller passes them. With
        // no fileno the array is empty.
        Observable observable = httpRequests.setCustomRoad(user_login, type, fileno)
                .map(new HttpResultFunc<String>());
        toSubscribe(observable, subscriber);
    }

    //加载自定义路线
    public void loadCustomRoad(Subscriber<NavigationRoadBean> subscriber, String user_login, int map_id) {
        Observable observable = httpRequests.loadCustomRoad(user_login, map_id)
                .map(new HttpResultFunc<NavigationRoadBean>());
        toSubscribe(observable, subscriber);
    }

    //加载所有路线
    public void loadAllRoad(Subscriber<List<CustomRoadBean>> subscriber, String user_login) {
        Observable observable = httpRequests.loadAllRoad(user_login)
                .map(new HttpResultFunc<List<CustomRoadBean>>());
        toSubscribe(observable, subscriber);
    }

    //加载搜索分类
    public void loadSearchSort(Subscriber<SearchParentBean> subscriber) {
        Observable observable = httpRequests.loadSearchSort()
                .map(new HttpResultFunc<SearchParentBean>());
        toSubscribe(observable, subscriber);
    }

    //远程搜索
    public void remoteSearch(Subscriber<List<SearchResultBean>> subscriber, String time_name, String hall_name, String class_name, String exhibit_name) {
        // All four search fields are forwarded even when empty; none is dropped or checked here.
        Observable observable = httpRequests.remoteSearch(time_name, hall_name, class_name, exhibit_name)
                .map(new HttpResultFunc<List<SearchResultBean>>());
        toSubscribe(observable, subscriber);
    }

    //加载用户信息
    public void loadUserInfo(Subscriber<UserInfo> subscriber, int app_kind, String user_login) {
        Observable observable = httpRequests.loadUserInfo(app_kind, user_login)
                .map(new HttpResultFunc<UserInfo>());
        toSubscribe(observable, subscriber);
    }

    //设置性别
    public void setSex(Subscriber<String> subscriber, int app_kind, int sex, String user_login) {
        // sex is an int sent as given, together with app_kind and user_login.
        Observable observable = httpRequests.setSex(app_kind, sex, user_login)
                .map(new HttpResultFunc<String>());
        toSubscribe(observable, subscriber);
    }

    //设置签名
    public void setSignature(Subscriber<String> subscriber, int app_kind, String signature, String user_login) {
        Observable observable = httpRequests.setSignature(app_kind, signature, user_login)
                .map(new HttpResultFunc<String>());
        toSubscribe(observable, subscriber);
    }

    //加载活动留言
    public void loadActivityComments(Subscriber<List<PingLunBean>> subscriber, int active_id, int limit, int num) {
        // active_id, limit and num are ints passed straight through.
        Observable observable = httpRequests.loadActivityComments(active_id, limit, num)
                .map(new HttpResultFunc<List<PingLunBean>>());
        toSubscribe(observable, subscriber);
    }

    //发表活动留言
    public void sendActivityComment(Subscriber<String> subscriber, int active_id, String user_login, String content, int app_kind) {
        Observable observable = httpRequests.sendActivityComment(active_id, user_login, content, app_kind)
                .map(new HttpResultFunc<String>());
        toSubscribe(observable, subscriber);
    }

    //设置用户证件
    public void setUserCard(Subscriber<String> subscriber, int app_kind, int card_type, String card_num, String user_login) {
        // card_num travels as a String, so leading zeros the caller puts in it are kept.
        Observable observable = httpRequests.setUserCard(app_kind, card_type, card_num, user_login)
                .map(new HttpResultFunc<String>());
        toSubscribe(observable, subscriber);
    }

    //设置用户工作信息
    public void setUserWork(Subscriber<String> subscriber, int app_kind, int work_type, String work_name, String user_login) {
        Observable observable = httpRequests.setUserWork(app_kind, work_type, work_name, user_login)
                .map(new HttpResultFunc<String>());
        toSubscribe(observable, subscriber);
    }

    //展览历史记录
    public void loadExhibitHistory(Subscriber<List<ExhibitHistoryBean>> subscriber, int app_kind, String date, int language, String user_login) {
        // date is a String forwarded without parsing, so its format must match what the server
        // expects.
        Observable observable = httpRequests.loadExhibitHistory(app_kind, date, language, user_login)
                .map(new HttpResultFunc<List<ExhibitHistoryBean>>());
        toSubscribe(observable, subscriber);
    }

    //获取临展数据
    public void getTemporaryDatas(Subscriber<TemporaryBean> subscriber, int app_kind) {
        Observable observable = httpRequests.getTemporaryDatas(app_kind)
                .map(new HttpResultFunc<TemporaryBean>());
        toSubscribe(observable, subscriber);
    }

    //加载临展留言
    public void loadTemporaryComments(Subscriber<List<PingLunBean>> subscriber, int lszl_id, int limit, int num) {
        // Takes lszl_id, while sendTemporaryComment names its id temporary_id. Both are ints
        // forwarded unchanged.
        Observable observable = httpRequests.loadTemporaryComments(lszl_id, limit, num)
                .map(new HttpResultFunc<List<PingLunBean>>());
        toSubscribe(observable, subscriber);
    }

    //发表临展留言
    public void sendTemporaryComment(Subscriber<String> subscriber, int temporary_id, String user_login, String content, int app_kind) {
        Observable observable = httpRequests.sendTemporaryComment(temporary_id, user_login, content, app_kind)
                .map(new HttpResultFunc<String>());
        toSubscribe(observable, subscriber);
    }

    //统一转换
    private <T> Observable<T> transform(Observable<HttpResponses<T>> observable) {
        // Maps the envelope with HttpResultFunc, then arranges for the request to run on the IO
        // scheduler and for results to arrive on the main thread. The returned Observable stays
        // cold until it is subscribed.
        return observable.map(new HttpResultFunc<T>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    //订阅
    private <T> void toSubscribe(Observable<T> o, Subscriber<T> s) {
        //subscribeOn：指定subscribe()所发生的线程，即Observable.OnSubscribe被激活时所处的线程。
        //unsubscribeOn：指定取消订阅时的执行线程
        //observeOn：指定Subscriber所运行在的线程。
        // 或者叫做事件消费的线程。
        o.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(s);
    }

    //用来统一处理Http的resultCode,并将HttpResult的Data部分剥离出来返回给subscriber
    private class HttpResultFunc<T> implements Func1<HttpResponses<T>, T> {

        /**
         * Runs once per response on the IO thread, before observeOn switches threads. Codes are
         * compared as strings, so only exactly "000" passes; "0" or "000 " does not. Example: code
         * "101" with msg "x" throws ApiException(101, "x"). A code that is not a whole number
         * makes Integer.parseInt throw NumberFormatException instead. Either exception, thrown
         * inside map, ends the stream and reaches onError.
         */
        @Override
        public T call(HttpResponses<T> httpResponses) {
            // When the code passes and datas is null, the msg text is returned in place of the
            // data. This is what the String-typed requests rely on: code "000", datas null and msg
            // "ok" give onNext("ok").
            if (!httpResponses.getCode().equals("000")) {
                throw new ApiException(Integer.parseInt(httpResponses.getCode()), httpResponses.getMsg());
            }
            //没有数据时返回msg
            return httpResponses.getDatas()==null?(T)httpResponses.getMsg():httpResponses.getDatas();
        }
    }

}
