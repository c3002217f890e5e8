/*
 * Shows a help overlay of up to three titled steps, read from the first element of a HelpPopBean
 * list passed in the date extra, and closes when the root layout is tapped. initData must run
 * before initView, since initView reads that list. finish is overridden so every close, including
 * the tap, plays the down_to_up and up_to_down transitions.
 */
package com.zl.mapschoolteacher.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zl.mapschoolteacher.R;
import com.zl.mapschoolteacher.bean.HelpPopBean;

import java.util.ArrayList;
import java.util.List;

public class HelpPopActivity extends BaseActivity implements View.OnClickListener {
    private RelativeLayout rl;
    private TextView helppop_tv1;
    private TextView helppop_tv2;
    private TextView helppop_tv3;
    private ImageView helppop_iv1;
    private ImageView helppop_iv2;
    private ImageView helppop_iv3;
    List<HelpPopBean> list=new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help_pop);
        setStatusColor();
        initData();
        initView();
    }

    private void initData() {
        // The extra is cast unchecked to a list of HelpPopBean; only element 0 is used later.
        list= (List<HelpPopBean>) getIntent().getSerializableExtra("date");
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.rl:
                finish();
            break;
        }
    }
    private void initView() {
        rl=findViewById(R.id.rl);
        helppop_tv1=findViewById(R.id.helppop_tv1);
        helppop_tv2=findViewById(R.id.helppop_tv2);
        helppop_tv3=findViewById(R.id.helppop_tv3);
        helppop_iv1=findViewById(R.id.helppop_iv1);
        helppop_iv2=findViewById(R.id.helppop_iv2);
        helppop_iv3=findViewById(R.id.helppop_iv3);
        rl.setOnClickListener(this);

        //根据说明的个数去显示
        //判空
        if(list.get(0).getFirstTitle()!=null&&list.get(0).getSecondTitle()!=null&&list.get(0).getThirdTitle()!=null){
            // All three titles are present, so every text is filled and nothing is hidden.
            helppop_tv1.setText(list.get(0).getFirstTitle());
            helppop_tv2.setText(list.get(0).getSecondTitle());
            helppop_tv3.setText(list.get(0).getThirdTitle());
        }else if(list.get(0).getFirstTitle()!=null&&list.get(0).getSecondTitle()!=null){
            helppop_tv1.setText(list.get(0).getFirstTitle());
            helppop_tv2.setText(list.get(0).getSecondTitle());
            helppop_tv3.setVisibility(View.INVISIBLE);
            helppop_iv3.setVisibility(View.INVISIBLE);
        }else if(list.get(0).getFirstTitle()!=null){
            helppop_tv1.setText(list.get(0).getFirstTitle());
            helppop_tv2.setVisibility(View.INVISIBLE);
            helppop_iv2.setVisibility(View.INVISIBLE);
            helppop_iv3.setVisibility(View.INVISIBLE);
            helppop_tv3.setVisibility(View.INVISIBLE);
        }

    }

    @Override
    public void finish() {
        super.finish();
        // Runs after super.finish so this exit animation replaces the default one.
        overridePendingTransition(R.anim.down_to_up, R.anim.up_to_down);
    }
}
