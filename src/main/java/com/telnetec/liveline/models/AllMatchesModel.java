/*
 * Holds one cricket match record: team names and image strings, schedule, venue, officials,
 * scores, and batting, bowling and wicket figures for single players. Every field is public and
 * also has a plain getter and setter, neither of which validates, converts or copies its value.
 * Most figures are kept as Strings, so callers must parse them before doing arithmetic, while
 * totalWicket, totalRun and color are ints. Instances sort by date_time through compareTo.
 * Serializable works because every field is a String, a Date or an int.
 */
package com.telnetec.liveline.models;

import java.io.Serializable;
import java.util.Date;

public class AllMatchesModel implements Comparable<AllMatchesModel>,Serializable {
    /**
     * The public fields and the accessors below reach the same storage, so a value written either
     * way is visible through the other.
     */
    public String team1Name;
    public String team2Name;
    public String title;
    public String matchId;
    /**
     * Image values are kept as raw Strings with no URL check.
     */
    public String team1_image_url;
    public String team2_image_url;
    public String match_level;
    /**
     * The only non-String object field; compareTo orders records by it, so it must be set on every
     * record that gets sorted.
     */
    public Date date_time;
    public String venue;
    public String status;
    /**
     * Scores, wickets and overs are Strings exactly as set; arithmetic on them needs parsing
     * first, and the caller must handle a null or non-numeric value.
     */
    public String team1_score;
    public String team1_wickets;
    public String team1_overs;
    public String team2_score;
    public String team2_wickets;
    public String team2_overs;
    public String toss;
    public String matchType;
    public String match_referee;
    public String umpire;
    public String third_umpire;
    /**
     * These three ints default to 0 on a new instance, unlike the String fields, which start as
     * null.
     */
    public int totalWicket;
    public int totalRun;
    public int color;
    public String result;
    public String result_news;
    public String venue_news;
    public String matchNum;


    // batsman
    public String batmansball;
    /**
     * Batting figures follow the same rule as the team scores: text values, null until set.
     */
    public String battingOut;
    public String batmansName;
    public String batmansSixs;
    public String batmansRuns;
    public String batmansFours;
    public String lst6Bl;
    public String batmansStrikeRate;

    // bowling
    public String bowlerName;
    /**
     * Bowling figures are likewise stored as text with nothing checked, so a maiden or economy
     * value may hold anything the caller passed.
     */
    public String relatedName;
    public String bowlerRuns;
    public String bowlerOvers;
    public String bowlerWickets;
    public String bowlerMaiden;
    public String bowlerEconomyRate;
    /**
     * The wicket fields are independent of team1_wickets and team2_wickets; setting one updates
     * none of the others.
     */
    public String wicketName;
    public String wicketScore;
    public String wicketOver;
    public String steam1;
    public String steam2;

    /**
     * Leaves every String and the Date null and every int 0; callers fill the record afterwards
     * through the setters or public fields.
     */
    public AllMatchesModel() {

    }

    /**
     * Returns the lst6Bl text unchanged.
     */
    public String getLst6Bl() {
        return lst6Bl;
    }

    public void setLst6Bl(String lst6Bl) {
        this.lst6Bl = lst6Bl;
    }

    public String getSteam1() {
        return steam1;
    }

    public void setSteam1(String steam1) {
        this.steam1 = steam1;
    }

    public String getSteam2() {
        return steam2;
    }

    public void setSteam2(String steam2) {
        this.steam2 = steam2;
    }

    public String getTeam1Name() {
        return team1Name;
    }

    public String getTeam2Name() {
        return team2Name;
    }


    /**
     * Returns the stored int as given, with no range or format enforced.
     */
    public int getColor() {
        return color;
    }


    /**
     * With Collections.sort, earlier date_time values come first: a record whose date_time is one
     * day before another's yields a negative result. A null date_time on either record throws
     * NullPointerException. Two records with equal date_time compare as 0 even when their matchId
     * differs, so a sorted set or map keyed this way keeps only one of them.
     */
    @Override
    public int compareTo(AllMatchesModel another) {
        return getDate_time().compareTo(another.getDate_time());
    }


    /**
     * The news variants of venue and result live in fields separate from venue and result, so
     * setting one leaves the other untouched.
     */
    public String getVenue_news() {
        return venue_news;
    }

    public void setVenue_news(String venue_news) {
        this.venue_news = venue_news;
    }

    public String getResult_news() {
        return result_news;
    }

    public void setResult_news(String result_news) {
        this.result_news = result_news;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMatchId() {
        return matchId;
    }

    public String getTeam1_image_url() {
        return team1_image_url;
    }

    public String getTeam2_image_url() {
        return team2_image_url;
    }

    /**
     * Returns the stored Date reference itself, so a caller that mutates it changes this record
     * and its sort position.
     */
    public Date getDate_time() {
        return date_time;
    }

    public String getVenue() {
        return venue;
    }

    public String getStatus() {
        return status;
    }

    public String getTeam1_score() {
        return team1_score;
    }

    public String getTeam1_wickets() {
        return team1_wickets;
    }

    public String getTeam2_wickets() {
        return team2_wickets;
    }

    public String getTeam2_score() {
        return team2_score;
    }

    public String getToss() {
        return toss;
    }

    public String getMatchType() {
        return matchType;
    }


    public String getThird_umpire() {
        return third_umpire;
    }


    /**
     * Batting getters hand back the stored text, which is null for any value never set.
     */
    public String getBatmansball() {
        return batmansball;
    }

    public String getBattingOut() {
        return battingOut;
    }

    public String getBatmansName() {
        return batmansName;
    }

    public String getBatmansSixs() {
        return batmansSixs;
    }

    public String getBatmansRuns() {
        return batmansRuns;
    }

    public String getBatmansFours() {
        return batmansFours;
    }

    public String getBatmansStrikeRate() {
        return batmansStrikeRate;
    }

    public String getBowlerName() {
        return bowlerName;
    }

    public String getRelatedName() {
        return relatedName;
    }

    public String getBowlerRuns() {
        return bowlerRuns;
    }

    public String getBowlerOvers() {
        return bowlerOvers;
    }

    public String getBowlerWickets() {
        return bowlerWickets;
    }

    public String getBowlerMaiden() {
        return bowlerMaiden;
    }

    public String getBowlerEconomyRate() {
        return bowlerEconomyRate;
    }

    public String getWicketName() {
        return wicketName;
    }

    public String getWicketScore() {
        return wicketScore;
    }

    public String getWicketOver() {
        return wicketOver;
    }

    /**
     * Overs come back as the raw String that was set.
     */
    public String getTeam1_overs() {
        return team1_overs;
    }

    public String getTeam2_overs() {
        return team2_overs;
    }

    public String getMatch_referee() {
        return match_referee;
    }

    public String getUmpire() {
        return umpire;
    }

    public String getMatch_level() {
        return match_level;
    }

    public String getMatchNum() {
        return matchNum;
    }

    public void setMatchNum(String matchNum) {
        this.matchNum = matchNum;
    }

    public void setMatch_level(String match_level) {
        this.match_level = match_level;
    }

    /**
     * Stores the given Date reference without copying it; changing that Date later also changes
     * this record's ordering.
     */
    public void setDate_time(Date date_time) {
        this.date_time = date_time;
    }

    public void setTeam1Name(String team1Name) {
        this.team1Name = team1Name;
    }

    public void setTeam2Name(String team2Name) {
        this.team2Name = team2Name;
    }

    public void setMatchId(String matchId) {
        this.matchId = matchId;
    }

    public void setTeam1_image_url(String team1_image_url) {
        this.team1_image_url = team1_image_url;
    }

    public void setTeam2_image_url(String team2_image_url) {
        this.team2_image_url = team2_image_url;
    }

    public void setVenue(String venue) {
        this.venue = venue;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTeam1_score(String team1_score) {
        this.team1_score = team1_score;
    }

    public void setTeam1_wickets(String team1_wickets) {
        this.team1_wickets = team1_wickets;
    }

    public void setTeam1_overs(String team1_overs) {
        this.team1_overs = team1_overs;
    }

    public void setTeam2_score(String team2_score) {
        this.team2_score = team2_score;
    }

    public void setTeam2_wickets(String team2_wickets) {
        this.team2_wickets = team2_wickets;
    }

    public void setTeam2_overs(String team2_overs) {
        this.team2_overs = team2_overs;
    }

    public void setToss(String toss) {
        this.toss = toss;
    }

    public void setMatchType(String matchType) {
        this.matchType = matchType;
    }


    public void setMatch_referee(String match_referee) {
        this.match_referee = match_referee;
    }

    public void setUmpire(String umpire) {
        this.umpire = umpire;
    }

    public void setThird_umpire(String third_umpire) {
        this.third_umpire = third_umpire;

    }


    /**
     * Plain int accessors; nothing links totalRun or totalWicket to the String score and wicket
     * fields.
     */
    public int getTotalWicket() {
        return totalWicket;
    }

    public int getTotalRun() {
        return totalRun;
    }

    public void setTotalWicket(int totalWicket) {
        this.totalWicket = totalWicket;
    }

    public void setTotalRun(int totalRun) {
        this.totalRun = totalRun;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    /**
     * The batting, bowling and wicket setters below assign their argument unchanged, null
     * included.
     */
    public void setBatmansball(String batmansball) {
        this.batmansball = batmansball;
    }

    public void setBattingOut(String battingOut) {
        this.battingOut = battingOut;
    }

    public void setBatmansName(String batmansName) {
        this.batmansName = batmansName;
    }

    public void setBatmansSixs(String batmansSixs) {
        this.batmansSixs = batmansSixs;
    }

    public void setBatmansRuns(String batmansRuns) {
        this.batmansRuns = batmansRuns;
    }

    public void setBatmansFours(String batmansFours) {
        this.batmansFours = batmansFours;
    }

    public void setBatmansStrikeRate(String batmansStrikeRate) {
        this.batmansStrikeRate = batmansStrikeRate;
    }

    public void setBowlerName(String bowlerName) {
        this.bowlerName = bowlerName;
    }

    public void setRelatedName(String relatedName) {
        this.relatedName = relatedName;
    }

    public void setBowlerRuns(String bowlerRuns) {
        this.bowlerRuns = bowlerRuns;
    }

    public void setBowlerOvers(String bowlerOvers) {
        this.bowlerOvers = bowlerOvers;
    }

    public void setBowlerWickets(String bowlerWickets) {
        this.bowlerWickets = bowlerWickets;
    }

    public void setBowlerMaiden(String bowlerMaiden) {
        this.bowlerMaiden = bowlerMaiden;
    }

    public void setBowlerEconomyRate(String bowlerEconomyRate) {
        this.bowlerEconomyRate = bowlerEconomyRate;
    }

    public void setWicketName(String wicketName) {
        this.wicketName = wicketName;
    }

    public void setWicketScore(String wicketScore) {
        this.wicketScore = wicketScore;
    }

    /**
     * Like every setter here, it keeps no earlier value; a second call simply overwrites the
     * first.
     */
    public void setWicketOver(String wicketOver) {
        this.wicketOver = wicketOver;
    }


}
