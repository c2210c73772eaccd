/*
 * Carries two uids and a PayPal email for an AffiliateRZ call; the constructor sets the task type
 * and stores each argument as given, with no checks, for the getters to return.
 */
package cyrodor.web.servicetaskinfo;

public class AffiliateRZInfo extends ServiceTaskInfo {

  private String originalRzUid;
  private String affiliateRzUid;
  private String paypalEmail;

  public AffiliateRZInfo(String serviceUrl, String originalRzUid, String affiliateRzUid, String paypalEmail) {
    super(serviceUrl);

    taskType = ServiceTaskInfo.TaskType.AffiliateRZ;

    this.originalRzUid = originalRzUid;
    this.affiliateRzUid = affiliateRzUid;
    this.paypalEmail = paypalEmail;
  }

  public String getOriginalRzUID() {
    return originalRzUid;
  }

  public String getAffiliateRzUID() {
    return affiliateRzUid;
  }

  public String getPaypalEmail() {
    return paypalEmail;
  }
}
