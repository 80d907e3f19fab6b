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
        /** When this player bound a master's code. */
        public long boundAt;
        /** The avatar's address; empty when the player has none. */
        public String photoUrl = "";
        /** What this player has earned its master, and its master's master. */
        public float income;
        /** The players who bound this player's code, in the order they bound. */
        public final List<Player> apprentices = new ArrayList<>();
        /** The profit records, in the order cooperation/record pages them. */
        public final List<Record> records = new ArrayList<>();
        /** What the last turntable/begin won, until turntable/reward pays it. */
        public Integer wheelWin;
        public Map<String, Object> address;
        public int wheelTimes = 3;
        public int gold;
        public final List<String> tasksDone = new ArrayList<>();
        public final Map<String, String> lastHeaders = new HashMap<>();
    }

    /** One day's profit from invited friends. */
    public static class Record {
        public final String dateMark;
        public final float directProfit;
        public final float indirectProfit;

        public Record(String dateMark, float directProfit, float indirectProfit) {
            this.dateMark = dateMark;
            this.directProfit = directProfit;
            this.indirectProfit = indirectProfit;
        }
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
                if (compareVersions(q.get("@appVersion"), latestVersion) >= 0) return ok(Map.of("force", -1));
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
                user.put("photoUrl", p.photoUrl);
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
                if (master == null || master.isEmpty()) return new Refusal(fail(-1, "empty code"));
                if (master.equals(p.userId)) return new Refusal(fail(-1, "own code"));
                if (p.masterId != null) return new Refusal(fail(-1, "already bound"));
                p.masterId = master;
                p.boundAt = System.currentTimeMillis();
                Player known = playerById(master);
                if (known != null) known.apprentices.add(p);
                // friend/bound is read as a bare result, submitBound through the envelope.
                return path.endsWith("submitBound") ? ok(Map.of("masterId", master)) : Map.of("result", master);
            }
            case "shua-fish/friend/myPrenticeList": {
                int page = intOf(q, "pageIndex", 1), size = intOf(q, "pageSize", 10);
                List<Object> list = new ArrayList<>();
                for (Player friend : page(p.apprentices, page, size)) {
                    list.add(Map.of("prenticeName", friend.nickName, "prenticeImg", friend.photoUrl, "createTime", friend.boundAt, "income", friend.income));
                }
                return ok(Map.of("apprenCount", p.apprentices.size(), "friendList", list));
            }
            case "shua-fish/friend/myDiscipleList": {
                int page = intOf(q, "pageIndex", 1), size = intOf(q, "pageSize", 10);
                List<Object> list = new ArrayList<>();
                for (Player disciple : page(disciples(p), page, size)) {
                    list.add(Map.of("discipleName", disciple.nickName, "discipleImg", disciple.photoUrl, "createTime", disciple.boundAt, "money", disciple.income));
                }
                return ok(list);
            }
            case "shua-fish/cooperation/record":
                return ok(page(p.records, intOf(q, "index", 1), intOf(q, "pageSize", 10)));
            case "shua-fish/cooperation/data": {
                float total = 0, firstLevel = 0, secondLevel = 0;
                for (Record record : p.records) total += record.directProfit + record.indirectProfit;
                for (Player friend : p.apprentices) firstLevel += friend.income;
                for (Player disciple : disciples(p)) secondLevel += disciple.income;
                Player master = p.masterId == null ? null : playerById(p.masterId);
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("friendCount", p.apprentices.size());
                data.put("totalMoney", total);
                data.put("expectedMoney", firstLevel + secondLevel);
                data.put("firstLevelMoney", firstLevel);
                data.put("secondLevelMoney", secondLevel);
                data.put("inviterName", master != null ? master.nickName : p.masterId == null ? "" : p.masterId);
                data.put("inviterAvatar", master == null ? "" : master.photoUrl);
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
                return Map.of("result", true);
            case "shua-fish/look/ad/video":
                return ok(Map.of("result", "watched"));
            case "dragon/ad/award/comfort":
            case "dragon/ad/award/reportV2":
                p.gold += intOf(q, "amount", 10);
                return Map.of("result", p.gold);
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
                p.wheelWin = id * 10;
                return ok(Map.of("leftTimes", p.wheelTimes, "needVideo", false, "countdown", 0,
                        "turnReward", Map.of("id", id, "type", id % 3, "winStyle", 0, "value", p.wheelWin)));
            }
            case "shua-fish/turntable/reward": {
                if (p.wheelWin == null) return fail(-1, "no turn begun");
                int won = p.wheelWin;
                p.wheelWin = null;
                p.gold += won;
                return ok(Map.of("value", won));
            }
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

    private Player playerById(String userId) {
        for (Player player : players.values()) {
            if (userId.equals(player.userId)) return player;
        }
        return null;
    }

    /** The apprentices of the player's apprentices. */
    private static List<Player> disciples(Player p) {
        List<Player> disciples = new ArrayList<>();
        for (Player friend : p.apprentices) disciples.addAll(friend.apprentices);
        return disciples;
    }

    /** The given 1-based page of a list. */
    private static <T> List<T> page(List<T> list, int page, int size) {
        int from = Math.max(0, (page - 1) * size);
        return new ArrayList<>(list.subList(Math.min(from, list.size()), Math.min(list.size(), from + size)));
    }

    /** Compares dotted version numbers by their numbers: 1.0.10 is above 1.0.9. */
    private static int compareVersions(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int diff = Integer.compare(i < x.length ? intOf(x[i], 0) : 0, i < y.length ? intOf(y[i], 0) : 0);
            if (diff != 0) return diff;
        }
        return 0;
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
        return intOf(q.get(key), defaultValue);
    }

    private static int intOf(String number, int defaultValue) {
        try {
            return Integer.parseInt(number);
        } catch (NumberFormatException e) {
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
