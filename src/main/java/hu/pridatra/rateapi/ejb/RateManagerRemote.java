package hu.pridatra.rateapi.ejb;

import hu.pridatra.rateapi.model.RateIntf;
import hu.pridatra.webdp.api.businessmethod.MethodExecutionContext;
import hu.pridatra.webdp.cache.CachingManager;
import hu.pridatra.webdp.model.common.BusinessEntityHolder;

import java.math.BigDecimal;
import java.util.Date;

/**
 * Rate manager. Manages all currency rate related business methods.
 */
public interface RateManagerRemote extends CachingManager {
    /**
     * Generates Rate entity
     * @return New entity
     */
    RateIntf createRate();

    /**
     * Returns the Rate model interface
     * @return The Rate model interface
     */
    Class<? extends BusinessEntityHolder> getRateInterfaceClass();


    /**
     * Get the rate value active at the actual date
     */
    public BigDecimal getRateValueByParam(Date actualDate, String type, String currency);

    /**
     * Get the rate entity valid at the actual date
     */
    public RateIntf getRate(Date actualDate, String type, String currency, boolean strictDateMatch);

    /**
     * Get rate valid at the actual date
     *
     * @param strictDateMatch if true, only a rate for the exact date is returned
     */
    public BigDecimal getRateValueByParam(Date actualDate, String type, String currency, boolean strictDateMatch);

    /**
     * Return the rate to sell a product
     */
    public BigDecimal getRateSellValueByParam(Date actualDate, String type, String currency);

    /**
     * Return the rate to sell a product
     */
    public BigDecimal getRateSellValueByParam(Date actualDate, String type, String currency, boolean strictDateMatch);

    /**
     * Return the rate to buy a product
     */
    public BigDecimal getRateBuyValueByParam(Date actualDate, String type, String currency);

    /**
     * Return the rate to buy a product
     */
    public BigDecimal getRateBuyValueByParam(Date actualDate, String type, String currency, boolean strictDateMatch);

    /**
     * Get RateIntf entity by param
     */
    public RateIntf getRateByParam(Date actualDate, String type, String currency);

    /**
     * Return RateIntf entity by param
     */
    public RateIntf getRateByParam(Date actualDate, String type, String currency, boolean strictDateMatch);

    /**
     * Saves the given Rate instance
     *
     * @param rate the Rate instance (not empty)
     * @param context the method execution context of the operation
     * @return the saved Rate instance
     */
    public RateIntf saveRate(RateIntf rate, MethodExecutionContext context);

    /**
     * Deletes the given Rate instance
     *
     * @param rate the Rate instance (not empty)
     * @param context the method execution context of the operation
     */
    public void deleteRate(RateIntf rate, MethodExecutionContext context);

    /**
     * Returns true if rate exists for the given parameters
     * @param type rate type
     * @param currency the currency
     * @param date the date
     * @return true if exists
     */
    Boolean existsRateOnDate(Date date, String type, String currency);
}
