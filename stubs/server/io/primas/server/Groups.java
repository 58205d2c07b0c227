/*
 * Stands in for the app's backend HTTP server (groups): part of a small in-memory replacement for
 * tests and local runs.
 */
package io.primas.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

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
 * Groups (GroupInfo records keyed by DNA), their members and managers, join requests,
 * categories and banners. GroupType: 0 free to join, 1 by approval. ManageType (the
 * article-transfer rule): 0 free, 1 by approval, 2 owner only.
 */
class Groups {
    static final String DISSOLVED = "the group has been dissolved";
    static final int APPLYING = 1, AGREED = 2, REFUSED = 3;

    private final ReplacementServer server;
    final Map<String, JsonObject> groups = new LinkedHashMap<>();
    final Map<String, Map<String, JsonObject>> members = new LinkedHashMap<>();
    final Map<String, Map<String, JsonObject>> joinRequests = new LinkedHashMap<>();
    final List<JsonObject> categories = new ArrayList<>();
    final List<JsonObject> banners = new ArrayList<>();

    Groups(ReplacementServer server) {
        this.server = server;
    }

    void load(JsonObject data) {
        if (data.has("categories")) {
            for (JsonElement e : data.getAsJsonArray("categories")) {
                categories.add(shape(e.getAsJsonObject().deepCopy(), "ID", server.nextId(), "CreatedAt", now(),
                        "TagZh", "", "TagEn", "", "TagJp", "", "FilePath", "", "Rank", 0, "Isdel", 0));
            }
        }
        if (data.has("banners")) {
            for (JsonElement e : data.getAsJsonArray("banners")) {
                banners.add(shape(e.getAsJsonObject().deepCopy(), "ID", server.nextId(), "CreatedAt", now(),
                        "UpdateAt", now(), "Address", "", "GroupDNA", "", "ArticleDNA", "", "URL", "", "Lang", "",
                        "ResourceType", 0, "Image", "", "Resource", "", "IsDel", 0, "Key", ""));
            }
        }
        if (data.has("groups")) {
            for (JsonElement e : data.getAsJsonArray("groups")) {
                JsonObject in = e.getAsJsonObject();
                JsonObject g = in.deepCopy();
                g.remove("Members");
                g.remove("Managers");
                String owner = s(in, "UserAddress");
                server.users.need(owner);
                if (s(g, "DNA").isEmpty()) {
                    g.addProperty("DNA", ReplacementServer.dna(s(in, "Title")));
                }
                newGroup(g);
                addMember(s(g, "DNA"), owner);
                if (in.has("Members")) {
                    for (JsonElement m : in.getAsJsonArray("Members")) {
                        server.users.need(m.getAsString());
                        addMember(s(g, "DNA"), m.getAsString());
                    }
                }
                if (in.has("Managers")) {
                    for (JsonElement m : in.getAsJsonArray("Managers")) {
                        addMember(s(g, "DNA"), m.getAsString()).addProperty("IsManager", 1);
                    }
                }
            }
        }
    }

    private JsonObject newGroup(JsonObject g) {
        shape(g, "ID", server.nextId(), "CreatedAt", now(), "UserAddress", "", "Title", "", "Description", "",
                "Language", "", "Signature", "", "Status", "normal", "TxStatus", 2, "MemberCount", 0,
                "ArticleCount", 0, "FilePath", "", "Imgheight", 0, "Imgwidth", 0, "GroupType", 0, "ManageType", 0,
                "Category", "", "Avatar", "", "Sessionkey", "", "ShareApplyCount", 0, "IsApply", 0);
        groups.put(s(g, "DNA"), g);
        members.put(s(g, "DNA"), new LinkedHashMap<>());
        joinRequests.put(s(g, "DNA"), new LinkedHashMap<>());
        return g;
    }

    // ---- lookups used by the other areas ----

    JsonObject find(String dna) {
        return dna == null ? null : groups.get(dna);
    }

    /** The live group, else an HTTP 404 with the app's message for a dissolved group. */
    JsonObject live(String dna) {
        JsonObject g = find(dna);
        if (g == null) {
            throw new ApiError(404, "group not found");
        }
        if ("dissolved".equals(s(g, "Status"))) {
            throw new ApiError(404, DISSOLVED);
        }
        return g;
    }

    boolean isMember(String dna, String address) {
        Map<String, JsonObject> m = members.get(dna);
        return m != null && m.containsKey(key(address));
    }

    boolean isOwner(String dna, String address) {
        JsonObject g = find(dna);
        return g != null && same(s(g, "UserAddress"), address);
    }

    boolean isManager(String dna, String address) {
        if (isOwner(dna, address)) {
            return true;
        }
        Map<String, JsonObject> m = members.get(dna);
        JsonObject x = m == null ? null : m.get(key(address));
        return x != null && n(x, "IsManager") == 1;
    }

    private void needManager(String dna, String address) {
        if (!isManager(dna, address)) {
            throw new ApiError(403, "only the group owner or a manager may do this");
        }
    }

    private void needOwner(String dna, String address) {
        if (!isOwner(dna, address)) {
            throw new ApiError(403, "only the group owner may do this");
        }
    }

    /** The live groups the address is a member of, newest membership first. */
    List<JsonObject> ofMember(String address) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject g : groups.values()) {
            if (!"dissolved".equals(s(g, "Status")) && isMember(s(g, "DNA"), address)) {
                list.add(0, view(g, address));
            }
        }
        return list;
    }

    /** The group as GroupInfo (counts filled in; IsApply for the viewer). */
    JsonObject view(JsonObject g, String viewer) {
        JsonObject o = g.deepCopy();
        String dna = s(g, "DNA");
        o.addProperty("MemberCount", members.get(dna).size());
        o.addProperty("ArticleCount", server.articles.groupPosts(dna, false).size());
        o.addProperty("ShareApplyCount", server.articles.groupPosts(dna, true).size());
        JsonObject req = viewer == null ? null : joinRequests.get(dna).get(key(viewer));
        o.addProperty("IsApply", req != null && n(req, "Status") == APPLYING ? 1 : 0);
        JsonObject mine = viewer == null ? null : members.get(dna).get(key(viewer));
        o.add("IsMember", mine == null ? JsonNull.INSTANCE : isMemberShape(dna, mine));
        JsonArray admins = new JsonArray();
        JsonArray some = new JsonArray();
        for (JsonObject x : members.get(dna).values()) {
            if (isManager(dna, s(x, "Address"))) {
                admins.add(member(dna, x));
            }
            if (some.size() < 5) {
                some.add(member(dna, x));
            }
        }
        o.add("Admins", admins);
        o.add("GroupMembers", some);
        JsonObject c = category(s(g, "Category"));
        o.add("CategoryInfo", c == null ? JsonNull.INSTANCE : c.deepCopy());
        List<JsonObject> posts = server.articles.groupPosts(dna, false);
        JsonObject last = posts.isEmpty() ? null : server.articles.find(s(posts.get(0), "ArticleDNA"));
        if (last != null) {
            JsonObject u = new JsonObject();
            u.addProperty("Time", n(posts.get(0), "CreatedAt"));
            u.addProperty("Article", s(last, "DNA"));
            u.addProperty("ArticleTitle", s(last, "Title"));
            o.add("Update", u);
        } else {
            o.add("Update", JsonNull.INSTANCE);
        }
        o.add("GroupArticles", JsonNull.INSTANCE);
        return o;
    }

    /** IsMember shape of a membership (TxStatus 2: joined). */
    private JsonObject isMemberShape(String dna, JsonObject x) {
        JsonObject o = new JsonObject();
        o.addProperty("ID", n(x, "ID"));
        o.addProperty("CreatedAt", n(x, "CreatedAt"));
        o.addProperty("GroupDNA", dna);
        o.addProperty("MemberAddress", s(x, "Address"));
        o.addProperty("Signature", "");
        o.addProperty("TxStatus", 2);
        o.addProperty("IsDelete", 0);
        o.addProperty("IsManager", isManager(dna, s(x, "Address")) ? 1 : 0);
        o.addProperty("IsWhite", n(x, "IsWhite"));
        o.addProperty("FilePath", server.users.avatar(s(x, "Address")));
        o.addProperty("Imgheight", 0);
        o.addProperty("Imgwidth", 0);
        o.addProperty("Sessionkey", "");
        return o;
    }

    private JsonObject addMember(String dna, String address) {
        Map<String, JsonObject> m = members.get(dna);
        JsonObject x = m.get(key(address));
        if (x == null) {
            x = new JsonObject();
            x.addProperty("ID", server.nextId());
            x.addProperty("CreatedAt", now());
            x.addProperty("Address", address);
            x.addProperty("IsManager", 0);
            x.addProperty("IsWhite", 0);
            m.put(key(address), x);
        }
        return x;
    }

    /** GroupMember / IsMember / JoinGroup shape of a membership. */
    private JsonObject member(String dna, JsonObject x) {
        String address = s(x, "Address");
        JsonObject o = server.users.author(address);
        o.addProperty("ID", n(x, "ID"));
        o.addProperty("CreatedAt", n(x, "CreatedAt"));
        o.addProperty("GroupDNA", dna);
        o.addProperty("MemberAddress", address);
        o.addProperty("TxStatus", 2);
        o.addProperty("IsDelete", 0);
        o.addProperty("IsMember", 1);
        o.addProperty("IsManager", n(x, "IsManager"));
        o.addProperty("IsWhite", n(x, "IsWhite"));
        o.addProperty("IsOwner", isOwner(dna, address));
        return o;
    }

    // ---- endpoints ----

    /** POST /v2/groups (multipart): creates a group; the price comes from the creator's PAD. */
    JsonElement create(Req r) {
        String owner = r.sessionFor(r.str("UserAddress"));
        server.users.need(owner);
        String title = r.need("Title").trim();
        for (JsonObject g : groups.values()) {
            if (title.equalsIgnoreCase(s(g, "Title")) && !"dissolved".equals(s(g, "Status"))) {
                throw fail("a group with this title exists");
            }
        }
        String category = r.str("Category", "");
        if (!category.isEmpty() && category(category) == null) {
            throw fail("unknown category " + category);
        }
        server.users.spend(owner, server.users.priceOf("CreateGroupPrice"), 4, 0, title);
        JsonObject g = new JsonObject();
        g.addProperty("DNA", ReplacementServer.dna(title + owner));
        g.addProperty("UserAddress", owner);
        g.addProperty("Title", title);
        g.addProperty("Description", r.str("Description", ""));
        g.addProperty("Language", r.str("lang", ""));
        g.addProperty("Signature", r.str("Signature", ""));
        g.addProperty("Avatar", r.str("Avatar", ""));
        g.addProperty("Category", category);
        g.addProperty("GroupType", r.integer("GroupType", 0));
        g.addProperty("ManageType", r.integer("ManageType", 0));
        if (!r.files.isEmpty()) {
            g.addProperty("FilePath", server.storeFile(r, r.files.get(0)));
        }
        newGroup(g);
        addMember(s(g, "DNA"), owner);
        return view(g, owner);
    }

    /** GET /v2/groups/{dna}?address&needarticles: GroupInfo. */
    JsonElement detail(Req r) {
        JsonObject o = view(live(r.var("dna")), r.str("address"));
        if ("true".equalsIgnoreCase(r.str("needarticles", "false"))) {
            o.add("GroupArticles", server.articles.groupArticleList(r.var("dna"), r.str("address"), 0));
        }
        return o;
    }

    /** GET /v2/discover/groups. */
    JsonElement discover(Req r) {
        return array(ranked());
    }

    /** The live groups, most members first. */
    List<JsonObject> ranked() {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject g : groups.values()) {
            if (!"dissolved".equals(s(g, "Status"))) {
                list.add(view(g, null));
            }
        }
        list.sort(Comparator.comparingInt((JsonObject o) -> n(o, "MemberCount")).reversed());
        return list;
    }

    /** GET /v2/discover/recommend/groups?pageid: {GroupList, UpdateTime}. */
    JsonElement recommended(Req r) {
        JsonObject o = new JsonObject();
        o.add("GroupList", array(page(ranked(), r.pageOffset("pageid"), PAGE)));
        o.addProperty("UpdateTime", now());
        return o;
    }

    /** GET /v2/groups?address&start&offset: the groups the address has joined. */
    JsonElement joined(Req r) {
        return array(page(ofMember(r.need("address")), r.integer("offset", 0), PAGE));
    }

    /** GET /v2/users/{address}/groups?start&offset. */
    JsonElement userGroups(Req r) {
        return array(page(ofMember(r.var("address")), r.integer("offset", 0), PAGE));
    }

    /** SearchData of the live groups whose title or description holds q. */
    List<JsonObject> search(String q) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject g : ranked()) {
            if (s(g, "Title").toLowerCase(Locale.ROOT).contains(q)
                    || s(g, "Description").toLowerCase(Locale.ROOT).contains(q)) {
                JsonObject o = new JsonObject();
                o.addProperty("DataType", "group");
                o.addProperty("CreatedAt", n(g, "CreatedAt"));
                o.addProperty("FilePath", s(g, "Avatar").isEmpty() ? s(g, "FilePath") : s(g, "Avatar"));
                o.addProperty("UserAddress", s(g, "UserAddress"));
                o.addProperty("Title", s(g, "Title"));
                o.addProperty("Description", s(g, "Description"));
                o.addProperty("DNA", s(g, "DNA"));
                o.addProperty("MemberCount", n(g, "MemberCount"));
                o.addProperty("ArticleCount", n(g, "ArticleCount"));
                JsonArray hl = new JsonArray();
                hl.add(s(g, "Title"));
                o.add("Highlight", hl);
                list.add(o);
            }
        }
        return list;
    }

    /** GET /v2/groups/{dna}/members/{address}: whether the address is a member. */
    JsonElement isMember(Req r) {
        live(r.var("dna"));
        return new JsonPrimitive(isMember(r.var("dna"), r.var("address")));
    }

    /** GET /v2/groups/{dna}/members?start&offset: GroupMember list, owner first. */
    JsonElement members(Req r) {
        String dna = r.var("dna");
        live(dna);
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject x : members.get(dna).values()) {
            list.add(member(dna, x));
        }
        return array(page(list, r.integer("offset", 0), PAGE));
    }

    /** POST /v2/groups/{dna}/members: joins a free group, or asks to join an approval group. */
    JsonElement join(Req r) {
        String address = r.sessionFor(r.str("MemberAddress"));
        return applyOrJoin(r.var("dna"), address);
    }

    private JsonElement applyOrJoin(String dna, String address) {
        JsonObject g = live(dna);
        server.users.need(address);
        if (isMember(dna, address)) {
            throw fail("already a member of the group");
        }
        Map<String, JsonObject> reqs = joinRequests.get(dna);
        JsonObject old = reqs.get(key(address));
        if (old != null && n(old, "Status") == APPLYING) {
            throw fail("the request to join is waiting for approval");
        }
        server.users.spend(address, server.users.priceOf("JoinGroupPrice"), 5, 0, s(g, "Title"));
        if (n(g, "GroupType") == 1) {
            JsonObject q = new JsonObject();
            q.addProperty("Address", address);
            q.addProperty("Status", APPLYING);
            q.addProperty("CreatedAt", now());
            reqs.put(key(address), q);
            JsonObject m = groupMessage(g, address);
            m.addProperty("Mtype", 9);
            m.addProperty("ApplyAddress", address);
            m.addProperty("ApplyStatus", 1);
            server.messages.add("mapply", s(g, "UserAddress"), m);
            JsonObject j = joinShape(dna, address, now(), 0);
            j.addProperty("TxStatus", 0);
            return j;
        }
        JsonObject x = addMember(dna, address);
        return joinShape(dna, address, n(x, "CreatedAt"), n(x, "ID"));
    }

    private JsonObject joinShape(String dna, String address, long at, int id) {
        JsonObject j = new JsonObject();
        j.addProperty("ID", id);
        j.addProperty("CreatedAt", at);
        j.addProperty("GroupDNA", dna);
        j.addProperty("MemberAddress", address);
        j.addProperty("Signature", "");
        j.addProperty("TxStatus", 2);
        j.addProperty("IsDelete", 0);
        j.addProperty("FilePath", server.users.avatar(address));
        j.addProperty("Imgheight", 0);
        j.addProperty("Imgwidth", 0);
        j.addProperty("Sessionkey", "");
        return j;
    }

    /** A group notification (MessageInfo) about the group, from the acting address. */
    JsonObject groupMessage(JsonObject g, String from) {
        JsonObject m = new JsonObject();
        m.addProperty("GroupTitle", s(g, "Title"));
        m.addProperty("GroupDna", s(g, "DNA"));
        m.addProperty("MemberAddress", from);
        m.addProperty("UserAddress", from);
        m.addProperty("Username", server.users.name(from));
        m.addProperty("Userimg", server.users.avatar(from));
        m.addProperty("Name", server.users.name(from));
        m.addProperty("FilePath", s(g, "Avatar"));
        m.addProperty("ObjectTitle", s(g, "Title"));
        return m;
    }

    /** GET /v2/groups/{dna}/joinlist?pageid: ApproveInfo of the join requests. */
    JsonElement joinRequests(Req r) {
        String dna = r.var("dna");
        live(dna);
        return array(page(approveInfos(joinRequests.get(dna), -1), r.pageOffset("pageid"), PAGE));
    }

    private List<JsonObject> approveInfos(Map<String, JsonObject> reqs, int status) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject q : reqs.values()) {
            if (status < 0 || n(q, "Status") == status) {
                JsonObject o = new JsonObject();
                o.addProperty("Name", server.users.name(s(q, "Address")));
                o.addProperty("FilePath", server.users.avatar(s(q, "Address")));
                o.addProperty("MemberAddress", s(q, "Address"));
                o.addProperty("Status", n(q, "Status"));
                list.add(0, o);
            }
        }
        return list;
    }

    /** POST /v2/groups/{dna}/joinlist (MemberAddress, Status 2 agree / 3 refuse). */
    JsonElement updateJoinStatus(Req r) {
        String dna = r.var("dna");
        JsonObject g = live(dna);
        String me = r.session();
        needManager(dna, me);
        String member = r.need("MemberAddress");
        JsonObject q = joinRequests.get(dna).get(key(member));
        if (q == null || n(q, "Status") != APPLYING) {
            throw fail("no pending request from " + member);
        }
        int status = r.integer("Status", 0);
        if (status != AGREED && status != REFUSED) {
            throw fail("Status must be 2 or 3");
        }
        q.addProperty("Status", status);
        if (status == AGREED) {
            addMember(dna, member);
        } else {
            server.users.refund(member, server.users.priceOf("JoinGroupPrice"), s(g, "Title"));
        }
        JsonObject m = groupMessage(g, me);
        m.addProperty("Mtype", 11);
        m.addProperty("Optype", status == AGREED ? 1 : 3);
        m.addProperty("ApplyStatus", status);
        server.messages.add("mgro", member, m);
        server.messages.settle(dna, member, 9, status);
        return JsonNull.INSTANCE;
    }

    /** POST /v2/groups/{dna}/members/delete: a member leaves, or a manager removes a member. */
    JsonElement leaveOrRemove(Req r) {
        String dna = r.var("dna");
        String me = r.session();
        String member = r.str("MemberAddress", me);
        if (same(me, member)) {
            live(dna);
            if (isOwner(dna, me)) {
                throw fail("the owner cannot leave the group");
            }
            if (members.get(dna).remove(key(me)) == null) {
                throw fail("not a member of the group");
            }
            return JsonNull.INSTANCE;
        }
        return removeByOwner(r);
    }

    /** POST /v2/groups/{dna}/members/delete/owner (MemberAddress: one address, or several joined by commas). */
    JsonElement removeByOwner(Req r) {
        String dna = r.var("dna");
        JsonObject g = live(dna);
        String me = r.session();
        needManager(dna, me);
        String[] list = r.need("MemberAddress").split(",");
        for (String member : list) {
            if (isOwner(dna, member.trim()) || !isMember(dna, member.trim())) {
                throw fail(member + (isOwner(dna, member.trim()) ? ": the owner cannot be removed" : " is not a member of the group"));
            }
        }
        for (String member : list) {
            members.get(dna).remove(key(member.trim()));
            JsonObject m = groupMessage(g, me);
            m.addProperty("Mtype", 13);
            server.messages.add("mgro", member.trim(), m);
        }
        return JsonNull.INSTANCE;
    }

    /** POST /v2/groups/{dna}/dissolve: the owner dissolves the group; members are told. */
    JsonElement dissolve(Req r) {
        String dna = r.var("dna");
        JsonObject g = live(dna);
        String me = r.session();
        needOwner(dna, me);
        g.addProperty("Status", "dissolved");
        for (JsonObject x : members.get(dna).values()) {
            if (!same(s(x, "Address"), me)) {
                JsonObject m = groupMessage(g, me);
                m.addProperty("Mtype", 16);
                server.messages.add("mgro", s(x, "Address"), m);
            }
        }
        return JsonNull.INSTANCE;
    }

    /** POST /v2/groups/{dna}/update: Title, Description or Avatar. */
    JsonElement update(Req r) {
        String dna = r.var("dna");
        JsonObject g = live(dna);
        needManager(dna, r.session());
        boolean any = false;
        for (String k : new String[]{"Title", "Description", "Avatar"}) {
            String v = r.str(k);
            if (v != null) {
                if (k.equals("Title") && v.trim().isEmpty()) {
                    throw fail("Title is required");
                }
                g.addProperty(k, v.trim());
                any = true;
            }
        }
        if (!any) {
            throw fail("nothing to update");
        }
        return JsonNull.INSTANCE;
    }

    /** POST /v2/groups/{dna}/manage (ManageType "GroupType" or "ManagerType", Type). */
    JsonElement manage(Req r) {
        String dna = r.var("dna");
        JsonObject g = live(dna);
        needOwner(dna, r.session());
        String what = r.need("ManageType");
        int type = r.integer("Type", 0);
        if (what.equalsIgnoreCase("GroupType")) {
            if (type != 0 && type != 1) {
                throw fail("GroupType must be 0 or 1");
            }
            g.addProperty("GroupType", type);
        } else if (what.equalsIgnoreCase("ManagerType") || what.equalsIgnoreCase("ManageType")) {
            if (type < 0 || type > 2) {
                throw fail("ManageType must be 0, 1 or 2");
            }
            g.addProperty("ManageType", type);
        } else {
            throw fail("unknown ManageType " + what);
        }
        return JsonNull.INSTANCE;
    }

    /** POST /v2/label/group/modify (GroupDNA, LabelID): the group's category. */
    JsonElement modifyLabel(Req r) {
        String dna = r.need("GroupDNA");
        JsonObject g = live(dna);
        needManager(dna, r.session());
        String label = r.need("LabelID");
        if (category(label) == null) {
            throw fail("unknown category " + label);
        }
        g.addProperty("Category", label);
        return JsonNull.INSTANCE;
    }

    private JsonObject category(String id) {
        for (JsonObject c : categories) {
            if (s(c, "ID").equals(id)) {
                return c;
            }
        }
        return null;
    }

    /** GET /v2/label/get: GroupCategory list by rank. */
    JsonElement categories(Req r) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject c : categories) {
            if (n(c, "Isdel") == 0) {
                list.add(c);
            }
        }
        list.sort(Comparator.comparingInt(c -> n(c, "Rank")));
        return array(list);
    }

    /** POST /v2/images/groupimg/{dna} (multipart files): the group's background image. */
    JsonElement background(Req r) {
        String dna = r.var("dna");
        JsonObject g = live(dna);
        needManager(dna, r.session());
        if (r.files.isEmpty()) {
            throw fail("no file uploaded");
        }
        String url = server.storeFile(r, r.files.get(0));
        g.addProperty("FilePath", url);
        return new JsonPrimitive(url);
    }

    /** GET /v2/discover/resource/recommend: Banner list. */
    JsonElement banners(Req r) {
        return bannerList(r);
    }

    JsonArray bannerList(Req r) {
        String lang = r.str("lang", "");
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject b : banners) {
            if (n(b, "IsDel") == 0 && (s(b, "Lang").isEmpty() || lang.isEmpty() || s(b, "Lang").equalsIgnoreCase(lang))) {
                list.add(b);
            }
        }
        return array(list);
    }

}
