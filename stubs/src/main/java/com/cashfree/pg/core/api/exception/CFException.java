// Stand-in for the Cashfree PG SDK (com.cashfree.pg), which the registry does not serve: an
// invalid call to the SDK (a missing session id, order id or callback).
package com.cashfree.pg.core.api.exception;

public class CFException extends Exception {
    public CFException(String message) {
        super(message);
    }
}
