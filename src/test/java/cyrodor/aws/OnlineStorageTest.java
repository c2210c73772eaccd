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
import cyrodor.core.multithread.RzThread.Result;
import cyrodor.core.storage.Container;
import cyrodor.core.util.Kodekey;
import cyrodor.core.util.Kodekey.KKState;
import cyrodor.core.util.Profile;
import cyrodor.core.util.UserPreferences;
import cyrodor.gui.GenerateKodekeysDlg;
import cyrodor.gui.StorageManagerDlg;

public class OnlineStorageTest
{
	public static final String ACCESS_KEY = "CYRODORTESTACCESSKEY";
	public static final String SECRET_KEY = "cyrodor-test-secret-key";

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

	public static boolean exists(String bucket, String key) throws Exception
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

	/**
	 * A container of the current profile, built into the folder, that the storage window takes
	 */
	public static Container profileContainer(Container container, File dir) throws Exception
	{
		Profile profile = UserPreferences.getCurrentProfile();
		container.setCreatorDbKey(profile.getDbKey());
		container.setDevPayAccessKey(profile.getDevPayUserAccessKey());
		container.setDevPaySecretKey(profile.getDevPayUserSecretKey());
		container.setDevPayProductToken(profile.getDevPayProductToken());
		container.setDevPayUserToken(profile.getDevPayUserToken());
		container.setBucketName(profile.getDevPayBucketName());
		cyrodor.core.storage.ContainerTest.build(container, dir);
		return container;
	}

	/**
	 * Clicks the button of the storage window, chooses the files it asks for in turn, and waits
	 * until the code is on S3 under the key prefix (or is gone from it)
	 */
	public static void storageButton(StorageManagerDlg storage, String button, String bucket, String key, boolean present, File... files) throws Exception
	{
		Gui.click((JButton) Gui.field(storage, button));
		for (File file : files)
			Gui.chooseFile(file);
		for (int i = 0; i < 100 && exists(bucket, key) != present; i++)
			Thread.sleep(200);
		assertEquals(present, exists(bucket, key));
	}

	/**
	 * Generates kodekeys with the Generate button of the storage window's row: the container
	 * chosen when the row asks for one, the count typed, the file chosen. Returns the codes once
	 * they are on S3 under the key prefix.
	 */
	public static List<String> generate(StorageManagerDlg storage, String button, File container, String count, File codes, String bucket, String keyPrefix) throws Exception
	{
		Gui.click((JButton) Gui.field(storage, button));
		if (container != null)
			Gui.chooseFile(container);
		GenerateKodekeysDlg dlg = Gui.waitFor(GenerateKodekeysDlg.class);
		Gui.type((JTextField) Gui.field(dlg, "countField"), count);
		Gui.click((JButton) Gui.field(dlg, "generateButton"));
		Gui.chooseFile(codes);
		for (int i = 0; i < 100 && !(codes.length() > 0 && exists(bucket, keyPrefix + Files.readAllLines(codes.toPath()).get(0))); i++)
			Thread.sleep(200);
		List<String> generated = Files.readAllLines(codes.toPath());
		assertEquals(Integer.parseInt(count), generated.size());
		assertTrue(exists(bucket, keyPrefix + generated.get(0)));
		return generated;
	}

	@Test
	public void storageWindowGeneratesAddsAndDeletesKodekeysOfAContainerAndFindsItsFileId() throws Exception
	{
		String bucket = "cyrodor-window";
		devPayProfile(bucket, SECRET_KEY);
		assertEquals(Result.Completed, checkBucket());
		Container container = profileContainer(cyrodor.core.storage.ContainerTest.newContainer(folder.getRoot(), "movie", new ArrayList<String>(), false), folder.getRoot());
		File file = new File(folder.getRoot(), "movie.st3");
		String keyPrefix = container.getRzUID() + "/kodekeys/";

		StorageManagerDlg storage = Gui.show(new StorageManagerDlg());
		assertEquals("Generate", ((JButton) Gui.field(storage, "generatePurchaseButton")).getText());
		File codes = new File(folder.getRoot(), "movie-codes.txt");
		List<String> generated = generate(storage, "generatePurchaseButton", file, "2", codes, bucket, keyPrefix);
		assertEquals(Kodekey.Type.Purchase, Kodekey.getKKType(generated.get(0)));

		assertEquals("Delete", ((JButton) Gui.field(storage, "deletePurchaseButton")).getText());
		storageButton(storage, "deletePurchaseButton", bucket, keyPrefix + generated.get(1), false, file, codes);
		assertFalse(exists(bucket, keyPrefix + generated.get(0)));
		assertEquals("Add", ((JButton) Gui.field(storage, "addPurchaseButton")).getText());
		storageButton(storage, "addPurchaseButton", bucket, keyPrefix + generated.get(1), true, file, codes);
		assertTrue(exists(bucket, keyPrefix + generated.get(0)));

		JButton findFileId = Gui.field(storage, "findFileIDButton");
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
		cyrodor.gui.OptionsDlg options = Gui.show(new cyrodor.gui.OptionsDlg());
		JTextField field = Gui.field(options, "masterPasswordField");
		Gui.click((JButton) Gui.field(options, "generateMasterPasswordButton"));
		for (int i = 0; i < 100 && field.getText().isEmpty(); i++)
			Thread.sleep(100);
		String password = field.getText();
		assertEquals(16, password.length());
		assertTrue(exists(bucket, "kodekeys/" + password));

		Gui.click((JButton) Gui.field(options, "clearMasterPasswordButton"));
		for (int i = 0; i < 100 && !field.getText().isEmpty(); i++)
			Thread.sleep(100);
		assertFalse(exists(bucket, "kodekeys/" + password));
		Gui.click((JButton) Gui.field(options, "okButton"));
		for (int i = 0; i < 100 && options.isShowing(); i++)
			Thread.sleep(100);
		assertEquals("the cleared password is not saved again", "", UserPreferences.getCurrentProfile().getMasterPassword());
	}

	@Test
	public void kodekeyIsCheckedAndRedeemedAndAForeignOrExpiredOneRefused() throws Exception
	{
		String bucket = "cyrodor-redeem";
		devPayProfile(bucket, SECRET_KEY);
		assertEquals(Result.Completed, checkBucket());
		Container container = profileContainer(cyrodor.core.storage.ContainerTest.newContainer(folder.getRoot(), "redeem", new ArrayList<String>(), false), folder.getRoot());
		File file = new File(folder.getRoot(), "redeem.st3");
		String keyPrefix = container.getRzUID() + "/kodekeys/";
		File purchases = new File(folder.getRoot(), "P.txt"), expiredRentals = new File(folder.getRoot(), "R0.txt"), rentals = new File(folder.getRoot(), "R2.txt");
		String purchase = generate("P", "1", purchases).get(0);
		String expired = generate("R0", "1", expiredRentals).get(0);
		String rental = generate("R2", "1", rentals).get(0);
		StorageManagerDlg storage = Gui.show(new StorageManagerDlg());
		storageButton(storage, "addPurchaseButton", bucket, keyPrefix + purchase, true, file, purchases);
		storageButton(storage, "addRentalButton", bucket, keyPrefix + expired, true, file, expiredRentals);
		storageButton(storage, "addRentalButton", bucket, keyPrefix + rental, true, file, rentals);

		assertEquals(KKState.Valid, Kodekey.checkKKState(container, purchase, "1002"));
		assertTrue(exists(bucket, keyPrefix + purchase + "-FBID1002"));
		assertEquals(KKState.Valid, Kodekey.checkKKState(container, purchase, "1002"));
		assertEquals(KKState.Redeemed, Kodekey.checkKKState(container, purchase, "1003"));
		assertEquals(KKState.Invalid, Kodekey.checkKKState(container, "PZZZZZZZZZZZZZZZZ", "1002"));
		assertEquals(KKState.Valid, Kodekey.checkKKState(container, rental, "1002"));
		assertEquals(KKState.Expired, Kodekey.checkKKState(container, expired, "1002"));
	}
}
