// Endpoint handlers of the stand-in API server (see ApiServer.java). JSON keys are the snake_case
// names the app's Gson (LOWER_CASE_WITH_UNDERSCORES) maps onto its models, or their
// @SerializedName values where the models declare one.
package apiserver;

import apiserver.ApiServer.ApiError;
import apiserver.ApiServer.Reply;
import apiserver.ApiServer.Req;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.HexFormat;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;

final class Endpoints {

    /** A writable field: s = string, n = number, b = boolean; required on create. */
    private record Field(String name, char type, boolean required) { }

    /** "name:type" or "name:type!" (required). */
    private static List<Field> fields(String... specs) {
        List<Field> out = new ArrayList<>();
        for (String spec : specs) {
            boolean required = spec.endsWith("!");
            String s = required ? spec.substring(0, spec.length() - 1) : spec;
            int colon = s.indexOf(':');
            out.add(new Field(s.substring(0, colon), s.charAt(colon + 1), required));
        }
        return out;
    }

    // What clients may write; anything else in a body (id, user_id, is_premium, ...) is ignored.
    private static final List<Field> USER = fields("name:s", "description:s", "country:s",
            "division:n", "count_per_minutes:n", "district:s", "gender:n", "birthday:n", "language:s");
    private static final List<Field> USER_UPDATE = concat(USER, fields("firebase_token:s"));
    private static final List<Field> TARGET = fields("title:s!", "start_date:n!", "end_date:n!",
            "total_target_time:n", "daily_target_minutes:n", "status:n", "memo:s");
    private static final List<Field> CHANT = fields("chant_date:n!", "chant_time:n!", "count:n",
            "chant_type:n", "domei_shodai_id:n");
    private static final List<Field> JOURNAL = fields("text:s!", "date:n");
    private static final List<Field> NOTIFICATION = fields("setting_01:b", "setting_02:b",
            "setting_03:b", "setting_04:b", "setting_05:b", "setting_06:b", "setting_07:b",
            "setting_08:b", "setting_09:b", "setting_10:b", "setting_11:b", "setting_12:b",
            "setting_13:b", "setting_14:b", "setting_15:b", "setting_16:b", "setting_17:b");

    /** Kept on the stored user but never sent out. */
    private static final Set<String> PRIVATE_USER_KEYS = Set.of("password_hash", "password_salt");

    private static final Set<String> SOCIAL = Set.of("line", "facebook", "twitter");

    private static final Map<String, String> LABELS = Map.of("total_targets", "Total target",
            "chant_records", "Chant record", "journals", "Journal");

    private static final int DEFAULT_LIMIT = 20; // the interface's NUMBER_OF_PAGE
    private static final int MAX_BULK = 1000;

    private final Store store;

    Endpoints(Store store) {
        this.store = store;
    }

    void register(ApiServer s) {
        // users and auth
        s.route("POST", "v4/users/sign_up", false, this::signUp);
        s.route("POST", "v4/users/sign_in", false, this::signIn); // both login() and signIn()
        s.route("POST", "v4/users/sign_in_with_google", false,
                r -> ok(signInWith("google", optString(r.json(), "id_token"), "")));
        s.route("POST", "v4/users/connect_other_provider", true, this::connectOtherProvider);
        s.route("POST", "v4/users/connect_with_google", true,
                r -> connect(r, "google", optString(r.json(), "id_token"), ""));
        s.route("GET", "v4/users/detail", true, r -> ok(userJson(me(r), r.userId)));
        s.route("GET", "v4/users", true, this::users);
        s.route("GET", "v4/users/{id}/detail", true, this::showUser);
        s.route("GET", "v5/users/{id}", true, this::showUser);
        s.route("PUT", "v4/users/{id}", true, this::updateUser);
        s.route("DELETE", "v4/users/{id}", true, this::deleteUser);
        s.route("POST", "v4/users/upload_profile_icon", true, this::uploadIcon);
        s.route("GET", "uploads/icons/{name}", false, this::uploaded);
        // prayers for users, and who is chanting now
        s.route("POST", "v4/users/{id}/pray", true, r -> pray(r, true));
        s.route("POST", "v4/users/{id}/unpray", true, r -> pray(r, false));
        s.route("POST", "v4/current_prayers", true, this::startChanting);
        s.route("DELETE", "v4/current_prayers", true, this::stopChanting);
        s.route("GET", "v4/current_prayers", true, this::currentPrayers);
        // blocks and bans
        s.route("POST", "v4/users/{id}/block", true, this::block);
        s.route("POST", "v4/users/{id}/unblock", true, this::unblock);
        s.route("GET", "v4/blocks/mine", true, this::blockedUsers);
        s.route("GET", "v4/blocks", true, this::blocks);
        s.route("GET", "v4/banusers", true, r -> ok(array(page(r, store.all("bans")))));
        // notification settings
        s.route("GET", "v4/notification_settings/mine", true, r -> ok(notificationSetting(r.userId)));
        s.route("PUT", "v4/notification_settings/{id}", true, this::updateNotification);
        // total targets
        s.route("GET", "v4/total_targets", true, r -> ok(array(page(r, store.ownedBy("total_targets", r.userId)))));
        s.route("POST", "v4/total_targets/unset_all", true, this::unsetAllTargets);
        s.route("POST", "v4/total_targets", true, r -> created(create(r, "total_targets", TARGET, r.json(), true)));
        s.route("PUT", "v4/total_targets/{id}", true, r -> ok(update(r, "total_targets", TARGET)));
        s.route("DELETE", "v4/total_targets/{id}", true, r -> message(delete(r, "total_targets")));
        // chant records
        s.route("GET", "v4/chant_records/mine", true, this::myChantRecords);
        s.route("POST", "v4/chant_records/bulk", true, this::bulkChantRecords);
        s.route("GET", "v1/chant_records/{id}", true, r -> ok(owned(r, "chant_records")));
        s.route("POST", "v5/chant_records", true, r -> created(create(r, "chant_records", CHANT, r.json(), true)));
        s.route("PUT", "v5/chant_records/{id}", true, r -> ok(update(r, "chant_records", CHANT)));
        s.route("DELETE", "v5/chant_records/{id}", true, r -> message(delete(r, "chant_records")));
        // journals
        s.route("GET", "v4/journals", true, r -> ok(array(page(r, store.ownedBy("journals", r.userId)))));
        s.route("POST", "v4/journals", true, r -> created(create(r, "journals", JOURNAL, r.json(), false)));
        s.route("PUT", "v4/journals/{id}", true, r -> ok(journalResponse("Journal updated", update(r, "journals", JOURNAL))));
        s.route("DELETE", "v4/journals/{id}", true, r -> {
            JsonObject journal = owned(r, "journals");
            store.remove("journals", r.param("id"));
            return ok(journalResponse("Journal deleted", journal));
        });
        // world numbers
        s.route("GET", "v4/homes/numbers", true, this::homeNumbers);
        // the notifications the endpoints of each area make for the caller (see notification)
        s.route("GET", "v4/notifications", true, r -> ok(array(page(r, store.ownedBy("notifications", r.userId)))));
    }

    // ---------------------------------------------------------------- users and auth

    private Reply signUp(Req r) {
        JsonObject body = r.json();
        JsonObject user = new JsonObject();
        user.addProperty("name", "");
        user.addProperty("country", "");
        user.addProperty("district", "");
        user.addProperty("language", "");
        user.addProperty("division", 0);
        user.addProperty("gender", 2);
        user.addProperty("count_per_minutes", 30);
        user.addProperty("birthday", 0);
        user.addProperty("is_premium", false);
        user.addProperty("last_sign_in_at", Store.now());
        apply(user, body, USER);
        // The app's own sign-up posts provider "none" and no email (an anonymous account, later
        // linked through connect_other_provider); an email + password in the body is also accepted.
        String email = optString(body, "email");
        if (email != null && !email.isBlank()) {
            setEmailAndPassword(user, email, body, null);
        }
        JsonObject stored = store.insert("users", user, false);
        String id = Store.str(stored, "id");
        notificationSetting(id);
        return new Reply(201, auth(store.issueToken(id), stored));
    }

    private Reply signIn(Req r) {
        JsonObject body = r.json();
        String provider = optString(body, "provider");
        if (provider != null && !provider.equals("email")) {
            return ok(signInWith(provider, optString(body, "access_token"), optString(body, "access_token_secret")));
        }
        String email = optString(body, "email");
        String password = optString(body, "password");
        if (email == null || email.isBlank() || password == null || password.isEmpty()) {
            throw new ApiError(422, "Email and password are required");
        }
        JsonObject user = findByEmail(normalizeEmail(email));
        if (user == null || !passwordMatches(user, password)) {
            throw new ApiError(401, "The email address or password is incorrect");
        }
        user.addProperty("last_sign_in_at", Store.now());
        return ok(auth(store.issueToken(Store.str(user, "id")), user));
    }

    /** The account connected with this provider's login (as connect stored it), signed in. */
    private JsonObject signInWith(String provider, String token, String secret) {
        JsonObject user = credentialHolder(provider, token, secret);
        if (user == null) throw new ApiError(401, "No account is connected with this " + provider + " login");
        user.addProperty("last_sign_in_at", Store.now());
        return auth(store.issueToken(Store.str(user, "id")), user);
    }

    /** Links an email + password, or a LINE / Facebook / Twitter login, to the signed-in account. */
    private Reply connectOtherProvider(Req r) {
        JsonObject body = r.json();
        String provider = optString(body, "provider");
        if (provider != null && !provider.equals("email")) {
            if (!SOCIAL.contains(provider)) throw new ApiError(422, "Connecting \"" + provider + "\" is not supported");
            return connect(r, provider, optString(body, "access_token"), optString(body, "access_token_secret"));
        }
        String email = optString(body, "email");
        if (email == null || email.isBlank()) throw new ApiError(422, "Email is required");
        JsonObject user = me(r);
        setEmailAndPassword(user, email, body, r.userId);
        user.addProperty("updated_at", Store.now());
        return message("Email account connected");
    }

    /** Stores (provider, token, secret) as the caller's credential, replacing their earlier one. */
    private Reply connect(Req r, String provider, String token, String secret) {
        if (token == null || token.isBlank()) throw new ApiError(422, "A " + provider + " token is required");
        JsonObject holder = credentialHolder(provider, token, secret);
        if (holder != null && !r.userId.equals(Store.str(holder, "id"))) {
            throw new ApiError(422, "This " + provider + " account is already connected to another user");
        }
        store.ownedBy("credentials", r.userId).stream().filter(c -> provider.equals(Store.str(c, "provider")))
                .forEach(c -> store.remove("credentials", Store.str(c, "id")));
        JsonObject credential = new JsonObject();
        credential.addProperty("user_id", r.userId);
        credential.addProperty("provider", provider);
        credential.addProperty("access_token", token);
        credential.addProperty("access_token_secret", secret == null ? "" : secret);
        store.insert("credentials", credential, false);
        return message(provider + " account connected");
    }

    private JsonObject credentialHolder(String provider, String token, String secret) {
        String s = secret == null ? "" : secret;
        List<JsonObject> found = store.where("credentials", c -> provider.equals(Store.str(c, "provider"))
                && token != null && token.equals(Store.str(c, "access_token")) && s.equals(Store.str(c, "access_token_secret")));
        return found.isEmpty() ? null : store.get("users", Store.str(found.get(0), "user_id"));
    }

    private void setEmailAndPassword(JsonObject user, String rawEmail, JsonObject body, String ownId) {
        String email = normalizeEmail(rawEmail);
        JsonObject holder = findByEmail(email);
        if (holder != null && !Store.str(holder, "id").equals(ownId)) {
            throw new ApiError(422, "This email address is already registered");
        }
        String password = optString(body, "password");
        if (password == null || password.isEmpty()) {
            throw new ApiError(422, "A password is required with an email address");
        }
        String confirmation = optString(body, "password_confirmation");
        if (confirmation != null && !confirmation.equals(password)) {
            throw new ApiError(422, "The password confirmation does not match");
        }
        byte[] salt = store.randomBytes(16);
        user.addProperty("email", email);
        user.addProperty("password_salt", HexFormat.of().formatHex(salt));
        user.addProperty("password_hash", HexFormat.of().formatHex(hash(salt, password)));
    }

    private static String normalizeEmail(String email) {
        String e = email.trim().toLowerCase(Locale.ROOT);
        int at = e.indexOf('@');
        if (at <= 0 || at == e.length() - 1) throw new ApiError(422, "The email address is not valid");
        return e;
    }

    private JsonObject findByEmail(String email) {
        List<JsonObject> found = store.where("users", u -> email.equals(Store.str(u, "email")));
        return found.isEmpty() ? null : found.get(0);
    }

    private static boolean passwordMatches(JsonObject user, String password) {
        String salt = Store.str(user, "password_salt");
        String expected = Store.str(user, "password_hash");
        if (salt == null || expected == null) return false;
        return MessageDigest.isEqual(HexFormat.of().parseHex(expected), hash(HexFormat.of().parseHex(salt), password));
    }

    private static byte[] hash(byte[] salt, String password) {
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            digest.update(salt);
            return digest.digest(password.getBytes(StandardCharsets.UTF_8));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** AuthResponse: {"access_token": ..., "user": {...}}. */
    private JsonObject auth(String token, JsonObject user) {
        JsonObject out = new JsonObject();
        out.addProperty("access_token", token);
        out.add("user", userJson(user, Store.str(user, "id")));
        return out;
    }

    private JsonObject me(Req r) {
        return store.get("users", r.userId);
    }

    private Reply showUser(Req r) {
        String id = r.param("id");
        JsonObject user = store.get("users", id);
        if (user == null) throw new ApiError(404, "User not found");
        return ok(userJson(user, r.userId));
    }

    private Reply updateUser(Req r) {
        String id = r.param("id");
        if (!id.equals(r.userId)) {
            throw store.get("users", id) == null ? new ApiError(404, "User not found")
                    : new ApiError(403, "You can only change your own account");
        }
        JsonObject user = me(r);
        JsonObject changed = user.deepCopy();
        apply(changed, r.json(), USER_UPDATE);
        changed.addProperty("updated_at", Store.now());
        replaceMembers(user, changed);
        return ok(auth(r.token, user));
    }

    private Reply deleteUser(Req r) {
        if (!r.param("id").equals(r.userId)) {
            throw store.get("users", r.param("id")) == null ? new ApiError(404, "User not found")
                    : new ApiError(403, "You can only delete your own account");
        }
        store.remove("users", r.userId);
        store.revokeTokens(r.userId);
        store.ownedBy("credentials", r.userId).forEach(c -> store.remove("credentials", Store.str(c, "id")));
        return message("Account deleted");
    }

    /** v4/users: users whose name contains "query" (any case), in sign-up order, paged. */
    private Reply users(Req r) {
        String query = r.query.getOrDefault("query", "").toLowerCase(Locale.ROOT);
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject user : store.all("users")) {
            if (Store.str(user, "name").toLowerCase(Locale.ROOT).contains(query)) found.add(userJson(user, r.userId));
        }
        return ok(array(page(r, found)));
    }

    /** Multipart part "icon": kept, served at uploads/icons/{id}.jpg, and set as the caller's "icon". */
    private Reply uploadIcon(Req r) {
        byte[] icon = formPart(r, "icon");
        if (icon == null) throw new ApiError(422, "Send the image as the multipart part \"icon\"");
        JsonObject upload = new JsonObject();
        upload.addProperty("user_id", r.userId);
        String path = "uploads/icons/" + Store.str(store.insert("uploads", upload, true), "id") + ".jpg";
        store.putFile(path, icon);
        JsonObject url = new JsonObject();
        // https: the app takes any other icon url for a local file to upload again
        url.addProperty("url", "https://" + r.host + "/" + path);
        me(r).add("icon", url);
        return message("Icon uploaded");
    }

    private Reply uploaded(Req r) {
        byte[] bytes = store.file("uploads/icons/" + r.param("name"));
        if (bytes == null) throw new ApiError(404, "No such file");
        return new Reply(200, null, bytes, "image/jpeg");
    }

    /** The bytes of the named part of a multipart/form-data body, or null. */
    static byte[] formPart(Req r, String name) {
        String type = r.contentType == null ? "" : r.contentType;
        int at = type.indexOf("boundary=");
        if (!type.startsWith("multipart/form-data") || at < 0) return null;
        String boundary = "--" + type.substring(at + "boundary=".length()).replace("\"", "");
        // ISO-8859-1 maps each byte to one char and back, so binary content survives
        String body = new String(r.bytes, StandardCharsets.ISO_8859_1);
        for (String part : body.split(Pattern.quote(boundary))) {
            int headersEnd = part.indexOf("\r\n\r\n");
            if (headersEnd < 0 || !part.substring(0, headersEnd).contains("name=\"" + name + "\"")) continue;
            String content = part.substring(headersEnd + 4);
            return content.substring(0, content.length() - (content.endsWith("\r\n") ? 2 : 0)).getBytes(StandardCharsets.ISO_8859_1);
        }
        return null;
    }

    /** The settings (setting_NN) of the notification types 18 to 24, which reuse the texts of 2, 3, 5 and 14 to 17. */
    private static final int[] GROUP_SETTINGS = {2, 3, 5, 14, 15, 16, 17};

    /**
     * Stores a notification of type (notification_type_id) about relatedId for user to, with the
     * actor as its action_user: none for the actor themself, or where to's setting of the type is off.
     */
    static void notification(Store store, String to, String actor, int type, String relatedId) {
        if (to == null || to.equals(actor) || store.get("users", to) == null) return;
        String setting = String.format("setting_%02d", type > 17 ? GROUP_SETTINGS[type - 18] : type);
        List<JsonObject> settings = store.ownedBy("notification_settings", to);
        if (!settings.isEmpty() && !settings.get(0).get(setting).getAsBoolean()) return;
        JsonObject n = new JsonObject();
        n.addProperty("user_id", to);
        n.addProperty("notification_type_id", Integer.toString(type));
        n.addProperty("related_id", relatedId);
        n.add("action_user", publicUser(store.get("users", actor)));
        store.insert("notifications", n, true);
    }

    /** A copy of a user as others see it: no password, email or push token. */
    static JsonObject publicUser(JsonObject user) {
        JsonObject out = user.deepCopy();
        PRIVATE_USER_KEYS.forEach(out::remove);
        out.remove("email");
        out.remove("firebase_token");
        return out;
    }

    /** publicUser with the asker's friend_status towards the user (see FriendEndpoints.status): a user row of a list. */
    static JsonObject publicUser(Store store, JsonObject user, String asker) {
        JsonObject out = publicUser(user);
        out.addProperty("friend_status", FriendEndpoints.status(store, asker, Store.str(user, "id")));
        return out;
    }

    /** The User/Me JSON as asker sees it: private keys removed, email and push token only for its owner, counts computed. */
    private JsonObject userJson(JsonObject user, String asker) {
        JsonObject out = Store.str(user, "id").equals(asker) ? user.deepCopy() : publicUser(store, user, asker);
        PRIVATE_USER_KEYS.forEach(out::remove);
        String id = Store.str(user, "id");
        List<JsonObject> records = store.ownedBy("chant_records", id);
        out.addProperty("is_email_connected", Store.str(user, "email") != null);
        for (String provider : List.of("google", "line", "facebook", "twitter")) {
            out.addProperty("is_" + provider + "_connected", store.ownedBy("credentials", id).stream()
                    .anyMatch(c -> provider.equals(Store.str(c, "provider"))));
        }
        out.addProperty("prayed_count", store.where("prays", p -> id.equals(Store.str(p, "prayed_user_id"))).size());
        out.addProperty("praying_count", store.ownedBy("prays", id).size());
        out.addProperty("chant_record_count", records.size());
        out.addProperty("target_count", store.ownedBy("total_targets", id).size());
        records.stream().mapToLong(o -> seconds(Store.num(o, "chant_date"))).max()
                .ifPresent(last -> out.addProperty("last_chanted_at", last));
        return out;
    }

    // ---------------------------------------------------------------- blocks and bans

    private Reply block(Req r) {
        String id = r.param("id");
        if (store.get("users", id) == null) throw new ApiError(404, "User not found");
        if (id.equals(r.userId)) throw new ApiError(422, "You cannot block yourself");
        JsonObject body = new JsonObject();
        JsonObject existing = findBlock(r.userId, id);
        if (existing != null) {
            body.addProperty("message", "Already blocked");
            body.add("block", existing);
            return ok(body);
        }
        JsonObject block = new JsonObject();
        block.addProperty("user_id", Long.parseLong(r.userId));
        block.addProperty("blockable_id", Long.parseLong(id));
        block.addProperty("blockable_type", "User");
        body.addProperty("message", "Blocked");
        body.add("block", store.insert("blocks", block, true));
        return ok(body);
    }

    private Reply unblock(Req r) {
        JsonObject existing = findBlock(r.userId, r.param("id"));
        if (existing == null) throw new ApiError(404, "This user is not blocked");
        store.remove("blocks", Store.str(existing, "id"));
        return message("Unblocked");
    }

    private JsonObject findBlock(String userId, String blockedId) {
        return store.ownedBy("blocks", userId).stream()
                .filter(b -> "User".equals(Store.str(b, "blockable_type")) && blockedId.equals(Store.str(b, "blockable_id")))
                .findFirst().orElse(null);
    }

    /** v4/blocks/mine: the blocked users themselves, paged. */
    private Reply blockedUsers(Req r) {
        String type = r.query.getOrDefault("blockable_type", "User");
        List<JsonObject> users = new ArrayList<>();
        for (JsonObject b : store.ownedBy("blocks", r.userId)) {
            JsonObject user = store.get("users", Store.str(b, "blockable_id"));
            if (type.equals(Store.str(b, "blockable_type")) && user != null) users.add(userJson(user, r.userId));
        }
        return ok(array(page(r, users)));
    }

    /** v4/blocks: my Block rows, optionally of one blockable_type. */
    private Reply blocks(Req r) {
        String type = r.query.get("blockable_type");
        List<JsonObject> rows = store.ownedBy("blocks", r.userId);
        if (type != null) rows.removeIf(b -> !type.equals(Store.str(b, "blockable_type")));
        return ok(array(page(r, rows)));
    }

    // ---------------------------------------------------------------- notification settings

    /** The user's settings, created with every setting on when missing. */
    private JsonObject notificationSetting(String userId) {
        List<JsonObject> mine = store.ownedBy("notification_settings", userId);
        if (!mine.isEmpty()) return mine.get(0);
        JsonObject setting = new JsonObject();
        setting.addProperty("user_id", userId);
        for (Field f : NOTIFICATION) setting.addProperty(f.name(), true);
        return store.insert("notification_settings", setting, false);
    }

    private Reply updateNotification(Req r) {
        String id = r.param("id");
        JsonObject setting = notificationSetting(r.userId);
        // The app passes its user id here (NotificationSettingsAdapter), so both the setting's
        // own id and the owner's user id address it.
        if (!id.equals(Store.str(setting, "id")) && !id.equals(r.userId)) {
            throw store.get("notification_settings", id) == null ? new ApiError(404, "Notification setting not found")
                    : new ApiError(403, "This notification setting belongs to another user");
        }
        JsonObject changed = setting.deepCopy();
        apply(changed, r.json(), NOTIFICATION);
        changed.addProperty("updated_at", Store.now());
        replaceMembers(setting, changed);
        JsonObject body = new JsonObject();
        body.addProperty("message", "Notification settings updated");
        body.add("notification_setting", setting);
        return ok(body);
    }

    // ---------------------------------------------------------------- targets, records, journals

    private Reply unsetAllTargets(Req r) {
        int changed = 0;
        for (JsonObject target : store.ownedBy("total_targets", r.userId)) {
            if (Store.num(target, "status") != 0) {
                target.addProperty("status", 0);
                target.addProperty("updated_at", Store.now());
                changed++;
            }
        }
        JsonObject body = new JsonObject();
        // The app continues its target flow only when BaseResponse.result is "unknown"
        // (TargetPresenter, TargetEditViewModel), so that is the value sent on success.
        body.addProperty("result", "unknown");
        body.addProperty("message", "All targets unset");
        body.addProperty("count", changed);
        return ok(body);
    }

    /** Query: optional start_date / end_date (inclusive, seconds or ms), page and limit. */
    private Reply myChantRecords(Req r) {
        Long from = r.longQuery("start_date");
        Long to = r.longQuery("end_date");
        List<JsonObject> records = store.ownedBy("chant_records", r.userId);
        records.removeIf(o -> {
            long at = seconds(Store.num(o, "chant_date"));
            return (from != null && at < seconds(from)) || (to != null && at > seconds(to));
        });
        records.sort(Comparator.comparingLong(o -> seconds(Store.num(o, "chant_date"))));
        return ok(array(page(r, records)));
    }

    /** Body {"records": [{chant_date, chant_time, count, chant_type}, ...]}; answers in order. */
    private Reply bulkChantRecords(Req r) {
        JsonElement list = r.json().get("records");
        if (list == null || !list.isJsonArray() || list.getAsJsonArray().size() == 0) {
            throw new ApiError(422, "records must be a non-empty array");
        }
        if (list.getAsJsonArray().size() > MAX_BULK) {
            throw new ApiError(422, "At most " + MAX_BULK + " records at once");
        }
        List<JsonObject> items = new ArrayList<>();
        for (JsonElement e : list.getAsJsonArray()) {
            if (!e.isJsonObject()) throw new ApiError(422, "Each record must be a JSON object");
            items.add(build(r, "chant_records", CHANT, e.getAsJsonObject()));
        }
        JsonArray out = new JsonArray();
        items.forEach(item -> out.add(store.insert("chant_records", item, true)));
        return new Reply(201, out);
    }

    private JsonObject create(Req r, String collection, List<Field> fields, JsonObject body, boolean numericId) {
        return store.insert(collection, build(r, collection, fields, body), numericId);
    }

    /** A new, validated item owned by the caller (not stored yet). */
    private JsonObject build(Req r, String collection, List<Field> fields, JsonObject body) {
        JsonObject item = defaults(collection);
        apply(item, body, fields);
        for (Field f : fields) {
            if (f.required() && !item.has(f.name())) throw new ApiError(422, f.name() + " is required");
        }
        check(collection, item);
        item.addProperty("user_id", r.userId);
        return item;
    }

    private static JsonObject defaults(String collection) {
        JsonObject o = new JsonObject();
        switch (collection) {
            case "total_targets" -> {
                o.addProperty("total_target_time", 0);
                o.addProperty("daily_target_minutes", 0);
                o.addProperty("status", 0);
            }
            case "chant_records" -> {
                o.addProperty("count", 0);
                o.addProperty("chant_type", 0);
                o.addProperty("domei_shodai_id", 0);
            }
            case "journals" -> o.addProperty("date", Store.now());
            default -> { }
        }
        return o;
    }

    private static void check(String collection, JsonObject item) {
        if (collection.equals("total_targets")
                && seconds(Store.num(item, "end_date")) < seconds(Store.num(item, "start_date"))) {
            throw new ApiError(422, "end_date must not be before start_date");
        }
        if (collection.equals("chant_records")
                && (Store.num(item, "chant_time") < 0 || Store.num(item, "count") < 0)) {
            throw new ApiError(422, "chant_time and count must not be negative");
        }
    }

    private JsonObject update(Req r, String collection, List<Field> fields) {
        JsonObject item = owned(r, collection);
        JsonObject changed = item.deepCopy();
        apply(changed, r.json(), fields);
        check(collection, changed);
        changed.addProperty("updated_at", Store.now());
        replaceMembers(item, changed);
        return item;
    }

    private String delete(Req r, String collection) {
        owned(r, collection);
        store.remove(collection, r.param("id"));
        return LABELS.get(collection) + " deleted";
    }

    /** The item at {id}: 404 when missing, 403 when it is someone else's. */
    private JsonObject owned(Req r, String collection) {
        JsonObject item = store.get(collection, r.param("id"));
        if (item == null) throw new ApiError(404, LABELS.get(collection) + " not found");
        if (!r.userId.equals(Store.str(item, "user_id"))) {
            throw new ApiError(403, LABELS.get(collection) + " belongs to another user");
        }
        return item;
    }

    /** JournalResponse: {"message": ..., "journal": {...}}. */
    private static JsonObject journalResponse(String message, JsonObject journal) {
        JsonObject out = new JsonObject();
        out.addProperty("message", message);
        out.add("journal", journal);
        return out;
    }

    // ---------------------------------------------------------------- prayers, chanting now

    private Reply pray(Req r, boolean on) {
        String id = r.param("id");
        if (store.get("users", id) == null) throw new ApiError(404, "User not found");
        if (id.equals(r.userId)) throw new ApiError(422, "You cannot pray for yourself");
        List<JsonObject> mine = store.where("prays",
                p -> r.userId.equals(Store.str(p, "user_id")) && id.equals(Store.str(p, "prayed_user_id")));
        // each prayer is one row (the app lets a user pray again after 3 hours); unpray takes back the last
        if (!on && mine.isEmpty()) throw new ApiError(422, "You do not pray for this user");
        if (on) {
            JsonObject pray = new JsonObject();
            pray.addProperty("user_id", r.userId);
            pray.addProperty("prayed_user_id", id);
            store.insert("prays", pray, true);
        } else {
            store.remove("prays", Store.str(mine.get(mine.size() - 1), "id"));
        }
        return result(on ? "Prayed" : "Unprayed", 200);
    }

    /** One current prayer per user; starting again restarts its time. */
    private Reply startChanting(Req r) {
        List<JsonObject> mine = store.ownedBy("current_prayers", r.userId);
        JsonObject prayer = mine.isEmpty() ? new JsonObject() : mine.get(0);
        prayer.addProperty("user_id", r.userId);
        prayer.addProperty("prayed_since", Store.now());
        if (mine.isEmpty()) store.insert("current_prayers", prayer, true);
        return result("Chanting now", 201);
    }

    private Reply stopChanting(Req r) {
        List<JsonObject> mine = store.ownedBy("current_prayers", r.userId);
        if (mine.isEmpty()) throw new ApiError(404, "You are not chanting now");
        store.remove("current_prayers", Store.str(mine.get(0), "id"));
        return message("Stopped chanting");
    }

    /** CurrentPrayer: {"id", "prayer": the user, "prayed_since"}, newest first (the later start first on a tie). */
    private Reply currentPrayers(Req r) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject current : currentPrayers()) {
            JsonObject item = new JsonObject();
            item.add("id", current.get("id"));
            item.add("prayer", userJson(store.get("users", Store.str(current, "user_id")), r.userId));
            item.add("prayed_since", current.get("prayed_since"));
            out.add(0, item);
        }
        out.sort(Comparator.comparingDouble(o -> -Store.num(o, "prayed_since")));
        return ok(array(page(r, out)));
    }

    /** Current prayers of users that still exist, in the order they started. */
    private List<JsonObject> currentPrayers() {
        return store.where("current_prayers", c -> store.get("users", Store.str(c, "user_id")) != null);
    }

    // ---------------------------------------------------------------- home numbers

    /**
     * total_daimoku_count: sum of "count" over every stored chant record; total_prayed_count:
     * users who have at least one chant record; current_user_count: users chanting now (the
     * list of v4/current_prayers).
     */
    private Reply homeNumbers(Req r) {
        double total = 0;
        Set<String> chanted = new HashSet<>();
        for (JsonObject record : store.all("chant_records")) {
            String owner = Store.str(record, "user_id");
            if (store.get("users", owner) == null) continue;
            total += Store.num(record, "count");
            chanted.add(owner);
        }
        JsonObject out = new JsonObject();
        out.add("total_daimoku_count", number(new BigDecimal(Double.toString(total))));
        out.addProperty("total_prayed_count", chanted.size());
        out.addProperty("current_user_count", currentPrayers().size());
        return ok(out);
    }

    // ---------------------------------------------------------------- shared helpers

    /** Copies the listed fields present in body into target, type-checked; JSON null removes. */
    private static void apply(JsonObject target, JsonObject body, List<Field> fields) {
        for (Field f : fields) {
            if (!body.has(f.name())) continue;
            JsonElement value = body.get(f.name());
            if (value.isJsonNull()) {
                if (f.required()) throw new ApiError(422, f.name() + " must not be null");
                target.remove(f.name());
            } else {
                target.add(f.name(), coerce(f, value));
            }
        }
    }

    private static JsonElement coerce(Field f, JsonElement value) {
        if (value.isJsonPrimitive()) {
            JsonPrimitive p = value.getAsJsonPrimitive();
            switch (f.type()) {
                case 's':
                    return new JsonPrimitive(p.getAsString());
                case 'n':
                    try {
                        return number(new BigDecimal(p.getAsString().trim()));
                    } catch (NumberFormatException e) {
                        break;
                    }
                case 'b':
                    if (p.isBoolean()) return p;
                    if (p.getAsString().equals("true") || p.getAsString().equals("false")) {
                        return new JsonPrimitive(Boolean.parseBoolean(p.getAsString()));
                    }
                    break;
                default:
                    break;
            }
        }
        String kind = f.type() == 's' ? "a string" : f.type() == 'n' ? "a number" : "true or false";
        throw new ApiError(422, f.name() + " must be " + kind);
    }

    private static JsonPrimitive number(BigDecimal value) {
        try {
            return new JsonPrimitive(value.longValueExact());
        } catch (ArithmeticException e) {
            return new JsonPrimitive(value.doubleValue());
        }
    }

    /** Epoch seconds; values with more than 10 digits are taken as milliseconds, as the app does. */
    static long seconds(double value) {
        long v = (long) value;
        return Math.abs(v) > 9_999_999_999L ? v / 1000 : v;
    }

    private static String optString(JsonObject body, String key) {
        JsonElement e = body.get(key);
        if (e == null || e.isJsonNull()) return null;
        if (!e.isJsonPrimitive()) throw new ApiError(422, key + " must be a string");
        return e.getAsString();
    }

    /** page starts at 1; limit defaults to 20; without either the whole list is returned. */
    static List<JsonObject> page(Req r, List<JsonObject> items) {
        Long page = r.longQuery("page");
        Long limit = r.longQuery("limit");
        if (page == null && limit == null) return items;
        long p = page == null ? 1 : page;
        long l = limit == null ? DEFAULT_LIMIT : limit;
        if (p < 1) throw new ApiError(400, "page starts at 1");
        if (l < 1) throw new ApiError(400, "limit must be at least 1");
        long from = (p - 1) * l;
        if (from >= items.size()) return List.of();
        return items.subList((int) from, (int) Math.min(items.size(), from + l));
    }

    private static void replaceMembers(JsonObject target, JsonObject source) {
        for (String key : new ArrayList<>(target.keySet())) {
            if (!source.has(key)) target.remove(key);
        }
        source.entrySet().forEach(e -> target.add(e.getKey(), e.getValue()));
    }

    static JsonArray array(List<JsonObject> items) {
        JsonArray out = new JsonArray();
        items.forEach(out::add);
        return out;
    }

    private static Reply ok(JsonElement body) {
        return new Reply(200, body);
    }

    private static Reply created(JsonElement body) {
        return new Reply(201, body);
    }

    /** A BaseResponse body the app reads "result" of: {"result": "ok", "message": ...}. */
    static Reply result(String text, int status) {
        JsonObject out = new JsonObject();
        out.addProperty("result", "ok");
        out.addProperty("message", text);
        return new Reply(status, out);
    }

    /** A BaseResponse body: {"message": ...}. */
    static Reply message(String text) {
        JsonObject out = new JsonObject();
        out.addProperty("message", text);
        return ok(out);
    }

    private static List<Field> concat(List<Field> a, List<Field> b) {
        List<Field> out = new ArrayList<>(a);
        out.addAll(b);
        return out;
    }
}
