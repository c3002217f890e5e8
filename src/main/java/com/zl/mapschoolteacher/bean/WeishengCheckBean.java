package com.zl.mapschoolteacher.bean;

/**
 * Reply of mark/query for the weekly hygiene, recess-exercise and labour stars (types 5100, 3400, 5200): "marks" holds one row per student,
 * in the same form as the moral-education stars.
 */
public class WeishengCheckBean extends DeyuBean {
}
