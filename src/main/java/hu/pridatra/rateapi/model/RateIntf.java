package hu.pridatra.rateapi.model;

import hu.pridatra.webdp.model.annotation.WebdpModule;
import hu.pridatra.webdp.model.common.BusinessEntityHolder;

import java.math.BigDecimal;
import java.util.Date;

/**
 * Interface of "rate" entity
 */
@WebdpModule("wdprate")
public interface RateIntf extends BusinessEntityHolder<Long> {
    /**
     * Returns the RateIntf instance 'id' value
     *
     * @return the value of "id"
     */
    @Override
    Long getId();

    /**
     * Sets the RateIntf instance 'id' value
     */
    @Override
    void setId(Long id);

    /**
     * Returns the RateIntf instance 'type' value
     *
     * @return the value of "type"
     */
    String getType();

    /**
     * Sets the RateIntf instance 'type' value
     */
    void setType(String type);

    /**
     * Returns the RateIntf instance 'currency' value
     *
     * @return the value of "currency"
     */
    String getCurrency();

    /**
     * Sets the RateIntf instance 'currency' value
     */
    void setCurrency(String currency);

    /**
     * Returns the RateIntf instance 'value' value
     *
     * @return the value of "value"
     */
    BigDecimal getValue();

    /**
     * Returns the rounded value of "value"
     *
     * @return rounded value of "value"
     */
    BigDecimal getScaledValue();

    /**
     * Sets the RateIntf instance 'value' value
     */
    void setValue(BigDecimal value);

    /**
     * Returns the RateIntf instance 'valueDate' value
     *
     * @return the value of "valueDate"
     */
    Date getValueDate();

    /**
     * Sets the RateIntf instance 'valueDate' value
     */
    void setValueDate(Date valueDate);

    /**
     * Returns the RateIntf instance 'validityStart' value
     *
     * @return the value of "validityStart"
     */
    Date getValidityStart();

    /**
     * Sets the RateIntf instance 'validityStart' value
     */
    void setValidityStart(Date validityStart);

    /**
     * Returns the RateIntf instance 'valueSell' value
     *
     * @return the value of "valueSell"
     */
    BigDecimal getValueSell();

    /**
     * Returns the rounded value of "valueSell"
     *
     * @return rounded value of "valueSell"
     */
    BigDecimal getScaledValueSell();

    /**
     * Sets the RateIntf instance 'valueSell' value
     */
    void setValueSell(BigDecimal valueSell);

    /**
     * Returns the RateIntf instance 'valueBuy' value
     *
     * @return the value of "valueBuy"
     */
    BigDecimal getValueBuy();

    /**
     * Returns the rounded value of "valueBuy"
     *
     * @return rounded value of "valueBuy"
     */
    BigDecimal getScaledValueBuy();

    /**
     * Sets the RateIntf instance 'valueBuy' value
     */
    void setValueBuy(BigDecimal valueBuy);

    /**
     * Returns the RateIntf instance 'scale' value
     *
     * @return the value of "scale"
     */
    Integer getScale();

    /**
     * Sets the RateIntf instance 'scale' value
     */
    void setScale(Integer scale);
}
