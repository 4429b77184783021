/*
 * Plain mutable record of one account's registration fields, all Strings, each with a getter and
 * setter that store and return the value unchanged, without checks.
 */
package com.pridalia.app.entity;

/**
 * A locally registered account of the oldest register screen.
 */
public class User {
    /**
     * The underscores carry into the accessor names, for example getLogin_name and setFirst_name.
     */
    private String login_name;
    private String password;
    private String first_name;
    private String last_name;
    private String country;
    private String city;
    /**
     * The fields adress and schoo1 are matched by getAdress/setAdress and getSchoo1/setSchoo1, so
     * any code referring to these properties must use those exact spellings.
     */
    private String adress;
    private String schoo1;

    public String getLogin_name() {
        return login_name;
    }

    public void setLogin_name(String login_name) {
        this.login_name = login_name;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getFirst_name() {
        return first_name;
    }

    public void setFirst_name(String first_name) {
        this.first_name = first_name;
    }

    public String getLast_name() {
        return last_name;
    }

    public void setLast_name(String last_name) {
        this.last_name = last_name;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getAdress() {
        return adress;
    }

    public void setAdress(String adress) {
        this.adress = adress;
    }

    public String getSchoo1() {
        return schoo1;
    }

    public void setSchoo1(String schoo1) {
        this.schoo1 = schoo1;
    }
}
