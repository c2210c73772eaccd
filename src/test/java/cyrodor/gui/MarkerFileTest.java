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

public class MarkerFileTest extends ExtractorTest
{
	@Test
	public void markerFileBlocksPlayback() throws Exception
	{
		File marker = new File(System.getenv("HOME") + File.separator + ".cyrodor" + File.separator + "block", "playback.block");
		marker.getParentFile().mkdirs();
		marker.createNewFile();
		try
		{
			ExtractorForm extractor = open(container("blocked"), folder.getRoot());
			play(extractor, "MASTER");
			assertEquals("Playback is blocked on this computer.", Gui.answer(JOptionPane.OK_OPTION));
			assertNull(received("/blocked.wmv"));
		}
		finally
		{
			marker.delete();
		}
	}
}
