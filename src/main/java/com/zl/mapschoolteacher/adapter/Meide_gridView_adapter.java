package com.zl.mapschoolteacher.adapter;

/**
 * 美德星标签格子的适配器。TagsFragment 只声明了这个字段，标签格子由 TagItemAdapter 显示
 */
public class Meide_gridView_adapter {
}
