package cyrodor.web.servicetaskinfo.test;

import junit.framework.TestCase;

import cyrodor.web.service.Profile;
import cyrodor.web.servicetaskinfo.IsProfileExistsInfo;

public class IsProfileExistsInfoTest extends TestCase {

  IsProfileExistsInfo profileExistsInfo;

  private static final String[] labels;

  // decodes the labels used by describeProfile (XOR with a five-value key)
  static {
    String[] decoded = new String[10];
    for (int index = 0; index < decoded.length; index++) {
      char[] chars = "".toCharArray();
      int pos = 0;
      do {
        int key;
        switch (pos % 5) {
          case 0:
            key = 126;
            break;
          case 1:
            key = 125;
            break;
          case 2:
            key = 6;
            break;
          case 3:
            key = 23;
            break;
          default:
            key = 87;
            break;
        }
        chars[pos] = (char) (chars[pos] ^ key);
        pos++;
      } while (pos < chars.length);
      decoded[index] = new String(chars).intern();
    }
    labels = decoded;
  }


  public void testIsProfileExistsInfo() throws Exception{
  }

  private String describeProfile(Profile profile){
    return labels[8] + profile.getDbKey() + "\n"
            + labels[9] + profile.getMainEmail() + "\n"
            + labels[3] + profile.getDevPayActivationKey() + "\n"
            + labels[6] + profile.getDevPayProductCode() + "\n"
            + labels[0] + profile.getDevPayProductToken() + "\n"
            + labels[7] + profile.getDevPayUserToken() + "\n"
            + labels[1] + profile.getDevPayCustomerAccessKey() + "\n"
            + labels[4] + profile.getDevPayCustomerSecretKey() + "\n"
            + labels[5] + profile.getErrorCode() + "\n"
            + labels[2] + profile.getErrorMessage() + "\n";
  }

  public static int counter = 0;
}
