package cyrodor.web.service;

/**
 * Result of the CreateProfile call.
 */
public class CreateProfileResult implements java.io.Serializable {

    private int errorCode;

    private java.lang.String errorMessage;

    /**
     * Creates an instance.
     */
    public CreateProfileResult() {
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
