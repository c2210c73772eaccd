package cyrodor.web.servicetaskinfo;

import cyrodor.core.util.Profile;

public class UpdateProfileInfo extends ServiceTaskInfo {

  private Profile profile;


  public UpdateProfileInfo(String serviceUrl, Profile profile) {
    super(serviceUrl);
    this.taskType = ServiceTaskInfo.TaskType.UpdateProfile;

    this.profile = profile;
  }

  public String getDbKey() {
    return profile.getDbKey();
  }

  public String getPaypalEmail() {
    return profile.getPaypalEmail();
  }

  public String getPaypalApiUsername() {
    return profile.getPaypalApiUsername();
  }

  public String getPaypalApiPassword() {
    return profile.getPaypalApiPassword();
  }

  public String getPaypalApiSignature() {
    return profile.getPaypalApiSignature();
  }

  public String getCurrencyCode() {
    return profile.getCurrencyCode();
  }

  public String getStorageLocation() {
    return profile.getStorageLocation();
  }
}
