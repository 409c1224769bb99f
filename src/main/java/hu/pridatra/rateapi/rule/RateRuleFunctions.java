package hu.pridatra.rateapi.rule;

import hu.pridatra.rateapi.ejb.RateManager;
import hu.pridatra.webdp.api.systemproperty.SysDateUtil;
import hu.pridatra.webdp.model.annotation.Param;
import hu.pridatra.webdp.model.annotation.RuleFunctionContainer;
import hu.pridatra.webdp.util.EJBHelper;

import java.math.BigDecimal;
import java.util.Date;

/**
 * Rate rule functions.
 */
@RuleFunctionContainer("ratemodule")
public class RateRuleFunctions {
    /**
     * Returns an exchange rate
     *
     * @param type type of rate
     * @param currency ISO code of currency
     * @param date date of rate
     * @param strictDateMatch check for exact date match
     * @return value of rate
     */
    public static BigDecimal getRate(@Param("type") String type, @Param("currency") String currency,
                                     @Param("date") Date date,
                                     @Param("strictDateMatch") boolean strictDateMatch) {
        // The bean is looked up on every call rather than held in a field, so these static
        // functions never keep a reference between rule evaluations.
        return ((RateManager) EJBHelper.getInstance().getEjb(RateManager.class))
                .getRateValueByParam(date, type, currency, strictDateMatch);
    }

    /**
     * Returns an exchange rate
     *
     * @param type type of rate
     * @param currency ISO code of currency
     * @param date date of rate
     * @return value of rate
     */
    public static BigDecimal getRate(@Param("type") String type, @Param("currency") String currency,
                                     @Param("date") Date date) {
        // Without strictDateMatch the lookup is not limited to a rate for the exact date, matching
        // the manager's overload that omits the flag.
        return getRate(type, currency, date, false);
    }

    /**
     * Returns an exchange rate
     *
     * @param type type of rate
     * @param currency ISO code of currency
     * @param strictDateMatch check for exact date match
     * @return value of rate
     */
    public static BigDecimal getRate(@Param("type") String type, @Param("currency") String currency,
                                     @Param("strictDateMatch") boolean strictDateMatch) {
        // The date defaults to the system date from SysDateUtil, not the machine clock, so rules
        // evaluated under a shifted system date see the rate for that date.
        return ((RateManager) EJBHelper.getInstance().getEjb(RateManager.class))
                .getRateValueByParam(SysDateUtil.getSysDate(), type, currency, strictDateMatch);
    }

    /**
     * Returns an exchange rate
     *
     * @param type type of rate
     * @param currency ISO code of currency
     * @return value of rate
     */
    public static BigDecimal getRate(@Param("type") String type, @Param("currency") String currency) {
        // Combines both defaults: the system date and no strict date match.
        return getRate(type, currency, false);
    }

    /**
     * Returns a sell exchange rate
     *
     * @param type type of rate
     * @param currency ISO code of currency
     * @param date date of rate
     * @param strictDateMatch check for exact date match
     * @return value of rate
     */
    public static BigDecimal getSellRate(@Param("type") String type, @Param("currency") String currency,
                                     @Param("date") Date date,
                                     @Param("strictDateMatch") boolean strictDateMatch) {
        // Sell rates go through getRateSellValueByParam with the same argument order (date, type,
        // currency, flag), which differs from this function's parameter order.
        return ((RateManager) EJBHelper.getInstance().getEjb(RateManager.class))
                .getRateSellValueByParam(date, type, currency, strictDateMatch);
    }

    /**
     * Returns a sell exchange rate
     *
     * @param type type of rate
     * @param currency ISO code of currency
     * @param date date of rate
     * @return value of rate
     */
    public static BigDecimal getSellRate(@Param("type") String type, @Param("currency") String currency,
                                     @Param("date") Date date) {
        // Defaults strictDateMatch to false, as the plain rate functions do.
        return getSellRate(type, currency, date, false);
    }

    /**
     * Returns a buy exchange rate
     *
     * @param type type of rate
     * @param currency ISO code of currency
     * @param date date of rate
     * @param strictDateMatch check for exact date match
     * @return value of rate
     */
    public static BigDecimal getBuyRate(@Param("type") String type, @Param("currency") String currency,
                                     @Param("date") Date date,
                                     @Param("strictDateMatch") boolean strictDateMatch) {
        // Buy rates go through getRateBuyValueByParam; the date comes before type and currency
        // here, unlike in this function's own parameters.
        return ((RateManager) EJBHelper.getInstance().getEjb(RateManager.class))
                .getRateBuyValueByParam(date, type, currency, strictDateMatch);
    }

    /**
     * Returns a buy exchange rate
     *
     * @param type type of rate
     * @param currency ISO code of currency
     * @param date date of rate
     * @return value of rate
     */
    public static BigDecimal getBuyRate(@Param("type") String type, @Param("currency") String currency,
                                     @Param("date") Date date) {
        // Defaults strictDateMatch to false, as the sell and plain rate functions do.
        return getBuyRate(type, currency, date, false);
    }
}
