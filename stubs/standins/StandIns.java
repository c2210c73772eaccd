/*
 * Starts the stand-ins for the hosts that these machines lack, on loopback at the addresses that
 * CyroDor's settings (cyrodor.properties) give: the RzService web service (RzServiceStandIn on Axis
 * 1.4's SimpleAxisServer) and Facebook (FacebookStandIn). S3 is served by S3Proxy, started apart
 * with s3proxy.properties (see the README).
 */
package standins;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.URL;

import org.apache.axis.configuration.XMLStringProvider;
import org.apache.axis.transport.http.SimpleAxisServer;

import cyrodor.core.util.RzProperties;

public class StandIns
{
	private static final String NS = "urn:RzService";

	private static final String[] BEANS = { "Profile", "CreateProfileResult", "UpdateProfileResult", "ActivateProductResult",
			"AddPartnersResult", "AffiliateRZResult", "CheckPaymentStatusResult", "CheckPaymentStatusResultEx",
			"GetAffiliatePaymentResult", "DevPayCredentials", "DevPayProductInfo", "ReportDownloadCompletedResult", "RzPartner" };

	private static final String[] ENUMS = { "RateType", "PaymentSystem" };

	private static final String OPERATIONS = "addPartners affiliateRZ createProfile updateProfile isProfileExists checkPaymentStatus "
			+ "checkPaymentStatusEx getAffiliatePayment getDevPayProductInfo getDevPayCredentials reportDownloadCompleted activateProduct";

	// the Axis deployment of RzServiceStandIn, with the type mappings of the service's beans
	static String deployment()
	{
		StringBuilder wsdd = new StringBuilder();
		wsdd.append("<deployment xmlns=\"http://xml.apache.org/axis/wsdd/\" xmlns:java=\"http://xml.apache.org/axis/wsdd/providers/java\" xmlns:ns=\"").append(NS).append("\">");
		wsdd.append("<handler name=\"URLMapper\" type=\"java:org.apache.axis.handlers.http.URLMapper\"/>");
		wsdd.append("<transport name=\"http\"><requestFlow><handler type=\"URLMapper\"/></requestFlow></transport>");
		wsdd.append("<service name=\"RzService\" provider=\"java:RPC\">");
		wsdd.append("<parameter name=\"className\" value=\"standins.RzServiceStandIn\"/>");
		wsdd.append("<parameter name=\"allowedMethods\" value=\"").append(OPERATIONS).append("\"/>");
		for (String bean : BEANS)
			wsdd.append("<beanMapping qname=\"ns:").append(bean).append("\" languageSpecificType=\"java:cyrodor.web.service.").append(bean).append("\"/>");
		for (String type : ENUMS)
			wsdd.append("<typeMapping qname=\"ns:").append(type).append("\" type=\"java:cyrodor.web.service.").append(type)
					.append("\" serializer=\"org.apache.axis.encoding.ser.EnumSerializerFactory\" deserializer=\"org.apache.axis.encoding.ser.EnumDeserializerFactory\"")
					.append(" encodingStyle=\"http://schemas.xmlsoap.org/soap/encoding/\"/>");
		wsdd.append("<arrayMapping qname=\"ns:ArrayOfRzPartner\" type=\"java:cyrodor.web.service.RzPartner[]\" innerType=\"ns:RzPartner\"")
				.append(" encodingStyle=\"http://schemas.xmlsoap.org/soap/encoding/\"/>");
		return wsdd.append("</service></deployment>").toString();
	}

	/**
	 * Starts the RzService stand-in at the port of the service address setting
	 */
	public static SimpleAxisServer startRzService() throws Exception
	{
		int port = new URL(RzProperties.getDefaultInstance().getStringProperty("service.url")).getPort();
		SimpleAxisServer server = new SimpleAxisServer();
		server.setMyConfig(new XMLStringProvider(deployment()));
		server.setServerSocket(new ServerSocket(port, 50, InetAddress.getLoopbackAddress()));
		server.start(true);
		return server;
	}

	/**
	 * Starts the Facebook stand-in at the port of the Facebook address setting
	 */
	public static com.sun.net.httpserver.HttpServer startFacebook() throws Exception
	{
		int port = new URL(RzProperties.getDefaultInstance().getStringProperty("facebook.url")).getPort();
		return FacebookStandIn.start(port, FacebookStandIn.load("facebook-users.properties"));
	}

	public static void main(String[] args) throws Exception
	{
		startRzService();
		startFacebook();
		System.out.println("RzService and Facebook stand-ins are running; stop them with Ctrl-C");
	}
}
