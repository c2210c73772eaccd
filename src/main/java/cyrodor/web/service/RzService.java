package cyrodor.web.service;

/**
 * The RzService web service and its two ports.
 */
public interface RzService extends javax.xml.rpc.Service {

    public java.lang.String getRzServiceSoap12Address();

    public cyrodor.web.service.RzServiceSoap_PortType getRzServiceSoap12() throws javax.xml.rpc.ServiceException;

    public cyrodor.web.service.RzServiceSoap_PortType getRzServiceSoap12(java.net.URL portAddress) throws javax.xml.rpc.ServiceException;

    public java.lang.String getRzServiceSoapAddress();

    public cyrodor.web.service.RzServiceSoap getRzServiceSoap() throws javax.xml.rpc.ServiceException;

    public cyrodor.web.service.RzServiceSoap getRzServiceSoap(java.net.URL portAddress) throws javax.xml.rpc.ServiceException;
}
