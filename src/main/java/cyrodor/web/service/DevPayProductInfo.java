package cyrodor.web.service;

/**
 * DevPay product information of an order.
 */
public class DevPayProductInfo implements java.io.Serializable {

    private int errorCode;

    private java.lang.String errorMessage;

    /**
     * Creates an instance.
     */
    public DevPayProductInfo() {
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public java.lang.String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(java.lang.String errorMessage) {
        this.errorMessage = errorMessage;
    }
}
