package com.galtetra.mall.holder;

public class EquityCardSelectEvent {
}
