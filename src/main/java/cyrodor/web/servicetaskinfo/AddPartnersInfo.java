/*
 * Carries a uid and a partner list for an AddPartners call; the constructor keeps the caller's
 * list itself, not a copy, so later changes to that list show up here.
 */
package cyrodor.web.servicetaskinfo;

import java.util.ArrayList;

import cyrodor.web.service.RzPartner;

public class AddPartnersInfo extends ServiceTaskInfo {

  private String rzUid;
  private ArrayList<RzPartner> partners;

  public AddPartnersInfo(String serviceUrl, String rzUid, ArrayList<RzPartner> partners) {
    super(serviceUrl);

    taskType = ServiceTaskInfo.TaskType.AddPartners;

    this.rzUid = rzUid;
    this.partners = partners;
  }

  public String getRzUID() {
    return rzUid;
  }

  /**
   * Builds a new array sized to the list on each call, so an empty list gives a zero-length array.
   */
  public RzPartner[] getPartners() {
    RzPartner[] partnersArray = new RzPartner[partners.size()];
    partners.toArray(partnersArray);
    return partnersArray;
  }
}
