// Stand-in server (replaces the company's API server): messages — system messages written when events happen
// (type 1/2 about a need, 3 about an article), platform messages from the seed, unread counts, the chat gate
// (api/user/chat), the IM user signature, the chat's sensitive words and feedback.
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

final class MessageHandlers {
    private MessageHandlers() {
    }

    static JsonObject bean(Store.Msg m) {
        JsonObject o = new JsonObject();
        o.addProperty("msgId", String.valueOf(m.id));
        o.addProperty("type", m.type);
        o.addProperty("title", m.title);
        o.addProperty("msg", m.msg);
        o.addProperty("content", m.content);
        o.addProperty("demandId", m.demandId);
        o.addProperty("link", m.link);
        o.addProperty("author", m.author);
        o.addProperty("createTime", Store.time(m.createTime));
        o.addProperty("updateTime", Store.time(m.createTime));
        return o;
    }

    /** type "1": the user's system messages; "2": platform messages. Newest first. */
    static List<Store.Msg> messages(Store s, Store.User u, String type) {
        List<Store.Msg> out = new ArrayList<>();
        for (Store.Msg m : s.messages) {
            if (type.equals("2") ? m.userId == 0 : m.userId == u.id) {
                out.add(0, m);
            }
        }
        return out;
    }

    static long unread(List<Store.Msg> list, long since) {
        return list.stream().filter(m -> m.id > since).count();
    }

    /** Whether me and peer may chat: one of them is the operator's service account, or a need links them. */
    static boolean canChat(Store s, Store.User me, Store.User peer) {
        if (peer == null || peer.id == me.id) {
            return false;
        }
        if (me.service || peer.service) {
            return true;
        }
        for (Store.Need n : s.needs.values()) {
            if (n.deleted || n.past) {
                continue;
            }
            boolean mine = n.userId == me.id, theirs = n.userId == peer.id;
            for (Store.Group g : n.groups) {
                boolean meIn = g.members.contains(me.id) || g.applies.stream().anyMatch(a -> a.userId == me.id);
                boolean peerIn = g.members.contains(peer.id) || g.applies.stream().anyMatch(a -> a.userId == peer.id);
                if ((mine && peerIn) || (theirs && meIn) || (meIn && peerIn)) {
                    return true;
                }
            }
        }
        return false;
    }

    static void register(StandInServer srv) {
        Store s = srv.store;

        srv.route("api/user/msg/list", r -> {
            Store.User me = r.me();
            String type = r.str("type").equals("2") ? "2" : "1";
            List<Store.Msg> all = messages(s, me, type);
            if (!all.isEmpty()) {
                if (type.equals("2")) {
                    me.readPlatform = Math.max(me.readPlatform, all.get(0).id);
                } else {
                    me.readSystem = Math.max(me.readSystem, all.get(0).id);
                }
            }
            JsonArray a = new JsonArray();
            for (Store.Msg m : Api.page(all, r)) {
                a.add(bean(m));
            }
            return a;
        });

        // UserReadBean: unread system and platform messages
        srv.route("api/user/read", r -> {
            Store.User me = r.me();
            JsonObject o = new JsonObject();
            o.addProperty("system", unread(messages(s, me, "1"), me.readSystem));
            o.addProperty("platform", unread(messages(s, me, "2"), me.readPlatform));
            return o;
        });

        srv.route("api/user/chat", r -> {
            Store.User me = r.me();
            JsonObject o = new JsonObject();
            o.addProperty("canChat", canChat(s, me, s.user(r.str("userId"))));
            return o;
        });

        // the IM signature: identifies the user to the IM service
        srv.route("api/common/getUserSig", r -> {
            Store.User me = r.me();
            return "standin-sig:" + me.id + ":" + MineHandlers.sha256(me.id + ":" + r.token()).substring(0, 32);
        });

        // the chat's sensitive-word list (operator data from the seed) with a digest that changes with the list
        srv.route("api/common/sensitive/word", r -> {
            JsonObject o = new JsonObject();
            JsonArray words = s.seed.arr("sensitiveWords");
            o.addProperty("wordDigest", MineHandlers.sha256(words.toString()));
            o.add("sensitiveWordList", words);
            return o;
        });

        srv.route("api/user/opinion", r -> {
            Store.User me = r.me();
            JsonObject f = new JsonObject();
            f.addProperty("userId", me.id);
            f.addProperty("title", r.need("title", "请输入标题"));
            f.addProperty("content", r.need("content", "请输入内容"));
            f.addProperty("createTime", Store.now());
            s.feedback.add(f);
            return Api.none();
        });
    }
}
