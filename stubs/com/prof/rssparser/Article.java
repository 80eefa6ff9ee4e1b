/*
 * Stand-in for the RSS parser library (com.prof.rssparser), which is not served by any registry
 * reachable here. Written for this project from its callers.
 */
package com.prof.rssparser;

/** One RSS <item>. Fields missing from the feed are null. */
public class Article {
    private String title;
    private String link;
    private String pubDate;
    private String description;

    public String getTitle() {
        return title;
    }

    void setTitle(String title) {
        this.title = title;
    }

    public String getLink() {
        return link;
    }

    void setLink(String link) {
        this.link = link;
    }

    /** The date as written in the feed (RFC 822, e.g. "Tue, 3 Mar 2020 10:00:00 +0900"). */
    public String getPubDate() {
        return pubDate;
    }

    void setPubDate(String pubDate) {
        this.pubDate = pubDate;
    }

    public String getDescription() {
        return description;
    }

    void setDescription(String description) {
        this.description = description;
    }
}
