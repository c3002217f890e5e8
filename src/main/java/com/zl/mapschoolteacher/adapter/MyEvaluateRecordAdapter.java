/*
 * Binds each evaluation record to a list row showing a picture grid, a time, a label name, a
 * comment rendered from HTML, and an icon chosen by label code. onBindViewHolder splits
 * comma-separated thumbnail and original picture strings into two lists. The thumbnails fill the
 * grid, and a tap on a thumbnail opens FullScreenImageActivity with the list of originals. The
 * comment text is built as HTML with font colour spans and then rendered with Html.fromHtml.
 * setData only swaps the list reference, so the caller has to trigger the refresh itself.
 */
package com.zl.mapschoolteacher.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.zl.mapschoolteacher.R;
import com.zl.mapschoolteacher.activity.EvaluateRecordActivity;
import com.zl.mapschoolteacher.activity.FullScreenImageActivity;
import com.zl.mapschoolteacher.bean.ClassCircleBean;
import com.zl.mapschoolteacher.utils.DateUtils;
import com.zl.mapschoolteacher.utils.FiveDColorUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class MyEvaluateRecordAdapter extends RecyclerView.Adapter<MyEvaluateRecordAdapter.MyViewHolder>{

    private Context mContext;
    private List<ClassCircleBean.DataBean.EvaluatesBean> mList;
    private EvaluateRecordActivity mActivity;

    public MyEvaluateRecordAdapter(Context mContext, List<ClassCircleBean.DataBean.EvaluatesBean> list){
        this.mContext = mContext;
        mList = list;

        // The cast throws ClassCastException unless the adapter is built with an
        // EvaluateRecordActivity as its context.
        mActivity = (EvaluateRecordActivity) mContext;
    }

    /**
     * No notifyDataSetChanged here; rows keep showing the old data until the caller notifies the
     * adapter.
     */
    public void setData(List<ClassCircleBean.DataBean.EvaluatesBean> list){
        mList = list;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.list_myevaluate_layout, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        final ClassCircleBean.DataBean.EvaluatesBean bean = mList.get(position);
        if(mList==null||mList.size()==0){
            return;
        }
        String thumbPics = mList.get(position).getThumbPics();
        String pics = mList.get(position).getPics();
        final ArrayList<String> list = new ArrayList<>();
        final ArrayList<String> originPicList = new ArrayList<>();
        if (!TextUtils.isEmpty(thumbPics)) {
            // The regex "\\," matches a literal comma, so "a.jpg,b.jpg" gives two thumbnail
            // entries; the originals are split on their own.
            String[] pictures = thumbPics.split("\\,");
            String[] originPictures = pics.split("\\,");
            // String.split drops trailing empty strings, so a string made of commas alone gives
            // length 0.
            if (pictures.length != 0) {
                holder.gridView.setVisibility(View.VISIBLE);
                for (String picture : pictures) {
                    list.add(picture);
                }
                for (String originPicture : originPictures) {
                    originPicList.add(originPicture);
                }
                // A new grid adapter and click listener are set on every bind, and every branch
                // sets the grid's visibility, so a recycled row never keeps the previous record's
                // pictures.
                holder.gridView.setAdapter(new CircleItemPicsAdapter(mContext, list));
                holder.gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        Intent intent = new Intent(mContext, FullScreenImageActivity.class);
                        // This position is the tapped picture's index inside the grid and shadows
                        // the row position; it is paired with the original-picture list, not the
                        // thumbnails.
                        intent.putExtra("pos", position);
                        intent.putStringArrayListExtra("list", originPicList);
                        mContext.startActivity(intent);
                    }
                });
            } else {
                holder.gridView.setVisibility(View.GONE);
            }
        } else {
            holder.gridView.setVisibility(View.GONE);
        }

        // getAddTime is passed to Date as epoch milliseconds and formatted down to the minute.
        holder.timeTv.setText(DateUtils.getStringDate(new Date(mList.get(position).getAddTime()),"yyyy-MM-dd HH:mm"));
        holder.comment.setText(mList.get(position).getLabelName());
        //星级颜色根据标签更改
        String tagColor = "";
        try {
            tagColor = FiveDColorUtils.parseTagColor(Integer.parseInt(bean.getLabelCode()));
        } catch (NumberFormatException e) {
            // A null or non-numeric label code keeps the empty colour, so the stars render uncoloured.
        }

        String contentStr = "";
        if(bean.getContents()!=null&&bean.getContents().size()>0){
            // Data type 3 shows only the first content entry's text. Every other type builds one
            // sentence per entry, each ended by "。".
            if(3==bean.getDataType()){
                contentStr = bean.getContents().get(0).getContent();
            }else{
                StringBuilder sb = new StringBuilder();
                for (ClassCircleBean.DataBean.EvaluatesBean.ContentBean cb:bean.getContents()) {
                    if(cb.getPassLevel()!=null&&!TextUtils.isEmpty(cb.getPassLevel())){
                        String stars = "";
                        // Only a non-zero star count adds a suffix; a star of 2.0 gives " +2.0星"
                        // inside the coloured span.
                        if(cb.getStar()!=(float)0){
                            stars =" +"+cb.getStar()+"星";
                        }
                        // The sentence is the student names, a suffix that getStuNumStr derives
                        // from those names, then a span coloured by pass level holding the work
                        // name from the transaction code and the level text.
                        sb.append(cb.getStudentNames()+FiveDColorUtils.getStuNumStr(cb.getStudentNames())+
                                "<font  color = '"+FiveDColorUtils.getColorByPassLevel(cb.getPassLevel())+"'>"
                                + FiveDColorUtils.getClaWorkByCode(bean.getTransactionCode(),null)
                                +FiveDColorUtils.getLevelByCode(cb.getPassLevel())+stars+"</font>");
                        sb.append("。");
                    }else{
                        String star = "";
                        // This span uses the colour from the label code; if that code failed to
                        // parse, the colour attribute is empty.
                        star = "<font  color = '" + tagColor + "'> +" + cb.getStar() + "星</font>";
                        sb.append(cb.getStudentNames()==null?"":cb.getStudentNames()).append("同学：")
                                .append(cb.getContent()==null ? "" : cb.getContent());
                        if(cb.getStar()!=(float)0){
                            sb.append(star);
                        }
                        sb.append("。");
                    }
                }
                contentStr = sb.toString();
            }
        }
        // Html.fromHtml turns the font tags into coloured spans; an empty contentStr clears
        // whatever text a recycled row had.
        holder.commentTv.setText(Html.fromHtml(contentStr));

        String studentName = mList.get(position).getStudentName();
        holder.textClassTv.setText(studentName);
        // Only codes "1000" to "4000" pick specific icons; any other code, null included, falls
        // back to ic_qinlao_icon.
        if ("1000".equals(mList.get(position).getLabelCode())) {
            holder.commeIv.setBackgroundResource(R.drawable.ic_meide_icon);
        } else if ("2000".equals(mList.get(position).getLabelCode())) {
            holder.commeIv.setBackgroundResource(R.drawable.ic_zhihui_icon);
        } else if ("3000".equals(mList.get(position).getLabelCode())) {
            holder.commeIv.setBackgroundResource(R.drawable.ic_tijian_icon);
        } else if ("4000".equals(mList.get(position).getLabelCode())) {
            holder.commeIv.setBackgroundResource(R.drawable.ic_wenyu_icon);
        } else {
            holder.commeIv.setBackgroundResource(R.drawable.ic_qinlao_icon);
        }
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder{

        TextView timeTv,comment;
        TextView textClassTv;
        ImageView commeIv;
        GridView gridView;
        TextView commentTv;//评语内容

        public MyViewHolder(View itemView) {
            super(itemView);

            commentTv = itemView.findViewById(R.id.tv_comment);
            timeTv = itemView.findViewById(R.id.time_tv);
            comment = itemView.findViewById(R.id.comment);
            textClassTv = itemView.findViewById(R.id.tv_text_class);
            commeIv = itemView.findViewById(R.id.comme);
            gridView = itemView.findViewById(R.id.grid);
        }
    }
}
