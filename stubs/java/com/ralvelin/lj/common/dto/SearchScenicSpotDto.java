package com.ralvelin.lj.common.dto;

/**
 * Stand-in for the maker's client library: scenic-spot search request. A page of a library's spots ("baidu",
 * "google", "720yun"), or of the hometown spots, filtered by keyword; the two ids and the sort narrow nothing here.
 */
public class SearchScenicSpotDto {
    private final int page;
    private final String keyword;
    private final String library;
    private final Long categoryId;
    private final Long regionId;
    private final Boolean hometown;
    private final Boolean world;
    private final String sort;

    public SearchScenicSpotDto(int page, String keyword, String library, Long categoryId, Long regionId,
                               Boolean hometown, Boolean world, String sort) {
        this.page = page;
        this.keyword = keyword;
        this.library = library;
        this.categoryId = categoryId;
        this.regionId = regionId;
        this.hometown = hometown;
        this.world = world;
        this.sort = sort;
    }

    public int getPage() {
        return page;
    }

    public String getKeyword() {
        return keyword;
    }

    public String getLibrary() {
        return library;
    }

    public boolean isHometown() {
        return Boolean.TRUE.equals(hometown);
    }
}
