/*
 * Carries a database key for a GetDevPayCredentials call; the constructor fixes the task type and
 * stores the key as given.
 */
package cyrodor.web.servicetaskinfo;

public class GetDevPayCredentialsInfo extends ServiceTaskInfo {

  private String dbKey;

  public GetDevPayCredentialsInfo(String serviceUrl, String dbKey) {
    super(serviceUrl);

    taskType = ServiceTaskInfo.TaskType.GetDevPayCredentials;

    this.dbKey = dbKey;
  }


  public String getDbKey(){
    return dbKey;
  }
}
