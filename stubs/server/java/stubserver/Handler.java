package stubserver;

import java.io.IOException;

/** 一个接口或下载路径的处理：读请求，给回答；拒绝时抛 Refusal。 */
public interface Handler {
    Reply handle(Request request) throws IOException;
}
