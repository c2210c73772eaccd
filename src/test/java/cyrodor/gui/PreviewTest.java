package cyrodor.gui;

import static org.junit.Assert.*;

import org.junit.Test;

public class PreviewTest extends ExtractorTest
{
	@Test
	public void previewPlaysThirtySecondsWithoutPasswordAndEndsItsPlayerOnly() throws Exception
	{
		ExtractorForm extractor = open(container("preview"), folder.getRoot());
		play(extractor, "");
		assertTrue(received(one, "/preview.wmv", 200));
		for (int i = 0; i < 100 && extractor.isShowing(); i++)
			Thread.sleep(100);
		// after 30 seconds the preview's player closes and the extractor shows again
		for (int i = 0; i < 400 && !extractor.isShowing(); i++)
			Thread.sleep(100);
		assertTrue(extractor.isShowing());
		assertFalse("the preview's player is closed", received(one, "/preview.wmv", 1));
		play(extractor, "MASTER");
		assertTrue("a later player still plays", received(one, "/preview.wmv", 200));
	}
}
