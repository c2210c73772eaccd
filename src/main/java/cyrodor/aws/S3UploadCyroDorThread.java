/*
 * Uploads a container in two stages while a progress dialog with a cancel hook is shown. A helper
 * thread first sends the optional custom banner, publicly readable, to a shared media bucket using
 * service credentials from properties. Meanwhile the key certificate, if one is required, and
 * three generated kodekey objects are prepared. Once the helper completes, and nothing has
 * cancelled, those objects go to the user's own bucket under DevPay credentials on a second helper
 * thread. That thread's result and error become this thread's. The cancelled flag and
 * objectsThread are shared with UploadCancelTrigger and the service event callback.
 */
package cyrodor.aws;

import java.io.File;
import java.util.ArrayList;

import cyrodor.core.multithread.RzThread.Result;
import cyrodor.core.storage.Container;
import cyrodor.core.util.KKeyCert;
import cyrodor.core.util.Profile;
import cyrodor.core.util.RzProperties;
import cyrodor.core.util.UserPreferences.StorageLocation;

import org.jets3t.service.acl.AccessControlList;
import org.jets3t.service.impl.rest.httpclient.RestS3Service;
import org.jets3t.service.model.S3Bucket;
import org.jets3t.service.model.S3Object;
import org.jets3t.service.multithread.CancelEventTrigger;
import org.jets3t.service.multithread.CreateObjectsEvent;
import org.jets3t.service.multithread.S3ServiceMulti;
import org.jets3t.service.security.AWSCredentials;
import org.jets3t.service.security.RzServiceCredentials;
import org.jets3t.service.utils.ObjectUtils;

public class S3UploadCyroDorThread extends S3BaseThread
{
	private Container container;
	private Profile profile;
	/**
	 * Volatile because the cancel trigger and the event callback may set it from threads other
	 * than the one running run.
	 */
	volatile boolean cancelled = false;
	/**
	 * Set only when the second upload begins, so a cancel before that only raises the flag and
	 * interrupts nothing.
	 */
	private S3UploadObjectsThread objectsThread = null;
	/**
	 * Number of kodekey objects generated for each upload.
	 */
	private static final int keyCount = 3;

	public S3UploadCyroDorThread(Container container, Profile profile)
	{
		this.container = container;
		this.profile = profile;
	}

	/**
	 * Upload the custom banner, the key certificate and the generated key objects to S3.
	 */
	@Override
	public void run()
	{
		try
		{
			CancelEventTrigger cancelTrigger = new UploadCancelTrigger(this);
			this.showProgress("Online storage", "", 0, 0, "Uploading the container", cancelTrigger);

			// Create a list of files to upload in bulk.
			ArrayList<S3Object> uploads = new ArrayList<S3Object>();

			String privateKey = RzProperties.getDefaultInstance().getStringProperty("rzservice.s3.key");
			RzServiceCredentials userCreds = new RzServiceCredentials(privateKey);
			S3ServiceMulti serviceMulti = new S3ServiceMulti(new RestS3Service(userCreds), this);
			S3Object[] files;

			if (container.isHasCustomBanner())
			{
				S3Object s3Object = ObjectUtils.createObjectForUpload(container.getRzUID() + "/banner", container.getCustomBannerFile(), null, false);
				s3Object.setAcl(AccessControlList.REST_CANNED_PUBLIC_READ);
				uploads.add(s3Object);
			}

			// With no custom banner this array is empty, and it is still handed to the media
			// thread.
			files = new S3Object[uploads.size()];
			uploads.toArray(files);
			// Cleared so the same list can collect the second batch.
			uploads.clear();

			// Begin to upload the banners.
			S3Bucket mediaBucket = new S3Bucket("cyrodor-media");
			S3UploadObjectsThread generalMediaThread = new S3UploadObjectsThread(serviceMulti, mediaBucket, files, null);
			generalMediaThread.start();			

			if (container.isKkcertRequired())
			{
				String keyCertFile = container.getFileName() + ".kkcert";
				uploads.add(ObjectUtils.createObjectForUpload("kkcert/" + container.getRzUID(), new File(keyCertFile), null, false));
			}

			// Generate the key objects to be uploaded.
			for (int index = 0; index < keyCount; ++index)
			{
				uploads.add(new S3Object("kodekeys/" + KKeyCert.Generate(RzProperties.getDefaultInstance().getIntProperty("kodekey.length"))));
			}

			files = new S3Object[uploads.size()];
			uploads.toArray(files);
			uploads.clear();
			// The join comes after the second batch is built, so key generation overlaps the
			// banner upload.
			generalMediaThread.join();
			if (generalMediaThread.getResult() != Result.Completed)
			{
				result = generalMediaThread.getResult();
				error = generalMediaThread.getError();
				return;
			}
			// Checked after the join so that a cancel during the banner stage stops the upload
			// before the user's bucket is touched.
			if (cancelled)
			{
				result = Result.Cancelled;
				return;
			}

			// Upload the remaining objects to the user's Amazon account.
			AWSCredentials awsCredentials = new AWSCredentials(profile.getDevPayUserAccessKey(), profile.getDevPayUserSecretKey());
			RestS3Service s3Service = new RestS3Service(awsCredentials);
			serviceMulti = new S3ServiceMulti(s3Service, this);
			serviceMulti.getS3Service().setDevPayProductToken(profile.getDevPayProductToken());
			serviceMulti.getS3Service().setDevPayUserToken(profile.getDevPayUserToken());

			// Create the bucket, placing it into the user's preferred location.
			S3Bucket s3Bucket = new S3Bucket(profile.getDevPayBucketName(), profile.getStorageLocation().compareTo(StorageLocation.US.toString()) == 0 ? null : profile.getStorageLocation());

			// Process the upload request.
			S3UploadObjectsThread objectsUpload = new S3UploadObjectsThread(serviceMulti, s3Bucket, files, null);
			// Published before start so the cancel trigger can interrupt this upload.
			objectsThread = objectsUpload;
			objectsUpload.start();			

			objectsUpload.join();

			result = objectsUpload.getResult();
			error = objectsUpload.getError();
		}
		catch (InterruptedException error)
		{
			// An interrupted join is reported as an error, not as a cancel.
			result = Result.Error;
			this.error = error;
		}
		catch (Exception error)
		{
			result = Result.Error;
			this.error = error;
		}
		finally
		{
			closeDialog();
		}
	}

	/**
	 * Display the status of the upload being performed.
	 */
	@Override
	public void s3ServiceEventPerformed(final CreateObjectsEvent event)
	{
		// Events from both upload stages arrive here. Only cancel and error change state, and both
		// set cancelled so run stops between stages.
		if (CreateObjectsEvent.EVENT_STARTED == event.getEventCode())
		{
		}
		else if (CreateObjectsEvent.EVENT_IN_PROGRESS == event.getEventCode())
		{
		}
		else if (CreateObjectsEvent.EVENT_COMPLETED == event.getEventCode())
		{
		}
		else if (CreateObjectsEvent.EVENT_CANCELLED == event.getEventCode())
		{
			result = Result.Cancelled;
			cancelled = true;
		}
		else if (CreateObjectsEvent.EVENT_ERROR == event.getEventCode())
		{
			result = Result.Error;
			error = event.getErrorCause();
			cancelled = true;
		}
	}

	/**
	 * Static accessor that lets UploadCancelTrigger read the private objectsThread field.
	 */
	static S3UploadObjectsThread getObjectsThread(S3UploadCyroDorThread thread)
	{
		return thread.objectsThread;
	}
}
