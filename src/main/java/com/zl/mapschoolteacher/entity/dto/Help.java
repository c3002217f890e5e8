package com.zl.mapschoolteacher.entity.dto;

import java.io.Serializable;
import java.util.List;

/**
 * One help topic of news/helpList.action: a group (its title and its entries in list) or an
 * entry (its title and its HTML body in context). first marks a group's header row.
 */
public class Help implements Serializable {

    private String title;
    private String context;
    private List<Help> list;
    private boolean first;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContext() {
        return context;
    }

    public void setContext(String context) {
        this.context = context;
    }

    public List<Help> getList() {
        return list;
    }

    public void setList(List<Help> list) {
        this.list = list;
    }

    public boolean isFirst() {
        return first;
    }

    public void setFirst(boolean first) {
        this.first = first;
    }
}
