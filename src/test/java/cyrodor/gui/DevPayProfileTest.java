package cyrodor.gui;

import static org.junit.Assert.*;


import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.JTextField;

import org.junit.Test;

import cyrodor.Gui;
import cyrodor.StandIns;
import cyrodor.core.util.RzProperties;
import cyrodor.core.util.UserPreferences;
import cyrodor.web.service.RzServiceLocator;
import cyrodor.web.servicetaskinfo.CreateProfileInfo;

public class DevPayProfileTest
{
	@Test
	public void aNewDevPayProfileIsRefusedByTheLicenceServerAndAKnownOneIsTaken() throws Exception
	{
		StandIns.startRzService();
		CreateProfileDlg dlg = Gui.show(new CreateProfileDlg());
		Gui.type((javax.swing.JTextField) Gui.field(dlg, "emailField"), "new@example.com");
		Gui.type((javax.swing.JTextField) Gui.field(dlg, "activationKeyField"), "SOME-ACTIVATION-KEY");
		Gui.click((JButton) Gui.field(dlg, "submitButton"));
		assertEquals("The product could not be activated: the activation key is refused.", Gui.answer(JOptionPane.OK_OPTION));
		assertFalse(dlg.getDialogResult());

		cyrodor.core.util.Profile known = new cyrodor.core.util.Profile();
		known.setMainEmail("known@example.com");
		known.setDbKey("db-known");
		known.setDevPayActivationKey("KNOWN-KEY");
		known.setDevPayUserAccessKey("access");
		known.setDevPayUserSecretKey("secret");
		known.setDevPayBucketName("bucket-known");
		String serviceUrl = RzProperties.getDefaultInstance().getStringProperty("service.url");
		new RzServiceLocator().getRzServiceSoap(new java.net.URL(serviceUrl)).createProfile(new CreateProfileInfo(serviceUrl, known).getProfile());
		Gui.type((javax.swing.JTextField) Gui.field(dlg, "emailField"), "known@example.com");
		Gui.type((javax.swing.JTextField) Gui.field(dlg, "activationKeyField"), "KNOWN-KEY");
		Gui.click((JButton) Gui.field(dlg, "submitButton"));
		for (int i = 0; i < 100 && dlg.isShowing(); i++)
			Thread.sleep(100);
		assertTrue(dlg.getDialogResult());
		boolean saved = false;
		for (cyrodor.core.util.Profile profile : UserPreferences.getProfiles())
			saved |= profile.getMainEmail().equals("known@example.com") && profile.getDevPayBucketName().equals("bucket-known");
		assertTrue(saved);
	}
}
