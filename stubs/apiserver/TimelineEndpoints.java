// Timeline posts, their lists (public by language and category, friends', a user's), images,
// comments, applause, reports and translation of the stand-in API server (see ApiServer.java).
// Applause is one row per user and item in "applauses" (user_id, applaudable_type, applaudable_id);
// the item keeps applause_count and each caller is told is_applaused. Lists are newest first.
package apiserver;

import apiserver.ApiServer.ApiError;
import apiserver.ApiServer.Reply;
import apiserver.ApiServer.Req;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import static apiserver.Endpoints.message;
import static apiserver.Endpoints.page;

final class TimelineEndpoints {

    private final Store store;

    TimelineEndpoints(Store store) {
        this.store = store;
    }

    void register(ApiServer s) {
        // lists: "lang" empty = every language, no "category" = every category
        s.route("GET", "v5/timelines", true, r -> list(r, t ->
                (r.query.getOrDefault("lang", "").isEmpty() || r.query.get("lang").equals(Store.str(t, "lang")))
                        && (r.longQuery("category") == null || r.longQuery("category") == Store.num(t, "category"))));
        s.route("GET", "v5/timelines/friends", true, r -> {
            List<String> friends = new ArrayList<>();
            store.ownedBy("friends", r.userId).forEach(f -> friends.add(Store.str(f, "friend_id")));
            return list(r, t -> friends.contains(Store.str(t, "user_id")));
        });
        s.route("GET", "v4/users/{id}/timelines", true, r -> {
            find("users", r.param("id"));
            return list(r, t -> r.param("id").equals(Store.str(t, "user_id")));
        });
        s.route("POST", "v5/timelines", true, r -> {
            JsonObject t = new JsonObject();
            t.addProperty("applause_count", 0);
            return new Reply(201, view(r, store.insert("timelines", post(r, t), true), "Timeline"));
        });
        s.route("PUT", "v5/timelines/{id}", true, r -> new Reply(200, view(r, post(r, owned(r, "timelines")), "Timeline")));
        s.route("GET", "v4/timelines/{id}", true, r -> new Reply(200, view(r, find("timelines", r.param("id")), "Timeline")));
        s.route("POST", "v4/timelines/{id}/upload_timeline_image", true, r -> uploadImage(r, "timelines"));
        s.route("POST", "v4/group_timelines/{id}/upload_timeline_image", true, r -> uploadImage(r, "group_timelines"));
        s.route("GET", "uploads/timelines/{name}", false, r -> {
            byte[] bytes = store.file("uploads/timelines/" + r.param("name"));
            if (bytes == null) throw new ApiError(404, "No such file");
            return new Reply(200, null, bytes, "image/jpeg");
        });
        s.route("DELETE", "v4/timelines/{id}", true, r -> {
            owned(r, "timelines");
            store.remove("timelines", r.param("id"));
            ChantItemEndpoints.commentsOn(store, "Timeline", r.param("id")).forEach(c -> store.remove("comments", Store.str(c, "id")));
            return message("Timeline deleted");
        });
        s.route("POST", "v4/timelines/{id}/report", true, r -> report(r, "timelines"));
        s.route("POST", "v4/group_timelines/{id}/report", true, r -> report(r, "group_timelines"));
        s.route("POST", "v4/timelines/{id}/applause", true, r -> applause(r, "timelines", "Timeline", true));
        s.route("POST", "v4/timelines/{id}/unapplause", true, r -> applause(r, "timelines", "Timeline", false));
        s.route("POST", "v4/group_timelines/{id}/applause", true, r -> applause(r, "group_timelines", "GroupTimeline", true));
        s.route("POST", "v4/group_timelines/{id}/unapplause", true, r -> applause(r, "group_timelines", "GroupTimeline", false));
        s.route("GET", "v4/timelines/{id}/comments", true, r -> comments(r, "timelines", "Timeline"));
        s.route("GET", "v4/group_timelines/{id}/comments", true, r -> comments(r, "group_timelines", "GroupTimeline"));
        s.route("POST", "v4/comments", true, r -> {
            JsonObject body = r.json();
            String text = body.has("text") ? body.get("text").getAsString() : "";
            if (text.isBlank()) throw new ApiError(422, "text is required");
            JsonObject c = body.deepCopy();
            c.addProperty("user_id", r.userId);
            c.add("user", store.get("users", r.userId).deepCopy());
            c.addProperty("applause_count", 0);
            c.addProperty("created_at", Store.now());
            store.insert("comments", c, true);
            notifyComment(r, c);
            return new Reply(201, message("Commented").body());
        });
        s.route("PUT", "v4/comments/{id}", true, r -> {
            owned(r, "comments").addProperty("text", Store.str(r.json(), "text"));
            return message("Comment updated");
        });
        s.route("DELETE", "v4/comments/{id}", true, r -> {
            owned(r, "comments");
            store.remove("comments", r.param("id"));
            return message("Comment deleted");
        });
        s.route("POST", "v4/comments/{id}/applause", true, r -> applause(r, "comments", "Comment", true));
        s.route("POST", "v4/comments/{id}/unapplause", true, r -> applause(r, "comments", "Comment", false));
        // the translation service can't be reached from here: say so
        s.route("POST", "v5/translates", true, r -> {
            throw new ApiError(503, "The translation service is unavailable");
        });
    }

    private JsonObject post(Req r, JsonObject t) {
        JsonObject body = r.json();
        for (String key : new String[] {"content", "category", "lang"}) {
            if (body.has(key)) t.add(key, body.get(key));
        }
        if (!t.has("content") || t.get("content").getAsString().isBlank()) throw new ApiError(422, "content is required");
        t.addProperty("user_id", r.userId);
        t.add("user", store.get("users", r.userId).deepCopy());
        if (!t.has("created_at")) t.addProperty("created_at", Store.now());
        t.addProperty("updated_at", Store.now());
        return t;
    }

    /** Multipart part "timeline_image" on the caller's post of collection: kept, served under uploads/timelines/, added to its timeline_images. */
    private Reply uploadImage(Req r, String collection) {
        JsonObject t = owned(r, collection);
        byte[] bytes = Endpoints.formPart(r, "timeline_image");
        if (bytes == null) throw new ApiError(422, "Send the image as the multipart part \"timeline_image\"");
        if (!t.has("timeline_images")) t.add("timeline_images", new JsonArray());
        int n = t.getAsJsonArray("timeline_images").size() + 1;
        String path = "uploads/timelines/" + collection + "-" + r.param("id") + "-" + n + ".jpg";
        store.putFile(path, bytes);
        JsonObject url = new JsonObject();
        url.addProperty("url", "http://" + r.host + "/" + path);
        JsonObject image = new JsonObject();
        image.addProperty("id", n);
        image.add("url", url);
        t.getAsJsonArray("timeline_images").add(image);
        return message("Image uploaded");
    }

    /** A report on a post of collection: the post's id as timeline_id, the reporter, the body as sent (its reportable_type). */
    private Reply report(Req r, String collection) {
        find(collection, r.param("id"));
        JsonObject report = new JsonObject();
        report.addProperty("timeline_id", r.param("id"));
        report.addProperty("user_id", r.userId);
        report.add("body", r.json());
        store.insert("reports", report, true);
        return message("Reported");
    }

    /** Newest first, paged, as the caller sees them. */
    private Reply list(Req r, Predicate<JsonObject> filter) {
        List<JsonObject> items = store.where("timelines", filter);
        Collections.reverse(items);
        JsonArray out = new JsonArray();
        page(r, items).forEach(t -> out.add(view(r, t, "Timeline")));
        return new Reply(200, out);
    }

    /** The comments on a post (of collection, commentable_type type), newest first, paged. */
    private Reply comments(Req r, String collection, String type) {
        find(collection, r.param("id"));
        JsonArray out = new JsonArray();
        page(r, ChantItemEndpoints.commentsOn(store, type, r.param("id"))).forEach(c -> out.add(view(r, c, "Comment")));
        return new Reply(200, out);
    }

    /** A copy of a post or comment with its author as now and whether the caller applauded it. */
    private JsonObject view(Req r, JsonObject item, String type) {
        JsonObject out = item.deepCopy();
        JsonObject user = store.get("users", Store.str(item, "user_id"));
        if (user != null) out.add("user", Endpoints.publicUser(user));
        out.addProperty("is_applaused", applauseOf(store, r.userId, type, Store.str(item, "id")) != null);
        return out;
    }

    /** The caller's applause row of an item of type (Timeline, GroupTimeline, Comment), or null. */
    static JsonObject applauseOf(Store store, String userId, String type, String id) {
        return store.ownedBy("applauses", userId).stream()
                .filter(a -> type.equals(Store.str(a, "applaudable_type")) && id.equals(Store.str(a, "applaudable_id")))
                .findFirst().orElse(null);
    }

    private Reply applause(Req r, String collection, String type, boolean on) {
        JsonObject item = find(collection, r.param("id"));
        JsonObject mine = applauseOf(store, r.userId, type, r.param("id"));
        if (on == (mine != null)) throw new ApiError(422, on ? "Already applauded" : "Not applauded");
        if (on) {
            JsonObject a = new JsonObject();
            a.addProperty("user_id", r.userId);
            a.addProperty("applaudable_type", type);
            a.addProperty("applaudable_id", r.param("id"));
            store.insert("applauses", a, true);
            // the author of the post (14) or group post (21), or of a comment on a post (16) or on a group post (23)
            String parent = Store.str(item, "commentable_type"); // a comment's; none for a post
            int kind = type.equals("Timeline") ? 14 : type.equals("GroupTimeline") ? 21
                    : "Timeline".equals(parent) ? 16 : "GroupTimeline".equals(parent) ? 23 : 0;
            if (kind != 0) Endpoints.notification(store, Store.str(item, "user_id"), r.userId, kind,
                    parent == null ? r.param("id") : Store.str(item, "commentable_id"));
        } else {
            store.remove("applauses", Store.str(mine, "id"));
        }
        item.addProperty("applause_count", Math.max(0, (int) Store.num(item, "applause_count") + (on ? 1 : -1)));
        return message(on ? "Applauded" : "Unapplauded");
    }

    /** The collection of each commentable_type, and the notification types of a comment on it and of a reply. */
    private static final Map<String, String> COMMENTABLE = Map.of("ChantItem", "chant_items", "Timeline", "timelines",
            "GroupChantItem", "group_chant_items", "GroupTimeline", "group_timelines");
    private static final Map<String, int[]> COMMENT_TYPES = Map.of("ChantItem", new int[] {3, 5},
            "Timeline", new int[] {15, 17}, "GroupChantItem", new int[] {19, 20}, "GroupTimeline", new int[] {22, 24});

    /** Tells the author of the comment replied to, else the author of the item commented on. */
    private void notifyComment(Req r, JsonObject c) {
        String type = Store.str(c, "commentable_type");
        if (type == null || !COMMENTABLE.containsKey(type)) return;
        String replied = Store.str(c, "reply_to_comment_id");
        JsonObject to = replied != null ? store.get("comments", replied) : store.get(COMMENTABLE.get(type), Store.str(c, "commentable_id"));
        if (to != null) {
            Endpoints.notification(store, Store.str(to, "user_id"), r.userId, COMMENT_TYPES.get(type)[replied != null ? 1 : 0],
                    Store.str(c, "commentable_id"));
        }
    }

    private JsonObject find(String collection, String id) {
        JsonObject item = store.get(collection, id);
        if (item == null) throw new ApiError(404, "Not found");
        return item;
    }

    private JsonObject owned(Req r, String collection) {
        JsonObject item = find(collection, r.param("id"));
        if (!r.userId.equals(Store.str(item, "user_id"))) throw new ApiError(403, "Not yours");
        return item;
    }

}
