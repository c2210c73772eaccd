/*
 * Carries an activation key for an ActivateProduct call, with the task type fixed in the
 * constructor.
 */
package cyrodor.web.servicetaskinfo;

public class ActivateProductInfo extends ServiceTaskInfo {
  
  private String activationKey;

  public ActivateProductInfo(String serviceUrl, String activationKey) {
    super(serviceUrl);

    taskType = ServiceTaskInfo.TaskType.ActivateProduct;

    this.activationKey = activationKey;
  }

  public String getActivationKey() {
    return activationKey;
  }
}
