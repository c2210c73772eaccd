package cyrodor.web.service;

/**
 * Result of the GetAffiliatePayment call: the price of a work.
 */
public class GetAffiliatePaymentResult implements java.io.Serializable {

    private double price;

    private java.lang.String currencyCode;

    private int errorCode;

    private java.lang.String errorMessage;

    /**
     * Creates an instance.
     */
    public GetAffiliatePaymentResult() {
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public java.lang.String getCurrencyCode() {
        return currencyCode;
    }

    public void setCurrencyCode(java.lang.String currencyCode) {
        this.currencyCode = currencyCode;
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
