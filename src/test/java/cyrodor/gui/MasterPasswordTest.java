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

public class MasterPasswordTest extends ExtractorTest
{
	@Test
	public void masterPasswordPlays() throws Exception
	{
		ExtractorForm extractor = open(container("master"), folder.getRoot());
		play(extractor, "MASTER");
		assertArrayEquals(Files.readAllBytes(one.toPath()), received("/master.wmv"));
	}
}
