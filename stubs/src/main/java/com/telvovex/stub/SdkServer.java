/*
 * Stand-in for the SDK's servers (passport.sdk.example, act.sdk.example, pay.example,
 * pay.sdk.example, app.vendor.example): a plain HTTPS server on port 443 of this machine, which the
 * hosts file and trust store of the build point those names at. Every request is decrypted with the
 * project's own content cipher (app key and access token of the request body), recorded, answered
 * by a small computation over the accounts, balances and orders it keeps, and the answer is sent in
 * the envelope that ApiTask reads {errNum, message, contentBody, sign, totalRecords}, encrypted the
 * way the request was. No payment channel reaches it, so recharge orders stay unpaid.
 */
package com.telvovex.stub;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;
import com.telvovex.sdk.common.encrypt.CipherFactory;
import com.telvovex.sdk.common.encrypt.ContentCipher;
import com.telvovex.sdk.utils.HashUtils;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicLong;

import javax.imageio.ImageIO;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import org.json.JSONArray;
import org.json.JSONObject;

public final class SdkServer implements HttpHandler {
    private static HttpsServer server;
    private static final List<String> requests = Collections.synchronizedList(new ArrayList<String>());
    /** The plugin apk the loader query offers (a placeholder file standing in for the plugin build). */
    public static final int PLUGIN_VERSION = 380;
    private static final String PLUGIN_PATH = "/ws/app/loader/NoxPayAssets.apk";
    public static final String PLUGIN_URL = "https://pay.sdk.example" + PLUGIN_PATH;
    public static final String PLUGIN_APK = "NoxPayAssets plugin placeholder, version " + PLUGIN_VERSION;

    private final ContentCipher cipher = CipherFactory.getCipher(CipherFactory.CipherType.DEFAULT);
    private final AtomicLong ids = new AtomicLong(System.currentTimeMillis() % 100000000L);
    private final Map<String, JSONObject> users = new HashMap<String, JSONObject>();
    private final Map<String, JSONObject> orders = new HashMap<String, JSONObject>();
    private final Map<String, String> codes = new HashMap<String, String>();
    private final List<JSONObject> deals = new ArrayList<JSONObject>();
    private String lastUid;

    private SdkServer() {
    }

    /**
     * Starts the server once (later calls do nothing). Its key store is the trust store the build
     * gives the JVM (javax.net.ssl.trustStore), else target/stub-tls.p12; password changeit.
     */
    public static synchronized void start() throws Exception {
        if (server != null) {
            return;
        }
        String store = System.getProperty("javax.net.ssl.trustStore", "target/stub-tls.p12");
        char[] password = System.getProperty("javax.net.ssl.trustStorePassword", "changeit").toCharArray();
        KeyStore keys = KeyStore.getInstance("PKCS12");
        InputStream in = new FileInputStream(store);
        try {
            keys.load(in, password);
        } finally {
            in.close();
        }
        KeyManagerFactory factory = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        factory.init(keys, password);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(factory.getKeyManagers(), null, null);
        final HttpsServer https;
        try {
            https = HttpsServer.create(new InetSocketAddress(443), 50);
        } catch (BindException e) {
            // Already serving from another class loader of this JVM (a second test sandbox).
            System.out.println("SdkServer: port 443 already served");
            return;
        }
        https.setHttpsConfigurator(new HttpsConfigurator(ssl));
        https.createContext("/", new SdkServer());
        https.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "SdkServer");
            t.setDaemon(true);
            return t;
        }));
        // Started from a daemon thread, so its dispatcher thread is a daemon too and lets the JVM end.
        Thread starter = new Thread(https::start);
        starter.setDaemon(true);
        starter.start();
        starter.join();
        server = https;
    }

    /** The requests seen so far, each "path content" with the content decrypted. */
    public static List<String> getRequests() {
        synchronized (requests) {
            return new ArrayList<String>(requests);
        }
    }

    @Override
    public void handle(HttpExchange exchange) {
        try {
            InputStream in = exchange.getRequestBody();
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0;) {
                bytes.write(buffer, 0, n);
            }
            String path = exchange.getRequestURI().getPath();
            String text = bytes.toString("UTF-8");
            String reply;
            synchronized (this) {
                reply = "/games/qr".equals(path) ? qrCode(exchange.getRequestURI().getQuery())
                        : PLUGIN_PATH.equals(path) ? plugin(path) : envelope(path, text);
            }
            byte[] out = reply.getBytes("UTF-8");
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(200, out.length);
            OutputStream os = exchange.getResponseBody();
            os.write(out);
            os.close();
        } catch (Exception e) {
            e.printStackTrace();
            exchange.close();
        }
    }

    private void record(String path, String content) {
        requests.add(path + " " + content);
        System.out.println("SdkServer: " + path + " " + content);
    }

    /**
     * Decrypts the request's content body (a plain JSON content body means the task disabled
     * encryption), computes the reply and wraps it in the envelope, encrypted the same way.
     */
    private String envelope(String path, String text) throws Exception {
        JSONObject body = text.length() == 0 ? new JSONObject() : new JSONObject(text);
        JSONObject app = body.optJSONObject("app");
        JSONObject session = body.optJSONObject("user");
        String appKey = app == null ? null : app.optString("appKey", null);
        String token = session == null ? null : session.optString("accessToken", null);
        String content = body.optString("contentBody", null);
        boolean encrypted = content == null ? token != null
                : !(content.startsWith("{") || content.startsWith("["));
        if (content != null && encrypted) {
            content = cipher.decrypt(content, appKey, token);
        }
        record(path, content == null ? text : content);
        JSONObject request = content == null ? new JSONObject() : new JSONObject(content);
        Reply reply = new Reply();
        compute(path, request, app == null ? new JSONObject() : app, session, reply);
        JSONObject out = new JSONObject();
        out.put("errNum", reply.errNum);
        out.put("message", reply.message);
        if (reply.content != null) {
            String json = reply.content.toString();
            out.put("sign", HashUtils.hash(json).substring(8, 24));
            out.put("contentBody", encrypted ? cipher.encrypt(json, appKey, token) : json);
            if (reply.content instanceof JSONArray) {
                out.put("totalRecords", reply.total < 0 ? ((JSONArray) reply.content).length() : reply.total);
            }
        } else if (reply.total >= 0) {
            out.put("totalRecords", reply.total);
        }
        return out.toString();
    }

    /** The plugin apk file; its length goes out as Content-Length. */
    private String plugin(String path) {
        record(path, "GET");
        return PLUGIN_APK;
    }

    /** The share QR code of a game: a PNG of the game's download link, drawn by zxing, in base64. */
    private String qrCode(String query) throws Exception {
        record("/games/qr", query);
        BitMatrix matrix = new QRCodeWriter().encode("https://app.vendor.example/games/download?" + query, BarcodeFormat.QR_CODE, 200, 200);
        BufferedImage image = new BufferedImage(matrix.getWidth(), matrix.getHeight(), BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < matrix.getWidth(); x++) {
            for (int y = 0; y < matrix.getHeight(); y++) {
                image.setRGB(x, y, matrix.get(x, y) ? 0x000000 : 0xFFFFFF);
            }
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        String data = Base64.getEncoder().encodeToString(png.toByteArray());
        return new JSONObject().put("error_code", 0).put("data", new JSONObject().put("qrCodeData", data)).toString();
    }

    private static final class Reply {
        int errNum;
        String message = "";
        Object content;
        int total = -1;

        void fail(int code, String text) {
            errNum = code;
            message = text;
        }

        void list(List<JSONObject> items, JSONObject request) {
            total = items.size();
            int size = request.optInt("pageSize", 0);
            int from = size > 0 ? Math.max(0, request.optInt("pageNum", 1) - 1) * size : 0;
            JSONArray array = new JSONArray();
            for (int i = from; i < items.size() && (size <= 0 || i < from + size); i++) {
                array.put(items.get(i));
            }
            content = array;
        }

        void one(JSONObject item) {
            content = new JSONArray().put(item);
        }
    }

    private void compute(String path, JSONObject request, JSONObject app, JSONObject session, Reply reply)
            throws Exception {
        if (path.startsWith("/ws/user/")) {
            passport(path.substring("/ws/user/".length()), request, reply);
            return;
        }
        if (path.startsWith("/ws/app/")) {
            if (path.equals("/ws/app/init") || path.equals("/ws/app/thirdLogin")) {
                if (request.optString("appId").length() == 0) {
                    reply.fail(1008, "应用不存在");
                } else {
                    reply.one(request);
                }
            } else if (path.equals("/ws/app/config")) {
                reply.one(new JSONObject().put("qq", "800" + Math.abs(app.optString("appId").hashCode() % 1000000)));
            } else if (path.equals("/ws/app/loader")) {
                // the published plugin: its url, version and the md5 of the served file
                reply.one(new JSONObject().put("apkUpgradeUrl", PLUGIN_URL).put("versionCode", PLUGIN_VERSION)
                        .put("apkFileMd5", HashUtils.hash(PLUGIN_APK)));
            }
            // properties and point reports are only recorded
            return;
        }
        if (path.startsWith("/ws/active/launch/") || path.startsWith("/ws/active/discount/")
                || path.startsWith("/ws/active/voucher/") || path.startsWith("/ws/active/msg/")
                || path.equals("/ws/active/uc/ad") || path.equals("/ws/active/consume/rebate")
                || path.equals("/ws/consume/discount/list") || path.equals("/ws/consume/voucher/list")) {
            // no activities, coupons, vouchers, messages, ads or rebate rules are published here
            if (path.endsWith("/read")) {
                return;
            }
            if (path.endsWith("/showlistcount")) {
                reply.total = 0;
                return;
            }
            reply.list(new ArrayList<JSONObject>(), request);
            return;
        }
        JSONObject user = session == null ? null : byToken(session.optString("accessToken"));
        if (user == null) {
            reply.fail(1118, "登录已失效，请重新登录！");
            return;
        }
        String uid = user.getString("uid");
        long now = System.currentTimeMillis();
        if (path.equals("/ws/account/balanceInfo")) {
            reply.one(new JSONObject().put("uid", uid).put("balanceCoin", user.optLong("balanceCoin")));
        } else if (path.equals("/ws/exclusive/currentGame") || path.equals("/ws/exclusive/list")) {
            reply.one(new JSONObject().put("exKey", app.optString("appId") + "-" + uid).put("exCoin", 0L)
                    .put("appName", app.optString("appName")));
        } else if (path.equals("/ws/exclusive/dealLog") || path.equals("/ws/exclusive/app/dealLog")) {
            reply.list(new ArrayList<JSONObject>(), request);
        } else if (path.equals("/ws/account/dealInfo")) {
            List<JSONObject> mine = new ArrayList<JSONObject>();
            for (JSONObject deal : deals) {
                if (deal.getString("uid").equals(uid) && deal.getInt("id") > request.optInt("id")) {
                    mine.add(deal);
                }
            }
            reply.list(mine, request);
        } else if (path.equals("/ws/account/myOrder")) {
            List<JSONObject> mine = new ArrayList<JSONObject>();
            for (JSONObject order : orders.values()) {
                if (uid.equals(order.optString("uid")) && order.has("orderCoin") && order.has("consumeStatus")) {
                    mine.add(order);
                }
            }
            reply.list(mine, request);
        } else if (path.equals("/ws/consume/generateOrder")) {
            JSONObject order = new JSONObject(request.toString());
            order.remove("sign");
            order.put("orderId", "C" + ids.incrementAndGet()).put("uid", uid).put("consumeStatus", 0)
                    .put("goodsPrice", order.optLong("orderCoin")).put("orderTime", now);
            orders.put(order.getString("orderId"), order);
            reply.one(order);
        } else if (path.equals("/ws/consume/discount") || path.equals("/ws/consume/voucher")
                || path.startsWith("/ws/channel/superConsume/")) {
            consume(request, user, now, reply);
        } else if (path.equals("/ws/recharge/generateOrder") || path.equals("/ws/recharge/generateVisitorOrder")) {
            String orderId = "R" + ids.incrementAndGet();
            JSONObject order = new JSONObject().put("orderId", orderId).put("uid", uid)
                    .put("goodsTitle", request.optString("goodsTitle")).put("goodsDesc", request.optString("goodsDesc"))
                    .put("payedType", request.optInt("payedType")).put("orderMoney", request.optLong("orderMoney"))
                    .put("orderCoin", request.optLong("orderMoney")).put("payedMoney", 0L).put("payedStatus", 1)
                    .put("payedOrder", "TN" + orderId);
            int type = request.optInt("payedType");
            if (type == 25 || type == 26) {
                order.put("note", new JSONObject().put("qrcode", "https://pay.example/qr/" + orderId)
                        .put("payOrderId", orderId).toString());
            }
            orders.put(orderId, order);
            reply.one(order);
        } else if (path.equals("/ws/recharge/selectorOrder") || path.equals("/ws/channel/selectorOrder")) {
            JSONObject order = orders.get(request.optString("orderId"));
            List<JSONObject> found = new ArrayList<JSONObject>();
            if (order != null && uid.equals(order.optString("uid"))) {
                found.add(order);
            }
            reply.list(found, request);
        } else {
            reply.fail(1008, "访问数据不存在，请稍后再试！");
        }
    }

    /** Pays a generated order from the user's balance. */
    private void consume(JSONObject request, JSONObject user, long now, Reply reply) throws Exception {
        JSONObject order = orders.get(request.optString("orderId"));
        if (order == null || !user.getString("uid").equals(order.optString("uid"))) {
            reply.fail(1506, "消费订单信息错误，请重新下单！");
            return;
        }
        if (order.optInt("consumeStatus") == 2) {
            reply.fail(10028, "订单已经提交，请勿重复操作！");
            return;
        }
        long money = request.optLong("payedMoney") > 0 ? request.optLong("payedMoney") : order.optLong("orderCoin");
        long balance = user.optLong("balanceCoin");
        if (balance < money) {
            reply.fail(10010, "钱包余额不足，消费前请先充值！");
            return;
        }
        // Balances start at 0 when an account is made, and this subtraction is their only other
        // write, while no recharge is ever credited. So unlike a funded wallet, every consume
        // whose amount is above 0 ends in 10010 here.
        user.put("balanceCoin", balance - money);
        order.put("payedMoney", money).put("payedType", request.optInt("payedType")).put("consumeStatus", 2)
                .put("orderTime", now).put("rebateExCoin", 0L);
        deals.add(new JSONObject().put("id", deals.size() + 1).put("uid", user.getString("uid"))
                .put("changeCoin", money).put("orderId", order.getString("orderId")).put("dealType", 2)
                .put("note", order.optString("goodsTitle")).put("appId", order.optString("appId"))
                .put("appName", order.optString("appName")).put("createTime", now));
        reply.one(order);
    }

    /** The passport host: accounts, tokens and verification codes. */
    private void passport(String action, JSONObject request, Reply reply) throws Exception {
        String telephone = request.optString("telephone");
        String name = request.optString("userName");
        JSONObject user = byToken(request.optString("accessToken"));
        if (action.equals("login")) {
            JSONObject found = find(name.length() > 0 ? name : telephone);
            if (found == null || !found.optString("password").equals(request.optString("password"))) {
                reply.fail(1115, "用户名或密码输入错误！");
            } else {
                reply.one(signIn(found, request));
            }
        } else if (action.equals("register/username") || action.equals("register/phone") || action.equals("guest")) {
            boolean phone = action.equals("register/phone");
            if (action.equals("guest")) {
                name = "guest" + ids.incrementAndGet();
                request.put("password", Long.toString(ids.incrementAndGet() * 7919L % 100000000L));
            }
            if (find(phone ? telephone : name) != null) {
                reply.fail(phone ? 1301 : 100208, phone ? "输入的手机号已注册！" : "该用户名已经存在，请重新输入！");
            } else if (phone && !checkCode(telephone, request, reply)) {
                return;
            } else {
                JSONObject created = new JSONObject().put("uid", Long.toString(ids.incrementAndGet()))
                        .put("userName", phone ? telephone : name).put("password", request.optString("password"))
                        .put("userType", phone ? 11 : action.equals("guest") ? 14 : 13).put("balanceCoin", 0L);
                if (phone) {
                    created.put("telephone", telephone);
                }
                users.put(created.getString("uid"), created);
                reply.one(signIn(created, request));
            }
        } else if (action.equals("phone/check")) {
            reply.one(new JSONObject().put("telephone", telephone)
                    .put("status", find(telephone) != null ? "is_valid:false" : "is_valid:true"));
        } else if (action.equals("phone/code")) {
            // Unlike a live verification service, which would deliver the code to the telephone,
            // this one only keeps it in codes and prints it, so a test reads it from the console.
            // The code is the last six digits of the id counter: a counter of 45678901 gives
            // "678901" and one of 1234 gives "001234". A second request for the same telephone
            // replaces the first code.
            codes.put(telephone, String.format("%06d", ids.incrementAndGet() % 1000000L));
            System.out.println("SdkServer: code for " + telephone + " is " + codes.get(telephone));
            reply.one(new JSONObject().put("telephone", telephone).put("status", "is_success:true"));
        } else if (action.equals("password/find")) {
            JSONObject found = find(telephone);
            if (found == null) {
                reply.fail(1403, "输入的手机号未注册账号！");
            } else if (checkCode(telephone, request, reply)) {
                found.put("password", request.optString("password"));
                reply.one(new JSONObject().put("uid", found.getString("uid")).put("status", "is_modified:true"));
            }
        } else if (action.equals("account/last")) {
            // the session: the last signed-in account, else a new request token
            reply.one(lastUid != null ? open(users.get(lastUid)) : new JSONObject()
                    .put("requestToken", UUID.randomUUID().toString().replace("-", ""))
                    .put("requestTokenExpires", System.currentTimeMillis() + 30L * 24 * 3600 * 1000));
        } else if (user == null) {
            reply.fail(1118, "登录已失效，请重新登录！");
        } else if (action.equals("profile") || action.equals("antiIndulgence")) {
            reply.one(open(user));
        } else if (action.equals("check") || action.equals("heartbeat")) {
            // no real-name or play-time limit is kept here: the signed-in user passes
            reply.one(new JSONObject().put("uid", user.getString("uid")).put("appId", request.optString("appId")));
        } else if (action.equals("update")) {
            for (String key : new String[] {"nickName", "email", "gender", "birthday", "loginName"}) {
                if (request.has(key)) {
                    user.put(key, request.get(key));
                }
            }
            reply.one(open(user));
        } else if (action.equals("password/edit")) {
            if (!user.optString("password").equals(request.optString("password"))) {
                reply.fail(100207, "旧密码输入错误，请重新输入！");
            } else {
                user.put("password", request.optString("newPassword"));
                reply.one(open(user));
            }
        } else if (action.equals("phone/bind")) {
            JSONObject owner = find(telephone);
            if (owner != null && owner != user) {
                reply.fail(1142, "输入的手机号已被其他账号绑定！");
            } else if (checkCode(telephone, request, reply)) {
                user.put("telephone", telephone).put("userType", 11);
                reply.one(open(user).put("userName", telephone).put("status", "is_binded:true"));
            }
        } else {
            reply.fail(1008, "访问数据不存在，请稍后再试！");
        }
    }

    private JSONObject byToken(String accessToken) {
        for (JSONObject user : users.values()) {
            if (accessToken.length() > 0 && accessToken.equals(user.optString("accessToken"))) {
                return user;
            }
        }
        return null;
    }

    private JSONObject find(String nameOrTelephone) {
        if (nameOrTelephone.length() == 0) {
            return null;
        }
        for (JSONObject user : users.values()) {
            if (nameOrTelephone.equals(user.optString("userName")) || nameOrTelephone.equals(user.optString("telephone"))
                    || nameOrTelephone.equals(user.optString("email"))) {
                return user;
            }
        }
        return null;
    }

    private boolean checkCode(String telephone, JSONObject request, Reply reply) {
        String code = codes.get(telephone);
        if (code == null) {
            reply.fail(1305, "输入的验证码已过期，请重新输入！");
            return false;
        }
        if (!code.equals(request.optString("dynamicCode"))) {
            reply.fail(1304, "验证码输入错误，请重新输入！");
            return false;
        }
        codes.remove(telephone);
        return true;
    }

    /** Gives the user new tokens and returns what the client may see of it. */
    private JSONObject signIn(JSONObject user, JSONObject request) throws Exception {
        long now = System.currentTimeMillis();
        String requestToken = request.optString("requestToken");
        user.put("accessToken", UUID.randomUUID().toString().replace("-", ""))
                .put("accessTokenExpires", now + 7L * 24 * 3600 * 1000)
                .put("requestToken", requestToken.length() > 0 ? requestToken : UUID.randomUUID().toString().replace("-", ""))
                .put("requestTokenExpires", now + 30L * 24 * 3600 * 1000);
        lastUid = user.getString("uid");
        JSONObject open = open(user);
        if (user.optInt("userType") == 14) {
            open.put("password", user.optString("password"));
        }
        return open;
    }

    /** The user without its password and balance. */
    private static JSONObject open(JSONObject user) throws Exception {
        JSONObject copy = new JSONObject(user.toString());
        copy.remove("password");
        copy.remove("balanceCoin");
        return copy;
    }
}
