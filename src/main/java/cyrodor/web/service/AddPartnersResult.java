package cyrodor.web.service;

/**
 * Result of the AddPartners call.
 */
public class AddPartnersResult implements java.io.Serializable {

    private int errorCode;

    private java.lang.String errorMessage;

    /**
     * Creates an instance.
     */
    public AddPartnersResult() {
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
