package cyrodor.gui;

import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JTextField;

import org.jets3t.service.impl.rest.httpclient.RestS3Service;
import org.jets3t.service.model.S3Bucket;
import org.jets3t.service.security.AWSCredentials;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import cyrodor.Gui;
import cyrodor.Program;
import cyrodor.StandIns;
import cyrodor.core.Application;
import cyrodor.core.storage.Container;
import cyrodor.core.util.Profile;
import cyrodor.core.util.UserPreferences;
import cyrodor.gui.components.RZContentTableModel;

public class DevPaySaveTest
{
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void aContainerOfADevPayProfileGetsItsKkcertFileAndMasterPasswordOnS3() throws Exception
	{
		StandIns.startS3();
		Program.start();
		CreatorForm form = null;
		for (int i = 0; i < 100 && (form == null || !form.isShowing()); i++)
		{
			Thread.sleep(100);
			form = Gui.field(Application.theApp, "creatorForm");
		}
		new RestS3Service(new AWSCredentials("CYRODORTESTACCESSKEY", "cyrodor-test-secret-key")).createBucket("cyrodor-devpay-save");
		Profile profile = new Profile();
		profile.setMainEmail("creator@example.com");
		profile.setDbKey("db-key-1");
		profile.setDevPayActivationKey("ACTIVATED");
		profile.setDevPayUserAccessKey("CYRODORTESTACCESSKEY");
		profile.setDevPayUserSecretKey("cyrodor-test-secret-key");
		profile.setDevPayBucketName("cyrodor-devpay-save");
		UserPreferences.saveCurrentProfile(profile);

		File one = folder.newFile("one.wmv");
		Files.write(one.toPath(), new byte[] { 1, 2, 3 });
		Gui.click((JButton) Gui.field(form, "moveUpButton"));
		final RZContentTableModel model = Gui.field(form, "tableModel");
		final String path = one.getPath();
		Gui.onEdt(new Runnable() { public void run() { model.setValueAt(path, 0, 1); } });
		Gui.click((JButton) Gui.field(form, "saveCyrodorButton"));
		CyroDorOptionsDlg options = Gui.waitFor(CyroDorOptionsDlg.class);
		Gui.type((javax.swing.JTextField) Gui.field(options, "nameField"), "devpay");
		JCheckBox kkcert = Gui.field(options, "kkcertCheckBox");
		assertTrue("kkcert needs a DevPay profile", kkcert.isEnabled());
		Gui.tick(kkcert, true);
		Gui.click((JButton) Gui.field(options, "nextButton"));
		File target = new File(folder.getRoot(), "devpay.st3");
		Gui.chooseFile(target);
		for (int i = 0; i < 200 && model.getRowCount() > 0; i++)
			Thread.sleep(100);

		File kkcertFile = new File(target.getPath() + ".kkcert");
		assertTrue(kkcertFile.exists());
		Container loaded = Application.loadContainer(target.getPath());
		assertTrue(loaded.isKkcertRequired());
		assertArrayEquals(Files.readAllBytes(kkcertFile.toPath()), Files.readAllBytes(loaded.getKkcertFile().toPath()));
		String password = UserPreferences.getCurrentProfile().getMasterPassword();
		assertEquals(16, password.length());
		assertNotNull(new RestS3Service(new AWSCredentials("CYRODORTESTACCESSKEY", "cyrodor-test-secret-key"))
				.getObjectDetails(new S3Bucket("cyrodor-devpay-save"), "kodekeys/" + password));
	}
}
