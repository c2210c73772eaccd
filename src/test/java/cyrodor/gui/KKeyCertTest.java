package cyrodor.gui;

import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;

import javax.swing.JButton;
import javax.swing.JOptionPane;

import org.junit.Test;

import cyrodor.Gui;
import cyrodor.core.storage.Container;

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
		assertFalse(received(one, "/kkcert.wmv", 20));
		Gui.click((JButton) Gui.field(Gui.waitFor(KKeyCertDlg.class), "chooseButton"));
		Gui.chooseFile(kkcert);
		assertTrue(received(one, "/kkcert.wmv", 200));
	}
}
