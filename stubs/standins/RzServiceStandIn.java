/*
 * Stand-in for CyroDor's SOAP web service (RzService), which cannot be had here. StandIns deploys
 * it on Axis 1.4's own SimpleAxisServer, bound to loopback. Profiles, partners, affiliations and
 * reported downloads are really stored (in memory). Product activation is a licence server: it
 * always refuses. The payment status of an order is unpaid unless a test's own call to setPaid
 * says otherwise. There are no DevPay credentials to give.
 */
package standins;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.axis.AxisFault;

import cyrodor.web.service.ActivateProductResult;
import cyrodor.web.service.AddPartnersResult;
import cyrodor.web.service.AffiliateRZResult;
import cyrodor.web.service.CheckPaymentStatusResult;
import cyrodor.web.service.CheckPaymentStatusResultEx;
import cyrodor.web.service.CreateProfileResult;
import cyrodor.web.service.DevPayCredentials;
import cyrodor.web.service.DevPayProductInfo;
import cyrodor.web.service.GetAffiliatePaymentResult;
import cyrodor.web.service.PaymentSystem;
import cyrodor.web.service.Profile;
import cyrodor.web.service.ReportDownloadCompletedResult;
import cyrodor.web.service.RzPartner;
import cyrodor.web.service.RzServiceSoap_PortType;
import cyrodor.web.service.UpdateProfileResult;

public class RzServiceStandIn implements RzServiceSoap_PortType
{
	// the service's error codes
	static final int OK = 0;
	static final int NOT_FOUND = 1;
	static final int PROFILE_DOES_NOT_EXIST = 1000;

	static final Map<String, Profile> profiles = new HashMap<String, Profile>();
	static final Map<String, String[]> profileDetails = new HashMap<String, String[]>();
	static final Map<String, List<RzPartner>> partners = new HashMap<String, List<RzPartner>>();
	static final Map<String, String[]> affiliations = new HashMap<String, String[]>();
	static final Map<String, String> downloads = new HashMap<String, String>();
	static final Set<String> paidOrders = new HashSet<String>();

	/**
	 * Marks an order as paid; only a test calls this
	 */
	public static synchronized void setPaid(String orderID)
	{
		paidOrders.add(orderID);
	}

	/**
	 * The partners recorded for a work
	 */
	public static synchronized List<RzPartner> getPartners(String rzUID)
	{
		return partners.get(rzUID);
	}

	/**
	 * The original work and PayPal e-mail recorded for an affiliate copy
	 */
	public static synchronized String[] getAffiliation(String affiliateRzUID)
	{
		return affiliations.get(affiliateRzUID);
	}

	/**
	 * The comment recorded for a reported download of an order
	 */
	public static synchronized String getDownload(String orderID)
	{
		return downloads.get(orderID);
	}

	public AddPartnersResult addPartners(String apiKey, RzPartner[] aPartner) throws RemoteException
	{
		synchronized (RzServiceStandIn.class)
		{
			partners.put(apiKey, new ArrayList<RzPartner>(Arrays.asList(aPartner)));
		}
		AddPartnersResult result = new AddPartnersResult();
		result.setErrorCode(OK);
		return result;
	}

	public AffiliateRZResult affiliateRZ(String apiKey, String orderID, String token) throws RemoteException
	{
		AffiliateRZResult result = new AffiliateRZResult();
		synchronized (RzServiceStandIn.class)
		{
			affiliations.put(orderID, new String[] { apiKey, token });
		}
		result.setErrorCode(OK);
		return result;
	}

	public CreateProfileResult createProfile(Profile profile) throws RemoteException
	{
		CreateProfileResult result = new CreateProfileResult();
		synchronized (RzServiceStandIn.class)
		{
			if (profiles.containsKey(profile.getMainEmail()))
			{
				result.setErrorCode(NOT_FOUND);
				result.setErrorMessage("A profile with this e-mail address exists");
				return result;
			}
			profiles.put(profile.getMainEmail(), profile);
		}
		result.setErrorCode(OK);
		return result;
	}

	public UpdateProfileResult updateProfile(String email, String firstName, String lastName, String address, String city, String state, String country) throws RemoteException
	{
		synchronized (RzServiceStandIn.class)
		{
			profileDetails.put(email, new String[] { firstName, lastName, address, city, state, country });
		}
		return new UpdateProfileResult(OK, "");
	}

	public Profile isProfileExists(String email, String paymentSystemID) throws RemoteException
	{
		synchronized (RzServiceStandIn.class)
		{
			Profile profile = profiles.get(email);
			if (profile != null)
			{
				profile.setErrorCode(OK);
				return profile;
			}
		}
		Profile result = new Profile();
		result.setMainEmail(email);
		result.setDevPayActivationKey(paymentSystemID);
		result.setErrorCode(PROFILE_DOES_NOT_EXIST);
		result.setErrorMessage("The profile does not exist");
		return result;
	}

	public CheckPaymentStatusResult checkPaymentStatus(String apiKey, String orderID, String paymentSystemID, String transactionID) throws RemoteException
	{
		CheckPaymentStatusResult result = new CheckPaymentStatusResult();
		result.setPaid(isPaid(transactionID));
		result.setErrorCode(OK);
		return result;
	}

	public CheckPaymentStatusResultEx checkPaymentStatusEx(String apiKey, String orderID, String paymentSystemID, String transactionID) throws RemoteException
	{
		CheckPaymentStatusResultEx result = new CheckPaymentStatusResultEx();
		result.setPaid(isPaid(paymentSystemID));
		result.setTransactionID(paymentSystemID);
		result.setErrorCode(OK);
		return result;
	}

	private static synchronized boolean isPaid(String orderID)
	{
		return paidOrders.contains(orderID);
	}

	public GetAffiliatePaymentResult getAffiliatePayment(String customerID) throws RemoteException
	{
		GetAffiliatePaymentResult result = new GetAffiliatePaymentResult();
		List<RzPartner> list = getPartners(customerID);
		if (list == null || list.isEmpty())
		{
			result.setErrorCode(NOT_FOUND);
			result.setErrorMessage("No price is recorded for this work");
			return result;
		}
		result.setPrice(list.get(0).getRzPrice());
		result.setCurrencyCode(list.get(0).getCurrency());
		result.setErrorCode(OK);
		return result;
	}

	public DevPayProductInfo getDevPayProductInfo(String orderID) throws RemoteException
	{
		DevPayProductInfo result = new DevPayProductInfo();
		result.setErrorCode(NOT_FOUND);
		result.setErrorMessage("No DevPay product");
		return result;
	}

	public DevPayCredentials getDevPayCredentials(String orderID) throws RemoteException
	{
		DevPayCredentials result = new DevPayCredentials();
		result.setErrorCode(NOT_FOUND);
		result.setErrorMessage("No DevPay credentials");
		return result;
	}

	public ReportDownloadCompletedResult reportDownloadCompleted(String apiKey, String orderID, PaymentSystem paymentSystemID, String comment) throws RemoteException
	{
		synchronized (RzServiceStandIn.class)
		{
			downloads.put(orderID, comment);
		}
		ReportDownloadCompletedResult result = new ReportDownloadCompletedResult();
		result.setErrorCode(OK);
		return result;
	}

	public ActivateProductResult activateProduct(String activationKey) throws RemoteException
	{
		throw new AxisFault("Product activation is refused: the activation key is not valid");
	}
}
