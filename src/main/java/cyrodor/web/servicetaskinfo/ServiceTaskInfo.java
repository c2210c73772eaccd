package cyrodor.web.servicetaskinfo;

public class ServiceTaskInfo {

  protected TaskType taskType;
  private String serviceUrl;

  public static boolean toggle;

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
