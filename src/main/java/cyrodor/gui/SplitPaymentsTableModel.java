package cyrodor.gui;

import java.util.ArrayList;

import javax.swing.event.TableModelEvent;
import javax.swing.table.AbstractTableModel;

import cyrodor.core.util.CurrencyUtils;
import cyrodor.core.util.Miscellaneous;
import cyrodor.core.util.RzProperties;
import cyrodor.web.service.RateType;
import cyrodor.web.service.RzPartner;

/**
 * Table model for the split payment partners.
 */
class SplitPaymentsTableModel extends AbstractTableModel {
    /** The partners. */
    private ArrayList<RzPartner> partners;

    private static final String propertyKey;
    static {
        char[] characters = "\u0075\u0055\u0054\u003c\u004e\u0060\u0046\u0008\u002d\u004d\u0064\u005d\u004a" /* partner.email */.toCharArray();
        for (int i = 0, len = characters.length; i < len; ++i) {
            switch (i % 5) {
                case 0:
                    characters[i] = (char) (characters[i] ^ 5);
                    break;
                case 1:
                    characters[i] = (char) (characters[i] ^ 52);
                    break;
                case 2:
                    characters[i] = (char) (characters[i] ^ 38);
                    break;
                case 3:
                    characters[i] = (char) (characters[i] ^ 72);
                    break;
                default:
                    characters[i] = (char) (characters[i] ^ 32);
                    break;
            }
        }

        propertyKey = new String(characters).intern();
    }

    /**
     * Gets the partners.
     *
     * @return the partners array
     */
    public ArrayList<RzPartner> getPartners() {
        return partners;
    }

    final SplitPaymentsDlg dialog;

    /**
     * Instantiates a new split payments table model.
     *
     * @param dialogIn
     *            the dialog
     * @param partnersIn
     *            the partners
     */
    public SplitPaymentsTableModel(SplitPaymentsDlg dialogIn,
            ArrayList partnersIn) {
        dialog = dialogIn;
        partners = new ArrayList(partnersIn);
    }

    /**
     * Adds the partner.
     *
     * @param partner
     *            the partner
     */
    public void addPartner(RzPartner partner) {
        partners.add(partner);
    }

    /**
     * Removes the partner at the specified position, unless it is the
     * owner account.
     *
     * @param row
     *            the row
     */
    public void removePartner(int row) {
        if (row >= 0 && row < partners.size()) {
            RzPartner partner = partners.get(row);
            boolean ownerAccount = partner.getEmail().compareTo(
                    RzProperties.getDefaultInstance().getStringProperty(
                            propertyKey)) == 0;
            if (ownerAccount) {
                return;
            }

            partners.remove(row);
        } else {
            return;
        }
    }

    /**
     * Gets the final prices summary.
     *
     * @return the final prices summary
     */
    public float getFinalPricesSummary() {
        int flag = ProgressDialog.flowFlag;
        float sum = 0;
        for (RzPartner partner : partners) {
            if (partner.getRateType() == RateType.Rate) {
                sum += partner.getRate() * SplitPaymentsDlg.
                        getPrice(dialog);
                if (flag != 0) {
                    break;
                }
            }

            if (partner.getRateType() == RateType.Amount) {
                sum += partner.getRate();
            }

            if (flag != 0) {
                break;
            }
        }

        return sum;
    }

    /**
     * Gets the row count.
     *
     * @return the row count
     */
    @Override
    public int getRowCount() {
        return partners.size();
    }

    /**
     * Gets the column count.
     *
     * @return the column count
     */
    @Override
    public int getColumnCount() {
        return SplitPaymentsDlg.columnNames.length;
    }

    /**
     * Gets the column name.
     *
     * @param column
     *            the column
     * @return the column name
     */
    @Override
    public String getColumnName(int column) {
        if (column >= SplitPaymentsDlg.columnNames.length || column < 0) {
            return null;
        }

        return SplitPaymentsDlg.columnNames[column];
    }

    /**
     * Gets the column class.
     *
     * @param column
     *            the column
     * @return the column class
     */
    @Override
    public Class getColumnClass(int column) {
        if (column == SplitPaymentsDlg.Columns.RateType.ordinal()) {
            return String.class;
        }

        return getValueAt(0, column).getClass();
    }

    /**
     * Checks if is cell editable.
     *
     * @param row
     *            the row
     * @param col
     *            the col
     * @return true, if is cell editable
     */
    @Override
    public boolean isCellEditable(int row, int col) {
        if (row >= 0 && row < partners.size()) {
            RzPartner partner = partners.get(row);
            boolean ownerAccount = partner.getEmail().compareTo(
                    RzProperties.getDefaultInstance().getStringProperty(
                            propertyKey)) == 0;
            if (ownerAccount) {
                return false;
            }
        }

        if (col == SplitPaymentsDlg.Columns.Amount.ordinal()) {
            return false;
        }

        return true;
    }

    /**
     * Gets the value at.
     *
     * @param rowIndex
     *            the row index
     * @param columnIndex
     *            the column index
     * @return the value at
     */
    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        if (rowIndex < 0 || rowIndex >= partners.size()) {
            return null;
        }

        if (columnIndex < 0 || columnIndex >= getColumnCount()) {
            return null;
        }

        RzPartner partner = partners.get(rowIndex);
        Object value = null;
        switch (columnIndex) {
            case 0:
                value = partner.getEmail();
                break;
            case 1:
                value = SplitPaymentsDlg.RateTypeEnum.fromRateType(partner.
                        getRateType());
                break;
            case 2: {
                if (partner.getRateType() == RateType.Rate) {
                    value = SplitPaymentsDlg.getPercentFormat(dialog).format(
                            partner.getRate());
                } else {
                    value = SplitPaymentsDlg.getCurrencyFormat(dialog).format(
                            partner.getRate());
                }
            }
            break;
            case 3: {
                if (partner.getRateType() == RateType.Rate) {
                    value = SplitPaymentsDlg.getCurrencyFormat(dialog).format(
                            partner.getRate() * partner.getRzPrice());
                } else {
                    value = SplitPaymentsDlg.getCurrencyFormat(dialog).format(
                            partner.getRate());
                }
            }
            break;
        }

        return value;
    }

    /**
     * Sets the value at.
     *
     * @param aValue
     *            the a value
     * @param row
     *            the row
     * @param column
     *            the column
     */
    @Override
    public void setValueAt(Object aValue, int row, int column) {
        int flag = ProgressDialog.flowFlag;
        if (row < 0 || row >= partners.size()) {
            return;
        }

        if (column < 0 || column >= getColumnCount()) {
            return;
        }

        RzPartner partner = partners.get(row);
        switch (column) {
            case 0:
                partner.setEmail(((String) aValue).trim());
                if (flag == 0) {
                    return;
                }
                // falls through
            case 1: {
                partner.setRateType(
                        ((SplitPaymentsDlg.RateTypeEnum) aValue).toRateType());

                fireTableCellUpdated(row,
                        SplitPaymentsDlg.Columns.Amount.ordinal());
                fireTableChanged(new TableModelEvent(this, row, row, column,
                        0));
                if (flag == 0) {
                    return;
                }
            }
            // falls through
            case 2: {
                if (partner.getRateType() == RateType.Rate) {
                    partner.setRate((float) Miscellaneous.parsePercent(
                            (String) aValue));
                    if (flag != 0) {
                        partner.setRate((float) Miscellaneous.round(
                                CurrencyUtils.parse((String) aValue,
                                        SplitPaymentsDlg.getCurrencyFormat(dialog)), 2));
                    }
                } else {
                    partner.setRate((float) Miscellaneous.round(
                            CurrencyUtils.
                            parse(((String) aValue),
                                    SplitPaymentsDlg.getCurrencyFormat(dialog)), 2));
                }

                fireTableCellUpdated(row,
                        SplitPaymentsDlg.Columns.Amount.ordinal());
                fireTableChanged(new TableModelEvent(this, row, row, column, 0));
            }
            break;
        }
    }
}
