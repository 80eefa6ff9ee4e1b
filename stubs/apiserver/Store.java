// In-memory data for the stand-in API server (see ApiServer.java).
package apiserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

/**
 * Named collections of JSON objects ("users", "credentials", "notification_settings",
 * "total_targets", "chant_records", "journals", "blocks", "bans", "prays", "current_prayers",
 * "uploads", ...), keyed by id in insertion order, plus the access tokens and the bytes of uploaded
 * files. Ids come from one counter shared by all collections. Callers hold the store's monitor.
 */
final class Store {

    private final Map<String, Map<String, JsonObject>> collections = new HashMap<>();
    private final Map<String, String> tokens = new HashMap<>(); // access token -> user id
    private final Map<String, byte[]> files = new HashMap<>(); // path -> uploaded bytes
    private final SecureRandom random = new SecureRandom();
    private long lastId;

    static long now() {
        return System.currentTimeMillis() / 1000; // the app's models keep times in seconds
    }

    private Map<String, JsonObject> table(String collection) {
        return collections.computeIfAbsent(collection, k -> new LinkedHashMap<>());
    }

    /**
     * Stores a copy of item with a new id, created_at and updated_at. numericId writes the id as
     * a JSON number (models with Int ids) instead of a string (models with String ids).
     */
    JsonObject insert(String collection, JsonObject item, boolean numericId) {
        long id = ++lastId;
        long now = now();
        JsonObject stored = new JsonObject();
        stored.add("id", numericId ? new JsonPrimitive(id) : new JsonPrimitive(Long.toString(id)));
        for (Map.Entry<String, JsonElement> e : item.entrySet()) {
            if (!e.getKey().equals("id")) stored.add(e.getKey(), e.getValue().deepCopy());
        }
        stored.addProperty("created_at", now);
        stored.addProperty("updated_at", now);
        table(collection).put(Long.toString(id), stored);
        return stored;
    }

    JsonObject get(String collection, String id) {
        return table(collection).get(id);
    }

    JsonObject remove(String collection, String id) {
        return table(collection).remove(id);
    }

    List<JsonObject> where(String collection, Predicate<JsonObject> filter) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : table(collection).values()) {
            if (filter.test(o)) out.add(o);
        }
        return out;
    }

    List<JsonObject> all(String collection) {
        return new ArrayList<>(table(collection).values());
    }

    /** Items whose user_id (number or string) is userId. */
    List<JsonObject> ownedBy(String collection, String userId) {
        return where(collection, o -> userId.equals(str(o, "user_id")));
    }

    String issueToken(String userId) {
        byte[] bytes = new byte[24];
        random.nextBytes(bytes);
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) sb.append(String.format("%02x", b));
        String token = sb.toString();
        tokens.put(token, userId);
        return token;
    }

    String userIdForToken(String token) {
        return tokens.get(token);
    }

    void revokeTokens(String userId) {
        tokens.values().removeIf(userId::equals);
    }

    void putFile(String path, byte[] bytes) {
        files.put(path, bytes);
    }

    byte[] file(String path) {
        return files.get(path);
    }

    byte[] randomBytes(int n) {
        byte[] bytes = new byte[n];
        random.nextBytes(bytes);
        return bytes;
    }

    /** A member as a string (numbers included), or null when absent or JSON null. */
    static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    static double num(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? 0 : e.getAsDouble();
    }
}
