/*
 * Stand-in for the SDK's backend server (config, init params, login, user info, bind, friends,
 * role, orders and event logs), which can't be had here. It listens on 127.0.0.1 at the port of
 * the first URL in BuildConfig.API_CONFIG_PATH and keeps everything in memory; the registered game
 * and its test accounts come from /backend-data.json.
 */
package backend;

import com.gg.sdk.abroad.core.BuildConfig;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SdkBackend {

    private static final int BIND_GUEST = -1;
    private static final int BIND_ACCOUNT = 3;
    private static final int BIND_FACEBOOK = 24;
    private static final int BIND_GOOGLE = 50;

    private static SdkBackend running;

    private final HttpServer server;
    private final String base;
    private final String configPath;
    private final JSONObject game;
    // account name -> password of the test accounts
    private final Map<String, String> passwords = new HashMap<>();
    // open id -> account
    private final Map<String, Account> accounts = new LinkedHashMap<>();
    // access token -> open id; earlier tokens stay valid
    private final Map<String, String> tokens = new HashMap<>();
    private final Map<String, Order> orders = new LinkedHashMap<>();
    private final List<JSONObject> logRecords = new ArrayList<>();
    private int nextOpenId = 100001;
    private int nextOrder = 1;

    private static class Account {
        String openId;
        // bind tag -> binding as getuserinfo answers it
        Map<Integer, JSONObject> bindings = new LinkedHashMap<>();
        JSONObject role;
        boolean loggedIn;
    }

    private static class Order {
        String orderId;
        String openId;
        String productId;
        String roleId;
        boolean open = true;
    }

    /**
     * Starts the server once per JVM; later calls return the running one.
     */
    public static synchronized SdkBackend start() {
        if (running == null) {
            try {
                running = new SdkBackend();
            } catch (Exception e) {
                throw new IllegalStateException("SDK backend stand-in could not start: " + e, e);
            }
        }
        return running;
    }

    public static void main(String[] args) throws InterruptedException {
        start();
        Thread.currentThread().join();
    }

    private SdkBackend() throws IOException, JSONException {
        URL url = new URL(new JSONArray(BuildConfig.API_CONFIG_PATH).getString(0));
        int port = url.getPort() == -1 ? url.getDefaultPort() : url.getPort();
        base = "http://127.0.0.1:" + port;
        configPath = url.getPath();

        InputStream in = SdkBackend.class.getResourceAsStream("/backend-data.json");
        if (in == null) {
            throw new IOException("/backend-data.json is not on the class path");
        }
        JSONObject data = new JSONObject(readAll(in));
        game = data.getJSONObject("game");
        JSONArray list = data.getJSONArray("accounts");
        for (int i = 0; i < list.length(); i++) {
            JSONObject item = list.getJSONObject(i);
            passwords.put(item.getString("name"), item.getString("password"));
            newAccount(BIND_ACCOUNT, item.getString("name"));
        }

        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        server.createContext("/", this::handle);
        server.start();
        System.out.println("backend: listening on " + base + ", config at " + configPath);
    }

    public void stop() {
        synchronized (SdkBackend.class) {
            server.stop(0);
            if (running == this) {
                running = null;
            }
        }
    }

    /** The event log records received so far, oldest first. */
    public synchronized List<JSONObject> logRecords() {
        return new ArrayList<>(logRecords);
    }

    /** The role last posted for the open id, or null. */
    public synchronized JSONObject lastRole(String openId) {
        Account account = accounts.get(openId);
        return account == null ? null : account.role;
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        int status = 200;
        String answer;
        try {
            JSONObject req = body(exchange);
            if (path.equals(configPath)) {
                answer = config().toString();
            } else if (path.equals("/login/initparam/initggsdkparam")) {
                answer = initParams(req);
            } else if (path.equals("/login/logins/login")) {
                answer = login(exchange, req);
            } else if (path.equals("/login/get3info/getuserinfo")) {
                answer = userInfo(req);
            } else if (path.equals("/login/binds/bindaccount")) {
                answer = bind(exchange, req);
            } else if (path.equals("/login/binds/friends")) {
                answer = friends(exchange, req);
            } else if (path.equals("/login/game/postRoleInfo")) {
                answer = postRole(exchange, req);
            } else if (path.equals("/login/dotlog/init")) {
                answer = reply(0, "success", new JSONObject().put("dotLogUdid", UUID.randomUUID().toString()));
            } else if (path.equals("/charge/order/create")) {
                answer = createOrder(exchange, req);
            } else if (path.startsWith("/charge/order/finish_ex/")) {
                answer = finishEx(exchange, req);
            } else if (path.startsWith("/charge/order/finish/")) {
                answer = finishOrder(exchange, req);
            } else if (path.startsWith("/log/datalog/")) {
                logRecords.add(req);
                answer = new JSONObject().put("code", 0).toString();
            } else {
                status = 404;
                answer = "not found";
            }
        } catch (JSONException e) {
            answer = "{\"code\":400,\"msg\":" + JSONObject.quote("bad request: " + e.getMessage()) + ",\"data\":\"\"}";
        }

        String shown = answer;
        if (answer.startsWith("{")) {
            try {
                JSONObject json = new JSONObject(answer);
                shown = json.has("code") ? "code " + json.opt("code") : "config";
            } catch (JSONException e) {
                shown = "json";
            }
        }
        System.out.println("backend: " + exchange.getRequestMethod() + " " + path + " -> " + status + " " + shown);
        byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", answer.startsWith("{") ? "application/json; charset=utf-8" : "text/plain; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private JSONObject config() throws JSONException {
        JSONObject config = new JSONObject();
        config.put("login-service", new JSONObject().put("url", new JSONArray().put(base + "/login")));
        config.put("charge-serice", new JSONObject().put("url", new JSONArray().put(base + "/charge")));
        config.put("log-service", new JSONObject().put("url", base + "/log/"));
        return config;
    }

    private String initParams(JSONObject req) throws JSONException {
        if (!knownGame(req, "gameid", "appid")) {
            return reply(10033, "unknown game", "");
        }
        JSONObject data = new JSONObject();
        data.put("channel_id", game.optString("channel_id"));
        data.put("guest_pay_open", game.optInt("guest_pay_open"));
        data.put("bind_iscleanguest", game.optInt("bind_iscleanguest"));
        data.put("get_friends", game.optInt("get_friends"));
        data.put("channel_params", game.getJSONObject("channel_params"));
        return reply(0, "success", data);
    }

    private String login(HttpExchange exchange, JSONObject req) throws JSONException {
        if (!knownGame(req, "gameid", "appid")) {
            return reply(10033, "unknown game", "");
        }
        String type = exchange.getRequestHeaders().getFirst("login-type");
        JSONObject params = new JSONObject(req.optString("sdkparams", "{}"));
        Account account;
        if ("guest".equals(type)) {
            String guestId = params.optString("guest_id");
            if (guestId.isEmpty()) {
                return reply(400, "missing guest_id", "");
            }
            account = findBound(BIND_GUEST, guestId);
            if (account == null) {
                account = newAccount(BIND_GUEST, guestId);
            }
        } else if ("google".equals(type) || "facebook".equals(type)) {
            int tag = "google".equals(type) ? BIND_GOOGLE : BIND_FACEBOOK;
            String platformUser = params.optString(tag == BIND_GOOGLE ? "id_token" : "access_token");
            if (platformUser.isEmpty()) {
                return reply(400, "missing platform token", "");
            }
            account = findBound(tag, platformUser);
            if (account == null) {
                if (params.optInt("use_change_acc") == 1) {
                    return reply(10016, "no account is bound to this " + type + " user", "");
                }
                account = newAccount(tag, platformUser);
            }
        } else if ("user".equals(type)) {
            String name = params.optString("account_name");
            if (!passwords.containsKey(name)) {
                return reply(10008, "account name does not exist", "");
            }
            if (!passwords.get(name).equals(params.optString("account_password"))) {
                return reply(10009, "wrong password", "");
            }
            account = findBound(BIND_ACCOUNT, name);
        } else if ("auto".equals(type)) {
            account = byToken(params.optString("access_token"));
            if (account == null) {
                return reply(10038, "token invalid", "");
            }
        } else {
            return reply(400, "unknown login type " + type, "");
        }
        return reply(0, "success", loginUser(account));
    }

    private String userInfo(JSONObject req) throws JSONException {
        Account account = accounts.get(req.optString("open_id"));
        if (account == null) {
            return reply(10022, "unknown open id", "");
        }
        return reply(0, "success", new JSONArray(account.bindings.values()));
    }

    private String bind(HttpExchange exchange, JSONObject req) throws JSONException {
        Account account = byToken(exchange.getRequestHeaders().getFirst("token"));
        if (account == null) {
            return reply(10038, "token invalid", "");
        }
        if (!knownGame(req, "gameid", "appid")) {
            return reply(10033, "unknown game", "");
        }
        int tag = req.optInt("channeltag");
        if (tag != BIND_GOOGLE && tag != BIND_FACEBOOK) {
            return reply(400, "unknown channeltag " + tag, "");
        }
        JSONObject params = new JSONObject(req.optString("params", "{}"));
        String platformUser = params.optString(tag == BIND_GOOGLE ? "id_token" : "access_token");
        if (platformUser.isEmpty()) {
            return reply(400, "missing platform token", "");
        }
        if (account.bindings.containsKey(tag)) {
            return reply(10025, "account already has this platform", "");
        }
        Account other = findBound(tag, platformUser);
        if (other != null) {
            if (req.optInt("is_guest") == 1) {
                return reply(10, "platform user has an account; logged into it", loginUser(other));
            }
            return reply(10026, "platform user is bound to another account", "");
        }
        account.bindings.put(tag, binding(tag, platformUser, account.openId));
        if (game.optInt("bind_iscleanguest") == 1) {
            account.bindings.remove(BIND_GUEST);
        }
        return reply(0, "success", loginUser(account));
    }

    private String friends(HttpExchange exchange, JSONObject req) throws JSONException {
        Account account = byToken(exchange.getRequestHeaders().getFirst("token"));
        if (account == null) {
            return reply(10038, "token invalid", "");
        }
        if (!knownGame(req, "gameid", "appid")) {
            return reply(10033, "unknown game", "");
        }
        JSONArray list = new JSONArray();
        for (Account other : accounts.values()) {
            JSONObject facebook = other.bindings.get(BIND_FACEBOOK);
            if (other != account && facebook != null) {
                JSONObject friend = new JSONObject();
                friend.put("source_open_id", facebook.optString("channel_account"));
                friend.put("open_id", other.openId);
                friend.put("source_name", facebook.optString("channel_nickname"));
                friend.put("source_headimg", facebook.optString("channel_headimg"));
                list.put(friend);
            }
        }
        return reply(0, "success", list);
    }

    private String postRole(HttpExchange exchange, JSONObject req) throws JSONException {
        Account account = byToken(exchange.getRequestHeaders().getFirst("token"));
        if (account == null) {
            return reply(10038, "token invalid", "");
        }
        if (req.optString("game_role_id").isEmpty()) {
            return reply(400, "missing game_role_id", "");
        }
        account.role = req;
        return reply(0, "success", "");
    }

    private String createOrder(HttpExchange exchange, JSONObject req) throws JSONException {
        if (!knownGame(req, "game_id", "app_id")) {
            return reply(10033, "unknown game", "");
        }
        Account account = byToken(exchange.getRequestHeaders().getFirst("token"));
        if (account == null) {
            return reply(10038, "token invalid", "");
        }
        String productId = req.optString("product_id");
        if (productId.isEmpty()) {
            return reply(400, "missing product_id", "");
        }
        Order order = newOrder(account, productId, req.optString("game_role_id"));
        JSONObject payParam = new JSONObject();
        payParam.put("order_id", order.orderId);
        payParam.put("product_id", productId);
        payParam.put("amount", req.opt("amount"));
        payParam.put("currency", req.optString("currency"));
        JSONObject data = new JSONObject();
        data.put("order_id", order.orderId);
        data.put("pay_param", payParam.toString());
        return reply(0, "success", data);
    }

    /**
     * Answers the plain text "success" and closes the order when it is the token's account's,
     * still open, and the purchase is for its product; anything else answers "fail".
     */
    private String finishOrder(HttpExchange exchange, JSONObject req) {
        Account account = byToken(exchange.getRequestHeaders().getFirst("token"));
        Order order = orders.get(req.optString("order_id"));
        if (account == null || order == null || !knownGame(req, "game_id", "app_id")
                || !order.openId.equals(account.openId) || !order.open
                || !order.productId.equals(purchasedProduct(req))) {
            return "fail";
        }
        order.open = false;
        return "success";
    }

    /** Records a closed order for a purchase that came back without an order id. */
    private String finishEx(HttpExchange exchange, JSONObject req) {
        Account account = byToken(exchange.getRequestHeaders().getFirst("token"));
        String productId = req.optString("product_id");
        if (account == null || productId.isEmpty() || !productId.equals(purchasedProduct(req))) {
            return "fail";
        }
        newOrder(account, productId, account.role == null ? "" : account.role.optString("game_role_id")).open = false;
        return "success";
    }

    private String purchasedProduct(JSONObject req) {
        try {
            return new JSONObject(req.optString("jsonData")).optString("productId");
        } catch (JSONException e) {
            return "";
        }
    }

    private Order newOrder(Account account, String productId, String roleId) {
        Order order = new Order();
        order.orderId = "GG" + game.optString("game_id") + String.format("%08d", nextOrder++);
        order.openId = account.openId;
        order.productId = productId;
        order.roleId = roleId;
        orders.put(order.orderId, order);
        return order;
    }

    private Account newAccount(int tag, String channelAccount) throws JSONException {
        Account account = new Account();
        account.openId = String.valueOf(nextOpenId++);
        account.bindings.put(tag, binding(tag, channelAccount, account.openId));
        accounts.put(account.openId, account);
        return account;
    }

    private JSONObject binding(int tag, String channelAccount, String openId) throws JSONException {
        JSONObject binding = new JSONObject();
        binding.put("bind_tag", tag);
        binding.put("channel_account", channelAccount);
        binding.put("channel_nickname", tag == BIND_GUEST ? "Guest" + openId : tag == BIND_ACCOUNT ? channelAccount : "Player" + openId);
        binding.put("channel_headimg", "");
        binding.put("channel_email", "");
        return binding;
    }

    private Account findBound(int tag, String channelAccount) {
        for (Account account : accounts.values()) {
            JSONObject binding = account.bindings.get(tag);
            if (binding != null && channelAccount.equals(binding.optString("channel_account"))) {
                return account;
            }
        }
        return null;
    }

    private Account byToken(String token) {
        String openId = token == null ? null : tokens.get(token);
        return openId == null ? null : accounts.get(openId);
    }

    /** A LoginUser answer with a new access token; isfirst is 1 on the account's first login. */
    private JSONObject loginUser(Account account) throws JSONException {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, account.openId);
        JSONObject user = new JSONObject();
        user.put("access_token", token);
        user.put("openid", account.openId);
        user.put("isfirst", account.loggedIn ? 0 : 1);
        user.put("expires_in", "604800");
        JSONObject guest = account.bindings.get(BIND_GUEST);
        user.put("guest_name", guest == null ? "" : guest.optString("channel_nickname"));
        account.loggedIn = true;
        return user;
    }

    private boolean knownGame(JSONObject req, String gameKey, String appKey) {
        return game.optString("game_id").equals(req.optString(gameKey))
                && game.optString("app_id").equals(req.optString(appKey));
    }

    private static String reply(int code, String msg, Object data) throws JSONException {
        JSONObject answer = new JSONObject();
        answer.put("code", code);
        answer.put("msg", msg);
        answer.put("data", data);
        return answer.toString();
    }

    private static JSONObject body(HttpExchange exchange) throws IOException, JSONException {
        String text = readAll(exchange.getRequestBody()).trim();
        return text.isEmpty() ? new JSONObject() : new JSONObject(text);
    }

    private static String readAll(InputStream in) throws IOException {
        try (InputStream input = in) {
            return new String(input.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
