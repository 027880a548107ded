package com.prineren.essms.filters.common;

/**
 * The day filter tabs. The tag is what AppliedFilters.day holds, as a string; CUSTOM asks for a
 * from and to date.
 */
public enum DateFilterTags {
    TODAY(1, "Today"),
    WEEK(2, "This Week"),
    MONTH(3, "This Month"),
    CUSTOM(4, "Custom");

    private final int tag;
    private final String title;

    DateFilterTags(int tag, String title) {
        this.tag = tag;
        this.title = title;
    }

    public int getTag() {
        return tag;
    }

    public String getTitle() {
        return title;
    }
}
