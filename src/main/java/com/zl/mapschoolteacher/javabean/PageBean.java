/*
 * Paging state of a list response: the current page number, the number of pages and the number of
 * items, each a plain int with a getter and setter.
 */
package com.zl.mapschoolteacher.javabean;

public class PageBean {

    /**
     * pageNumber : 1
     * totalPageSize : 4
     * totalNumber : 4
     */

    private int pageNumber;
    /**
     * A field that is never set keeps Java's default of 0.
     */
    private int totalPageSize;
    private int totalNumber;

    public int getPageNumber() {
        return pageNumber;
    }

    public void setPageNumber(int pageNumber) {
        this.pageNumber = pageNumber;
    }

    public int getTotalPageSize() {
        return totalPageSize;
    }

    public void setTotalPageSize(int totalPageSize) {
        this.totalPageSize = totalPageSize;
    }

    public int getTotalNumber() {
        return totalNumber;
    }

    public void setTotalNumber(int totalNumber) {
        this.totalNumber = totalNumber;
    }
}
