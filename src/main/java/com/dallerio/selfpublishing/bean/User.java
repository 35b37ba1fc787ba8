/*
 * Serializable, read-only user record holding account, profile and contact strings plus an int
 * Gender; nothing in the class sets the fields. Birthday stays a string and Gender an int with no
 * meaning assigned here, so callers parse and interpret both. Being Serializable lets a whole
 * instance travel in an Intent extra or Bundle.
 */
package com.dallerio.selfpublishing.bean;

import java.io.Serializable;

/**
 * 用户
 */
public class User implements Serializable {

    private String ID;
    private String Email;
    private String Password;
    private String Name;
    private String RealName;
    private String Avator;
    private String Introduction;
    private String Telephone;
    private int Gender;
    private String Birthday;

    public String getID() {
        return ID;
    }

    public String getEmail() {
        return Email;
    }

    public String getPassword() {
        return Password;
    }

    public String getName() {
        return Name;
    }

    public String getRealName() {
        return RealName;
    }

    public String getAvator() {
        return Avator;
    }

    public String getIntroduction() {
        return Introduction;
    }

    public String getTelephone() {
        return Telephone;
    }

    public int getGender() {
        return Gender;
    }

    public String getBirthday() {
        return Birthday;
    }
}
