package cyrodor.gui;

import static org.junit.Assert.*;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;

import cyrodor.Gui;
import cyrodor.Program;
import cyrodor.core.Application;
import cyrodor.core.multithread.BrowserThread;
import cyrodor.core.storage.Container;
import cyrodor.core.storage.ContainerTest;

public class BrowserOnlyContainerTest extends ExtractorTest
{
	@Test
	public void browserOnlyContainerOpensItsPageAtItsSize() throws Exception
	{
		Container container = ContainerTest.newContainer(folder.getRoot(), "page",
				new ArrayList<String>(Arrays.asList("http://localhost:9/page.html [browser] 640x480")), false);
		container.setDrmMode(true);
		assertEquals(0, Program.startAgain(new File(ContainerTest.build(container, folder.getRoot()))));
		BrowserThread browser = null;
		for (int i = 0; i < 100 && browser == null; i++)
		{
			Thread.sleep(100);
			browser = Gui.field(Application.theApp, "browserThread");
		}
		assertNotNull(browser);
		assertEquals("http://localhost:9/page.html", Gui.field(browser, "url"));
		assertEquals(640, (int) (Integer) Gui.field(browser, "browserWidth"));
		assertEquals(480, (int) (Integer) Gui.field(browser, "browserHeight"));
		browser.closeBrowser();
	}
}
