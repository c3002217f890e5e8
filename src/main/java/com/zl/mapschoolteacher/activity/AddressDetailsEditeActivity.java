/*
 * Edit screen for a list of sample contact rows that can be checked one by one or all at once, and
 * whose checked rows can be deleted. onCreate fills mDataList, attaches the adapter to the
 * ListView and then installs the select-all and delete listeners. Both listeners change mDataList
 * in place and call notifyDataSetChanged so the list redraws. Tapping the edit text closes the
 * screen with a custom animation.
 */
package com.zl.mapschoolteacher.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.zl.mapschoolteacher.R;
import com.zl.mapschoolteacher.adapter.AdressDetailsEditAdapter;
import com.zl.mapschoolteacher.bean.AddressDetailsEditeDataBean;

import java.util.ArrayList;
import java.util.List;

public class AddressDetailsEditeActivity extends BaseActivity implements View.OnClickListener
{
    private TextView                    mAllReadTextView;
    private TextView                    mEditTextView;
    private ListView                    mDataListView;
    private CheckBox                    mAllCheckCheckBox;
    private Button                      mDeleteButton;
    private AdressDetailsEditAdapter    mAdressDetailsEditAdapter;
    /**
     * Created once by initdata and afterwards only changed in place, never reassigned, so the
     * reference returned by getData reflects the latest checks and deletions.
     */
    private List<AddressDetailsEditeDataBean> mDataList;
    
    /**
     *  方法作用：初始化模拟数据集合
     */
    private void initdata()
    {
        mDataList = new ArrayList<>();
        // Runs 0 to 20 inclusive, so 21 unchecked rows are made; row 20, for example, gets the
        // number "11020" from string concatenation.
        for (int i = 0; i <= 20; i++)
        { 
            mDataList.add(new AddressDetailsEditeDataBean("小明"+i, "110"+i, false));
        }
    }

    public List<AddressDetailsEditeDataBean> getData(){
        return mDataList;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_address_edit_details);
        mDataListView = findViewById(R.id.lv_data);
        mDeleteButton = findViewById(R.id.btn_delete);
        mAllCheckCheckBox = findViewById(R.id.che_all);
        mEditTextView = findViewById(R.id.tv_edit);
        mAllReadTextView = findViewById(R.id.tv_all_reder);
        mEditTextView.setOnClickListener(this);
        mAllReadTextView.setOnClickListener(this);
        
        // Must run before initlistener, because its callbacks read mDataList without a null check.
        initdata();
        mAdressDetailsEditAdapter = new AdressDetailsEditAdapter(this, mDataListView);
        mDataListView.setAdapter(mAdressDetailsEditAdapter);
        
        initlistener();
    }

    /**
     *  方法作用：设置全选和删除的监听器
     */
    private void initlistener()
    {
        /**
         *                                                全选状态监听
         */
        mAllCheckCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
        {
            
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
            {
                // With no rows left the select-all box hides itself instead of toggling; nothing
                // here shows it again.
                if (mDataList.size() != 0)
                {// 选中
                    if (isChecked)
                    {
                        for (int i = 0; i < mDataList.size(); i++)
                        {
                            mDataList.get(i).setChecked(true);
                        }
                        mAdressDetailsEditAdapter.notifyDataSetChanged();
                    }
                    else
                    {
                        for (int i = 0; i < mDataList.size(); i++)
                        {
                            mDataList.get(i).setChecked(false);
                        }
                        mAdressDetailsEditAdapter.notifyDataSetChanged();
                    }
                }
                else
                {
                    mAllCheckCheckBox.setVisibility(View.GONE);
                }
            }
        });

        /**
         *                                                  删除操作
         */
        mDeleteButton.setOnClickListener(new View.OnClickListener()
        {

            @Override
            public void onClick(View view)
            {
                //                删除
                List<AddressDetailsEditeDataBean> deleList = new ArrayList<>();
                // Checked rows are collected first and removed together afterwards, so no row is
                // skipped by indices shifting during the loop.
                for (int i = 0; i < mDataList.size(); i++)
                {
                    if (mDataList.get(i).getChecked())
                    {
                        deleList.add(mDataList.get(i));
                    }
                }
                if (deleList.size() != 0 && mDataList.size() != 0)
                {
                    // Afterwards the select-all box is unchecked; if it was checked, this fires
                    // its listener with false, which clears the flags of the remaining rows or
                    // hides the box when none remain.
                    mDataList.removeAll(deleList);
                    deleList.clear();
                    //                复选框重置
                    mAllCheckCheckBox.setChecked(false);
                    mAdressDetailsEditAdapter.notifyDataSetChanged();
                }
                else
                {
                    // An empty list is reported ahead of an empty selection, since both are true
                    // when no rows exist.
                    if (mDataList.size() == 0)
                    {

                        Toast.makeText(AddressDetailsEditeActivity.this, "没有要删除的数据", Toast.LENGTH_SHORT).show();
                    }
                    else if (deleList.size() == 0)
                    {
                        Toast.makeText(AddressDetailsEditeActivity.this, "请选中要删除的数据", Toast.LENGTH_SHORT).show();
                    }
                }

            }
        });
    }

    @Override
    public void onClick(View view)
    {
        switch (view.getId())
        {
        // This text only shows a toast.
        case R.id.tv_all_reder:
            Toast.makeText(AddressDetailsEditeActivity.this, "隐藏点", Toast.LENGTH_SHORT).show();
                break;
        case R.id.tv_edit:
            AddressDetailsEditeActivity.this.finish();
            // Called right after finish so the closing uses the down_to_up and up_to_down
            // animations instead of the default transition.
            overridePendingTransition(R.anim.down_to_up, R.anim.up_to_down);
            break;
                    
                
        }
    }
}
