package com.calvonex.chengdu;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JsResult;
import android.webkit.WebView;
import android.widget.TextView;

import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import com.liulishuo.filedownloader.services.FileDownloadService;

import org.altbeacon.beacon.Beacon;
import org.altbeacon.beacon.BeaconManager;
import org.altbeacon.beacon.Region;
import org.altbeacon.beacon.service.BeaconService;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Proxy;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import stubserver.StubServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The phone's part that Robolectric doesn't play by itself, and the stub server: tests and the start run the app
 * through this. Nothing of the app's own work happens here.
 */
public final class Host {
    /**
     * Activities started through launch(), in order, the last one on top. back() pops from here,
     * so a screen started any other way is unknown to it.
     */
    private static final List<ActivityController<?>> screens = new ArrayList<>();
    /**
     * Beacon consumer services already started in this test. Each one is created only once,
     * however many ranging passes follow.
     */
    private static final java.util.Set<Class<?>> beaconConsumers = new java.util.HashSet<>();

    private Host() {
    }

    /** Starts the stub server, points the app at it, binds the services the app binds and gives the disk free space. */
    public static StubServer start() {
        StubServer server = StubServer.shared();
        // The server and the bound services outlive a test, but the screens and started consumers
        // belong to one test only.
        screens.clear();
        beaconConsumers.clear();
        Application app = RuntimeEnvironment.getApplication();
        Constant.setServer(server.hostPort());
        bind(app, FileDownloadService.SeparateProcessService.class);
        bind(app, FileDownloadService.SharedMainProcessService.class);
        bind(app, BeaconService.class);
        // 1 << 20 blocks in all, 1 << 19 (524288) of them free and available: half the disk is
        // free, so the app's space checks pass.
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 1 << 20, 1 << 19, 1 << 19);
        ShadowStatFs.registerStats(app.getFilesDir(), 1 << 20, 1 << 19, 1 << 19);
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA_ANY, true);
        // FileDownloader's message station posts its next batch of callbacks only after its last batch message ran on
        // the main looper; Robolectric drops queued messages between tests, which would leave it waiting for good.
        // Without the batching interval each callback is posted alone, and a dropped one holds nothing up.
        com.liulishuo.filedownloader.FileDownloader.setGlobalPost2UIInterval(0);
        // Likewise ButterKnife ignores clicks until the re-enable message its last click posted has run: a test that
        // ended right after a click would leave every click of the next tests ignored.
        try {
            // "enabled" is a static field, hence the null target. A renamed field fails every test
            // here with IllegalStateException rather than letting clicks go silently ignored.
            java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        return server;
    }

    /**
     * One instance of each bound service for the whole run: the libraries keep their first connection from test to
     * test (a new FileDownloader service would take over its progress messages, which then reach no task).
     */
    private static final java.util.Map<Class<?>, android.os.IBinder> binders = new java.util.HashMap<>();

    private static void bind(Application app, Class<? extends android.app.Service> service) {
        Intent intent = new Intent(app, service);
        android.os.IBinder binder = binders.get(service);
        // Only the first test creates the service. Later tests register the same binder again,
        // because the application's bindings start empty each test.
        if (binder == null) {
            binder = Robolectric.buildService(service, intent).create().get().onBind(intent);
            binders.put(service, binder);
        }
        // From here on, the app's bindService for this class connects to this binder, not to a new
        // service.
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent, new ComponentName(app, service), binder);
    }

    /** Lets the app run for the given time: the main looper's clock moves on while its background threads work. */
    public static void run(long millis) {
        // Runs in steps of 50 ms of main-looper time, rounded up: run(120) idles 150 ms, and
        // run(0) does nothing. The 5 ms of real sleep per step is what the app's own threads get
        // to work.
        for (long t = 0; t < millis; t += 50) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            sleep(5);
        }
    }

    /** Lets the app run until the condition holds, at most the given time; answers whether it holds. */
    public static boolean runUntil(Callable<Boolean> condition, long millis) {
        try {
            // The condition is checked before each 50 ms step and once more at the end. A wait of
            // 60000 ms is 1200 steps, with at least 24 s of real sleep when it never holds. An
            // exception thrown by the condition ends the wait as a RuntimeException.
            for (long t = 0; t < millis; t += 50) {
                if (condition.call()) {
                    return true;
                }
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
                sleep(20);
            }
            return condition.call();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /** Lets the app run until the condition holds, at most the given time; fails the test when it never does. */
    public static void until(Callable<Boolean> condition, long millis) {
        if (!runUntil(condition, millis)) {
            throw new AssertionError("the app never got there");
        }
    }

    private static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /** Starts an activity the way the system would and keeps it as the screen on top. */
    public static <T extends Activity> T launch(Class<T> activity, Intent intent) {
        // setup() takes the activity through create, start, postCreate, resume and visible, as a
        // real launch would.
        ActivityController<T> controller = Robolectric.buildActivity(activity, intent).setup();
        screens.add(controller);
        return controller.get();
    }

    /** Starts the launcher activity the manifest names. */
    public static Activity launchApp() {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // A package without a launcher activity gives a null intent, and this throws.
        return launch(activityClass(intent.getComponent().getClassName()), intent);
    }

    /** The first start as a user makes it: Splash downloads the data and icons, Chinese on the language panel; Main. */
    public static Activity home() {
        // home() starts over: screens opened before it are forgotten.
        start();
        final Activity splash = launchApp();
        runUntil(() -> splash.findViewById(R.id.language_layout).getVisibility() == View.VISIBLE, 60000);
        splash.findViewById(R.id.chinese).performClick();
        // Main is expected to be the activity Splash asked for after the language tap. It is null
        // when Splash asked for none.
        Activity main = next();
        run(500);
        return main;
    }

    /**
     * The user logged in as Login leaves it: the account on the stub server (registered when new, password "123456"),
     * logged in there for this phone's device number, and its profile written into the app with the login broadcast.
     * Before home(), Main starts logged in (its first heartbeat carries the user); after it, open screens learn it.
     */
    public static com.calvonex.chengdu.bean.ProfileModel login(String username) {
        stubserver.Store store = StubServer.shared().store();
        stubserver.Store.User user = store.user(username);
        if (user == null) {
            // A new account always gets password "123456" and the same phone number.
            user = store.addUser(username, "123456", username, "13800000000", null);
        }
        store.logIn(username, Constant.getDeviceNum());
        com.google.gson.JsonObject json = new com.google.gson.JsonObject();
        json.addProperty("username", user.login);
        json.addProperty("nicename", user.nicename);
        json.addProperty("avatar", user.avatarUrl("http://" + StubServer.shared().hostPort() + "/app/"));
        json.addProperty("signature", user.signature);
        com.calvonex.chengdu.bean.ProfileModel profile =
                new com.google.gson.Gson().fromJson(json, com.calvonex.chengdu.bean.ProfileModel.class);
        com.calvonex.chengdu.util.AccountUtil.writeLoginMember(RuntimeEnvironment.getApplication(), profile, true);
        return profile;
    }

    /** The next activity the app asked to start, started; null when it asked for none. */
    public static Activity next() {
        // This takes the intent off the queue even when null is returned: an intent without a
        // component is dropped here, and nextIntent() will no longer see it.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (intent == null || intent.getComponent() == null) {
            return null;
        }
        return launch(activityClass(intent.getComponent().getClassName()), intent);
    }

    /** The next intent the app asked to start, not started (for screens of other apps: dialer, share sheet...). */
    public static Intent nextIntent() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** The next screen the app asks for, waited for at most the given time (the test fails without one), started. */
    public static Activity nextScreen(long millis) {
        // peek leaves the intent queued, so next() starts exactly the one waited for.
        until(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null, millis);
        return next();
    }

    /** The top screen closed with a result: the screen that opened it for the result comes back and gets it. */
    public static void backFor(Activity opener, Activity closed) {
        // The result is read before back() destroys the closed screen. The opener gets it only
        // after it has been restarted and resumed.
        int code = shadowOf(closed).getResultCode();
        Intent data = shadowOf(closed).getResultIntent();
        back();
        shadowOf(opener).receiveResult(closed.getIntent(), code, data);
        run(300);
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends android.app.Service> serviceClass(String name) {
        try {
            return (Class<? extends android.app.Service>) Class.forName(name);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> activityClass(String name) {
        try {
            return (Class<? extends Activity>) Class.forName(name);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Brings the previous screen back after the top one finished. */
    public static Activity back() {
        // Needs at least two screens. With one, the only screen is removed, and then get(-1)
        // throws.
        ActivityController<?> top = screens.remove(screens.size() - 1);
        top.pause().stop().destroy();
        ActivityController<?> previous = screens.get(screens.size() - 1);
        previous.restart().resume();
        return previous.get();
    }

    /** The phone on Wi-Fi with the given network name, or on a mobile network when ssid is null. */
    public static void network(String ssid) {
        Context context = RuntimeEnvironment.getApplication();
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        int type = ssid == null ? ConnectivityManager.TYPE_MOBILE : ConnectivityManager.TYPE_WIFI;
        // Either network type is reported as connected and available.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, 0, true,
                NetworkInfo.State.CONNECTED));
        if (ssid != null) {
            // The network name is encoded with the platform's default charset.
            WifiInfo info = new WifiInfo.Builder().setSsid(ssid.getBytes()).build();
            WifiManager wm = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            shadowOf(wm).setConnectionInfo(info);
        }
    }

    /** The phone without any network. */
    public static void offline() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // No active network at all, not a disconnected one.
        shadowOf(cm).setActiveNetworkInfo(null);
    }

    /** A GPS fix, as the location provider would report it. */
    public static void gpsFix(double latitude, double longitude) {
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        location.setAccuracy(5);
        location.setTime(System.currentTimeMillis());
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(lm).simulateLocation(location);
    }

    /**
     * One ranging pass with these beacons in range (major, rssi pairs), as AltBeacon's service reports it. The app's
     * beacon consumer services it asked to start are started first, as the system would (Robolectric starts none).
     */
    public static void beacons(int... majorRssi) {
        // Pairs become triples with a power of -59 at 1 m: (301, -60, 201, -70) gives (301, -60,
        // -59, 201, -70, -59). An odd last value is dropped.
        int[] majorRssiTx = new int[majorRssi.length / 2 * 3];
        for (int i = 0; i < majorRssi.length / 2; i++) {
            System.arraycopy(majorRssi, 2 * i, majorRssiTx, 3 * i, 2);
            majorRssiTx[3 * i + 2] = -59;
        }
        poweredBeacons(majorRssiTx);
    }

    /** The same with beacons of their own power at 1 m (major, rssi, txPower triples), so distance and RSSI differ. */
    public static void poweredBeacons(int... majorRssiTx) {
        Application app = RuntimeEnvironment.getApplication();
        for (Intent started : shadowOf(app).getAllStartedServices()) {
            Class<? extends android.app.Service> service = serviceClass(started.getComponent().getClassName());
            // Set.add is false for a consumer already started in this test, so each consumer is
            // started only once per test.
            if (org.altbeacon.beacon.BeaconConsumer.class.isAssignableFrom(service) && beaconConsumers.add(service)) {
                Robolectric.buildService(service, started).create().startCommand(0, 1);
                // Gives the new consumer time to bind to the beacon service before the pass below.
                run(200);
            }
        }
        List<Beacon> beacons = new ArrayList<>();
        for (int i = 0; i < majorRssiTx.length; i += 3) {
            // All beacons share this UUID and minor "1". Only the major number tells them apart.
            beacons.add(new Beacon.Builder().setId1("fda50693-a4e2-4fb1-afcf-c6eb07647825").setId2(String.valueOf(majorRssiTx[i]))
                    .setId3("1").setRssi(majorRssiTx[i + 1]).setTxPower(majorRssiTx[i + 2]).build());
        }
        BeaconManager manager = BeaconManager.getInstanceForApplication(RuntimeEnvironment.getApplication());
        // The pass is handed straight to the notifier the app registered, without going through
        // the scanning service.
        manager.getRangingNotifier().didRangeBeaconsInRegion(beacons, new Region("UniqueId", null, null, null));
    }

    /** Registers the audio file the player opens, with its length. */
    public static void media(String path, int durationMillis) {
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), new ShadowMediaPlayer.MediaInfo(durationMillis, 0));
    }

    /** A camera frame showing a QR code with this text, handed to the scanning view as the camera would. */
    public static void cameraFrame(ZXingView view, String text) {
        try {
            BitMatrix code = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 240, 240);
            byte[] luminance = new byte[240 * 240];
            for (int y = 0; y < 240; y++) {
                for (int x = 0; x < 240; x++) {
                    // One luminance byte per pixel, row after row: dark modules are 0 and light
                    // ones 255 (stored as the byte -1).
                    luminance[y * 240 + x] = (byte) (code.get(x, y) ? 0 : 255);
                }
            }
            view.onPreviewFrame(luminance, 240, 240);
        } catch (WriterException e) {
            throw new IllegalStateException(e);
        }
        run(100);
    }

    /** What a page's script does with alert(message): the page's WebChromeClient gets the script dialog. */
    public static void pageAlert(WebView webView, String message) {
        try {
            // JsResult's constructor takes this hidden receiver type. The proxy answers every call
            // with null, so confirm() or cancel() on the result has no effect.
            Class<?> receiver = Class.forName("android.webkit.JsResult$ResultReceiver");
            Object done = Proxy.newProxyInstance(receiver.getClassLoader(), new Class<?>[]{receiver}, (p, m, a) -> null);
            JsResult result = (JsResult) JsResult.class.getConstructor(receiver).newInstance(done);
            shadowOf(webView).getWebChromeClient().onJsAlert(webView, webView.getUrl(), message, result);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        run(100);
    }

    /** A push broadcast as the push service delivers it. */
    public static void push(String action, Bundle extras) {
        // Limited to the app's own package, so only its receivers get the broadcast.
        Intent intent = new Intent(action).putExtras(extras).setPackage(RuntimeEnvironment.getApplication().getPackageName());
        RuntimeEnvironment.getApplication().sendBroadcast(intent);
        run(100);
    }

    /** The user taps the view a moment after what came before (ButterKnife ignores a second tap in one looper pass). */
    public static void tap(View view) {
        // Lets the looper run the re-enable message of any previous tap first, so this tap is not
        // dropped.
        run(50);
        view.performClick();
    }

    /** The user taps the view with this id on the screen; the app runs a moment after. */
    public static void tap(Activity screen, int id) {
        tap(screen.findViewById(id));
        run(100);
    }

    /** The text of the TextView with this id under root. */
    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    public static String text(Activity screen, int id) {
        return text(screen.getWindow().getDecorView(), id);
    }

    /** The app's string with this id. */
    public static String string(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    /** The text of the latest toast, or null. */
    public static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Lets the app run until the latest toast says this, at most the given time; answers whether it does. */
    public static boolean toasted(String text, long millis) {
        return runUntil(() -> text.equals(toast()), millis);
    }

    public static boolean toasted(int id, long millis) {
        return toasted(string(id), millis);
    }

    /** The window of the dialog on top (the latest one shown, still showing), or null. */
    public static View dialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        // Only the latest dialog counts: if it was dismissed, this is null even while an older one
        // still shows.
        return d == null || !d.isShowing() ? null : d.getWindow().getDecorView();
    }

    /** Taps the confirm button of the SweetAlert dialog on top. */
    public static void confirm() {
        // Throws NullPointerException when no dialog is showing.
        dialog().findViewById(R.id.confirm_button).performClick();
        run(100);
    }

    /** The page or file at this address, as a WebView or the downloader gets it from the stub server. */
    public static byte[] fetch(String url) {
        try (InputStream in = new URL(url).openStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            // Stops at end of stream. A read error fails the test as an AssertionError.
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
            return out.toByteArray();
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** The page at this address, as text. */
    public static String page(String url) {
        return new String(fetch(url), StandardCharsets.UTF_8);
    }

    /** What the screen shows: its class and the texts of its visible views. */
    public static String describe(Activity activity) {
        StringBuilder out = new StringBuilder(activity.getClass().getSimpleName()).append(':');
        describe(activity.getWindow().getDecorView(), out);
        return out.toString();
    }

    private static void describe(View view, StringBuilder out) {
        // Gone and invisible views are skipped together with everything under them.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Each non-empty text becomes " [text]", in view-tree order, as in "Main: [首页] [导览]".
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(" [").append(((TextView) view).getText()).append(']');
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                describe(group.getChildAt(i), out);
            }
        }
    }
}
