/*
 * Lists the payment methods on offer, each pairing an int code with a String name. methods stays
 * null until set, so readers check it before iterating.
 */
package com.galtetra.mallentity;

import java.util.List;

/** Reply of the pay-method query. */
public class PayMethodEntity {
    public static class DataBean {
        private List<MethodsBean> methods;

        public List<MethodsBean> getMethods() {
            return methods;
        }

        public void setMethods(List<MethodsBean> methods) {
            this.methods = methods;
        }

        public static class MethodsBean {
            /**
             * Defaults to 0 when a row omits it, so 0 is ambiguous as a method code.
             */
            private int code;
            private String name;

            public int getCode() {
                return code;
            }

            public void setCode(int code) {
                this.code = code;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }
        }
    }
}
