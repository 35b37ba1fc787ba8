/*
 * Serializable, read-only record of one money movement, with Type and TransactionType as ints and
 * CapitalFlow, OrderNum, Amount, TransactionDate and TransactionDetailed as strings. Amount and
 * TransactionDate stay strings, so any arithmetic or date handling must parse them first. Nothing
 * in the class sets the fields.
 */
package com.dallerio.selfpublishing.bean;

import java.io.Serializable;

/**
 * 钱包收支记录
 */
public class PayRecord implements Serializable {

    private int Type;
    private String CapitalFlow;
    private String OrderNum;
    private String Amount;
    private int TransactionType;
    private String TransactionDate;
    private String TransactionDetailed;

    public int getType() {
        return Type;
    }

    public String getCapitalFlow() {
        return CapitalFlow;
    }

    public String getOrderNum() {
        return OrderNum;
    }

    public String getAmount() {
        return Amount;
    }

    public int getTransactionType() {
        return TransactionType;
    }

    public String getTransactionDate() {
        return TransactionDate;
    }

    public String getTransactionDetailed() {
        return TransactionDetailed;
    }
}
