// Friend requests (friend_submits), friendships and unfriending of the stand-in API server (see
// ApiServer.java; the other endpoints are in Endpoints.java). A request is stored in
// "friend_submits" (user_id = sender, to_user_id, status 0 submit / 1 accepted / 2 ignored /
// 3 cancelled); a friendship in "friends" as one row per side (user_id, friend_id). A report on a
// user is stored in "reports" (user_id = reporter, reportable_type "User", reportable_id, the
// category and description sent).
package apiserver;

import apiserver.ApiServer.ApiError;
import apiserver.ApiServer.Reply;
import apiserver.ApiServer.Req;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import static apiserver.Endpoints.array;
import static apiserver.Endpoints.page;
import static apiserver.Endpoints.publicUser;
import static apiserver.Endpoints.result;

final class FriendEndpoints {

    private final Store store;

    FriendEndpoints(Store store) {
        this.store = store;
    }

    void register(ApiServer s) {
        s.route("POST", "v4/friend_submits", true, this::send);
        s.route("GET", "v4/friend_submits/requesting", true, r -> submits(r, true));
        s.route("GET", "v4/friend_submits/requested", true, r -> submits(r, false));
        s.route("POST", "v4/friend_submits/{id}/accept", true, r -> answer(r, false, 1, "Accepted"));
        s.route("POST", "v4/friend_submits/{id}/ignore", true, r -> answer(r, false, 2, "Ignored"));
        s.route("POST", "v4/friend_submits/{id}/cancel", true, r -> answer(r, true, 3, "Cancelled"));
        s.route("GET", "v4/users/friends", true, this::myFriends);
        s.route("GET", "v4/users/{id}/friends", true, r -> friendsOf(r, r.param("id"), null));
        s.route("POST", "v4/users/unfriend", true, this::unfriend);
        s.route("POST", "v4/users/{id}/report", true, this::report);
    }

    private Reply send(Req r) {
        JsonElement to = r.json().get("to_user_id");
        if (to == null || to.isJsonNull()) throw new ApiError(422, "to_user_id is required");
        String id = to.getAsString();
        if (store.get("users", id) == null) throw new ApiError(404, "User not found");
        if (id.equals(r.userId)) throw new ApiError(422, "You cannot send a friend request to yourself");
        int status = status(store, r.userId, id);
        if (status == 3) throw new ApiError(422, "You are already friends");
        if (status != 0) throw new ApiError(422, "A friend request is already pending");
        JsonObject submit = new JsonObject();
        submit.addProperty("user_id", r.userId);
        submit.addProperty("to_user_id", id);
        submit.addProperty("status", 0);
        submit.addProperty("submit_date", Store.now());
        Endpoints.notification(store, id, r.userId, 6, Store.str(store.insert("friend_submits", submit, false), "id"));
        return result("Friend request sent", 200);
    }

    private Reply report(Req r) {
        String id = r.param("id");
        if (store.get("users", id) == null) throw new ApiError(404, "User not found");
        JsonObject body = r.json();
        JsonObject report = new JsonObject();
        report.addProperty("user_id", r.userId);
        report.addProperty("reportable_type", "User");
        report.addProperty("reportable_id", id);
        for (String key : List.of("report_category", "report_description")) {
            JsonElement value = body.get(key);
            if (value == null || value.isJsonNull() || value.getAsString().isBlank()) throw new ApiError(422, key + " is required");
            report.addProperty(key, value.getAsString());
        }
        store.insert("reports", report, true);
        return result("Reported", 200);
    }

    /** requesting: pending requests I sent; requested: pending requests sent to me. */
    private Reply submits(Req r, boolean mine) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject s : pending(store)) {
            if (r.userId.equals(Store.str(s, mine ? "user_id" : "to_user_id"))) out.add(submitJson(s));
        }
        return new Reply(200, array(page(r, out)));
    }

    private Reply answer(Req r, boolean asSender, int newStatus, String text) {
        JsonObject s = store.get("friend_submits", r.param("id"));
        if (s == null || Store.num(s, "status") != 0) throw new ApiError(404, "Friend request not found");
        if (!r.userId.equals(Store.str(s, asSender ? "user_id" : "to_user_id"))) {
            throw new ApiError(403, "This friend request is not yours to answer");
        }
        s.addProperty("status", newStatus);
        s.addProperty("updated_at", Store.now());
        if (newStatus == 1) {
            befriend(Store.str(s, "user_id"), Store.str(s, "to_user_id"));
            befriend(Store.str(s, "to_user_id"), Store.str(s, "user_id"));
        }
        // the sender hears that their request was accepted (7) or declined (9)
        if (newStatus != 3) Endpoints.notification(store, Store.str(s, "user_id"), r.userId, newStatus == 1 ? 7 : 9, r.param("id"));
        return result(text, 200);
    }

    private Reply myFriends(Req r) {
        return friendsOf(r, r.userId, r.query.getOrDefault("query", ""));
    }

    /** The friends of userId whose name contains query (any case), paged. */
    private Reply friendsOf(Req r, String userId, String query) {
        if (store.get("users", userId) == null) throw new ApiError(404, "User not found");
        String q = query == null ? "" : query.toLowerCase(Locale.ROOT);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject f : store.ownedBy("friends", userId)) {
            JsonObject user = store.get("users", Store.str(f, "friend_id"));
            if (user == null || !Store.str(user, "name").toLowerCase(Locale.ROOT).contains(q)) continue;
            out.add(publicUser(store, user, r.userId));
        }
        return new Reply(200, array(page(r, out)));
    }

    private Reply unfriend(Req r) {
        JsonElement id = r.json().get("user_id");
        if (id == null || id.isJsonNull()) throw new ApiError(422, "user_id is required");
        List<JsonObject> rows = store.where("friends", f ->
                (r.userId.equals(Store.str(f, "user_id")) && id.getAsString().equals(Store.str(f, "friend_id")))
                        || (id.getAsString().equals(Store.str(f, "user_id")) && r.userId.equals(Store.str(f, "friend_id"))));
        if (rows.isEmpty()) throw new ApiError(404, "This user is not your friend");
        rows.forEach(f -> store.remove("friends", Store.str(f, "id")));
        return result("Unfriended", 200);
    }

    /** The FriendStatus of me towards other: 0 none, 1 requesting, 2 requested, 3 friend. */
    static int status(Store store, String me, String other) {
        if (me == null) return 0;
        if (store.ownedBy("friends", me).stream().anyMatch(f -> other.equals(Store.str(f, "friend_id")))) return 3;
        for (JsonObject s : pending(store)) {
            if (me.equals(Store.str(s, "user_id")) && other.equals(Store.str(s, "to_user_id"))) return 1;
            if (other.equals(Store.str(s, "user_id")) && me.equals(Store.str(s, "to_user_id"))) return 2;
        }
        return 0;
    }

    private static List<JsonObject> pending(Store store) {
        return store.where("friend_submits", s -> Store.num(s, "status") == 0);
    }

    private void befriend(String userId, String friendId) {
        JsonObject f = new JsonObject();
        f.addProperty("user_id", userId);
        f.addProperty("friend_id", friendId);
        store.insert("friends", f, false);
    }

    private JsonObject submitJson(JsonObject s) {
        JsonObject out = s.deepCopy();
        JsonObject from = store.get("users", Store.str(s, "user_id"));
        JsonObject to = store.get("users", Store.str(s, "to_user_id"));
        if (from != null) out.add("user", publicUser(from));
        if (to != null) out.add("to_user", publicUser(to));
        return out;
    }

}
