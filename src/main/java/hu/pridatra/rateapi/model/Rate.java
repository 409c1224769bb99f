/*
 * Holds one rate row. The three scaled getters round the mid, sell and buy values to the rate's
 * scale, and the rate manager's lookups return those rounded values.
 */
package hu.pridatra.rateapi.model;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Date;

/**
 * The "rate" entity: a currency rate of a type, valid from its validity start.
 */
public class Rate implements RateIntf {
    private Long id;
    private String type;
    private String currency;
    private BigDecimal value;
    private Date valueDate;
    private Date validityStart;
    private BigDecimal valueSell;
    private BigDecimal valueBuy;
    /**
     * Decimal places for the scaled getters. Null means no rounding; a negative scale rounds to
     * tens or coarser.
     */
    private Integer scale;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public BigDecimal getValue() {
        return value;
    }

    /**
     * Example: 1.005 with scale 2 gives 1.01, and 390 gives 390.00.
     */
    public BigDecimal getScaledValue() {
        return scaled(value);
    }

    public void setValue(BigDecimal value) {
        this.value = value;
    }

    public Date getValueDate() {
        return valueDate;
    }

    public void setValueDate(Date valueDate) {
        this.valueDate = valueDate;
    }

    public Date getValidityStart() {
        return validityStart;
    }

    public void setValidityStart(Date validityStart) {
        this.validityStart = validityStart;
    }

    public BigDecimal getValueSell() {
        return valueSell;
    }

    public BigDecimal getScaledValueSell() {
        return scaled(valueSell);
    }

    public void setValueSell(BigDecimal valueSell) {
        this.valueSell = valueSell;
    }

    public BigDecimal getValueBuy() {
        return valueBuy;
    }

    public BigDecimal getScaledValueBuy() {
        return scaled(valueBuy);
    }

    public void setValueBuy(BigDecimal valueBuy) {
        this.valueBuy = valueBuy;
    }

    public Integer getScale() {
        return scale;
    }

    public void setScale(Integer scale) {
        this.scale = scale;
    }

    /**
     * The value rounded half-up to the scale; the value as it is where either is null.
     */
    private BigDecimal scaled(BigDecimal unscaled) {
        // setScale also pads zeros, so 390 becomes 390.00. That matters because BigDecimal.equals
        // compares scale as well as value. A half-up tie rounds away from zero: 0.125 gives 0.13.
        return unscaled == null || scale == null ? unscaled : unscaled.setScale(scale, RoundingMode.HALF_UP);
    }
}
