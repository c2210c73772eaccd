package cyrodor.gui;

import static org.junit.Assert.*;

import java.io.File;

import javax.swing.JButton;
import javax.swing.JOptionPane;

import org.jets3t.service.impl.rest.httpclient.RestS3Service;
import org.jets3t.service.security.AWSCredentials;
import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

import cyrodor.Gui;
import cyrodor.StandIns;
import cyrodor.aws.OnlineStorageTest;
import cyrodor.core.storage.Container;

// the purchase test opens its file again: in the test the program's exit, once that file played, ends the
// program's single-instance server, so that test runs last
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class KodekeyTest extends ExtractorTest
{
	static final String BUCKET = "cyrodor-kodekey-play";

	@BeforeClass
	public static void startStandIns() throws Exception
	{
		StandIns.startS3();
		StandIns.startFacebook();
		new RestS3Service(new AWSCredentials(OnlineStorageTest.ACCESS_KEY, OnlineStorageTest.SECRET_KEY)).createBucket(BUCKET);
	}

	@org.junit.Before
	public void noActiveFacebookLogin()
	{
		cyrodor.core.Application.theApp.setFacebookAuthInfo(null);
		for (int i = 1; i <= 3; i++)
			FacebookAccountsTest.authFile(i).delete();
		OnlineStorageTest.devPayProfile(BUCKET, OnlineStorageTest.SECRET_KEY);
	}

	/**
	 * The container, of the current profile and published by Facebook user 1001, built into the folder
	 */
	static Container kodekeyContainer(Container container, File dir) throws Exception
	{
		container.setFacebookUserId("1001");
		return OnlineStorageTest.profileContainer(container, dir);
	}

	/**
	 * A kodekey of the container in the folder, generated with the Generate button of the storage window's row
	 */
	static String kodekey(Container container, File dir, String button) throws Exception
	{
		boolean membership = button.contains("Membership");
		StorageManagerDlg storage = Gui.show(new StorageManagerDlg());
		String code = OnlineStorageTest.generate(storage, button, membership ? null : new File(dir, container.getName() + "." + container.getFileExt()), "1",
				new File(dir, container.getName() + "-codes.txt"), BUCKET, (membership ? "" : container.getRzUID() + "/") + "kodekeys/").get(0);
		Gui.click((JButton) Gui.field(storage, "closeButton"));
		return code;
	}

	@Test
	public void b_purchaseKodekeyNeedsAFacebookAccountWithEnoughFriends() throws Exception
	{
		Container container = kodekeyContainer(container("bought"), folder.getRoot());
		String code = kodekey(container, folder.getRoot(), "generatePurchaseButton");
		ExtractorForm extractor = open(container, folder.getRoot());
		play(extractor, code);
		Gui.signIn("1003");
		assertEquals("A Facebook account with at least 17 friends is needed.", answer());
		assertFalse(received(one, "/bought.wmv", 20));

		play(extractor, code);
		Gui.signIn("1002");
		assertTrue(received(one, "/bought.wmv", 200));
		assertTrue(OnlineStorageTest.exists(BUCKET, container.getRzUID() + "/kodekeys/" + code + "-FBID1002"));
		File bought = new File(folder.getRoot(), "bought.st3");
		Container stored = cyrodor.core.Application.loadContainer(bought.getPath());
		assertEquals("the kodekey is stored in the file", code, stored.getKodekey());
		assertEquals("1002", stored.getEndUserFBID());

		// opened again, the file plays for its end user once signed in
		closePlayer();
		assertEquals(0, cyrodor.Program.startAgain(bought));
		Gui.signIn("1002");
		assertTrue(received(one, "/bought.wmv", 200));
		assertTrue(FacebookAccountsTest.authFile(1).exists());
	}

	@Test
	public void a_screenerPlaysForAFriendOfThePublisherWithTheFriendsName() throws Exception
	{
		Container container = container("screener");
		container.setScreenerMode(true);
		kodekeyContainer(container, folder.getRoot());
		String code = kodekey(container, folder.getRoot(), "generatePurchaseButton");
		ExtractorForm extractor = open(container, folder.getRoot());
		play(extractor, code);
		Gui.signIn("1003");
		assertEquals("This container cannot be played with this login or kodekey.", answer());

		play(extractor, code);
		Gui.signIn("1002");
		assertTrue(received(one, "/screener.wmv", 200));
		cyrodor.core.multithread.WMPThread player = Gui.field(extractor, "player");
		assertEquals("Victor Viewer", Gui.field(player, "url"));
		assertTrue((Boolean) Gui.field(player, "fullScreenMode"));
	}

	static String answer() throws Exception
	{
		return Gui.answer(JOptionPane.OK_OPTION);
	}
}
