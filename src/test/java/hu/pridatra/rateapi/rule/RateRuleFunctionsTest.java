/*
 * Checks rate lookups against an in-memory H2 database, going through the rule functions and the
 * bean that EJBHelper hands out. The tests share one database and one cached bean, and each test
 * uses its own currencies so that saved rates don't cross between them. The cases cover choosing
 * the latest valid rate, strict value-date matching, half-up rounding to the scale, and how the
 * cache follows initCache, saveRate and deleteRate.
 */
package hu.pridatra.rateapi.rule;

import hu.pridatra.rateapi.ejb.RateManager;
import hu.pridatra.rateapi.ejb.RateModuleCacheInitializer;
import hu.pridatra.rateapi.model.RateIntf;
import hu.pridatra.webdp.api.businessmethod.MethodExecutionContext;
import hu.pridatra.webdp.util.EJBHelper;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.Date;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

class RateRuleFunctionsTest {
    /**
     * DB_CLOSE_DELAY=-1 keeps the in-memory database alive between the separate connections
     * RateDatabase opens per call. H2 runs the INIT script on each connection.
     */
    private static final String URL = "jdbc:h2:mem:ratetest;DB_CLOSE_DELAY=-1;INIT=RUNSCRIPT FROM 'classpath:wdprate.sql'";

    private static RateManager rates;

    @BeforeAll
    static void startModule() {
        // The property must be set before any bean touches the database, since RateDatabase reads
        // it for every connection.
        System.setProperty("wdprate.jdbc.url", URL);
        init();
        rates = (RateManager) EJBHelper.getInstance().getEjb(RateManager.class);
    }

    private static void init() {
        ((RateModuleCacheInitializer) EJBHelper.getInstance().getEjb(RateModuleCacheInitializer.class)).init();
    }

    private static Date at(String dateTime) {
        return Date.from(LocalDateTime.parse(dateTime).atZone(ZoneId.systemDefault()).toInstant());
    }

    /**
     * Value date and validity start are the same moment. Lookups compare calendar days only, so
     * the time of day is ignored.
     */
    private static void save(String currency, String dateTime, Integer scale, String value, String sell, String buy) {
        RateIntf rate = rates.createRate();
        rate.setType("MNB");
        rate.setCurrency(currency);
        rate.setValueDate(at(dateTime));
        rate.setValidityStart(at(dateTime));
        rate.setValue(new BigDecimal(value));
        rate.setValueSell(new BigDecimal(sell));
        rate.setValueBuy(new BigDecimal(buy));
        rate.setScale(scale);
        rates.saveRate(rate, new MethodExecutionContext());
    }

    @Test
    void getRateTakesTheLatestRateOfTheCurrencyValidOnTheDay() {
        save("EUR", "2026-03-05T12:00", 2, "392.5", "394", "391");
        // Saved after the later EUR rate; the re-sort in saveRate still puts it first.
        save("EUR", "2026-03-02T12:00", 2, "390", "392", "388");
        save("USD", "2026-03-05T12:00", 2, "360", "362", "358");
        // The lookups without a date use this system date.
        System.setProperty("webdp.sysdate", "2026-03-10");

        // The day before the earliest EUR start, so nothing is valid yet.
        assertNull(RateRuleFunctions.getRate("MNB", "EUR", at("2026-03-01T23:00")));
        // 03-04 falls back to the 03-02 rate, and 390 is padded to the scale of 2.
        assertEquals(new BigDecimal("390.00"), RateRuleFunctions.getRate("MNB", "EUR", at("2026-03-04T08:00")));
        // Strict fails because the found rate's value date is 03-02, not 03-04.
        assertNull(RateRuleFunctions.getRate("MNB", "EUR", at("2026-03-04T08:00"), true));
        // 08:00 still matches a rate stamped 12:00 on the same day.
        assertEquals(new BigDecimal("392.50"), RateRuleFunctions.getRate("MNB", "EUR", at("2026-03-05T08:00"), true));
        assertNull(RateRuleFunctions.getRate("MNB", "USD", at("2026-03-04T08:00")));
        assertEquals(new BigDecimal("360.00"), RateRuleFunctions.getRate("MNB", "USD", at("2026-03-05T08:00")));
        // On 03-10 the 03-05 rate is the latest valid one. Strict then fails because its value
        // date is not 03-10.
        assertEquals(new BigDecimal("392.50"), RateRuleFunctions.getRate("MNB", "EUR"));
        assertNull(RateRuleFunctions.getRate("MNB", "EUR", true));
    }

    @Test
    void valuesAreRoundedHalfUpToTheScaleWhereOneIsSet() {
        // CHF has scale 2 and CAD none, with the same values, so the results show the effect of
        // rounding.
        save("CHF", "2026-03-05T00:00", 2, "1.005", "2.345", "0.125");
        save("CAD", "2026-03-05T00:00", null, "1.005", "2.345", "0.125");
        Date day = at("2026-03-06T00:00");

        // Half-up: 1.005 gives 1.01, 2.345 gives 2.35 and 0.125 gives 0.13. CAD's null scale
        // leaves 2.345 unchanged.
        assertEquals(new BigDecimal("1.01"), RateRuleFunctions.getRate("MNB", "CHF", day));
        assertEquals(new BigDecimal("2.35"), RateRuleFunctions.getSellRate("MNB", "CHF", day));
        assertEquals(new BigDecimal("0.13"), RateRuleFunctions.getBuyRate("MNB", "CHF", day));
        assertEquals(new BigDecimal("2.345"), RateRuleFunctions.getSellRate("MNB", "CAD", day));
    }

    @Test
    void cacheFollowsInitSaveAndDelete() throws Exception {
        // The insert goes straight through JDBC, bypassing the bean, so the cache does not know
        // about the row.
        try (Connection connection = DriverManager.getConnection(URL);
             PreparedStatement insert = connection.prepareStatement("INSERT INTO rate "
                     + "(type, currency, rate_value, value_date, validity_start, scale) VALUES (?, ?, ?, ?, ?, ?)")) {
            LocalDate day = LocalDate.of(2026, 3, 5);
            Object[] values = {"MNB", "GBP", new BigDecimal("450"), day, day, 2};
            for (int i = 0; i < values.length; i++) {
                insert.setObject(i + 1, values[i]);
            }
            insert.executeUpdate();
        }
        Date day = at("2026-03-05T10:00");
        // The row exists in the table but not in the cache until initCache runs.
        assertNull(RateRuleFunctions.getRate("MNB", "GBP", day));

        init();
        assertEquals(new BigDecimal("450.00"), RateRuleFunctions.getRate("MNB", "GBP", day, true));

        // Returns the cached instance itself, so setValue already changes what lookups see.
        RateIntf rate = rates.getRateByParam(day, "MNB", "GBP");
        rate.setValue(new BigDecimal("455"));
        // The id is set, so this takes the update path.
        rates.saveRate(rate, new MethodExecutionContext());
        // Reloading proves the table row was updated, not just the cached copy.
        init();
        assertEquals(new BigDecimal("455.00"), RateRuleFunctions.getRate("MNB", "GBP", day));

        rates.deleteRate(rate, new MethodExecutionContext());
        // deleteRate drops the rate from the cache at once, and the reload below shows the row is
        // gone too.
        assertNull(RateRuleFunctions.getRate("MNB", "GBP", day));
        init();
        assertNull(RateRuleFunctions.getRate("MNB", "GBP", day));
    }
}
