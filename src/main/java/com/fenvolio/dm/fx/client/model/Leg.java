/*
 * Contract for one leg of an FX deal: amounts, currency, rates with their source ids, tenor, value
 * date, commission, side and a list of allocations. Besides plain accessors, three methods fill
 * the rate fields and tenor from Rate objects in one call; in LegImpl they accept only BUY or SELL
 * as side and throw RuntimeException otherwise.
 */
package com.fenvolio.dm.fx.client.model;

import com.fenvolio.dm.common.DMDate;

import java.math.BigDecimal;

public interface Leg {

    public Allocation[] getAllocations();

    public void setAllocations(Allocation[] allocations);

    public void addAllocation(Allocation allocation);

    public void removeAllocation(Allocation allocation);

    public BigDecimal getAmount();

    public void setAmount(BigDecimal amount);

    public BigDecimal getContraAmount();

    public void setContraAmount(BigDecimal contraAmount);

    public String getCurrency();

    public void setCurrency(String currency);

    public BigDecimal getOutrightRate();

    public void setOutrightRate(BigDecimal outrightRate);

    public BigDecimal getSpotRate();

    public void setSpotRate(BigDecimal spotRate);

    public String getSpotRateId();
    
    public void setSpotRateId(String spotRateID);

    public BigDecimal getForwardPoints();

    public void setForwardPoints(BigDecimal forwardPoints);
    
    public String getForwardPointsId();
    
    public void setForwardPointsId(String forwardPointsID);

    public String getTenor();

    public void setTenor(String tenor);

    public DMDate getValueDate();

    public void setValueDate(DMDate valueDate);

    public BigDecimal getCommission();

    public void setCommission(BigDecimal commission);

    public String getSide();

    public void setSide(String side);
    
    /**
     * In LegImpl the boolean flips which Rate side is used, so SELL with it false prices like BUY
     * with it true.
     */
    public void setTomTenor(String side, Rate spotRate, Rate TNRate, boolean isONSwap);

    public void setTodayTenor(String side, Rate spotRate, Rate TNRate, Rate ONRate);

    public void setSpotTenorForPreSpotSwap(String side, Rate spotRate);

}
