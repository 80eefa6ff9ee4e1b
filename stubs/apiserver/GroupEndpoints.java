// Chanting groups (domei_shodais) of the stand-in API server (see ApiServer.java): groups with an
// owner, their members and roles (0 member, 1 admin), join and leave.
package apiserver;

import apiserver.ApiServer.ApiError;
import apiserver.ApiServer.Reply;
import apiserver.ApiServer.Req;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;
import java.util.Locale;
import java.util.Set;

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
        s.route("POST", "v4/domei_shodais/{id}/add_admin", true, r -> setRoles(r, true));
        s.route("POST", "v4/domei_shodais/{id}/remove", true, r -> setRoles(r, false));
    }

    private Reply create(Req r) {
        JsonObject body = r.json();
        String name = str(body, "name");
        if (name == null || name.isBlank()) throw new ApiError(422, "name is required");
        JsonObject g = new JsonObject();
        g.addProperty("name", name);
        g.addProperty("description", str(body, "description"));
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
        for (JsonObject m : membersOf(Store.str(group(r), "id"))) out.add(memberJson(m));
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

    private Reply addMember(Req r) {
        JsonObject g = group(r);
        if (member(Store.str(g, "id"), r.userId) == null) throw new ApiError(403, "Only members can add members");
        String userId = str(r.json(), "user_id");
        if (userId == null || store.get("users", userId) == null) throw new ApiError(404, "User not found");
        if (member(Store.str(g, "id"), userId) != null) throw new ApiError(422, "Already a member");
        addMember(g, userId, 0);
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

    private Reply list(Req r, List<JsonObject> groups) {
        Long page = r.longQuery("page");
        Long limit = r.longQuery("limit");
        long l = limit == null ? 20 : limit;
        long from = ((page == null ? 1 : page) - 1) * l;
        JsonArray out = new JsonArray();
        for (int i = (int) from; i < groups.size() && i < from + l; i++) out.add(groupJson(groups.get(i), r.userId));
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

    private JsonObject memberJson(JsonObject m) {
        JsonObject out = m.deepCopy();
        JsonObject user = store.get("users", Store.str(m, "user_id"));
        if (user != null) {
            JsonObject u = user.deepCopy();
            for (String k : Set.of("password_hash", "password_salt", "email")) u.remove(k);
            out.add("user", u);
        }
        return out;
    }

    private JsonObject groupJson(JsonObject g, String me) {
        JsonObject out = g.deepCopy();
        List<JsonObject> members = membersOf(Store.str(g, "id"));
        JsonArray list = new JsonArray();
        JsonArray ids = new JsonArray();
        for (JsonObject m : members) {
            list.add(memberJson(m));
            ids.add(Store.str(m, "user_id"));
            if (me.equals(Store.str(m, "user_id"))) out.add("user_role", m.get("user_role"));
        }
        out.add("members", list);
        out.add("member_ids", ids);
        out.addProperty("member_count", members.size());
        for (int i = 0; i < 3 && i < list.size(); i++) out.add("member0" + (i + 1), list.get(i));
        return out;
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static Reply message(String text) {
        JsonObject out = new JsonObject();
        out.addProperty("message", text);
        return new Reply(200, out);
    }
}
