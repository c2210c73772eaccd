package cyrodor.gui;

import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;
import java.util.prefs.Preferences;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JTextField;

import org.jets3t.service.Constants;
import org.jets3t.service.Jets3tProperties;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import cyrodor.Gui;
import cyrodor.core.util.Profile;
import cyrodor.core.util.UserPreferences;

public class SettingsTest
{
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Before
	public void freshPreferences() throws Exception
	{
		Preferences.userRoot().node("cyrodor").removeNode();
		Profile profile = new Profile();
		profile.setMainEmail("default@cyrodor.local");
		profile.setDbKey("free");
		UserPreferences.saveCurrentProfile(profile);
	}

	// waits until the dialog is closed and its opener is done with it
	static void waitClosed(JDialog dialog) throws Exception
	{
		for (int i = 0; i < 100 && dialog.isShowing(); i++)
			Thread.sleep(100);
		for (int i = 0; i < 3; i++)
			Gui.onEdt(new Runnable() { public void run() { } });
	}

	@Test
	public void profilesAreCreatedChosenAndDeleted() throws Exception
	{
		OptionsDlg options = Gui.show(new OptionsDlg());
		Gui.click((JButton) Gui.field(options, "createProfileButton"));
		CreateProfileDlg create = Gui.waitFor(CreateProfileDlg.class);
		Gui.type((javax.swing.JTextField) Gui.field(create, "emailField"), "second@example.com");
		Gui.click((JButton) Gui.field(create, "submitButton"));
		waitClosed(create);
		assertEquals(2, UserPreferences.getProfiles().length);
		JComboBox<?> profiles = Gui.field(options, "profileComboBox");
		assertEquals("second@example.com", profiles.getSelectedItem());
		Gui.click((JButton) Gui.field(options, "okButton"));
		waitClosed(options);
		assertEquals("second@example.com", UserPreferences.getCurrentProfile().getMainEmail());

		SelectProfileDlg select = Gui.show(new SelectProfileDlg());
		final JComboBox<?> choices = Gui.field(select, "profileComboBox");
		Gui.onEdt(new Runnable() { public void run() { choices.setSelectedItem("default@cyrodor.local"); } });
		Gui.click((JButton) Gui.field(select, "okButton"));
		waitClosed(select);
		assertTrue(select.getDialogResult());
		assertEquals("default@cyrodor.local", UserPreferences.getCurrentProfile().getMainEmail());

		options = Gui.show(new OptionsDlg());
		Gui.click((JButton) Gui.field(options, "deleteProfileButton"));
		Gui.answer(JOptionPane.YES_OPTION);
		Gui.onEdt(new Runnable() { public void run() { } });
		assertEquals(1, UserPreferences.getProfiles().length);
		assertEquals("second@example.com", UserPreferences.getProfiles()[0].getMainEmail());
		Gui.click((JButton) Gui.field(options, "cancelButton"));
		waitClosed(options);
	}

	@Test
	public void advancedSettingsAreSavedAppliedAndABadThreadCountRefused() throws Exception
	{
		AdvancedSettingsDlg dlg = Gui.show(new AdvancedSettingsDlg());
		Gui.type((javax.swing.JTextField) Gui.field(dlg, "threadsField"), "0");
		Gui.click((JButton) Gui.field(dlg, "btnOK"));
		assertEquals("The number of S3 threads must be a number from 1 to 999.", Gui.answer(JOptionPane.OK_OPTION));
		assertTrue(dlg.isShowing());
		Gui.type((javax.swing.JTextField) Gui.field(dlg, "threadsField"), "25");
		Gui.click((JButton) Gui.field(dlg, "btnOK"));
		waitClosed(dlg);
		assertEquals(25, UserPreferences.getS3ThreadsCount());
		assertEquals("25", Jets3tProperties.getInstance(Constants.JETS3T_PROPERTIES_FILENAME).getStringProperty("s3service.max-thread-count", ""));
	}

	@Test
	public void copyToDriveCopiesOnlyTheAuthFiles() throws Exception
	{
		File home = new File(System.getProperty("user.home"));
		File auth = new File(home, "facebook1.fbauth");
		Files.write(auth.toPath(), "number=1".getBytes());
		File other = new File(home, "notes.txt");
		Files.write(other.toPath(), "notes".getBytes());
		File drive = folder.newFolder("drive");
		File oldAuth = new File(drive, "facebook2.fbauth");
		Files.write(oldAuth.toPath(), "number=2".getBytes());
		File keep = new File(drive, "movie.st3");
		Files.write(keep.toPath(), "movie".getBytes());
		try
		{
			OptionsDlg options = Gui.show(new OptionsDlg());
			Gui.click((JButton) Gui.field(options, "copyToDriveButton"));
			SelectDriveDlg select = Gui.waitFor(SelectDriveDlg.class);
			JComboBox<?> drives = Gui.field(select, "driveComboBox");
			// the path typed into the field, OK clicked at once
			Gui.type((JTextField) drives.getEditor().getEditorComponent(), drive.getPath());
			Gui.click((JButton) Gui.field(select, "okButton"));
			waitClosed(select);
			Gui.onEdt(new Runnable() { public void run() { } });
			assertTrue(new File(drive, "facebook1.fbauth").exists());
			assertFalse(oldAuth.exists());
			assertTrue(keep.exists());
			assertFalse(new File(drive, "notes.txt").exists());
			Gui.click((JButton) Gui.field(options, "cancelButton"));
		}
		finally
		{
			auth.delete();
			other.delete();
		}
	}
}
