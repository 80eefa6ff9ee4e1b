// Prayer items (chant items) of the stand-in API server (see ApiServer.java): the mine / friends /
// public / one user's lists, create, edit, delete, read one, pray/unpray, share/unshare, who prayed
// or shared (and who prayed for a group's item, whose prays GroupEndpoints keeps in
// "group_chant_prays"), and the comments on an item or a group's item (posted to v4/comments with
// commentable_type "ChantItem" or "GroupChantItem", see TimelineEndpoints). Counters are counted
// from the stored prays, shares and comments.
package apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

final class ChantItemEndpoints {

    private static final String[] FIELDS = {"title", "memo", "prayer_status", "open_status",
            "start_date", "target_date", "is_show_on_home", "group_id"};

    private final Store store;

    ChantItemEndpoints(Store store) {
        this.store = store;
    }

    void register(ApiServer s) {
        s.route("GET", "v4/chant_items/mine", true, this::mineList);
        s.route("GET", "v4/chant_items/friends", true, this::friendsList);
        s.route("GET", "v4/chant_items/public", true, this::publicList);
        s.route("GET", "v4/users/{id}/chant_items", true, this::userList);
        s.route("GET", "v4/chant_items/{id}/comments", true, r -> comments(r, "chant_items", "ChantItem"));
        s.route("GET", "v4/group_chant_items/{id}/comments", true, r -> comments(r, "group_chant_items", "GroupChantItem"));
        s.route("POST", "v4/chant_items", true, this::create);
        s.route("GET", "v4/chant_items/{id}", true, r -> new ApiServer.Reply(200, view(r, item(r))));
        s.route("PUT", "v4/chant_items/{id}", true, this::edit);
        s.route("DELETE", "v4/chant_items/{id}", true, r -> {
            mine(r);
            store.remove("chant_items", r.param("id"));
            return Endpoints.result("Chant item deleted", 200);
        });
        s.route("POST", "v4/chant_items/{id}/pray", true, r -> mark(r, "chant_prays", true));
        s.route("POST", "v4/chant_items/{id}/unpray", true, r -> mark(r, "chant_prays", false));
        s.route("POST", "v4/chant_items/{id}/share", true, r -> mark(r, "chant_shares", true));
        s.route("POST", "v4/chant_items/{id}/unshare", true, r -> mark(r, "chant_shares", false));
        s.route("GET", "v4/chant_items/{id}/praying_users", true, r -> users(r, "chant_items", "chant_prays"));
        s.route("GET", "v4/chant_items/{id}/sharing_users", true, r -> users(r, "chant_items", "chant_shares"));
        s.route("GET", "v4/group_chant_items/{id}/praying_users", true, r -> users(r, "group_chant_items", "group_chant_prays"));
    }

    /** The caller's items, newest first; prayer_status filters when given. */
    private ApiServer.Reply mineList(ApiServer.Req r) {
        Long status = r.longQuery("prayer_status");
        return list(r, store.where("chant_items", i -> r.userId.equals(Store.str(i, "user_id"))
                && (status == null || status == Store.num(i, "prayer_status"))));
    }

    /** Items of the caller's friends (rows of "friends", see FriendEndpoints) and items they shared. */
    private ApiServer.Reply friendsList(ApiServer.Req r) {
        List<String> friends = new ArrayList<>();
        store.ownedBy("friends", r.userId).forEach(f -> friends.add(Store.str(f, "friend_id")));
        List<String> shared = new ArrayList<>();
        store.where("chant_shares", m -> friends.contains(Store.str(m, "user_id")))
                .forEach(m -> shared.add(Store.str(m, "chant_item_id")));
        return list(r, store.where("chant_items", i -> !r.userId.equals(Store.str(i, "user_id"))
                && (friends.contains(Store.str(i, "user_id")) || shared.contains(Store.str(i, "id")))));
    }

    /** One user's items the caller may see: all for the user and their friends, else the public ones. */
    private ApiServer.Reply userList(ApiServer.Req r) {
        String id = r.param("id");
        if (store.get("users", id) == null) throw new ApiServer.ApiError(404, "User not found");
        boolean all = id.equals(r.userId) || store.ownedBy("friends", r.userId).stream()
                .anyMatch(f -> id.equals(Store.str(f, "friend_id")));
        return list(r, store.where("chant_items", i -> id.equals(Store.str(i, "user_id"))
                && (all || Store.num(i, "open_status") == 1)));
    }

    /**
     * Public items (open_status 1) whose title or memo holds query (any case), by creation date
     * (date_order ASC or DESC); country_order "mine" keeps only the items of users of the caller's
     * country, "others" puts them last.
     */
    private ApiServer.Reply publicList(ApiServer.Req r) {
        String query = r.query.getOrDefault("query", "").toLowerCase(Locale.ROOT);
        List<JsonObject> items = store.where("chant_items", i -> Store.num(i, "open_status") == 1
                && (Objects.toString(Store.str(i, "title"), "") + "\n" + Objects.toString(Store.str(i, "memo"), ""))
                        .toLowerCase(Locale.ROOT).contains(query));
        Comparator<JsonObject> byDate = Comparator.comparingDouble(i -> Store.num(i, "created_at"));
        byDate = byDate.thenComparingDouble(i -> Store.num(i, "id"));
        if (!"ASC".equalsIgnoreCase(r.query.get("date_order"))) byDate = byDate.reversed();
        items.sort(byDate);
        JsonObject me = store.get("users", r.userId);
        String country = me == null ? null : Store.str(me, "country");
        String order = r.query.get("country_order");
        if (order != null) {
            items.sort(Comparator.comparingInt(i -> {
                JsonObject owner = store.get("users", Store.str(i, "user_id"));
                boolean same = owner != null && Objects.equals(country, Store.str(owner, "country"));
                return same == order.equals("mine") ? 0 : 1;
            }));
            if (order.equals("mine")) items.removeIf(i -> {
                JsonObject owner = store.get("users", Store.str(i, "user_id"));
                return owner == null || !Objects.equals(country, Store.str(owner, "country"));
            });
        }
        return page(r, items);
    }

    /** Newest first, paged, each item with its counters. */
    private ApiServer.Reply list(ApiServer.Req r, List<JsonObject> items) {
        items.sort(Comparator.<JsonObject>comparingDouble(i -> Store.num(i, "id")).reversed());
        return page(r, items);
    }

    /** page starts at 1, limit defaults to 20. */
    private ApiServer.Reply page(ApiServer.Req r, List<JsonObject> items) {
        JsonArray out = new JsonArray();
        Endpoints.page(r, items).forEach(item -> out.add(view(r, item)));
        return new ApiServer.Reply(200, out);
    }

    /** The stored comments on the item itemId of commentable_type type, newest first (every area's comments use it). */
    static List<JsonObject> commentsOn(Store store, String type, String itemId) {
        List<JsonObject> comments = store.where("comments", c -> type.equals(Store.str(c, "commentable_type"))
                && itemId.equals(Store.str(c, "commentable_id")));
        comments.sort(Comparator.<JsonObject>comparingDouble(c -> Store.num(c, "id")).reversed());
        return comments;
    }

    /** The comments on an item (of collection, commentable_type type), newest first, each reply with the comment it answers as reply_to_comment. */
    private ApiServer.Reply comments(ApiServer.Req r, String collection, String type) {
        item(r, collection);
        JsonArray out = new JsonArray();
        for (JsonObject c : Endpoints.page(r, commentsOn(store, type, r.param("id")))) {
            JsonObject row = c.deepCopy();
            String to = Store.str(c, "reply_to_comment_id");
            JsonObject replied = to == null ? null : store.get("comments", to);
            if (replied != null) row.add("reply_to_comment", replied.deepCopy());
            out.add(row);
        }
        return new ApiServer.Reply(200, out);
    }

    private ApiServer.Reply create(ApiServer.Req r) {
        JsonObject body = r.json();
        if (Store.str(body, "title") == null || Store.str(body, "title").isBlank()) {
            throw new ApiServer.ApiError(422, "title is required");
        }
        JsonObject item = new JsonObject();
        item.addProperty("user_id", Integer.parseInt(r.userId));
        copy(body, item);
        return new ApiServer.Reply(201, view(r, store.insert("chant_items", item, true)));
    }

    private ApiServer.Reply edit(ApiServer.Req r) {
        JsonObject item = mine(r);
        copy(r.json(), item);
        item.addProperty("updated_at", Store.now());
        return new ApiServer.Reply(200, view(r, item));
    }

    /** Copies the item's fields; a status turned Completed (1) or Canceled (2) dates complete_date or canceled_date. */
    private static void copy(JsonObject from, JsonObject to) {
        double was = Store.num(to, "prayer_status");
        for (String f : FIELDS) if (from.has(f)) to.add(f, from.get(f).deepCopy());
        double status = Store.num(to, "prayer_status");
        if (status != was && (status == 1 || status == 2)) to.addProperty(status == 1 ? "complete_date" : "canceled_date", Store.now());
    }

    private JsonObject item(ApiServer.Req r) {
        return item(r, "chant_items");
    }

    private JsonObject item(ApiServer.Req r, String collection) {
        JsonObject item = store.get(collection, r.param("id"));
        if (item == null) throw new ApiServer.ApiError(404, "Chant item not found");
        return item;
    }

    private JsonObject mine(ApiServer.Req r) {
        JsonObject item = item(r);
        if (!r.userId.equals(Store.str(item, "user_id"))) {
            throw new ApiServer.ApiError(403, "Chant item belongs to another user");
        }
        return item;
    }

    private List<JsonObject> marks(String collection, String itemId, String userId) {
        return store.where(collection, m -> itemId.equals(Store.str(m, "chant_item_id"))
                && (userId == null || userId.equals(Store.str(m, "user_id"))));
    }

    /** A copy of the item with its owner and counters computed from what is stored. */
    private JsonObject view(ApiServer.Req r, JsonObject item) {
        String id = Store.str(item, "id");
        JsonObject out = item.deepCopy();
        out.addProperty("pray_count", marks("chant_prays", id, null).size());
        out.addProperty("shared_count", marks("chant_shares", id, null).size());
        out.addProperty("message_count", commentsOn(store, "ChantItem", id).size());
        out.addProperty("is_prayed", !marks("chant_prays", id, r.userId).isEmpty());
        out.addProperty("is_shared", !marks("chant_shares", id, r.userId).isEmpty());
        JsonObject user = store.get("users", Store.str(item, "user_id"));
        if (user != null) out.add("user", user.deepCopy());
        return out;
    }

    private ApiServer.Reply mark(ApiServer.Req r, String collection, boolean on) {
        JsonObject item = item(r);
        boolean share = collection.equals("chant_shares");
        if (share && r.userId.equals(Store.str(item, "user_id"))) {
            throw new ApiServer.ApiError(422, "You cannot share your own chant item");
        }
        List<JsonObject> mine = marks(collection, r.param("id"), r.userId);
        if (on != mine.isEmpty()) throw new ApiServer.ApiError(422, on ? "Already done" : "Not done yet");
        if (on) {
            JsonObject m = new JsonObject();
            m.addProperty("user_id", Integer.parseInt(r.userId));
            m.addProperty("chant_item_id", Integer.parseInt(r.param("id")));
            store.insert(collection, m, true);
            Endpoints.notification(store, Store.str(item, "user_id"), r.userId, share ? 4 : 2, r.param("id"));
        } else {
            store.remove(collection, Store.str(mine.get(0), "id"));
        }
        return Endpoints.result(share ? (on ? "Shared" : "Unshared") : (on ? "Prayed" : "Unprayed"), 200);
    }

    /** Pray / Share rows of an item of items: {id, user_id, created_at, user}. */
    private ApiServer.Reply users(ApiServer.Req r, String items, String collection) {
        item(r, items);
        JsonArray out = new JsonArray();
        for (JsonObject m : Endpoints.page(r, marks(collection, r.param("id"), null))) {
            JsonObject row = m.deepCopy();
            JsonObject user = store.get("users", Store.str(m, "user_id"));
            if (user != null) row.add("user", user.deepCopy());
            out.add(row);
        }
        return new ApiServer.Reply(200, out);
    }

}
