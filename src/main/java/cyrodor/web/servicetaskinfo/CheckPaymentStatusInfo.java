/*
 * Bundles a database key, two uids and a payment-info string for a CheckPaymentStatus call; the
 * constructor sets the task type and stores each argument as given, and each getter returns its
 * field unchanged.
 */
package cyrodor.web.servicetaskinfo;

public class CheckPaymentStatusInfo extends ServiceTaskInfo {

  private String dbKey;
  private String rzUid;
  private String customerUid;
  private String paymentInfo;


  public CheckPaymentStatusInfo(String serviceUrl, String dbKey, String rzUid, String customerUid, String paymentInfo) {
    super(serviceUrl);

    taskType = ServiceTaskInfo.TaskType.CheckPaymentStatus;

    this.dbKey = dbKey;
    this.rzUid = rzUid;
    this.customerUid = customerUid;
    this.paymentInfo = paymentInfo;
  }


  public String getDbKey() {
    return dbKey;
  }


  public String getRzUID() {
    return rzUid;
  }


  public String getCustomerUID() {
    return customerUid;
  }


  public String getPaymentInfo() {
    return paymentInfo;
  }
}
