/*
 * Holds one student's identity and a two-level map of MarkDto values. Reading one mark takes two
 * lookups, and nothing here fills or checks the maps.
 */
package com.zl.mapschoolteacher.bean;

import java.util.Map;

/**
 * A student's exam marks (loopj getTestScore): scores by exam type, then by course name.
 */
public class ScoreDto {
    private String number;
    private String userName;
    private String avatar;
    /**
     * Look a mark up as scores.get(type).get(course); either step returns null when that exam type
     * or course is missing, and scores itself is null if unset.
     */
    private Map<String, Map<String, MarkDto>> scores;

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public Map<String, Map<String, MarkDto>> getScores() {
        return scores;
    }

    public void setScores(Map<String, Map<String, MarkDto>> scores) {
        this.scores = scores;
    }
}
