package cyrodor.core.multithread;

import cyrodor.core.util.KKeyCert;
import cyrodor.core.util.Profile;
import cyrodor.core.util.RzProperties;
import cyrodor.core.util.UserPreferences;

import org.jets3t.service.S3ServiceException;
import org.jets3t.service.impl.rest.httpclient.RestS3Service;
import org.jets3t.service.model.S3Bucket;
import org.jets3t.service.model.S3Object;
import org.jets3t.service.security.AWSCredentials;

public class SaveMasterPasswordThread extends RzThread {
    private RestS3Service s3Service;
    private String masterPassword;

    /**************************************************************************
     * Static method to generate the master password if none is set and to
     * register it in the s3 service.
     * @return  true	if the password is registered and saved
     *************************************************************************/
    public static boolean generateOrUpdateMasterPW() {
	Profile currentProfile = UserPreferences.getCurrentProfile();
	String masterPassword = currentProfile.getMasterPassword();

	if (masterPassword.isEmpty()) {
	    masterPassword = "" + // make is string
		KKeyCert.Generate(RzProperties.getDefaultInstance().
		getIntProperty(strings[0]));
	}

	SaveMasterPasswordThread thread = new SaveMasterPasswordThread(masterPassword);
	thread.start();

	try {
	    // gets the outcome of the thread.start() call
	    thread.join();
	}
	catch (InterruptedException ex) {
        }

	if (thread.getResult() == Result.Completed) {
	    currentProfile.setMasterPassword(masterPassword);
	    UserPreferences.saveProfile(currentProfile);
	    return true;
	}

	return false;
    }

    public SaveMasterPasswordThread(String pwd) {
	super();
	this.masterPassword = pwd;
    }

    @Override
    public void run() {
	showMessage(strings[2]);

	// gets the s3 service
	Profile currentProfile = UserPreferences.getCurrentProfile();
	S3Bucket bucket = new S3Bucket(currentProfile.getDevPayBucketName());
	String objectName = strings[1] + masterPassword;
	S3Object activationObj = null;

	try {
	    AWSCredentials awsCredentials =
		new AWSCredentials(currentProfile.getDevPayUserAccessKey(),
		currentProfile.getDevPayUserSecretKey());

	    s3Service = new RestS3Service(awsCredentials);
	    s3Service.setDevPayProductToken(currentProfile.getDevPayProductToken());
	    s3Service.setDevPayUserToken(currentProfile.getDevPayUserToken());

	    // try to read the password from the s3 service
	    activationObj = s3Service.getObject(bucket, objectName);

	    // if the object is not NULL then the password already is registered
	    // in the s3 service
	    if (activationObj != null) {
		result = Result.Completed;
	    }
	}
	catch (S3ServiceException ex) {
	    result = Result.Error;
	    error = ex;
	}

	// only create the password if it is not already registered in S3
	if (activationObj == null && s3Service != null) {
	    // creates the password object in the s3 service
	    try {
		activationObj = new S3Object(objectName);

		if (s3Service.putObject(bucket, activationObj) != null) {
		    result = Result.Completed;
		}
	    }
	    catch (S3ServiceException ex) {
		result = Result.Error;
		error = ex;
	    }
	}

	closeDialog();
    }

    /** 
     * Strings used by this class, stored in encoded form.
     */
    private static final String[] strings = {
        decode("\u0029\u0011\"\u002d\u0039\u0036\u0000\u0030\u002a\u002f\u0033\u001f\u0023\u003d\u0072\u0028\u0015\u003f\u003e\u0028\u002c" /* masterpassword.length */),
        decode("\u002f\u001f\u0035\u003c\u0037\u0021\u0009\"\u0076" /* kodekeys/ */),
        decode("\u0017\u0011\u0027\u0030\u0032\u0023\u0050\u0025\u0031\u0039\u0064\u001d\u0030\u002a\u0028\u0021\u0002\u0071\u0029\u003d\u0037\u0003\u0026\u0036\u002e\u0020" /* Saving the master password */)
        };

    /**
     * Decodes a string by XOR-ing each character with a rotating key.
     */
    private static String decode(String encoded) {
	char[] chars = encoded.toCharArray();
	for (int i = 0; i < chars.length; i++) {
	    int key;
	    switch (i % 5) {
		case 0:
		    key = 68;
		    break;
		case 1:
		    key = 112;
		    break;
		case 2:
		    key = 81;
		    break;
		case 3:
		    key = 89;
		    break;
		default:
		    key = 92;
		    break;
	    }
	    chars[i] = (char) (chars[i] ^ key);
	}
	return new String(chars).intern();
    }
}
