/*
 * Shows attendance statistics as two swipeable pages, a today page and a join-attendance page,
 * with two checked text views acting as tab headers. onCreate must set the layout and bind views
 * before initView builds the pager adapter and initListener attaches the page listener, since both
 * use the bound fields. Tab styling is kept in sync from both directions: tapping a tab moves the
 * pager, and swiping the pager updates the tabs. setRemainDayTv lets other code show a day count
 * in the header.
 */
package com.zl.mapschoolteacher.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zl.mapschoolteacher.R;
import com.zl.mapschoolteacher.fragment.JoinAttendanceFragment;
import com.zl.mapschoolteacher.fragment.TodayStatisticalFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 考勤统计
 */
public class AttendanceStatisticalActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.attendStatiscal_remainDayTv)
    TextView mRemainDayTv;
    @BindView(R.id.viewpage)
    ViewPager mViewPage;
    @BindView(R.id.attendStatiscal_todayCtv)
    CheckedTextView mTodayCtv;
    @BindView(R.id.attendStatiscal_joinCtv)
    CheckedTextView mJoinCtv;
    /**
     * List position is the page index: 0 is the today fragment and 1 the join fragment, and both
     * the tab click code and onPageSelected rely on this order.
     */
    private List<Fragment> mList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_attendance_statistical);
        ButterKnife.bind(this);
        initView();
        initListener();
    }


    private void initView() {
        TodayStatisticalFragment fragment=new TodayStatisticalFragment();
        JoinAttendanceFragment fragment2=new JoinAttendanceFragment();
        mList.add(fragment);
        mList.add(fragment2);
        // FragmentPagerAdapter calls getItem only when the fragment manager has no fragment for
        // that position yet, so the instances in mList are the ones used on first creation.
        mViewPage.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int i) {
                return mList.get(i);
            }

            @Override
            public int getCount() {
                return mList.size();
            }
        });
    }

    private void initListener(){
        //页面滑动监听
        mViewPage.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                mViewPage.setCurrentItem(position);
                // The selected tab is checked with white text and the other unchecked with new_bg
                // text; positions other than 0 and 1 leave the tabs unchanged.
                if (position == 0) {
                    mTodayCtv.setChecked(true);
                    mTodayCtv.setTextColor(getResources().getColor(R.color.white));
                    mJoinCtv.setChecked(false);
                    mJoinCtv.setTextColor(getResources().getColor(R.color.new_bg));
                } else if (position == 1) {
                    mJoinCtv.setChecked(true);
                    mJoinCtv.setTextColor(getResources().getColor(R.color.white));
                    mTodayCtv.setChecked(false);
                    mTodayCtv.setTextColor(getResources().getColor(R.color.new_bg));
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    public void  setRemainDayTv(int day){
        // For example, day 12 is shown as "12天".
        mRemainDayTv.setText(String.valueOf(day)+"天");
    }




    @OnClick({R.id.iv_back, R.id.attendStatiscal_todayCtv, R.id.attendStatiscal_joinCtv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                AttendanceStatisticalActivity.this.finish();
                break;
            case R.id.attendStatiscal_todayCtv:
                // When the page actually changes, the pager also fires onPageSelected, which
                // applies the same styling; the explicit styling here covers a tap on the tab that
                // is already current, where no callback fires.
                mViewPage.setCurrentItem(0);
                mTodayCtv.setChecked(true);
                mTodayCtv.setTextColor(getResources().getColor(R.color.white));
                mJoinCtv.setChecked(false);
                mJoinCtv.setTextColor(getResources().getColor(R.color.new_bg));
                break;
            case R.id.attendStatiscal_joinCtv:
                mViewPage.setCurrentItem(1);
                mJoinCtv.setChecked(true);
                mJoinCtv.setTextColor(getResources().getColor(R.color.white));
                mTodayCtv.setChecked(false);
                mTodayCtv.setTextColor(getResources().getColor(R.color.new_bg));
                break;
        }
    }
}
