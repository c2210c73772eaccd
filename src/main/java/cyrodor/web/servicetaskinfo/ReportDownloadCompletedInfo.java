/*
 * Carries two uids, a PaymentSystem value and a payment-info string for a ReportDownloadCompleted
 * call; the constructor sets the task type and stores each argument unchanged, and each getter
 * returns its field as stored.
 */
package cyrodor.web.servicetaskinfo;

import cyrodor.web.service.PaymentSystem;

public class ReportDownloadCompletedInfo extends ServiceTaskInfo{

  private String rzUid;
  private String customerUid;
  private PaymentSystem paymentSystem;
  private String paymentInfo;

  public ReportDownloadCompletedInfo(String serviceUrl, String rzUid, String customerUid, PaymentSystem paymentSystem, String paymentInfo){
    super(serviceUrl);

    taskType = ServiceTaskInfo.TaskType.ReportDownloadCompleted;

    this.rzUid = rzUid;
    this.customerUid = customerUid;
    this.paymentSystem = paymentSystem;
    this.paymentInfo = paymentInfo;
  }


  public String getRzUID(){
    return rzUid;
  }



  public String getCustomerUID(){
    return customerUid;
  }


  public PaymentSystem getPaymentSystem(){
    return paymentSystem;
  }

  public String getPaymentInfo(){
    return  paymentInfo;
  }

}
