package cyrodor.gui;

import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.WindowEvent;
import java.security.SecureRandom;
import java.text.NumberFormat;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

import cyrodor.core.multithread.WorkListener;
import cyrodor.core.storage.Container;
import cyrodor.core.util.CurrencyUtils;
import cyrodor.web.service.CheckPaymentStatusResultEx;
import cyrodor.web.service.PaymentSystem;
import cyrodor.web.servicetaskinfo.CheckPaymentStatusInfo;
import cyrodor.web.servicetaskinfo.ReportDownloadCompletedInfo;

/**
 * Buys a container: the buyer enters the price to pay, the payment page opens in the system
 * browser, then the payment status of the order is checked and a paid download is reported.
 */
public class InputPriceDlg extends JDialog implements WorkListener
{
    private static final long serialVersionUID = 1L;

    private final Container container;
    private final NumberFormat currencyFormat;
    private Payment payment;
    private boolean paid = false;

    private JTextField priceField = new JTextField(10);
    private JButton buyNowButton = new JButton("Buy now");
    private JButton cancelButton = new JButton("Cancel");

    public InputPriceDlg(Container container)
    {
        super();
        this.container = container;
        this.currencyFormat = CurrencyUtils.getCurrencyFormat(container.getCurrencyCode());
        setTitle("Buy " + container.getName());
        setModal(true);
        setResizable(false);
        addWindowListener(new InputPriceWindowClosingListener(this));

        priceField.setText(currencyFormat.format(container.getPrice()));
        JPanel panel = new JPanel(new GridLayout(2, 2, 5, 5));
        panel.add(new JLabel("Price:"));
        panel.add(priceField);
        panel.add(buyNowButton);
        panel.add(cancelButton);
        getContentPane().add(panel);

        buyNowButton.addActionListener(new InputPriceBuyNowListener(this));
        cancelButton.addActionListener(new InputPriceCancelListener(this));

        pack();
        setLocationRelativeTo(null);
    }

    public boolean isPaid()
    {
        return paid;
    }

    public void btnBuyNowClick(ActionEvent evt)
    {
        double price = CurrencyUtils.parse(priceField.getText(), currencyFormat);
        if (price <= 0 || price < container.getPrice())
        {
            ErrorDialog.showDialog("Enter a price of at least " + currencyFormat.format(container.getPrice()) + ".");
            return;
        }
        payment = new Payment(container, price, Container.generateRzUID(new SecureRandom()));
        new BrowserLaunchThread(payment, payment.getPaymentPageUrl()).start();

        JOptionPane.showMessageDialog(this, "Pay on the payment page, then press OK.");
        ServerProcessingDlg dlg = new ServerProcessingDlg(this);
        dlg.setTaskInfo(new CheckPaymentStatusInfo(container.getServiceUrl(), container.getCreatorDbKey(),
                container.getRzUID(), payment.getOrderID(), PaymentSystem.PayPal.getValue()));
        dlg.RunTask();
    }

    public void handleWorkDone(String workID, Object result)
    {
        if (result instanceof CheckPaymentStatusResultEx)
        {
            CheckPaymentStatusResultEx status = (CheckPaymentStatusResultEx) result;
            if (status.getErrorCode() != 0 || !status.isPaid())
            {
                ErrorDialog.showDialog("The payment has not been received.");
                return;
            }
            paid = true;
            ServerProcessingDlg dlg = new ServerProcessingDlg(this);
            dlg.setTaskInfo(new ReportDownloadCompletedInfo(container.getServiceUrl(), container.getRzUID(),
                    payment.getOrderID(), PaymentSystem.PayPal, status.getTransactionID()));
            dlg.RunTask();
            return;
        }
        if (paid)
            closeDialog();
    }

    public void btnCancelClick(ActionEvent evt)
    {
        closeDialog();
    }

    private void closeDialog()
    {
        setVisible(false);
        dispose();
    }

    static void dispatchWindowClosing(InputPriceDlg dlg, WindowEvent evt)
    {
        dlg.closeDialog();
    }
}
