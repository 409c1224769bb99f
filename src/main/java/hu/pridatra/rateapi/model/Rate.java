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
    private Integer scale;

    @Override
    public Long getId() {
        return id;
    }

    @Override
    public void setId(Long id) {
        this.id = id;
    }

    @Override
    public String getType() {
        return type;
    }

    @Override
    public void setType(String type) {
        this.type = type;
    }

    @Override
    public String getCurrency() {
        return currency;
    }

    @Override
    public void setCurrency(String currency) {
        this.currency = currency;
    }

    @Override
    public BigDecimal getValue() {
        return value;
    }

    @Override
    public BigDecimal getScaledValue() {
        return scaled(value);
    }

    @Override
    public void setValue(BigDecimal value) {
        this.value = value;
    }

    @Override
    public Date getValueDate() {
        return valueDate;
    }

    @Override
    public void setValueDate(Date valueDate) {
        this.valueDate = valueDate;
    }

    @Override
    public Date getValidityStart() {
        return validityStart;
    }

    @Override
    public void setValidityStart(Date validityStart) {
        this.validityStart = validityStart;
    }

    @Override
    public BigDecimal getValueSell() {
        return valueSell;
    }

    @Override
    public BigDecimal getScaledValueSell() {
        return scaled(valueSell);
    }

    @Override
    public void setValueSell(BigDecimal valueSell) {
        this.valueSell = valueSell;
    }

    @Override
    public BigDecimal getValueBuy() {
        return valueBuy;
    }

    @Override
    public BigDecimal getScaledValueBuy() {
        return scaled(valueBuy);
    }

    @Override
    public void setValueBuy(BigDecimal valueBuy) {
        this.valueBuy = valueBuy;
    }

    @Override
    public Integer getScale() {
        return scale;
    }

    @Override
    public void setScale(Integer scale) {
        this.scale = scale;
    }

    /**
     * The value rounded half-up to the scale; the value as it is where either is null.
     */
    private BigDecimal scaled(BigDecimal unscaled) {
        return unscaled == null || scale == null ? unscaled : unscaled.setScale(scale, RoundingMode.HALF_UP);
    }
}
