package cyrodor.web.service;

/**
 * DevPay product information of an order.
 */
public class DevPayProductInfo implements java.io.Serializable {

    private java.lang.String productCode;

    private java.lang.String productToken;

    private int errorCode;

    private java.lang.String errorMessage;

    /**
     * Creates an instance.
     */
    public DevPayProductInfo() {
    }

    public java.lang.String getProductCode() {
        return productCode;
    }

    public void setProductCode(java.lang.String productCode) {
        this.productCode = productCode;
    }

    public java.lang.String getProductToken() {
        return productToken;
    }

    public void setProductToken(java.lang.String productToken) {
        this.productToken = productToken;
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
