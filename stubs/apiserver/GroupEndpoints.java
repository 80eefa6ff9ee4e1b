// Chanting groups (domei_shodais) of the stand-in API server (see ApiServer.java): groups with an
// owner, their members and roles (0 member, 1 admin), join and leave, users to add, the members'
// chant records by group, the group timeline and the group prayer items.
package apiserver;

import apiserver.ApiServer.ApiError;
import apiserver.ApiServer.Reply;
import apiserver.ApiServer.Req;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import static apiserver.Endpoints.array;
import static apiserver.Endpoints.message;
import static apiserver.Endpoints.page;
import static apiserver.Endpoints.publicUser;
import static apiserver.Endpoints.seconds;

final class GroupEndpoints {

    private final Store store;

    GroupEndpoints(Store store) {
        this.store = store;
    }

    void register(ApiServer s) {
        s.route("POST", "v4/domei_shodais", true, this::create);
        s.route("GET", "v5/domei_shodais/mine", true, r -> list(r, mine(r.userId)));
        s.route("GET", "v5/domei_shodais/public", true, this::publicGroups);
        s.route("GET", "v5/users/{id}/domei_shodais", true, r -> list(r, mine(r.param("id"))));
        s.route("GET", "v5/domei_shodais/{id}", true, r -> new Reply(200, groupJson(group(r), r.userId)));
        s.route("PUT", "v4/domei_shodais/{id}", true, this::edit);
        s.route("DELETE", "v4/domei_shodais/{id}", true, this::delete);
        s.route("GET", "v4/domei_shodais/{id}/members", true, this::members);
        s.route("POST", "v4/domei_shodais/{id}/join", true, this::join);
        s.route("POST", "v4/domei_shodais/{id}/leave", true, this::leave);
        s.route("POST", "v4/domei_shodais/{id}/add_member", true, this::addMember);
        s.route("POST", "v4/domei_shodais/{id}/upload_icon", true, this::uploadIcon);
        s.route("POST", "v4/domei_shodais/{id}/add_admin", true, r -> setRoles(r, true));
        s.route("POST", "v4/domei_shodais/{id}/remove", true, r -> setRoles(r, false));
        s.route("GET", "v4/domei_shodais/{id}/unjoined_friends", true, this::unjoinedFriends);
        s.route("GET", "v4/domei_shodais/{id}/unjoined_public_users", true, this::unjoinedUsers);
        s.route("GET", "v4/domei_shodai_chant_records", true, r -> {
            JsonArray out = new JsonArray();
            chantRecords(r).forEach(out::add);
            return new Reply(200, out);
        });
        s.route("GET", "v4/domei_shodai_chant_records/summary", true, this::summary);
        s.route("POST", "v4/group_timelines", true, r -> new Reply(201, post(r, null)));
        s.route("GET", "v4/group_timelines", true, r -> new Reply(200, array(page(r, readable(r, r.query.get("group_id"), "group_timelines")))));
        s.route("GET", "v4/group_timelines/{id}", true, r -> new Reply(200, item(r, "group_timelines")));
        s.route("PUT", "v4/group_timelines/{id}", true, r -> new Reply(200, post(r, owned(r, "group_timelines"))));
        s.route("DELETE", "v4/group_timelines/{id}", true, r -> removeOwned(r, "group_timelines"));
        s.route("POST", "v4/group_chant_items", true, r -> new Reply(201, chantItem(r, null)));
        s.route("GET", "v4/domei_shodais/{id}/chant_items", true, r -> new Reply(200, array(page(r, readable(r, r.param("id"), "group_chant_items")))));
        s.route("GET", "v4/group_chant_items/{id}", true, r -> new Reply(200, item(r, "group_chant_items")));
        s.route("PUT", "v4/group_chant_items/{id}", true, r -> new Reply(200, chantItem(r, owned(r, "group_chant_items"))));
        s.route("DELETE", "v4/group_chant_items/{id}", true, r -> removeOwned(r, "group_chant_items"));
        s.route("POST", "v4/group_chant_items/{id}/pray", true, r -> pray(r, true));
        s.route("POST", "v4/group_chant_items/{id}/unpray", true, r -> pray(r, false));
    }

    private Reply create(Req r) {
        JsonObject body = r.json();
        String name = Store.str(body, "name");
        if (name == null || name.isBlank()) throw new ApiError(422, "name is required");
        JsonObject g = new JsonObject();
        g.addProperty("name", name);
        g.addProperty("description", Store.str(body, "description"));
        g.addProperty("open_status", body.has("open_status") ? body.get("open_status").getAsInt() : 1);
        g.addProperty("user_id", r.userId);
        JsonObject stored = store.insert("domei_shodais", g, true);
        addMember(stored, r.userId, 1);
        return new Reply(201, groupJson(stored, r.userId));
    }

    private Reply publicGroups(Req r) {
        String q = r.query.get("query");
        String needle = q == null ? "" : q.toLowerCase(Locale.ROOT);
        return list(r, store.where("domei_shodais", g -> Store.num(g, "open_status") == 1
                && Store.str(g, "name").toLowerCase(Locale.ROOT).contains(needle)));
    }

    private Reply edit(Req r) {
        JsonObject g = adminGroup(r);
        JsonObject body = r.json();
        for (String key : List.of("name", "description", "open_status")) {
            if (body.has(key)) g.add(key, body.get(key).deepCopy());
        }
        g.addProperty("updated_at", Store.now());
        return message("Group updated");
    }

    private Reply delete(Req r) {
        JsonObject g = adminGroup(r);
        String id = Store.str(g, "id");
        store.remove("domei_shodais", id);
        for (JsonObject m : membersOf(id)) store.remove("group_members", Store.str(m, "id"));
        return message("Group deleted");
    }

    private Reply members(Req r) {
        JsonArray out = new JsonArray();
        for (JsonObject m : page(r, membersOf(Store.str(group(r), "id")))) out.add(memberJson(m, r.userId));
        return new Reply(200, out);
    }

    private Reply join(Req r) {
        JsonObject g = group(r);
        if (member(Store.str(g, "id"), r.userId) != null) throw new ApiError(422, "Already a member");
        if (Store.num(g, "open_status") != 1) throw new ApiError(403, "This group is closed");
        addMember(g, r.userId, 0);
        return message("Joined");
    }

    private Reply leave(Req r) {
        JsonObject m = member(Store.str(group(r), "id"), r.userId);
        if (m == null) throw new ApiError(422, "Not a member");
        store.remove("group_members", Store.str(m, "id"));
        return message("Left");
    }

    /** Multipart part "icon" (admin only): kept, served at uploads/icons/group-{id}.jpg, set as the group's "icon". */
    private Reply uploadIcon(Req r) {
        JsonObject g = adminGroup(r);
        byte[] icon = Endpoints.formPart(r, "icon");
        if (icon == null) throw new ApiError(422, "Send the image as the multipart part \"icon\"");
        String path = "uploads/icons/group-" + Store.str(g, "id") + ".jpg";
        store.putFile(path, icon);
        JsonObject url = new JsonObject();
        // https, as for user icons: the app takes any other icon url for a local file to upload again
        url.addProperty("url", "https://" + r.host + "/" + path);
        g.add("icon", url);
        return message("Icon uploaded");
    }

    private Reply addMember(Req r) {
        JsonObject g = group(r);
        if (member(Store.str(g, "id"), r.userId) == null) throw new ApiError(403, "Only members can add members");
        String userId = Store.str(r.json(), "user_id");
        if (userId == null || store.get("users", userId) == null) throw new ApiError(404, "User not found");
        if (member(Store.str(g, "id"), userId) != null) throw new ApiError(422, "Already a member");
        addMember(g, userId, 0);
        Endpoints.notification(store, userId, r.userId, 10, Store.str(g, "id"));
        return message("Member added");
    }

    /** add_admin makes the listed members admins; remove takes them out of the group. Admin only. */
    private Reply setRoles(Req r, boolean admin) {
        JsonObject g = adminGroup(r);
        String gid = Store.str(g, "id");
        JsonElement ids = r.json().get("user_ids");
        if (ids == null || !ids.isJsonArray() || ids.getAsJsonArray().size() == 0) throw new ApiError(422, "user_ids is required");
        for (JsonElement e : ids.getAsJsonArray()) {
            JsonObject m = member(gid, e.getAsString());
            if (m == null) throw new ApiError(404, "Not a member: " + e.getAsString());
            if (admin) m.addProperty("user_role", 1);
            else if (e.getAsString().equals(Store.str(g, "user_id"))) throw new ApiError(403, "The owner cannot be removed");
            else store.remove("group_members", Store.str(m, "id"));
        }
        return message(admin ? "Admins added" : "Members removed");
    }

    private List<JsonObject> mine(String userId) {
        return store.where("domei_shodais", g -> member(Store.str(g, "id"), userId) != null);
    }

    /** A page of groups as the caller sees them. */
    private Reply list(Req r, List<JsonObject> groups) {
        JsonArray out = new JsonArray();
        for (JsonObject g : page(r, groups)) out.add(groupJson(g, r.userId));
        return new Reply(200, out);
    }

    private JsonObject group(Req r) {
        JsonObject g = store.get("domei_shodais", r.param("id"));
        if (g == null) throw new ApiError(404, "Group not found");
        return g;
    }

    private JsonObject adminGroup(Req r) {
        JsonObject g = group(r);
        JsonObject m = member(Store.str(g, "id"), r.userId);
        if (m == null || Store.num(m, "user_role") != 1) throw new ApiError(403, "Only an admin can do this");
        return g;
    }

    private List<JsonObject> membersOf(String groupId) {
        return store.where("group_members", m -> groupId.equals(Store.str(m, "domei_shodai_id")));
    }

    private JsonObject member(String groupId, String userId) {
        return membersOf(groupId).stream().filter(m -> userId.equals(Store.str(m, "user_id"))).findFirst().orElse(null);
    }

    private void addMember(JsonObject g, String userId, int role) {
        JsonObject m = new JsonObject();
        m.add("domei_shodai_id", g.get("id"));
        m.addProperty("user_id", userId);
        m.addProperty("user_role", role);
        store.insert("group_members", m, true);
    }

    private JsonObject memberJson(JsonObject m, String asker) {
        JsonObject out = m.deepCopy();
        JsonObject user = store.get("users", Store.str(m, "user_id"));
        if (user != null) {
            out.add("user", userJson(user, asker));
        }
        return out;
    }

    /** A user row as asker sees it (their friend_status towards the user) with the prayers for the user. */
    private JsonObject userJson(JsonObject user, String asker) {
        JsonObject u = publicUser(store, user, asker);
        String id = Store.str(user, "id");
        u.addProperty("pray_counts", store.where("prays", p -> id.equals(Store.str(p, "prayed_user_id"))).size());
        return u;
    }

    /** Friends of the caller who are not in the group and whose name contains the query. */
    private Reply unjoinedFriends(Req r) {
        String gid = Store.str(group(r), "id");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject f : store.ownedBy("friends", r.userId)) {
            JsonObject user = store.get("users", Store.str(f, "friend_id"));
            if (user != null && member(gid, Store.str(user, "id")) == null && named(user, r)) out.add(userJson(user, r.userId));
        }
        return new Reply(200, array(page(r, out)));
    }

    /** A page of the users whose name contains the query; the members among them are named in should_excluded_ids. */
    private Reply unjoinedUsers(Req r) {
        String gid = Store.str(group(r), "id");
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject user : store.all("users")) if (named(user, r)) found.add(userJson(user, r.userId));
        JsonArray users = array(page(r, found));
        JsonArray excluded = new JsonArray();
        for (JsonElement u : users) {
            String id = Store.str(u.getAsJsonObject(), "id");
            if (member(gid, id) != null) excluded.add(id);
        }
        JsonObject out = new JsonObject();
        out.add("users", users);
        out.add("should_excluded_ids", excluded);
        return new Reply(200, out);
    }

    private static boolean named(JsonObject user, Req r) {
        String q = r.query.get("query");
        return Store.str(user, "name").toLowerCase(Locale.ROOT).contains(q == null ? "" : q.toLowerCase(Locale.ROOT));
    }

    /** The chant records of the group's members between start_date and end_date (seconds), as group chant records. */
    private List<JsonObject> chantRecords(Req r) {
        JsonObject g = store.get("domei_shodais", r.query.get("domei_shodai_id"));
        if (g == null) throw new ApiError(404, "Group not found");
        Long from = r.longQuery("start_date");
        Long to = r.longQuery("end_date");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject record : groupRecords(g)) {
            long at = seconds(Store.num(record, "chant_date"));
            if ((from != null && at < from) || (to != null && at > to)) continue;
            JsonObject row = new JsonObject();
            row.add("id", record.get("id"));
            row.add("domei_shodai_id", g.get("id"));
            row.addProperty("chant_date", at);
            row.addProperty("chant_time", (long) Store.num(record, "chant_time"));
            row.addProperty("chant_count", (long) Store.num(record, "count"));
            row.add("created_at", record.get("created_at"));
            row.add("updated_at", record.get("updated_at"));
            JsonObject user = store.get("users", Store.str(record, "user_id"));
            if (user != null) row.add("user", userJson(user, r.userId));
            out.add(row);
        }
        return out;
    }

    private Reply summary(Req r) {
        long time = 0;
        long count = 0;
        for (JsonObject row : chantRecords(r)) {
            time += (long) Store.num(row, "chant_time");
            count += (long) Store.num(row, "chant_count");
        }
        JsonObject out = new JsonObject();
        out.addProperty("total_chant_time", time);
        out.addProperty("total_chant_count", count);
        return new Reply(200, out);
    }

    private List<JsonObject> groupRecords(JsonObject g) {
        String gid = Store.str(g, "id");
        return store.where("chant_records", c -> member(gid, Store.str(c, "user_id")) != null);
    }

    /** The items of the group in collection, newest first: members read any group's, others only an open group's. */
    private List<JsonObject> readable(Req r, String groupId, String collection) {
        JsonObject g = groupId == null ? null : store.get("domei_shodais", groupId);
        if (g == null) throw new ApiError(404, "Group not found");
        if (member(groupId, r.userId) == null && Store.num(g, "open_status") != 1) throw new ApiError(403, "This group is closed");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : store.where(collection, o -> groupId.equals(Store.str(o, "group_id")))) out.add(0, view(r, o));
        return out;
    }

    /** A group post; created by members only, with the group_id of the body. */
    private JsonObject post(Req r, JsonObject t) {
        JsonObject body = r.json();
        if (t == null) {
            t = new JsonObject();
            t.add("group_id", body.get("group_id"));
            memberOf(r, t);
        }
        if (body.has("content")) t.add("content", body.get("content"));
        if (Store.str(t, "content") == null || Store.str(t, "content").isBlank()) throw new ApiError(422, "content is required");
        t.addProperty("updated_at", Store.now());
        if (t.has("id")) return view(r, t);
        t.addProperty("user_id", r.userId);
        return view(r, store.insert("group_timelines", t, true));
    }

    private static final String[] ITEM_FIELDS = {"title", "memo", "prayer_status", "open_status",
            "start_date", "target_date", "is_show_on_home"};

    private JsonObject chantItem(Req r, JsonObject item) {
        JsonObject body = r.json();
        if (item == null) {
            item = new JsonObject();
            item.add("group_id", body.get("group_id"));
            memberOf(r, item);
        }
        for (String f : ITEM_FIELDS) if (body.has(f)) item.add(f, body.get(f).deepCopy());
        if (Store.str(item, "title") == null || Store.str(item, "title").isBlank()) throw new ApiError(422, "title is required");
        item.addProperty("updated_at", Store.now());
        if (item.has("id")) return view(r, item);
        item.addProperty("user_id", Integer.parseInt(r.userId));
        return view(r, store.insert("group_chant_items", item, true));
    }

    private void memberOf(Req r, JsonObject item) {
        String gid = Store.str(item, "group_id");
        if (gid == null || store.get("domei_shodais", gid) == null) throw new ApiError(404, "Group not found");
        if (member(gid, r.userId) == null) throw new ApiError(403, "Only members can share in a group");
    }

    private Reply pray(Req r, boolean on) {
        JsonObject item = item(r, "group_chant_items");
        String id = Store.str(item, "id");
        List<JsonObject> mine = store.where("group_chant_prays", p -> id.equals(Store.str(p, "chant_item_id")) && r.userId.equals(Store.str(p, "user_id")));
        if (on != mine.isEmpty()) throw new ApiError(422, on ? "Already done" : "Not done yet");
        if (on) {
            JsonObject p = new JsonObject();
            p.addProperty("user_id", r.userId);
            p.addProperty("chant_item_id", id);
            store.insert("group_chant_prays", p, true);
            Endpoints.notification(store, Store.str(item, "user_id"), r.userId, 18, id);
        } else {
            store.remove("group_chant_prays", Store.str(mine.get(0), "id"));
        }
        return message(on ? "Prayed" : "Unprayed");
    }

    /** A copy with the author and, for prayer items, the prayer and comment counters; for posts, whether the caller applauded. */
    private JsonObject view(Req r, JsonObject o) {
        JsonObject out = o.deepCopy();
        JsonObject user = store.get("users", Store.str(o, "user_id"));
        if (user != null) out.add("user", userJson(user, r.userId));
        // the group, by which the app tells a group item from a user's own (a notification's tap)
        JsonObject group = store.get("domei_shodais", Store.str(o, "group_id"));
        if (group != null) out.add("group", group.deepCopy());
        if (o.has("title")) {
            String id = Store.str(o, "id");
            List<JsonObject> prays = store.where("group_chant_prays", p -> id.equals(Store.str(p, "chant_item_id")));
            out.addProperty("pray_count", prays.size());
            out.addProperty("is_prayed", prays.stream().anyMatch(p -> r.userId.equals(Store.str(p, "user_id"))));
            out.addProperty("message_count", ChantItemEndpoints.commentsOn(store, "GroupChantItem", id).size());
        } else {
            out.addProperty("is_applaused", TimelineEndpoints.applauseOf(store, r.userId, "GroupTimeline", Store.str(o, "id")) != null);
        }
        return out;
    }

    private JsonObject item(Req r, String collection) {
        JsonObject o = store.get(collection, r.param("id"));
        if (o == null) throw new ApiError(404, "Not found");
        return view(r, o);
    }

    private JsonObject owned(Req r, String collection) {
        JsonObject o = store.get(collection, r.param("id"));
        if (o == null) throw new ApiError(404, "Not found");
        if (!r.userId.equals(Store.str(o, "user_id"))) throw new ApiError(403, "Not yours");
        return o;
    }

    private Reply removeOwned(Req r, String collection) {
        owned(r, collection);
        store.remove(collection, r.param("id"));
        return message("Deleted");
    }

    private JsonObject groupJson(JsonObject g, String me) {
        JsonObject out = g.deepCopy();
        List<JsonObject> members = membersOf(Store.str(g, "id"));
        long time = 0;
        long count = 0;
        for (JsonObject record : groupRecords(g)) {
            time += (long) Store.num(record, "chant_time");
            count += (long) Store.num(record, "count");
        }
        out.addProperty("total_chant_time", time);
        out.addProperty("total_daimoku_count", count);
        JsonArray list = new JsonArray();
        JsonArray ids = new JsonArray();
        for (JsonObject m : members) {
            list.add(memberJson(m, me));
            ids.add(Store.str(m, "user_id"));
            if (me.equals(Store.str(m, "user_id"))) out.add("user_role", m.get("user_role"));
        }
        out.add("members", list);
        out.add("member_ids", ids);
        out.addProperty("member_count", members.size());
        for (int i = 0; i < 3 && i < list.size(); i++) out.add("member0" + (i + 1), list.get(i));
        return out;
    }

}
