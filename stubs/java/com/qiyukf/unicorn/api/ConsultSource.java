// Stand-in for the Qiyu customer-service SDK (com.qiyukf.unicorn.api; not served; plain stand-in).
package com.qiyukf.unicorn.api;

public class ConsultSource {
    public final String uri;
    public final String title;
    public final String custom;
    /** Customer-service group to route to (0: any). */
    public long groupId;
    /** Customer-service staff member to route to (0: any). */
    public long staffId;

    public ConsultSource(String uri, String title, String custom) {
        this.uri = uri;
        this.title = title;
        this.custom = custom;
    }
}
