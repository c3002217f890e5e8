/*
 * Binds class message rows into a RecyclerView and handles deleting messages and playing voice
 * attachments. Each bound row shows its class names, the send time, the title and the text
 * content. An item's file URLs and file type then choose the rest: an image grid for type "0", or
 * a voice button for type "1" that plays through the single shared MediaPlayer. Tapping the cancel
 * view opens a confirm dialog, and confirming sends a delete request that removes the row when the
 * server replies "ok". The context must be a ClassMessageActivity, because the constructor casts
 * it.
 */
package com.zl.mapschoolteacher.adapter;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.zl.mapschoolteacher.Http.retrofit_request.HttpUtils;
import com.zl.mapschoolteacher.Http.retrofit_request.MyObserver;
import com.zl.mapschoolteacher.R;
import com.zl.mapschoolteacher.activity.ClassMessageActivity;
import com.zl.mapschoolteacher.activity.MsgSendDetailActivity;
import com.zl.mapschoolteacher.bean.BaseNewBean;
import com.zl.mapschoolteacher.bean.MsgListBean;
import com.zl.mapschoolteacher.patriarch.NineGridTestLayout;
import com.zl.mapschoolteacher.patriarch.NineGridTestModel;
import com.zl.mapschoolteacher.utils.DateUtils;
import com.zl.mapschoolteacher.utils.ToastUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ClassMsgAdapter extends RecyclerView.Adapter<ClassMsgAdapter.MyViewHolder> {

    private Context mContext;
    private List<MsgListBean.DataBean.ListDataBean> mList;
    private ClassMessageActivity mActivity;
    /**
     * The delete dialog shown most recently; showInfo dismisses it after a successful delete, so
     * showTelphoneDialog must have run first.
     */
    Dialog dialog;
    /**
     * Scratch list that collects image paths during one bind; it is cleared right after its paths
     * are copied into the grid model, so it starts empty on every bind.
     */
    List<String>nub =new ArrayList<>();
    // The voice message playing now and its animation; a tap on another one stops it first.
    private MediaPlayer mPlayer;
    private AnimationDrawable mPlayingAnim;
    public ClassMsgAdapter(Context mContext, List<MsgListBean.DataBean.ListDataBean> mList) {
        this.mContext = mContext;
        this.mList = mList;
        // Casting here throws ClassCastException for any other Context; mActivity is only used to
        // read the display height when positioning the delete dialog.
        this.mActivity= (ClassMessageActivity) mContext;
    }

    /**
     * Only swaps the list reference; the caller must call a notify method for the rows to change.
     */
    public void setData(List<MsgListBean.DataBean.ListDataBean> mList){
        this.mList = mList;
    }
    @Override
    public ClassMsgAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.class_message_item,parent,false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ClassMsgAdapter.MyViewHolder holder, final int position) {
        final MsgListBean.DataBean.ListDataBean bean = mList.get(position);
        holder.line.setLayerType(View.LAYER_TYPE_SOFTWARE,null);
        // Opens the delete confirmation for the message at this bound position.
        holder.tv_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTelphoneDialog(position);
            }
        });
        if(mList!=null) {
            holder.detail.setOnClickListener(v -> {
                Intent intent = new Intent(mContext, MsgSendDetailActivity.class);
                intent.putExtra("class", mList.get(position));
                mContext.startActivity(intent);
            });

            // Joins every class name followed by a comma, e.g. classes "A" and "B" give "A,B,"; a
            // null or empty list leaves the text empty.
            List<MsgListBean.DataBean.ListDataBean.ClassListBean> classList = mList.get(position).getClasses();
            String classname =""; if(classList!=null&&classList.size()>0){
                for(int i=0;i<classList.size();i++){
                    classname += classList.get(i).getClassName()+",";
                }
            }
            holder.tv_calss.setText(classname);
            // getAddTime is passed to Date as epoch milliseconds and shown as month-day
            // hour:minute, e.g. "03-07 14:05".
            holder.time.setText(DateUtils.getStringDate(new Date(mList.get(position).getAddTime()),"MM-dd HH:mm"));
            holder.name.setText(mList.get(position).getTitle());
            String filePath = mList.get(position).getFileUrls();
            // With no attachment, the text shows only when content is non-null, and both the voice
            // button and the grid are hidden.
            if (filePath == null) {
                if (mList.get(position).getContent() == null) {
                    holder.tv_message.setVisibility(View.GONE);
                } else {
                    holder.tv_message.setVisibility(View.VISIBLE);
                    holder.tv_message.setText(mList.get(position).getContent());
                }
                holder.sound_show.setVisibility(View.GONE);
                holder.layout.setVisibility(View.GONE);

            } else {
                // File URLs arrive as one comma-separated string, e.g. "a.jpg,b.jpg" splits into
                // two entries.
                final String[] fileList = filePath.split("\\,");
                // Type "0" fills the nine-grid layout with every split path, in the order given.
                if ("0".equals(mList.get(position).getFileType())) {
                    if (mList.get(position).getContent() != null) {
                        holder.tv_message.setVisibility(View.VISIBLE);
                        holder.tv_message.setText(mList.get(position).getContent());
                    } else {
                        holder.tv_message.setVisibility(View.GONE);
                    }
                    holder.sound_show.setVisibility(View.GONE);
                    holder.layout.setVisibility(View.VISIBLE);
                    List<String>pathList =new ArrayList<>();
                    for (int i = 0; i < fileList.length; i++) {
                         pathList.add(fileList[i]);
                    }
                    for (int j = 0; j < pathList.size(); j++) {
                        String pathstr = pathList.get(j);
                        nub.add(pathstr);
                    }
                    NineGridTestModel nineGridTestModel =new NineGridTestModel();
                    for(int i=0;i<nub.size();i++){
                        nineGridTestModel.urlList.add(nub.get(i));
                    }
                    nub.clear();
                    holder.layout.setUrlList(nineGridTestModel.urlList);

                } else if ("1".equals(mList.get(position).getFileType())) {
                    if (mList.get(position).getContent() != null) {
                        holder.tv_message.setVisibility(View.VISIBLE);
                        holder.tv_message.setText(mList.get(position).getContent());
                    } else {
                        holder.tv_message.setVisibility(View.GONE);
                    }
                    // The button's left compound drawable must be an AnimationDrawable, or this
                    // cast throws.
                    AnimationDrawable animate = (AnimationDrawable) holder.sound_show.getCompoundDrawables()[0];
                    holder.sound_show.setVisibility(View.VISIBLE);
                    holder.layout.setVisibility(View.GONE);

                    holder.sound_show.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Releases the player that is still running and resets its animation
                            // to the first frame, so a tap on any row stops the earlier voice.
                            if (mPlayer != null) {
                                mPlayer.release();
                                mPlayingAnim.selectDrawable(0);
                                mPlayingAnim.stop();
                            }
                            MediaPlayer mp = new MediaPlayer();
                            mPlayer = mp;
                            mPlayingAnim = animate;
                            // prepare() prepares synchronously, so start() and the animation only
                            // begin once the source is ready.
                            try {
                               mp.setDataSource(mList.get(position).getFileUrls());
                                mp.prepare();
                                mp.start();
                                animate.start();
                                mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                                    @Override
                                    public void onCompletion(MediaPlayer mp) {
                                        if(mp.isPlaying()){
                                            animate.start();
                                        }else{
                                            animate.selectDrawable(0);
                                            animate.stop();
                                        }
                                        mp.release();
                                        if (mPlayer == mp) {
                                            mPlayer = null;
                                        }
                                    }
                                });
                            }catch(Exception e){
                                // Any failure in setDataSource, prepare or start releases this
                                // player and clears the shared field, so the next tap does not
                                // release it a second time.
                                e.printStackTrace();
                                mp.release();
                                mPlayer = null;
                            }
                        }
                    });
                }
            }
        }
    }


    @Override
    public int getItemCount() {
        // Requires a non-null list; it is read on every layout pass.
        return mList.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder{
        TextView detail;
        TextView time;
        TextView tv_calss;
        TextView name;
        TextView tv_cancle;
        TextView tv_message;
        Button sound_show;
        NineGridTestLayout layout;
        ImageView line;
        public MyViewHolder(View view) {
            super(view);
            detail = view.findViewById(R.id.tv_detail);
            time = view.findViewById(R.id.tv_time);
            tv_calss = view.findViewById(R.id.tv_class);
            name = view.findViewById(R.id.tv_name);
            tv_cancle = view.findViewById(R.id.tv_cancle);
            tv_message= view.findViewById(R.id.tv_message);
            sound_show= view.findViewById(R.id.sound_show);
            layout =view.findViewById(R.id.layout_nine_grid);
            line =view.findViewById(R.id.line);
        }
    }
    /**
     * Builds a full-screen dialog from the delete_ok layout and stores it in the dialog field.
     * Confirm sends this row's message id to showInfo, and cancel only dismisses the dialog. The
     * window's y is set to the display height, and a touch outside cancels it.
     */
    protected void showTelphoneDialog(final int position) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.delete_ok,null);
        Button cancel_btn = view.findViewById(R.id.cancel_btn);// 取消按钮
        Button tel_btn = view.findViewById( R.id.tel_btn);// 确认删除按钮
        dialog = new Dialog(mContext, R.style.transparentFrameWindowStyle);
        dialog.setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        tel_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                 showInfo(mList.get(position).getMessageId(),position);
            }
        });
        cancel_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        Window win = dialog.getWindow();
        WindowManager.LayoutParams lp = win.getAttributes();
        lp.x = 0;// 新位置X坐标
        lp.y = mActivity.getWindowManager().getDefaultDisplay().getHeight() ;// 新位置Y坐标
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT; // 宽度
        lp.height = ViewGroup.LayoutParams.MATCH_PARENT ;// 高度
        dialog.onWindowAttributesChanged(lp);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }
    /**
     * Posts message_id to deleteMsg. On status "ok" it dismisses the dialog, removes the item at
     * the position captured at bind time, and refreshes every row. Any other status toasts the
     * server's msg, and a transport error toasts a generic failure text.
     */
    private void showInfo( String messageId, final int position) {
        Map<String,String>params=new HashMap<>();
        params.put("message_id",messageId);
        HttpUtils.getInstance().deleteMsg(params,new MyObserver<BaseNewBean>(mContext) {
            @Override
            public void onNext(BaseNewBean o) {
                super.onNext(o);
                if ("ok".equals(o.getStatus())) {
                    if(dialog.isShowing()){
                        dialog.dismiss();
                    }
                    mList.remove(position);
                    notifyDataSetChanged();
                } else {
                    ToastUtil.showToast(mContext,o.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                ToastUtil.showToast(mContext,"请求失败!");
            }
        });
    }
}
