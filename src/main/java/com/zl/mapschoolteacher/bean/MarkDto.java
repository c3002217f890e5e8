/*
 * Holds one mark as read from a reply. point is a primitive int that reads 0 when absent, while
 * score and trend are boxed and stay null, so check them before unboxing.
 */
package com.zl.mapschoolteacher.bean;

/**
 * One exam mark: points, score and trend (1 up, -1 down, else unchanged).
 */
public class MarkDto {
    private int point;
    private Double score;
    private Integer trend;

    public int getPoint() {
        return point;
    }

    public void setPoint(int point) {
        this.point = point;
    }

    public Double getScore() {
        return score;
    }

    public void setScore(Double score) {
        this.score = score;
    }

    public Integer getTrend() {
        return trend;
    }

    public void setTrend(Integer trend) {
        this.trend = trend;
    }
}
