package cyrodor.web.service;

import javax.xml.namespace.QName;
import javax.xml.rpc.ServiceException;

import org.apache.axis.EngineConfiguration;
import org.apache.axis.client.Service;

/**
 * This class implements the service known as RzService.
 */
public class RzServiceLocator extends Service implements RzService {

    private static final String[] encodedStrings;

    // Decodes the XOR-encoded string table.
    static {
        String[] strings = new String[8];
        int index = 0;
        String encoded = "\u0036\u000f\u0073\u0070\u0037\u0039\u002e\u0078\u0038\u0013\u002a\u001e\u0078" /* urn:RzService */;
        int step = -1;
        decoding:
        while (true) {
            int currentStep = step;
            char[] chars = encoded.toCharArray();
            int length = chars.length;
            int position = 0;
            // the first character is decoded before the length check for strings of at most one character
            boolean decodeNext = length <= 1;
            while (true) {
                if (decodeNext) {
                    int key;
                    switch (position % 5) {
                        case 0:
                            key = 67;
                            break;
                        case 1:
                            key = 125;
                            break;
                        case 2:
                            key = 29;
                            break;
                        case 3:
                            key = 74;
                            break;
                        default:
                            key = 101;
                            break;
                    }
                    chars[position] = (char) (chars[position] ^ key);
                    position++;
                    decodeNext = false;
                    continue;
                }
                if (length <= position) {
                    break;
                }
                decodeNext = true;
            }
            strings[index] = new String(chars).intern();
            switch (currentStep) {
                case 0:
                    index = 2;
                    encoded = "\u0011\u0007\u004e\u002f\u0017\u0035\u0014\u007e\u002f\u0036\u002c\u001c\u006d" /* RzServiceSoap */;
                    step = 1;
                    continue decoding;
                case 1:
                    index = 3;
                    encoded = "\u002b\u0009\u0069\u003a\u005f\u006c\u0052\u002c\u0078\u0052\u006d\u004d\u0033\u007a\u004b\u0072\u0047\u0025\u007a\u005d\u007a\u0052\u004f\u0030\u0036\u0026\u000f\u006b\u0023\u0006\u0026" /* http://127.0.0.1:8089/RzService */;
                    step = 2;
                    continue decoding;
                case 2:
                    index = 4;
                    encoded = "\u0016\u0013\u0076\u0024\n\u0034\u0013\u003d\u003a\n\u0031\u0009\u003d\u0024\u0004\u002e\u0018\u0027\u006a" /* Unknown port name:  */;
                    step = 3;
                    continue decoding;
                case 3:
                    index = 5;
                    encoded = "\u0011\u0007\u004e\u002f\u0017\u0035\u0014\u007e\u002f" /* RzService */;
                    step = 4;
                    continue decoding;
                case 4:
                    index = 6;
                    encoded = "\u002d\u0008\u0071\u0026" /* null */;
                    step = 5;
                    continue decoding;
                case 5:
                    index = 7;
                    encoded = "\u0017\u0015\u0078\u0038\u0000\u0063\u0014\u006e\u006a\u000b\u002c\u005d\u006e\u003e\u0010\u0021\u005d\u007b\u0025\u0017\u0063\u0009\u0075\u002f\u0045\u002a\u0013\u0069\u002f\u0017\u0025\u001c\u007e\u002f\u0045" /* There is no stub for the interface  */;
                    step = 6;
                    continue decoding;
                case 6:
                    encodedStrings = strings;
                    break decoding;
                default:
                    index = 1;
                    encoded = "\u0011\u0007\u004e\u002f\u0017\u0035\u0014\u007e\u002f\u0036\u002c\u001c\u006d\u007b\u0057" /* RzServiceSoap12 */;
                    step = 0;
                    continue decoding;
            }
        }
    }

    public RzServiceLocator() {
    }


    public RzServiceLocator(EngineConfiguration config) {
        super(config);
    }

    public RzServiceLocator(String wsdlLoc, QName sName) throws ServiceException {
        super(wsdlLoc, sName);
    }

    // Use to get a proxy class for RzServiceSoap12
    private String RzServiceSoap12_address = encodedStrings[3];

    @Override
    public String getRzServiceSoap12Address() {
        return RzServiceSoap12_address;
    }

    // The WSDD service name defaults to the port name.
    private String RzServiceSoap12WSDDServiceName = encodedStrings[1];

    public String getRzServiceSoap12WSDDServiceName() {
        return RzServiceSoap12WSDDServiceName;
    }

    public void setRzServiceSoap12WSDDServiceName(String name) {
        RzServiceSoap12WSDDServiceName = name;
    }

    @Override
    public RzServiceSoap_PortType getRzServiceSoap12() throws ServiceException {
       java.net.URL endpoint;
        try {
            endpoint = new java.net.URL(RzServiceSoap12_address);
        }
        catch (java.net.MalformedURLException e) {
            throw new ServiceException(e);
        }
        return getRzServiceSoap12(endpoint);
    }

    @Override
    public RzServiceSoap_PortType getRzServiceSoap12(java.net.URL portAddress) throws ServiceException {
        try {
            RzServiceSoap12Stub _stub = new RzServiceSoap12Stub(portAddress, this);
            _stub.setPortName(getRzServiceSoap12WSDDServiceName());
            return _stub;
        }
        catch (org.apache.axis.AxisFault e) {
            return null;
        }
    }

    public void setRzServiceSoap12EndpointAddress(String address) {
        RzServiceSoap12_address = address;
    }

    // Use to get a proxy class for RzServiceSoap
    private String RzServiceSoap_address = encodedStrings[3];

    @Override
    public String getRzServiceSoapAddress() {
        return RzServiceSoap_address;
    }

    // The WSDD service name defaults to the port name.
    private String RzServiceSoapWSDDServiceName = encodedStrings[2];

    public String getRzServiceSoapWSDDServiceName() {
        return RzServiceSoapWSDDServiceName;
    }

    public void setRzServiceSoapWSDDServiceName(String name) {
        RzServiceSoapWSDDServiceName = name;
    }

    @Override
    public RzServiceSoap getRzServiceSoap() throws ServiceException {
       java.net.URL endpoint;
        try {
            endpoint = new java.net.URL(RzServiceSoap_address);
        }
        catch (java.net.MalformedURLException e) {
            throw new ServiceException(e);
        }
        return getRzServiceSoap(endpoint);
    }

    @Override
    public RzServiceSoap getRzServiceSoap(java.net.URL portAddress) throws ServiceException {
        try {
            RzServiceSoap_BindingStub _stub = new RzServiceSoap_BindingStub(portAddress, this);
            _stub.setPortName(getRzServiceSoapWSDDServiceName());
            return _stub;
        }
        catch (org.apache.axis.AxisFault e) {
            return null;
        }
    }

    public void setRzServiceSoapEndpointAddress(String address) {
        RzServiceSoap_address = address;
    }

    /**
     * For the given interface, get the stub implementation.
     * If this service has no port for the given interface,
     * then ServiceException is thrown.
     */
    public java.rmi.Remote getPort(Class serviceEndpointInterface) throws ServiceException {
        try {
            if (RzServiceSoap_PortType.class.isAssignableFrom(serviceEndpointInterface)) {
                RzServiceSoap12Stub _stub = new RzServiceSoap12Stub(new java.net.URL(RzServiceSoap12_address), this);
                _stub.setPortName(getRzServiceSoap12WSDDServiceName());
                return _stub;
            }
            if (RzServiceSoap_PortType.class.isAssignableFrom(serviceEndpointInterface)) {
                RzServiceSoap_BindingStub _stub = new RzServiceSoap_BindingStub(new java.net.URL(RzServiceSoap_address), this);
                _stub.setPortName(getRzServiceSoapWSDDServiceName());
                return _stub;
            }
        }
        catch (Throwable t) {
            throw new ServiceException(t);
        }
        throw new ServiceException(encodedStrings[7] + (serviceEndpointInterface == null ? encodedStrings[6] : serviceEndpointInterface.getName()));
    }

    /**
     * For the given interface, get the stub implementation.
     * If this service has no port for the given interface,
     * then ServiceException is thrown.
     */
    public java.rmi.Remote getPort(javax.xml.namespace.QName portName, Class serviceEndpointInterface) throws ServiceException {
        if (portName == null) {
            return getPort(serviceEndpointInterface);
        }
        String inputPortName = portName.getLocalPart();
        if (encodedStrings[1].equals(inputPortName)) {
            return getRzServiceSoap12();
        }
        else if (encodedStrings[2].equals(inputPortName)) {
            return getRzServiceSoap();
        }
        else  {
            java.rmi.Remote _stub = getPort(serviceEndpointInterface);
            ((org.apache.axis.client.Stub) _stub).setPortName(portName);
            return _stub;
        }
    }

    public javax.xml.namespace.QName getServiceName() {
        return new javax.xml.namespace.QName(encodedStrings[0], encodedStrings[5]);
    }

    private java.util.HashSet ports = null;

    public java.util.Iterator getPorts() {
        if (ports == null) {
            ports = new java.util.HashSet();
            ports.add(new javax.xml.namespace.QName(encodedStrings[0], encodedStrings[1]));
            ports.add(new javax.xml.namespace.QName(encodedStrings[0], encodedStrings[2]));
        }
        return ports.iterator();
    }

    /**
    * Set the endpoint address for the specified port name.
    */
    public void setEndpointAddress(String portName, String address) throws ServiceException {
        boolean flowFlag = Profile.flowFlag;
        if (encodedStrings[1].equals(portName)) {
            setRzServiceSoap12EndpointAddress(address);
            if (!flowFlag) {
                return;
            }
        }
        if (encodedStrings[2].equals(portName)) {
            setRzServiceSoapEndpointAddress(address);
            if (!flowFlag) {
                return;
            }
        }
        // Unknown Port Name
        throw new ServiceException(encodedStrings[4] + portName);
    }

    /**
    * Set the endpoint address for the specified port name.
    */
    public void setEndpointAddress(javax.xml.namespace.QName portName, String address) throws ServiceException {
        setEndpointAddress(portName.getLocalPart(), address);
    }

}
