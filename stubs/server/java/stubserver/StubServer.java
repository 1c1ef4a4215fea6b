/*
 * Runs a loopback HTTP server on a free port, created once per JVM, that passes each request to a
 * handler the action classes registered in its routes, and turns a Refusal or other runtime
 * exception into an error reply.
 */
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * 替代博物馆服务器的本机 HTTP 服务（127.0.0.1，空闲端口）。每个 JVM 一个共享实例：{@link #shared()}，
 * 应用的设置里填 {@link #hostPort()}。各部分的接口在构造时登记到 {@link #routes()}。
 */
public final class StubServer {

    private static StubServer shared;

    private final MuseumData data = MuseumData.load();
    private final Store store = new Store();
    private final Routes routes = new Routes();
    private final HttpServer server;

    /** 启动（只一次）并返回共享实例 */
    public static synchronized StubServer shared() {
        if (shared == null) {
            shared = new StubServer();
        }
        return shared;
    }

    private StubServer() {
        StartupActions.register(this);
        CoreActions.register(this);
        MapActions.register(this);
        ExhibitActions.register(this);
        SocialActions.register(this);
        try {
            server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        server.createContext("/", this::serve);
        server.setExecutor(Executors.newCachedThreadPool(new ThreadFactory() {
            @Override
            public Thread newThread(Runnable r) {
                Thread t = new Thread(r, "stub-server");
                t.setDaemon(true);
                return t;
            }
        }));
        server.start();
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** 如 127.0.0.1:41234 */
    public String hostPort() {
        return "127.0.0.1:" + port();
    }

    public MuseumData data() {
        return data;
    }

    public Store store() {
        return store;
    }

    public Routes routes() {
        return routes;
    }

    private void serve(HttpExchange ex) throws IOException {
        Reply reply;
        try {
            Request req = Request.from(ex);
            Handler h = routes.find(req);
            reply = h == null ? Reply.notFound() : h.handle(req);
        } catch (Refusal r) {
            reply = Reply.refused(r.code, r.getMessage());
        } catch (RuntimeException e) {
            e.printStackTrace();
            reply = Reply.refused(500, "服务端出错: " + e);
        }
        ex.getResponseHeaders().set("Content-Type", reply.type);
        ex.sendResponseHeaders(reply.status, reply.body.length == 0 ? -1 : reply.body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(reply.body);
        }
    }
}
