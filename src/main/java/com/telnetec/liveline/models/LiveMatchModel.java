/*
 * Holds the state of one live match as a bean with dozens of public String fields under short
 * names, a session list of maps and an isLive flag. Every field has a getter and setter that
 * neither check nor convert, so values stay exactly as set and Strings stay null until set. Unlike
 * the other models it implements neither Serializable nor Comparable, so it cannot be passed as a
 * Serializable extra and has no natural ordering.
 */
package com.telnetec.liveline.models;

import java.util.ArrayList;
import java.util.Map;

public class LiveMatchModel {


    /**
     * date is a String here, not a Date, so no parsing or ordering happens in this class.
     */
    public String date;
    public String matchType;
    /**
     * Each of these String fields holds whatever text it is given; numeric-looking values must be
     * parsed by whoever reads them.
     */
    public String t1;
    public String t2;
    public String t11stInning;
    public String t12ndInning;
    public String t21stInning;
    public String t22ndInning;
    public String t1flag;
    public String t2flag;
    public String t1s;
    public String t2s;
    public String t1Rn;
    public String t2Rn;
    public String t1Wkt;
    public String t2Wkt;
    public String t1CurOvr;
    public String t2CurOvr;
    public String curRnRt;
    public String rqRnRt;
    public String bwl;
    public String bwlOvr;
    public String bwlWkt;
    public String bwlRn;
    public String cricURL;
    public String criczooId;
    public String bwlEco;
    public String curScMsg;

    /**
     * btsM1 and the fields that follow it are plain text with no link between them; setting one
     * never updates another.
     */
    public String btsM1;

    public String btsM1Rn;
    public String btsM1Bls;
    public String btsM14s;
    public String btsM16s;
    public String btsM1Sr;
    public String btsM2;

    public String btsM2Rn;
    public String btsM2Bls;

    public String btsM24s;
    public String btsM26s;
    public String btsM2Sr;
    public String toss;
    public String trgt;
    /**
     * The only field initialised at construction: a fresh empty list, so getSession returns a
     * usable list until setSession replaces it, and setSession(null) would bring null back. Each
     * element maps String keys to Object values, so readers must cast what they take out.
     */
    public ArrayList<Map<String, Object>> session = new ArrayList<>();
    public String time;
    public String status;
    public String back;
    public String lay;
    public String drawBack;
    public String drawLay;
    public String onBt;
    public String criczoodata;
    public String apiMtId2;
    public String liveCommentary;
    public String lst6Bl;
    /**
     * Defaults to false.
     */
    public boolean isLive;
    public String btsMStrk;
    public String fav_team;

    public String getFav_team() {
        return fav_team;
    }

    public void setFav_team(String fav_team) {
        this.fav_team = fav_team;
    }

    /**
     * The accessor pair isLive() and setLive() follows the JavaBean boolean convention, under
     * which the property is named live rather than isLive.
     */
    public boolean isLive() {
        return isLive;
    }

    public void setLive(boolean live) {
        isLive = live;
    }

    public String getBtsMStrk() {
        return btsMStrk;
    }

    public void setBtsMStrk(String btsMStrk) {
        this.btsMStrk = btsMStrk;
    }

    public String getLst6Bl() {
        return lst6Bl;
    }

    public void setLst6Bl(String lst6Bl) {
        this.lst6Bl = lst6Bl;
    }

    public String getLiveCommentary() {
        return liveCommentary;
    }

    public void setLiveCommentary(String liveCommentary) {
        this.liveCommentary = liveCommentary;
    }

    public String getApiMtId2() {
        return apiMtId2;
    }

    public void setApiMtId2(String apiMtId2) {
        this.apiMtId2 = apiMtId2;
    }

    public String getCriczoodata() {
        return criczoodata;
    }

    public void setCriczoodata(String criczoodata) {
        this.criczoodata = criczoodata;
    }

    public String getCriczooId() {
        return criczooId;
    }

    public void setCriczooId(String criczooId) {
        this.criczooId = criczooId;
    }

    /**
     * Returns the list itself, not a copy, so adding to the result changes this model.
     */
    public ArrayList<Map<String, Object>> getSession() {
        return session;
    }

    /**
     * Keeps the caller's list reference; later changes the caller makes to that list show up here.
     */
    public void setSession(ArrayList<Map<String, Object>> session) {
        this.session = session;
    }

    public String getT1() {
        return t1;
    }

    public void setT1(String t1) {
        this.t1 = t1;
    }

    public String getT2() {
        return t2;
    }

    public void setT2(String t2) {
        this.t2 = t2;
    }


    /**
     * The four innings values are separate Strings; nothing here relates them to each other or to
     * t1Rn and t1Wkt.
     */
    public String getT11stInning() {
        return t11stInning;
    }

    public void setT11stInning(String t11stInning) {
        this.t11stInning = t11stInning;
    }

    public String getT12ndInning() {
        return t12ndInning;
    }

    public void setT12ndInning(String t12ndInning) {
        this.t12ndInning = t12ndInning;
    }

    public String getT21stInning() {
        return t21stInning;
    }

    public void setT21stInning(String t21stInning) {
        this.t21stInning = t21stInning;
    }

    public String getT22ndInning() {
        return t22ndInning;
    }

    public void setT22ndInning(String t22ndInning) {
        this.t22ndInning = t22ndInning;
    }

    /**
     * t1flag and t2flag are plain Strings; no URL or format check is made.
     */
    public String getT1flag() {
        return t1flag;
    }

    public void setT1flag(String t1flag) {
        this.t1flag = t1flag;
    }

    public String getT2flag() {
        return t2flag;
    }

    public void setT2flag(String t2flag) {
        this.t2flag = t2flag;
    }

    public String getT1s() {
        return t1s;
    }

    public void setT1s(String t1s) {
        this.t1s = t1s;
    }

    public String getT2s() {
        return t2s;
    }

    public void setT2s(String t2s) {
        this.t2s = t2s;
    }

    public String getT1Rn() {
        return t1Rn;
    }

    public void setT1Rn(String t1Rn) {
        this.t1Rn = t1Rn;
    }

    public String getT2Rn() {
        return t2Rn;
    }

    public void setT2Rn(String t2Rn) {
        this.t2Rn = t2Rn;
    }

    public String getT1Wkt() {
        return t1Wkt;
    }

    public void setT1Wkt(String t1Wkt) {
        this.t1Wkt = t1Wkt;
    }

    public String getT2Wkt() {
        return t2Wkt;
    }

    public void setT2Wkt(String t2Wkt) {
        this.t2Wkt = t2Wkt;
    }

    public String getT1CurOvr() {
        return t1CurOvr;
    }

    public void setT1CurOvr(String t1CurOvr) {
        this.t1CurOvr = t1CurOvr;
    }

    public String getT2CurOvr() {
        return t2CurOvr;
    }

    public void setT2CurOvr(String t2CurOvr) {
        this.t2CurOvr = t2CurOvr;
    }

    /**
     * curRnRt and rqRnRt are kept as text, so any rate arithmetic happens outside this class after
     * parsing.
     */
    public String getCurRnRt() {
        return curRnRt;
    }

    public void setCurRnRt(String curRnRt) {
        this.curRnRt = curRnRt;
    }

    public String getRqRnRt() {
        return rqRnRt;
    }

    public void setRqRnRt(String rqRnRt) {
        this.rqRnRt = rqRnRt;
    }

    public String getBwl() {
        return bwl;
    }

    public void setBwl(String bwl) {
        this.bwl = bwl;
    }

    public String getBwlOvr() {
        return bwlOvr;
    }

    public void setBwlOvr(String bwlOvr) {
        this.bwlOvr = bwlOvr;
    }

    public String getBwlWkt() {
        return bwlWkt;
    }

    public void setBwlWkt(String bwlWkt) {
        this.bwlWkt = bwlWkt;
    }

    public String getBwlRn() {
        return bwlRn;
    }

    public void setBwlRn(String bwlRn) {
        this.bwlRn = bwlRn;
    }

    /**
     * cricURL is stored as text, with no check that it is a well-formed URL.
     */
    public String getCricURL() {
        return cricURL;
    }

    public void setCricURL(String cricURL) {
        this.cricURL = cricURL;
    }

    public String getBwlEco() {
        return bwlEco;
    }

    public void setBwlEco(String bwlEco) {
        this.bwlEco = bwlEco;
    }

    public String getCurScMsg() {
        return curScMsg;
    }

    public void setCurScMsg(String curScMsg) {
        this.curScMsg = curScMsg;
    }

    public String getBtsM1() {
        return btsM1;
    }

    public void setBtsM1(String btsM1) {
        this.btsM1 = btsM1;
    }

    public String getBtsM1Rn() {
        return btsM1Rn;
    }

    public void setBtsM1Rn(String btsM1Rn) {
        this.btsM1Rn = btsM1Rn;
    }

    public String getBtsM1Bls() {
        return btsM1Bls;
    }

    public void setBtsM1Bls(String btsM1Bls) {
        this.btsM1Bls = btsM1Bls;
    }

    public String getBtsM14s() {
        return btsM14s;
    }

    public void setBtsM14s(String btsM14s) {
        this.btsM14s = btsM14s;
    }

    public String getBtsM16s() {
        return btsM16s;
    }

    public void setBtsM16s(String btsM16s) {
        this.btsM16s = btsM16s;
    }

    public String getBtsM1Sr() {
        return btsM1Sr;
    }

    public void setBtsM1Sr(String btsM1Sr) {
        this.btsM1Sr = btsM1Sr;
    }

    public String getBtsM2() {
        return btsM2;
    }

    public void setBtsM2(String btsM2) {
        this.btsM2 = btsM2;
    }

    public String getBtsM2Rn() {
        return btsM2Rn;
    }

    public void setBtsM2Rn(String btsM2Rn) {
        this.btsM2Rn = btsM2Rn;
    }

    public String getBtsM2Bls() {
        return btsM2Bls;
    }

    public void setBtsM2Bls(String btsM2Bls) {
        this.btsM2Bls = btsM2Bls;
    }

    public String getBtsM24s() {
        return btsM24s;
    }

    public void setBtsM24s(String btsM24s) {
        this.btsM24s = btsM24s;
    }

    public String getBtsM26s() {
        return btsM26s;
    }

    public void setBtsM26s(String btsM26s) {
        this.btsM26s = btsM26s;
    }

    public String getBtsM2Sr() {
        return btsM2Sr;
    }

    public void setBtsM2Sr(String btsM2Sr) {
        this.btsM2Sr = btsM2Sr;
    }

    public String getToss() {
        return toss;
    }

    public void setToss(String toss) {
        this.toss = toss;
    }

    public String getTrgt() {
        return trgt;
    }

    public void setTrgt(String trgt) {
        this.trgt = trgt;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * back, lay, drawBack and drawLay are independent Strings; setting one leaves the others
     * untouched.
     */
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

    public String getDrawBack() {
        return drawBack;
    }

    public void setDrawBack(String drawBack) {
        this.drawBack = drawBack;
    }

    public String getDrawLay() {
        return drawLay;
    }

    public void setDrawLay(String drawLay) {
        this.drawLay = drawLay;
    }

    public String getOnBt() {
        return onBt;
    }

    public void setOnBt(String onBt) {
        this.onBt = onBt;
    }

    /**
     * Like every setter in this class, the date and matchType setters overwrite the field without
     * validation, null included.
     */
    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getMatchType() {
        return matchType;
    }

    public void setMatchType(String matchType) {
        this.matchType = matchType;
    }
}
