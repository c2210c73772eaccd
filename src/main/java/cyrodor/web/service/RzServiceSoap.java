package cyrodor.web.service;

/**
 * The SOAP port of RzService, as its clients hold it.
 */
public interface RzServiceSoap extends RzServiceSoap_PortType {
}
