package cyrodor.web.service;

/**
 * How a partner's share is given: a rate of the price or a fixed amount.
 */
public enum RateType {
    Rate, Amount;

    public java.lang.String getValue() {
        return name();
    }

    public static RateType fromString(java.lang.String value) {
        return valueOf(value);
    }
}
