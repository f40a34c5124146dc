/*
 * Pairs an over's name with its balls, each ball a map of string keys to string values, and is
 * Serializable so instances can be stored in bundles.
 */
package com.telnetec.liveline.models;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Map;

public class OversModel implements Serializable {
    public String name;
    public ArrayList<Map<String,String>> balls;

    public ArrayList<Map<String, String>> getBalls() {
        return balls;
    }

    public String getName() {
        return name;
    }

    public void setBalls(ArrayList<Map<String, String>> balls) {
        this.balls = balls;
    }

    public void setName(String name) {
        this.name = name;
    }
}
