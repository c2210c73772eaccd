package cyrodor.gui;

import static org.junit.Assert.*;

import java.nio.file.Files;

import org.junit.Test;

import cyrodor.Gui;
import cyrodor.core.multithread.WMPThread;

public class PreviewTest extends ExtractorTest
{
	@Test
	public void previewPlaysThirtySecondsWithoutPassword() throws Exception
	{
		ExtractorForm extractor = open(container("preview"), folder.getRoot());
		play(extractor, "");
		assertArrayEquals(Files.readAllBytes(one.toPath()), received("/preview.wmv"));
		assertEquals(30, (int) (Integer) Gui.field((WMPThread) Gui.field(extractor, "player"), "timeoutSeconds"));
	}
}
