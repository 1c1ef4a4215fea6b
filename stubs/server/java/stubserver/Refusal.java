package stubserver;

/** 服务端拒绝请求：回 {code, msg}，code 不是 "000"。 */
public class Refusal extends RuntimeException {

    /** 缺少或不合格的参数 */
    public static final int BAD_FIELD = 101;
    /** 请求的东西不存在 */
    public static final int NOT_FOUND = 102;
    /** 没有这个接口 */
    public static final int NO_ACTION = 404;

    public final int code;

    public Refusal(int code, String msg) {
        super(msg);
        this.code = code;
    }
}
