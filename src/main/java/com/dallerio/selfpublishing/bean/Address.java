/*
 * Read-only record of one delivery address: id, recipient name, phone, area name and code,
 * detailed address and a default flag. Because it is Serializable, it can be put into an Intent or
 * Bundle as an extra.
 */
package com.dallerio.selfpublishing.bean;

import java.io.Serializable;

/**
 * 收货地址
 */
public class Address implements Serializable {

    private String ID;
    private String Name;
    private String Phone;
    private String Area;
    private String AreaCode;
    private String Address;
    /**
     * An int rather than a boolean; its values are not interpreted in this class.
     */
    private int IsDefault;

    public String getID() {
        return ID;
    }

    public String getName() {
        return Name;
    }

    public String getPhone() {
        return Phone;
    }

    public String getArea() {
        return Area;
    }

    public String getAreaCode() {
        return AreaCode;
    }

    public String getAddress() {
        return Address;
    }

    /**
     * Returns the raw int flag, without mapping it to true or false.
     */
    public int getIsDefault() {
        return IsDefault;
    }
}
