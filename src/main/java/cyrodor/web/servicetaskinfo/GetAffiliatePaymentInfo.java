/*
 * Carries one uid for a GetAffiliatePayment call, with the task type fixed in the constructor.
 */
package cyrodor.web.servicetaskinfo;

public class GetAffiliatePaymentInfo extends ServiceTaskInfo {

  private String rzUid;

  public GetAffiliatePaymentInfo(String serviceUrl, String rzUid) {
    super(serviceUrl);

    taskType = ServiceTaskInfo.TaskType.GetAffiliatePayment;

    this.rzUid = rzUid;
  }

  public String getRzUID() {
    return rzUid;
  }
}
