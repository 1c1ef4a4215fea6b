package stubserver;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

/** 服务端在内存里记下的东西：发出的设备号（设备号 -> app_kind）。 */
public final class Store {

    private final AtomicLong lastDevice = new AtomicLong();
    private final Map<String, Integer> devices = new ConcurrentHashMap<>();

    /** 给一台新设备发号：AND + 10 位序号（AND0000000000 是应用里“还没有号”的默认值，不发） */
    public String newDeviceNo(int appKind) {
        String no = String.format("AND%010d", lastDevice.incrementAndGet());
        devices.put(no, appKind);
        return no;
    }

    public boolean isDevice(String deviceNo) {
        return deviceNo != null && devices.containsKey(deviceNo);
    }

    // ---- 位置上报与心跳推送页 ----

    /** 最近一次位置上报：hostId 是信标号（展品 AUTONUM），mapId 是地图号，electricity 是电量百分比 */
    public static final class Position {
        public final int hostId, mapId, electricity;

        Position(int hostId, int mapId, int electricity) {
            this.hostId = hostId;
            this.mapId = mapId;
            this.electricity = electricity;
        }
    }

    private final Map<String, Position> positions = new ConcurrentHashMap<>();
    private final Map<String, List<String>> shownMembers = new ConcurrentHashMap<>();

    /** 记下用户（访客用设备号）最近的位置 */
    public void reportPosition(String login, int hostId, int mapId, int electricity) {
        positions.put(login, new Position(hostId, mapId, electricity));
    }

    /** 用户（或设备号）最近上报的位置，没有上报过时为 null */
    public Position position(String login) {
        return positions.get(login);
    }

    /** 推送页用：同伴组成员和上次给该用户列出的不同（记下这次的） */
    public boolean membersChangedSinceShown(String login, List<String> members) {
        List<String> before = shownMembers.put(login, members);
        return !members.equals(before == null ? Collections.<String>emptyList() : before);
    }

    // ---- 用户与登录 ----

    /** 一个用户。avatar 是完整地址，或相对接口目录的路径（如 upload/3.png） */
    public static final class User {
        public final String login;
        public final String pass;
        public volatile String nicename, phone, avatar, signature = "", cardNum = "", workName = "";
        public volatile int sex, cardType, workType;
        public volatile boolean volunteer;

        User(String login, String pass, String nicename, String phone, String avatar) {
            this.login = login;
            this.pass = pass;
            this.nicename = nicename;
            this.phone = phone;
            this.avatar = avatar;
        }

        /** 头像地址；没有头像时是一张占位图 */
        public String avatarUrl(String base) {
            if (avatar == null || avatar.isEmpty()) {
                return base + "img/avatar_" + login + ".png";
            }
            return avatar.startsWith("http") ? avatar : base + avatar;
        }
    }

    private final Map<String, User> users = new ConcurrentHashMap<>();
    private final Map<String, String> thirdParty = new ConcurrentHashMap<>();
    private final Map<String, String> sessions = new ConcurrentHashMap<>();
    private final Set<String> kicked = ConcurrentHashMap.newKeySet();
    private final Map<Integer, byte[]> uploads = new ConcurrentHashMap<>();

    public User user(String login) {
        return login == null ? null : users.get(login);
    }

    /** 新用户；用户名已被占用时返回 null */
    public User addUser(String login, String pass, String nicename, String phone, String avatar) {
        User u = new User(login, pass, nicename, phone, avatar);
        return users.putIfAbsent(login, u) == null ? u : null;
    }

    /** 第三方账号对应的用户：第一次来时新建（用户名 tp + 序号） */
    public synchronized User thirdPartyUser(String uid, String nicename, String img) {
        String login = thirdParty.get(uid);
        if (login == null) {
            login = "tp" + (thirdParty.size() + 1);
            users.put(login, new User(login, null, nicename, "", img));
            thirdParty.put(uid, login);
        }
        return users.get(login);
    }

    /** 在这台设备上登录：同一账号在另一台设备上的登录被顶掉（那台设备记为“已在别处登录”） */
    public synchronized void logIn(String login, String deviceNo) {
        String before = sessions.put(login, deviceNo);
        if (before != null && !before.equals(deviceNo)) {
            kicked.add(login + "@" + before);
        }
        kicked.remove(login + "@" + deviceNo);
    }

    public void logOut(String login) {
        sessions.remove(login);
    }

    /** 账号登录所在的设备号，没登录时为 null */
    public String loggedInAt(String login) {
        return sessions.get(login);
    }

    /** 心跳用：该账号在这台设备上的登录已被别的设备上的登录顶掉 */
    public boolean loggedInElsewhere(String login, String deviceNo) {
        return kicked.contains(login + "@" + deviceNo);
    }

    /** 存下上传的图片，返回它的号（地址 upload/&lt;号&gt;.png） */
    public int saveUpload(byte[] data) {
        synchronized (uploads) {
            int id = uploads.size() + 1;
            uploads.put(id, data);
            return id;
        }
    }

    public byte[] upload(int id) {
        return uploads.get(id);
    }

    // ---- 朋友圈、赞、同伴组、聊天 ----

    /** 朋友圈的一条动态；imgs 是图片地址 */
    public static final class Post {
        public final int id;
        public final String login, content, datetime;
        public final List<String> imgs;

        Post(int id, String login, String content, List<String> imgs, String datetime) {
            this.id = id;
            this.login = login;
            this.content = content;
            this.imgs = imgs;
            this.datetime = datetime;
        }
    }

    /** 同伴间的一条消息；seen 表示接收方已经取过（look_mess） */
    public static final class Message {
        public final int id;
        public final String from, to, content, datetime;
        public volatile boolean seen;

        Message(int id, String from, String to, String content, String datetime) {
            this.id = id;
            this.from = from;
            this.to = to;
            this.content = content;
            this.datetime = datetime;
        }
    }

    private final List<Post> posts = new CopyOnWriteArrayList<>();
    private final Map<String, Set<String>> likers = new ConcurrentHashMap<>();
    private final Map<String, String> groups = new ConcurrentHashMap<>();
    private final List<Message> messages = new CopyOnWriteArrayList<>();
    private final AtomicInteger lastSocial = new AtomicInteger();

    public Post addPost(String login, String content, List<String> imgs) {
        Post p = new Post(lastSocial.incrementAndGet(), login, content, new ArrayList<>(imgs),
                now("yyyy-MM-dd HH:mm:ss"));
        posts.add(0, p);
        return p;
    }

    /** 全部动态，新的在前 */
    public List<Post> posts() {
        return posts;
    }

    public Post post(int id) {
        for (Post p : posts) {
            if (p.id == id) {
                return p;
            }
        }
        return null;
    }

    public void removePost(Post p) {
        posts.remove(p);
    }

    /** 删除用户自己的一条留言；没有这条时返回 false */
    public boolean removeComment(String login, int id) {
        for (Comment c : comments) {
            if (c.id == id && c.login.equals(login)) {
                return comments.remove(c);
            }
        }
        return false;
    }

    /** 给一样东西（如 post/3、active/2）点赞或取消；返回之后是否赞着 */
    public boolean toggleLiker(String thing, String login) {
        Set<String> set = likers.computeIfAbsent(thing, k -> ConcurrentHashMap.newKeySet());
        if (set.remove(login)) {
            return false;
        }
        return set.add(login);
    }

    public Set<String> likers(String thing) {
        return likers.getOrDefault(thing, Collections.<String>emptySet());
    }

    /** 用户所在的同伴组号，不在组里时为 null */
    public String group(String login) {
        return groups.get(login);
    }

    /** 新建一个同伴组（组号 6 位），用户进入它 */
    public String newGroup(String login) {
        String g = String.valueOf(100000 + lastSocial.incrementAndGet());
        groups.put(login, g);
        return g;
    }

    /** 加入已有的组；没有这个组时返回 false */
    public boolean joinGroup(String login, String group) {
        if (!groups.containsValue(group)) {
            return false;
        }
        groups.put(login, group);
        return true;
    }

    public void leaveGroup(String login) {
        groups.remove(login);
    }

    /** 组里的用户，按用户名排序 */
    public List<String> members(String group) {
        List<String> list = new ArrayList<>();
        for (Map.Entry<String, String> e : groups.entrySet()) {
            if (e.getValue().equals(group)) {
                list.add(e.getKey());
            }
        }
        Collections.sort(list);
        return list;
    }

    public Message addMessage(String from, String to, String content) {
        Message m = new Message(lastSocial.incrementAndGet(), from, to, content, now("yyyy-MM-dd HH:mm:ss"));
        messages.add(m);
        return m;
    }

    public Message message(int id) {
        for (Message m : messages) {
            if (m.id == id) {
                return m;
            }
        }
        return null;
    }

    /** 两人之间的消息，先后为序 */
    public List<Message> messages(String a, String b) {
        List<Message> list = new ArrayList<>();
        for (Message m : messages) {
            if ((m.from.equals(a) && m.to.equals(b)) || (m.from.equals(b) && m.to.equals(a))) {
                list.add(m);
            }
        }
        return list;
    }

    /** 心跳推送页用：发给该用户、还没取过的消息的号，形如 "12_f"（应用按 _f 去取这条消息） */
    public List<String> pendingMessageIds(String login) {
        List<String> ids = new ArrayList<>();
        for (Message m : messages) {
            if (m.to.equals(login) && !m.seen) {
                ids.add(m.id + "_f");
            }
        }
        return ids;
    }

    // ---- 展品的访问、点赞、评论、分享（个人中心的足迹、点赞、留言和地图的足迹也读这里） ----

    /** 一次展品访问（应用取点播信息时记下）：date 是 yyyy-MM-dd，time 是 HH:mm:ss */
    public static final class Visit {
        public final String login, fileno, date, time;

        Visit(String login, String fileno, String date, String time) {
            this.login = login;
            this.fileno = fileno;
            this.date = date;
            this.time = time;
        }
    }

    /** 一个赞：datetime 是 yyyy-MM-dd HH:mm:ss */
    public static final class Like {
        public final String login, fileno, datetime;

        Like(String login, String fileno, String datetime) {
            this.login = login;
            this.fileno = fileno;
            this.datetime = datetime;
        }
    }

    /** 一条留言：kind 是 exhibit（ref 为展品号）或 temporary（ref 为临展号） */
    public static final class Comment {
        public final int id;
        public final String login, kind, ref, content, datetime;

        Comment(int id, String login, String kind, String ref, String content, String datetime) {
            this.id = id;
            this.login = login;
            this.kind = kind;
            this.ref = ref;
            this.content = content;
            this.datetime = datetime;
        }
    }

    private final List<Visit> visits = new CopyOnWriteArrayList<>();
    private final List<Like> likes = new CopyOnWriteArrayList<>();
    private final List<Comment> comments = new CopyOnWriteArrayList<>();
    private final AtomicLong lastComment = new AtomicLong();
    private final Map<String, Integer> shares = new ConcurrentHashMap<>();

    private static String now(String pattern) {
        return LocalDateTime.now().format(DateTimeFormatter.ofPattern(pattern));
    }

    /** 记下用户在这一天访问了展品（时间取现在） */
    public void visit(String login, String fileno, String date) {
        visits.add(new Visit(login, fileno, date, now("HH:mm:ss")));
    }

    /** 用户的访问，先后为序 */
    public List<Visit> visits(String login) {
        List<Visit> list = new ArrayList<>();
        for (Visit v : visits) {
            if (v.login.equals(login)) {
                list.add(v);
            }
        }
        return list;
    }

    /** 点赞或取消（再点一次）；返回之后是否赞着 */
    public synchronized boolean toggleLike(String login, String fileno) {
        for (Like l : likes) {
            if (l.login.equals(login) && l.fileno.equals(fileno)) {
                likes.remove(l);
                return false;
            }
        }
        likes.add(new Like(login, fileno, now("yyyy-MM-dd HH:mm:ss")));
        return true;
    }

    public boolean liked(String login, String fileno) {
        for (Like l : likes) {
            if (l.login.equals(login) && l.fileno.equals(fileno)) {
                return true;
            }
        }
        return false;
    }

    /** 全部的赞（login 为 null）或一个用户的赞，先后为序 */
    public List<Like> likes(String login) {
        List<Like> list = new ArrayList<>();
        for (Like l : likes) {
            if (login == null || l.login.equals(login)) {
                list.add(l);
            }
        }
        return list;
    }

    public Comment addComment(String login, String kind, String ref, String content) {
        Comment c = new Comment((int) lastComment.incrementAndGet(), login, kind, ref, content, now("yyyy-MM-dd HH:mm:ss"));
        comments.add(c);
        return c;
    }

    /** 一个展品或临展的留言（login 为 null），或一个用户的留言（kind、ref 为 null），先后为序 */
    public List<Comment> comments(String login, String kind, String ref) {
        List<Comment> list = new ArrayList<>();
        for (Comment c : comments) {
            if ((login == null || c.login.equals(login)) && (kind == null || (c.kind.equals(kind) && c.ref.equals(ref)))) {
                list.add(c);
            }
        }
        return list;
    }

    /** 展品被分享了一次；返回它被分享的次数 */
    public int share(String fileno) {
        return shares.merge(fileno, 1, Integer::sum);
    }

    public int shares(String fileno) {
        return shares.getOrDefault(fileno, 0);
    }

    // ---- 自定义路线、定位服务器收到的信标上报 ----

    private final Map<String, Set<String>> roads = new ConcurrentHashMap<>();
    private final Map<String, String> beaconUploads = new ConcurrentHashMap<>();

    /** 用户自定义路线里的展品号 */
    public Set<String> road(String login) {
        return roads.computeIfAbsent(login, k -> ConcurrentHashMap.newKeySet());
    }

    /** 手机（按 MAC，不分大小写）最近一次上报的信标 JSON */
    public void beaconUpload(String mac, String json) {
        beaconUploads.put(mac.toUpperCase(), json);
    }

    public String beaconUpload(String mac) {
        return beaconUploads.get(mac.toUpperCase());
    }
}
