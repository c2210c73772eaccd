package cyrodor.gui;

import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;

import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.JTextField;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runners.MethodSorters;

import cyrodor.Gui;
import cyrodor.Program;
import cyrodor.core.Application;
import cyrodor.core.storage.Container;
import cyrodor.core.util.Profile;
import cyrodor.core.util.UserPreferences;
import cyrodor.gui.components.RZContentTableModel;
import cyrodor.gui.components.RzContentTable;

@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class CreatorTest
{
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	static CreatorForm form;

	@BeforeClass
	public static void startProgram() throws Exception
	{
		Program.start();
		for (int i = 0; i < 100 && (form == null || !form.isShowing()); i++)
		{
			Thread.sleep(100);
			form = Gui.field(Application.theApp, "creatorForm");
		}
	}

	static void setRow(final int row, final String text) throws Exception
	{
		final RZContentTableModel model = Gui.field(form, "tableModel");
		Gui.onEdt(new Runnable()
		{
			public void run()
			{
				model.setValueAt(text, row, 1);
			}
		});
	}

	static int rows() throws Exception
	{
		return ((RZContentTableModel) Gui.field(form, "tableModel")).getRowCount();
	}

	/**
	 * Adds a row with a new media file and clicks Save CyroDor; returns the options that show
	 */
	CyroDorOptionsDlg saveOneFile() throws Exception
	{
		File one = folder.newFile("one.wmv");
		Files.write(one.toPath(), new byte[] { 1, 2, 3 });
		Gui.click((JButton) Gui.field(form, "addButton"));
		Gui.onEdt(new Runnable() { public void run() { } });
		setRow(0, one.getPath());
		Gui.click((JButton) Gui.field(form, "saveCyrodorButton"));
		return Gui.waitFor(CyroDorOptionsDlg.class);
	}

	@Test
	public void a_startOpensTheCreatorWindowAndSavesADefaultProfile() throws Exception
	{
		assertTrue(form.isShowing());
		File tmp = new File(System.getProperty("java.io.tmpdir"));
		assertTrue(new File(tmp, "cyrodor.lock").exists());
		assertTrue(new File(tmp, "cyrodor.port").exists());
		Profile[] profiles = UserPreferences.getProfiles();
		assertEquals(1, profiles.length);
		assertEquals("default@cyrodor.local", profiles[0].getMainEmail());
	}

	@Test
	public void b_theListIsEditedAndSavedAsAContainerThatLoads() throws Exception
	{
		File one = folder.newFile("one.wmv");
		Files.write(one.toPath(), new byte[] { 1, 2, 3 });
		Gui.click((JButton) Gui.field(form, "addButton"));
		Gui.click((JButton) Gui.field(form, "addButton"));
		Gui.click((JButton) Gui.field(form, "addButton"));
		Gui.onEdt(new Runnable() { public void run() { } });
		assertEquals(3, rows());
		setRow(0, one.getPath());
		setRow(1, "http://example.com/clip.wmv");
		Gui.onEdt(new Runnable() { public void run() { ((RzContentTable) field("table")).getSelectionModel().setSelectionInterval(2, 2); } });
		Gui.click((JButton) Gui.field(form, "removeButton"));
		Gui.onEdt(new Runnable() { public void run() { } });
		assertEquals(2, rows());

		Gui.click((JButton) Gui.field(form, "saveCyrodorButton"));
		CyroDorOptionsDlg options = Gui.waitFor(CyroDorOptionsDlg.class);
		Gui.type((javax.swing.JTextField) Gui.field(options, "nameField"), "movie");
		Gui.type((javax.swing.JTextField) Gui.field(options, "passwordField"), "secret");
		Gui.click((JButton) Gui.field(options, "nextButton"));
		File target = new File(folder.getRoot(), "movie.st3");
		Gui.chooseFile(target);
		for (int i = 0; i < 100 && rows() > 0; i++)
			Thread.sleep(100);
		assertEquals("the list is reset once the container is built", 0, rows());

		Container loaded = Application.loadContainer(target.getPath());
		assertNotNull(loaded);
		assertEquals("movie", loaded.getName());
		assertEquals("the extractor takes upper case only", "SECRET", loaded.getMasterPassword());
		assertEquals(2, loaded.getEntries().size());
		assertEquals("one.wmv", loaded.getEntries().get(0).getUrl());
		assertEquals("http://example.com/clip.wmv", loaded.getEntries().get(1).getUrl());
	}

	@Test
	public void c_newProjectResetsTheListAfterAsking() throws Exception
	{
		Gui.click((JButton) Gui.field(form, "addButton"));
		Gui.onEdt(new Runnable() { public void run() { } });
		assertEquals(1, rows());
		Gui.click((JButton) Gui.field(form, "newButton"));
		Gui.answer(JOptionPane.OK_OPTION);
		Gui.onEdt(new Runnable() { public void run() { } });
		assertEquals(0, rows());
	}

	@Test
	public void cp_previewPlaysTheMediaRowsInThePlayer() throws Exception
	{
		File one = folder.newFile("preview.wmv");
		Files.write(one.toPath(), new byte[] { 9, 8, 7, 6 });
		Gui.click((JButton) Gui.field(form, "addButton"));
		Gui.onEdt(new Runnable() { public void run() { } });
		setRow(0, one.getPath());
		JButton preview = Gui.field(form, "previewButton");
		assertEquals("Preview", preview.getText());
		Gui.click(preview);
		assertTrue(Gui.playerReceived(one.getPath(), Files.readAllBytes(one.toPath()), 200));
		Gui.click((JButton) Gui.field(form, "newButton"));
		Gui.answer(JOptionPane.OK_OPTION);
	}

	@Test
	public void d_aSecondStartHandsItsFileToTheRunningProgram() throws Exception
	{
		File one = folder.newFile("one.wmv");
		Files.write(one.toPath(), new byte[] { 1, 2, 3 });
		Container container = cyrodor.core.storage.ContainerTest.newContainer(folder.getRoot(), "handed",
				new java.util.ArrayList<String>(java.util.Arrays.asList(one.getPath())), false);
		String path = cyrodor.core.storage.ContainerTest.build(container, folder.getRoot());
		assertEquals(0, Program.startAgain(new File(path)));
		ExtractorForm extractor = null;
		for (int i = 0; i < 100 && (extractor == null || !extractor.isShowing()); i++)
		{
			Thread.sleep(100);
			extractor = Gui.field(Application.theApp, "extractorForm");
		}
		assertTrue(extractor.isShowing());
		assertEquals("handed", ((JTextField) Gui.field(extractor, "containerName")).getText());
	}

	@Test
	public void e_aDeviceVersionWithBrandingIsSaved() throws Exception
	{
		File banner = new File(CreatorTest.class.getResource("/cyrodor/gui/images/banner.png").toURI());
		CyroDorOptionsDlg options = saveOneFile();
		Gui.type((javax.swing.JTextField) Gui.field(options, "nameField"), "device");
		Gui.type((javax.swing.JTextField) Gui.field(options, "passwordField"), "SECRET");
		Gui.tick((javax.swing.JCheckBox) Gui.field(options, "generateDeviceCheckBox"), true);
		Gui.click((JButton) Gui.field(options, "brandingButton"));
		BrandingDlg branding = Gui.waitFor(BrandingDlg.class);
		Gui.onEdt(new Runnable() { public void run() { } });
		Gui.type((javax.swing.JTextField) Gui.field(branding, "bannerFileField"), banner.getPath());
		Gui.type((javax.swing.JTextField) Gui.field(branding, "headerTextField"), "Our header");
		Gui.click((JButton) Gui.field(branding, "okButton"));
		for (int i = 0; i < 100 && branding.isShowing(); i++)
			Thread.sleep(100);
		Gui.click((JButton) Gui.field(options, "nextButton"));
		File target = new File(folder.getRoot(), "device.3ed");
		Gui.chooseFile(target);
		for (int i = 0; i < 100 && rows() > 0; i++)
			Thread.sleep(100);

		Container loaded = Application.loadContainer(target.getPath());
		assertNotNull(loaded);
		assertTrue(loaded.isDeviceMode());
		assertTrue(loaded.isHasCustomBanner());
		assertEquals(banner.length(), loaded.getCustomBannerFile().length());
		assertEquals("Our header", loaded.getCustomHeaderText());
	}

	@Test
	public void f_aChildTakesTheIdOfItsParent() throws Exception
	{
		Container parent = cyrodor.core.storage.ContainerTest.newContainer(folder.getRoot(), "parent", new java.util.ArrayList<String>(), false);
		File parentFile = new File(cyrodor.core.storage.ContainerTest.build(parent, folder.getRoot()));
		CyroDorOptionsDlg options = saveOneFile();
		Gui.type((javax.swing.JTextField) Gui.field(options, "nameField"), "child");
		Gui.type((javax.swing.JTextField) Gui.field(options, "passwordField"), "SECRET");
		Gui.click((JButton) Gui.field(options, "makeChildButton"));
		Gui.chooseFile(parentFile);
		Gui.onEdt(new Runnable() { public void run() { } });
		Gui.click((JButton) Gui.field(options, "nextButton"));
		File target = new File(folder.getRoot(), "child.st3");
		Gui.chooseFile(target);
		for (int i = 0; i < 100 && rows() > 0; i++)
			Thread.sleep(100);
		assertEquals(parent.getRzUID(), Application.loadContainer(target.getPath()).getRzUID());
	}

	@Test
	public void g_reportOpensTheReportAddressInTheSystemBrowser() throws Exception
	{
		File opened = Gui.systemBrowser();
		JButton report = Gui.field(form, "reportButton");
		assertEquals("Report", report.getText());
		Gui.click(report);
		for (int i = 0; i < 100 && !(opened.exists() && opened.length() > 0); i++)
			Thread.sleep(100);
		assertEquals(cyrodor.core.util.RzProperties.getDefaultInstance().getStringProperty("report.url"), Files.readAllLines(opened.toPath()).get(0));
	}

	@Test
	public void h_theBrowserAddressStaysWhenTheOptionsOpenAgain() throws Exception
	{
		CyroDorOptionsDlg options = saveOneFile();
		Gui.type((JTextField) Gui.field(options, "nameField"), "site");
		Gui.type((JTextField) Gui.field(options, "passwordField"), "SECRET");
		Gui.type((JTextField) Gui.field(options, "browserUrlField"), "http://example.com/page");
		Gui.click((JButton) Gui.field(options, "nextButton"));
		final javax.swing.JFileChooser saveAs = Gui.waitFor(javax.swing.JFileChooser.class);
		Gui.onEdt(new Runnable() { public void run() { saveAs.cancelSelection(); } });
		for (int i = 0; i < 100 && saveAs.isShowing(); i++)
			Thread.sleep(100);

		Gui.click((JButton) Gui.field(form, "saveCyrodorButton"));
		options = Gui.waitFor(CyroDorOptionsDlg.class);
		Gui.click((JButton) Gui.field(options, "nextButton"));
		File target = new File(folder.getRoot(), "site.st3");
		Gui.chooseFile(target);
		for (int i = 0; i < 100 && rows() > 0; i++)
			Thread.sleep(100);
		assertEquals("http://example.com/page", Application.loadContainer(target.getPath()).getBrowserUrl());
	}

	static Object field(String name)
	{
		try
		{
			return Gui.field(form, name);
		}
		catch (Exception e)
		{
			throw new RuntimeException(e);
		}
	}
}
