package cyrodor.gui;

import static org.junit.Assert.*;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.JTextField;

import org.junit.BeforeClass;
import org.junit.Test;

import cyrodor.Gui;
import cyrodor.StandIns;
import cyrodor.core.Application;
import cyrodor.core.storage.Container;
import cyrodor.core.util.CurrencyUtils;
import cyrodor.core.util.RzProperties;
import cyrodor.web.service.RateType;
import cyrodor.web.service.RzPartner;
import cyrodor.web.servicetaskinfo.AddPartnersInfo;
import standins.RzServiceStandIn;

/**
 * A work for sale, opened by its receiver: resold as a partner's copy, or bought
 */
public class SalesTest extends ExtractorTest
{
	@BeforeClass
	public static void startService() throws Exception
	{
		StandIns.startRzService();
	}

	// a pro-mode work for sale: its Play button takes no code to offer the sale
	Container forSale(String name) throws Exception
	{
		Container container = container(name);
		container.initEntries(new ArrayList<String>(Arrays.asList(one.getPath() + " [pro]")));
		container.setServiceUrl(RzProperties.getDefaultInstance().getStringProperty("service.url"));
		container.setPaymentUrl(RzProperties.getDefaultInstance().getStringProperty("payment.url"));
		container.setCurrencyCode("USD");
		container.setPrice(5);
		ArrayList<RzPartner> partners = new ArrayList<RzPartner>();
		partners.add(new RzPartner("partner@example.com", RateType.Rate, 0.1f, 5, "USD"));
		StandIns.runTask(new AddPartnersInfo(container.getServiceUrl(), container.getRzUID(), partners));
		return container;
	}

	@Test
	public void aPartnerSavesAnAffiliateCopyThatTheServiceRecords() throws Exception
	{
		Container original = forSale("original");
		play(open(original, folder.getRoot()), "");
		Gui.answer("Become a partner");
		PartnershipDlg partnership = Gui.waitFor(PartnershipDlg.class);
		final JTextField price = Gui.field(partnership, "priceField");
		for (int i = 0; i < 100 && price.getText().isEmpty(); i++)
			Thread.sleep(100);
		assertEquals(CurrencyUtils.getCurrencyFormat("USD").format(5), price.getText());
		Gui.type((JTextField) Gui.field(partnership, "emailField"), "reseller@example.com");
		Gui.click((JButton) Gui.field(partnership, "saveButton"));
		File copy = new File(folder.newFolder(), "copy." + original.getFileExt());
		Gui.chooseFile(copy);
		JTextField url = Gui.field(partnership, "urlField");
		for (int i = 0; i < 100 && url.getText().isEmpty(); i++)
			Thread.sleep(100);
		assertTrue(url.getText(), url.getText().endsWith(copy.getName()));

		Container loaded = Application.loadContainer(copy.getPath());
		assertNotEquals(original.getRzUID(), loaded.getRzUID());
		assertEquals(original.getOriginalRzUID(), loaded.getOriginalRzUID());
		assertArrayEquals(new String[] { original.getOriginalRzUID(), "reseller@example.com" }, RzServiceStandIn.getAffiliation(loaded.getRzUID()));
		Gui.click((JButton) Gui.field(partnership, "cancelButton"));
	}

	@Test
	public void aBuyerPaysAtLeastThePriceAndPlaysOnceThePaymentIsReceived() throws Exception
	{
		File opened = Gui.systemBrowser();
		Container container = forSale("bought");
		play(open(container, folder.getRoot()), "");
		Gui.answer("Buy");
		InputPriceDlg buy = Gui.waitFor(InputPriceDlg.class);
		JTextField price = Gui.field(buy, "priceField");
		Gui.type(price, "4");
		Gui.click((JButton) Gui.field(buy, "buyNowButton"));
		assertTrue(Gui.answer(JOptionPane.OK_OPTION).startsWith("Enter a price of at least"));

		// the billing stand-in answers unpaid
		Gui.type(price, "6");
		Gui.click((JButton) Gui.field(buy, "buyNowButton"));
		Gui.answer(JOptionPane.OK_OPTION);
		for (int i = 0; i < 100 && opened.length() == 0; i++)
			Thread.sleep(100);
		assertTrue(java.nio.file.Files.readAllLines(opened.toPath()).get(0).startsWith(container.getPaymentUrl() + "?order="));
		assertEquals("The payment has not been received.", Gui.answer(JOptionPane.OK_OPTION));

		Gui.click((JButton) Gui.field(buy, "buyNowButton"));
		Gui.waitFor(JOptionPane.class);
		Payment payment = Gui.field(buy, "payment");
		RzServiceStandIn.setPaid(payment.getOrderID());
		Gui.answer(JOptionPane.OK_OPTION);
		assertTrue(received(one, "/bought." + container.getFileExt(), 200));
		assertNotNull(RzServiceStandIn.getDownload(payment.getOrderID()));
	}
}
