// Notifications, information pages and the news feed of the stand-in API server (see
// ApiServer.java; the other endpoints are in Endpoints.java).
package apiserver;

import apiserver.ApiServer.Handler;
import apiserver.ApiServer.Reply;
import apiserver.ApiServer.Req;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.HashSet;
import java.util.Set;
import java.util.function.Consumer;

final class SettingsEndpoints {

    private final Store store;

    SettingsEndpoints(Store store) {
        this.store = store;
    }

    void register(ApiServer s) {
        // the pages of urls.xml (help, feedback, terms, official pages, ...) and the operators' news
        s.route("GET", "pages/news.rss", false, r -> text(200, news(), "application/rss+xml"));
        s.route("GET", "pages/{name}", false, r -> text(200, "<html><head><title>" + r.param("name")
                + "</title></head><body><h1>" + r.param("name") + "</h1></body></html>", "text/html"));
        // starting to chant (POST v4/current_prayers) tells those who pray for the chanter
        after(s, "POST", "v4/current_prayers", this::notifyChantingStarted);
    }

    /** The feed of the news items the stand-in holds (ApiServer.news adds them), newest first. */
    private String news() {
        StringBuilder items = new StringBuilder();
        for (JsonObject n : store.all("news")) {
            items.insert(0, "<item><title>" + xml(Store.str(n, "title")) + "</title><link>" + xml(Store.str(n, "link"))
                    + "</link>\n<pubDate>" + Store.str(n, "pub_date") + "</pubDate><description>"
                    + xml(Store.str(n, "description")) + "</description></item>\n");
        }
        return "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<rss version=\"2.0\"><channel><title>News</title>\n"
                + items + "</channel></rss>\n";
    }

    /** Text as XML character data ("Peace & Hope" as "Peace &amp; Hope"). */
    private static String xml(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    private static Reply text(int status, String body, String type) {
        return new Reply(status, null, body.getBytes(StandardCharsets.UTF_8), type + "; charset=utf-8");
    }

    /**
     * Type 1 ("started chanting", related to the chanter) for each user who prays for the caller
     * and has setting_01 ("A friend starts chanting") on.
     */
    private void notifyChantingStarted(Req r) {
        Set<String> told = new HashSet<>();
        for (JsonObject pray : store.where("prays", p -> r.userId.equals(Store.str(p, "prayed_user_id")))) {
            String to = Store.str(pray, "user_id");
            if (told.add(to)) Endpoints.notification(store, to, r.userId, 1, r.userId);
        }
    }

    /** Runs then after the handler already registered for METHOD path, when it succeeds. */
    private static void after(ApiServer s, String method, String path, Consumer<Req> then) {
        Handler old = s.handler(method, path);
        s.route(method, path, true, req -> {
            Reply reply = old.handle(req);
            if (reply.status() < 300) then.accept(req);
            return reply;
        });
    }
}
