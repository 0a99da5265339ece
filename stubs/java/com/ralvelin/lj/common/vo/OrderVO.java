package com.ralvelin.lj.common.vo;

/** Stand-in for the maker's client library: an order and its payment status. */
public class OrderVO {
    public enum PayStatus { PENDING, PAID, REFUNDED, CLOSED }

    private String orderNo;
    private String userName;
    private String productId;
    private PayStatus payStatus;

    public OrderVO(String orderNo, String userName, String productId, PayStatus payStatus) {
        this.orderNo = orderNo;
        this.userName = userName;
        this.productId = productId;
        this.payStatus = payStatus;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getUserName() {
        return userName;
    }

    public String getProductId() {
        return productId;
    }

    public PayStatus getPayStatus() {
        return payStatus;
    }
}
