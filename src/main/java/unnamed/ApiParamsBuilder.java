/*
 * Builds the signed parameter maps sent with API requests. Each public builder puts its own fields
 * in a TreeMap and hands it to buildPostData. That method adds device, app and time fields, merges
 * the given map in, and passes the result to SignUtil.sign. Device values are fetched once and
 * cached in static fields, but a field that comes back empty is fetched again on the next call.
 * Several of the values go through NetworkUtil.encrypt before being sent.
 */
package unnamed;

import android.text.TextUtils;

import com.zzxy.httplibrary.NameValueList;

import java.util.Map;
import java.util.TreeMap;

/**
 * api参数构造
 */
public class ApiParamsBuilder {
    /**
     * Process-wide cache filled lazily by buildPostData; empty means not fetched yet or
     * unavailable, and it triggers another lookup.
     */
    private static String appVersion;
    private static String osVersion;
    private static String deviceBrand;
    private static String imei;
    private static String imei1;
    private static String imei2;
    private static String macAddress;
    private static String androidId;
    private static String uuid;
    private static String ipAddress;
    private static String version;
    private static String pmodel;

    /**
     * Common fields go in first, then every entry of other is put, and the whole list is signed.
     * If signing throws, the error is printed and an empty map is returned, so callers get no
     * parameters rather than an exception. other must not be null, because its entries are
     * iterated.
     */
    public static TreeMap<String, String> buildPostData(TreeMap<String, String> other) {
        long startTime = System.currentTimeMillis();
        if (TextUtils.isEmpty(appVersion)) {
            appVersion = NetworkUtil.getAppVersion(AdControl.instance.getApplicationContext());
        }
        if (TextUtils.isEmpty(osVersion)) {
            osVersion = NetworkUtil.getOsVersion();
        }
        if (TextUtils.isEmpty(deviceBrand)) {
            deviceBrand = NetworkUtil.getDeviceBrand();
        }
        if (TextUtils.isEmpty(imei)) {
            imei = getImei();
        }
        if (TextUtils.isEmpty(imei1)) {
            imei1 = getImei1();
        }
        if (TextUtils.isEmpty(imei2)) {
            imei2 = getImei2();
        }
        if (TextUtils.isEmpty(macAddress)) {
            macAddress = getMacAddress();
        }
        if (TextUtils.isEmpty(androidId)) {
            androidId = getAndroidId();
        }
        if (TextUtils.isEmpty(uuid)) {
            uuid = getUdid();
        }
        if (TextUtils.isEmpty(ipAddress)) {
            ipAddress = getIpAddress();
        }
        if (TextUtils.isEmpty(version)) {
            version = getVersion();
        }
        if (TextUtils.isEmpty(pmodel)) {
            pmodel = getModel();
        }
        NameValueList nvList = new NameValueList();
        nvList.add("app_id", "60021");
        // registration_id carries the push id and oaid carries the registration id; each is sent
        // only when non-empty.
        if (!TextUtils.isEmpty(AdControl.instance.getPushId())) {
            nvList.add("registration_id", AdControl.instance.getPushId());
        }
        nvList.add("app_version", appVersion);
        nvList.add("os_version", osVersion);
        nvList.add("channel", AdControl.instance.getChannel());
        nvList.add("device_brand", deviceBrand);
        nvList.add("imei", imei);
        nvList.add("imei1", imei1);
        nvList.add("imei2", imei2);
        nvList.add("mac", macAddress);
        nvList.add("android_id", androidId);
        nvList.add("uuid", uuid);
        // A fresh 20-character random string on each call; randstr is left out if it comes back
        // empty.
        String random = RandomUtil.randomString(20);
        if (!TextUtils.isEmpty(random)) {
            nvList.add("randstr", random);
        }
        // Seconds since the epoch as a decimal string, by integer division: 12345678 ms gives
        // "12345".
        long currentTime = System.currentTimeMillis();
        String timeStr = currentTime / 1000L + "";
        nvList.add("time", timeStr);
        nvList.add("deviceType", "1");
        if (!TextUtils.isEmpty(AdControl.instance.getRegistrationId())) {
            nvList.add("oaid", AdControl.instance.getRegistrationId());
        }
        if (!TextUtils.isEmpty(ipAddress)) {
            nvList.add("ip", ipAddress);
        }
        nvList.add("version", version);
        nvList.add("pmodel", pmodel);
        // Caller fields are put after the common ones, iterated in the TreeMap's key order.
        for (Map.Entry<String, String> item : other.entrySet()) {
            nvList.put(item.getKey(), item.getValue());
        }
        AppLog.logDebug("RetrofitApiManager", "makePostData time = " + (System.currentTimeMillis() - startTime));
        try {
            return SignUtil.sign(nvList.toMap());
        } catch (Exception e) {
            e.printStackTrace();
            return new TreeMap<>();
        }
    }

    private static String getAndroidId() {
        String androidId = DensityUtil.getAndroidId();
        return NetworkUtil.encrypt(androidId);
    }

    /**
     * Reads the MAC address stored under KEY_MAC_ADDRESS, empty by default, and encrypts it.
     */
    private static String getMacAddress() {//"mac" //mac地址
        String mac = SpHelper.INSTANCE.getString("KEY_MAC_ADDRESS", "");
        return NetworkUtil.encrypt(mac);
    }

    private static String getImei() { //imei
        String deviceId = DensityUtil.getDeviceId();
        return NetworkUtil.encrypt(deviceId);
    }

    private static String getImei1() { //imei1
        String imei1 = DensityUtil.getImei(0);
        return NetworkUtil.encrypt(imei1);
    }

    private static String getImei2() { //imei2
        String imei2 = DensityUtil.getImei(1);
        return NetworkUtil.encrypt(imei2);
    }

    /**
     * Unlike the imei fields, the uuid value is the device id as is, without encryption.
     */
    private static String getUdid() {
        return DensityUtil.getDeviceId();
    }

    /**
     * Uses the IP address stored under KEY_IP_ADDRESS; when it is empty the ip field is omitted,
     * and the lookup is repeated on the next build.
     */
    private static String getIpAddress() { //ip
        return SpHelper.INSTANCE.getString("KEY_IP_ADDRESS", "");
    }

    private static String getVersion() {
        int versionCode = NetworkUtil.getVersionCode();
        return versionCode + "";
    }

    private static String getModel() {
        return NetworkUtil.getPhoneModel();
    }

    /**
     * Request for the current user with px and ps sent exactly as given.
     */
    public static Map<String, String> buildPxPsParams(String px, String ps) {
        TreeMap<String, String> requestParams = new TreeMap<>();
        String uid = AppComponentHolder.getInstance().getUid();
        requestParams.put("uid", uid);
        requestParams.put("app_id", "60021");
        requestParams.put("px", px);
        requestParams.put("ps", ps);
        return buildPostData(requestParams);
    }

    /**
     * Event report fields. The three type fields are always put, even when null or empty, while
     * every other argument is put only when non-empty.
     */
    public static Map<String, String> buildEventParams(String uid, String aid, String big_type, String small_type, String event_type, String btn_type,
        String moduleType, String clickType, String ecpm) {
        TreeMap<String, String> requestParams = new TreeMap<>();
        if (!TextUtils.isEmpty(uid)) {
            requestParams.put("uid", uid);
        }
        if (!TextUtils.isEmpty(aid)) {
            requestParams.put("aid", aid);
        }
        requestParams.put("big_type", big_type);
        requestParams.put("small_type", small_type);
        requestParams.put("event_type", event_type);
        if (!TextUtils.isEmpty(btn_type)) {
            requestParams.put("btn_type", btn_type);
        }
        if (!TextUtils.isEmpty(moduleType)) {
            requestParams.put("module_type", moduleType);
        }
        if (!TextUtils.isEmpty(clickType)) {
            requestParams.put("click_type", clickType);
        }
        if (!TextUtils.isEmpty(ecpm)) {
            requestParams.put("ecpm", ecpm);
        }
        return buildPostData(requestParams);
    }

    public static Map<String, String> buildIdPxPsParams(String id, String px, String ps) {
        TreeMap<String, String> requestParams = new TreeMap<>();
        String uid = AppComponentHolder.getInstance().getUid();
        requestParams.put("uid", uid);
        requestParams.put("app_id", "60021");
        requestParams.put("id", id);
        requestParams.put("px", px);
        requestParams.put("ps", ps);
        return buildPostData(requestParams);
    }

    public static Map<String, String> buildCurrentUidParams() {
        TreeMap<String, String> requestParams = new TreeMap<>();
        String uid = AppComponentHolder.getInstance().getUid();
        requestParams.put("uid", uid);
        return buildPostData(requestParams);
    }

    /** The current uid and the given fields: name, value, name, value... */
    public static Map<String, String> buildFieldParams(String... fields) {
        TreeMap<String, String> requestParams = new TreeMap<>();
        requestParams.put("uid", AppComponentHolder.getInstance().getUid());
        // Reads fields in pairs, and an odd trailing name is ignored: ("a", "1", "b") puts only
        // a=1. A field named uid replaces the current uid.
        for (int i = 0; i + 1 < fields.length; i += 2) {
            requestParams.put(fields[i], fields[i + 1]);
        }
        return buildPostData(requestParams);
    }

    /**
     * Needs at least one argument, since versions[0] is read; any further arguments are not sent.
     */
    public static Map<String, String> buildVersionParams(String... versions) {
        TreeMap<String, String> requestParams = new TreeMap<>();
        String uid = AppComponentHolder.getInstance().getUid();
        requestParams.put("uid", uid);
        String version = versions[0];
        requestParams.put("version", version);
        return buildPostData(requestParams);
    }

    /**
     * Sends the given uid rather than the current one, and no uid field at all when it is empty.
     */
    public static Map<String, String> buildUidParams(String thisUid) {
        TreeMap<String, String> requestParams = new TreeMap<>();
        if (!TextUtils.isEmpty(thisUid)) {
            requestParams.put("uid", thisUid);
        }
        return buildPostData(requestParams);
    }

    /**
     * Sends the current uid with the video data and id, each only when non-empty.
     */
    public static Map<String, String> buildVideoParams(String vedioData, String vedioId) {
        TreeMap<String, String> requestParams = new TreeMap<>();
        String uid = AppComponentHolder.getInstance().getUid();
        requestParams.put("uid", uid);
        if (!TextUtils.isEmpty(vedioData)) {
            requestParams.put("vedio_data", vedioData);
        }
        if (!TextUtils.isEmpty(vedioId)) {
            requestParams.put("vedio_id", vedioId);
        }
        return buildPostData(requestParams);
    }

    /**
     * Search request: the word is sent under the key w, together with px and ps.
     */
    public static Map<String, String> buildSearchParams(String word, String px, String ps) {
        TreeMap<String, String> requestParams = new TreeMap<>();
        String uid = AppComponentHolder.getInstance().getUid();
        requestParams.put("uid", uid);
        requestParams.put("app_id", "60021");
        requestParams.put("w", word);
        requestParams.put("px", px);
        requestParams.put("ps", ps);
        return buildPostData(requestParams);
    }

    /**
     * Each of the three ids is put only when non-empty, so an all-empty call sends just the common
     * fields.
     */
    public static Map<String, String> buildTaskParams(String uid, String did, String taskid) {
        TreeMap<String, String> requestParams = new TreeMap<>();
        if (!TextUtils.isEmpty(uid)) {
            requestParams.put("uid", uid);
        }
        if (!TextUtils.isEmpty(did)) {
            requestParams.put("did", did);
        }
        if (!TextUtils.isEmpty(taskid)) {
            requestParams.put("taskid", taskid);
        }
        return buildPostData(requestParams);
    }

    /**
     * Always returns an empty string, whatever the two flags are.
     */
    public static String emptyValue(boolean addEncode, boolean addTimeKey) {
        return "";
    }

}
