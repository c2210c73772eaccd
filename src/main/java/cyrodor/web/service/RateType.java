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

    /**
     * Serializer.
     */
    public static org.apache.axis.encoding.Serializer getSerializer(String mechType, Class _javaType,  javax.xml.namespace.QName _xmlType) {
        return new org.apache.axis.encoding.ser.EnumSerializer(_javaType, _xmlType);
    }

    /**
     * Deserializer.
     */
    public static org.apache.axis.encoding.Deserializer getDeserializer(String mechType, Class _javaType,  javax.xml.namespace.QName _xmlType) {
        return new org.apache.axis.encoding.ser.EnumDeserializer(_javaType, _xmlType);
    }
}
