/*
 * A generic page wrapper: the subtype's items plus index, size, total count and a last-page flag.
 */
package com.galtetra.ugcentity;

import java.util.List;

/**
 * One page of a paged list: its items and where the page stands.
 */
public class BasePageEntity<T> {

    private int page_index;
    private int page_size;
    private int total_count;
    /**
     * The flag that tells a caller to stop asking for more pages.
     */
    private boolean is_last_page;
    private List<T> data_list;

    public int getPageIndex() {
        return page_index;
    }

    public int getPageSize() {
        return page_size;
    }

    public int getTotalCount() {
        return total_count;
    }

    public boolean isLastPage() {
        return is_last_page;
    }

    public List<T> getDataList() {
        return data_list;
    }

    /**
     * The item list is the only field with a setter, so the page fields stay as parsed.
     */
    public void setDataList(List<T> data_list) {
        this.data_list = data_list;
    }
}
