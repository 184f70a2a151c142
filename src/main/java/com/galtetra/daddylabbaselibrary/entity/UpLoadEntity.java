package com.galtetra.daddylabbaselibrary.entity;

/**
 * Reply of the upload token request: the policy, operator and signature for an Upyun upload.
 */
public class UpLoadEntity {

    public static class DataBean {
        private String policy;
        private String operater;
        private String sign;

        public String getPolicy() {
            return policy;
        }

        public void setPolicy(String policy) {
            this.policy = policy;
        }

        public String getOperater() {
            return operater;
        }

        public void setOperater(String operater) {
            this.operater = operater;
        }

        public String getSign() {
            return sign;
        }

        public void setSign(String sign) {
            this.sign = sign;
        }
    }
}
