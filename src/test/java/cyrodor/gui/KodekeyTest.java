package cyrodor.gui;

import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;

import javax.swing.JOptionPane;

import org.jets3t.service.impl.rest.httpclient.RestS3Service;
import org.jets3t.service.model.S3Bucket;
import org.jets3t.service.model.S3Object;
import org.jets3t.service.security.AWSCredentials;
import org.junit.BeforeClass;
import org.junit.Test;

import cyrodor.StandIns;
import cyrodor.core.storage.Container;

public class KodekeyTest extends ExtractorTest
{
	static final String ACCESS_KEY = "CYRODORTESTACCESSKEY";
	static final String SECRET_KEY = "cyrodor-test-secret-key";
	static final String BUCKET = "cyrodor-kodekey-play";

	@BeforeClass
	public static void startStandIns() throws Exception
	{
		StandIns.startS3();
		StandIns.startFacebook();
		RestS3Service s3 = new RestS3Service(new AWSCredentials(ACCESS_KEY, SECRET_KEY));
		s3.createBucket(BUCKET);
		s3.putObject(new S3Bucket(BUCKET), new S3Object("kodekeys/NMABCDEFGHJKLMNPQ"));
		s3.putObject(new S3Bucket(BUCKET), new S3Object("RZUIDKK/kodekeys/PABCDEFGHJKLMNPQR"));
		s3.putObject(new S3Bucket(BUCKET), new S3Object("RZUIDKK/kodekeys/PSCREENERABCDEFG"));
	}

	@org.junit.Before
	public void noActiveFacebookLogin()
	{
		cyrodor.core.Application.theApp.setFacebookAuthInfo(null);
		for (int i = 1; i <= 3; i++)
			FacebookAccountsTest.authFile(i).delete();
	}

	Container kodekeyContainer(String name) throws Exception
	{
		Container container = container(name);
		container.setRzUID("RZUIDKK");
		container.setDevPayAccessKey(ACCESS_KEY);
		container.setDevPaySecretKey(SECRET_KEY);
		container.setBucketName(BUCKET);
		container.setFacebookUserId("1001");
		return container;
	}

	@Test
	public void aValidKodekeyPlaysAndAnInvalidOneIsRefused() throws Exception
	{
		ExtractorForm extractor = open(kodekeyContainer("coded"), folder.getRoot());
		play(extractor, "NMZZZZZZZZZZZZZZZ");
		assertEquals("This container cannot be played with this login or kodekey.", answer());
		assertNull(received("/coded.wmv", 20));
		play(extractor, "NMABCDEFGHJKLMNPQ");
		assertArrayEquals(Files.readAllBytes(one.toPath()), received("/coded.wmv"));
	}

	@Test
	public void aPurchaseKodekeyNeedsAFacebookAccountWithEnoughFriends() throws Exception
	{
		standins.FacebookStandIn.signIn("1003");
		ExtractorForm extractor = open(kodekeyContainer("bought"), folder.getRoot());
		play(extractor, "PABCDEFGHJKLMNPQR");
		assertEquals("A Facebook account with at least 17 friends is needed.", answer());
		assertNull(received("/bought.wmv", 20));

		standins.FacebookStandIn.signIn("1002");
		play(extractor, "PABCDEFGHJKLMNPQR");
		assertArrayEquals(Files.readAllBytes(one.toPath()), received("/bought.wmv"));
		assertNotNull(new RestS3Service(new AWSCredentials(ACCESS_KEY, SECRET_KEY)).getObjectDetails(new S3Bucket(BUCKET), "RZUIDKK/kodekeys/PABCDEFGHJKLMNPQR-FBID1002"));
		File bought = new File(folder.getRoot(), "bought.st3");
		Container stored = cyrodor.core.Application.loadContainer(bought.getPath());
		assertEquals("the kodekey is stored in the file", "PABCDEFGHJKLMNPQR", stored.getKodekey());
		assertEquals("1002", stored.getEndUserFBID());

		// opened again, the file plays at once for its end user
		org.eclipse.swt.ole.win32.OleAutomation.getReceived().clear();
		assertEquals(0, cyrodor.Program.startAgain(bought));
		assertArrayEquals(Files.readAllBytes(one.toPath()), received("/bought.wmv"));
		assertTrue(FacebookAccountsTest.authFile(1).exists());
	}

	@Test
	public void aScreenerPlaysForAFriendOfThePublisherWithTheFriendsName() throws Exception
	{
		Container container = kodekeyContainer("screener");
		container.setScreenerMode(true);
		standins.FacebookStandIn.signIn("1003");
		ExtractorForm extractor = open(container, folder.getRoot());
		play(extractor, "PSCREENERABCDEFG");
		assertEquals("This container cannot be played with this login or kodekey.", answer());

		standins.FacebookStandIn.signIn("1002");
		play(extractor, "PSCREENERABCDEFG");
		assertArrayEquals(Files.readAllBytes(one.toPath()), received("/screener.wmv"));
		cyrodor.core.multithread.WMPThread player = cyrodor.Gui.field(extractor, "player");
		assertEquals("Victor Viewer", cyrodor.Gui.field(player, "url"));
		assertTrue((Boolean) cyrodor.Gui.field(player, "fullScreenMode"));
	}

	static String answer() throws Exception
	{
		return cyrodor.Gui.answer(JOptionPane.OK_OPTION);
	}

	static byte[] received(String suffix, int tenths) throws Exception
	{
		for (int i = 0; i < tenths; i++)
			Thread.sleep(100);
		return org.eclipse.swt.ole.win32.OleAutomation.getReceived().isEmpty() ? null : received(suffix);
	}
}
