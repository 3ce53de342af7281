// Stand-in for the app's server (not to be had): one small HTTP(S) server with an in-memory store,
// loaded from stubs/seed.json and changed only through requests. It answers every host the code
// names (stubs/hosts points them at 127.0.0.1) on port 80 and, with the self-signed certificate
// the build makes in target/backend.p12, on 443. Requests are form POSTs (or query strings);
// answers are {"response_status":"success","response_data":...}. Files under stubs/files are
// served at /files/<name>. The server starts once per JVM; each start() call (a test class's or
// a test's, the device stand-in's) starts the store, the SMS inbox and the request log from the seed.
package com.bellera.standin;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class Backend {
    private static final Path FILES = Paths.get("stubs", "files");
    private static boolean started;

    /** The store: the seed, then what requests changed. */
    static JsonObject db;
    /** Paths asked for, in order (a test reads it). */
    public static final List<String> requested = Collections.synchronizedList(new ArrayList<String>());
    private static final Map<String, Function<Map<String, String>, Object>> routes = new HashMap<>();

    public static synchronized void start() {
        try {
            db = JsonParser.parseString(new String(Files.readAllBytes(Paths.get("stubs", "seed.json")), StandardCharsets.UTF_8)).getAsJsonObject();
            inbox.clear();
            requested.clear();
            if (started) {
                return;
            }
            routes();
            HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 50);
            http.createContext("/", Backend::handle);
            http.start();
            HttpsServer https = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 50);
            https.setHttpsConfigurator(new HttpsConfigurator(tls()));
            https.createContext("/", Backend::handle);
            https.start();
            started = true;
        } catch (Exception e) {
            throw new IllegalStateException("backend stand-in did not start", e);
        }
    }

    private static SSLContext tls() throws Exception {
        char[] password = "changeit".toCharArray();
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream("target/backend.p12")) {
            keys.load(in, password);
        }
        KeyManagerFactory factory = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        factory.init(keys, password);
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(factory.getKeyManagers(), null, null);
        return context;
    }

    private static void routes() {
        // the release the version check reads; a POST with fields publishes a new one
        routes.put("/release.json", p -> {
            JsonObject release = db.getAsJsonObject("release");
            if (p.containsKey("version")) {
                release.addProperty("version", Integer.parseInt(p.get("version")));
                release.addProperty("name", p.getOrDefault("name", ""));
                release.addProperty("note", p.getOrDefault("note", ""));
            }
            return new Raw("application/json", release.toString().getBytes(StandardCharsets.UTF_8));
        });
        routes.put("/download.html", p -> page("<h1>下载</h1>"));
        routes.put("/agreement.html", p -> page("<h1>用户协议</h1><p>会员须如实填写资料，福利以审核结果为准。</p>"));
        accounts();
        addresses();
        benefits();
        reds();
        resources();
        news();
    }

    /** Benefits of an area (the whole country's under 1), the news list and a news page. */
    private static void news() {
        routes.put("/benefit/area", p -> {
            List<JsonObject> area = new ArrayList<>();
            for (JsonElement benefit : db.getAsJsonArray("benefits")) {
                if (benefit.getAsJsonObject().get("benArea").getAsString().equals(p.get("area"))) {
                    area.add(benefit.getAsJsonObject());
                }
            }
            return ok(area);
        });
        routes.put("/news/all", p -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonElement news : db.getAsJsonArray("news")) {
                JsonObject item = news.getAsJsonObject().deepCopy();
                item.remove("newsContent");
                list.add(item);
            }
            return ok(list);
        });
        routes.put("/news/detail", p -> {
            JsonObject news = find("news", "newsId", p.get("newsId"));
            return news == null ? null : page(news.get("newsContent").getAsString());
        });
    }

    /** Resources (the detail page, applying with photos) and tickets. */
    private static void resources() {
        routes.put("/resource/detail", p -> {
            JsonObject resource = find("resources", "resId", p.get("resId"));
            return resource == null ? null : page(resource.get("resDetail").getAsString());
        });
        routes.put("/resa/upload", Backend::upload);
        routes.put("/resa/getApplyStatus", p -> {
            JsonObject applied = apply("resourceApplies", "userId", p.get("userId"), "resId", p.get("resId"));
            return ok(applied == null ? "0" : applied.get("status").getAsString());
        });
        // "1": applied, "0": refused (not a member, photos missing or applied before)
        routes.put("/resa/apply", p -> {
            JsonObject resource = find("resources", "resId", p.get("resId"));
            int photos = p.getOrDefault("resaImg", "").isEmpty() ? 0 : p.get("resaImg").split(",").length;
            if (resource == null || lee(p.get("userId")).get("userIfLee").getAsInt() != 1 || photos < resource.get("resVerify").getAsInt()
                    || apply("resourceApplies", "userId", p.get("userId"), "resId", p.get("resId")) != null) {
                return ok("0");
            }
            JsonObject applied = new JsonObject();
            for (String field : new String[]{"resId", "userId", "resaImg", "resaIntro"}) {
                applied.addProperty(field, p.getOrDefault(field, ""));
            }
            applied.addProperty("status", 1);
            db.getAsJsonArray("resourceApplies").add(applied);
            return ok("1");
        });
        routes.put("/ticapply/apply", p -> {
            if (find("tickets", "tktId", p.get("tktId")) == null || user("userId", p.get("userId")) == null) {
                return ok("0");
            }
            JsonObject applied = new JsonObject();
            applied.addProperty("tktId", p.get("tktId"));
            applied.addProperty("userId", p.get("userId"));
            db.getAsJsonArray("ticketApplies").add(applied);
            return ok("1");
        });
    }

    /** Red packets: the list, a user's application status ("0" none, "1" under review) and applying. */
    private static void reds() {
        routes.put("/red/all", p -> ok(db.getAsJsonArray("reds")));
        routes.put("/redapply/upload", Backend::upload);
        routes.put("/redapply/getApplyStatus", p -> {
            JsonObject applied = apply("redApplies", "userId", p.get("userId"), "redId", p.get("redId"));
            return ok(applied == null ? "0" : applied.get("status").getAsString());
        });
        routes.put("/redapply/apply", p -> {
            JsonObject red = find("reds", "redId", p.get("redId"));
            if (red == null || lee(p.get("userId")).get("userIfLee").getAsInt() != 1 || red.get("redStock").getAsInt() <= 0
                    || p.getOrDefault("raBank", "").isEmpty() || p.getOrDefault("raNo", "").isEmpty()
                    || apply("redApplies", "userId", p.get("userId"), "redId", p.get("redId")) != null) {
                return ok("0");
            }
            JsonObject applied = new JsonObject();
            for (String field : new String[]{"redId", "userId", "raImg", "raBank", "raNo"}) {
                applied.addProperty(field, p.getOrDefault(field, ""));
            }
            applied.addProperty("status", 1);
            db.getAsJsonArray("redApplies").add(applied);
            red.addProperty("redStock", red.get("redStock").getAsInt() - 1);
            return ok("1");
        });
    }

    static JsonObject find(String table, String field, String value) {
        for (JsonElement row : db.getAsJsonArray(table)) {
            JsonElement own = row.getAsJsonObject().get(field);
            if (own != null && value != null && value.equals(own.getAsString())) {
                return row.getAsJsonObject();
            }
        }
        return null;
    }

    /** The row of the table where ownerField is owner and itemField is item (an application), or null. */
    static JsonObject apply(String table, String ownerField, String owner, String itemField, String item) {
        for (JsonElement row : db.getAsJsonArray(table)) {
            JsonObject one = row.getAsJsonObject();
            if (owner != null && owner.equals(one.get(ownerField).getAsString()) && item != null && item.equals(one.get(itemField).getAsString())) {
                return one;
            }
        }
        return null;
    }

    /** The member check: userIfLee 1 member, 0 under review, -1 not applied. */
    private static JsonObject lee(String userId) {
        JsonObject user = user("userId", userId);
        JsonObject lee = new JsonObject();
        lee.addProperty("userIfLee", user == null ? -1 : user.get("userIfLee").getAsInt());
        lee.addProperty("userName", user == null ? "" : user.get("userName").getAsString());
        lee.addProperty("userPhone", user == null ? "" : user.get("userPhone").getAsString());
        return lee;
    }

    /** Images posted as multipart parts; the answer is their URLs. */
    static Object upload(Map<String, String> p) {
        List<String> urls = new ArrayList<>();
        for (String url : p.getOrDefault("files", "").split(",")) {
            if (!url.isEmpty()) {
                urls.add(url);
            }
        }
        if (urls.isEmpty()) {
            JsonObject answer = new JsonObject();
            answer.addProperty("response_status", "fail");
            return answer;
        }
        return ok(urls);
    }

    private static void benefits() {
        routes.put("/user/lee", p -> ok(lee(p.get("userId"))));
        routes.put("/ba/upload", Backend::upload);
        // the user's application for a benefit: status 0 when none, with its address and freight
        routes.put("/ba/getStatus", p -> {
            JsonObject applied = apply("benefitApplies", "userId", p.get("userId"), "benId", p.get("benId"));
            JsonObject benefit = find("benefits", "benId", p.get("benId"));
            JsonObject status = new JsonObject();
            status.addProperty("status", applied == null ? 0 : applied.get("status").getAsInt());
            status.addProperty("freight", benefit == null ? 0 : benefit.get("benFreight").getAsDouble());
            JsonObject address = applied == null ? null : address(applied.get("addId").getAsString());
            if (address != null) {
                for (String field : new String[]{"addId", "addName", "addPhone", "addProvince", "addCity", "addArea", "addDetail"}) {
                    status.add(field, address.get(field));
                }
            }
            return ok(status);
        });
        // 1: applied (under review), 0: refused (not a member, out of stock, no address or applied before)
        routes.put("/ba/apply", p -> {
            JsonObject benefit = find("benefits", "benId", p.get("benId"));
            if (benefit == null || lee(p.get("userId")).get("userIfLee").getAsInt() != 1 || benefit.get("benStock").getAsInt() <= 0
                    || address(p.get("addId")) == null || apply("benefitApplies", "userId", p.get("userId"), "benId", p.get("benId")) != null) {
                return ok(0);
            }
            JsonObject applied = new JsonObject();
            applied.addProperty("baId", String.valueOf(db.getAsJsonArray("benefitApplies").size() + 1));
            applied.addProperty("userId", p.get("userId"));
            applied.addProperty("benId", p.get("benId"));
            applied.addProperty("addId", p.get("addId"));
            applied.addProperty("baImg", p.getOrDefault("baImg", ""));
            applied.addProperty("baIntro", p.getOrDefault("baIntro", ""));
            applied.addProperty("status", 1);
            db.getAsJsonArray("benefitApplies").add(applied);
            benefit.addProperty("benStock", benefit.get("benStock").getAsInt() - 1);
            return ok(1);
        });
        // the user's applications as MyBenefit rows
        routes.put("/mybenefit/all", p -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonElement row : db.getAsJsonArray("benefitApplies")) {
                JsonObject applied = row.getAsJsonObject();
                JsonObject benefit = find("benefits", "benId", applied.get("benId").getAsString());
                if (!applied.get("userId").getAsString().equals(p.get("userId")) || benefit == null) {
                    continue;
                }
                JsonObject mine = new JsonObject();
                for (String field : new String[]{"benId", "benName", "benImg", "benLimit", "benType"}) {
                    mine.add(field, benefit.get(field));
                }
                mine.add("benAmount", benefit.get("benFreight"));
                mine.add("benStatus", applied.get("status"));
                JsonObject address = address(applied.get("addId").getAsString());
                if (address != null) {
                    mine.add("benAddress", address.get("addId"));
                    mine.add("benAddName", address.get("addName"));
                    mine.add("benPhone", address.get("addPhone"));
                    mine.add("benAddProvince", address.get("addProvince"));
                    mine.add("benAddCity", address.get("addCity"));
                    mine.add("benAddArea", address.get("addArea"));
                    mine.add("benAddDetail", address.get("addDetail"));
                }
                rows.add(mine);
            }
            return ok(rows);
        });
    }

    static JsonObject address(String addId) {
        return find("addresses", "addId", addId);
    }

    static List<JsonObject> addressesOf(String userId) {
        List<JsonObject> own = new ArrayList<>();
        for (JsonElement address : db.getAsJsonArray("addresses")) {
            if (address.getAsJsonObject().get("userId").getAsString().equals(userId)) {
                own.add(address.getAsJsonObject());
            }
        }
        own.sort((a, b) -> b.get("addDefault").getAsInt() - a.get("addDefault").getAsInt());
        return own;
    }

    private static final String[] ADDRESS_FIELDS = {"addName", "addPhone", "addProvince", "addCity", "addArea", "addDetail"};

    /** A user's addresses, the default first; 1 or 0 for the changes. */
    private static void addresses() {
        routes.put("/address/user", p -> ok(addressesOf(p.get("userId"))));
        routes.put("/address/add", p -> {
            if (user("userId", p.get("userId")) == null) {
                return ok(0);
            }
            JsonObject address = new JsonObject();
            int next = 1;
            for (JsonElement other : db.getAsJsonArray("addresses")) {
                next = Math.max(next, other.getAsJsonObject().get("addId").getAsInt() + 1);
            }
            address.addProperty("addId", String.valueOf(next));
            address.addProperty("userId", p.get("userId"));
            for (String field : ADDRESS_FIELDS) {
                address.addProperty(field, p.getOrDefault(field, ""));
            }
            address.addProperty("addDefault", addressesOf(p.get("userId")).isEmpty() ? 1 : 0);
            db.getAsJsonArray("addresses").add(address);
            return ok(1);
        });
        routes.put("/address/update", p -> {
            JsonObject address = address(p.get("addId"));
            if (address == null) {
                return ok(0);
            }
            for (String field : ADDRESS_FIELDS) {
                if (p.containsKey(field)) {
                    address.addProperty(field, p.get(field));
                }
            }
            return ok(1);
        });
        routes.put("/address/delete", p -> {
            JsonObject address = address(p.get("addId"));
            return ok(address != null && db.getAsJsonArray("addresses").remove(address) ? 1 : 0);
        });
        routes.put("/address/default", p -> {
            JsonObject old = address(p.get("old"));
            JsonObject chosen = address(p.get("new"));
            if (chosen == null) {
                return ok(0);
            }
            if (old != null) {
                old.addProperty("addDefault", 0);
            }
            chosen.addProperty("addDefault", 1);
            return ok(1);
        });
    }

    private static final String MOBILE = "1[3-9]\\d{9}";

    /** The SMS gateway's inbox: the messages sent to each phone, in order. */
    static final Map<String, List<String>> inbox = new HashMap<>();

    /** The last SMS sent to a phone (a test or the device stand-in reads it), or null. */
    public static synchronized String lastSms(String phone) {
        List<String> messages = inbox.get(phone);
        return messages == null ? null : messages.get(messages.size() - 1);
    }

    static JsonObject user(String field, String value) {
        return find("users", field, value);
    }

    /** A user as the app sees it: no password. */
    static JsonObject profile(JsonObject user) {
        JsonObject profile = user.deepCopy();
        profile.remove("userPassword");
        return profile;
    }

    private static JsonObject change(Map<String, String> p, String field) {
        JsonObject user = user("userId", p.get("userId"));
        if (user == null || p.getOrDefault(field, "").isEmpty()) {
            return ok("0");
        }
        user.addProperty(field, p.get(field));
        return ok("1");
    }

    private static void accounts() {
        routes.put("/sms/send", p -> {
            JsonObject answer = new JsonObject();
            String phone = p.getOrDefault("to", "");
            if (!phone.matches(MOBILE)) {
                answer.addProperty("statusCode", "160042");
                answer.addProperty("statusMsg", "号码格式有误");
            } else {
                inbox.computeIfAbsent(phone, k -> new ArrayList<>()).add("【大院福利社】您的验证码是" + p.get("datas") + "，请勿告诉他人。");
                answer.addProperty("statusCode", "000000");
                answer.addProperty("statusMsg", "成功");
            }
            return answer;
        });
        // 0: not registered, 1: registered
        routes.put("/user/account", p -> ok(user("userPhone", p.get("phone")) == null ? 0 : 1));
        // 1: registered, 0: failed, -1: the phone has an account, -2: not a mobile number
        routes.put("/user/register", p -> {
            String phone = p.getOrDefault("userPhone", "");
            if (!phone.matches(MOBILE)) {
                return ok(-2);
            }
            if (user("userPhone", phone) != null) {
                return ok(-1);
            }
            String password = p.getOrDefault("userPassword", "");
            if (password.isEmpty()) {
                return ok(0);
            }
            JsonObject user = new JsonObject();
            user.addProperty("userId", String.valueOf(db.getAsJsonArray("users").size() + 1));
            user.addProperty("userPhone", phone);
            user.addProperty("userPassword", password);
            user.addProperty("userNick", "用户" + phone.substring(7));
            user.addProperty("userAvatar", "");
            user.addProperty("userLevel", 1);
            user.addProperty("userIfLee", -1);
            db.getAsJsonArray("users").add(user);
            return ok(1);
        });
        // the user, or a failure with no data
        routes.put("/user/login", p -> {
            JsonObject user = user("userPhone", p.get("userPhone"));
            if (user == null || !user.get("userPassword").getAsString().equals(p.get("userPassword"))) {
                JsonObject answer = new JsonObject();
                answer.addProperty("response_status", "fail");
                return answer;
            }
            return ok(profile(user));
        });
        // 1: bound, 0: no such user, -1: the phone is another user's
        routes.put("/user/bind", p -> {
            JsonObject user = user("userId", p.get("userId"));
            JsonObject owner = user("userPhone", p.get("phone"));
            if (user == null) {
                return ok(0);
            }
            if (owner != null && owner != user) {
                return ok(-1);
            }
            user.addProperty("userPhone", p.get("phone"));
            return ok(1);
        });
        routes.put("/user/info", p -> {
            JsonObject user = user("userId", p.get("userId"));
            return user == null ? null : ok(profile(user));
        });
        routes.put("/user/uploadAvatar", Backend::upload);
        // "1": changed; the app then shows the new avatar or nick
        routes.put("/user/avatar", p -> change(p, "userAvatar"));
        routes.put("/user/nick", p -> change(p, "userNick"));
        // 1: changed, 0: no such user, -1: under 6 characters
        routes.put("/user/modifyPassword", p -> {
            JsonObject user = user("userId", p.get("userId"));
            String password = p.getOrDefault("password", "");
            if (user == null) {
                return ok(0);
            }
            if (password.length() < 6) {
                return ok(-1);
            }
            user.addProperty("userPassword", password);
            return ok(1);
        });
    }

    // ---- helpers for the routes ----

    static Raw page(String body) {
        return new Raw("text/html; charset=utf-8", ("<html><body>" + body + "</body></html>").getBytes(StandardCharsets.UTF_8));
    }

    static JsonObject ok(Object data) {
        JsonObject answer = new JsonObject();
        answer.addProperty("response_status", "success");
        answer.add("response_data", new Gson().toJsonTree(data));
        return answer;
    }

    static final class Raw {
        final String type;
        final byte[] bytes;

        Raw(String type, byte[] bytes) {
            this.type = type;
            this.bytes = bytes;
        }
    }

    private static void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        requested.add(path);
        byte[] body = readAll(exchange.getRequestBody());
        Map<String, String> params = new LinkedHashMap<>();
        form(exchange.getRequestURI().getRawQuery(), params);
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("multipart/form-data")) {
            multipart(body, type.substring(type.indexOf("boundary=") + 9), params);
        } else {
            form(new String(body, StandardCharsets.UTF_8), params);
        }
        Object answer;
        try {
            Function<Map<String, String>, Object> route = routes.get(path.replaceFirst("^/v\\d", ""));
            if (route == null) {
                route = routes.get(path);
            }
            if (route != null) {
                synchronized (Backend.class) {
                    answer = route.apply(params);
                }
            } else if (uploaded.containsKey(path)) {
                answer = new Raw("image/jpeg", uploaded.get(path));
            } else if (path.startsWith("/files/") && Files.isRegularFile(FILES.resolve(path.substring(7)))) {
                answer = new Raw(path.endsWith(".png") ? "image/png" : "application/octet-stream",
                        Files.readAllBytes(FILES.resolve(path.substring(7))));
            } else {
                answer = null;
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            answer = null;
        }
        byte[] out;
        if (answer == null) {
            out = "not found".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(404, out.length);
        } else {
            String contentType = "application/json; charset=utf-8";
            if (answer instanceof Raw) {
                contentType = ((Raw) answer).type;
                out = ((Raw) answer).bytes;
            } else {
                out = (answer instanceof JsonElement ? answer.toString() : new Gson().toJson(answer)).getBytes(StandardCharsets.UTF_8);
            }
            exchange.getResponseHeaders().set("Content-Type", contentType);
            exchange.sendResponseHeaders(200, out.length);
        }
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    /** Files posted by the app, served at their path. */
    static final Map<String, byte[]> uploaded = new HashMap<>();

    /** Fields of a multipart body; each file part is kept and its URL added to "files". */
    private static void multipart(byte[] body, String boundary, Map<String, String> params) {
        String text = new String(body, StandardCharsets.ISO_8859_1);
        List<String> urls = new ArrayList<>();
        for (String part : text.split("--" + java.util.regex.Pattern.quote(boundary))) {
            int head = part.indexOf("\r\n\r\n");
            if (head < 0) {
                continue;
            }
            String headers = part.substring(0, head);
            String content = part.substring(head + 4, part.endsWith("\r\n") ? part.length() - 2 : part.length());
            java.util.regex.Matcher name = java.util.regex.Pattern.compile("name=\"([^\"]*)\"").matcher(headers);
            if (headers.contains("filename=")) {
                synchronized (Backend.class) {
                    String path = "/files/upload/" + (uploaded.size() + 1) + ".jpg";
                    uploaded.put(path, content.getBytes(StandardCharsets.ISO_8859_1));
                    urls.add("http://api.shop.example" + path);
                }
            } else if (name.find()) {
                params.put(name.group(1), new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        }
        params.put("files", String.join(",", urls));
    }

    private static void form(String text, Map<String, String> params) {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                params.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
