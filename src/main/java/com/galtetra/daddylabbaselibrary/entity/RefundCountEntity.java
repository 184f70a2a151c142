/*
 * A model for a refund amount check, made of a token and a data wrapper. The wrapper's nested
 * AmountCheckBean holds the freight, delivery, order and return amounts as doubles, plus an int
 * flag for delivery return. It does no arithmetic: every figure is stored and returned as given,
 * and the nested objects stay null until set.
 */
package com.galtetra.daddylabbaselibrary.entity;

public class RefundCountEntity {


    /**
     * token :
     * data : {"amount_check":{"freight":12.0,"max_return_amount":364,"delivery_amount":7,"delivery_free_amount":0,"order_amount":364,"total_return_amount":371}}
     */

    private String token;
    /**
     * Null until setData is called. Callers reaching amount_check must check both levels, since
     * DataBean.amount_check is also null until set.
     */
    private DataBean data;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * amount_check : {"freight":12.0,"max_return_amount":364,"delivery_amount":7,"delivery_free_amount":0,"order_amount":364,"total_return_amount":371}
         */

        private AmountCheckBean amount_check;

        public AmountCheckBean getAmount_check() {
            return amount_check;
        }

        public void setAmount_check(AmountCheckBean amount_check) {
            this.amount_check = amount_check;
        }

        /**
         * In the sample, total_return_amount 371 equals order_amount 364 plus delivery_amount 7,
         * but no code here computes or checks that sum.
         */
        public static class AmountCheckBean {
            /**
             * freight : 12.0
             * max_return_amount : 364
             * delivery_amount : 7
             * delivery_free_amount : 0
             * order_amount : 364
             * total_return_amount : 371
             */

            private double freight;
            /**
             * Every amount is a double, so a value the caller derives from these by arithmetic may
             * differ by rounding from a stored figure and should be compared with a tolerance.
             */
            private double max_return_amount;
            private double delivery_amount;
            private double delivery_free_amount;
            private double order_amount;
            private double total_return_amount;
            /**
             * Returned unchanged as an int by isIf_return_delivery, and no range of values is
             * enforced.
             */
            private int if_return_delivery;

            public double getFreight() {
                return freight;
            }

            public void setFreight(double freight) {
                this.freight = freight;
            }

            public double getMax_return_amount() {
                return max_return_amount;
            }

            public void setMax_return_amount(double max_return_amount) {
                this.max_return_amount = max_return_amount;
            }

            public double getDelivery_amount() {
                return delivery_amount;
            }

            public void setDelivery_amount(double delivery_amount) {
                this.delivery_amount = delivery_amount;
            }

            public double getDelivery_free_amount() {
                return delivery_free_amount;
            }

            public void setDelivery_free_amount(double delivery_free_amount) {
                this.delivery_free_amount = delivery_free_amount;
            }

            public double getOrder_amount() {
                return order_amount;
            }

            public void setOrder_amount(double order_amount) {
                this.order_amount = order_amount;
            }

            public double getTotal_return_amount() {
                return total_return_amount;
            }

            public void setTotal_return_amount(double total_return_amount) {
                this.total_return_amount = total_return_amount;
            }

            public int isIf_return_delivery() {
                return if_return_delivery;
            }

            public void setIf_return_delivery(int if_return_delivery) {
                this.if_return_delivery = if_return_delivery;
            }
        }
    }
}
