package de.belvevel.lib.api.model.pdp.detail;

import r5.p_2;

/**
 * Nothing here assigns either field, so both stay null unless filled from outside.
 */
@p_2(ignoreUnknown = true)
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
