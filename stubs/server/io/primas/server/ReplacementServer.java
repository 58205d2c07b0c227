/*
 * Stands in for the app's backend HTTP server: a small in-memory replacement for tests and local
 * runs. It serves the endpoints of the Retrofit interfaces in io.primas.api.service with the JSON
 * shapes of io.primas.api.response / io.primas.api.module, keeps its data in memory and starts
 * empty or from a JSON data file (see stubs/server/sample-data.json).
 */
package io.primas.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The HTTP front: routing, request parsing (query, form, multipart, JSON body), the reply
 * envelope {success, message, data}, uploaded files, and the Java API for tests.
 */
public class ReplacementServer {
    public static final int DEFAULT_PORT = 8787;
    static final int PAGE = 20;
    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    static final SecureRandom RANDOM = new SecureRandom();

    final Users users = new Users(this);
    final Groups groups = new Groups(this);
    final Articles articles = new Articles(this);
    final Messages messages = new Messages(this);

    private final Map<String, byte[]> files = new LinkedHashMap<>();
    private final Map<String, String> fileTypes = new LinkedHashMap<>();
    private final List<Route> routes = new ArrayList<>();
    private HttpServer http;
    private ExecutorService executor;
    private int port;
    private int nextId = 1;

    /** Starts a server on 127.0.0.1:port (0 picks a free port), loaded from dataFile when given. */
    public static ReplacementServer start(int port, File dataFile) throws IOException {
        ReplacementServer server = new ReplacementServer();
        if (dataFile != null) {
            try (Reader reader = Files.newBufferedReader(dataFile.toPath(), StandardCharsets.UTF_8)) {
                server.load(new JsonParser().parse(reader).getAsJsonObject());
            }
        }
        server.listen(port);
        return server;
    }

    /** Runs alone: args [dataFile] [port]. */
    public static void main(String[] args) throws IOException {
        File data = args.length > 0 && !args[0].isEmpty() ? new File(args[0]) : null;
        int port = args.length > 1 ? Integer.parseInt(args[1]) : DEFAULT_PORT;
        ReplacementServer server = start(port, data);
        System.out.println("Replacement server listening on " + server.baseUrl()
                + (data != null ? " with data from " + data : " with no data"));
    }

    public synchronized void stop() {
        if (http != null) {
            http.stop(0);
            executor.shutdownNow();
            http = null;
        }
    }

    public int getPort() {
        return port;
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port + "/";
    }

    // ---- read-only accessors for tests ----

    /** The last SMS code issued for a phone, given as "phone" or "countrycode-phone"; null if none. */
    public synchronized String lastSmsCode(String phone) {
        String code = users.smsCodes.get(phone);
        return code != null ? code : users.smsCodes.get(phone.replace("+", ""));
    }

    /** A copy of the user record (UserInfo fields) for a wallet address, or null. */
    public synchronized JsonObject user(String address) {
        JsonObject u = users.find(address);
        return u == null ? null : u.deepCopy();
    }

    /** A copy of the article record (Article fields) for a DNA, or null. */
    public synchronized JsonObject article(String dna) {
        JsonObject a = articles.find(dna);
        return a == null ? null : articles.full(a, null).deepCopy();
    }

    /** A copy of the group record (GroupInfo fields) for a DNA, or null. */
    public synchronized JsonObject group(String dna) {
        JsonObject g = groups.find(dna);
        return g == null ? null : g.deepCopy();
    }

    // ---- data file ----

    private void load(JsonObject data) {
        users.load(data);
        groups.load(data);
        articles.load(data);
        messages.load(data);
    }

    // ---- HTTP ----

    private void listen(int port) throws IOException {
        routes();
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        executor = Executors.newFixedThreadPool(4);
        http.setExecutor(executor);
        http.createContext("/", this::exchange);
        http.start();
        this.port = http.getAddress().getPort();
    }

    private void routes() {
        // VerifyService, UserService
        on("POST", "/v2/usession/user/add", users::addSession);
        on("POST", "/v2/usession/user/check", users::checkSession);
        on("POST", "/v2/udevice/set2", users::deviceInfo);
        on("POST", "/v2/isms/send", users::sendSms);
        on("POST", "/v2/isms/check", users::checkSms);
        on("POST", "/v2/isms/send/sys", users::sendSms);
        on("POST", "/v2/isms/send/phone", users::sendSms);
        on("POST", "/v2/isms/check/phone", users::checkPhoneSms);
        on("POST", "/v2/identify/unbind", users::unbind);
        on("POST", "/v2/users", users::updateName);
        on("GET", "/v2/discover/phone", users::discoverPhone);
        on("POST", "/v2/users/{address}/sign", users::signAccount);
        on("GET", "/v2/search", this::search);
        on("GET", "/v2/users/{address}", users::info);
        on("POST", "/v2/users/{address}/agent", users::registerAgent);
        on("POST", "/v2/users/{address}/signlock", users::signLock);
        on("POST", "/v2/images/userimg/{address}", users::uploadAvatar);
        on("POST", "/v2/feedback/submit", users::feedback);
        on("POST", "/v2/padmanage/active", users::activatePad);
        // ValueService
        on("GET", "/v2/discover/price", users::price);
        on("GET", "/v2/users/{address}/hp", users::hp);
        on("GET", "/v2/pad/{address}/status", users::authorizedData);
        on("GET", "/v2/incentives", users::incentives);
        on("GET", "/v2/pad/{address}/list", users::authorizedInfo);
        on("POST", "/v2/token/{address}/app/withdraw", users::withdraw);
        on("GET", "/v2/token/{address}", users::tokenInfo);
        on("GET", "/v2/token/{address}/incentive/list", users::incentiveValues);
        on("POST", "/v2/users/{address}/signunlock", users::signUnlock);
        on("GET", "/v2/discover/totalunlock", users::totalUnlock);
        on("GET", "/v2/pad/{address}", users::tokenAuthorization);
        on("GET", "/v2/token/{address}/incentive/node", users::nodeEarnings);
        on("GET", "/v2/users/{address}/balance", users::balance);
        on("GET", "/v2/token/{address}/app/withdraw/audit", users::withdrawAudit);
        on("GET", "/v2/users/{address}/balance/prelocked", users::prelocked);
        // ArticleService
        on("GET", "/v2/discover/articles", articles::discover);
        on("POST", "/v2/tread/base/get", articles::reportTypes);
        on("GET", "/v2/articles", articles::feed);
        on("POST", "/v2/articles", articles::publish);
        on("POST", "/v2/articles/{dna}/groups", articles::addToGroups);
        on("GET", "/v2/articles/{dna}/content", articles::content);
        on("GET", "/v2/articles/{dna}/comments", articles::comments);
        on("POST", "/v2/articles/{dna}/comments", articles::comment);
        on("GET", "/v2/articles/{dna}/subcomments/{fromId}", articles::subcomments);
        on("POST", "/v2/articles/{dna}/likes", articles::like);
        on("GET", "/v2/groups/{dna}/sharelist", articles::groupShareList);
        on("POST", "/v2/groups/{dna}/sharelist", articles::updateGroupShare);
        on("POST", "/v2/groups/{groupDna}/pin", articles::pin);
        on("POST", "/v2/groups/{dna}/articles/delete", articles::deleteGroupArticles);
        on("POST", "/v2/groups/{dna}/article/delete", articles::deleteGroupArticle);
        on("GET", "/v2/articles/{dna}", articles::detail);
        on("GET", "/v2/users/{address}/collect", articles::collected);
        on("GET", "/v2/users/{address}/articles", articles::userArticles);
        on("POST", "/v2/articles/{dna}/collections/status", articles::collectStatus);
        on("POST", "/v2/articles/{dna}/collections", articles::collect);
        on("POST", "/v2/draft/article/del2", articles::deleteDraft);
        on("POST", "/v2/draft/article/list2", articles::draftList);
        on("POST", "/v2/draft/article/set", articles::draftPublished);
        on("POST", "/v2/images/upload", this::upload);
        on("GET", "/v2/discover/recommend/homepage", this::recommendHomepage);
        on("GET", "/v2/discover/recommend/author", users::recommendAuthors);
        on("GET", "/v2/users/{address}/share", articles::userShareList);
        on("POST", "/v2/users/{address}/share", articles::shareToGroup);
        on("GET", "/v2/users/{address}/articlespageid", users::articleInfo);
        on("POST", "/v2/tread/check/text", articles::reportCheck);
        on("POST", "/v2/tread/add/text", articles::report);
        on("POST", "/v2/tread/list/get", articles::reportList);
        on("POST", "/v2/tread/list/user/get", articles::userReports);
        // ScanningService
        on("POST", "/v2/draft/appscan", users::appScan);
        on("POST", "/v2/draft/article/get", articles::stagedDraft);
        // GroupService
        on("GET", "/v2/discover/resource/recommend", groups::banners);
        on("GET", "/v2/discover/recommend/groups", groups::recommended);
        on("GET", "/v2/groups/{dna}/joinlist", groups::joinRequests);
        on("POST", "/v2/groups/{dna}/joinlist", groups::updateJoinStatus);
        on("GET", "/v2/groups", groups::joined);
        on("POST", "/v2/groups", groups::create);
        on("GET", "/v2/groups/{dna}/members/{address}", groups::isMember);
        on("POST", "/v2/groups/{dna}/dissolve", groups::dissolve);
        on("GET", "/v2/groups/{dna}/articles/main", articles::groupArticles);
        on("POST", "/v2/groups/{dna}/members", groups::join);
        on("GET", "/v2/groups/{dna}/members", groups::members);
        on("POST", "/v2/groups/{dna}/members/delete", groups::leaveOrRemove);
        on("POST", "/v2/groups/{dna}/members/delete/owner", groups::removeByOwner);
        on("POST", "/v2/label/group/modify", groups::modifyLabel);
        on("GET", "/v2/label/get", groups::categories);
        on("POST", "/v2/groups/{dna}/update", groups::update);
        on("POST", "/v2/groups/{dna}/manage", groups::manage);
        on("GET", "/v2/groups/{dna}", groups::detail);
        on("POST", "/v2/images/groupimg/{dna}", groups::background);
        on("GET", "/v2/discover/groups", groups::discover);
        on("GET", "/v2/users/{address}/groups", groups::userGroups);
        // MessageService
        on("POST", "/v2/message/ntag", messages::numbers);
        on("POST", "/v2/message/mset", messages::setStatus);
        on("POST", "/v2/message/{type}", messages::list);
        // uploaded files
        on("GET", "/files/{name}", null);
    }

    private void on(String method, String path, Handler handler) {
        List<String> names = new ArrayList<>();
        Matcher m = Pattern.compile("\\{(\\w+)\\}").matcher(path);
        StringBuffer regex = new StringBuffer();
        while (m.find()) {
            names.add(m.group(1));
            m.appendReplacement(regex, "([^/]+)");
        }
        m.appendTail(regex);
        routes.add(new Route(method, Pattern.compile(regex.toString()), names, handler));
    }

    private void exchange(HttpExchange ex) throws IOException {
        int status = 200;
        byte[] out;
        String type = "application/json; charset=utf-8";
        try {
            String path = ex.getRequestURI().getRawPath();
            String method = ex.getRequestMethod().toUpperCase(Locale.ROOT);
            Route route = null;
            Matcher matcher = null;
            boolean pathKnown = false;
            for (Route r : routes) {
                Matcher mm = r.pattern.matcher(path);
                if (mm.matches()) {
                    pathKnown = true;
                    if (r.method.equals(method)) {
                        route = r;
                        matcher = mm;
                        break;
                    }
                }
            }
            if (route == null) {
                throw new ApiError(pathKnown ? 405 : 404, pathKnown ? "method not allowed" : "not found");
            }
            Req req = new Req(this, ex);
            for (int i = 0; i < route.names.size(); i++) {
                req.vars.put(route.names.get(i), decode(matcher.group(i + 1)));
            }
            if (route.handler == null) {
                String name = req.vars.get("name");
                synchronized (this) {
                    out = files.get(name);
                    type = fileTypes.get(name);
                }
                if (out == null) {
                    throw new ApiError(404, "no such file");
                }
            } else {
                JsonElement data;
                synchronized (this) {
                    data = route.handler.handle(req);
                }
                out = GSON.toJson(envelope(true, "", data)).getBytes(StandardCharsets.UTF_8);
            }
        } catch (ApiError e) {
            status = e.status;
            out = GSON.toJson(envelope(false, e.getMessage(), null)).getBytes(StandardCharsets.UTF_8);
        } catch (RuntimeException e) {
            e.printStackTrace();
            status = 500;
            out = GSON.toJson(envelope(false, String.valueOf(e), null)).getBytes(StandardCharsets.UTF_8);
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    static JsonObject envelope(boolean success, String message, JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("success", success);
        o.addProperty("message", message);
        o.add("data", data);
        return o;
    }

    // ---- endpoints that span areas ----

    /** POST /v2/images/upload: stores each uploaded file and answers its URL. */
    private JsonElement upload(Req r) {
        r.session();
        JsonArray urls = new JsonArray();
        for (Part p : r.files) {
            urls.add(storeFile(r, p));
        }
        if (urls.size() == 0) {
            throw new ApiError(200, "no file uploaded");
        }
        return urls;
    }

    String storeFile(Req r, Part p) {
        String ext = "";
        int dot = p.filename == null ? -1 : p.filename.lastIndexOf('.');
        if (dot >= 0 && p.filename.length() - dot <= 6) {
            ext = p.filename.substring(dot).replaceAll("[^A-Za-z0-9.]", "");
        }
        String name = "img" + nextId() + "_" + randomHex(8) + ext;
        files.put(name, p.bytes);
        String type = p.contentType;
        if (type == null || type.contains("*")) {
            type = guessType(ext);
        }
        fileTypes.put(name, type);
        return r.base() + "files/" + name;
    }

    private static String guessType(String ext) {
        switch (ext.toLowerCase(Locale.ROOT)) {
            case ".png": return "image/png";
            case ".gif": return "image/gif";
            case ".webp": return "image/webp";
            case ".jpg":
            case ".jpeg": return "image/jpeg";
            default: return "application/octet-stream";
        }
    }

    /** GET /v2/search: articles, groups or users whose text holds the keywords. */
    private JsonElement search(Req r) {
        String q = r.str("keywords", "").trim().toLowerCase(Locale.ROOT);
        String type = r.str("type", "articles");
        int offset = r.integer("offset", 0);
        List<JsonObject> hits = new ArrayList<>();
        if (!q.isEmpty()) {
            if (type.startsWith("article")) {
                hits = articles.search(q);
            } else if (type.startsWith("group")) {
                hits = groups.search(q);
            } else if (type.startsWith("user")) {
                hits = users.search(q);
            } else {
                throw new ApiError(200, "unknown search type " + type);
            }
        }
        JsonObject o = new JsonObject();
        o.addProperty("Total", hits.size());
        o.addProperty("Offset", offset);
        o.add("Data", array(page(hits, offset, PAGE)));
        return o;
    }

    /** GET /v2/discover/recommend/homepage: groups and users ranked by size, and the banners. */
    private JsonElement recommendHomepage(Req r) {
        JsonObject o = new JsonObject();
        JsonObject g = new JsonObject();
        g.add("GroupList", array(page(groups.ranked(), 0, 6)));
        g.addProperty("UpdateTime", now());
        o.add("Group", g);
        JsonObject u = new JsonObject();
        u.add("UserList", array(page(users.ranked(), 0, 6)));
        u.addProperty("UpdateTime", now());
        o.add("User", u);
        o.add("Recommend", groups.bannerList(r));
        return o;
    }

    // ---- helpers shared by the areas ----

    synchronized int nextId() {
        return nextId++;
    }

    static long now() {
        return System.currentTimeMillis() / 1000;
    }

    static String randomHex(int bytes) {
        byte[] b = new byte[bytes];
        RANDOM.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) {
            sb.append(String.format("%02x", x));
        }
        return sb.toString();
    }

    /** A DNA: the Keccak-256 hex of the given text with a random salt. */
    static String dna(String seed) {
        return org.web3j.crypto.Hash.sha3String(seed + randomHex(8)).substring(2);
    }

    static <T> List<T> page(List<T> all, int offset, int size) {
        if (offset < 0) {
            offset = 0;
        }
        if (offset >= all.size()) {
            return new ArrayList<>();
        }
        return new ArrayList<>(all.subList(offset, Math.min(all.size(), offset + size)));
    }

    static JsonArray array(List<? extends JsonElement> items) {
        JsonArray a = new JsonArray();
        for (JsonElement e : items) {
            a.add(e);
        }
        return a;
    }

    static String s(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    static int n(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        if (e == null || e.isJsonNull()) {
            return 0;
        }
        try {
            return e.getAsInt();
        } catch (RuntimeException ex) {
            return 0;
        }
    }

    static String key(String address) {
        return address == null ? "" : address.trim().toLowerCase(Locale.ROOT);
    }

    static boolean same(String a, String b) {
        return a != null && b != null && !a.isEmpty() && key(a).equals(key(b));
    }

    /** Gives each field missing from o the default of its type (shape of a module class). */
    static JsonObject shape(JsonObject o, Object... keysAndDefaults) {
        for (int i = 0; i < keysAndDefaults.length; i += 2) {
            String k = (String) keysAndDefaults[i];
            if (!o.has(k) || o.get(k).isJsonNull()) {
                Object d = keysAndDefaults[i + 1];
                if (d instanceof Number) {
                    o.addProperty(k, (Number) d);
                } else if (d instanceof Boolean) {
                    o.addProperty(k, (Boolean) d);
                } else if (d instanceof JsonElement) {
                    o.add(k, ((JsonElement) d).deepCopy());
                } else {
                    o.addProperty(k, (String) d);
                }
            }
        }
        return o;
    }

    static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (IOException | IllegalArgumentException e) {
            return s;
        }
    }

    // ---- small types ----

    interface Handler {
        JsonElement handle(Req r);
    }

    private static final class Route {
        final String method;
        final Pattern pattern;
        final List<String> names;
        final Handler handler;

        Route(String method, Pattern pattern, List<String> names, Handler handler) {
            this.method = method;
            this.pattern = pattern;
            this.names = names;
            this.handler = handler;
        }
    }

    /** An error reply: HTTP status (200 for an ordinary success:false) and message. */
    static final class ApiError extends RuntimeException {
        final int status;

        ApiError(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    static ApiError fail(String message) {
        return new ApiError(200, message);
    }

    /** One multipart file part. */
    static final class Part {
        String name;
        String filename;
        String contentType;
        byte[] bytes;
    }

    /** A parsed request: path variables, query + form/multipart/JSON fields, files. */
    static final class Req {
        final ReplacementServer server;
        final Map<String, String> vars = new LinkedHashMap<>();
        final Map<String, String> params = new LinkedHashMap<>();
        final List<Part> files = new ArrayList<>();
        final String host;

        Req(ReplacementServer server, HttpExchange ex) throws IOException {
            this.server = server;
            this.host = ex.getRequestHeaders().getFirst("Host");
            String query = ex.getRequestURI().getRawQuery();
            if (query != null) {
                parseForm(query);
            }
            byte[] body = readAll(ex.getRequestBody());
            String ct = ex.getRequestHeaders().getFirst("Content-Type");
            ct = ct == null ? "" : ct;
            String lower = ct.toLowerCase(Locale.ROOT);
            if (body.length == 0) {
                return;
            }
            if (lower.startsWith("multipart/")) {
                Matcher m = Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(ct);
                if (m.find()) {
                    parseMultipart(body, m.group(1));
                }
            } else if (lower.contains("json") || body[0] == '{') {
                JsonElement e = new JsonParser().parse(new String(body, StandardCharsets.UTF_8));
                if (e.isJsonObject()) {
                    for (Map.Entry<String, JsonElement> en : e.getAsJsonObject().entrySet()) {
                        JsonElement v = en.getValue();
                        if (v.isJsonPrimitive()) {
                            params.put(en.getKey(), v.getAsString());
                        } else if (!v.isJsonNull()) {
                            params.put(en.getKey(), v.toString());
                        }
                    }
                }
            } else {
                parseForm(new String(body, StandardCharsets.UTF_8));
            }
        }

        private void parseForm(String s) {
            for (String pair : s.split("&")) {
                if (pair.isEmpty()) {
                    continue;
                }
                int eq = pair.indexOf('=');
                String k = decode(eq < 0 ? pair : pair.substring(0, eq));
                String v = eq < 0 ? "" : decode(pair.substring(eq + 1));
                params.put(k, v);
            }
        }

        private void parseMultipart(byte[] body, String boundary) {
            String all = new String(body, StandardCharsets.ISO_8859_1);
            String delim = "--" + boundary;
            for (String chunk : all.split(Pattern.quote(delim))) {
                if (chunk.startsWith("--") || chunk.trim().isEmpty()) {
                    continue;
                }
                int headEnd = chunk.indexOf("\r\n\r\n");
                if (headEnd < 0) {
                    continue;
                }
                String head = chunk.substring(0, headEnd);
                String content = chunk.substring(headEnd + 4);
                if (content.endsWith("\r\n")) {
                    content = content.substring(0, content.length() - 2);
                }
                Part p = new Part();
                for (String line : head.split("\r\n")) {
                    String l = line.toLowerCase(Locale.ROOT);
                    if (l.startsWith("content-disposition")) {
                        Matcher n = Pattern.compile("\\bname=\"([^\"]*)\"").matcher(line);
                        if (n.find()) {
                            p.name = new String(n.group(1).getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
                        }
                        Matcher f = Pattern.compile("filename=\"([^\"]*)\"").matcher(line);
                        if (f.find()) {
                            p.filename = new String(f.group(1).getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
                        }
                    } else if (l.startsWith("content-type:")) {
                        p.contentType = line.substring(13).trim();
                    }
                }
                p.bytes = content.getBytes(StandardCharsets.ISO_8859_1);
                if (p.filename != null) {
                    files.add(p);
                } else if (p.name != null) {
                    params.put(p.name, new String(p.bytes, StandardCharsets.UTF_8));
                }
            }
        }

        private static byte[] readAll(InputStream in) throws IOException {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
            return out.toByteArray();
        }

        String base() {
            return host == null ? server.baseUrl() : "http://" + host + "/";
        }

        String var(String name) {
            return vars.get(name);
        }

        /** The first present field among the names, matched without case; null if none. */
        String str(String... names) {
            for (String n : names) {
                if (params.containsKey(n)) {
                    return params.get(n);
                }
            }
            for (String n : names) {
                for (Map.Entry<String, String> e : params.entrySet()) {
                    if (e.getKey().equalsIgnoreCase(n)) {
                        return e.getValue();
                    }
                }
            }
            return null;
        }

        String str(String name, String def) {
            String v = str(name);
            return v == null ? def : v;
        }

        String need(String name) {
            String v = str(name);
            if (v == null || v.trim().isEmpty()) {
                throw fail(name + " is required");
            }
            return v.trim();
        }

        int integer(String name, int def) {
            String v = str(name);
            try {
                return v == null || v.trim().isEmpty() ? def : Integer.parseInt(v.trim());
            } catch (NumberFormatException e) {
                throw fail(name + " must be a number");
            }
        }

        /** Item offset for a 0-based page number field (pages of 20). */
        int pageOffset(String name) {
            return Math.max(0, integer(name, 0)) * PAGE;
        }

        /** The address of the session named by the Sessionkey field; HTTP 401 if none or expired. */
        String session() {
            String key = str("Sessionkey", "SessionKey", "sessionKey");
            String address = server.users.sessionAddress(key);
            if (address == null) {
                throw new ApiError(401, key == null || key.isEmpty() ? "session key required" : "session expired");
            }
            return address;
        }

        /** The session address when a valid key is given, else null. */
        String optSession() {
            return server.users.sessionAddress(str("Sessionkey", "SessionKey", "sessionKey"));
        }

        /** The session address, which must be the given address (if any). */
        String sessionFor(String address) {
            String me = session();
            if (address != null && !address.isEmpty() && !same(me, address)) {
                throw new ApiError(403, "the session does not belong to " + address);
            }
            return me;
        }
    }

    static JsonPrimitive str(String s) {
        return new JsonPrimitive(s);
    }
}
