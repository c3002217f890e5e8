/*
 * Shows students grouped by sort letter, each outer row holding the group's letter heading and a
 * nested four-column grid built by StudentChoiseListItemAdapter for that group's students. The
 * click listener given here is passed down to every nested adapter, so it hears toggles from all
 * groups, with positions counted inside the tapped group. getPositionForSection lets an index bar
 * jump to a letter. setSelectAll checks every student in place and then rebinds so the grids show
 * the change.
 */
package com.zl.mapschoolteacher.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zl.mapschoolteacher.R;
import com.zl.mapschoolteacher.bean.SortModel;
import com.zl.mapschoolteacher.bean.SortStuListBean;

import java.util.ArrayList;
import java.util.List;

public class StudentChoiseListAdapter extends RecyclerView.Adapter<StudentChoiseListAdapter.MyViewHolder>{
    private Context mContext;
    private List<SortStuListBean> mSortStuList = new ArrayList<>();
    private OnItemClickListener mOnItemClickListener;
    public StudentChoiseListAdapter(Context mContext, List<SortStuListBean> mSortStuList) {
        this.mContext = mContext;
        this.mSortStuList = mSortStuList;
    }

    public void addOnItemClickListener(OnItemClickListener l){
        mOnItemClickListener = l;
    }
    /**
     * Replaces the group list by reference and redraws; later edits to that list show after the
     * next refresh.
     */
    public void setListData(List<SortStuListBean> mSortStuList){
        this.mSortStuList = mSortStuList;
        notifyDataSetChanged();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.student_choise_item,parent,false);
        MyViewHolder viewHolder = new MyViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        final SortStuListBean s = mSortStuList.get(position);
        holder.catalogTv.setText(s.getSortLetters());
        // A new child adapter and grid manager are made on every bind, so each rebind re-reads the
        // group's check flags from its SortModel objects. The listener must already be set when a
        // row binds in order to reach that row's grid.
        StudentChoiseListItemAdapter adapter = new StudentChoiseListItemAdapter(mContext,s.getList());
        LinearLayoutManager layoutManager = new GridLayoutManager(mContext,4, OrientationHelper.VERTICAL,false);
        holder.recyclerView.setLayoutManager(layoutManager);
        holder.recyclerView.setAdapter(adapter);
        adapter.addOnItemClickListener(mOnItemClickListener);
    }

    @Override
    public int getItemCount() {
        return mSortStuList.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder{
        TextView catalogTv;
        RecyclerView recyclerView;
        public MyViewHolder(View view) {
            super(view);
            catalogTv = view.findViewById(R.id.stuChoiseItem_catalogTv);
            recyclerView = view.findViewById(R.id.stuChoiseItem_recyclerView);
        }
    }
    public interface OnItemClickListener{
        void addOnItemClickListener(int pos,boolean isCheck);
    }
    /**
     * 根据分类首字母的Char ascii值获取其第一次出现的位置，没有则返回-1
     */
    public int getPositionForSection(int section) {
        boolean mflag = false;
        int f_num = 0;
        // Section is a character code, e.g. 66 for 'B'; zero or negative sections return -1 at
        // once.
        if(section>0){
            for (int i = 0; i < mSortStuList.size(); i++) {
                String sortStr = mSortStuList.get(i).getSortLetters();
                if(!TextUtils.isEmpty(sortStr)) {
                    // The first letter is upper-cased before comparing, so a group "b" matches
                    // section 66. Groups with empty letters are skipped, and the first match wins.
                    char firstChar = sortStr.toUpperCase().charAt(0);
                    if (firstChar == section) {
                        f_num = i;
                        mflag = true;
                        return f_num;
                    }
                }
            }
            if(!mflag)
                return -1;

        }
        return -1;
    }

    /**
     * Sets the check flag on every student in each non-empty group by editing the models the
     * nested adapters read; notifyDataSetChanged then rebinds each group, rebuilding its grid with
     * the new flags.
     */
    public void setSelectAll(){
        for(int i = 0;i<mSortStuList.size();i++){
            List<SortModel> m = mSortStuList.get(i).getList();
            if(m!=null&&m.size()>0){
                for(int j = 0;j<m.size();j++){
                    mSortStuList.get(i).getList().get(j).setCheck(true);
                }
            }
        }
        notifyDataSetChanged();
    }

}
