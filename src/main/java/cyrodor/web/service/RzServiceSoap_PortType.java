/*
 * Declares the remote operations for partners, affiliates, profiles, payment checks, DevPay data
 * and product activation. It extends java.rmi.Remote, so each call can fail with RemoteException.
 * RzServiceLocator's getRzServiceSoap12 methods hand back an RzServiceSoap12Stub typed as this
 * interface.
 */
package cyrodor.web.service;

public interface RzServiceSoap_PortType extends java.rmi.Remote {

    /**
     * Sends every partner in the array in one call under a single apiKey.
     */
    public cyrodor.web.service.AddPartnersResult addPartners(java.lang.String apiKey, cyrodor.web.service.RzPartner[] aPartner) throws java.rmi.RemoteException;

    public cyrodor.web.service.AffiliateRZResult affiliateRZ(java.lang.String apiKey, java.lang.String orderID, java.lang.String token) throws java.rmi.RemoteException;

    /**
     * Takes a whole Profile object, while updateProfile takes the same kind of data as separate
     * strings keyed by email.
     */
    public cyrodor.web.service.CreateProfileResult createProfile(cyrodor.web.service.Profile profile) throws java.rmi.RemoteException;

    /**
     * Updates a profile data of the specified email address.
     */
    public cyrodor.web.service.UpdateProfileResult updateProfile(java.lang.String email, java.lang.String firstName, java.lang.String lastName, java.lang.String address, java.lang.String city, java.lang.String state, java.lang.String country) throws java.rmi.RemoteException;

    /**
     * Returns a Profile itself rather than a result wrapper like the other profile calls.
     */
    public cyrodor.web.service.Profile isProfileExists(java.lang.String email, java.lang.String paymentSystemID) throws java.rmi.RemoteException;

    /**
     * paymentSystemID is a plain String here, whereas reportDownloadCompleted takes a
     * PaymentSystem value.
     */
    public cyrodor.web.service.CheckPaymentStatusResult checkPaymentStatus(java.lang.String apiKey, java.lang.String orderID, java.lang.String paymentSystemID, java.lang.String transactionID) throws java.rmi.RemoteException;

    /**
     * Takes the same four arguments as checkPaymentStatus but returns CheckPaymentStatusResultEx.
     */
    public cyrodor.web.service.CheckPaymentStatusResultEx checkPaymentStatusEx(java.lang.String apiKey, java.lang.String orderID, java.lang.String paymentSystemID, java.lang.String transactionID) throws java.rmi.RemoteException;

    /**
     * Gets affiliate payment data.
     */
    public cyrodor.web.service.GetAffiliatePaymentResult getAffiliatePayment(java.lang.String customerID) throws java.rmi.RemoteException;

    /**
     * Takes only an order ID, with no apiKey, as does getDevPayCredentials.
     */
    public cyrodor.web.service.DevPayProductInfo getDevPayProductInfo(java.lang.String orderID) throws java.rmi.RemoteException;

    public cyrodor.web.service.DevPayCredentials getDevPayCredentials(java.lang.String orderID) throws java.rmi.RemoteException;

    /**
     * Reports download completion.
     */
    public cyrodor.web.service.ReportDownloadCompletedResult reportDownloadCompleted(java.lang.String apiKey, java.lang.String orderID, cyrodor.web.service.PaymentSystem paymentSystemID, java.lang.String comment) throws java.rmi.RemoteException;

    /**
     * Activates product by activation key.
     */
    public cyrodor.web.service.ActivateProductResult activateProduct(java.lang.String activationKey) throws java.rmi.RemoteException;
}
