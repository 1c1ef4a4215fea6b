package stubserver;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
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
}
