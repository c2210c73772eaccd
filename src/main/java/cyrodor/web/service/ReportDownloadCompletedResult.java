package cyrodor.web.service;

/**
 * Result of the ReportDownloadCompleted call.
 */
public class ReportDownloadCompletedResult implements java.io.Serializable {

    private int errorCode;

    private java.lang.String errorMessage;

    /**
     * Creates an instance.
     */
    public ReportDownloadCompletedResult() {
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
