/*
 * Holds a list of delivery traces and a long timestamp; each trace is three strings: status, time
 * and content. Unlike the entity classes beside it, it implements no interface.
 */
package com.galtetra.mall.entity;

import java.util.List;

public class DeliveryInfo {
    private List<DeliveryTrace> traces;
    private long timestamp;

    public List<DeliveryTrace> getTraces() {
        return traces;
    }

    public void setTraces(List<DeliveryTrace> traces) {
        this.traces = traces;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public static class DeliveryTrace {
        private String content;
        /**
         * A String here, unlike the outer class's long timestamp, so this class does no time
         * arithmetic on it.
         */
        private String time;
        private String status;

        /**
         * Needed because declaring the three-argument constructor removes Java's implicit
         * no-argument one.
         */
        public DeliveryTrace() {
        }
        
        /**
         * Takes its arguments in the order status, time, content, which is not the field order.
         * Swapping two strings at a call site compiles without error but stores them in the wrong
         * fields.
         */
        public DeliveryTrace(String status, String time, String content) {
            this.content = content;
            this.time = time;
            this.status = status;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }
    }
}
