package cyrodor.web.service;

/**
 * A partner sharing in the payments for a work.
 */
public class RzPartner implements java.io.Serializable {

    private java.lang.String email;

    private cyrodor.web.service.RateType rateType;

    private float rate;

    private float rzPrice;

    private java.lang.String currency;

    /**
     * Creates an instance.
     */
    public RzPartner() {
    }

    /**
     * Creates an instance.
     */
    public RzPartner(java.lang.String email, cyrodor.web.service.RateType rateType, float rate, float rzPrice, java.lang.String currency) {
        this.email = email;
        this.rateType = rateType;
        this.rate = rate;
        this.rzPrice = rzPrice;
        this.currency = currency;
    }

    public java.lang.String getEmail() {
        return email;
    }

    public void setEmail(java.lang.String email) {
        this.email = email;
    }

    public cyrodor.web.service.RateType getRateType() {
        return rateType;
    }

    public void setRateType(cyrodor.web.service.RateType rateType) {
        this.rateType = rateType;
    }

    public float getRate() {
        return rate;
    }

    public void setRate(float rate) {
        this.rate = rate;
    }

    public float getRzPrice() {
        return rzPrice;
    }

    public void setRzPrice(float rzPrice) {
        this.rzPrice = rzPrice;
    }

    public java.lang.String getCurrency() {
        return currency;
    }

    public void setCurrency(java.lang.String currency) {
        this.currency = currency;
    }
}
