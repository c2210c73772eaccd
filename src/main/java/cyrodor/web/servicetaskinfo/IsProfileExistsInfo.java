/*
 * Carries an email and an activation key for an IsProfileExists call; the constructor's email
 * argument is stored as the main email, and getMainEmail returns it.
 */
package cyrodor.web.servicetaskinfo;

public class IsProfileExistsInfo extends ServiceTaskInfo {

  private String mainEmail;
  private String activationKey;


  public IsProfileExistsInfo(String serviceUrl, String email, String activationKey) {
    super(serviceUrl);
    this.taskType = ServiceTaskInfo.TaskType.IsProfileExists;

    this.mainEmail = email;
    this.activationKey = activationKey;
  }

  public String getMainEmail() {
    return mainEmail;
  }

  public String getActivationKey() {
    return activationKey;
  }
}
