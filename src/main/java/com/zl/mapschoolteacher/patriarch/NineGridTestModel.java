/*
 * Holds one record's image URLs, starting as an empty list rather than null.
 */
package com.zl.mapschoolteacher.patriarch;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 九宫格图片的数据：一条记录的图片地址
 */
public class NineGridTestModel implements Serializable {
    public List<String> urlList = new ArrayList<>();
}
