// The yearly peace proposals PeaceWebActivity opens in a web view (setting peace_proposal_url; see
// ApiServer.java). Plain HTML written for this project; no real content.
package apiserver;

import java.nio.charset.StandardCharsets;
import java.util.Set;

final class LiturgyEndpoints {

    private static final Set<String> LANGS = Set.of("ja", "en");

    void register(ApiServer s) {
        s.route("GET", "pages/peace/{lang}/{year}/index.html", false, this::peaceProposal);
    }

    /** One page per proposal: a language the app lists (ja, en) and a four-digit year. */
    private ApiServer.Reply peaceProposal(ApiServer.Req r) {
        String lang = r.param("lang");
        String year = r.param("year");
        if (!LANGS.contains(lang) || !year.matches("\\d{4}")) {
            throw new ApiServer.ApiError(404, "No peace proposal for " + lang + "/" + year);
        }
        return page("Peace proposal " + year + " (" + lang + ")",
                "The text of the " + year + " peace proposal.");
    }

    private static ApiServer.Reply page(String title, String text) {
        String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title
                + "</title></head><body><h1>" + title + "</h1><p>" + text + "</p></body></html>";
        return new ApiServer.Reply(200, null, html.getBytes(StandardCharsets.UTF_8), "text/html; charset=utf-8");
    }
}
