package cyrodor.web.service;

/**
 * The payment systems a download can be paid with.
 */
public enum PaymentSystem {
    PayPal, DevPay;

    public java.lang.String getValue() {
        return name();
    }

    public static PaymentSystem fromString(java.lang.String value) {
        return valueOf(value);
    }
}
