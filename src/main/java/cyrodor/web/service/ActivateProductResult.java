package cyrodor.web.service;

/**
 * Result of the ActivateProduct call: the DevPay tokens and keys of the activated product.
 */
public class ActivateProductResult implements java.io.Serializable {

    private java.lang.String productToken;

    private java.lang.String userToken;

    private java.lang.String awsAccessKeyId;

    private java.lang.String secretAccessKey;

    /**
     * Creates an instance.
     */
    public ActivateProductResult() {
    }

    public java.lang.String getProductToken() {
        return productToken;
    }

    public void setProductToken(java.lang.String productToken) {
        this.productToken = productToken;
    }

    public java.lang.String getUserToken() {
        return userToken;
    }

    public void setUserToken(java.lang.String userToken) {
        this.userToken = userToken;
    }

    public java.lang.String getAwsAccessKeyId() {
        return awsAccessKeyId;
    }

    public void setAwsAccessKeyId(java.lang.String awsAccessKeyId) {
        this.awsAccessKeyId = awsAccessKeyId;
    }

    public java.lang.String getSecretAccessKey() {
        return secretAccessKey;
    }

    public void setSecretAccessKey(java.lang.String secretAccessKey) {
        this.secretAccessKey = secretAccessKey;
    }
}
