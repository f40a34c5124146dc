/*
 * Holds three String values, back, lay and time, as a Serializable bean with public fields and
 * plain accessors that store whatever they are given.
 */
package com.telnetec.liveline.models;

import java.io.Serializable;

public class BallModel implements Serializable {

    public String back;
    public String lay;
    public String time;

    public String getBack() {
        return back;
    }

    public void setBack(String back) {
        this.back = back;
    }

    public String getLay() {
        return lay;
    }

    public void setLay(String lay) {
        this.lay = lay;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
