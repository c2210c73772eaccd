package cyrodor.web.service;

/**
 * Result of the CheckPaymentStatus call.
 */
public class CheckPaymentStatusResult implements java.io.Serializable {

    private boolean paid;

    private int errorCode;

    private java.lang.String errorMessage;

    /**
     * Creates an instance.
     */
    public CheckPaymentStatusResult() {
    }

    public boolean isPaid() {
        return paid;
    }

    public void setPaid(boolean paid) {
        this.paid = paid;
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
