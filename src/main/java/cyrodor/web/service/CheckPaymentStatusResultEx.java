package cyrodor.web.service;

/**
 * Result of the CheckPaymentStatusEx call.
 */
public class CheckPaymentStatusResultEx implements java.io.Serializable {

    private boolean paid;

    private java.lang.String transactionID;

    private int errorCode;

    private java.lang.String errorMessage;

    /**
     * Creates an instance.
     */
    public CheckPaymentStatusResultEx() {
    }

    public boolean isPaid() {
        return paid;
    }

    public void setPaid(boolean paid) {
        this.paid = paid;
    }

    public java.lang.String getTransactionID() {
        return transactionID;
    }

    public void setTransactionID(java.lang.String transactionID) {
        this.transactionID = transactionID;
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
