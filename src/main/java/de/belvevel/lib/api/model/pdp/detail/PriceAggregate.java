/*
 * Carries a currency code and minimum price read from JSON; this class itself never assigns either
 * field.
 */
package de.belvevel.lib.api.model.pdp.detail;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class PriceAggregate
{
    private String currency;
    private Double min;

    public String getCurrency()
    {
        return currency;
    }

    public Double getMin()
    {
        return min;
    }
}
