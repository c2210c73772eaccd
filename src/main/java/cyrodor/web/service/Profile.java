package cyrodor.web.service;

/**
 * A CyroDor profile as the service keeps it.
 */
public class Profile implements java.io.Serializable {

    //obfuscator flag read by RzServiceLocator, default false
    public static boolean flowFlag = false;

    private java.lang.String dbKey;

    private java.lang.String mainEmail;

    private java.lang.String devPayActivationKey;

    private java.lang.String devPayProductCode;

    private java.lang.String devPayProductToken;

    private java.lang.String devPayUserToken;

    private java.lang.String devPayCustomerAccessKey;

    private java.lang.String devPayCustomerSecretKey;

    private java.lang.String devPayBucketName;

    private java.lang.String storageLocation;

    private java.lang.Integer errorCode;

    private java.lang.String errorMessage;

    /**
     * Creates an instance.
     */
    public Profile() {
    }

    public java.lang.String getDbKey() {
        return dbKey;
    }

    public void setDbKey(java.lang.String dbKey) {
        this.dbKey = dbKey;
    }

    public java.lang.String getMainEmail() {
        return mainEmail;
    }

    public void setMainEmail(java.lang.String mainEmail) {
        this.mainEmail = mainEmail;
    }

    public java.lang.String getDevPayActivationKey() {
        return devPayActivationKey;
    }

    public void setDevPayActivationKey(java.lang.String devPayActivationKey) {
        this.devPayActivationKey = devPayActivationKey;
    }

    public java.lang.String getDevPayProductCode() {
        return devPayProductCode;
    }

    public void setDevPayProductCode(java.lang.String devPayProductCode) {
        this.devPayProductCode = devPayProductCode;
    }

    public java.lang.String getDevPayProductToken() {
        return devPayProductToken;
    }

    public void setDevPayProductToken(java.lang.String devPayProductToken) {
        this.devPayProductToken = devPayProductToken;
    }

    public java.lang.String getDevPayUserToken() {
        return devPayUserToken;
    }

    public void setDevPayUserToken(java.lang.String devPayUserToken) {
        this.devPayUserToken = devPayUserToken;
    }

    public java.lang.String getDevPayCustomerAccessKey() {
        return devPayCustomerAccessKey;
    }

    public void setDevPayCustomerAccessKey(java.lang.String devPayCustomerAccessKey) {
        this.devPayCustomerAccessKey = devPayCustomerAccessKey;
    }

    public java.lang.String getDevPayCustomerSecretKey() {
        return devPayCustomerSecretKey;
    }

    public void setDevPayCustomerSecretKey(java.lang.String devPayCustomerSecretKey) {
        this.devPayCustomerSecretKey = devPayCustomerSecretKey;
    }

    public java.lang.String getDevPayBucketName() {
        return devPayBucketName;
    }

    public void setDevPayBucketName(java.lang.String devPayBucketName) {
        this.devPayBucketName = devPayBucketName;
    }

    public java.lang.String getStorageLocation() {
        return storageLocation;
    }

    public void setStorageLocation(java.lang.String storageLocation) {
        this.storageLocation = storageLocation;
    }

    public java.lang.Integer getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(java.lang.Integer errorCode) {
        this.errorCode = errorCode;
    }

    public java.lang.String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(java.lang.String errorMessage) {
        this.errorMessage = errorMessage;
    }
}
