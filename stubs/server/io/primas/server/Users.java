/*
 * Stands in for the app's backend HTTP server (users, sessions, SMS and value): part of a small
 * in-memory replacement for tests and local runs.
 */
package io.primas.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import org.web3j.crypto.Keys;
import org.web3j.crypto.Sign;
import org.web3j.utils.Numeric;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import io.primas.server.ReplacementServer.ApiError;
import io.primas.server.ReplacementServer.Part;
import io.primas.server.ReplacementServer.Req;

import static io.primas.server.ReplacementServer.array;
import static io.primas.server.ReplacementServer.fail;
import static io.primas.server.ReplacementServer.key;
import static io.primas.server.ReplacementServer.n;
import static io.primas.server.ReplacementServer.now;
import static io.primas.server.ReplacementServer.page;
import static io.primas.server.ReplacementServer.randomHex;
import static io.primas.server.ReplacementServer.s;
import static io.primas.server.ReplacementServer.same;
import static io.primas.server.ReplacementServer.shape;

/**
 * Users (UserInfo records keyed by wallet address), sessions, SMS codes, and the PST value of
 * each user: wallet balance, pre-authorized amount (PAD), incentives, withdrawals.
 */
class Users {
    static final long SESSION_SECONDS = 7 * 24 * 3600;
    static final BigDecimal WEI = new BigDecimal("1000000000000000000");

    private final ReplacementServer server;
    final Map<String, JsonObject> users = new LinkedHashMap<>();
    final Map<String, Value> values = new HashMap<>();
    final Map<String, String[]> sessions = new HashMap<>();          // key -> {address, expiry}
    final Map<String, String> smsCodes = new HashMap<>();            // phone -> last code
    final Set<String> verifiedPhones = new HashSet<>();
    final Map<String, JsonObject> conversionCodes = new LinkedHashMap<>();
    final Map<String, String> scans = new HashMap<>();               // scan uuid -> address
    final Map<String, JsonObject> devices = new HashMap<>();
    final List<JsonObject> feedback = new ArrayList<>();
    JsonObject price = new JsonObject();
    BigDecimal tokenPrice = BigDecimal.ZERO;
    BigDecimal unlockLimit;
    BigDecimal totalUnlocked = BigDecimal.ZERO;

    /** The PST held for one address. */
    static final class Value {
        BigDecimal balance = BigDecimal.ZERO;
        BigDecimal preauth = BigDecimal.ZERO;
        BigDecimal preauthTotal = BigDecimal.ZERO;
        BigDecimal used = BigDecimal.ZERO;
        final List<JsonObject> orders = new ArrayList<>();       // AuthorizedData
        final List<JsonObject> records = new ArrayList<>();      // AuthorizedInfo
        final List<JsonObject> incentives = new ArrayList<>();   // IncentiveDetail
        final List<JsonObject> withdrawals = new ArrayList<>();  // WithdrawData
    }

    Users(ReplacementServer server) {
        this.server = server;
    }

    void load(JsonObject data) {
        if (data.has("prices")) {
            JsonObject p = data.getAsJsonObject("prices");
            for (String k : new String[]{"PublishPrice", "CreateGroupPrice", "JoinGroupPrice", "BurnPrice"}) {
                if (p.has(k)) {
                    price.addProperty(k, p.get(k).getAsString());
                }
            }
            if (p.has("TokenPrice")) {
                tokenPrice = new BigDecimal(p.get("TokenPrice").getAsString());
            }
            if (p.has("UnlockLimit")) {
                unlockLimit = new BigDecimal(p.get("UnlockLimit").getAsString());
            }
        }
        if (data.has("users")) {
            for (JsonElement e : data.getAsJsonArray("users")) {
                JsonObject in = e.getAsJsonObject();
                JsonObject u = newUser(s(in, "Address"), s(in, "Name"));
                for (String k : new String[]{"Extra", "Signature", "FilePath", "Phoneid", "Hp", "TotalHp", "Score"}) {
                    if (in.has(k)) {
                        u.addProperty(k, s(in, k));
                    }
                }
                for (String k : new String[]{"Agent", "Imgheight", "Imgwidth", "TokenBurned"}) {
                    if (in.has(k)) {
                        u.addProperty(k, n(in, k));
                    }
                }
                if (in.has("CreatedAt")) {
                    u.addProperty("CreatedAt", in.get("CreatedAt").getAsLong());
                }
                Value v = value(s(in, "Address"));
                v.balance = amount(in, "Balance");
                v.preauth = amount(in, "PreAuthorized");
                v.preauthTotal = v.preauth;
                if (in.has("Incentives")) {
                    for (JsonElement ie : in.getAsJsonArray("Incentives")) {
                        JsonObject inc = ie.getAsJsonObject().deepCopy();
                        shape(inc, "ID", server.nextId(), "CreatedAt", now(), "IncentiveType_2", 1,
                                "UserAddress", s(u, "Address"), "ArticleDNA", "", "GroupDNA", "", "Amount", "0",
                                "Status", 1, "Score", "0", "IsDelete", 0);
                        v.incentives.add(inc);
                    }
                }
            }
        }
        if (data.has("conversionCodes")) {
            for (JsonElement e : data.getAsJsonArray("conversionCodes")) {
                JsonObject c = e.getAsJsonObject().deepCopy();
                shape(c, "ID", server.nextId(), "CreatedAt", now(), "ActiveAt", 0, "UserAddress", "",
                        "InviteAddress", "", "NodeAddress", "", "Amount", "0", "InvitationCode", "",
                        "ExpireTime", 0, "Status", 0, "TxStatus", 0, "TxHash", "");
                conversionCodes.put(s(c, "InvitationCode"), c);
            }
        }
    }

    private static BigDecimal amount(JsonObject o, String k) {
        String v = s(o, k);
        return v.isEmpty() ? BigDecimal.ZERO : new BigDecimal(v);
    }

    // ---- records ----

    JsonObject find(String address) {
        return users.get(key(address));
    }

    JsonObject need(String address) {
        JsonObject u = find(address);
        if (u == null) {
            throw fail("no user " + address);
        }
        return u;
    }

    String name(String address) {
        JsonObject u = find(address);
        return u == null ? "" : s(u, "Name");
    }

    String avatar(String address) {
        JsonObject u = find(address);
        return u == null ? "" : s(u, "FilePath");
    }

    Value value(String address) {
        return values.computeIfAbsent(key(address), k -> new Value());
    }

    private JsonObject newUser(String address, String name) {
        if (address == null || !address.matches("(?i)0x[0-9a-f]{40}")) {
            throw fail("invalid address " + address);
        }
        JsonObject u = new JsonObject();
        u.addProperty("ID", server.nextId());
        u.addProperty("CreatedAt", now());
        u.addProperty("Address", address);
        u.addProperty("Name", name);
        shape(u, "Extra", "{}", "Signature", "", "Balance", "0", "TokenBurned", 0, "FilePath", "",
                "Imgheight", 0, "Imgwidth", 0, "Phoneid", "", "Agent", 0, "IsMember", 0, "IsOwner", false,
                "Sessionkey", "", "Hp", "100", "TotalHp", "100", "Score", "0");
        users.put(key(address), u);
        return u;
    }

    /** The user as the app's UserInfo; private fields only for the owner's own session. */
    JsonObject view(JsonObject u, String viewer) {
        JsonObject o = u.deepCopy();
        o.addProperty("Balance", plain(value(s(u, "Address")).balance));
        if (!same(viewer, s(u, "Address"))) {
            o.addProperty("Phoneid", "");
            o.addProperty("Sessionkey", "");
        }
        return o;
    }

    /** Author / Comment.AuthorBean / Transfer shape of a user. */
    JsonObject author(String address) {
        JsonObject u = find(address);
        JsonObject o = new JsonObject();
        o.addProperty("ID", u == null ? 0 : n(u, "ID"));
        o.addProperty("CreatedAt", u == null ? 0 : n(u, "CreatedAt"));
        o.addProperty("Address", address);
        o.addProperty("Name", u == null ? "" : s(u, "Name"));
        o.addProperty("Extra", u == null ? "{}" : s(u, "Extra"));
        o.addProperty("Signature", "");
        o.addProperty("Balance", plain(value(address).balance));
        o.addProperty("TokenBurned", 0);
        o.addProperty("FilePath", u == null ? "" : s(u, "FilePath"));
        o.addProperty("Imgheight", u == null ? 0 : n(u, "Imgheight"));
        o.addProperty("Imgwidth", u == null ? 0 : n(u, "Imgwidth"));
        o.addProperty("Phoneid", "");
        o.addProperty("Agent", u == null ? 0 : n(u, "Agent"));
        o.addProperty("PhoneidU", "");
        o.addProperty("AuthcodeU", "");
        o.addProperty("IsMember", 0);
        o.addProperty("IsOwner", false);
        o.addProperty("Sessionkey", "");
        return o;
    }

    static String plain(BigDecimal d) {
        return d.stripTrailingZeros().toPlainString();
    }

    static String wei(BigDecimal pst) {
        return pst.multiply(WEI).toBigInteger().toString();
    }

    // ---- sessions ----

    String sessionAddress(String sessionKey) {
        if (sessionKey == null || sessionKey.isEmpty()) {
            return null;
        }
        String[] s = sessions.get(sessionKey);
        if (s == null) {
            return null;
        }
        if (Long.parseLong(s[1]) < now()) {
            sessions.remove(sessionKey);
            return null;
        }
        return s[0];
    }

    /** The address whose key signed text (the app's EthDroid.signMessage form: r s v-27). */
    static String recover(String text, String signature) {
        String hex = Numeric.cleanHexPrefix(signature == null ? "" : signature.trim());
        if (hex.length() < 130 || !hex.matches("[0-9a-fA-F]+")) {
            return null;
        }
        byte[] r = Numeric.hexStringToByteArray(hex.substring(0, 64));
        byte[] sig = Numeric.hexStringToByteArray(hex.substring(64, 128));
        int v = Integer.parseInt(hex.substring(128), 16);
        if (v < 27) {
            v += 27;
        }
        try {
            BigInteger pub = Sign.signedMessageToKey(text.getBytes(StandardCharsets.UTF_8),
                    new Sign.SignatureData((byte) v, r, sig));
            return "0x" + Keys.getAddress(pub);
        } catch (Exception e) {
            return null;
        }
    }

    /** POST /v2/usession/user/add (Textsource, Useraddress, Signature [, Challenge, Devicetoken]). */
    JsonElement addSession(Req r) {
        String text = r.need("Textsource");
        String address = r.need("Useraddress");
        String signature = r.need("Signature");
        String signer = recover(text, signature);
        if (signer == null || !same(signer, address)) {
            throw fail("signature does not match the address");
        }
        String sessionKey = randomHex(16);
        sessions.put(sessionKey, new String[]{address, String.valueOf(now() + SESSION_SECONDS)});
        JsonObject u = find(address);
        if (u != null) {
            u.addProperty("Sessionkey", sessionKey);
        }
        JsonObject o = new JsonObject();
        o.addProperty("Useraddress", address);
        o.addProperty("Textsource", text);
        o.addProperty("Signature", signature);
        o.addProperty("Sessionkey", sessionKey);
        o.addProperty("Result", "success");
        o.addProperty("Reason", "");
        return o;
    }

    /** POST /v2/usession/user/check {Useraddress, Sessionkey}: 401 when not valid. */
    JsonElement checkSession(Req r) {
        String address = r.sessionFor(r.str("Useraddress"));
        JsonObject o = new JsonObject();
        o.addProperty("Result", "valid");
        o.addProperty("Useraddress", address);
        o.addProperty("Sessionkey", r.str("Sessionkey"));
        return o;
    }

    /** POST /v2/udevice/set2 (PostDeviceInfoRequest). */
    JsonElement deviceInfo(Req r) {
        String address = r.sessionFor(r.str("Address"));
        JsonObject d = new JsonObject();
        for (Map.Entry<String, String> e : r.params.entrySet()) {
            if (!e.getKey().equalsIgnoreCase("Sessionkey")) {
                d.addProperty(e.getKey(), e.getValue());
            }
        }
        devices.put(key(address), d);
        return JsonNull.INSTANCE;
    }

    // ---- SMS ----

    private static String phoneOf(Req r) {
        String phone = r.need("Phoneid").replace("+", "").trim();
        String cc = r.str("Countrycode", "");
        cc = cc.replace("+", "").trim();
        return cc.isEmpty() || phone.contains("-") ? phone : cc + "-" + phone;
    }

    private JsonObject byPhone(String phone) {
        for (JsonObject u : users.values()) {
            if (!s(u, "Phoneid").isEmpty() && s(u, "Phoneid").equals(phone.replace("+", ""))) {
                return u;
            }
        }
        return null;
    }

    /** The sms send endpoints: a new 5-digit code (the length the app checks) for the phone, printed to System.out; a number that is no phone number is refused. */
    JsonElement sendSms(Req r) {
        String phone = phoneOf(r);
        if (!phone.matches("([0-9]{1,4}-)?[0-9]{5,15}")) {
            throw fail("invalid phone number");
        }
        String code = String.format(Locale.ROOT, "%05d", ReplacementServer.RANDOM.nextInt(100000));
        smsCodes.put(phone, code);
        smsCodes.put(r.need("Phoneid"), code);
        System.out.println("[replacement server] SMS code for " + phone + ": " + code);
        return JsonNull.INSTANCE;
    }

    private String checkCode(Req r) {
        String phone = phoneOf(r);
        String code = smsCodes.get(phone);
        String given = r.str("Authcode", "").trim();
        if (code == null || !code.equals(given)) {
            throw fail("wrong verification code");
        }
        smsCodes.remove(phone);
        smsCodes.remove(r.need("Phoneid"));
        return phone;
    }

    /** POST /v2/isms/check: checks the code and binds the phone to the session's user. */
    JsonElement checkSms(Req r) {
        String address = r.sessionFor(r.str("Address"));
        String phone = phoneOf(r);
        JsonObject other = byPhone(phone);
        if (other != null && !same(s(other, "Address"), address)) {
            throw fail("the phone is bound to another account");
        }
        checkCode(r);
        need(address).addProperty("Phoneid", phone);
        return JsonNull.INSTANCE;
    }

    /** POST /v2/isms/check/phone: checks the code of a phone about to sign up. */
    JsonElement checkPhoneSms(Req r) {
        verifiedPhones.add(checkCode(r));
        return JsonNull.INSTANCE;
    }

    /** POST /v2/identify/unbind: with the code, frees the phone from its account. */
    JsonElement unbind(Req r) {
        String phone = checkCode(r);
        JsonObject u = byPhone(phone);
        if (u == null) {
            throw fail("the phone is not bound");
        }
        u.addProperty("Phoneid", "");
        return JsonNull.INSTANCE;
    }

    /** GET /v2/discover/phone?phone=cc-phone: 1 when free, 0 when already registered. */
    JsonElement discoverPhone(Req r) {
        return new JsonPrimitive(byPhone(r.need("phone")) == null ? 1 : 0);
    }

    // ---- user endpoints ----

    /** POST /v2/users/{address}/sign (PostSignAccountRequest): registers the account. */
    JsonElement signAccount(Req r) {
        String address = r.sessionFor(r.var("address"));
        String phone = r.str("Phoneid", "").replace("+", "");
        if (!phone.isEmpty()) {
            JsonObject other = byPhone(phone);
            if (other != null && !same(s(other, "Address"), address)) {
                throw fail("the phone is bound to another account");
            }
            if (other == null && !verifiedPhones.remove(phone)) {
                throw fail("the phone is not verified");
            }
        }
        JsonObject u = find(address);
        if (u == null) {
            u = newUser(address, r.str("Name", ""));
        }
        if (r.str("Name") != null) {
            u.addProperty("Name", r.str("Name"));
        }
        u.addProperty("Extra", r.str("Extra", s(u, "Extra")));
        if (!phone.isEmpty()) {
            u.addProperty("Phoneid", phone);
        }
        u.addProperty("Sessionkey", r.str("Sessionkey"));
        return view(u, address);
    }

    /** POST /v2/users (UpdateUserNameRequest): sets the name, creating the user on first use. */
    JsonElement updateName(Req r) {
        String address = r.sessionFor(r.str("Address"));
        String name = r.need("Name");
        for (JsonObject other : users.values()) {
            if (name.equals(s(other, "Name")) && !same(s(other, "Address"), address)) {
                throw fail("the name is taken");
            }
        }
        JsonObject u = find(address);
        if (u == null) {
            u = newUser(address, name);
        }
        u.addProperty("Name", name);
        if (r.str("Extra") != null) {
            u.addProperty("Extra", r.str("Extra"));
        }
        return JsonNull.INSTANCE;
    }

    /** GET /v2/users/{address}: UserInfo, HTTP 404 for an unknown user. */
    JsonElement info(Req r) {
        JsonObject u = find(r.var("address"));
        if (u == null) {
            throw new ApiError(404, "user not found");
        }
        return view(u, r.optSession());
    }

    /** GET /v2/users/{address}/articlespageid: UserArticleInfo. */
    JsonElement articleInfo(Req r) {
        JsonObject u = find(r.var("address"));
        if (u == null) {
            throw new ApiError(404, "user not found");
        }
        JsonObject o = new JsonObject();
        o.addProperty("Address", s(u, "Address"));
        o.addProperty("Name", s(u, "Name"));
        o.addProperty("Signature", "");
        o.addProperty("Balance", plain(value(s(u, "Address")).balance));
        o.addProperty("TokenBurned", 0);
        o.addProperty("FilePath", s(u, "FilePath"));
        o.addProperty("Imgheight", n(u, "Imgheight"));
        o.addProperty("Imgwidth", n(u, "Imgwidth"));
        o.add("UserArticles", server.articles.authorInfos(s(u, "Address"), r.pageOffset("pageid"), r.str("user")));
        return o;
    }

    /** The incentives earned by an article, in wei. */
    String incentivesOf(String articleDna) {
        BigDecimal total = BigDecimal.ZERO;
        for (Value v : values.values()) {
            for (JsonObject i : v.incentives) {
                if (s(i, "ArticleDNA").equals(articleDna)) {
                    total = total.add(new BigDecimal(s(i, "Amount")));
                }
            }
        }
        return wei(total);
    }

    /** POST /v2/users/{address}/agent: the user becomes an agent of the node. */
    JsonElement registerAgent(Req r) {
        String address = r.sessionFor(r.var("address"));
        need(address).addProperty("Agent", 1);
        return JsonNull.INSTANCE;
    }

    /** POST /v2/images/userimg/{address} (multipart files): the new avatar. */
    JsonElement uploadAvatar(Req r) {
        String address = r.sessionFor(r.var("address"));
        JsonObject u = need(address);
        if (r.files.isEmpty()) {
            throw fail("no file uploaded");
        }
        Part p = r.files.get(0);
        String url = server.storeFile(r, p);
        u.addProperty("FilePath", url);
        return new JsonPrimitive(url);
    }

    /** POST /v2/feedback/submit. */
    JsonElement feedback(Req r) {
        JsonObject f = new JsonObject();
        f.addProperty("Useraddress", r.str("Useraddress", ""));
        f.addProperty("Email", r.str("Email", ""));
        f.addProperty("Descibetext", r.need("Descibetext"));
        f.addProperty("CreatedAt", now());
        feedback.add(f);
        return JsonNull.INSTANCE;
    }

    /** GET /v2/discover/recommend/author: users ranked by their articles. */
    JsonElement recommendAuthors(Req r) {
        JsonObject o = new JsonObject();
        o.add("UserList", array(page(ranked(), 0, 10)));
        o.addProperty("UpdateTime", now());
        return o;
    }

    /** RecommendUser records, most articles first. */
    List<JsonObject> ranked() {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject u : users.values()) {
            JsonObject o = new JsonObject();
            o.addProperty("Address", s(u, "Address"));
            o.addProperty("Name", s(u, "Name"));
            o.addProperty("FilePath", s(u, "FilePath"));
            o.addProperty("UpdateTime", n(u, "CreatedAt"));
            o.addProperty("ArticleNum", server.articles.byAuthor(s(u, "Address")).size());
            o.addProperty("GroupNum", server.groups.ofMember(s(u, "Address")).size());
            list.add(o);
        }
        list.sort(Comparator.comparingInt((JsonObject o) -> n(o, "ArticleNum")).reversed());
        return list;
    }

    /** SearchData of the users whose name or address holds q. */
    List<JsonObject> search(String q) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject u : users.values()) {
            if (s(u, "Name").toLowerCase(Locale.ROOT).contains(q) || key(s(u, "Address")).equals(q)) {
                JsonObject o = new JsonObject();
                o.addProperty("DataType", "user");
                o.addProperty("CreatedAt", n(u, "CreatedAt"));
                o.addProperty("Address", s(u, "Address"));
                o.addProperty("Name", s(u, "Name"));
                o.addProperty("FilePath", s(u, "FilePath"));
                JsonArray hl = new JsonArray();
                hl.add(s(u, "Name"));
                o.add("Highlight", hl);
                o.addProperty("ArticleCount", server.articles.byAuthor(s(u, "Address")).size());
                o.addProperty("GroupCount", server.groups.ofMember(s(u, "Address")).size());
                list.add(o);
            }
        }
        return list;
    }

    /** POST /v2/draft/appscan {address, uuid}: signs the scanning web page in as this wallet. */
    JsonElement appScan(Req r) {
        String address = r.need("address");
        String uuid = r.need("uuid");
        need(address);
        if (scans.containsKey(uuid)) {
            throw fail("the code has been used");
        }
        scans.put(uuid, address);
        return JsonNull.INSTANCE;
    }

    // ---- value ----

    /** GET /v2/discover/price. */
    JsonElement price(Req r) {
        JsonObject o = shape(price.deepCopy(), "PublishPrice", "0", "CreateGroupPrice", "0",
                "JoinGroupPrice", "0", "BurnPrice", "0");
        return o;
    }

    BigDecimal priceOf(String k) {
        String v = s(price, k);
        return v.isEmpty() ? BigDecimal.ZERO : new BigDecimal(v);
    }

    /** Takes amount from the pre-authorized PST for an action (AuthorizedInfo type 3, 4 or 5). */
    void spend(String address, BigDecimal amount, int type, int status, String content) {
        if (amount.signum() <= 0) {
            return;
        }
        Value v = value(address);
        if (v.preauth.compareTo(amount) < 0) {
            throw fail("insufficient pre-authorized PST");
        }
        v.preauth = v.preauth.subtract(amount);
        v.used = v.used.add(amount);
        v.records.add(0, record(address, type, amount, status, content));
    }

    /** Gives back what spend took (a refused request to join). */
    void refund(String address, BigDecimal amount, String content) {
        if (amount.signum() <= 0) {
            return;
        }
        Value v = value(address);
        v.preauth = v.preauth.add(amount);
        v.used = v.used.subtract(amount);
        v.records.add(0, record(address, 5, amount, 1, content));
    }

    private JsonObject record(String address, int type, BigDecimal amount, int status, String content) {
        JsonObject o = new JsonObject();
        o.addProperty("Type", type);
        o.addProperty("CreatedAt", now());
        o.addProperty("Amount", wei(amount));
        o.addProperty("UserAddress", address);
        o.addProperty("Content", content);
        o.addProperty("Status", status);
        return o;
    }

    /** GET /v2/users/{address}/hp: HPInfo {hp, total}. */
    JsonElement hp(Req r) {
        JsonObject u = need(r.var("address"));
        JsonObject o = new JsonObject();
        o.addProperty("hp", s(u, "Hp"));
        o.addProperty("total", s(u, "TotalHp"));
        return o;
    }

    /** Uses hp of the user's HP (likes and comments may carry some). */
    void useHp(String address, int hp) {
        if (hp <= 0) {
            return;
        }
        JsonObject u = need(address);
        int have = Integer.parseInt(s(u, "Hp").isEmpty() ? "0" : s(u, "Hp"));
        if (have < hp) {
            throw fail("not enough HP");
        }
        u.addProperty("Hp", String.valueOf(have - hp));
    }

    private BigDecimal pst(Req r) {
        try {
            BigDecimal a = new BigDecimal(r.need("Amount"));
            if (a.signum() <= 0) {
                throw fail("Amount must be positive");
            }
            return a;
        } catch (NumberFormatException e) {
            throw fail("Amount must be a number");
        }
    }

    private JsonObject order(String address, BigDecimal amount, int lockType, Req r) {
        JsonObject o = new JsonObject();
        o.addProperty("ID", server.nextId());
        o.addProperty("CreatedAt", now());
        o.addProperty("UserAddress", address);
        o.addProperty("NodeAddress", r.base());
        o.addProperty("Amount", wei(amount));
        o.addProperty("NodeFee", 0);
        o.addProperty("LockType", lockType);
        o.addProperty("OrderID", randomHex(8));
        o.addProperty("TxStatus", 1);
        o.addProperty("TxHash", "0x" + randomHex(32));
        o.addProperty("Nonce", r.str("Nonce", ""));
        o.addProperty("Signature", r.str("Signature", ""));
        return o;
    }

    /** POST /v2/users/{address}/signlock: moves Amount PST from the balance into the PAD. */
    JsonElement signLock(Req r) {
        String address = r.sessionFor(r.var("address"));
        BigDecimal amount = pst(r);
        Value v = value(address);
        if (v.balance.compareTo(amount) < 0) {
            throw fail("insufficient balance");
        }
        v.balance = v.balance.subtract(amount);
        v.preauth = v.preauth.add(amount);
        v.preauthTotal = v.preauthTotal.add(amount);
        v.orders.add(0, order(address, amount, 0, r));
        v.records.add(0, record(address, 0, amount, 1, ""));
        return JsonNull.INSTANCE;
    }

    /**
     * POST /v2/users/{address}/signunlock: moves Amount PST from the PAD back to the balance; the
     * wallet signs the node address (domains.json names this server) followed by the Amount.
     */
    JsonElement signUnlock(Req r) {
        String address = r.sessionFor(r.var("address"));
        BigDecimal amount = pst(r);
        if (!same(String.valueOf(recover(r.base() + r.str("Amount"), r.str("Signature", ""))), address)) {
            throw fail("signature does not match the address");
        }
        Value v = value(address);
        if (v.preauth.compareTo(amount) < 0) {
            throw fail("insufficient pre-authorized PST");
        }
        if (unlockLimit != null && totalUnlocked.add(amount).compareTo(unlockLimit) > 0) {
            throw fail("unlock limit reached");
        }
        v.preauth = v.preauth.subtract(amount);
        v.preauthTotal = v.preauthTotal.subtract(amount);
        v.balance = v.balance.add(amount);
        totalUnlocked = totalUnlocked.add(amount);
        v.orders.add(0, order(address, amount, 1, r));
        v.records.add(0, record(address, 1, amount, 1, ""));
        return JsonNull.INSTANCE;
    }

    /** GET /v2/discover/totalunlock: the PST unlocked so far; fails once the limit is reached. */
    JsonElement totalUnlock(Req r) {
        if (unlockLimit != null && totalUnlocked.compareTo(unlockLimit) >= 0) {
            throw fail("unlock limit reached");
        }
        return new JsonPrimitive(plain(totalUnlocked));
    }

    /** POST /v2/padmanage/active: redeems a conversion code into the PAD. */
    JsonElement activatePad(Req r) {
        String address = r.sessionFor(r.str("UserAddress"));
        JsonObject c = conversionCodes.get(r.need("Code"));
        if (c == null) {
            throw fail("invalid code");
        }
        if (n(c, "Status") != 0) {
            throw fail("the code has been used");
        }
        BigDecimal amount = new BigDecimal(s(c, "Amount"));
        c.addProperty("Status", 1);
        c.addProperty("TxStatus", 1);
        c.addProperty("ActiveAt", now());
        c.addProperty("UserAddress", address);
        Value v = value(address);
        v.preauth = v.preauth.add(amount);
        v.preauthTotal = v.preauthTotal.add(amount);
        v.records.add(0, record(address, 0, amount, 1, s(c, "InvitationCode")));
        return c.deepCopy();
    }

    /** GET /v2/users/{address}/balance: the wallet balance in wei. */
    JsonElement balance(Req r) {
        return new JsonPrimitive(wei(value(r.var("address")).balance));
    }

    /** GET /v2/users/{address}/balance/prelocked: Prelock in whole PST. */
    JsonElement prelocked(Req r) {
        Value v = value(r.var("address"));
        JsonObject o = new JsonObject();
        o.addProperty("total_amount", v.preauthTotal.intValue());
        o.addProperty("locked_amount", v.used.intValue());
        o.addProperty("available_amount", v.preauth.intValue());
        return o;
    }

    /** GET /v2/pad/{address}: TokenAuthorization. */
    JsonElement tokenAuthorization(Req r) {
        Value v = value(r.var("address"));
        JsonObject o = new JsonObject();
        o.addProperty("TotalAmount", plain(v.preauth.add(v.used)));
        o.addProperty("UsedAmount", plain(v.used));
        o.addProperty("AvailableAmount", plain(v.preauth));
        return o;
    }

    /** GET /v2/pad/{address}/status?status&page: lock orders (AuthorizedData) with that TxStatus. */
    JsonElement authorizedData(Req r) {
        String address = r.sessionFor(r.var("address"));
        int status = r.integer("status", 1);
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject o : value(address).orders) {
            if (n(o, "TxStatus") == status) {
                list.add(o);
            }
        }
        return array(page(list, r.pageOffset("page"), ReplacementServer.PAGE));
    }

    /** GET /v2/pad/{address}/list?PageId: AuthorizedInfo records. */
    JsonElement authorizedInfo(Req r) {
        String address = r.sessionFor(r.var("address"));
        return array(page(value(address).records, r.pageOffset("PageId"), ReplacementServer.PAGE));
    }

    private BigDecimal earned(Value v) {
        BigDecimal total = BigDecimal.ZERO;
        for (JsonObject i : v.incentives) {
            total = total.add(new BigDecimal(s(i, "Amount")));
        }
        return total;
    }

    private BigDecimal withdrawn(Value v) {
        BigDecimal total = BigDecimal.ZERO;
        for (JsonObject w : v.withdrawals) {
            total = total.add(new BigDecimal(s(w, "Amount")));
        }
        return total;
    }

    /** GET /v2/token/{address}: TokenInfo. */
    JsonElement tokenInfo(Req r) {
        String address = r.sessionFor(r.var("address"));
        Value v = value(address);
        BigDecimal node = earned(v).subtract(withdrawn(v));
        BigDecimal total = v.balance.add(v.preauth).add(node);
        JsonObject o = new JsonObject();
        o.addProperty("TotalBalance", plain(total));
        o.addProperty("AvailableAmount", plain(v.balance));
        o.addProperty("PreAuthorizeAmount", plain(v.preauth));
        o.addProperty("NodeAmount", plain(node));
        o.addProperty("TokenValue", plain(total.multiply(tokenPrice)));
        return o;
    }

    /** GET /v2/incentives?address&offset: IncentiveDetail records. */
    JsonElement incentives(Req r) {
        Value v = value(r.need("address"));
        List<JsonObject> list = new ArrayList<>(v.incentives);
        list.sort(Comparator.comparingLong((JsonObject o) -> o.get("CreatedAt").getAsLong()).reversed());
        JsonArray out = new JsonArray();
        for (JsonObject i : page(list, r.integer("offset", 0), ReplacementServer.PAGE)) {
            JsonObject o = i.deepCopy();
            o.addProperty("Amount", wei(new BigDecimal(s(i, "Amount"))));
            JsonObject a = server.articles.find(s(i, "ArticleDNA"));
            JsonObject ia = null;
            if (a != null) {
                ia = a.deepCopy();
                for (String k : new String[]{"SmallImgs", "Sequence", "InflateTime", "IsLiked"}) {
                    ia.remove(k);
                }
                ia.addProperty("CreatedAt", n(a, "CreatedAt"));
            }
            o.add("IncentiveArticle", ia == null ? JsonNull.INSTANCE : ia);
            JsonObject g = server.groups.find(s(i, "GroupDNA"));
            JsonObject ig = null;
            if (g != null) {
                ig = new JsonObject();
                for (String k : new String[]{"ID", "CreatedAt", "UserAddress", "Title", "Description", "Language",
                        "Signature", "DNA", "Status", "TxStatus", "MemberCount", "ArticleCount", "FilePath",
                        "Imgheight", "Imgwidth", "Sessionkey"}) {
                    ig.add(k, g.get(k));
                }
            }
            o.add("IncentiveGroup", ig == null ? JsonNull.INSTANCE : ig);
            out.add(o);
        }
        return out;
    }

    /** GET /v2/token/{address}/incentive/list?page: incentives summed per day (IncentiveValue). */
    JsonElement incentiveValues(Req r) {
        String address = r.sessionFor(r.var("address"));
        TreeMap<Long, BigDecimal> days = new TreeMap<>(Comparator.reverseOrder());
        for (JsonObject i : value(address).incentives) {
            long day = i.get("CreatedAt").getAsLong() / 86400 * 86400;
            days.merge(day, new BigDecimal(s(i, "Amount")), BigDecimal::add);
        }
        List<JsonObject> list = new ArrayList<>();
        for (Map.Entry<Long, BigDecimal> e : days.entrySet()) {
            JsonObject o = new JsonObject();
            o.addProperty("StartTime", e.getKey());
            o.addProperty("EndTime", e.getKey() + 86399);
            o.addProperty("Amount", wei(e.getValue()));
            list.add(o);
        }
        return array(page(list, r.pageOffset("page"), ReplacementServer.PAGE));
    }

    /** GET /v2/token/{address}/incentive/node: Earnings {Total, Available, Locked}. */
    JsonElement nodeEarnings(Req r) {
        String address = r.sessionFor(r.var("address"));
        Value v = value(address);
        BigDecimal total = earned(v);
        BigDecimal pending = BigDecimal.ZERO;
        for (JsonObject w : v.withdrawals) {
            if (n(w, "Status") == 0) {
                pending = pending.add(new BigDecimal(s(w, "Amount")));
            }
        }
        JsonObject o = new JsonObject();
        o.addProperty("Total", plain(total));
        o.addProperty("Available", plain(total.subtract(withdrawn(v))));
        o.addProperty("Locked", plain(pending));
        return o;
    }

    /** POST /v2/token/{address}/app/withdraw (PostNodeWithDrawRequest): a withdrawal awaiting audit. */
    JsonElement withdraw(Req r) {
        String address = r.sessionFor(r.var("address"));
        BigDecimal amount = pst(r);
        Value v = value(address);
        if (earned(v).subtract(withdrawn(v)).compareTo(amount) < 0) {
            throw fail("insufficient earnings");
        }
        JsonObject w = new JsonObject();
        long t = now();
        w.addProperty("ID", server.nextId());
        w.addProperty("CreatedAt", t);
        w.addProperty("WithrawBegin", t);
        w.addProperty("WithrawCheck", 0);
        w.addProperty("OrderId", randomHex(8));
        w.addProperty("Dindex", v.withdrawals.size());
        w.addProperty("UserAddress", address);
        w.addProperty("NodeAddress", r.base());
        w.addProperty("ResourceDNA", "");
        w.addProperty("Amount", plain(amount));
        w.addProperty("Balance", plain(earned(v).subtract(withdrawn(v)).subtract(amount)));
        w.addProperty("Status", 0);
        w.addProperty("IsDelete", 0);
        w.addProperty("TxStatus", 0);
        w.addProperty("TransactionHash", "");
        w.addProperty("Nodefee", "0");
        w.addProperty("YearMonth", new java.text.SimpleDateFormat("yyyy-MM", Locale.ROOT).format(new java.util.Date(t * 1000)));
        w.addProperty("PreproccessAt", t);
        w.addProperty("ServiceCharge", 0);
        v.withdrawals.add(0, w);
        JsonObject m = new JsonObject();
        m.addProperty("UserAddress", address);
        m.addProperty("Content", "withdraw");
        m.addProperty("Dpst", wei(amount));
        m.addProperty("Dbalance", wei(new BigDecimal(s(w, "Balance"))));
        server.messages.add("minc", address, m);
        return JsonNull.INSTANCE;
    }

    /** GET /v2/token/{address}/app/withdraw/audit: the withdrawals still awaiting audit. */
    JsonElement withdrawAudit(Req r) {
        String address = r.sessionFor(r.var("address"));
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject w : value(address).withdrawals) {
            if (n(w, "Status") == 0) {
                list.add(w);
            }
        }
        return array(list);
    }
}
