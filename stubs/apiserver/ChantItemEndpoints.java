// Prayer items (chant items): create, edit, delete, read one, pray/unpray, share/unshare and who
// prayed or shared. Counters are counted from the stored prays, shares and comments.
package apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.util.List;

final class ChantItemEndpoints {

    private static final String[] FIELDS = {"title", "memo", "prayer_status", "open_status",
            "start_date", "target_date", "is_show_on_home", "group_id"};

    private final Store store;

    ChantItemEndpoints(Store store) {
        this.store = store;
    }

    void register(ApiServer s) {
        s.route("POST", "v4/chant_items", true, this::create);
        s.route("GET", "v4/chant_items/{id}", true, r -> new ApiServer.Reply(200, view(r, item(r))));
        s.route("PUT", "v4/chant_items/{id}", true, this::edit);
        s.route("DELETE", "v4/chant_items/{id}", true, r -> {
            mine(r);
            store.remove("chant_items", r.param("id"));
            return message("Chant item deleted");
        });
        s.route("POST", "v4/chant_items/{id}/pray", true, r -> mark(r, "chant_prays", true));
        s.route("POST", "v4/chant_items/{id}/unpray", true, r -> mark(r, "chant_prays", false));
        s.route("POST", "v4/chant_items/{id}/share", true, r -> mark(r, "chant_shares", true));
        s.route("POST", "v4/chant_items/{id}/unshare", true, r -> mark(r, "chant_shares", false));
        s.route("GET", "v4/chant_items/{id}/praying_users", true, r -> users(r, "chant_prays"));
        s.route("GET", "v4/chant_items/{id}/sharing_users", true, r -> users(r, "chant_shares"));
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

    private static void copy(JsonObject from, JsonObject to) {
        for (String f : FIELDS) if (from.has(f)) to.add(f, from.get(f).deepCopy());
    }

    private JsonObject item(ApiServer.Req r) {
        JsonObject item = store.get("chant_items", r.param("id"));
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
        out.addProperty("message_count", store.where("comments", c -> id.equals(Store.str(c, "chant_item_id"))).size());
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
        } else {
            store.remove(collection, Store.str(mine.get(0), "id"));
        }
        return message(share ? (on ? "Shared" : "Unshared") : (on ? "Prayed" : "Unprayed"));
    }

    /** Pray / Share rows: {id, user_id, created_at, user}. */
    private ApiServer.Reply users(ApiServer.Req r, String collection) {
        item(r);
        JsonArray out = new JsonArray();
        for (JsonObject m : marks(collection, r.param("id"), null)) {
            JsonObject row = m.deepCopy();
            JsonObject user = store.get("users", Store.str(m, "user_id"));
            if (user != null) row.add("user", user.deepCopy());
            out.add(row);
        }
        return new ApiServer.Reply(200, out);
    }

    private static ApiServer.Reply message(String text) {
        JsonObject out = new JsonObject();
        out.addProperty("result", "ok");
        out.addProperty("message", text);
        return new ApiServer.Reply(200, out);
    }
}
