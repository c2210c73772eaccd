package cyrodor.web.service;

/**
 * The client of the SOAP port of RzService: each operation is an Axis call (rpc/encoded) to the
 * service's endpoint, with the type mappings of the beans it sends and receives.
 */
public class RzServiceSoap_BindingStub extends org.apache.axis.client.Stub implements cyrodor.web.service.RzServiceSoap {

    public static final java.lang.String NAMESPACE = "urn:RzService";

    private static final java.lang.Class[] beanClasses = {
        Profile.class, CreateProfileResult.class, UpdateProfileResult.class, ActivateProductResult.class,
        AddPartnersResult.class, AffiliateRZResult.class, CheckPaymentStatusResult.class,
        CheckPaymentStatusResultEx.class, GetAffiliatePaymentResult.class, DevPayCredentials.class,
        DevPayProductInfo.class, ReportDownloadCompletedResult.class, RzPartner.class
    };

    private static final java.lang.Class[] enumClasses = { RateType.class, PaymentSystem.class };

    public RzServiceSoap_BindingStub(java.net.URL endpointURL, javax.xml.rpc.Service service) throws org.apache.axis.AxisFault {
        if (service == null) {
            super.service = new org.apache.axis.client.Service();
        } else {
            super.service = service;
        }
        super.cachedEndpoint = endpointURL;
    }

    /**
     * Registers the type mappings of the service's beans and enumerations on a call.
     */
    public static void registerTypeMappings(org.apache.axis.client.Call call) {
        for (java.lang.Class beanClass : beanClasses) {
            javax.xml.namespace.QName qname = new javax.xml.namespace.QName(NAMESPACE, beanClass.getSimpleName());
            call.registerTypeMapping(beanClass, qname,
                    new org.apache.axis.encoding.ser.BeanSerializerFactory(beanClass, qname),
                    new org.apache.axis.encoding.ser.BeanDeserializerFactory(beanClass, qname));
        }
        for (java.lang.Class enumClass : enumClasses) {
            javax.xml.namespace.QName qname = new javax.xml.namespace.QName(NAMESPACE, enumClass.getSimpleName());
            call.registerTypeMapping(enumClass, qname,
                    new org.apache.axis.encoding.ser.EnumSerializerFactory(enumClass, qname),
                    new org.apache.axis.encoding.ser.EnumDeserializerFactory(enumClass, qname));
        }
        javax.xml.namespace.QName arrayName = new javax.xml.namespace.QName(NAMESPACE, "ArrayOfRzPartner");
        call.registerTypeMapping(RzPartner[].class, arrayName,
                new org.apache.axis.encoding.ser.ArraySerializerFactory(RzPartner.class, new javax.xml.namespace.QName(NAMESPACE, "RzPartner")),
                new org.apache.axis.encoding.ser.ArrayDeserializerFactory());
    }

    protected org.apache.axis.client.Call createCall() throws java.rmi.RemoteException {
        try {
            org.apache.axis.client.Call call = super._createCall();
            call.setTargetEndpointAddress(super.cachedEndpoint);
            if (super.cachedTimeout != null) {
                call.setTimeout(super.cachedTimeout);
            }
            registerTypeMappings(call);
            return call;
        } catch (javax.xml.rpc.ServiceException e) {
            throw new org.apache.axis.AxisFault(e.getMessage(), e);
        }
    }

    private java.lang.Object invoke(java.lang.String operation, java.lang.Object[] args) throws java.rmi.RemoteException {
        org.apache.axis.client.Call call = createCall();
        call.setOperationName(new javax.xml.namespace.QName(NAMESPACE, operation));
        return call.invoke(args);
    }

    public cyrodor.web.service.AddPartnersResult addPartners(java.lang.String apiKey, cyrodor.web.service.RzPartner[] aPartner) throws java.rmi.RemoteException {
        return (AddPartnersResult) invoke("addPartners", new java.lang.Object[] {apiKey, aPartner});
    }

    public cyrodor.web.service.AffiliateRZResult affiliateRZ(java.lang.String apiKey, java.lang.String orderID, java.lang.String token) throws java.rmi.RemoteException {
        return (AffiliateRZResult) invoke("affiliateRZ", new java.lang.Object[] {apiKey, orderID, token});
    }

    public cyrodor.web.service.CreateProfileResult createProfile(cyrodor.web.service.Profile profile) throws java.rmi.RemoteException {
        return (CreateProfileResult) invoke("createProfile", new java.lang.Object[] {profile});
    }

    public cyrodor.web.service.UpdateProfileResult updateProfile(java.lang.String email, java.lang.String firstName, java.lang.String lastName, java.lang.String address, java.lang.String city, java.lang.String state, java.lang.String country) throws java.rmi.RemoteException {
        return (UpdateProfileResult) invoke("updateProfile", new java.lang.Object[] {email, firstName, lastName, address, city, state, country});
    }

    public cyrodor.web.service.Profile isProfileExists(java.lang.String email, java.lang.String paymentSystemID) throws java.rmi.RemoteException {
        return (Profile) invoke("isProfileExists", new java.lang.Object[] {email, paymentSystemID});
    }

    public cyrodor.web.service.CheckPaymentStatusResult checkPaymentStatus(java.lang.String apiKey, java.lang.String orderID, java.lang.String paymentSystemID, java.lang.String transactionID) throws java.rmi.RemoteException {
        return (CheckPaymentStatusResult) invoke("checkPaymentStatus", new java.lang.Object[] {apiKey, orderID, paymentSystemID, transactionID});
    }

    public cyrodor.web.service.CheckPaymentStatusResultEx checkPaymentStatusEx(java.lang.String apiKey, java.lang.String orderID, java.lang.String paymentSystemID, java.lang.String transactionID) throws java.rmi.RemoteException {
        return (CheckPaymentStatusResultEx) invoke("checkPaymentStatusEx", new java.lang.Object[] {apiKey, orderID, paymentSystemID, transactionID});
    }

    public cyrodor.web.service.GetAffiliatePaymentResult getAffiliatePayment(java.lang.String customerID) throws java.rmi.RemoteException {
        return (GetAffiliatePaymentResult) invoke("getAffiliatePayment", new java.lang.Object[] {customerID});
    }

    public cyrodor.web.service.DevPayProductInfo getDevPayProductInfo(java.lang.String orderID) throws java.rmi.RemoteException {
        return (DevPayProductInfo) invoke("getDevPayProductInfo", new java.lang.Object[] {orderID});
    }

    public cyrodor.web.service.DevPayCredentials getDevPayCredentials(java.lang.String orderID) throws java.rmi.RemoteException {
        return (DevPayCredentials) invoke("getDevPayCredentials", new java.lang.Object[] {orderID});
    }

    public cyrodor.web.service.ReportDownloadCompletedResult reportDownloadCompleted(java.lang.String apiKey, java.lang.String orderID, cyrodor.web.service.PaymentSystem paymentSystemID, java.lang.String comment) throws java.rmi.RemoteException {
        return (ReportDownloadCompletedResult) invoke("reportDownloadCompleted", new java.lang.Object[] {apiKey, orderID, paymentSystemID, comment});
    }

    public cyrodor.web.service.ActivateProductResult activateProduct(java.lang.String activationKey) throws java.rmi.RemoteException {
        return (ActivateProductResult) invoke("activateProduct", new java.lang.Object[] {activationKey});
    }
}
