/*
 * Plain public fields describing a cycle purchase: mode, cycle counts, and a delivery day and
 * hour.
 */
package com.galtetra.mallentity;

public class CycleInfoEntity {
    public String cycle_mod;
    public int cycles;
    public int free_freight_cycles;
    public int cycle_purchase_delivery_date_day;
    public int cycle_purchase_delivery_date_hour;
}
