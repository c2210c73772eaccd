package cyrodor.gui;

import java.awt.Rectangle;
import java.text.NumberFormat;
import java.util.ArrayList;

import javax.swing.ImageIcon;
import javax.swing.JComboBox;
import javax.swing.JOptionPane;
import javax.swing.SwingConstants;

import cyrodor.core.util.CurrencyUtils;
import cyrodor.core.util.Miscellaneous;
import cyrodor.core.util.RzProperties;
import cyrodor.web.service.RateType;
import cyrodor.web.service.RzPartner;

/**
 * Split payment dialog
 */
public class SplitPaymentsDlg extends javax.swing.JDialog {
    enum Columns {
        Email, RateType, Rate, Amount   
    }
    
    enum RateTypeEnum {
        Rate, Amount;

        static RateTypeEnum fromRateType(RateType rateType) {
            return valueOf(rateType.name());
        }

        RateType toRateType() {
            return RateType.valueOf(name());
        }
    }

    private javax.swing.JLabel imageLabel = new javax.swing.JLabel();

    private javax.swing.JScrollPane tableScrollPane = new javax.swing.JScrollPane();
    private javax.swing.JTable table;

    private javax.swing.JButton addPartnerButton = new javax.swing.JButton();
    private javax.swing.JButton removePartnerButton = new javax.swing.JButton();

    private javax.swing.JLabel totalLabel = new javax.swing.JLabel();
    private javax.swing.JTextField totalField = new javax.swing.JTextField();

    private javax.swing.JLabel remainderLabel = new javax.swing.JLabel();
    private javax.swing.JTextField remainderField = new javax.swing.JTextField();

    private javax.swing.JButton okButton = new javax.swing.JButton();
    private javax.swing.JButton cancelButton = new javax.swing.JButton();

    /**
     * Dialog result returned
     */
    private boolean dialogResult = false;

    public boolean getDialogResult() {
        return dialogResult;
    }

    /**
     * Column names for the table
     */
    protected static String[] columnNames;

    /**
     * Table model for a partner table
     */
    private SplitPaymentsTableModel partnerTableModel;
    
    /**
     * Combo box for selecting rate types
     */
    private JComboBox rateTypeCombo = new JComboBox();

    /**
     * Currency format for the container's currency code
     */
    private NumberFormat currencyFormat;

    /**
     * Percent format
     */
    private NumberFormat percentFormat = NumberFormat.getPercentInstance();

    /**
     * Price to distribute
     */
    private double price = 0.0;

    /**
     * Price scaling applied to the default partner's rate
     */
    private double scale = 1.0;

    /**
     * Payment container
     */
    private cyrodor.core.storage.Container payment;

    /**
     * Constructor
     * @param container RZ container object
     * @param price RZ price
     * @param scale Price scaling
     */
    public SplitPaymentsDlg(cyrodor.core.storage.Container container, double price, double scale) {
        this.payment = container;
        this.price = price;
        this.scale = scale;

        this.currencyFormat = CurrencyUtils.getCurrencyFormat(container.getCurrencyCode());

        initialize();
    }

    /**
     * Dialog initialisation
     */
    private void initialize() {        
        /* Initialize the dialog */
        this.setBounds(new java.awt.Rectangle(0, 0, 427, 500));
        this.setTitle(strings[10]);
        this.setResizable(false);
        this.setLocationRelativeTo(null);
        this.setModal(true);
        this.getOwner().setIconImage(this.getToolkit().getImage(getClass().getResource(strings[3])));
    
        /* Image label */
        this.imageLabel.setText("");
        this.imageLabel.setBounds(new Rectangle(0, 0, 427, 101));
        this.imageLabel.setIcon(new ImageIcon(this.getClass().getResource(strings[7])));

        /* Prepare the table */
        ArrayList<RzPartner> partners = new ArrayList<RzPartner>();

        /* Add the default partner with its scaled amount to the partner table */
        RzProperties props = RzProperties.getDefaultInstance();
        partners.add(new RzPartner(props.getStringProperty(strings[1]), RateType.Amount,
            props.getFloatProperty(strings[9]) * (float)scale,
            (float)payment.getPrice(), payment.getCurrencyCode()));

        /* Add the container's partners */
        partners.addAll(payment.getPartners());

        partnerTableModel = new SplitPaymentsTableModel(this, partners);
        partnerTableModel.addTableModelListener(new SplitPaymentsTableListener(this));

        /* Create a table view */
        table = new javax.swing.JTable(partnerTableModel);
        table.setBounds(new java.awt.Rectangle(0, 0, 32, 32));
        table.setRowHeight(20);
        table.getTableHeader().getColumnModel().getColumn(Columns.Email.ordinal()).setMaxWidth(120);
        table.getTableHeader().getColumnModel().getColumn(Columns.RateType.ordinal()).setMaxWidth(100);
        table.getTableHeader().getColumnModel().getColumn(Columns.Rate.ordinal()).setMaxWidth(100);
        table.getTableHeader().getColumnModel().getColumn(Columns.Amount.ordinal()).setMaxWidth(100);

        /* Combo box for rate types */
        rateTypeCombo.addItem(RateTypeEnum.Rate);
        rateTypeCombo.addItem(RateTypeEnum.Amount);

        table.getColumn(columnNames[Columns.RateType.ordinal()]).setCellEditor(new javax.swing.DefaultCellEditor(rateTypeCombo));

        /* Set the number of clicks to begin editing */
        javax.swing.table.TableCellEditor editor = table.getDefaultEditor(String.class);
        if (editor instanceof javax.swing.DefaultCellEditor) {
            ((javax.swing.DefaultCellEditor)editor).setClickCountToStart(1);
        }

        this.tableScrollPane.setBounds(new java.awt.Rectangle(0, 102, 427, 240));
        this.tableScrollPane.getViewport().add(table);

        /* Button and field bounds depend on the OS */
        switch (Miscellaneous.getOS()) {
        case MacOS:
            addPartnerButton.setBounds(new Rectangle(61, 375, 150, 27));
            removePartnerButton.setBounds(new Rectangle(216, 375, 150, 27));
            totalLabel.setBounds(new Rectangle(4, 410, 160, 24));
            totalField.setBounds(new Rectangle(165, 410, 100, 21));
            remainderLabel.setBounds(new Rectangle(4, 440, 160, 24));
            remainderField.setBounds(new Rectangle(165, 440, 100, 21));
            break;
        
        case Windows:
        case Linux:
            addPartnerButton.setBounds(new java.awt.Rectangle(80, 375, 130, 27));
            removePartnerButton.setBounds(new java.awt.Rectangle(215, 375, 130, 27));
            totalLabel.setBounds(new Rectangle(4, 410, 120, 24));
            totalField.setBounds(new Rectangle(125, 410, 120, 21));
            remainderLabel.setBounds(new Rectangle(4, 440, 120, 24));
            remainderField.setBounds(new Rectangle(125, 440, 120, 21));
            break;

        default:
            break;
        }

        this.addPartnerButton.setText(strings[2]);

        this.removePartnerButton.setText(strings[4]);

        this.totalLabel.setHorizontalAlignment(SwingConstants.RIGHT);
        this.totalLabel.setText(strings[11]);

        /* Price as a formatted currency text */
        this.totalField.setText(this.currencyFormat.format(price));
        this.totalField.setEditable(false);

        this.okButton.setText(strings[5]);
        this.okButton.setBounds(new java.awt.Rectangle(290, 407, 130, 27));

        this.remainderLabel.setHorizontalAlignment(SwingConstants.RIGHT);
        this.remainderLabel.setText(strings[8]);

        /* Remainder amount as a formatted currency text */
        this.remainderField.setText(this.currencyFormat.format(price - partnerTableModel.getFinalPricesSummary()));
        this.remainderField.setEditable(false);

        this.cancelButton.setText(strings[6]);
        this.cancelButton.setBounds(new java.awt.Rectangle(290, 437, 130, 27));

        this.getContentPane().setLayout(null);
        
        this.getContentPane().add(this.imageLabel);
        this.getContentPane().add(this.tableScrollPane);
        this.getContentPane().add(this.addPartnerButton);
        this.getContentPane().add(this.removePartnerButton);
        this.getContentPane().add(this.totalLabel);
        this.getContentPane().add(this.totalField);
        this.getContentPane().add(this.remainderLabel);
        this.getContentPane().add(this.remainderField);
        this.getContentPane().add(this.okButton);
        this.getContentPane().add(this.cancelButton);

        addPartnerButton.addActionListener(new SplitPaymentsAddPartnerListener(this));
        removePartnerButton.addActionListener(new SplitPaymentsRemovePartnerListener(this));
        okButton.addActionListener(new SplitPaymentsConfirmListener(this));
        cancelButton.addActionListener(new SplitPaymentsCancelListener(this));
        this.addWindowListener(new SplitPaymentsWindowListener(this));
    }

    private void onTableChanged(javax.swing.event.TableModelEvent e) {
        if (e.getColumn() == Columns.Rate.ordinal() ||
            e.getColumn() == Columns.RateType.ordinal()) {

            /* Update the remainder display when rates or rate types have been changed */
            double remainder = this.price - this.partnerTableModel.getFinalPricesSummary();
            remainderField.setText(this.currencyFormat.format(remainder));
        }
    }
    
    private void addPartner() {
        RzPartner partner = new RzPartner();

        partner.setEmail("");
        partner.setRateType(RateType.Rate);
        partner.setRate(0);
        partner.setRzPrice((float)this.price);
        partner.setCurrency(payment.getCurrencyCode());

        /* Add the new partner to the table model */
        partnerTableModel.addPartner(partner);
        table.tableChanged(new javax.swing.event.TableModelEvent(partnerTableModel));
        table.repaint();
    }

    private void removePartner() {
        partnerTableModel.removePartner(table.getSelectedRow());
        table.tableChanged(new javax.swing.event.TableModelEvent(partnerTableModel));
        table.repaint();
    }

    private void confirm() {
        /* Apply currently submitted results */
        if (table.isEditing()) {
            javax.swing.table.TableCellEditor editor = table.getCellEditor();
            if (editor != null) {
                editor.stopCellEditing();
            }
        }

        /* The distributed amounts must not exceed the price */
        double remainder = (double)price - partnerTableModel.getFinalPricesSummary();
        if (remainder < 0) {
            /* The distribution exceeds the price */
            JOptionPane.showMessageDialog(null, strings[0]);
            return;
        }

        /* Make a list of partners */
        ArrayList<RzPartner> partners = new ArrayList<RzPartner>(partnerTableModel.getPartners());

        for (RzPartner partner : partners) {
            if (partner.getEmail().compareTo(RzProperties.getDefaultInstance().getStringProperty(strings[1])) == 0) {
                /* Remove the default partner from the list */
                partners.remove(partner);
                break;
            }
        }

        /* Set partners to the payment container */
        payment.setPartners(partners);
        
        dialogResult = true;
        this.dispose();
    }

    private void cancel() {
        dialogResult = false;
        this.dispose();
    }

    static void forwardTableChanged(SplitPaymentsDlg dlg, javax.swing.event.TableModelEvent e) {
        dlg.onTableChanged(e);
    }

    static void forwardAddPartner(SplitPaymentsDlg dlg) {
        dlg.addPartner();
    }

    static void forwardRemovePartner(SplitPaymentsDlg dlg) {
        dlg.removePartner();
    }

    static void forwardConfirm(SplitPaymentsDlg dlg) {
        dlg.confirm();
    }

    static void forwardCancel(SplitPaymentsDlg dlg) {
        dlg.cancel();
    }

    static double getPrice(SplitPaymentsDlg dlg) {
        return dlg.price;
    }

    static NumberFormat getPercentFormat(SplitPaymentsDlg dlg) {
        return dlg.percentFormat;
    }

    static NumberFormat getCurrencyFormat(SplitPaymentsDlg dlg) {
        return dlg.currencyFormat;
    }
    
    private static final String[] strings;

    /* Texts are stored XOR-encoded and decoded once on class load */
    static
    {
        strings = new String[] {
            decode(toChars("\u006f\u0059\u0068\u0037\u0035\u005a\u0048\u0060\u0072\u002b\u004f\u0042\u002d\u0063\u002a\u001b\u0041\u006c\u0065\u0031\u0055\u0054\u007f\u0064\u0065\u005e\u0049\u006e\u0072\u0020\u005f\u0011\u0079\u007f\u0020\u001b\u0041\u007f\u007e\u0026\u005e\u001f" /* The payments to partners exceed the price. */)),
            decode(toChars("\u004b\u0050\u007f\u0063\u002b\u005e\u0043\u0023\u0072\u0028\u005a\u0058\u0061" /* partner.email */)),
            decode(toChars("\u007a\u0055\u0069\u0037\u0035\u005a\u0043\u0079\u0079\u0020\u0049" /* Add partner */)),
            decode(toChars("\u0014\u0052\u0074\u0065\u002a\u005f\u005e\u007f\u0038\"\u004e\u0058\"\u007e\u0028\u005a\u0056\u0068\u0064\u006a\u0052\u0052\u0062\u0079\u006b\u004b\u005f\u006a" /* /cyrodor/gui/images/icon.png */)),
            decode(toChars("\u0069\u0054\u0060\u0078\u0033\u005e" /* Remove */)),
            decode(toChars("\u0074\u007a" /* OK */)),
            decode(toChars("\u0078\u0050\u0063\u0074\u0020\u0057" /* Cancel */)),
            decode(toChars("\u0014\u0052\u0074\u0065\u002a\u005f\u005e\u007f\u0038\"\u004e\u0058\"\u007e\u0028\u005a\u0056\u0068\u0064\u006a\u0053\u0054\u006c\u0073\u0020\u0049\u001f\u007d\u0079\"" /* /cyrodor/gui/images/header.png */)),
            decode(toChars("\u0069\u0054\u0060\u0076\u002c\u0055\u0055\u0068\u0065\u007f" /* Remainder: */)),
            decode(toChars("\u004b\u0050\u007f\u0063\u002b\u005e\u0043\u0023\u0076\u0028\u0054\u0044\u0063\u0063" /* partner.amount */)),
            decode(toChars("\u0068\u0041\u0061\u007e\u0031\u001b\u0041\u006c\u006e\u0028\u005e\u005f\u0079\u0064" /* Split payments */)),
            decode(toChars("\u006b\u0043\u0064\u0074\u0020\u0001" /* Price: */))
        };
        columnNames = new String[] {
            decode(toChars("\u007e\u001c\u0060\u0076\u002c\u0057" /* E-mail */)),
            decode(toChars("\u0069\u0050\u0079\u0072\u0065\u004f\u0048\u007d\u0072" /* Rate type */)),
            decode(toChars("\u0069\u0050\u0079\u0072" /* Rate */)),
            decode(toChars("\u007a\\\u0062\u0062\u002b\u004f" /* Amount */))
        };
    }

    private static char[] toChars(String s) {
        char[] chars = s.toCharArray();
        if (chars.length < 2) {
            chars[0] ^= 0x45;
        }
        return chars;
    }

    private static String decode(char[] chars) {
        for (int index = 0; index < chars.length; index++) {
            int key;
            switch (index % 5) {
            case 0:
                key = 59;
                break;
            case 1:
                key = 49;
                break;
            case 2:
                key = 13;
                break;
            case 3:
                key = 23;
                break;
            default:
                key = 69;
                break;
            }
            chars[index] = (char) (chars[index] ^ key);
        }
        return new String(chars).intern();
    }
}
