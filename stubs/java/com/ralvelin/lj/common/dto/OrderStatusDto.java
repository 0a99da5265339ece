package com.ralvelin.lj.common.dto;

/** Stand-in for the maker's client library: order status request. */
public class OrderStatusDto {
    private final String orderNo;

    public OrderStatusDto(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getOrderNo() {
        return orderNo;
    }
}
