/*
 * Plain bean holding yes and no entries with their values, an ssOvr string and an open flag, all
 * set through public fields or setters. Unlike the other models it is not Serializable, so it
 * cannot be put in a bundle with putSerializable.
 */
package com.telnetec.liveline.models;

public class SessionsModel {
    public String no;
    public String yes;
    public String yesValue;
    public String ssOvr;
    public String noValue;

    public String getNo() {
        return no;
    }

    public String getNoValue() {
        return noValue;
    }

    /**
     * open is a boxed Boolean declared at the end of the class and stays null until setOpen, so
     * unboxing this result into a boolean would throw NullPointerException.
     */
    public Boolean getOpen() {
        return open;
    }

    public String getSsOvr() {
        return ssOvr;
    }

    public String getYes() {
        return yes;
    }

    public String getYesValue() {
        return yesValue;
    }

    public void setNo(String no) {
        this.no = no;
    }

    public void setNoValue(String noValue) {
        this.noValue = noValue;
    }

    public void setOpen(Boolean open) {
        this.open = open;
    }

    public void setSsOvr(String ssOvr) {
        this.ssOvr = ssOvr;
    }

    public void setYes(String yes) {
        this.yes = yes;
    }

    public void setYesValue(String yesValue) {
        this.yesValue = yesValue;
    }

    public Boolean open;
}
