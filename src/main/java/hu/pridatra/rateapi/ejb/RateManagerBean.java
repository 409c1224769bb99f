/*
 * Stores rates in the rate table and serves lookups from an in-memory map keyed by type and
 * currency, each list sorted by validity start. initCache replaces the map with the table's
 * contents. saveRate and deleteRate write the table and patch the map, but rows written to the
 * table by other means stay invisible until initCache runs again. A lookup takes the last rate
 * whose validity start is on or before the asked calendar day, and the value methods then round it
 * with the rate's scale. Every method that reads or changes the map is synchronized on the bean.
 */
package hu.pridatra.rateapi.ejb;

import hu.pridatra.rateapi.model.Rate;
import hu.pridatra.rateapi.model.RateIntf;
import hu.pridatra.webdp.api.businessmethod.MethodExecutionContext;
import hu.pridatra.webdp.model.common.BusinessEntityHolder;

import java.math.BigDecimal;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

/**
 * Rate manager on the rate table. The lookups read a cache of the rates by type and currency,
 * ordered by validity start, which initCache loads from the table.
 */
public class RateManagerBean implements RateManager {
    /**
     * Order must match the values passed in saveRate; initCache reads the same columns by name.
     */
    private static final String[] COLUMNS = {"type", "currency", "rate_value", "value_date", "validity_start",
            "value_sell", "value_buy", "scale"};

    /**
     * Keys are two-element lists of type and currency. List equality goes by elements, so a list
     * built fresh for a lookup finds the same entry.
     */
    private Map<List<String>, List<RateIntf>> cache = new HashMap<>();

    @Override
    public synchronized void initCache() {
        // A new map is built and then swapped in, so rates deleted from the table also leave the
        // cache.
        cache = RateDatabase.execute(connection -> {
            Map<List<String>, List<RateIntf>> loaded = new HashMap<>();
            // The ascending order puts each key's list in validity-start order, which the early
            // break in getRate depends on.
            try (PreparedStatement statement = RateDatabase.prepare(connection,
                    "SELECT id, " + String.join(", ", COLUMNS) + " FROM rate ORDER BY validity_start");
                 ResultSet rows = statement.executeQuery()) {
                while (rows.next()) {
                    RateIntf rate = createRate();
                    rate.setId(rows.getLong("id"));
                    rate.setType(rows.getString("type"));
                    rate.setCurrency(rows.getString("currency"));
                    rate.setValue(rows.getBigDecimal("rate_value"));
                    rate.setValueDate(RateDatabase.date(rows.getObject("value_date", LocalDate.class)));
                    rate.setValidityStart(RateDatabase.date(rows.getObject("validity_start", LocalDate.class)));
                    rate.setValueSell(rows.getBigDecimal("value_sell"));
                    rate.setValueBuy(rows.getBigDecimal("value_buy"));
                    // Reading as Integer keeps an SQL NULL as null, which means no rounding, where
                    // getInt would give 0.
                    rate.setScale(rows.getObject("scale", Integer.class));
                    rates(loaded, rate).add(rate);
                }
            }
            return loaded;
        });
    }

    @Override
    public RateIntf createRate() {
        return new Rate();
    }

    @Override
    public Class<? extends BusinessEntityHolder> getRateInterfaceClass() {
        return RateIntf.class;
    }

    @Override
    public BigDecimal getRateValueByParam(Date actualDate, String type, String currency) {
        return getRateValueByParam(actualDate, type, currency, false);
    }

    @Override
    public synchronized RateIntf getRate(Date actualDate, String type, String currency, boolean strictDateMatch) {
        LocalDate day = RateDatabase.day(actualDate);
        RateIntf found = null;
        for (RateIntf rate : cache.getOrDefault(Arrays.asList(type, currency), Collections.emptyList())) {
            // Because the list is sorted, the first rate that starts after the day ends the scan.
            // A start on the day itself still counts as valid.
            if (RateDatabase.day(rate.getValidityStart()).isAfter(day)) {
                break;
            }
            // Among rates with equal starts, the one later in the list wins.
            found = rate;
        }
        // The strict check only tests the rate already found; it does not look for another rate.
        // Example: EUR rates valid from 03-02 and 03-05, asked for 03-04: the 03-02 rate is found,
        // and its value date is not 03-04, so the result is null.
        return found != null && (!strictDateMatch || day.equals(RateDatabase.day(found.getValueDate()))) ? found : null;
    }

    @Override
    public BigDecimal getRateValueByParam(Date actualDate, String type, String currency, boolean strictDateMatch) {
        // A missing rate gives null rather than throwing.
        return value(getRate(actualDate, type, currency, strictDateMatch), RateIntf::getScaledValue);
    }

    @Override
    public BigDecimal getRateSellValueByParam(Date actualDate, String type, String currency) {
        return getRateSellValueByParam(actualDate, type, currency, false);
    }

    @Override
    public BigDecimal getRateSellValueByParam(Date actualDate, String type, String currency, boolean strictDateMatch) {
        return value(getRate(actualDate, type, currency, strictDateMatch), RateIntf::getScaledValueSell);
    }

    @Override
    public BigDecimal getRateBuyValueByParam(Date actualDate, String type, String currency) {
        return getRateBuyValueByParam(actualDate, type, currency, false);
    }

    @Override
    public BigDecimal getRateBuyValueByParam(Date actualDate, String type, String currency, boolean strictDateMatch) {
        return value(getRate(actualDate, type, currency, strictDateMatch), RateIntf::getScaledValueBuy);
    }

    @Override
    public RateIntf getRateByParam(Date actualDate, String type, String currency) {
        return getRate(actualDate, type, currency, false);
    }

    @Override
    public RateIntf getRateByParam(Date actualDate, String type, String currency, boolean strictDateMatch) {
        return getRate(actualDate, type, currency, strictDateMatch);
    }

    @Override
    public synchronized RateIntf saveRate(RateIntf rate, MethodExecutionContext context) {
        rate.setId(RateDatabase.save("rate", rate.getId(), COLUMNS, rate.getType(), rate.getCurrency(), rate.getValue(),
                RateDatabase.day(rate.getValueDate()), RateDatabase.day(rate.getValidityStart()), rate.getValueSell(),
                rate.getValueBuy(), rate.getScale()));
        // Removing the old copy under every key keeps an update from leaving a duplicate, or a
        // stale entry under its former type or currency.
        uncache(rate.getId());
        List<RateIntf> rates = rates(cache, rate);
        // The caller's own instance goes into the cache, so later changes to it show in lookups
        // without another save.
        rates.add(rate);
        // Re-sorting keeps the ascending order that getRate relies on. List.sort is stable, so a
        // rate just saved with the same start as another lands after it and wins.
        rates.sort(Comparator.comparing((RateIntf cached) -> RateDatabase.day(cached.getValidityStart())));
        return rate;
    }

    @Override
    public synchronized void deleteRate(RateIntf rate, MethodExecutionContext context) {
        RateDatabase.delete("rate", rate.getId());
        uncache(rate.getId());
    }

    @Override
    public Boolean existsRateOnDate(Date date, String type, String currency) {
        return getRate(date, type, currency, true) != null;
    }

    private static List<RateIntf> rates(Map<List<String>, List<RateIntf>> cache, RateIntf rate) {
        return cache.computeIfAbsent(Arrays.asList(rate.getType(), rate.getCurrency()), key -> new ArrayList<>());
    }

    private void uncache(Long id) {
        // Scans every list, because the key of the old copy is unknown.
        cache.values().forEach(rates -> rates.removeIf(rate -> id.equals(rate.getId())));
    }

    private static BigDecimal value(RateIntf rate, Function<RateIntf, BigDecimal> value) {
        return rate == null ? null : value.apply(rate);
    }
}
