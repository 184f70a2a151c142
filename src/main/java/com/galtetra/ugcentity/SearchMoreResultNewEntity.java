/*
 * Describes one page of extra search results by passing Data as the type argument of
 * BasePageEntity. Each Data pairs a type string with a SearchResultNewEntity.Content, reusing that
 * class rather than defining a shape of its own.
 */
package com.galtetra.ugcentity;

/**
 * One page of more search results of one type.
 */
public class SearchMoreResultNewEntity extends BasePageEntity<SearchMoreResultNewEntity.Data> {
    public static class Data {
        public String type;

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public SearchResultNewEntity.Content data;

        public SearchResultNewEntity.Content getData() {
            return data;
        }

        public void setData(SearchResultNewEntity.Content data) {
            this.data = data;
        }

    }
}

