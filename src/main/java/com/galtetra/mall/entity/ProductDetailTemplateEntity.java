/*
 * Holds a list of templates under Data, each a temName with a params string kept as raw text for
 * the caller to parse, reached through getData() and then getTemplates().
 */
package com.galtetra.mall.entity;

import com.galtetra.daddylabbaselibrary.base.IEntity;
import java.util.List;

public class ProductDetailTemplateEntity implements IEntity {
    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public static class Data {
        /**
         * Null when no templates were set, which callers must tell apart from an empty list.
         */
        private List<Template> templates;

        public List<Template> getTemplates() {
            return templates;
        }

        public void setTemplates(List<Template> templates) {
            this.templates = templates;
        }
    }

    public static class Template {
        private String temName;
        private String params;

        public String getTemName() {
            return temName;
        }

        public void setTemName(String temName) {
            this.temName = temName;
        }

        public String getParams() {
            return params;
        }

        public void setParams(String params) {
            this.params = params;
        }
    }
}
