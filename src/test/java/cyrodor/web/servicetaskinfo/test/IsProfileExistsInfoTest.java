package cyrodor.web.servicetaskinfo.test;

import junit.framework.TestCase;

import cyrodor.StandIns;
import cyrodor.core.util.RzProperties;
import cyrodor.web.service.Profile;
import cyrodor.web.service.RzServiceLocator;
import cyrodor.web.servicetaskinfo.CreateProfileInfo;
import cyrodor.web.servicetaskinfo.IsProfileExistsInfo;

public class IsProfileExistsInfoTest extends TestCase {

  IsProfileExistsInfo profileExistsInfo;

  private static final String[] labels;

  // decodes the labels used by describeProfile (XOR with a five-value key)
  static {
    String[] encoded = {
        "\u002e\u000f\u0069\u0073\"\u001d\u0009\u0026\u0063\u0038\u0015\u0018\u0068\u002d\u0077" /* Product token:  */,
        "\u003f\u001e\u0065\u0072\u0024\r\u005d\u006d\u0072\u002e\u0044\u005d" /* Access key:  */,
        "\u003b\u000f\u0074\u0078\u0025\u005e\u0010\u0063\u0064\u0024\u001f\u001a\u0063\u002d\u0077" /* Error message:  */,
        "\u003f\u001e\u0072\u007e\u0021\u001f\u0009\u006f\u0078\u0039\u005e\u0016\u0063\u006e\u006d\u005e" /* Activation key:  */,
        "\u002d\u0018\u0065\u0065\u0032\n\u005d\u006d\u0072\u002e\u0044\u005d" /* Secret key:  */,
        "\u003b\u000f\u0074\u0078\u0025\u005e\u001e\u0069\u0073\u0032\u0044\u005d" /* Error code:  */,
        "\u002e\u000f\u0069\u0073\"\u001d\u0009\u0026\u0074\u0038\u001a\u0018\u003c\u0037" /* Product code:  */,
        "\u002b\u000e\u0063\u0065\u0077\n\u0012\u006d\u0072\u0039\u0044\u005d" /* User token:  */,
        "\u003a\u001c\u0072\u0076\u0035\u001f\u000e\u0063\u0037\u003c\u001b\u0004\u003c\u0037" /* Database key:  */,
        "\u003b\u0050\u006b\u0076\u003e\u0012\u0047\u0026" /* E-mail:  */
    };
    String[] decoded = new String[10];
    for (int index = 0; index < decoded.length; index++) {
      char[] chars = encoded[index].toCharArray();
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
    StandIns.startRzService();
    String serviceUrl = RzProperties.getDefaultInstance().getStringProperty("service.url");
    cyrodor.core.util.Profile stored = new cyrodor.core.util.Profile();
    stored.setDbKey("db-key-1");
    stored.setMainEmail("creator@example.com");
    stored.setDevPayActivationKey("ACTIVATION");
    stored.setDevPayUserAccessKey("access");
    stored.setDevPayUserSecretKey("secret");
    stored.setDevPayBucketName("bucket");
    assertEquals(0, new RzServiceLocator().getRzServiceSoap(new java.net.URL(serviceUrl))
        .createProfile(new CreateProfileInfo(serviceUrl, stored).getProfile()).getErrorCode());

    profileExistsInfo = new IsProfileExistsInfo(serviceUrl, "creator@example.com", "ACTIVATION");
    Profile profile = (Profile) StandIns.runTask(profileExistsInfo);
    assertEquals(describeProfile(profile), 0, profile.getErrorCode().intValue());
    assertEquals("db-key-1", profile.getDbKey());
    assertEquals("access", profile.getDevPayCustomerAccessKey());

    profile = (Profile) StandIns.runTask(new IsProfileExistsInfo(serviceUrl, "nobody@example.com", "ACTIVATION"));
    assertEquals(describeProfile(profile), 1000, profile.getErrorCode().intValue());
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
