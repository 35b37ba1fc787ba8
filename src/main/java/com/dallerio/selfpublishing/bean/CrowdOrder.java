/*
 * Read-only pair of an order ID and a reward ID, both null unless filled by reflection.
 */
package com.dallerio.selfpublishing.bean;

/**
 * 众筹订单
 */
public class CrowdOrder {

    private String OrderID;
    private String RewardId;

    public String getOrderID() {
        return OrderID;
    }

    public String getRewardId() {
        return RewardId;
    }
}
