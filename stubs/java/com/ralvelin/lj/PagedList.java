package com.ralvelin.lj;

import java.util.List;

/** Stand-in for the maker's client library: one page of a list. */
public class PagedList<T> {
    private final int page;
    private final List<T> content;

    public PagedList(int page, List<T> content) {
        this.page = page;
        this.content = content;
    }

    public List<T> getContent() {
        return content;
    }
}
