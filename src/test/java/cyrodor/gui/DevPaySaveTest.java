package cyrodor.gui;

import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JOptionPane;
import javax.swing.JTextField;

import org.jets3t.service.impl.rest.httpclient.RestS3Service;
import org.jets3t.service.model.S3Bucket;
import org.jets3t.service.security.AWSCredentials;
import org.junit.Test;

import cyrodor.Gui;
import cyrodor.Program;
import cyrodor.StandIns;
import cyrodor.core.Application;
import cyrodor.core.storage.Container;
import cyrodor.core.util.Profile;
import cyrodor.core.util.UserPreferences;
import cyrodor.gui.components.RZContentTableModel;
import cyrodor.web.service.RzPartner;
import standins.RzServiceStandIn;

public class DevPaySaveTest extends ExtractorTest
{
	@Test
	public void aProModeContainerOfADevPayProfileIsEncryptedWithItsKkcertFileMasterPasswordOnS3AndSplitPaymentsAndPlays() throws Exception
	{
		StandIns.startS3();
		StandIns.startRzService();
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

		one = folder.newFile("one.wmv");
		byte[] plain = new byte[5000];
		new java.security.SecureRandom().nextBytes(plain);
		Files.write(one.toPath(), plain);
		Gui.click((JButton) Gui.field(form, "addButton"));
		final RZContentTableModel model = Gui.field(form, "tableModel");
		final String path = one.getPath() + " [pro]";
		Gui.onEdt(new Runnable() { public void run() { model.setValueAt(path, 0, 1); } });
		Gui.click((JButton) Gui.field(form, "saveCyrodorButton"));
		CyroDorOptionsDlg options = Gui.waitFor(CyroDorOptionsDlg.class);
		Gui.type((javax.swing.JTextField) Gui.field(options, "nameField"), "devpay");
		JCheckBox kkcert = Gui.field(options, "kkcertCheckBox");
		assertTrue("kkcert needs a DevPay profile", kkcert.isEnabled());
		Gui.tick(kkcert, true);
		Gui.click((JButton) Gui.field(options, "nextButton"));

		// the price, then the split payments: a partner's share over the price is refused
		final JOptionPane price = Gui.waitFor(JOptionPane.class);
		Gui.onEdt(new Runnable() { public void run() { price.setInputValue("10"); price.setValue(JOptionPane.OK_OPTION); } });
		SplitPaymentsDlg split = Gui.waitFor(SplitPaymentsDlg.class);
		final SplitPaymentsTableModel partners = Gui.field(split, "partnerTableModel");
		// CyroDor's own share (the first row) stays
		final javax.swing.JTable table = Gui.field(split, "table");
		Gui.onEdt(new Runnable() { public void run() { table.setRowSelectionInterval(0, 0); } });
		Gui.click((JButton) Gui.field(split, "removePartnerButton"));
		Gui.click((JButton) Gui.field(split, "addPartnerButton"));
		Gui.onEdt(new Runnable() { public void run() { partners.setValueAt("partner@example.com", 1, 0); partners.setValueAt("200", 1, 2); } });
		Gui.onEdt(new Runnable() { public void run() { } });
		assertEquals(2, partners.getRowCount());
		Gui.click((JButton) Gui.field(split, "okButton"));
		assertEquals("The payments to partners exceed the price.", Gui.answer(JOptionPane.OK_OPTION));
		Gui.onEdt(new Runnable() { public void run() { partners.setValueAt("20", 1, 2); } });
		assertEquals(cyrodor.core.util.CurrencyUtils.getCurrencyFormat("USD").format(7.5), ((JTextField) Gui.field(split, "remainderField")).getText());
		Gui.click((JButton) Gui.field(split, "okButton"));
		File target = new File(folder.getRoot(), "devpay.3em");
		Gui.chooseFile(target);
		for (int i = 0; i < 200 && model.getRowCount() > 0; i++)
			Thread.sleep(100);

		File kkcertFile = new File(target.getPath() + ".kkcert");
		assertTrue(kkcertFile.exists());
		Container loaded = Application.loadContainer(target.getPath());
		assertTrue(loaded.isKkcertRequired());
		assertArrayEquals(Files.readAllBytes(kkcertFile.toPath()), Files.readAllBytes(loaded.getKkcertFile().toPath()));
		assertEquals(10, loaded.getPrice(), 0);
		RzPartner partner = RzServiceStandIn.getPartners(loaded.getRzUID()).get(0);
		assertEquals("partner@example.com", partner.getEmail());
		assertEquals(0.2, partner.getRate(), 0.0001);
		String password = UserPreferences.getCurrentProfile().getMasterPassword();
		assertEquals(16, password.length());
		assertNotNull(new RestS3Service(new AWSCredentials("CYRODORTESTACCESSKEY", "cyrodor-test-secret-key"))
				.getObjectDetails(new S3Bucket("cyrodor-devpay-save"), "kodekeys/" + password));

		// the entry is encrypted in the file; opened again, it plays with its key
		assertTrue(loaded.isProMode());
		assertFalse(new String(Files.readAllBytes(target.toPath()), "ISO-8859-1").contains(new String(plain, "ISO-8859-1")));
		assertEquals(0, Program.startAgain(target));
		play(extractor("devpay"), password);
		Gui.click((JButton) Gui.field(Gui.waitFor(KKeyCertDlg.class), "chooseButton"));
		Gui.chooseFile(kkcertFile);
		assertTrue(received(one, "/devpay.3em", 200));
	}
}
