package cyrodor.web.service;

/**
 * The client of the SOAP 1.2 port of RzService: the same calls as the SOAP port, sent as SOAP 1.2.
 */
public class RzServiceSoap12Stub extends cyrodor.web.service.RzServiceSoap_BindingStub {

    public RzServiceSoap12Stub(java.net.URL endpointURL, javax.xml.rpc.Service service) throws org.apache.axis.AxisFault {
        super(endpointURL, service);
    }

    @Override
    protected org.apache.axis.client.Call createCall() throws java.rmi.RemoteException {
        org.apache.axis.client.Call call = super.createCall();
        call.setSOAPVersion(org.apache.axis.soap.SOAPConstants.SOAP12_CONSTANTS);
        return call;
    }
}
