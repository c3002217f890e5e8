/*
 * Shows a first-run guide as a swipeable pager of three full-screen images, with a row of dot
 * indicators kept in step with the current page. onCreate sets up the window, then initView has
 * initData fill the image list and the dot row before it builds the adapter. The list must be
 * filled before the adapter is created and before the last image gets its click listener. Page
 * changes come back through onPageSelected, which resets every dot and highlights the one for the
 * new page. Tapping the last image stores isFirstStart as false and opens WelcomeActivity.
 */
package com.zl.mapschoolteacher.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.zl.mapschoolteacher.R;
import com.zl.mapschoolteacher.adapter.GuideAdapter;
import com.zl.mapschoolteacher.utils.SPUtils;

import java.util.ArrayList;
import java.util.List;

public class GuideActivity extends BaseActivity implements View.OnClickListener, ViewPager.OnPageChangeListener {

    private ViewPager vpGuide;
    /**
     * Drawables shown as pages, in pager order; the array length also sets how many dots are built
     * and reset, so pages and dots stay one-to-one.
     */
    private int[] resIds = {R.drawable.t_3,
            R.drawable.t_2,
            R.drawable.t_1};
    /**
     * Page views handed to the adapter, filled once by initData with one ImageView per entry in
     * resIds.
     */
    private List<ImageView> list;
    private LinearLayout llDots;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //去掉标题栏
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // On API 21 and above the status bar is made translucent with a transparent color so the
        // guide images can draw beneath it; older versions keep the default bar.
        if (Build.VERSION.SDK_INT >= 21) {
            //透明状态栏
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(getResources().getColor(R.color.transparent));
        }
        setContentView(R.layout.activity_guide);
        //初始化视图
        initView();

    }

    private void initView() {
        llDots = findViewById(R.id.ll_dots);
        vpGuide = findViewById(R.id.guide_vp);
        list = new ArrayList<>();
        // Must run before the adapter is built and before the dot and last-page lookups below,
        // because both read the views it adds.
        initData();
        //初始化适配器
        GuideAdapter guideAdapter = new GuideAdapter(list);
        vpGuide.setAdapter(guideAdapter);
        //第一个居中为选中状态
        ImageView imageView = (ImageView) llDots.getChildAt(0);
        // Child 0 of the dot row is the first page's dot; it is marked selected here because the
        // page-change listener is only registered afterwards, so nothing else marks the initial
        // page.
        imageView.setImageResource(R.drawable.dot_select);
        //给最后一张图添加监听
        list.get(resIds.length - 1).setOnClickListener(this);
        vpGuide.setOnPageChangeListener(this);
    }

    private void initData() {
        // Each pass adds one page image and one dot, so after the loop child i of llDots matches
        // page i; with three drawables that gives indexes 0 to 2.
        for (int i = 0; i < resIds.length; i++) {
            //把图片添加到集合
            ImageView imageView = new ImageView(this);
            imageView.setImageResource(resIds[i]);
            //设置填充整个控件
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            //填充大小
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            imageView.setLayoutParams(params);
            list.add(imageView);

            ImageView imageView1 = new ImageView(this);
            imageView1.setImageResource(R.drawable.dot_unselect);
            //填充整个控件
            imageView1.setScaleType(ImageView.ScaleType.CENTER_CROP);
            //填充大小
            LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            //设置边距
            params1.setMargins(20,0,20,0);
            imageView1.setLayoutParams(params1);
            llDots.addView(imageView1);
            llDots.setVisibility(View.GONE);
        }
    }
    //将小圆点默认图片
    private void clearDots(){
        // Resets every dot to the unselected image; it relies on llDots having at least
        // resIds.length children, which initData provides.
        for (int i = 0; i < resIds.length; i++) {
            ImageView imageView = (ImageView) llDots.getChildAt(i);
            imageView.setImageResource(R.drawable.dot_unselect);
        }
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    /**
     * Clears all dots first so only the dot at index i shows the selected image; moving from page
     * 0 to page 2 turns dot 0 back to unselected and dot 2 to selected.
     */
    @Override
    public void onPageSelected(int i) {
        //别忘了修改小圆点的默认图片
        clearDots();
        //当页卡被选中时，小圆点显示选中图片
        ImageView imageView = (ImageView) llDots.getChildAt(i);
        imageView.setImageResource(R.drawable.dot_select);
        llDots.setVisibility(View.GONE);
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

    /**
     * Reached only from the last page's image, the single view given this listener; it stores
     * isFirstStart as false through SPUtils and then opens WelcomeActivity.
     */
    @Override
    public void onClick(View view) {
        //修改preference中的值
        SPUtils.setBoolean(this,"isFirstStart",false);
        Intent intent = new Intent(this, WelcomeActivity.class);
        startActivity(intent);
    }
}
