package cyrodor.gui;

import cyrodor.core.storage.Container;

/**
 * A purchase of a container: the container bought, the price paid and the order it is paid under
 */
public class Payment
{
    private final Container container;
    private final double price;
    private final String orderID;

    public Payment(Container container, double price, String orderID)
    {
        this.container = container;
        this.price = price;
        this.orderID = orderID;
    }

    public String getOrderID()
    {
        return orderID;
    }

    /**
     * The address of the payment page of this order
     */
    public String getPaymentPageUrl()
    {
        return container.getPaymentUrl() + "?order=" + orderID + "&item=" + container.getRzUID() + "&amount=" + price
                + "&currency=" + container.getCurrencyCode();
    }
}
