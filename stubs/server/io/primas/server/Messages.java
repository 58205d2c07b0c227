/*
 * Stands in for the app's backend HTTP server (messages): part of a small in-memory replacement
 * for tests and local runs.
 */
package io.primas.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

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
 * Messages (MessageInfo records) per user, of the five ntag kinds of io.primas.api.module.MessageType:
 * mgro (notifications; Mtype is the NotificationType), mlike, mcomment, minc (earnings), mapply
 * (requests waiting for the user's approval). Mstatus: 0 unread, 1 read, 2 deleted.
 */
class Messages {
    static final List<String> KINDS = Arrays.asList("mgro", "mlike", "mcomment", "minc", "mapply");
    static final String[] LIST_FIELDS = {"Groups", "ArticleLikeInfos", "ArticleCommentInfos", "Userincomes", "Applys"};

    private final ReplacementServer server;
    final Map<String, List<JsonObject>> byUser = new HashMap<>();   // each record keeps its kind in "_kind"

    Messages(ReplacementServer server) {
        this.server = server;
    }

    void load(JsonObject data) {
        if (data.has("messages")) {
            for (JsonElement e : data.getAsJsonArray("messages")) {
                JsonObject m = e.getAsJsonObject().deepCopy();
                String to = s(m, "To");
                String kind = s(m, "Kind");
                m.remove("To");
                m.remove("Kind");
                add(kind, to, m);
            }
        }
    }

    /** Adds a message of the kind for the user; missing MessageInfo fields get defaults. */
    void add(String kind, String to, JsonObject m) {
        if (!KINDS.contains(kind)) {
            throw new IllegalArgumentException("unknown message kind " + kind);
        }
        m.addProperty("ID", server.nextId());
        m.addProperty("CreatedAt", now());
        m.addProperty("Mstatus", 0);
        shape(m, "MemberAddress", "", "GroupTitle", "", "GroupDna", "", "ArticleAddress", "", "ArticleDna", "",
                "ArticleTitle", "", "Content", "", "Optype", 0,
                "Opdate", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date()),
                "Dpst", "0", "Dbalance", "0", "Mtype", KINDS.indexOf(kind), "Ctype", 0, "ToAddress", "", "FromId", 0,
                "Username", "", "Userimg", "", "UserAddress", "", "Articleimg", "", "ApplyAddress", "",
                "ApplyStatus", 0, "Name", "", "FilePath", "", "ObjectTitle", "");
        m.addProperty("_kind", kind);
        byUser.computeIfAbsent(key(to), k -> new ArrayList<>()).add(0, m);
    }

    /** Marks the pending requests (mapply of Mtype) from applicant about the group as decided. */
    void settle(String groupDna, String applicant, int mtype, int status) {
        for (List<JsonObject> list : byUser.values()) {
            for (JsonObject m : list) {
                if ("mapply".equals(s(m, "_kind")) && n(m, "Mtype") == mtype && s(m, "GroupDna").equals(groupDna)
                        && same(s(m, "ApplyAddress"), applicant) && n(m, "ApplyStatus") == 1) {
                    m.addProperty("ApplyStatus", status);
                    m.addProperty("Optype", status == 2 ? 1 : 3);
                }
            }
        }
    }

    private List<JsonObject> of(String address, String kind) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject m : byUser.getOrDefault(key(address), new ArrayList<>())) {
            if (kind.equals(s(m, "_kind")) && n(m, "Mstatus") != 2) {
                JsonObject o = m.deepCopy();
                o.remove("_kind");
                list.add(o);
            }
        }
        return list;
    }

    private int unread(String address, String kind, boolean articleNotices) {
        int count = 0;
        for (JsonObject m : of(address, kind)) {
            int t = n(m, "Mtype");
            boolean aboutArticle = t == 12 || t == 14 || t == 15;
            if (n(m, "Mstatus") == 0 && (!kind.equals("mgro") || aboutArticle == articleNotices)) {
                count++;
            }
        }
        return count;
    }

    /** POST /v2/message/ntag (Address): MessageNumber, the unread counts. */
    JsonElement numbers(Req r) {
        String address = r.need("Address");
        JsonObject o = new JsonObject();
        o.addProperty("userincomesn", unread(address, "minc", false));
        o.addProperty("articlesn", unread(address, "mgro", true));
        o.addProperty("groupsn", unread(address, "mgro", false));
        o.addProperty("applysn", unread(address, "mapply", false));
        o.addProperty("articlelikesn", unread(address, "mlike", false));
        o.addProperty("articlecommsn", unread(address, "mcomment", false));
        o.addProperty("draftarticlesn", server.articles.draftCount(address));
        return o;
    }

    /** POST /v2/message/{type} (Address, Pageid): MessageList with the list of that kind. */
    JsonElement list(Req r) {
        String kind = r.var("type");
        if (!KINDS.contains(kind)) {
            throw fail("unknown message type " + kind);
        }
        String address = r.need("Address");
        JsonObject o = new JsonObject();
        for (int i = 0; i < KINDS.size(); i++) {
            o.add(LIST_FIELDS[i], KINDS.get(i).equals(kind)
                    ? array(page(of(address, kind), r.pageOffset("Pageid"), PAGE)) : new JsonArray());
        }
        return o;
    }

    /** POST /v2/message/mset (Address, Objectid, Mtype, Mstatus). */
    JsonElement setStatus(Req r) {
        String address = r.need("Address");
        int id = r.integer("Objectid", -1);
        int status = r.integer("Mstatus", 1);
        if (status < 0 || status > 2) {
            throw fail("Mstatus must be 0, 1 or 2");
        }
        for (JsonObject m : byUser.getOrDefault(key(address), new ArrayList<>())) {
            if (n(m, "ID") == id) {
                m.addProperty("Mstatus", status);
                return JsonNull.INSTANCE;
            }
        }
        throw fail("no message " + id);
    }

}
