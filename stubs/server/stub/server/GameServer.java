package stub.server;

/*
 * Stand-in for the game server, which is not here: a small HTTP server on this machine that answers
 * every path the app calls. It keeps plain per-user state keyed by the accessKey header and computes
 * each answer from the request and that state. A request without a known access key gets HTTP 401
 * wherever the server needs to know the user.
 */

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public class GameServer {
    private static GameServer running;
    private final Gson gson = new Gson();
    private final HttpServer server;
    private final AtomicInteger nextUser = new AtomicInteger(1000);
    /** Users by access key. */
    public final Map<String, Player> players = new ConcurrentHashMap<>();
    /** Access keys of WeChat users by their WeChat code. */
    private final Map<String, String> wechatUsers = new ConcurrentHashMap<>();
    /** While set, every connection is dropped unanswered, as a broken network would. */
    public volatile boolean dropConnections;
    /** The newest version of the app; a client below it is offered the update. */
    public String latestVersion = "1.0.0";
    /** Every request's path, in the order they came. */
    public final List<String> requests = new ArrayList<>();

    public static class Player {
        public String accessKey;
        public String userId;
        public String nickName;
        public boolean anonymous = true;
        public String masterId;
        public Map<String, Object> address;
        public int wheelTimes = 3;
        public int gold;
        public final List<String> tasksDone = new ArrayList<>();
        public final Map<String, String> lastHeaders = new HashMap<>();
    }

    /** Starts the server on the port the app's settings name, once per process. */
    public static synchronized GameServer start() throws IOException {
        if (running == null) {
            Properties settings = new Properties();
            try (InputStream in = new FileInputStream("src/main/assets/app.properties")) {
                settings.load(in);
            }
            URI api = URI.create(settings.getProperty("apiBaseUrl"));
            running = new GameServer(api.getPort());
        }
        return running;
    }

    private GameServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** Stops the server; the next start makes a new one. */
    public static synchronized void stop() {
        if (running != null) running.server.stop(0);
        running = null;
    }

    /** Forgets every user, as a fresh server would. */
    public synchronized void reset() {
        players.clear();
        wechatUsers.clear();
        latestVersion = "1.0.0";
        dropConnections = false;
        requests.clear();
    }

    private void handle(HttpExchange exchange) throws IOException {
        if (dropConnections) {
            exchange.close();
            return;
        }
        String path = exchange.getRequestURI().getPath().replaceFirst("^/", "");
        Map<String, String> query = parse(exchange.getRequestURI().getRawQuery());
        if ("POST".equals(exchange.getRequestMethod())) {
            query.putAll(parse(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
        }
        synchronized (this) {
            requests.add(path);
        }
        if (path.startsWith("h5/")) {
            send(exchange, 200, "text/html", "<html><head><title>" + path.substring(3) + "</title></head><body>" + path.substring(3) + "</body></html>");
            return;
        }
        String accessKey = exchange.getRequestHeaders().getFirst("accessKey");
        Player player = accessKey == null ? null : players.get(accessKey);
        if (player != null) {
            exchange.getRequestHeaders().forEach((k, v) -> player.lastHeaders.put(k, v.get(0)));
        }
        Object answer;
        synchronized (this) {
            query.put("@appVersion", String.valueOf(exchange.getRequestHeaders().getFirst("appVersion")));
            answer = answer(path, query, player);
        }
        if (answer instanceof Refusal) {
            send(exchange, 400, "application/json", gson.toJson(((Refusal) answer).envelope));
        } else if (answer == UNAUTHORIZED) {
            send(exchange, 401, "application/json", "{}");
        } else if (answer == null) {
            send(exchange, 404, "application/json", "{}");
        } else {
            send(exchange, 200, "application/json", gson.toJson(answer));
        }
    }

    private static final Object UNAUTHORIZED = new Object();

    /** A request the server refuses with an HTTP error that carries its envelope. */
    private static class Refusal {
        final Object envelope;

        Refusal(Object envelope) {
            this.envelope = envelope;
        }
    }

    private Object answer(String path, Map<String, String> q, Player p) {
        switch (path) {
            case "shua-fish/user/register": {
                Player created = newPlayer();
                return ok(Map.of("accessKey", created.accessKey));
            }
            case "shua-fish/user/login/wechat": {
                String code = q.get("code");
                if (code == null || code.isEmpty()) return fail(-1, "no code");
                String key = wechatUsers.get(code);
                if (key == null) {
                    Player created = newPlayer();
                    created.anonymous = false;
                    created.nickName = "WeChat " + created.userId;
                    wechatUsers.put(code, created.accessKey);
                    key = created.accessKey;
                }
                return ok(Map.of("accessKey", key));
            }
            case "shua-fish/version/check":
                if (q.get("@appVersion").compareTo(latestVersion) >= 0) return ok(Map.of("force", -1));
                return ok(Map.of("force", 0, "version", latestVersion, "desc", "New version", "url", "http://127.0.0.1/app-" + latestVersion + ".apk"));
            case "shua-fish/app/common":
                return ok(Map.of("multiAdDistance", 6, "adSkipTimes", 3));
        }
        if (p == null) return UNAUTHORIZED;
        switch (path) {
            case "shua-fish/user/message": {
                Map<String, Object> user = new LinkedHashMap<>();
                user.put("userId", p.userId);
                user.put("nickName", p.nickName);
                user.put("qQCode", "20000");
                user.put("photoUrl", "");
                user.put("showInvite", !p.anonymous);
                user.put("goldAmount", (float) p.gold);
                user.put("todayAmount", p.gold);
                user.put("isRestricted", false);
                user.put("anonymousUser", p.anonymous);
                return ok(Map.of("userData", user, "inviteReward", 5));
            }
            case "shua-fish/invite/shareUrl":
                return ok(Map.of("shareUrl", "https://invite.example/?code=" + p.userId));
            case "shua-fish/friend/submitBound":
            case "shua-fish/friend/bound": {
                String master = q.get("masterId");
                if (master == null || master.isEmpty()) return fail(-1, "empty code");
                if (master.equals(p.userId)) return fail(-1, "own code");
                if (p.masterId != null) return fail(-1, "already bound");
                p.masterId = master;
                return path.endsWith("submitBound") ? ok(Map.of("masterId", master)) : ok(Map.of("result", "bound"));
            }
            case "shua-fish/friend/myPrenticeList": {
                int page = intOf(q, "pageIndex", 1), size = intOf(q, "pageSize", 10);
                List<Object> list = new ArrayList<>();
                int total = friendCount(p);
                for (int i = (page - 1) * size; i < Math.min(total, page * size); i++) {
                    list.add(Map.of("prenticeName", "Friend " + (i + 1), "prenticeImg", "", "createTime", 1700000000000L + i * 86400000L, "income", (i + 1) * 0.5f));
                }
                return ok(Map.of("apprenCount", total, "friendList", list));
            }
            case "shua-fish/friend/myDiscipleList": {
                int page = intOf(q, "pageIndex", 1), size = intOf(q, "pageSize", 10);
                List<Object> list = new ArrayList<>();
                for (int i = (page - 1) * size; i < Math.min(friendCount(p) / 2, page * size); i++) {
                    list.add(Map.of("discipleName", "Disciple " + (i + 1), "discipleImg", "", "createTime", 1700000000000L, "money", i * 0.1f));
                }
                return ok(list);
            }
            case "shua-fish/cooperation/record": {
                int page = intOf(q, "index", 1), size = intOf(q, "pageSize", 10);
                List<Object> list = new ArrayList<>();
                for (int i = (page - 1) * size; i < Math.min(15, page * size); i++) {
                    list.add(Map.of("dateMark", "2026-12-" + (15 - i), "directProfit", i * 1.0f, "indirectProfit", i * 0.5f));
                }
                return ok(list);
            }
            case "shua-fish/cooperation/data": {
                int friends = friendCount(p);
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("friendCount", friends);
                data.put("totalMoney", friends * 1.5f);
                data.put("expectedMoney", friends * 0.2f);
                data.put("firstLevelMoney", friends * 0.1f);
                data.put("secondLevelMoney", friends * 0.05f);
                data.put("inviterName", p.masterId == null ? "" : "Friend " + p.masterId);
                data.put("inviterAvatar", "");
                data.put("fillCode", p.masterId == null);
                return ok(data);
            }
            case "shua-fish/harvest/exchange": {
                int cost = 100 * intOf(q, "id", 1);
                if (p.gold < cost) return new Refusal(fail(-100, "not enough gold"));
                p.gold -= cost;
                return ok(Map.of("gold", p.gold));
            }
            case "walk/task/open/systemMessage":
                return ok(Map.of("result", true));
            case "shua-fish/look/ad/video":
                return ok(Map.of("result", "watched"));
            case "dragon/ad/award/comfort":
            case "dragon/ad/award/reportV2":
                p.gold += intOf(q, "amount", 10);
                return ok(Map.of("result", p.gold));
            case "shua-fish/get/user/address":
                return ok(p.address == null ? Map.of() : p.address);
            case "shua-fish/insert/user/address": {
                for (String key : new String[]{"name", "phone", "city", "county", "detail"}) {
                    if (q.get(key) == null || q.get(key).isEmpty()) return fail(-1, key + " missing");
                }
                p.address = new LinkedHashMap<>(q);
                p.address.remove("@appVersion");
                return ok(true);
            }
            case "shua-fish/task/finish":
            case "shua-fish/task/share":
            case "shua-fish/task/video": {
                String task = q.get("taskId") + ":" + path.substring(path.lastIndexOf('/') + 1);
                if (p.tasksDone.contains(task)) return fail(-1, "task already done");
                p.tasksDone.add(task);
                p.gold += 50;
                return ok(Map.of("result", task));
            }
            case "shua-fish/fish/speed/all":
            case "shua-fish/fish/speed/video":
            case "shua-fish/fish/fault/fix":
            case "shua-fish/fish/produce":
                p.tasksDone.add(path.substring("shua-fish/fish/".length()) + ":" + q.getOrDefault("productId", ""));
                return ok(Map.of("productId", intOf(q, "productId", 0)));
            case "shua-fish/fish/box/receive":
                p.gold += 100;
                return ok(Map.of("type", 1, "value", 100));
            case "shua-fish/fish/plane/receive":
                p.gold += 200;
                return ok(Map.of("type", 2, "value", 200));
            case "shua-fish/turntable/data": {
                List<Object> tables = new ArrayList<>();
                for (int i = 1; i <= 6; i++) tables.add(Map.of("id", i, "type", i % 3, "value", i * 10));
                return ok(Map.of("tables", tables, "leftTimes", p.wheelTimes, "needVideo", false, "countdown", 0));
            }
            case "shua-fish/turntable/begin": {
                if (p.wheelTimes <= 0) return fail(-1, "no turns left");
                p.wheelTimes--;
                int id = 1 + (p.wheelTimes % 6);
                return ok(Map.of("leftTimes", p.wheelTimes, "needVideo", false, "countdown", 0,
                        "turnReward", Map.of("id", id, "type", id % 3, "winStyle", 0, "value", id * 10)));
            }
            case "shua-fish/turntable/reward":
                p.gold += 10;
                return ok(Map.of("value", 10));
            default:
                return null;
        }
    }

    private Player newPlayer() {
        Player player = new Player();
        player.userId = String.valueOf(nextUser.incrementAndGet());
        player.accessKey = "key-" + player.userId;
        player.nickName = "Guest " + player.userId;
        players.put(player.accessKey, player);
        return player;
    }

    /** Each user is seeded with a number of invited friends that follows from the user's id. */
    private static int friendCount(Player p) {
        return 5 + Integer.parseInt(p.userId) % 20;
    }

    private static Map<String, Object> ok(Object data) {
        Map<String, Object> envelope = new LinkedHashMap<>();
        envelope.put("code", 0);
        envelope.put("message", "");
        envelope.put("data", data);
        return envelope;
    }

    private static Map<String, Object> fail(int code, String message) {
        Map<String, Object> envelope = new LinkedHashMap<>();
        envelope.put("code", code);
        envelope.put("message", message);
        return envelope;
    }

    private static int intOf(Map<String, String> q, String key, int defaultValue) {
        try {
            return Integer.parseInt(q.get(key));
        } catch (Exception e) {
            return defaultValue;
        }
    }

    private static Map<String, String> parse(String raw) {
        Map<String, String> map = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) return map;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            map.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return map;
    }

    private static void send(HttpExchange exchange, int status, String type, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type + "; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
