// Stand-in for the Cashfree PG SDK (com.cashfree.pg): the payment session of one order.
package com.cashfree.pg.core.api;

import com.cashfree.pg.core.api.exception.CFException;

/**
 * Holds one order's session built by CFSessionBuilder, whose environment starts as SANDBOX and
 * whose build() throws CFException for a null or empty session id or order id.
 */
public class CFSession {
    public enum Environment {
        SANDBOX, PRODUCTION
    }

    private final Environment environment;
    private final String paymentSessionID;
    private final String orderId;

    private CFSession(CFSessionBuilder builder) {
        this.environment = builder.environment;
        this.paymentSessionID = builder.paymentSessionID;
        this.orderId = builder.orderId;
    }

    public Environment getEnvironment() {
        return environment;
    }

    public String getPaymentSessionID() {
        return paymentSessionID;
    }

    public String getOrderId() {
        return orderId;
    }

    public static class CFSessionBuilder {
        private Environment environment = Environment.SANDBOX;
        private String paymentSessionID;
        private String orderId;

        public CFSessionBuilder setEnvironment(Environment environment) {
            this.environment = environment;
            return this;
        }

        public CFSessionBuilder setPaymentSessionID(String paymentSessionID) {
            this.paymentSessionID = paymentSessionID;
            return this;
        }

        public CFSessionBuilder setOrderId(String orderId) {
            this.orderId = orderId;
            return this;
        }

        public CFSession build() throws CFException {
            if (paymentSessionID == null || paymentSessionID.isEmpty()) {
                throw new CFException("payment_session_id missing");
            }
            if (orderId == null || orderId.isEmpty()) {
                throw new CFException("order_id missing");
            }
            return new CFSession(this);
        }
    }
}
