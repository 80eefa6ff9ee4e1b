// Timeline posts, their comments, applause, reports and translation of the stand-in API server
// (see ApiServer.java; the timeline lists are in Endpoints.java).
package apiserver;

import apiserver.ApiServer.ApiError;
import apiserver.ApiServer.Reply;
import apiserver.ApiServer.Req;
import com.google.gson.JsonObject;

final class TimelineEndpoints {

    private final Store store;

    TimelineEndpoints(Store store) {
        this.store = store;
    }

    void register(ApiServer s) {
        s.route("POST", "v5/timelines", true, r -> new Reply(201, store.insert("timelines", post(r, new JsonObject()), true)));
        s.route("PUT", "v5/timelines/{id}", true, r -> new Reply(200, post(r, owned(r, "timelines"))));
        s.route("GET", "v4/timelines/{id}", true, r -> new Reply(200, find("timelines", r.param("id"))));
        s.route("DELETE", "v4/timelines/{id}", true, r -> {
            owned(r, "timelines");
            store.remove("timelines", r.param("id"));
            return message("Timeline deleted");
        });
        s.route("POST", "v4/timelines/{id}/report", true, r -> {
            find("timelines", r.param("id"));
            JsonObject report = new JsonObject();
            report.addProperty("timeline_id", r.param("id"));
            report.addProperty("user_id", r.userId);
            report.add("body", r.json());
            store.insert("reports", report, true);
            return message("Reported");
        });
        s.route("POST", "v4/timelines/{id}/applause", true, r -> applause(r, "timelines", 1));
        s.route("POST", "v4/timelines/{id}/unapplause", true, r -> applause(r, "timelines", -1));
        s.route("GET", "v4/timelines/{id}/comments", true, r -> {
            com.google.gson.JsonArray out = new com.google.gson.JsonArray();
            store.where("comments", c -> "Timeline".equals(Store.str(c, "commentable_type")) && r.param("id").equals(Store.str(c, "commentable_id"))).forEach(out::add);
            return new Reply(200, out);
        });
        s.route("POST", "v4/comments", true, r -> {
            JsonObject body = r.json();
            String text = body.has("text") ? body.get("text").getAsString() : "";
            if (text.isBlank()) throw new ApiError(422, "text is required");
            JsonObject c = body.deepCopy();
            c.addProperty("user_id", r.userId);
            c.add("user", store.get("users", r.userId).deepCopy());
            c.addProperty("applause_count", 0);
            c.addProperty("created_at", Store.now());
            if ("Timeline".equals(Store.str(c, "commentable_type"))) {
                JsonObject t = find("timelines", Store.str(c, "commentable_id"));
                t.addProperty("comment_count", (int) Store.num(t, "comment_count") + 1);
            }
            store.insert("comments", c, true);
            return new Reply(201, messageBody("Commented"));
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
        s.route("POST", "v4/comments/{id}/applause", true, r -> applause(r, "comments", 1));
        s.route("POST", "v4/comments/{id}/unapplause", true, r -> applause(r, "comments", -1));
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

    private Reply applause(Req r, String collection, int step) {
        JsonObject item = find(collection, r.param("id"));
        item.addProperty("applause_count", Math.max(0, (int) Store.num(item, "applause_count") + step));
        item.addProperty("is_applaused", step > 0);
        return message(step > 0 ? "Applauded" : "Unapplauded");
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

    private static JsonObject messageBody(String text) {
        JsonObject o = new JsonObject();
        o.addProperty("message", text);
        return o;
    }

    private static Reply message(String text) {
        return new Reply(200, messageBody(text));
    }
}
