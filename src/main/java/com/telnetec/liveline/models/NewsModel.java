/*
 * Holds one news item: an image URL and three commentary strings. Being Serializable lets it
 * travel as an intent extra, which is how NewsDetailActivity receives it under the key
 * "NewsModel". There it shows the image, uses the first commentary as the header line and the
 * second as the body.
 */
package com.telnetec.liveline.models;

import java.io.Serializable;

public class NewsModel implements Serializable {

    public String newesImageUrl;
    public String firstCommentary;
    public String secondCommentary;
    public String thirdCommentary;

    public NewsModel(String newesImageUrl, String firstCommentary, String secondCommentary, String thirdCommentary) {
        this.newesImageUrl = newesImageUrl;
        this.firstCommentary = firstCommentary;
        this.secondCommentary = secondCommentary;
        this.thirdCommentary = thirdCommentary;
    }

    /**
     * Leaves every field null; NewsDetailActivity uses such an instance as a placeholder until it
     * reads the real one from the intent.
     */
    public NewsModel() {
    }

    public String getFirstCommentary() {
        return firstCommentary;
    }

    public String getNewesImageUrl() {
        return newesImageUrl;
    }

    public String getSecondCommentary() {
        return secondCommentary;
    }

    public String getThirdCommentary() {
        return thirdCommentary;
    }

    public void setFirstCommentary(String firstCommentary) {
        this.firstCommentary = firstCommentary;
    }

    public void setNewesImageUrl(String newesImageUrl) {
        this.newesImageUrl = newesImageUrl;
    }

    public void setSecondCommentary(String secondCommentary) {
        this.secondCommentary = secondCommentary;
    }

    public void setThirdCommentary(String thirdCommentary) {
        this.thirdCommentary = thirdCommentary;
    }
}
