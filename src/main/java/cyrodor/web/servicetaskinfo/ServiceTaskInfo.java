/*
 * Base of the task-info classes: it holds the service URL, and each subclass assigns the task type
 * in its constructor, which getTaskType then returns.
 */
package cyrodor.web.servicetaskinfo;

public class ServiceTaskInfo {

  /**
   * The calls of the web service that a task makes
   */
  public enum TaskType {
    CreateProfile, UpdateProfile, CheckPaymentStatus, AffiliateRZ, GetAffiliatePayment, ActivateProduct,
    IsProfileExists, ReportDownloadCompleted, AddPartners, GetDevPayCredentials
  }

  protected TaskType taskType;
  private String serviceUrl;

  public static boolean toggle;

  /**
   * Package-private, so subclasses must sit in this package; taskType stays null until a subclass
   * constructor assigns it.
   */
  ServiceTaskInfo(String serviceUrl){
    this.serviceUrl = serviceUrl;
  }


  public TaskType getTaskType(){
    return taskType;
  }


  public void setServiceUrl(String url){
    serviceUrl = url;
  }


  public String getServiceUrl(){
    return serviceUrl;
  }

}
