/*
 * Lists the kinds of calendar day a holiday entry can have, each paired with an identifier from
 * the wdprate/holidayType code list that getUniversalLanguageId returns.
 */
package hu.pridatra.rateapi.util;

import hu.pridatra.webdp.model.annotation.CodeListBasedEnum;
import hu.pridatra.webdp.model.common.UniversalLanguageHolder;

/**
 * Enumeration for holiday types
 */
@CodeListBasedEnum(univId = "wdprate/holidayType")
public enum HolidayType implements UniversalLanguageHolder {
    /**
     * weekend
     */
    WEEKEND("wdprate/holidayType/weekend"),
    /**
     * holiday
     */
    HOLIDAY("wdprate/holidayType/holiday"),
    /**
     * workday
     */
    WORKDAY("wdprate/holidayType/workday");

    private final String univId;

    HolidayType(String univId) {
        this.univId = univId;
    }

    public String getUniversalLanguageId() {
        return univId;
    }

    @Override
    public String toString() {
        // super.toString() gives the constant name, so WORKDAY prints as "workday"; name() still
        // returns "WORKDAY".
        return super.toString().toLowerCase();
    }
}
