package com.jalvevik.dszuqiu.model;

/**
 * Every field is a String, including amount, days and jifen, so they must be parsed before any
 * arithmetic.
 */
public class PurchaseInfo {
    public String amount;
    public String days;
    public String desc;
    public String id;
    public String jifen;
    public String title;
}
