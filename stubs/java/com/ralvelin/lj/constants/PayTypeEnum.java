package com.ralvelin.lj.constants;

/** Stand-in for the maker's client library: payment methods. */
public enum PayTypeEnum { WXPAY_APP, ALIPAY_APP }
