/*
 * Stand-in for the RSS parser library (com.prof.rssparser), which is not served by any registry
 * reachable here. Written for this project from its callers.
 */
package com.prof.rssparser;

import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/** Fetches an RSS 2.0 feed and reads its items. */
public class Parser {
    private static final int TIMEOUT_MS = 15000;

    public Parser() {
    }

    /**
     * Downloads the feed at url and returns its items in feed order. Blocks: call it off the main
     * thread.
     */
    public List<Article> getArticles(String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(TIMEOUT_MS);
        connection.setReadTimeout(TIMEOUT_MS);
        connection.setInstanceFollowRedirects(true);
        try {
            int status = connection.getResponseCode();
            if (status < 200 || status >= 300) {
                throw new IOException("HTTP " + status + " for " + url);
            }
            try (InputStream in = connection.getInputStream()) {
                return parse(in);
            } catch (XmlPullParserException e) {
                throw new IOException("Not a readable RSS feed: " + url, e);
            }
        } finally {
            connection.disconnect();
        }
    }

    private static List<Article> parse(InputStream in) throws XmlPullParserException, IOException {
        XmlPullParser parser = Xml.newPullParser();
        parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, false);
        parser.setInput(in, null);
        List<Article> articles = new ArrayList<>();
        Article current = null;
        for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
            if (event == XmlPullParser.START_TAG) {
                String name = parser.getName();
                if ("item".equalsIgnoreCase(name)) {
                    current = new Article();
                } else if (current != null) {
                    readField(parser, name, current);
                }
            } else if (event == XmlPullParser.END_TAG && "item".equalsIgnoreCase(parser.getName())
                    && current != null) {
                articles.add(current);
                current = null;
            }
        }
        return articles;
    }

    /** Reads a simple text child of <item>; other children are skipped as they come. */
    private static void readField(XmlPullParser parser, String name, Article article)
            throws XmlPullParserException, IOException {
        switch (name) {
            case "title":
                article.setTitle(parser.nextText().trim());
                break;
            case "link":
                article.setLink(parser.nextText().trim());
                break;
            case "pubDate":
                article.setPubDate(parser.nextText().trim());
                break;
            case "description":
                article.setDescription(parser.nextText().trim());
                break;
            default:
                break;
        }
    }
}
