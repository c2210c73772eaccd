package cyrodor.web.service;

public class UpdateProfileResult implements java.io.Serializable {

    private int errorCode;

    private java.lang.String errorMessage;

    private Object comparedObject = null;

    private boolean hashCodeInProgress = false;

    /**
     * Creates an instance.
     */
    public UpdateProfileResult() {
    }

    /**
     * Creates an instance.
     * @param errorMessage 
     * @param errorCode 
     */
    public UpdateProfileResult(int errorCode, java.lang.String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }


    /**
     * Gets the errorCode value.
     *
     * @return errorCode
     */
    public int getErrorCode() {
        return errorCode;
    }

    /**
     * Sets the errorCode value.
     *
     * @param errorCode
     */
    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    /**
     * Gets the errorMessage value.
     *
     * @return errorMessage
     */
    public java.lang.String getErrorMessage() {
        return errorMessage;
    }

    /**
     * Sets the errorMessage value.
     *
     * @param errorMessage
     */
    public void setErrorMessage(java.lang.String errorMessage) {
        this.errorMessage = errorMessage;
    }

    /**
     * Checks if other object is equal to this one.
     *
     * @param other object to compare
     *
     * @return <code>true</code> if objects are equal, <code>false</code> otherwise
     */
    @Override
    public synchronized boolean equals(Object other) {
        if (!(other instanceof UpdateProfileResult))
            return false;
        UpdateProfileResult that = (UpdateProfileResult) other;
        if (other == null)
            return false;
        if (this == other)
            return true;
        if (this.comparedObject != null)
            return (this.comparedObject == other);
        this.comparedObject = other;
        boolean isEqual = this.errorCode == that.getErrorCode() && ((this.errorMessage == null && that.getErrorMessage() == null) || (this.errorMessage != null && this.errorMessage.equals(that.getErrorMessage())));
        this.comparedObject = null;
        return isEqual;
    }

    /**
     * Gets hash code of this object.
     *
     * @return hash code of this object
     */
    @Override
    public synchronized int hashCode() {
        if (this.hashCodeInProgress) {
            return 0;
        }
        this.hashCodeInProgress = true;
        int result = 1 + this.getErrorCode();
        if (getErrorMessage() != null) {
            result += getErrorMessage().hashCode();
        }
        this.hashCodeInProgress = false;
        return result;
    }

    private static final String[] encodedStrings;

    // Decodes the XOR-encoded string table.
    static {
        String[] strings = new String[7];
        int index = 0;
        String encoded = "\u003d\u0073\u0045\u0015\u0062\r\u0053\u0053\u001b\u0070\u0001\u006f\u0044\u0026\u0073\u001b\u0076\u004d\u0000" /* UpdateProfileResult */;
        int step = -1;
        decoding:
        while (true) {
            int currentStep = step;
            char[] chars = encoded.toCharArray();
            int length = chars.length;
            int position = 0;
            // the first character is decoded before the length check for strings of at most one character
            boolean decodeNext = length <= 1;
            while (true) {
                if (decodeNext) {
                    int key;
                    switch (position % 5) {
                        case 0:
                            key = 104;
                            break;
                        case 1:
                            key = 3;
                            break;
                        case 2:
                            key = 33;
                            break;
                        case 3:
                            key = 116;
                            break;
                        default:
                            key = 22;
                            break;
                    }
                    chars[position] = (char) (chars[position] ^ key);
                    position++;
                    decodeNext = false;
                    continue;
                }
                if (length <= position) {
                    break;
                }
                decodeNext = true;
            }
            strings[index] = new String(chars).intern();
            switch (currentStep) {
                case 0:
                    index = 2;
                    encoded = "\u001d\u0071\u004f\u004e\u0044\u0012\u0050\u0044\u0006\u0060\u0001\u0060\u0044" /* urn:RzService */;
                    step = 1;
                    continue decoding;
                case 1:
                    index = 3;
                    encoded = "\u0000\u0077\u0055\u0004\u002c\u0047\u002c\u0056\u0003\u0061\u0046\u0074\u0012\u005a\u0079\u001a\u0064\u000e\u0046\u0026\u0058\u0032\u000e\u002c\u005b\u0024\u0050\u0042\u001c\u0073\u0005\u0062" /* http://www.w3.org/2001/XMLSchema */;
                    step = 2;
                    continue decoding;
                case 2:
                    index = 4;
                    encoded = "\r\u0071\u0053\u001b\u0064\u002b\u006c\u0045\u0011" /* errorCode */;
                    step = 3;
                    continue decoding;
                case 3:
                    index = 5;
                    encoded = "\u0001\u006d\u0055" /* int */;
                    step = 4;
                    continue decoding;
                case 4:
                    index = 6;
                    encoded = "\r\u0071\u0053\u001b\u0064\u0025\u0066\u0052\u0007\u0077\u000f\u0066" /* errorMessage */;
                    step = 5;
                    continue decoding;
                case 5:
                    encodedStrings = strings;
                    break decoding;
                default:
                    index = 1;
                    encoded = "\u001b\u0077\u0053\u001d\u0078\u000f" /* string */;
                    step = 0;
                    continue decoding;
            }
        }
    }

    /** Type metadata.
     */
    private static org.apache.axis.description.TypeDesc typeDesc =
        new org.apache.axis.description.TypeDesc(UpdateProfileResult.class, true);

    static {
        typeDesc.setXmlType(new javax.xml.namespace.QName(encodedStrings[2], encodedStrings[0]));
        org.apache.axis.description.ElementDesc elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName(encodedStrings[4]);
        elemField.setXmlName(new javax.xml.namespace.QName(encodedStrings[2], encodedStrings[4]));
        elemField.setXmlType(new javax.xml.namespace.QName(encodedStrings[3], encodedStrings[5]));
        elemField.setNillable(false);
        typeDesc.addFieldDesc(elemField);
        elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName(encodedStrings[6]);
        elemField.setXmlName(new javax.xml.namespace.QName(encodedStrings[2], encodedStrings[6]));
        elemField.setXmlType(new javax.xml.namespace.QName(encodedStrings[3], encodedStrings[1]));
        elemField.setMinOccurs(0);
        elemField.setNillable(false);
        typeDesc.addFieldDesc(elemField);
    }

    /**
     * Returns type metadata.
     *
     * @return type metadata
     */
    public static org.apache.axis.description.TypeDesc getTypeDesc() {
        return typeDesc;
    }

    /**
     * Serializer.
     */
    public static org.apache.axis.encoding.Serializer getSerializer(String mechType, Class _javaType,  javax.xml.namespace.QName _xmlType) {
        return new org.apache.axis.encoding.ser.BeanSerializer(_javaType, _xmlType, typeDesc);
    }

    /**
     * Deserializer.
     */
    public static org.apache.axis.encoding.Deserializer getDeserializer(String mechType, Class _javaType,  javax.xml.namespace.QName _xmlType) {
        return new org.apache.axis.encoding.ser.BeanDeserializer(_javaType, _xmlType, typeDesc);
    }

}
