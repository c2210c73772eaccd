package cyrodor.gui;

import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;

import javax.swing.JButton;
import javax.swing.JOptionPane;

import org.eclipse.swt.ole.win32.OleAutomation;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import cyrodor.Gui;
import cyrodor.Program;
import cyrodor.core.Application;
import cyrodor.core.multithread.BrowserThread;
import cyrodor.core.multithread.WMPThread;
import cyrodor.core.storage.Container;
import cyrodor.core.storage.ContainerTest;

public class KKeyCertTest extends ExtractorTest
{
	@Test
	public void kkcertMustMatchTheOneBuiltIn() throws Exception
	{
		Container container = container("kkcert");
		File kkcert = folder.newFile("kkcert.st3.kkcert");
		Files.write(kkcert.toPath(), "RIGHTCERTIFICATE".getBytes());
		container.setKkcertRequired(true);
		container.setKkcertFile(kkcert);
		File wrong = folder.newFile("wrong.kkcert");
		Files.write(wrong.toPath(), "WRONGCERTIFICATE".getBytes());

		ExtractorForm extractor = open(container, folder.getRoot());
		play(extractor, "MASTER");
		Gui.waitFor(KKeyCertDlg.class);
		Gui.click((JButton) Gui.field(Gui.waitFor(KKeyCertDlg.class), "chooseButton"));
		Gui.chooseFile(wrong);
		assertTrue(Gui.answer(JOptionPane.OK_OPTION).contains("does not belong"));
		assertNull(received("/kkcert.wmv"));
		Gui.click((JButton) Gui.field(Gui.waitFor(KKeyCertDlg.class), "chooseButton"));
		Gui.chooseFile(kkcert);
		assertArrayEquals(Files.readAllBytes(one.toPath()), received("/kkcert.wmv"));
	}
}
