/*
 * Turns a core profile into the web-service Profile for a CreateProfile call by copying it field
 * by field into a new object, so later changes to the source profile do not reach the request.
 */
package cyrodor.web.servicetaskinfo;

import cyrodor.core.multithread.RzThread;
import cyrodor.web.service.Profile;

public class CreateProfileInfo extends ServiceTaskInfo {

  private Profile profile;


  public CreateProfileInfo(String serviceUrl, cyrodor.core.util.Profile profile) {
    super(serviceUrl);
    boolean toggle = ServiceTaskInfo.toggle;

    // instead copy ctor
    this.profile = new Profile();

    this.taskType = ServiceTaskInfo.TaskType.CreateProfile;

    // Only these ten fields are copied; every other field of the service profile keeps whatever
    // the new Profile() starts with.
    this.profile.setDbKey(profile.getDbKey());
    this.profile.setMainEmail(profile.getMainEmail());
    this.profile.setDevPayActivationKey(profile.getDevPayActivationKey());
    this.profile.setDevPayProductCode(profile.getDevPayProductCode());
    this.profile.setDevPayProductToken(profile.getDevPayProductToken());
    this.profile.setDevPayUserToken(profile.getDevPayUserToken());
    // The core profile's user access and secret keys go into the service profile's customer access
    // and secret key fields.
    this.profile.setDevPayCustomerAccessKey(profile.getDevPayUserAccessKey());
    this.profile.setDevPayCustomerSecretKey(profile.getDevPayUserSecretKey());
    this.profile.setDevPayBucketName(profile.getDevPayBucketName());
    this.profile.setStorageLocation(profile.getStorageLocation());
    if (toggle) {
      RzThread.toggleFlag = !RzThread.toggleFlag;
    }
  }


  public Profile getProfile() {
    return profile;
  }
}
