package cyrodor.aws;

import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import javax.swing.JButton;
import javax.swing.JTextField;

import org.jets3t.service.S3ServiceException;
import org.jets3t.service.impl.rest.httpclient.RestS3Service;
import org.jets3t.service.security.AWSCredentials;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import cyrodor.Gui;
import cyrodor.StandIns;
import cyrodor.core.multithread.RzThread;
import cyrodor.core.multithread.RzThread.Result;
import cyrodor.core.multithread.DummyKKThread;
import cyrodor.core.multithread.SaveMasterPasswordThread;
import cyrodor.core.storage.Container;
import cyrodor.core.util.Kodekey;
import cyrodor.core.util.Kodekey.KKState;
import cyrodor.core.util.Profile;
import cyrodor.core.util.UserPreferences;
import cyrodor.gui.GenerateKodekeysDlg;

public class OnlineStorageTest
{
	static final String ACCESS_KEY = "CYRODORTESTACCESSKEY";
	static final String SECRET_KEY = "cyrodor-test-secret-key";

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@BeforeClass
	public static void startS3() throws Exception
	{
		StandIns.startS3();
	}

	/**
	 * Saves a profile with DevPay keys, as if it had been activated, and makes it the current one
	 */
	public static Profile devPayProfile(String bucket, String secretKey)
	{
		Profile profile = new Profile();
		profile.setMainEmail("creator@example.com");
		profile.setDbKey("db-key-1");
		profile.setDevPayActivationKey("ACTIVATED");
		profile.setDevPayUserAccessKey(ACCESS_KEY);
		profile.setDevPayUserSecretKey(secretKey);
		profile.setDevPayProductToken("{ProductToken}product");
		profile.setDevPayUserToken("{UserToken}user");
		profile.setDevPayBucketName(bucket);
		UserPreferences.saveCurrentProfile(profile);
		return profile;
	}

	static Result checkBucket() throws Exception
	{
		final Result[] results = new Result[1];
		S3CheckBucketThread thread = new S3CheckBucketThread(new S3CheckBucketListener()
		{
			public void s3BucketTestResult(Result result, Throwable error)
			{
				if (results[0] == null)
					results[0] = result;
			}
		});
		thread.start();
		thread.join(30000);
		return results[0];
	}

	static boolean exists(String bucket, String key) throws Exception
	{
		try
		{
			new RestS3Service(new AWSCredentials(ACCESS_KEY, SECRET_KEY)).getObjectDetails(new org.jets3t.service.model.S3Bucket(bucket), key);
			return true;
		}
		catch (S3ServiceException e)
		{
			return false;
		}
	}

	@Test
	public void bucketIsCreatedAndAForeignOneRefused() throws Exception
	{
		devPayProfile("cyrodor-bucket-check", "not-the-secret");
		assertEquals(Result.Error, checkBucket());
		devPayProfile("cyrodor-bucket-check", SECRET_KEY);
		assertEquals(Result.Completed, checkBucket());
		assertTrue(new RestS3Service(new AWSCredentials(ACCESS_KEY, SECRET_KEY)).isBucketAccessible("cyrodor-bucket-check"));
	}

	/**
	 * Generates kodekeys in the program's dialog: the count is typed, the file chosen
	 */
	static List<String> generate(String prefix, String count, File file) throws Exception
	{
		final GenerateKodekeysDlg dlg = new GenerateKodekeysDlg(prefix);
		Future<Boolean> result = Gui.inBackground(new Callable<Boolean>()
		{
			public Boolean call()
			{
				dlg.setVisible(true);
				return dlg.getDialogResult();
			}
		});
		for (int i = 0; i < 100 && !dlg.isShowing(); i++)
			Thread.sleep(100);
		Gui.type((javax.swing.JTextField) Gui.field(dlg, "countField"), count);
		Gui.click((JButton) Gui.field(dlg, "generateButton"));
		Gui.chooseFile(file);
		assertTrue(result.get(30, TimeUnit.SECONDS));
		return Files.readAllLines(file.toPath());
	}

	static void run(RzThread thread) throws Exception
	{
		thread.start();
		thread.join(60000);
		assertEquals(String.valueOf(thread.getError()), Result.Completed, thread.getResult());
	}

	@Test
	public void kodekeysOfEachTypeAreGeneratedAddedVerifiedAndDeleted() throws Exception
	{
		String bucket = "cyrodor-kodekeys";
		devPayProfile(bucket, SECRET_KEY);
		assertEquals(Result.Completed, checkBucket());
		cyrodor.gui.StorageManagerDlgAccess storage = new cyrodor.gui.StorageManagerDlgAccess();
		String[] prefixes = { "P", "R3", "NR3", "M", "NM" };
		Kodekey.Type[] types = { Kodekey.Type.Purchase, Kodekey.Type.Rental, Kodekey.Type.RentalNoFB, Kodekey.Type.Membership, Kodekey.Type.MembershipNoFB };
		for (int i = 0; i < prefixes.length; i++)
		{
			File file = new File(folder.getRoot(), prefixes[i] + ".txt");
			List<String> codes = generate(prefixes[i], "3", file);
			assertEquals(3, codes.size());
			assertEquals(types[i], Kodekey.getKKType(codes.get(0)));
			String keyPrefix = (i < 3 ? "RZUID/" : "") + cyrodor.gui.StorageManagerDlg.KODEKEY_PREFIX;
			run(storage.upload(file, keyPrefix));
			assertTrue(exists(bucket, keyPrefix + codes.get(2)));
			assertEquals(Result.Completed, storage.verify(file, keyPrefix));
			run(storage.delete(file, keyPrefix));
			assertFalse(exists(bucket, keyPrefix + codes.get(0)));
		}
	}

	@Test
	public void storageWindowGeneratesKodekeysOfAContainerAndFindsItsFileId() throws Exception
	{
		String bucket = "cyrodor-window";
		Profile profile = devPayProfile(bucket, SECRET_KEY);
		assertEquals(Result.Completed, checkBucket());
		Container container = cyrodor.core.storage.ContainerTest.newContainer(folder.getRoot(), "movie", new ArrayList<String>(), false);
		container.setCreatorDbKey(profile.getDbKey());
		container.setDevPayAccessKey(ACCESS_KEY);
		container.setDevPaySecretKey(SECRET_KEY);
		container.setDevPayProductToken(profile.getDevPayProductToken());
		container.setDevPayUserToken(profile.getDevPayUserToken());
		container.setBucketName(bucket);
		File file = new File(cyrodor.core.storage.ContainerTest.build(container, folder.getRoot()));

		final cyrodor.gui.StorageManagerDlg storage = new cyrodor.gui.StorageManagerDlg();
		Gui.inBackground(new Callable<Boolean>()
		{
			public Boolean call()
			{
				storage.setVisible(true);
				return true;
			}
		});
		for (int i = 0; i < 100 && !storage.isShowing(); i++)
			Thread.sleep(100);
		JButton generate = Gui.field(storage, "deletePurchaseButton");
		assertEquals("Generate", generate.getText());
		Gui.click(generate);
		Gui.chooseFile(file);
		GenerateKodekeysDlg dlg = Gui.waitFor(GenerateKodekeysDlg.class);
		Gui.type((javax.swing.JTextField) Gui.field(dlg, "countField"), "2");
		Gui.click((JButton) Gui.field(dlg, "generateButton"));
		File codes = new File(folder.getRoot(), "movie-codes.txt");
		Gui.chooseFile(codes);
		String code = null;
		for (int i = 0; i < 100 && (code == null || !exists(bucket, container.getRzUID() + "/kodekeys/" + code)); i++)
		{
			Thread.sleep(200);
			code = codes.exists() && codes.length() > 0 ? Files.readAllLines(codes.toPath()).get(0) : null;
		}
		assertEquals(Kodekey.Type.Purchase, Kodekey.getKKType(code));
		assertTrue(exists(bucket, container.getRzUID() + "/kodekeys/" + code));

		JButton findFileId = Gui.field(storage, "closeButton");
		assertEquals("Find file ID", findFileId.getText());
		Gui.click(findFileId);
		Gui.chooseFile(file);
		javax.swing.JOptionPane pane = Gui.waitFor(javax.swing.JOptionPane.class);
		assertEquals(container.getRzUID(), pane.getInitialSelectionValue());
		Gui.answer(javax.swing.JOptionPane.OK_OPTION);
	}

	@Test
	public void masterPasswordIsGeneratedOnS3AndCleared() throws Exception
	{
		String bucket = "cyrodor-master";
		devPayProfile(bucket, SECRET_KEY);
		assertEquals(Result.Completed, checkBucket());
		final cyrodor.gui.OptionsDlg options = new cyrodor.gui.OptionsDlg();
		Gui.inBackground(new Callable<Boolean>()
		{
			public Boolean call()
			{
				options.setVisible(true);
				return true;
			}
		});
		for (int i = 0; i < 100 && !options.isShowing(); i++)
			Thread.sleep(100);
		JTextField field = Gui.field(options, "masterPasswordField");
		Gui.click((JButton) Gui.field(options, "devPayActivateButton"));
		for (int i = 0; i < 100 && field.getText().isEmpty(); i++)
			Thread.sleep(100);
		String password = field.getText();
		assertEquals(16, password.length());
		assertTrue(exists(bucket, "kodekeys/" + password));

		Gui.click((JButton) Gui.field(options, "devPayResetButton"));
		for (int i = 0; i < 100 && !field.getText().isEmpty(); i++)
			Thread.sleep(100);
		assertFalse(exists(bucket, "kodekeys/" + password));
		Gui.click((JButton) Gui.field(options, "advancedSettingsButton"));
		for (int i = 0; i < 100 && options.isShowing(); i++)
			Thread.sleep(100);
		assertEquals("the cleared password is not saved again", "", UserPreferences.getCurrentProfile().getMasterPassword());
	}

	@Test
	public void savingAProModeContainerTestsTheStorageAndKeepsTheMasterPassword() throws Exception
	{
		String bucket = "cyrodor-save";
		devPayProfile(bucket, SECRET_KEY);
		assertEquals(Result.Completed, checkBucket());
		DummyKKThread writeTest = new DummyKKThread(2);
		run(writeTest);
		assertTrue(SaveMasterPasswordThread.generateOrUpdateMasterPW());
		String password = UserPreferences.getCurrentProfile().getMasterPassword();
		assertEquals(16, password.length());
		assertTrue(exists(bucket, "kodekeys/" + password));
	}

	@Test
	public void kodekeyIsCheckedAndRedeemedAndAForeignOrExpiredOneRefused() throws Exception
	{
		String bucket = "cyrodor-redeem";
		Profile profile = devPayProfile(bucket, SECRET_KEY);
		assertEquals(Result.Completed, checkBucket());
		Container container = new Container();
		container.setRzUID("RZUID");
		container.setBucketName(bucket);
		container.setBucketLocation(profile.getStorageLocation());
		container.setDevPayAccessKey(ACCESS_KEY);
		container.setDevPaySecretKey(SECRET_KEY);
		container.setDevPayProductToken(profile.getDevPayProductToken());
		container.setDevPayUserToken(profile.getDevPayUserToken());

		File file = new File(folder.getRoot(), "codes.txt");
		Files.write(file.toPath(), "PABCDEFGHJKLMNPQR\r\nR0ABCDEFGHJKLMNPQ\r\nR2ABCDEFGHJKLMNPQ\r\n".getBytes());
		cyrodor.gui.StorageManagerDlgAccess storage = new cyrodor.gui.StorageManagerDlgAccess();
		run(storage.upload(file, "RZUID/kodekeys/"));

		assertEquals(KKState.Valid, Kodekey.checkKKState(container, "PABCDEFGHJKLMNPQR", "1002"));
		assertTrue(exists(bucket, "RZUID/kodekeys/PABCDEFGHJKLMNPQR-FBID1002"));
		assertEquals(KKState.Valid, Kodekey.checkKKState(container, "PABCDEFGHJKLMNPQR", "1002"));
		assertEquals(KKState.Redeemed, Kodekey.checkKKState(container, "PABCDEFGHJKLMNPQR", "1003"));
		assertEquals(KKState.Invalid, Kodekey.checkKKState(container, "PZZZZZZZZZZZZZZZZ", "1002"));
		assertEquals(KKState.Valid, Kodekey.checkKKState(container, "R2ABCDEFGHJKLMNPQ", "1002"));
		assertEquals(KKState.Expired, Kodekey.checkKKState(container, "R0ABCDEFGHJKLMNPQ", "1002"));
	}
}
