/*
 * Process-wide singleton that holds one News so it can be passed between callers without
 * arguments. It is null until setNews runs.
 */
package com.cydavel.radio.global;

import com.cydavel.radio.items.News;

public class NewsGlobal {
    private static final NewsGlobal instance = new NewsGlobal();
    private News news;

    public static NewsGlobal getInstance() {
        return instance;
    }

    public News getNews() {
        return news;
    }

    public void setNews(News news) {
        this.news = news;
    }
}
