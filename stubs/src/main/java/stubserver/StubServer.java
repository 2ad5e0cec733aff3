// The stub server: a small HTTP server on this machine that answers the app's API from its data
// file (stubserver/data.json) and the request. It checks each request's signature, keeps one user
// per device and remembers what the app reports while it runs. It also serves the ringtones' audio
// (short WAV tones it makes, one pitch per ringtone) and their 彩铃 (ringback tone) pages, the
// videos' covers and the categories' icons (small PNGs it makes, one colour each) and the videos
// (a tiny MP4 file-type box). Each user has a collection of videos; clearing a user removes the
// user and the collection. Each user also has gold (from the draw-video page's red packets), the
// ways bound for withdrawals (WeChat, Alipay, a phone checked by SMS code or one-tap) and the
// withdrawals, which take their gold.
// It answers the update checks from its newest version (appUpdate) and
// serves that version's APK (a small file it makes). The MVVM screens' API (Index/update,
// Index/uploadUserInfo) sends its parameters in the query and its token header instead of a
// signature.
// Start it alone with: java -cp stubs/target/classes:<gson jar> stubserver.StubServer [port]
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;
import java.util.zip.GZIPOutputStream;

public class StubServer {
    /** One user per device. */
    public static class User {
        public final String uid;
        public final String device;
        public final LocalDate created;
        public String gold;
        /** The bound phone (or the one-tap check's token), WeChat nickname and Alipay user; null until bound. */
        public String phone;
        public String wechat;
        public String alipay;
        public boolean firstRedTaken;
        public int videosWatched;
        /** The withdrawals, newest first: money, status, create_time. */
        public final List<JsonObject> withdrawals = new ArrayList<>();

        User(String uid, String device, LocalDate created, String gold) {
            this.uid = uid;
            this.device = device;
            this.created = created;
            this.gold = gold;
        }
    }

    private final Gson gson = new Gson();
    private final JsonObject data;
    private final HttpServer server;
    private final Map<String, User> usersByDevice = new HashMap<>();
    private final Map<String, User> usersByUid = new HashMap<>();
    private final List<Map<String, String>> adEvents = new ArrayList<>();
    /** Each user's collected videos (uid → video id → the video JSON the app sent as vedio_data). */
    private final Map<String, Map<String, JsonObject>> collections = new HashMap<>();
    /** The SMS codes sent and not yet used (uid:phone → code). */
    private final Map<String, String> smsCodes = new HashMap<>();
    private final java.util.Random random = new java.util.Random();
    private int userCount;
    private int busyAnswers;
    private int failAnswers;
    private final Map<String, Integer> requests = new HashMap<>();
    /** What each user's main screen reported (uid → device_id, app_id). */
    private final Map<String, Map<String, String>> userInfos = new HashMap<>();

    public StubServer(int port) throws IOException {
        try (InputStream in = StubServer.class.getResourceAsStream("data.json")) {
            data = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
        busyAnswers = data.get("busyAnswers").getAsInt();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public static void main(String[] args) throws IOException {
        StubServer stub = new StubServer(args.length > 0 ? Integer.parseInt(args[0]) : 8090);
        System.out.println("stub server on " + stub.baseUrl());
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    /** The data the answers are computed from; changes take effect on the next request. */
    public JsonObject data() {
        return data;
    }

    public synchronized void setBusyAnswers(int count) {
        busyAnswers = count;
    }

    /** The next count API requests are answered with a server error. */
    public synchronized void setFailAnswers(int count) {
        failAnswers = count;
    }

    /** How many API requests came for a path (such as "/KeXunCaiLing/search"). */
    public synchronized int requestCount(String path) {
        return requests.getOrDefault(path, 0);
    }

    public synchronized User userOfDevice(String device) {
        return usersByDevice.get(device);
    }

    public synchronized User user(String uid) {
        return usersByUid.get(uid);
    }

    /** The SMS code last sent to a user's phone and not used yet, or null. */
    public synchronized String smsCode(String uid, String phone) {
        return smsCodes.get(uid + ":" + phone);
    }

    /** A user's collection (made empty on first use); tests may fill it. */
    public synchronized Map<String, JsonObject> collection(String uid) {
        return collections.computeIfAbsent(uid, k -> new LinkedHashMap<>());
    }

    /** What a user's main screen reported (uploadUserInfo), or null. */
    public synchronized Map<String, String> userInfo(String uid) {
        return userInfos.get(uid);
    }

    public synchronized List<Map<String, String>> adEvents() {
        return new ArrayList<>(adEvents);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        if (path.startsWith("/audio/")) {
            sendAudio(exchange, path);
            return;
        }
        if (path.startsWith("/cover/") || path.startsWith("/icon/") || path.startsWith("/video/")) {
            sendVideoFile(exchange, path);
            return;
        }
        if (path.startsWith("/page/")) {
            sendMePage(exchange, path.substring("/page/".length()));
            return;
        }
        if (path.startsWith("/ring/")) {
            sendRingPage(exchange, path.substring("/ring/".length()));
            return;
        }
        if (path.startsWith("/apk/")) {
            byte[] apk = apk(path.substring("/apk/".length()));
            exchange.sendResponseHeaders(200, apk.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(apk);
            }
            return;
        }
        JsonObject answer;
        try {
            if (path.equals("/Index/update") || path.equals("/Index/uploadUserInfo")) {
                answer = exchange.getRequestHeaders().containsKey("token")
                        ? route(path, parse(exchange.getRequestURI().getRawQuery())) : error(10001, "缺少token");
            } else {
                Map<String, String> form = readForm(exchange);
                answer = signatureValid(form) ? route(path, form) : error(10001, "签名错误");
            }
        } catch (RuntimeException e) {
            answer = error(500, "服务器错误: " + e);
        }
        if (answer == null) {
            send(exchange, 404, "{\"code\":404,\"msg\":\"not found\"}");
        } else {
            send(exchange, 200, gson.toJson(answer));
        }
    }

    private synchronized JsonObject route(String path, Map<String, String> form) {
        requests.merge(path, 1, Integer::sum);
        if (failAnswers > 0) {
            failAnswers--;
            return error(500, "服务器错误");
        }
        switch (path) {
            case "/Index/appConfig":
                return appConfig(form);
            case "/Index/adEvent":
                adEvents.add(form);
                return ok(new JsonObject());
            case "/KeXunCaiLing/lanMuZiYuan":
                return ok(nest("cols", page(data.getAsJsonArray("soundColumns"), form)));
            case "/KeXunCaiLing/qcolres":
                return ok(nest(null, page(ringtones(form.getOrDefault("id", ""), null), form)));
            case "/KeXunCaiLing/qskw":
                return ok(nest(null, data.getAsJsonArray("hotKeywords")));
            case "/KeXunCaiLing/search":
                return ok(nest(null, page(ringtones(null, form.getOrDefault("w", "").trim()), form)));
            case "/KeXunShiPing/lanMuZiYuan":
                return ok(nest("cols", page(videoColumns(), form)));
            case "/KeXunShiPing/qcolresvr":
                return ok(nest(null, page(videos(form.getOrDefault("id", ""), form.getOrDefault("uid", "")), form)));
            case "/JiXingLaiDianStore/mePageConfig":
            case "/JiXingLaiDianStore/mePageConfig2":
                return ok(mePage(path.substring(path.lastIndexOf('/') + 1)));
            case "/JiXingLaiDianStore/storeVedioList":
                return ok(storedVideos(form.getOrDefault("uid", "")));
            case "/JiXingLaiDianStore/storeVedio":
                return collect(form, true);
            case "/JiXingLaiDianStore/quxiaoStoreVedio":
                return collect(form, false);
            case "/Users/clearUser":
                return clearUser(form.getOrDefault("uid", ""));
            case "/Index/appUpdate":
                return ok(newerVersion(form) ? updateInfo() : JsonNull.INSTANCE);
            case "/Index/update": {
                JsonObject update = new JsonObject();
                update.addProperty("update", newerVersion(form) ? "Yes" : "No");
                update.add("new_version", data.getAsJsonObject("appUpdate").get("versionname"));
                return ok(update);
            }
            case "/Index/uploadUserInfo":
                userInfos.put(form.getOrDefault("uid", ""), form);
                return ok(new JsonObject());
            default:
                return path.startsWith("/Gold/") || path.startsWith("/Withdraw/") || path.startsWith("/Users/")
                        ? userRoute(path, form) : null;
        }
    }

    /** The user's own requests: gold, phone binding, withdrawals; 10002 for an unknown uid. */
    private JsonObject userRoute(String path, Map<String, String> form) {
        User user = usersByUid.get(form.getOrDefault("uid", ""));
        if (user == null) {
            return error(10002, "用户不存在");
        }
        JsonObject gold = data.getAsJsonObject("gold");
        JsonObject body = new JsonObject();
        switch (path) {
            case "/Gold/drawPage":
                body.addProperty("gold", parseInt(user.gold));
                body.addProperty("gl_tixian", withdrawPrompt(user));
                body.addProperty("zj_time", gold.get("countdown").getAsInt());
                body.addProperty("zq_tap_num", user.firstRedTaken ? 0 : 1);
                return ok(body);
            case "/Gold/circleRed":
                return ok(pay(user, gold.get("rewardGold").getAsInt()));
            case "/Gold/firstRed":
                if (user.firstRedTaken) {
                    return error(10030, "红包已领取");
                }
                user.firstRedTaken = true;
                return ok(pay(user, gold.get("firstRedGold").getAsInt()));
            case "/Gold/dspVideo":
                body.addProperty("count", ++user.videosWatched);
                return ok(body);
            case "/Users/sendCode":
                String phone = form.getOrDefault("phone", "");
                if (!phone.matches("1[3-9]\\d{9}")) {
                    return error(10010, "手机号格式不正确");
                }
                smsCodes.put(user.uid + ":" + phone, String.format("%06d", random.nextInt(1000000)));
                return ok(body);
            case "/Users/bindPhone":
                String key = user.uid + ":" + form.getOrDefault("phone", "");
                if (!form.getOrDefault("code", "").equals(smsCodes.get(key))) {
                    return error(10011, "验证码错误");
                }
                smsCodes.remove(key);
                user.phone = form.get("phone");
                return ok(body);
            case "/Withdraw/info":
                return ok(withdrawInfo(user));
            case "/Withdraw/bindWechat":
                if (form.getOrDefault("openid", "").isEmpty()) {
                    return error(10012, "微信授权失败");
                }
                user.wechat = form.getOrDefault("nickname", "");
                return ok(body);
            case "/Withdraw/alipayAuth":
                body.addProperty("auth_str", "apiname=com.alipay.account.auth&app_id=" + gold.get("alipayAppId").getAsString()
                        + "&target_id=" + user.uid);
                return ok(body);
            case "/Withdraw/bindAlipay":
                if (form.getOrDefault("auth_code", "").isEmpty()) {
                    return error(10013, "支付宝授权失败");
                }
                user.alipay = form.get("user_id");
                return ok(body);
            case "/Withdraw/verifyCaptcha":
                boolean passed = !form.getOrDefault("validate", "").isEmpty()
                        && gold.get("captchaId").getAsString().equals(form.get("captcha_id"));
                body.addProperty("result", passed);
                return passed ? ok(body) : error(10014, "验证失败");
            case "/Withdraw/bindPhone":
                if (form.getOrDefault("token", "").isEmpty() || form.getOrDefault("access_token", "").isEmpty()) {
                    return error(10015, "手机号认证失败");
                }
                user.phone = "one-tap:" + form.get("token");
                return ok(body);
            case "/Withdraw/apply":
                return withdraw(user, form);
            case "/Withdraw/records":
                JsonArray rows = new JsonArray();
                user.withdrawals.forEach(rows::add);
                body.add("flow_list", rows);
                return ok(body);
            default:
                return null;
        }
    }

    private static JsonObject pay(User user, int amount) {
        user.gold = String.valueOf(parseInt(user.gold) + amount);
        JsonObject body = new JsonObject();
        body.addProperty("gold", amount);
        return body;
    }

    private double yuan(User user) {
        return parseInt(user.gold) / data.getAsJsonObject("gold").get("coinsPerYuan").getAsDouble();
    }

    /** The draw-video page's prompt: the user's gold in yuan, and whether the least amount can be taken. */
    private String withdrawPrompt(User user) {
        double least = Double.MAX_VALUE;
        for (JsonElement amount : data.getAsJsonObject("gold").getAsJsonArray("amounts")) {
            least = Math.min(least, amount.getAsJsonObject().get("money").getAsDouble());
        }
        String have = String.format("<font color='#FFD54F'>%.2f</font>元", yuan(user));
        return yuan(user) >= least ? "已有" + have + "，点提现领取" : "已攒" + have + "，满" + least + "元可提现";
    }

    /** The withdraw page: gold, its yuan, the amounts (the first chosen), the texts, the ways bound. */
    private JsonObject withdrawInfo(User user) {
        JsonObject gold = data.getAsJsonObject("gold");
        JsonArray amounts = new JsonArray();
        for (JsonElement element : gold.getAsJsonArray("amounts")) {
            JsonObject amount = element.getAsJsonObject().deepCopy();
            boolean taken = user.withdrawals.stream().anyMatch(w -> w.get("withdraw_id").equals(amount.get("id")));
            if (amount.get("is_nuser").getAsInt() == 1 && taken) {
                continue;
            }
            amount.addProperty("is_select", amounts.size() == 0);
            amounts.add(amount);
        }
        JsonObject body = new JsonObject();
        body.addProperty("g_ze_url", baseUrl() + "page/withdrawRules");
        body.addProperty("kefu_url", baseUrl() + "page/service");
        body.addProperty("gl_tixian", user.gold);
        body.addProperty("gl_tixian_yuan", String.format("%.2f", yuan(user)));
        body.add("l_list", amounts);
        body.addProperty("t_txt1", "当前金币 " + user.gold);
        body.addProperty("t_txt2", gold.get("coinsPerYuan").getAsInt() + "金币=1元，1~3个工作日到账");
        body.addProperty("t_txt3", "提现前需绑定微信或支付宝，部分金额需验证手机号");
        body.addProperty("wx_is_bn", String.valueOf(user.wechat != null));
        body.addProperty("zf_is_bn", String.valueOf(user.alipay != null));
        body.addProperty("is_verify_captcha", gold.get("verifyCaptcha").getAsBoolean());
        return body;
    }

    /** A withdrawal of an amount to a bound way (pay_type 1 WeChat, 2 Alipay), taken from the gold. */
    private JsonObject withdraw(User user, Map<String, String> form) {
        JsonObject gold = data.getAsJsonObject("gold");
        JsonObject amount = null;
        for (JsonElement element : gold.getAsJsonArray("amounts")) {
            if (element.getAsJsonObject().get("id").getAsString().equals(form.get("withdraw_id"))) {
                amount = element.getAsJsonObject();
            }
        }
        if (amount == null) {
            return error(10020, "提现金额不存在");
        }
        if ("1".equals(form.get("pay_type")) ? user.wechat == null : user.alipay == null) {
            return error(10021, "1".equals(form.get("pay_type")) ? "请先绑定微信" : "请先绑定支付宝");
        }
        if (amount.get("is_verify_phone").getAsInt() == 1 && user.phone == null) {
            return error(10022, "请先验证手机号");
        }
        double money = amount.get("money").getAsDouble();
        int cost = (int) Math.round(money * gold.get("coinsPerYuan").getAsInt());
        if (cost > parseInt(user.gold)) {
            return error(10023, "金币不足，继续看视频赚金币吧");
        }
        user.gold = String.valueOf(parseInt(user.gold) - cost);
        JsonObject record = new JsonObject();
        record.addProperty("withdraw_id", amount.get("id").getAsString());
        record.addProperty("money", String.format("%.2f", money));
        record.addProperty("status", ("1".equals(form.get("pay_type")) ? "微信" : "支付宝") + "提现 审核中");
        record.addProperty("create_time", java.time.LocalDateTime.now().withNano(0).toString().replace('T', ' '));
        user.withdrawals.add(0, record);
        return ok(new JsonObject());
    }

    /** Whether the newest version is newer than the request's version (a version code). */
    private boolean newerVersion(Map<String, String> form) {
        return data.getAsJsonObject("appUpdate").get("version").getAsInt() > parseInt(form.get("version"));
    }

    /** The newest version as the app reads it, with its APK on this server and the APK's MD5. */
    private JsonObject updateInfo() {
        JsonObject info = data.getAsJsonObject("appUpdate").deepCopy();
        String name = info.get("versionname").getAsString() + ".apk";
        info.addProperty("link", baseUrl() + "apk/" + name);
        info.addProperty("apkMd5", md5(apk(name)));
        return info;
    }

    /** A version's APK: a small file naming it. */
    private static byte[] apk(String name) {
        return ("PK 来电秀 " + name).getBytes(StandardCharsets.UTF_8);
    }

    /** The "我的" page's entries of one edition (mePageConfig or mePageConfig2), each with its page. */
    private JsonObject mePage(String edition) {
        JsonArray entries = new JsonArray();
        for (JsonElement element : data.getAsJsonArray("mePages")) {
            JsonObject entry = element.getAsJsonObject();
            if (entry.getAsJsonArray("editions").contains(new JsonPrimitive(edition))) {
                JsonObject row = new JsonObject();
                row.add("text", entry.get("text"));
                row.addProperty("url", baseUrl() + "page/" + entry.get("id").getAsString());
                entries.add(row);
            }
        }
        JsonObject result = new JsonObject();
        result.add("aboutList", entries);
        return result;
    }

    /** A user's collection as the app reads it: {"stList": [{"vedioId", "vedioData"}]}. */
    private JsonObject storedVideos(String uid) {
        JsonArray rows = new JsonArray();
        for (Map.Entry<String, JsonObject> stored : collection(uid).entrySet()) {
            JsonObject row = new JsonObject();
            row.addProperty("vedioId", stored.getKey());
            row.add("vedioData", stored.getValue());
            rows.add(row);
        }
        JsonObject result = new JsonObject();
        result.add("stList", rows);
        return result;
    }

    /** Cancels a user's account: the user and the collection are gone; a new start is a new user. */
    private JsonObject clearUser(String uid) {
        User user = usersByUid.remove(uid);
        if (user == null) {
            return error(10002, "用户不存在");
        }
        usersByDevice.remove(user.device);
        collections.remove(uid);
        return ok(new JsonObject());
    }

    /** A "我的" page entry's page: its title and text; 404 for others. */
    private void sendMePage(HttpExchange exchange, String id) throws IOException {
        for (JsonElement element : data.getAsJsonArray("mePages")) {
            JsonObject entry = element.getAsJsonObject();
            if (entry.get("id").getAsString().equals(id)) {
                String title = entry.get("text").getAsString();
                sendPage(exchange, title, "<h2>" + title + "</h2><p>" + entry.get("body").getAsString() + "</p>");
                return;
            }
        }
        send(exchange, 404, "{\"code\":404,\"msg\":\"not found\"}");
    }

    /** The ringtones of a category, or those whose title or singer holds a keyword, as the app reads them. */
    private JsonArray ringtones(String column, String keyword) {
        JsonArray rows = new JsonArray();
        for (JsonElement element : data.getAsJsonArray("ringtones")) {
            JsonObject tone = element.getAsJsonObject();
            boolean match = column != null
                    ? tone.getAsJsonArray("cols").contains(new JsonPrimitive(column))
                    : !keyword.isEmpty() && (tone.get("title").getAsString().contains(keyword)
                            || tone.get("singer").getAsString().contains(keyword));
            if (match) {
                JsonObject row = tone.deepCopy();
                row.remove("cols");
                row.addProperty("audiourl", baseUrl() + "audio/" + tone.get("id").getAsString() + ".wav");
                row.addProperty("ringUl", baseUrl() + "ring/" + tone.get("id").getAsString());
                rows.add(row);
            }
        }
        return rows;
    }

    /** The video categories, each with its icon and its icon when chosen. */
    private JsonArray videoColumns() {
        JsonArray rows = new JsonArray();
        for (JsonElement element : data.getAsJsonArray("videoColumns")) {
            JsonObject column = element.getAsJsonObject().deepCopy();
            String id = column.get("targetid").getAsString();
            column.addProperty("simg", baseUrl() + "icon/" + id + ".png");
            column.addProperty("simg2", baseUrl() + "icon/" + id + "_on.png");
            rows.add(column);
        }
        return rows;
    }

    /** The user collects the video that vedio_data holds, or drops the one vedio_id names. */
    private JsonObject collect(Map<String, String> form, boolean add) {
        Map<String, JsonObject> videos = collection(form.getOrDefault("uid", ""));
        if (add) {
            JsonObject video = JsonParser.parseString(form.getOrDefault("vedio_data", "{}")).getAsJsonObject();
            if (!video.has("id")) {
                return error(10002, "没有视频");
            }
            video.addProperty("is_store", "1");
            videos.put(video.get("id").getAsString(), video);
        } else if (videos.remove(form.getOrDefault("vedio_id", "")) == null) {
            return error(10002, "没有收藏这个视频");
        }
        return ok(new JsonObject());
    }

    /** The videos of a category as the app reads them: cover (pvurl), video (url), whether the user collected it. */
    private JsonArray videos(String column, String uid) {
        JsonArray rows = new JsonArray();
        for (JsonElement element : data.getAsJsonArray("videos")) {
            JsonObject video = element.getAsJsonObject();
            if (video.getAsJsonArray("cols").contains(new JsonPrimitive(column))) {
                JsonObject row = video.deepCopy();
                row.remove("cols");
                row.addProperty("url", baseUrl() + "video/" + video.get("id").getAsString() + ".mp4");
                row.addProperty("pvurl", baseUrl() + "cover/" + video.get("id").getAsString() + ".png");
                row.addProperty("is_store", collection(uid).containsKey(video.get("id").getAsString()) ? "1" : "0");
                rows.add(row);
            }
        }
        return rows;
    }

    /**
     * A video's cover (90x120, a colour from its id), a category's icon (grey, or white when
     * chosen) or a video (an MP4's file-type box); 404 for what the data does not hold.
     */
    private void sendVideoFile(HttpExchange exchange, String path) throws IOException {
        String name = path.substring(path.lastIndexOf('/') + 1);
        String id = name.substring(0, name.indexOf('.')).replace("_on", "");
        boolean known = false;
        for (JsonElement e : data.getAsJsonArray(path.startsWith("/icon/") ? "videoColumns" : "videos")) {
            known |= e.getAsJsonObject().get(path.startsWith("/icon/") ? "targetid" : "id").getAsString().equals(id);
        }
        if (!known) {
            send(exchange, 404, "{\"code\":404,\"msg\":\"not found\"}");
            return;
        }
        byte[] body;
        if (path.startsWith("/video/")) {
            body = new byte[]{0, 0, 0, 16, 'f', 't', 'y', 'p', 'i', 's', 'o', 'm', 0, 0, 2, 0};
        } else if (path.startsWith("/icon/")) {
            body = png(16, 16, name.contains("_on") ? 0xFFFFFF : 0x999999);
        } else {
            body = png(90, 120, new int[]{0xE57373, 0x64B5F6, 0x81C784, 0xFFB74D, 0xBA68C8, 0x4DB6AC}[parseInt(id) % 6]);
        }
        exchange.getResponseHeaders().set("Content-Type", path.startsWith("/video/") ? "video/mp4" : "image/png");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** A PNG of one colour (RGB). */
    private static byte[] png(int width, int height, int rgb) throws IOException {
        ByteArrayOutputStream pixels = new ByteArrayOutputStream();
        try (DeflaterOutputStream zip = new DeflaterOutputStream(pixels)) {
            for (int y = 0; y < height; y++) {
                zip.write(0);
                for (int x = 0; x < width; x++) {
                    zip.write(new byte[]{(byte) (rgb >> 16), (byte) (rgb >> 8), (byte) rgb});
                }
            }
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        png.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        chunk(png, "IHDR", ByteBuffer.allocate(13).putInt(width).putInt(height).put(new byte[]{8, 2, 0, 0, 0}).array());
        chunk(png, "IDAT", pixels.toByteArray());
        chunk(png, "IEND", new byte[0]);
        return png.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream png, String type, byte[] body) throws IOException {
        byte[] typeBytes = type.getBytes(StandardCharsets.US_ASCII);
        CRC32 crc = new CRC32();
        crc.update(typeBytes);
        crc.update(body);
        png.write(ByteBuffer.allocate(4).putInt(body.length).array());
        png.write(typeBytes);
        png.write(body);
        png.write(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }

    /** Page px (from 0) of ps rows. */
    private static JsonArray page(JsonArray rows, Map<String, String> form) {
        int size = Math.max(1, parseInt(form.get("ps")));
        int from = Math.max(0, parseInt(form.get("px"))) * size;
        JsonArray page = new JsonArray();
        for (int i = from; i < Math.min(rows.size(), from + size); i++) {
            page.add(rows.get(i));
        }
        return page;
    }

    /** The ringtone API's body: {"data": {"data": rows}}, or {"data": {"data": {key: rows}}}. */
    private static JsonObject nest(String key, JsonArray rows) {
        JsonObject inner = new JsonObject();
        if (key == null) {
            inner.add("data", rows);
        } else {
            JsonObject holder = new JsonObject();
            holder.add(key, rows);
            inner.add("data", holder);
        }
        JsonObject outer = new JsonObject();
        outer.add("data", inner);
        return outer;
    }

    /** A ringtone's audio: 1.5 s of 8 kHz 8-bit mono WAV, its pitch from its id; 404 for others. */
    private void sendAudio(HttpExchange exchange, String path) throws IOException {
        String id = path.substring("/audio/".length()).replace(".wav", "");
        boolean known = false;
        for (JsonElement tone : data.getAsJsonArray("ringtones")) {
            known |= tone.getAsJsonObject().get("id").getAsString().equals(id);
        }
        if (!known) {
            send(exchange, 404, "{\"code\":404,\"msg\":\"not found\"}");
            return;
        }
        int rate = 8000;
        int samples = rate * 3 / 2;
        ByteBuffer wav = ByteBuffer.allocate(44 + samples).order(ByteOrder.LITTLE_ENDIAN);
        wav.put("RIFF".getBytes(StandardCharsets.US_ASCII)).putInt(36 + samples).put("WAVE".getBytes(StandardCharsets.US_ASCII));
        wav.put("fmt ".getBytes(StandardCharsets.US_ASCII)).putInt(16).putShort((short) 1).putShort((short) 1)
                .putInt(rate).putInt(rate).putShort((short) 1).putShort((short) 8);
        wav.put("data".getBytes(StandardCharsets.US_ASCII)).putInt(samples);
        double pitch = 300 + (parseInt(id) % 12) * 50;
        for (int i = 0; i < samples; i++) {
            wav.put((byte) (128 + 60 * Math.sin(2 * Math.PI * pitch * i / rate)));
        }
        exchange.getResponseHeaders().set("Content-Type", "audio/wav");
        exchange.sendResponseHeaders(200, wav.capacity());
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(wav.array());
        }
    }

    /** A ringtone's 彩铃 page: its title and singer, and the ringback-tone offer; 404 for others. */
    private void sendRingPage(HttpExchange exchange, String id) throws IOException {
        for (JsonElement element : data.getAsJsonArray("ringtones")) {
            JsonObject tone = element.getAsJsonObject();
            if (tone.get("id").getAsString().equals(id)) {
                sendPage(exchange, "设彩铃", "<h2>" + tone.get("title").getAsString() + "</h2><p>"
                        + tone.get("singer").getAsString() + "</p><p>设为彩铃：来电的人听到的等待音</p>");
                return;
            }
        }
        send(exchange, 404, "{\"code\":404,\"msg\":\"not found\"}");
    }

    /** An HTML page with a title and a body. */
    private static void sendPage(HttpExchange exchange, String title, String body) throws IOException {
        byte[] page = ("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body>"
                + body + "</body></html>").getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
        exchange.sendResponseHeaders(200, page.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(page);
        }
    }

    private JsonObject appConfig(Map<String, String> form) {
        if (parseInt(form.get("version")) < data.get("minVersionCode").getAsInt()) {
            return error(11005, "当前版本已停止服务");
        }
        if (busyAnswers > 0) {
            busyAnswers--;
            return error(11003, "服务繁忙，请重试");
        }
        User user = userFor(form);
        JsonObject config = data.getAsJsonObject("config").deepCopy();
        JsonObject userData = new JsonObject();
        userData.addProperty("uid", user.uid);
        userData.addProperty("isOld", user.created.isBefore(LocalDate.now()));
        userData.addProperty("gold", user.gold);
        config.add("userData", userData);
        return ok(config);
    }

    /** The user of the request's device, made on its first request. */
    User userFor(Map<String, String> form) {
        String device = form.getOrDefault("uuid", "");
        User user = usersByDevice.get(device);
        if (user == null) {
            user = new User(String.valueOf(100000 + ++userCount), device, LocalDate.now(),
                    data.get("newUserGold").getAsString());
            usersByDevice.put(device, user);
            usersByUid.put(user.uid, user);
        }
        return user;
    }

    private boolean signatureValid(Map<String, String> form) {
        String sign = form.get("sign");
        if (sign == null) {
            return false;
        }
        StringBuilder plain = new StringBuilder();
        for (Map.Entry<String, String> entry : new TreeMap<>(form).entrySet()) {
            if (!entry.getKey().equals("sign")) {
                plain.append(entry.getKey()).append('=').append(entry.getValue()).append('&');
            }
        }
        plain.append("key=").append(data.get("secret").getAsString());
        return sign.equals(md5(plain.toString()).toUpperCase());
    }

    JsonObject ok(JsonElement body) {
        JsonObject answer = new JsonObject();
        answer.addProperty("code", 200);
        answer.addProperty("msg", "ok");
        answer.add("data", body);
        return answer;
    }

    JsonObject error(int code, String msg) {
        JsonObject answer = new JsonObject();
        answer.addProperty("code", code);
        answer.addProperty("msg", msg);
        return answer;
    }

    private static Map<String, String> readForm(HttpExchange exchange) throws IOException {
        return parse(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
    }

    /** The name=value pairs of a form body or a query. */
    private static Map<String, String> parse(String body) {
        Map<String, String> form = new HashMap<>();
        for (String pair : (body == null ? "" : body).split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return form;
    }

    private static void send(HttpExchange exchange, int status, String json) throws IOException {
        byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        String accept = exchange.getRequestHeaders().getFirst("Accept-Encoding");
        if (accept != null && accept.contains("gzip")) {
            ByteArrayOutputStream zipped = new ByteArrayOutputStream();
            try (GZIPOutputStream gzip = new GZIPOutputStream(zipped)) {
                gzip.write(bytes);
            }
            bytes = zipped.toByteArray();
            exchange.getResponseHeaders().set("Content-Encoding", "gzip");
        }
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static int parseInt(String value) {
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static String md5(String value) {
        return md5(value.getBytes(StandardCharsets.UTF_8));
    }

    private static String md5(byte[] value) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(value)) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
