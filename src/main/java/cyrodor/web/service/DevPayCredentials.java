package cyrodor.web.service;

/**
 * DevPay credentials of a customer.
 */
public class DevPayCredentials implements java.io.Serializable {

    private int errorCode;

    private java.lang.String errorMessage;

    /**
     * Creates an instance.
     */
    public DevPayCredentials() {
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
