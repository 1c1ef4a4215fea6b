/*
 * Ranges nearby iBeacons through the AltBeacon library and feeds two outputs from each scan
 * callback. The range callback ranks the four nearest qualifying beacons, adds per-major scores
 * into map, and from time to time posts the best-scoring major as an AutoNum on EventBus, with
 * count spacing the posts. The same callback queues the raw beacon set to mHandler, which a second
 * later turns up to five of the strongest beacons into CPIBeacon entries on the shared cpBean
 * report. UpLoadTask then serializes cpBean to JSON and sends it as one UDP datagram from
 * initUpload. onCreate must run first, since it builds beaconManager and cpBean, which every later
 * step uses.
 */
package com.calvonex.chengdu.service;

import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.RemoteException;

import com.google.gson.Gson;
import com.calvonex.chengdu.Constant;
import com.calvonex.chengdu.bean.cp.CPIBeacon;
import com.calvonex.chengdu.bean.cp.CPUpLoad;
import com.calvonex.chengdu.util.DateUtil;
import com.calvonex.chengdu.util.NetWorkUtil;
import com.calvonex.chengdu.util.VersionUtil;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.altbeacon.beacon.Beacon;
import org.altbeacon.beacon.BeaconConsumer;
import org.altbeacon.beacon.BeaconManager;
import org.altbeacon.beacon.BeaconParser;
import org.altbeacon.beacon.RangeNotifier;
import org.altbeacon.beacon.Region;
import org.altbeacon.beacon.service.ArmaRssiFilter;
import org.greenrobot.eventbus.EventBus;

public class IBeaconService extends Service implements BeaconConsumer {
    private static final int UPLOAD = 0;
    public BeaconManager beaconManager;
    /**
     * Single report object reused for every upload; only its beacon list and scan time change
     * after initCP.
     */
    private CPUpLoad cpBean;
    /**
     * Maps each major to its summed rank score in the current posting window.
     */
    private Map<Integer, Integer> map = new HashMap<>();
    /**
     * Starts at 1, so the first post comes on the eighth non-empty callback; after each reset to
     * 0, the next comes nine callbacks later.
     */
    private int count = 1;

    public IBeaconService() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Binding always throws, so the service can only be started, not bound.
        throw new UnsupportedOperationException("Not yet implemented");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The filter class is a static setting, applied before the manager instance is obtained.
        BeaconManager.setRssiFilterImplClass(ArmaRssiFilter.class);
        beaconManager = BeaconManager.getInstanceForApplication(this);
        // The standard iBeacon layout: a 16-byte id1, two-byte id2 and id3 (read later as major
        // and minor), and a one-byte power field.
        beaconManager.getBeaconParsers().add(new BeaconParser().setBeaconLayout("m:2-3=0215,i:4-19,i:20-21,i:22-23,p:24-24"));
        // Each scan lasts 200 ms, followed by a 200 ms pause, so ranging reports come in quick
        // succession.
        beaconManager.setForegroundScanPeriod(200);
        beaconManager.setForegroundBetweenScanPeriod(200);
        beaconManager.setBackgroundMode(false);
        beaconManager.bind(this);
        verifyBluetooth();
        initCP();
    }

    private void initCP() {
        cpBean = new CPUpLoad();
        cpBean.setHWType("Phone");
        cpBean.setHWId(NetWorkUtil.getNetMac(this));
        cpBean.setVersion(VersionUtil.getVersionName(this));
        cpBean.setVendor(Build.MANUFACTURER);
        cpBean.setModel(Build.MODEL);
        cpBean.setCalMapId(0);
        cpBean.setCalLocationId(0);
        cpBean.setCalX(0);
        cpBean.setCalY(0);
        cpBean.setMapId(0);
        cpBean.setMap("0");
        cpBean.setX(0.0);
        cpBean.setY(0);
        cpBean.setZ(0);
        cpBean.setLocation("");
        cpBean.setMoving(-1);
        cpBean.setStepCount(-1);
        cpBean.setDegree(-1.0);
        cpBean.setMessage("RSSI");
        cpBean.setScanTime(DateUtil.getNowDate());
    }

    //Bluetooth device verification
    private void verifyBluetooth() {
        try {
            // If the check throws a RuntimeException, it is swallowed and onCreate still goes on
            // to initCP.
            if (!beaconManager.checkAvailability()) {
                BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
                mBluetoothAdapter.enable();
            }
        } catch (RuntimeException e) {
        }

    }

    @Override
    public void onBeaconServiceConnect() {
        beaconManager.setRangeNotifier(new RangeNotifier() {
            @Override
            public void didRangeBeaconsInRegion(Collection<Beacon> beacons, Region region) {
                if (beacons.size() > 0) {
                    List<Beacon> nearBeacons = new ArrayList<>();
                    for (Beacon beacon : beacons) {
                        // Keeps only majors below 1000 heard stronger than -75 dBm.
                        if (beacon.getId2().toInt() < 1000 && beacon.getRssi() > -75) {
                            nearBeacons.add(beacon);
                        }
                    }
                    Collections.sort(nearBeacons, new ComparatorBeacon());
                    if (nearBeacons.size() >= 4) {
                        nearBeacons = nearBeacons.subList(0, 4);
                    }
                    if (!nearBeacons.isEmpty()) {
                        // Weight the nearest beacons by rank and periodically report the major with the highest score
                        for (int i = 0; i < nearBeacons.size(); i++) {
                            int n = nearBeacons.get(i).getId2().toInt();
                            if (map.get(n) != null) {
                                // Rank i scores 4 - i: nearest 4, then 3, 2, 1. A major first
                                // twice and second once sums to 4+4+3 = 11.
                                map.put(n, map.get(n) + Math.abs(i - 4));
                            } else {
                                map.put(n, Math.abs(i - 4));
                            }
                        }
                        if (count == 8) {
                            // At least one beacon was scored in this same call, so map is never
                            // empty here, as FindMaxKey requires.
                            EventBus.getDefault().post(new AutoNum(FindMaxKey(map)));
                            map.clear();
                            count = 0;
                        } else {
                            count++;
                        }
                    }
                    Message msg = mHandler.obtainMessage();
                    msg.what = UPLOAD;
                    // The full unfiltered collection is sent, not nearBeacons, so the upload
                    // ignores the major and RSSI filter.
                    msg.obj = beacons;
                    // Only one upload is pending at a time; beacon sets arriving within that
                    // second are dropped and the first set is sent, with the time it was seen.
                    if (!mHandler.hasMessages(UPLOAD)) {
                        cpBean.setScanTime(DateUtil.getNowDate());
                        mHandler.sendMessageDelayed(msg, 1000);
                    }
                }
            }
        });
        try {
            // A region with all ids null matches every beacon.
            beaconManager.startRangingBeaconsInRegion(new Region("UniqueId", null, null, null));
        } catch (RemoteException ignored) {
        }
    }

    /**
     * Created with the constructing thread's looper, which for a Service is the main thread, so
     * handleMessage runs there.
     */
    Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case UPLOAD:
                    // The unchecked cast relies on the range callback always putting a
                    // Collection<Beacon> in obj.
                    Collection<Beacon> beacons = (Collection<Beacon>) msg.obj;
                    List<CPIBeacon> beans = new ArrayList<>();
                    for (Beacon beacon : beacons) {
                        CPIBeacon b = new CPIBeacon();
                        b.setUUID(beacon.getId1().toUuid().toString());
                        b.setRssi(beacon.getRssi());
                        // Major and minor are each written as the first two elements of get256HEX,
                        // joined by a colon.
                        b.setMajor(DateUtil.get256HEX(beacon.getId2().toInt())[0] + ":" + DateUtil.get256HEX(beacon.getId2().toInt())[1]);
                        b.setMinor(DateUtil.get256HEX(beacon.getId3().toInt())[0] + ":" + DateUtil.get256HEX(beacon.getId3().toInt())[1]);
                        b.setBattery(1);
                        beans.add(b);
                    }
                    // Sorted strongest first, then cut to five; no distance or major filter
                    // applies here.
                    Collections.sort(beans, new ComparatorCPBeacon());
                    if (beans.size() >= 5) {
                        beans = beans.subList(0, 5);
                    }
                    if (beans.size() > 0) {
                        // The task serializes cpBean when it runs, so it sends whatever list
                        // cpBean holds at that moment.
                        cpBean.setIBeacon(beans);
                        new UpLoadTask().execute();
                    }
                    break;
                default:
                    break;
            }
        }

    };


    public void initUpload() {
        DatagramSocket socket = null;
        try {
            // A fresh socket is bound to the fixed local port for each send and closed in finally.
            socket = new DatagramSocket(Constant.CP_UDP_PORT);
            // The host:port string is split on the colon, giving the host at [0] and the port at
            // [1].
            String[] server = Constant.address("203.0.113.250:10615").split(":");
            InetAddress serverAddress = InetAddress.getByName(server[0]);
            // The JSON text is encoded with the platform default charset.
            byte data[] = new Gson().toJson(cpBean).getBytes();
            DatagramPacket outPacket = new DatagramPacket(data, data.length, serverAddress, Integer.parseInt(server[1]));
            socket.send(outPacket);
        } catch (SocketException e) {
            e.printStackTrace();
        } catch (UnknownHostException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (socket != null) {
                socket.close();
            }
        }
    }

    /**
     * Returns the key whose value is the largest in the map.
     */
    private int FindMaxKey(Map<Integer, Integer> map) {
        // With an empty map, iter.next() throws NoSuchElementException, so callers must pass at
        // least one entry.
        Iterator<Map.Entry<Integer, Integer>> iter = map.entrySet().iterator();
        Map.Entry<Integer, Integer> entry = iter.next();
        int maxKey = entry.getKey();
        int maxValue = entry.getValue();
        while (iter.hasNext()) {
            entry = iter.next();
            int tempK = entry.getKey();
            int tempV = entry.getValue();
            // The strict comparison keeps the first maximum met; for {3:11, 7:11}, HashMap
            // iteration order decides which key wins.
            if (maxValue < tempV) {
                maxKey = tempK;
                maxValue = tempV;
            }
        }
        return maxKey;

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unbinding stops the range callbacks, and removing UPLOAD drops any queued upload that
        // has not yet been handled.
        beaconManager.unbind(this);
        mHandler.removeMessages(UPLOAD);
    }

    /**
     * Moves the UDP send off the main thread, where Android forbids network I/O.
     */
    private class UpLoadTask extends AsyncTask<Integer, Integer, Integer> {

        @Override
        protected Integer doInBackground(Integer... params) {
            initUpload();
            return null;
        }
    }

}
