/*
 * Stands in for the app's backend HTTP server (articles, comments, reports, drafts): part of a
 * small in-memory replacement for tests and local runs.
 */
package io.primas.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import org.web3j.crypto.Hash;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import io.primas.server.ReplacementServer.ApiError;
import io.primas.server.ReplacementServer.Req;

import static io.primas.server.ReplacementServer.PAGE;
import static io.primas.server.ReplacementServer.array;
import static io.primas.server.ReplacementServer.fail;
import static io.primas.server.ReplacementServer.key;
import static io.primas.server.ReplacementServer.n;
import static io.primas.server.ReplacementServer.now;
import static io.primas.server.ReplacementServer.page;
import static io.primas.server.ReplacementServer.s;
import static io.primas.server.ReplacementServer.same;
import static io.primas.server.ReplacementServer.shape;

/**
 * Articles (Article records keyed by DNA) with their images, likes, comments, collections and
 * reports; the articles posted into groups (a post is 1 waiting for approval, 2 in the group,
 * 3 refused); report types; drafts.
 */
class Articles {
    private final ReplacementServer server;
    final Map<String, JsonObject> articles = new LinkedHashMap<>();
    final Map<String, Set<String>> likes = new HashMap<>();
    final Map<String, List<JsonObject>> comments = new HashMap<>();
    final Map<String, Map<String, JsonObject>> collections = new HashMap<>();  // user -> dna -> Collection
    final Map<String, List<JsonObject>> reports = new HashMap<>();
    final Map<String, List<JsonObject>> posts = new LinkedHashMap<>();           // group dna -> posts
    final List<JsonObject> reportTypes = new ArrayList<>();
    final Map<String, JsonObject> drafts = new LinkedHashMap<>();

    Articles(ReplacementServer server) {
        this.server = server;
    }

    void load(JsonObject data) {
        if (data.has("reportTypes")) {
            for (JsonElement e : data.getAsJsonArray("reportTypes")) {
                reportTypes.add(shape(e.getAsJsonObject().deepCopy(), "Id", server.nextId(), "CreatedAt", now(),
                        "UpdateAt", now(), "ContentCn", "", "ContentEn", "", "ContentJp", "", "Orderid", 0, "Isdel", 0));
            }
        }
        if (data.has("articles")) {
            for (JsonElement e : data.getAsJsonArray("articles")) {
                JsonObject in = e.getAsJsonObject();
                server.users.need(s(in, "UserAddress"));
                JsonObject a = newArticle(s(in, "UserAddress"), s(in, "Title"), s(in, "Content"),
                        in.has("SmallImgs") ? in.getAsJsonArray("SmallImgs") : new JsonArray(), s(in, "DNA"));
                for (Map.Entry<String, JsonElement> en : in.entrySet()) {
                    if (!en.getKey().equals("Groups") && !en.getKey().equals("SmallImgs")) {
                        a.add(en.getKey(), en.getValue().deepCopy());
                    }
                }
                if (in.has("Groups")) {
                    for (JsonElement g : in.getAsJsonArray("Groups")) {
                        server.groups.live(g.getAsString());
                        addPost(g.getAsString(), s(a, "DNA"), s(a, "UserAddress"), 2);
                    }
                }
            }
        }
        if (data.has("drafts")) {
            for (JsonElement e : data.getAsJsonArray("drafts")) {
                JsonObject d = shape(e.getAsJsonObject().deepCopy(), "Id", server.nextId(), "Createdat", now(),
                        "Updateat", now(), "Useraddress", "", "Articledna", "", "Title", "", "Abstract", "",
                        "Content", "", "Extra", "", "Devicetype", 1, "Lang", "", "Result", "", "Reason", "",
                        "Images", new JsonArray(), "Fullimages", new JsonArray());
                if (s(d, "Articledna").isEmpty()) {
                    d.addProperty("Articledna", ReplacementServer.dna(s(d, "Title")));
                }
                drafts.put(s(d, "Articledna"), d);
            }
        }
    }

    private JsonObject newArticle(String author, String title, String content, JsonArray images, String dna) {
        JsonObject a = new JsonObject();
        a.addProperty("ID", server.nextId());
        a.addProperty("CreatedAt", now());
        a.addProperty("UserAddress", author);
        a.addProperty("Title", title);
        a.addProperty("Abstract", abstractOf(content));
        a.addProperty("Content", content);
        a.addProperty("ContentHash", Hash.sha3String(content));
        a.addProperty("DNA", dna == null || dna.isEmpty() ? ReplacementServer.dna(title + author) : dna);
        a.add("SmallImgs", images);
        shape(a, "Language", "", "BlockHash", "", "License", "{}", "Extra", "", "Signature", "", "Status", "normal",
                "TxStatus", 2, "LikeCount", 0, "CommentCount", 0, "ShareCount", 0, "Atype", 1, "TotalIncentives", "0",
                "BlockHeight", 0, "TxHash", "", "Treadop", 0, "GroupDNA", "", "Sequence", 0, "Treadnum", 0,
                "Sessionkey", "", "InflateTime", 0, "IsLiked", 0);
        articles.put(s(a, "DNA"), a);
        return a;
    }

    static String abstractOf(String content) {
        String text = content.replaceAll("<[^>]*>", " ").replaceAll("&nbsp;", " ").replaceAll("\\s+", " ").trim();
        return text.length() > 120 ? text.substring(0, 120) : text;
    }

    // ---- lookups ----

    JsonObject find(String dna) {
        JsonObject a = dna == null ? null : articles.get(dna);
        return a == null || "deleted".equals(s(a, "Status")) ? null : a;
    }

    private JsonObject need(String dna) {
        JsonObject a = find(dna);
        if (a == null) {
            throw new ApiError(404, "article not found");
        }
        return a;
    }

    List<JsonObject> byAuthor(String address) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject a : articles.values()) {
            if (find(s(a, "DNA")) != null && same(s(a, "UserAddress"), address)) {
                list.add(0, a);
            }
        }
        return list;
    }

    /** The posts of a group: waiting ones when pending, else the ones in the group. */
    List<JsonObject> groupPosts(String groupDna, boolean pending) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject p : posts.getOrDefault(groupDna, new ArrayList<>())) {
            if (n(p, "Status") == (pending ? 1 : 2) && find(s(p, "ArticleDNA")) != null) {
                list.add(0, p);
            }
        }
        return list;
    }

    private JsonObject post(String groupDna, String articleDna) {
        for (JsonObject p : posts.getOrDefault(groupDna, new ArrayList<>())) {
            if (s(p, "ArticleDNA").equals(articleDna)) {
                return p;
            }
        }
        return null;
    }

    boolean inGroup(String groupDna, String articleDna) {
        JsonObject p = post(groupDna, articleDna);
        return p != null && n(p, "Status") == 2;
    }

    private JsonObject addPost(String groupDna, String articleDna, String by, int status) {
        JsonObject p = post(groupDna, articleDna);
        if (p == null) {
            p = new JsonObject();
            p.addProperty("ArticleDNA", articleDna);
            p.addProperty("GroupDNA", groupDna);
            posts.computeIfAbsent(groupDna, k -> new ArrayList<>()).add(p);
        }
        p.addProperty("Address", by);
        p.addProperty("CreatedAt", now());
        p.addProperty("Sequence", 0);
        p.addProperty("Status", status);
        return p;
    }

    /** The live groups holding the article (Group shape). */
    private JsonArray groupsOf(String articleDna) {
        JsonArray list = new JsonArray();
        for (String g : posts.keySet()) {
            JsonObject group = server.groups.find(g);
            if (group != null && !"dissolved".equals(s(group, "Status")) && inGroup(g, articleDna)) {
                list.add(server.groups.view(group, null));
            }
        }
        return list;
    }

    private JsonArray frontImages(JsonObject a) {
        JsonArray out = new JsonArray();
        int i = 0;
        for (JsonElement url : a.getAsJsonArray("SmallImgs")) {
            JsonObject o = new JsonObject();
            o.addProperty("ID", i + 1);
            o.addProperty("CreatedAt", n(a, "CreatedAt"));
            o.addProperty("UpdateAt", n(a, "CreatedAt"));
            o.addProperty("UserAddress", s(a, "UserAddress"));
            o.addProperty("ArticleDNA", s(a, "DNA"));
            o.addProperty("FilePath", url.getAsString());
            o.addProperty("Height", 0);
            o.addProperty("Width", 0);
            o.addProperty("Status", 1);
            o.addProperty("Imgindex", i++);
            o.addProperty("Isdel", 0);
            out.add(o);
        }
        return out;
    }

    /** The article as Article / UserArticle / GroupArticle, as seen by viewer (may be null). */
    JsonObject full(JsonObject a, String viewer) {
        JsonObject o = a.deepCopy();
        String dna = s(a, "DNA");
        o.addProperty("LikeCount", likes.getOrDefault(dna, new LinkedHashSet<>()).size());
        o.addProperty("CommentCount", comments.getOrDefault(dna, new ArrayList<>()).size());
        o.addProperty("Treadnum", reports.getOrDefault(dna, new ArrayList<>()).size());
        o.addProperty("IsLiked", viewer != null && likes.getOrDefault(dna, new LinkedHashSet<>()).contains(key(viewer)) ? 1 : 0);
        o.addProperty("Treadop", viewer != null && reportBy(dna, viewer) != null ? 1 : 0);
        JsonArray groups = groupsOf(dna);
        o.addProperty("ShareCount", groups.size());
        o.add("MainGroup", groups);
        o.add("Author", server.users.author(s(a, "UserAddress")));
        o.add("StandImgs", frontImages(a));
        o.addProperty("TotalIncentives", server.users.incentivesOf(dna));
        return o;
    }

    /** ArticleInfo {Article, Images, SmallImgs, Group_2}. */
    private JsonObject info(JsonObject a, String viewer) {
        JsonObject full = full(a, viewer);
        JsonObject o = new JsonObject();
        o.add("Article", full);
        o.add("Images", full.get("StandImgs"));
        o.add("SmallImgs", full.get("SmallImgs"));
        o.add("Group_2", full.get("MainGroup"));
        return o;
    }

    private JsonArray infos(List<JsonObject> list, String viewer) {
        JsonArray out = new JsonArray();
        for (JsonObject a : list) {
            out.add(info(a, viewer));
        }
        return out;
    }

    private List<JsonObject> live() {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject a : articles.values()) {
            if (find(s(a, "DNA")) != null) {
                list.add(0, a);
            }
        }
        return list;
    }

    // ---- articles ----

    /** POST /v2/articles (form): publishes; the price comes from the author's PAD. */
    JsonElement publish(Req r) {
        String author = r.sessionFor(r.str("UserAddress"));
        server.users.need(author);
        String title = r.need("Title").trim();
        String content = r.need("Content");
        JsonArray images = new JsonArray();
        for (String url : r.str("images", "").split(",")) {
            if (!url.trim().isEmpty()) {
                images.add(url.trim());
            }
        }
        server.users.spend(author, server.users.priceOf("PublishPrice"), 3, 0, title);
        JsonObject a = newArticle(author, title, content, images, null);
        a.addProperty("License", r.str("License", "{}"));
        a.addProperty("Extra", r.str("Extra", ""));
        a.addProperty("Language", r.str("lang", ""));
        a.addProperty("Signature", r.str("Signature", ""));
        a.addProperty("Atype", r.integer("Atype", 1));
        return full(a, author);
    }

    /** GET /v2/articles/{dna}?address&group[&time&sessionkey]: Article. */
    JsonElement detail(Req r) {
        JsonObject o = full(need(r.var("dna")), r.str("address"));
        o.addProperty("GroupDNA", r.str("group", ""));
        String group = r.str("group", "");
        JsonObject p = group.isEmpty() ? null : post(group, r.var("dna"));
        if (p != null) {
            o.addProperty("Sequence", n(p, "Sequence"));
            o.add("Transfer", server.users.author(s(p, "Address")));
        }
        return o;
    }

    /** GET /v2/articles/{dna}/content: the article's content. */
    JsonElement content(Req r) {
        return new JsonPrimitive(s(need(r.var("dna")), "Content"));
    }

    /** GET /v2/discover/articles?page: every article, newest first. */
    JsonElement discover(Req r) {
        return infos(page(live(), r.pageOffset("page"), PAGE), null);
    }

    /** GET /v2/articles?address&start&offset: the home feed (own articles and the joined groups'). */
    JsonElement feed(Req r) {
        String address = r.need("address");
        Set<String> joined = new LinkedHashSet<>();
        for (JsonObject g : server.groups.ofMember(address)) {
            joined.add(s(g, "DNA"));
        }
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject a : live()) {
            boolean in = same(s(a, "UserAddress"), address);
            for (String g : joined) {
                in = in || inGroup(g, s(a, "DNA"));
            }
            if (in) {
                list.add(a);
            }
        }
        return infos(page(list, r.integer("offset", 0), PAGE), address);
    }

    /** ArticleInfo list of the author's articles, a page of 20 from offset. */
    JsonArray authorInfos(String address, int offset, String viewer) {
        return infos(page(byAuthor(address), offset, PAGE), viewer);
    }

    /** GET /v2/users/{address}/articles?start&offset: UserArticle list. */
    JsonElement userArticles(Req r) {
        JsonArray out = new JsonArray();
        for (JsonObject a : page(byAuthor(r.var("address")), r.integer("offset", 0), PAGE)) {
            out.add(full(a, r.var("address")));
        }
        return out;
    }

    /** GET /v2/groups/{dna}/articles/main?userAddress&start&offset: GroupArticle list, pinned first. */
    JsonElement groupArticles(Req r) {
        String dna = r.var("dna");
        server.groups.live(dna);
        return groupArticleList(dna, r.str("userAddress"), r.integer("offset", 0));
    }

    JsonArray groupArticleList(String dna, String viewer, int offset) {
        List<JsonObject> list = groupPosts(dna, false);
        list.sort(Comparator.comparingInt((JsonObject p) -> n(p, "Sequence")).reversed());
        JsonArray out = new JsonArray();
        for (JsonObject p : page(list, offset, PAGE)) {
            JsonObject o = full(find(s(p, "ArticleDNA")), viewer);
            o.addProperty("GroupDNA", dna);
            o.addProperty("Sequence", n(p, "Sequence"));
            o.add("Transfer", server.users.author(s(p, "Address")));
            out.add(o);
        }
        return out;
    }

    /** SearchData of the articles whose title or text holds q. */
    List<JsonObject> search(String q) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject a : live()) {
            if (s(a, "Title").toLowerCase(Locale.ROOT).contains(q) || s(a, "Abstract").toLowerCase(Locale.ROOT).contains(q)) {
                JsonObject full = full(a, null);
                JsonObject o = new JsonObject();
                o.addProperty("DataType", "article");
                o.addProperty("CreatedAt", n(a, "CreatedAt"));
                o.addProperty("Address", s(a, "UserAddress"));
                o.addProperty("Name", server.users.name(s(a, "UserAddress")));
                o.addProperty("FilePath", server.users.avatar(s(a, "UserAddress")));
                o.addProperty("UserAddress", s(a, "UserAddress"));
                o.addProperty("Title", s(a, "Title"));
                o.addProperty("Description", s(a, "Abstract"));
                o.addProperty("DNA", s(a, "DNA"));
                o.addProperty("MemberCount", 0);
                o.addProperty("ArticleCount", 0);
                o.addProperty("GroupCount", 0);
                JsonArray hl = new JsonArray();
                hl.add(s(a, "Title"));
                o.add("Highlight", hl);
                o.add("Group", full.get("MainGroup"));
                o.add("Article", full);
                o.add("SmallImgs", full.get("SmallImgs"));
                list.add(o);
            }
        }
        return list;
    }

    // ---- groups ----

    private List<String> dnaList(String value) {
        List<String> list = new ArrayList<>();
        String v = value == null ? "" : value.trim();
        if (v.startsWith("[")) {
            for (JsonElement e : new JsonParser().parse(v).getAsJsonArray()) {
                list.add(e.getAsString());
            }
        } else {
            for (String d : v.split(",")) {
                if (!d.trim().isEmpty()) {
                    list.add(d.trim());
                }
            }
        }
        return list;
    }

    /** Posts an article into a group by its transfer rule; answers the post's status. */
    private int postInto(String groupDna, String articleDna, String by) {
        JsonObject g = server.groups.live(groupDna);
        JsonObject a = need(articleDna);
        if (!server.groups.isMember(groupDna, by)) {
            throw fail("not a member of the group " + s(g, "Title"));
        }
        if (inGroup(groupDna, articleDna)) {
            throw fail("the article is already in the group " + s(g, "Title"));
        }
        boolean manager = server.groups.isManager(groupDna, by);
        int rule = n(g, "ManageType");
        if (rule == 2 && !manager) {
            throw fail("only the owner may post into the group " + s(g, "Title"));
        }
        int status = rule == 1 && !manager ? 1 : 2;
        addPost(groupDna, articleDna, by, status);
        if (status == 1) {
            JsonObject m = server.groups.groupMessage(g, by);
            m.addProperty("Mtype", 7);
            m.addProperty("ArticleDna", articleDna);
            m.addProperty("ArticleTitle", s(a, "Title"));
            m.addProperty("ArticleAddress", s(a, "UserAddress"));
            m.addProperty("ApplyAddress", by);
            m.addProperty("ApplyStatus", 1);
            server.messages.add("mapply", s(g, "UserAddress"), m);
        }
        return status;
    }

    /** POST /v2/articles/{dna}/groups (GroupDNAs, GroupMemberAddress, HP[, FromGroup]). */
    JsonElement addToGroups(Req r) {
        String by = r.sessionFor(r.str("GroupMemberAddress"));
        List<String> dnas = dnaList(r.str("GroupDNAs"));
        if (dnas.isEmpty()) {
            throw fail("GroupDNAs is required");
        }
        server.users.useHp(by, r.integer("HP", 0));
        for (String g : dnas) {
            postInto(g, r.var("dna"), by);
        }
        return JsonNull.INSTANCE;
    }

    /** POST /v2/users/{address}/share (GroupDNA, ArticleDNA). */
    JsonElement shareToGroup(Req r) {
        String by = r.sessionFor(r.var("address"));
        postInto(r.need("GroupDNA"), r.need("ArticleDNA"), by);
        return JsonNull.INSTANCE;
    }

    /** GET /v2/groups/{dna}/sharelist?pageid: articles waiting to enter the group (UserArticle). */
    JsonElement groupShareList(Req r) {
        String dna = r.var("dna");
        server.groups.live(dna);
        JsonArray out = new JsonArray();
        for (JsonObject p : page(groupPosts(dna, true), r.pageOffset("pageid"), PAGE)) {
            JsonObject o = full(find(s(p, "ArticleDNA")), null);
            o.addProperty("GroupDNA", dna);
            o.add("Transfer", server.users.author(s(p, "Address")));
            out.add(o);
        }
        return out;
    }

    /** POST /v2/groups/{dna}/sharelist (ArticleDNA, Status 2 agree / 3 refuse). */
    JsonElement updateGroupShare(Req r) {
        String dna = r.var("dna");
        JsonObject g = server.groups.live(dna);
        String me = r.session();
        if (!server.groups.isManager(dna, me)) {
            throw new ApiError(403, "only the group owner or a manager may do this");
        }
        String article = r.need("ArticleDNA");
        JsonObject p = post(dna, article);
        if (p == null || n(p, "Status") != 1) {
            throw fail("no article waiting for approval");
        }
        int status = r.integer("Status", 0);
        if (status != 2 && status != 3) {
            throw fail("Status must be 2 or 3");
        }
        p.addProperty("Status", status);
        JsonObject m = server.groups.groupMessage(g, me);
        m.addProperty("Mtype", 12);
        m.addProperty("Optype", status == 2 ? 1 : 3);
        m.addProperty("ArticleDna", article);
        m.addProperty("ArticleTitle", s(need(article), "Title"));
        server.messages.add("mgro", s(p, "Address"), m);
        server.messages.settle(dna, s(p, "Address"), 7, status);
        return JsonNull.INSTANCE;
    }

    /** GET /v2/users/{address}/share?pageid: the user's articles posted into groups. */
    JsonElement userShareList(Req r) {
        String address = r.var("address");
        List<JsonObject> list = new ArrayList<>();
        for (List<JsonObject> ps : posts.values()) {
            for (JsonObject p : ps) {
                JsonObject g = server.groups.find(s(p, "GroupDNA"));
                JsonObject a = find(s(p, "ArticleDNA"));
                if (same(s(p, "Address"), address) && g != null && a != null) {
                    JsonObject o = new JsonObject();
                    o.addProperty("GroupTitle", s(g, "Title"));
                    o.addProperty("ArticleTitle", s(a, "Title"));
                    o.addProperty("GroupDNA", s(g, "DNA"));
                    o.addProperty("ArticleDNA", s(a, "DNA"));
                    o.addProperty("Status", n(p, "Status"));
                    o.addProperty("CreatedAt", n(p, "CreatedAt"));
                    o.addProperty("GroupFilePath", s(g, "Avatar"));
                    JsonArray imgs = a.getAsJsonArray("SmallImgs");
                    o.addProperty("ArticleFilePath", imgs.size() > 0 ? imgs.get(0).getAsString() : "");
                    list.add(o);
                }
            }
        }
        list.sort(Comparator.comparingInt((JsonObject o) -> n(o, "CreatedAt")).reversed());
        return array(page(list, r.pageOffset("pageid"), PAGE));
    }

    /** POST /v2/groups/{groupDna}/pin (TopArticleRequest: ArticleDNA, Status = the article's Sequence: 0 pins, 1 unpins). */
    JsonElement pin(Req r) {
        String dna = r.var("groupDna");
        server.groups.live(dna);
        String me = r.session();
        if (!server.groups.isManager(dna, me)) {
            throw new ApiError(403, "only the group owner or a manager may do this");
        }
        JsonObject p = post(dna, r.need("ArticleDNA"));
        if (p == null || n(p, "Status") != 2) {
            throw fail("the article is not in the group");
        }
        p.addProperty("Sequence", r.integer("Status", 0) == 1 ? 0 : 1);
        return JsonNull.INSTANCE;
    }

    private void removePost(JsonObject g, JsonObject p, String by) {
        p.addProperty("Status", 0);
        p.addProperty("Sequence", 0);
        if (!same(by, s(p, "Address"))) {
            JsonObject m = server.groups.groupMessage(g, by);
            m.addProperty("Mtype", 14);
            m.addProperty("ArticleDna", s(p, "ArticleDNA"));
            JsonObject a = find(s(p, "ArticleDNA"));
            m.addProperty("ArticleTitle", a == null ? "" : s(a, "Title"));
            server.messages.add("mgro", s(p, "Address"), m);
        }
    }

    /** POST /v2/groups/{dna}/article/delete (ArticleDna): a manager or the poster takes it out. */
    JsonElement deleteGroupArticle(Req r) {
        String dna = r.var("dna");
        JsonObject g = server.groups.live(dna);
        String me = r.session();
        JsonObject p = post(dna, r.need("ArticleDna"));
        if (p == null || n(p, "Status") != 2) {
            throw fail("the article is not in the group");
        }
        if (!server.groups.isManager(dna, me) && !same(me, s(p, "Address"))) {
            throw new ApiError(403, "only a manager or the poster may remove the article");
        }
        removePost(g, p, me);
        return JsonNull.INSTANCE;
    }

    /** POST /v2/groups/{dna}/articles/delete (MemberAddress): every article the member posted there. */
    JsonElement deleteGroupArticles(Req r) {
        String dna = r.var("dna");
        JsonObject g = server.groups.live(dna);
        String me = r.session();
        String member = r.str("MemberAddress", me);
        if (!server.groups.isManager(dna, me) && !same(me, member)) {
            throw new ApiError(403, "only a manager or the poster may remove the articles");
        }
        for (JsonObject p : posts.getOrDefault(dna, new ArrayList<>())) {
            if (same(s(p, "Address"), member) && n(p, "Status") == 2) {
                removePost(g, p, me);
            }
        }
        return JsonNull.INSTANCE;
    }

    // ---- likes and comments ----

    private void needMemberIfGroup(String groupDna, String address) {
        if (groupDna != null && !groupDna.isEmpty()) {
            server.groups.live(groupDna);
            if (!server.groups.isMember(groupDna, address)) {
                throw fail("not a member of the group");
            }
        }
    }

    /** POST /v2/articles/{dna}/likes (GroupDNA, GroupMemberAddress, HP). */
    JsonElement like(Req r) {
        String me = r.sessionFor(r.str("GroupMemberAddress"));
        JsonObject a = need(r.var("dna"));
        needMemberIfGroup(r.str("GroupDNA"), me);
        Set<String> set = likes.computeIfAbsent(s(a, "DNA"), k -> new LinkedHashSet<>());
        if (set.contains(key(me))) {
            throw fail("already liked");
        }
        server.users.useHp(me, r.integer("HP", 0));
        set.add(key(me));
        if (!same(me, s(a, "UserAddress"))) {
            server.messages.add("mlike", s(a, "UserAddress"), articleMessage(a, me, r.str("GroupDNA", "")));
        }
        return JsonNull.INSTANCE;
    }

    private JsonObject articleMessage(JsonObject a, String from, String groupDna) {
        JsonObject m = new JsonObject();
        JsonObject g = server.groups.find(groupDna);
        m.addProperty("GroupDna", groupDna);
        m.addProperty("GroupTitle", g == null ? "" : s(g, "Title"));
        m.addProperty("ArticleDna", s(a, "DNA"));
        m.addProperty("ArticleTitle", s(a, "Title"));
        m.addProperty("ArticleAddress", s(a, "UserAddress"));
        JsonArray imgs = a.getAsJsonArray("SmallImgs");
        m.addProperty("Articleimg", imgs.size() > 0 ? imgs.get(0).getAsString() : "");
        m.addProperty("MemberAddress", from);
        m.addProperty("UserAddress", from);
        m.addProperty("Username", server.users.name(from));
        m.addProperty("Userimg", server.users.avatar(from));
        m.addProperty("Name", server.users.name(from));
        m.addProperty("FilePath", server.users.avatar(from));
        m.addProperty("ObjectTitle", s(a, "Title"));
        return m;
    }

    /** POST /v2/articles/{dna}/comments (GroupDNA, GroupMemberAddress, Content, Ctype, ToAddress, FromId, HP). */
    JsonElement comment(Req r) {
        String me = r.sessionFor(r.str("GroupMemberAddress"));
        JsonObject a = need(r.var("dna"));
        String group = r.str("GroupDNA", "");
        needMemberIfGroup(group, me);
        String text = r.need("Content");
        int fromId = r.integer("FromId", 0);
        List<JsonObject> list = comments.computeIfAbsent(s(a, "DNA"), k -> new ArrayList<>());
        if (fromId != 0 && comment(list, fromId) == null) {
            throw fail("no comment " + fromId);
        }
        server.users.useHp(me, r.integer("HP", 0));
        JsonObject c = new JsonObject();
        c.addProperty("ID", server.nextId());
        c.addProperty("CreatedAt", now());
        c.addProperty("GroupDNA", group);
        c.addProperty("GroupMemberAddress", me);
        c.addProperty("ArticleDNA", s(a, "DNA"));
        c.addProperty("Content", text);
        c.addProperty("ContentHash", Hash.sha3String(text));
        c.addProperty("Signature", r.str("Signature", ""));
        c.addProperty("TxStatus", 2);
        c.addProperty("IsDelete", 0);
        c.addProperty("Ctype", r.integer("Ctype", 0));
        c.addProperty("ToAddress", r.str("ToAddress", ""));
        c.addProperty("FromId", fromId);
        c.addProperty("Sessionkey", "");
        list.add(c);
        Set<String> told = new LinkedHashSet<>();
        told.add(key(me));
        for (String to : new String[]{s(a, "UserAddress"), r.str("ToAddress", "")}) {
            if (!to.isEmpty() && told.add(key(to)) && server.users.find(to) != null) {
                JsonObject m = articleMessage(a, me, group);
                m.addProperty("Content", text);
                m.addProperty("Ctype", r.integer("Ctype", 0));
                m.addProperty("ToAddress", r.str("ToAddress", ""));
                // A reply from the message list goes to ArticleAddress under the thread FromId.
                m.addProperty("ArticleAddress", me);
                m.addProperty("FromId", fromId != 0 ? fromId : n(c, "ID"));
                server.messages.add("mcomment", to, m);
            }
        }
        return commentView(list, c);
    }

    private static JsonObject comment(List<JsonObject> list, int id) {
        for (JsonObject c : list) {
            if (n(c, "ID") == id) {
                return c;
            }
        }
        return null;
    }

    private JsonObject commentView(List<JsonObject> list, JsonObject c) {
        JsonObject o = c.deepCopy();
        int subs = 0;
        for (JsonObject x : list) {
            if (n(x, "FromId") == n(c, "ID")) {
                subs++;
            }
        }
        o.addProperty("Subnum", subs);
        JsonArray replies = new JsonArray();
        for (JsonObject x : list) {
            if (n(x, "FromId") == n(c, "ID") && replies.size() < 3) {
                JsonObject rx = x.deepCopy();
                rx.add("Author", server.users.author(s(x, "GroupMemberAddress")));
                rx.add("Toauthor", s(x, "ToAddress").isEmpty() ? JsonNull.INSTANCE : server.users.author(s(x, "ToAddress")));
                replies.add(rx);
            }
        }
        o.add("Subcomments", replies);
        o.add("Parentcomment", JsonNull.INSTANCE);
        o.add("Author", server.users.author(s(c, "GroupMemberAddress")));
        o.add("Toauthor", s(c, "ToAddress").isEmpty() ? JsonNull.INSTANCE : server.users.author(s(c, "ToAddress")));
        return o;
    }

    /** GET /v2/articles/{dna}/comments?offset&start: {Count, Comments} of the top-level comments. */
    JsonElement comments(Req r) {
        JsonObject a = need(r.var("dna"));
        List<JsonObject> list = comments.getOrDefault(s(a, "DNA"), new ArrayList<>());
        List<JsonObject> top = new ArrayList<>();
        for (JsonObject c : list) {
            if (n(c, "FromId") == 0) {
                top.add(0, commentView(list, c));
            }
        }
        JsonObject o = new JsonObject();
        o.addProperty("Count", list.size());
        o.add("Comments", array(page(top, r.integer("offset", 0), 15)));
        return o;
    }

    /** GET /v2/articles/{dna}/subcomments/{fromId}?offset: {Subobjs, Parentobj}. */
    JsonElement subcomments(Req r) {
        JsonObject a = need(r.var("dna"));
        List<JsonObject> list = comments.getOrDefault(s(a, "DNA"), new ArrayList<>());
        int parentId;
        try {
            parentId = Integer.parseInt(r.var("fromId"));
        } catch (NumberFormatException e) {
            throw fail("bad comment id");
        }
        JsonObject parent = comment(list, parentId);
        if (parent == null) {
            throw new ApiError(404, "comment not found");
        }
        List<JsonObject> subs = new ArrayList<>();
        for (JsonObject c : list) {
            if (n(c, "FromId") == parentId) {
                subs.add(commentView(list, c));
            }
        }
        JsonObject o = new JsonObject();
        o.add("Subobjs", array(page(subs, r.integer("offset", 0), 15)));
        o.add("Parentobj", commentView(list, parent));
        return o;
    }

    // ---- collections ----

    private JsonObject setCollected(Req r) {
        String me = r.sessionFor(r.str("UserAddress"));
        JsonObject a = need(r.var("dna"));
        String status = r.str("Status", "DONE").trim();
        boolean on = status.equalsIgnoreCase("DONE") || status.equals("1") || status.equalsIgnoreCase("true");
        Map<String, JsonObject> mine = collections.computeIfAbsent(key(me), k -> new LinkedHashMap<>());
        JsonObject c = mine.get(s(a, "DNA"));
        if (c == null) {
            c = new JsonObject();
            c.addProperty("ID", server.nextId());
            c.addProperty("ArticleDNA", s(a, "DNA"));
            c.addProperty("UserAddress", me);
            c.addProperty("Sessionkey", "");
            mine.put(s(a, "DNA"), c);
        }
        c.addProperty("CreatedAt", now());
        c.addProperty("GroupDNA", r.str("GroupDNA", ""));
        c.addProperty("Status", on ? "1" : "2");  // the app's OperationStatus codes, read back as a number
        c.addProperty("IsDelete", on ? 0 : 1);
        return c;
    }

    /** POST /v2/articles/{dna}/collections: Collection. */
    JsonElement collect(Req r) {
        return setCollected(r).deepCopy();
    }

    /** POST /v2/articles/{dna}/collections/status: CollectionStatus, whether the user holds the article in that status; the app reads it, nothing changes. */
    JsonElement collectStatus(Req r) {
        String me = r.sessionFor(r.str("UserAddress"));
        JsonObject c = collections.getOrDefault(key(me), new LinkedHashMap<>()).get(s(need(r.var("dna")), "DNA"));
        JsonObject o = new JsonObject();
        o.addProperty("IsCollected", c != null && n(c, "IsDelete") == 0);
        if (c != null) {
            o.add("Collection", c.deepCopy());
        }
        return o;
    }

    /** GET /v2/users/{address}/collect?start&offset: the collected articles (ArticleInfo). */
    JsonElement collected(Req r) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject c : collections.getOrDefault(key(r.var("address")), new LinkedHashMap<>()).values()) {
            JsonObject a = find(s(c, "ArticleDNA"));
            if (a != null && n(c, "IsDelete") == 0) {
                list.add(0, a);
            }
        }
        return infos(page(list, r.integer("offset", 0), PAGE), r.var("address"));
    }

    // ---- reports ----

    /** POST /v2/tread/base/get: ReportType list. */
    JsonElement reportTypes(Req r) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject t : reportTypes) {
            if (n(t, "Isdel") == 0) {
                list.add(t);
            }
        }
        list.sort(Comparator.comparingInt(t -> n(t, "Orderid")));
        return array(list);
    }

    private JsonObject reportBy(String dna, String address) {
        for (JsonObject rep : reports.getOrDefault(dna, new ArrayList<>())) {
            if (same(s(rep, "Useraddress"), address)) {
                return rep;
            }
        }
        return null;
    }

    /** POST /v2/tread/check/text (Articledna, Useraddress): whether the user may still report. */
    JsonElement reportCheck(Req r) {
        String me = r.sessionFor(r.str("Useraddress"));
        JsonObject a = need(r.need("Articledna"));
        boolean done = reportBy(s(a, "DNA"), me) != null;
        JsonObject o = new JsonObject();
        o.addProperty("Articledna", s(a, "DNA"));
        o.addProperty("Useraddress", me);
        o.addProperty("Result", done ? "fail" : "true");
        o.addProperty("Reason", done ? "already reported" : "");
        return o;
    }

    /** POST /v2/tread/add/text (multipart Articledna, Useraddress, Textidlist, Textdesc, Imglist). */
    JsonElement report(Req r) {
        String me = r.sessionFor(r.str("Useraddress"));
        JsonObject a = need(r.need("Articledna"));
        if (reportBy(s(a, "DNA"), me) != null) {
            throw fail("already reported");
        }
        List<String> ids = dnaList(r.need("Textidlist"));
        for (String id : ids) {
            if (reportType(id) == null) {
                throw fail("unknown report type " + id);
            }
        }
        JsonObject rep = new JsonObject();
        rep.addProperty("Articledna", s(a, "DNA"));
        rep.addProperty("Useraddress", me);
        rep.addProperty("Textidlist", String.join(",", ids));
        rep.addProperty("Textdesc", r.str("Textdesc", ""));
        rep.addProperty("Imglist", r.str("Imglist", ""));
        rep.addProperty("CreatedAt", now());
        rep.addProperty("Opstatus", 0);
        reports.computeIfAbsent(s(a, "DNA"), k -> new ArrayList<>()).add(rep);
        JsonObject m = articleMessage(a, me, "");
        m.addProperty("Mtype", 15);
        server.messages.add("mgro", s(a, "UserAddress"), m);
        JsonObject o = rep.deepCopy();
        o.remove("CreatedAt");
        o.remove("Opstatus");
        o.addProperty("Result", "success");
        o.addProperty("Reason", "");
        return o;
    }

    private JsonObject reportType(String id) {
        for (JsonObject t : reportTypes) {
            if (s(t, "Id").equals(id.trim())) {
                return t;
            }
        }
        return null;
    }

    private String reportText(JsonObject rep, String field) {
        List<String> parts = new ArrayList<>();
        for (String id : dnaList(s(rep, "Textidlist"))) {
            JsonObject t = reportType(id);
            if (t != null) {
                parts.add(s(t, field));
            }
        }
        return String.join(", ", parts);
    }

    /** POST /v2/tread/list/get (Articledna, Pageid, Opaddress): ReportArticleDetail. */
    JsonElement reportList(Req r) {
        JsonObject a = need(r.need("Articledna"));
        List<JsonObject> all = reports.getOrDefault(s(a, "DNA"), new ArrayList<>());
        JsonArray treads = new JsonArray();
        for (JsonObject rep : page(all, r.pageOffset("Pageid"), PAGE)) {
            JsonObject t = new JsonObject();
            t.addProperty("CreatedAt", n(rep, "CreatedAt"));
            t.addProperty("UserAddress", s(rep, "Useraddress"));
            t.addProperty("Contentcn", reportText(rep, "ContentCn"));
            t.addProperty("Contenten", reportText(rep, "ContentEn"));
            t.addProperty("Contentjp", reportText(rep, "ContentJp"));
            t.addProperty("Describe", s(rep, "Textdesc"));
            t.addProperty("Approve", 0);
            t.addProperty("Oppose", 0);
            t.addProperty("Opaddress", r.str("Opaddress", ""));
            t.addProperty("Opstatus", n(rep, "Opstatus"));
            JsonArray texts = new JsonArray();
            for (String id : dnaList(s(rep, "Textidlist"))) {
                JsonObject type = reportType(id);
                JsonObject x = new JsonObject();
                x.addProperty("Treadid", Integer.parseInt(id.trim()));
                x.addProperty("Contentcn", type == null ? "" : s(type, "ContentCn"));
                x.addProperty("Contenten", type == null ? "" : s(type, "ContentEn"));
                x.addProperty("Contentjp", type == null ? "" : s(type, "ContentJp"));
                texts.add(x);
            }
            t.add("Texts", texts);
            JsonArray imgs = new JsonArray();
            for (String url : s(rep, "Imglist").split(",")) {
                if (!url.trim().isEmpty()) {
                    imgs.add(url.trim());
                }
            }
            t.add("Imgs", imgs);
            treads.add(t);
        }
        JsonObject o = new JsonObject();
        o.addProperty("Articledna", s(a, "DNA"));
        o.addProperty("Opaddress", r.str("Opaddress", ""));
        o.addProperty("Pageid", r.integer("Pageid", 0));
        o.addProperty("Treadnum", all.size());
        o.addProperty("Treadop", reportBy(s(a, "DNA"), r.str("Opaddress", "")) != null ? 1 : 0);
        o.add("Articletreads", treads);
        return o;
    }

    /** POST /v2/tread/list/user/get (Useraddress, Pageid): the user's reports (ReportState). */
    JsonElement userReports(Req r) {
        String me = r.sessionFor(r.str("Useraddress"));
        List<JsonObject> list = new ArrayList<>();
        for (Map.Entry<String, List<JsonObject>> e : reports.entrySet()) {
            JsonObject a = articles.get(e.getKey());
            for (JsonObject rep : e.getValue()) {
                if (same(s(rep, "Useraddress"), me)) {
                    JsonObject o = new JsonObject();
                    o.addProperty("Articledna", e.getKey());
                    o.addProperty("Groupdna", "");
                    o.addProperty("Contentcn", reportText(rep, "ContentCn"));
                    o.addProperty("Contenten", reportText(rep, "ContentEn"));
                    o.addProperty("Contentjp", reportText(rep, "ContentJp"));
                    o.addProperty("Opstatus", n(rep, "Opstatus"));
                    o.addProperty("Title", s(a, "Title"));
                    o.addProperty("Treadop", 1);
                    JsonArray imgs = a.getAsJsonArray("SmallImgs");
                    o.addProperty("Filepath", imgs.size() > 0 ? imgs.get(0).getAsString() : "");
                    o.addProperty("UserAddress", s(a, "UserAddress"));
                    o.addProperty("CreatedAt", n(rep, "CreatedAt"));
                    list.add(o);
                }
            }
        }
        list.sort(Comparator.comparingInt((JsonObject o) -> n(o, "CreatedAt")).reversed());
        return array(page(list, r.pageOffset("Pageid"), PAGE));
    }

    // ---- drafts ----

    private List<JsonObject> draftsOf(String address) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject d : drafts.values()) {
            if (same(s(d, "Useraddress"), address) && !"published".equals(s(d, "Result"))) {
                list.add(0, d);
            }
        }
        return list;
    }

    int draftCount(String address) {
        return draftsOf(address).size();
    }

    /** POST /v2/draft/article/list2 (GetGraftListRequest): GraftList. */
    JsonElement draftList(Req r) {
        String me = r.sessionFor(r.str("Useraddress"));
        int size = Math.max(1, r.integer("pagesize", PAGE));
        int pageId = Math.max(0, r.integer("pageid", 0));
        List<JsonObject> all = draftsOf(me);
        JsonObject o = new JsonObject();
        o.addProperty("Useraddress", me);
        o.addProperty("Pageid", pageId);
        o.addProperty("Totalpage", (all.size() + size - 1) / size);
        o.addProperty("Totalnum", all.size());
        o.add("Articles", array(page(all, pageId * size, size)));
        return o;
    }

    /** POST /v2/draft/article/del2 (Useraddress, Articledna). */
    JsonElement deleteDraft(Req r) {
        String me = r.sessionFor(r.str("Useraddress"));
        JsonObject d = drafts.get(r.need("Articledna"));
        if (d == null || !same(s(d, "Useraddress"), me)) {
            throw fail("no such draft");
        }
        drafts.remove(s(d, "Articledna"));
        return JsonNull.INSTANCE;
    }

    /** POST /v2/draft/article/get {useraddress, articledna}: the draft staged for scan-to-publish. */
    JsonElement stagedDraft(Req r) {
        JsonObject d = drafts.get(r.need("articledna"));
        if (d == null || !same(s(d, "Useraddress"), r.need("useraddress"))) {
            throw fail("no such draft");
        }
        if ("published".equals(s(d, "Result"))) {
            throw fail("the draft has been published");
        }
        return d.deepCopy();
    }

    /** POST /v2/draft/article/set {useraddress, articledna}: the draft has been published. */
    JsonElement draftPublished(Req r) {
        JsonObject d = drafts.get(r.need("articledna"));
        if (d == null || !same(s(d, "Useraddress"), r.need("useraddress"))) {
            throw fail("no such draft");
        }
        d.addProperty("Result", "published");
        d.addProperty("Updateat", now());
        return d.deepCopy();
    }
}
