package cyrodor.aws;

import static org.junit.Assert.*;

import org.junit.BeforeClass;
import org.junit.Test;

import cyrodor.StandIns;
import cyrodor.core.multithread.RzThread.Result;
import cyrodor.core.util.Profile;
import cyrodor.core.util.UserPreferences;

public class OnlineStorageTest
{
	@BeforeClass
	public static void startS3() throws Exception
	{
		StandIns.startS3();
	}

	static Profile devPayProfile(String bucket)
	{
		Profile profile = new Profile();
		profile.setMainEmail("creator@example.com");
		profile.setDbKey("db-key-1");
		profile.setDevPayActivationKey("ACTIVATED");
		profile.setDevPayUserAccessKey("CYRODORTESTACCESSKEY");
		profile.setDevPayUserSecretKey("cyrodor-test-secret-key");
		profile.setDevPayProductToken("{ProductToken}product");
		profile.setDevPayUserToken("{UserToken}user");
		profile.setDevPayBucketName(bucket);
		UserPreferences.saveCurrentProfile(profile);
		return profile;
	}

	@Test
	public void bucketIsCreated() throws Exception
	{
		devPayProfile("cyrodor-test-bucket");
		final Result[] results = new Result[2];
		final Throwable[] errors = new Throwable[1];
		S3CheckBucketThread thread = new S3CheckBucketThread(new S3CheckBucketListener()
		{
			public void s3BucketTestResult(Result result, Throwable error)
			{
				results[0] = result;
				errors[0] = error;
			}
		});
		thread.start();
		thread.join();
		assertEquals(String.valueOf(errors[0]), Result.Completed, results[0]);
	}
}
