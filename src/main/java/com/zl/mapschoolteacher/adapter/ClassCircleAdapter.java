/*
 * Binds a feed of evaluation and class-circle entries to list rows, each showing the poster's
 * avatar and name, an HTML-built text with a coloured label heading and icon, a date, attached
 * pictures, likes and replies, plus controls to like, reply and report. getView reads the shared
 * list and the adapter-wide type, which setData replaces together, and branches on each entry's
 * dataType. Liking, replying and reporting all go through the same HttpUtils reply call with type
 * "1", "2" or "3". After a successful like or reply, the server's reply list is written back into
 * the entry and notifyDataSetChanged redraws the row. isAgree is filled while rows are bound and
 * read by the like handler, so a row must be bound before its like button is used.
 */
package com.zl.mapschoolteacher.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.zl.mapschoolteacher.Http.HttpUrlConfig;
import com.zl.mapschoolteacher.Http.retrofit_request.HttpUtils;
import com.zl.mapschoolteacher.Http.retrofit_request.MyObserver;
import com.zl.mapschoolteacher.R;
import com.zl.mapschoolteacher.View.CenteredImageSpan;
import com.zl.mapschoolteacher.View.CustomerTagHandler;
import com.zl.mapschoolteacher.View.MyGridview;
import com.zl.mapschoolteacher.View.MyListview;
import com.zl.mapschoolteacher.activity.FullScreenImageActivity;
import com.zl.mapschoolteacher.activity.MainActivity;
import com.zl.mapschoolteacher.app.MyApplication;
import com.zl.mapschoolteacher.bean.ClassCircleBean;
import com.zl.mapschoolteacher.bean.ClassCircleReplyBean;
import com.zl.mapschoolteacher.dialog.ConfirmDialog;
import com.zl.mapschoolteacher.dialog.SendSuccessDailog;
import com.zl.mapschoolteacher.utils.DateUtils;
import com.zl.mapschoolteacher.utils.FiveDColorUtils;
import com.zl.mapschoolteacher.utils.MyToast;
import com.zl.mapschoolteacher.utils.ToastUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ClassCircleAdapter extends BaseAdapter {

    /**
     * Backs getCount and getView. The constructor and setData store the caller's list reference
     * directly, so clear() also empties the caller's list.
     */
    List<ClassCircleBean.DataBean.EvaluatesBean> list = new ArrayList<>();
    /**
     * Adapter-wide mode. Under "1", rows that are not dataType 1 get a report button. Under "3",
     * the heading drops its leading padding and no icon span is added.
     */
    String type = "1";
    /**
     * The constructor casts to MainActivity, so passing any other Activity throws
     * ClassCastException. The cast is needed for getSupportFragmentManager, getWindowManager and
     * getWindow.
     */
    private MainActivity context;
    private String base_url = HttpUrlConfig.BASE_URL;
    /**
     * Liked flag per evaluateId. getView writes it from each entry's state, and requsetAgree reads
     * it to block a second like.
     */
    HashMap<String, Boolean> isAgree = new HashMap<>();
    /**
     * A single field reused by every getView call. It holds the holder of whichever row is being
     * bound at that moment.
     */
    ViewHolder hodler = null;
    private final String teacher_uid;

    public ClassCircleAdapter(Activity context, List<ClassCircleBean.DataBean.EvaluatesBean> list) {
        super();
        this.context = (MainActivity) context;
        this.list = list;
        context.getSharedPreferences("config", Context.MODE_PRIVATE);
        teacher_uid = MyApplication.getUser_2().getMId() + "";
    }


    /**
     * Null or empty input is ignored, and the old type is kept along with the old list. For
     * example, setData(emptyList, "3") leaves both the rows and the type unchanged.
     */
    public void setData(List<ClassCircleBean.DataBean.EvaluatesBean> list, String type) {
        if (list != null && list.size() > 0) {
            this.type = type;
            this.list = list;
            notifyDataSetChanged();
        }
    }

    /**
     * Together with isEnabled, this makes rows neither selectable nor clickable as list items. All
     * interaction goes through the listeners set on child views in getView.
     */
    @Override
    public boolean areAllItemsEnabled() {
        return false;
    }

    @Override
    public boolean isEnabled(int position) {
        return false;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    /**
     * Neither getItem nor getItemId exposes entries. Callers needing an entry must go through the
     * list they supplied.
     */
    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    /**
     * Builds the row view once and caches its views in a ViewHolder stored as the view's tag.
     * Recycled views reuse that holder, so every branch below must reset the visibility and text
     * it touches.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_class_circle, null);
            hodler = new ViewHolder(convertView);
            convertView.setTag(hodler);
        } else {
            hodler = (ViewHolder) convertView.getTag();
        }

        //数据
        final ClassCircleBean.DataBean.EvaluatesBean datasBean = list.get(position);
        // A null entry returns the view unchanged, so a recycled view keeps whatever the previous
        // entry bound into it.
        if (datasBean != null) {
            // The report button appears only in mode "1" and only on rows whose dataType is not 1.
            if ("1".equals(type)) {
                if (1 == datasBean.getDataType()) {
                    hodler.tv_report.setVisibility(View.GONE);
                } else {
                    hodler.tv_report.setVisibility(View.VISIBLE);
                    hodler.tv_report.setOnClickListener(v -> {
                        // The confirmation dialog calls reportMsg only from its OK listener,
                        // passing the evaluateId as a string.
                        ConfirmDialog dialog = ConfirmDialog.newInstance("", "是否举报此消息？");
                        dialog.setOklistener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                reportMsg(datasBean.getEvaluateId() + "");
                            }
                        });
                        dialog.show(context.getSupportFragmentManager(), "");

                    });
                }
            } else {
                hodler.tv_report.setVisibility(View.GONE);
            }

            // Only dataType 1 shows the description line. It joins class name, course and a
            // head-teacher marker when master is 1, so "三年级2班" + "语文" + master 1 gives
            // "三年级2班语文(班主任)". A dataType outside 1 to 3 leaves name and description as the
            // recycled view had them.
            if (1 == datasBean.getDataType()) {
                hodler.tv_teacher_des.setVisibility(View.VISIBLE);
                String nickname = (datasBean.getClassName() == null ? "" : datasBean.getClassName())
                        + (datasBean.getCourse() == null ? "" : datasBean.getCourse())
                        + (datasBean.getMaster() == 1 ? "(班主任)" : "");
                hodler.tv_teacher_des.setText(nickname);
                hodler.tv_name.setText(datasBean.getName());
            } else if (2 == datasBean.getDataType()) {
                hodler.tv_teacher_des.setVisibility(View.GONE);
                hodler.tv_name.setText(datasBean.getName());
            } else if (3 == datasBean.getDataType()) {//班级圈
                hodler.tv_teacher_des.setVisibility(View.GONE);
                hodler.tv_name.setText(datasBean.getName());
            }
            Glide.with(context).load(datasBean.getAvatar()).into(hodler.iv_pic);


            // The "1000" default only applies to class-circle rows (dataType 3), so parsePic picks
            // the 1000–1999 icon for them. A null or non-numeric labelCode on other rows falls
            // through to 6000, the "other" icon.
            String labelCode = "1000";
            // This default green is used for a label heading whose code is null or not numeric,
            // and for the star suffix in plain comment sentences.
            String colorStr = "#49c372";
            String head;//#title# 或 label_name 标签
            if (3 == datasBean.getDataType()) {//班级圈
                // The title is HTML-encoded because it is concatenated into markup that
                // Html.fromHtml parses.
                String title1 = datasBean.getTitle() == null ? "" : TextUtils.htmlEncode(datasBean.getTitle());
                head = "#" + title1 + "#";
                // Outside mode "3", the heading gets leading non-breaking-space padding, the same
                // prefix used by the label heading below.
                head = "<font color = '#49c372'>" + ("3".equals(type) ? "" : "&nbsp;&nbsp;&nbsp; &#160;&#160;") + head + "</font>";
            } else {
                labelCode = datasBean.getLabelCode();
                // A missing label name is shown as "其他". A present one is HTML-encoded before
                // insertion.
                String title = datasBean.getLabelName() == null ? "其他" : TextUtils.htmlEncode(datasBean.getLabelName());
                if (labelCode != null) {
                    try {
                        colorStr = FiveDColorUtils.parseTagColor(Integer.parseInt(labelCode));
                    } catch (NumberFormatException e) {
                        // A non-numeric label code keeps the default colour.
                    }
                }
                // The label heading is wrapped in big and coloured by the label code's colour,
                // followed by two trailing non-breaking spaces.
                head = "<font  color = '" + colorStr + "'><big>&nbsp;&nbsp;&nbsp; &#160;&#160;" + title + "&nbsp;&nbsp;</big></font>";
            }

            //加载标签图
            int resid = 0;

            if (labelCode != null) {
                try {
                    resid = parsePic(Integer.parseInt(labelCode));
                } catch (NumberFormatException e) {
                    resid = parsePic(6000);
                }
            } else {
                resid = parsePic(6000);
            }

            String body = "";
            if (datasBean.getContents() != null && datasBean.getContents().size() > 0) {
                if (3 == datasBean.getDataType()) {//班级圈
                    // Class-circle rows show only the first content item, inserted without
                    // encoding, so any markup in it is interpreted by Html.fromHtml.
                    body = datasBean.getContents().get(0).getContent();
                } else {
                    StringBuilder content = new StringBuilder();
                    // Each content item becomes one sentence ending in "。", and the sentences are
                    // appended in list order.
                    for (ClassCircleBean.DataBean.EvaluatesBean.ContentBean contentBean : datasBean.getContents()) {
                        // Items with a non-empty passLevel produce a graded sentence: the student
                        // names plus a count string, then a phrase coloured by pass level that is
                        // built from transactionCode and evaCourse, the level word and any stars.
                        // A null name is written as the text "null".
                        if (contentBean.getPassLevel() != null && !TextUtils.isEmpty(contentBean.getPassLevel())) {
                            String name2 = (contentBean.getStudentNames() == null ? "null" : TextUtils.htmlEncode(contentBean.getStudentNames()))
                                    + FiveDColorUtils.getStuNumStr(contentBean.getStudentNames());
                            String stars = "";
                            // Stars are appended only when non-zero. For example, star 2 yields "
                            // +2星".
                            if (contentBean.getStar() != 0) {
                                stars = " +" + contentBean.getStar() + "星";
                            }
                            content.append(name2 + "<font  color = '" + FiveDColorUtils.getColorByPassLevel(contentBean.getPassLevel()) + "'>"
                                    + FiveDColorUtils.getClaWorkByCode(datasBean.getTransactionCode(), "在" + datasBean.getEvaCourse() + "作业中表现")
                                    + FiveDColorUtils.getLevelByCode(contentBean.getPassLevel()) + stars + "</font>");
                            content.append("。");
                        } else {
                            // Items without a passLevel read "names同学：content", then the coloured
                            // star suffix when star is non-zero. For example, "小明" with content
                            // "认真" and star 3 gives "小明同学：认真 +3星。".
                            String str_star = "<font  color = '" + colorStr + "'> +" + contentBean.getStar() + "星</font>";
                            content.append(contentBean.getStudentNames() == null ? "" : TextUtils.htmlEncode(contentBean.getStudentNames()));
                            content.append("同学：");
                            content.append(contentBean.getContent() == null ? "" : contentBean.getContent());
                            if (contentBean.getStar() != 0) {
                                content.append(str_star);
                            }
                            content.append("。");
                        }
                    }
                    body = content.toString();
                }
            }
            // UrlImageGetter resolves any img tags in the markup to label icons, and
            // CustomerTagHandler handles tags that Html does not support natively.
            Spanned result = Html.fromHtml(head + body, new UrlImageGetter(), new CustomerTagHandler());
            // The cast relies on Android's Html.fromHtml returning a SpannableStringBuilder. The
            // span set below needs that mutable type.
            SpannableStringBuilder spannableString = (SpannableStringBuilder) result;
            // Mode "3" shows the parsed text as it is, with no icon.
            if ("3".equals(type)) {
                hodler.tv_content.setText(result);
            } else {
                // Outside mode "3", both heading forms begin with padding, so the four-character
                // span range always covers padding. Class-circle rows get the 1000-range icon
                // through the default labelCode.
                CenteredImageSpan centeredImageSpan = new CenteredImageSpan(context, resid);
                // Only the first four rendered characters are swapped for the label icon. These
                // are the leading non-breaking spaces in head, so the icon covers padding and not
                // the label name or title.
                spannableString.setSpan(centeredImageSpan, 0, 4, 1);

                hodler.tv_content.setText(spannableString);
            }
            // addTime is treated as epoch milliseconds and formatted to the second.
            hodler.tv_date.setText(DateUtils.getStringDate(new Date(datasBean.getAddTime()), "yyyy-MM-dd HH:mm:ss"));

            // Opens the reply popup bound to this row's entry.
            hodler.iv_reply.setOnClickListener(v -> showReplyDailog(datasBean));
            // A state of 1 marks the entry as liked by the current user. The matching icon and
            // isAgree flag are set here on every bind.
            if (1 == datasBean.getState()) {
                hodler.iv_ding.setImageResource(R.drawable.ic_zan_b);
                isAgree.put(datasBean.getEvaluateId(), true);
            } else {
                isAgree.put(datasBean.getEvaluateId(), false);
                hodler.iv_ding.setImageResource(R.drawable.ic_zan_a);
            }
            //图片
            final ArrayList<String> res_pic = new ArrayList<>();
            final ArrayList<String> pics = new ArrayList<>();
            final String replyPics = datasBean.getThumbPics();
            final String pics2 = datasBean.getPics();
            if (!TextUtils.isEmpty(pics2)) {
                String[] split = pics2.split("\\,");
                for (String splitStr : split) {
                    pics.add(splitStr);
                }
            }
            // rl_reply is shown whenever thumbnails exist, but the reply section below sets it to
            // GONE again when the entry has no replies.
            if (!TextUtils.isEmpty(replyPics)) {
                hodler.rl_reply.setVisibility(View.VISIBLE);
                String[] split = replyPics.split("\\,");
                for (String splitStr : split) {
                    res_pic.add(splitStr);
                }
                Log.w("res_pic", "size=" + res_pic.size() + res_pic.toString());
                //1张图片
                if (res_pic.size() == 1) {
                    hodler.iv_single.setVisibility(View.VISIBLE);
                    // Tapping the single image opens the viewer on the full list without a "pos"
                    // extra.
                    hodler.iv_single.setOnClickListener(v -> {
                        Intent intent = new Intent(context, FullScreenImageActivity.class);
                        intent.putStringArrayListExtra("list", pics);
                        context.startActivity(intent);
                    });

                    hodler.gridView.setVisibility(View.GONE);
                    //动态设置宽度
                    DisplayMetrics metrics = new DisplayMetrics();
                    context.getWindowManager().getDefaultDisplay().getMetrics(metrics);
                    int screenWidth = metrics.widthPixels;
                    ViewGroup.LayoutParams params = hodler.iv_single.getLayoutParams();
                    params.width = screenWidth / 3;
                    params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    hodler.iv_single.setLayoutParams(params);
                    String pic_url = res_pic.get(0);
                    Glide.with(context).load(pic_url).error(R.drawable.load_error).into(hodler.iv_single);
                } else {//多张图片
                    hodler.iv_single.setVisibility(View.GONE);
                    hodler.gridView.setVisibility(View.VISIBLE);
                    // The transparent selector removes the grid's press highlight.
                    hodler.gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
                    hodler.gridView.setAdapter(new CircleItemPicsAdapter(context, res_pic));
                    // The tapped grid position is passed as "pos" so the viewer opens on that
                    // picture of pics.
                    hodler.gridView.setOnItemClickListener((parent1, view, position1, id) -> {
                        Intent intent = new Intent(context, FullScreenImageActivity.class);
                        intent.putExtra("pos", position1);
                        intent.putStringArrayListExtra("list", pics);
                        context.startActivity(intent);
                    });
                }
            } else {
                hodler.iv_single.setVisibility(View.GONE);
                hodler.gridView.setVisibility(View.GONE);
            }

            //评论
            int numZan = 0;
            final List<ClassCircleBean.DataBean.EvaluatesBean.RepliesBean> list = datasBean.getReplies();
            List<ClassCircleBean.DataBean.EvaluatesBean.RepliesBean> list2 = new ArrayList<>();

            StringBuilder sb_zan_name = new StringBuilder();
            int numReply = 0;
            if (list != null && list.size() > 0) {
                hodler.iv_sanjiao.setVisibility(View.VISIBLE);
                hodler.rl_reply.setVisibility(View.VISIBLE);
                for (ClassCircleBean.DataBean.EvaluatesBean.RepliesBean repliesBean : list) {
                    //点赞
                    if (repliesBean.getType() == 1) {
                        numZan++;
                        if (!TextUtils.isEmpty(repliesBean.getName())) {
                            // Names are joined with a trailing comma that is trimmed below, so
                            // "张,李," is shown as "张,李".
                            sb_zan_name.append(repliesBean.getName() + ",");
                        }
                    }
                    if (repliesBean.getType() == 2) {
                        numReply++;
                        list2.add(repliesBean);
                    }
                }
                // The divider and like row are shown only when at least one like exists.
                if (numZan == 0) {
                    hodler.divider.setVisibility(View.GONE);
                    hodler.ll_zan.setVisibility(View.GONE);
                } else {
                    hodler.divider.setVisibility(View.VISIBLE);
                    String s_name = sb_zan_name.toString();
                    if (s_name.endsWith(",")) {
                        s_name = s_name.substring(0, s_name.length() - 1);
                    }
                    hodler.ll_zan.setVisibility(View.VISIBLE);
                    hodler.tv_zan_num.setText(numZan + "");
                    hodler.tv_comment_name.setText(s_name);
                }

                //回复列表
                ClassCircleReplyAdapter adapter = new ClassCircleReplyAdapter(context, list2);
                hodler.list_reply.setAdapter(adapter);
                if (list2.size() == 0) {
                    hodler.list_reply.setVisibility(View.GONE);
                } else {
                    hodler.list_reply.setVisibility(View.VISIBLE);
                }
            } else {
                // With no replies at all, the reply area and its pointer are hidden, overriding
                // the visibility set for thumbnails above.
                hodler.rl_reply.setVisibility(View.GONE);
                hodler.iv_sanjiao.setVisibility(View.GONE);
            }

            // This overwrites the like count set earlier, so both counters end up blank when zero
            // rather than showing "0".
            hodler.tv_zan_num.setText(numZan == 0 ? "" : numZan + "");
            hodler.tv_reply_num.setText(numReply == 0 ? "" : numReply + "");
            // The like handler receives the clicked view so it can disable it while the request
            // runs.
            hodler.iv_ding.setOnClickListener(v -> requsetAgree(datasBean, v));

        }
        return convertView;

    }

    /**
     * Sends a type "3" reply for the entry under the current user's id. The result is only shown
     * as a toast: "已举报！" on "ok", the server message on any other status, and a failure toast on
     * error. No row data changes.
     */
    public void reportMsg(String id) {
        Map<String, String> map = new HashMap<>();
        map.put("tid", MyApplication.getUser_2().getMId());
        map.put("evaluateId", id);
        map.put("type", "3");
        HttpUtils.getInstance().reply(map, new MyObserver<ClassCircleReplyBean>(context) {
            @Override
            public void onNext(ClassCircleReplyBean classCircleReplyBean) {
                super.onNext(classCircleReplyBean);
                if ("ok".equals(classCircleReplyBean.getStatus())) {
                    Toast.makeText(context, "已举报！", Toast.LENGTH_SHORT).show();
                } else {
                    ToastUtil.showToast(context, classCircleReplyBean.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                ToastUtil.showToast(context, "举报失败!");
            }
        });
    }

    /**
     * The button is disabled at once and re-enabled on every exit, whether from an early return, a
     * response or an error. On "ok", the entry is marked liked, any hint is shown, its replies are
     * replaced with the server's list, state is set to 1, and the list redraws.
     */
    private void requsetAgree(ClassCircleBean.DataBean.EvaluatesBean datasBean, View v) {
        v.setEnabled(false);
        //防止重复点赞
        if (isAgree.get(datasBean.getEvaluateId())) {
            v.setEnabled(true);
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("tid", MyApplication.getUser_2().getMId());
        map.put("evaluateId", datasBean.getEvaluateId());
        map.put("type", "1");
        HttpUtils.getInstance().reply(map, new MyObserver<ClassCircleReplyBean>(context) {
            @Override
            public void onNext(ClassCircleReplyBean replyBeanBaseBean) {
                super.onNext(replyBeanBaseBean);
                v.setEnabled(true);
                if ("ok".equals(replyBeanBaseBean.getStatus())) {
                    isAgree.put(datasBean.getEvaluateId(), true);
                    ClassCircleReplyBean.DataBean data = replyBeanBaseBean.getData();
                    // A non-empty hint from the server is shown through MyToast.
                    if (data.getHint() != null && !TextUtils.isEmpty(data.getHint())) {
                        MyToast toast = new MyToast(context, data.getHint());
                        toast.show(Toast.LENGTH_SHORT);
                    }

                    // The server's full reply list replaces the entry's replies, so the like and
                    // comment counts after redraw come from the server rather than a local
                    // increment.
                    List<ClassCircleBean.DataBean.EvaluatesBean.RepliesBean> list = replyBeanBaseBean.getData().getList();
                    datasBean.setReplies(list);
                    datasBean.setState(1);
                    notifyDataSetChanged();
                } else {
                    ToastUtil.showToast(context, replyBeanBaseBean.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                v.setEnabled(true);
                ToastUtil.showToast(context, "点赞失败!");
            }
        });
    }

    /**
     * The most recently created reply popup. The close button reads it when tapped, and the send
     * handler captures it at tap time.
     */
    private PopupWindow window;

    /**
     * Builds and shows a bottom popup with a text box and send button for replying to the given
     * entry, and pops the soft keyboard up.
     */
    private void showReplyDailog(ClassCircleBean.DataBean.EvaluatesBean datasBean) {

        View parent = View.inflate(context, R.layout.dailog_comment, null);
        View iv_close = parent.findViewById(R.id.iv_close);
        // Reads the window field when tapped. By then it has been assigned further down in this
        // method.
        iv_close.setOnClickListener(v -> window.dismiss());


        EditText ed_reply = parent.findViewById(R.id.ed_reply);
        Button btn_reply = parent.findViewById(R.id.btn_reply);
        final TextView tv_num = parent.findViewById(R.id.tv_num);
        //获取焦点
        ed_reply.setFocusable(true);


        // Keeps the counter in sync and caps input at 150 characters. Deleting inside
        // afterTextChanged triggers the watcher again, so a paste reaching 160 first shows
        // "160/150", then is trimmed and shows "150/150".
        ed_reply.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                int length = s.length();
                tv_num.setText(length + "/150");
                if (length > 150) {
                    s.delete(150, length);
                }
            }
        });

        // Disables the button while sending. Text is trimmed first, so blank or whitespace-only
        // input shows a toast, re-enables the button and sends nothing.
        btn_reply.setOnClickListener(v -> {
            //发送
            PopupWindow popup = window;
            v.setEnabled(false);
            String content = ed_reply.getText().toString().trim();
            if (TextUtils.isEmpty(content)) {
                Toast.makeText(context, "回复内容不能为空", Toast.LENGTH_SHORT).show();
                v.setEnabled(true);
                return;
            }
            Map<String, String> map = new HashMap<>();
            map.put("tid", MyApplication.getUser_2().getMId());
            map.put("evaluateId", datasBean.getEvaluateId());
            map.put("content", content);
            // Type "2" marks this request as a comment. The trimmed text goes in "content".
            map.put("type", "2");
            HttpUtils.getInstance().reply(map, new MyObserver<ClassCircleReplyBean>(context) {
                @Override
                public void onNext(ClassCircleReplyBean replyBeanBaseBean) {
                    super.onNext(replyBeanBaseBean);
                    v.setEnabled(true);
                    // Any response closes the popup, whatever its status. On error the popup stays
                    // open with its text, and a failure dialog is shown.
                    popup.dismiss();

                    if ("ok".equals(replyBeanBaseBean.getStatus())) {
                        ClassCircleReplyBean.DataBean data = replyBeanBaseBean.getData();
                        if (data.getHint() != null && !TextUtils.isEmpty(data.getHint())) {
                            MyToast toast = new MyToast(context, data.getHint());
                            toast.show(Toast.LENGTH_SHORT);
                        }

                        List<ClassCircleBean.DataBean.EvaluatesBean.RepliesBean> list = replyBeanBaseBean.getData().getList();
                        datasBean.setReplies(list);
                        // The entry's replies are replaced with the server list, and the redraw
                        // rebuilds its counts and reply list.
                        notifyDataSetChanged();
                    } else {
                        ToastUtil.showToast(context, replyBeanBaseBean.getMsg());
                    }
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    v.setEnabled(true);
                    SendSuccessDailog.newInstance()
                            .setMsg(R.drawable.ic_notcheck_bg, "发布失败", 0, "", R.color.red_new)
                            .show(context.getSupportFragmentManager(), "");
                }
            });


        });

        //输入框弹出
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Toggles the soft keyboard before the popup appears, so the focusable text box can take
        // input right away.
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);

        // Full width with wrapped height. Focusable is needed for the EditText to receive typing,
        // and the background drawable lets outside touches dismiss the popup.
        window = new PopupWindow(parent, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setTouchable(true);
        window.setOutsideTouchable(true);
        window.setFocusable(true);

        window.setBackgroundDrawable(new BitmapDrawable());

        // These modes let the popup work with the soft keyboard, resizing rather than being
        // covered by it.
        window.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        window.setSoftInputMode(WindowManager.LayoutParams.

                SOFT_INPUT_ADJUST_RESIZE);
        // Anchored to the activity's decor view at the bottom of the screen.
        window.showAtLocation(context.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    /**
     * Empties the list without notifying, so the caller must call notifyDataSetChanged or setData
     * afterwards.
     */
    public void clear() {
        list.clear();
    }

    /**
     * Resolves img sources in the row markup to local label icons rather than loading anything
     * from the network. The source is read as a numeric label code.
     */
    public class UrlImageGetter implements Html.ImageGetter {

        public UrlImageGetter() {
        }

        @Override
        public Drawable getDrawable(String source) {
            int id = 0;
            Log.w("res_src:", "source:" + source);
            try {
                // A non-numeric source falls back to 6000, the "other" icon range.
                id = Integer.parseInt(source);
            } catch (NumberFormatException e) {
                id = 6000;
            }
            // Bounds must be set to the intrinsic size, or the span has no size and the icon does
            // not show.
            Drawable d = context.getResources().getDrawable(parsePic(id));
            d.setBounds(0, 0, d.getIntrinsicWidth(),
                    d.getIntrinsicHeight());
            return d;
        }
    }

    /**
     * Maps a label code to an icon by thousand-ranges from 1000 to 6999. For example, 2500 gives
     * ic_zhihui_icon. Codes outside 1000 to 6999, such as 0 or 7000, get the same default icon as
     * the 1000 range.
     */
    private int parsePic(int id) {
        int resId = R.drawable.ic_meide_icon;
        if (1000 <= id && id < 2000) {//美德
            resId = R.drawable.ic_meide_icon;
        } else if (2000 <= id && id < 3000) {//智慧
            resId = R.drawable.ic_zhihui_icon;
        } else if (3000 <= id && id < 4000) {//体健
            resId = R.drawable.ic_tijian_icon;
        } else if (4000 <= id && id < 5000) {//文雅
            resId = R.drawable.ic_wenyu_icon;
        } else if (5000 <= id && id < 6000) {//勤劳
            resId = R.drawable.ic_qinlao_icon;
        } else if (6000 <= id && id < 7000) {//其他
            resId = R.drawable.other_icon;
        }
        return resId;
    }

    /**
     * Caches each row's child views from a single round of findViewById calls, and is stored as
     * the row view's tag for reuse when rows are recycled.
     */
    public static class ViewHolder {
        public View rootView;
        public ImageView iv_pic;
        public TextView tv_name;
        public TextView tv_teacher_des;
        public TextView tv_content;
        public TextView tv_date;
        public TextView tv_time;
        public ImageView iv_reply;
        public ImageView iv_ding;
        public TextView tv_reply_num;
        public TextView tv_zan_num;
        public TextView tv_comment_name;
        public MyListview list_reply;
        public MyGridview gridView;
        public LinearLayout ll_zan;
        public ImageView iv_single;
        public RelativeLayout rl_reply;
        public ImageView iv_sanjiao;
        public View divider;
        public TextView tv_report;

        public ViewHolder(View rootView) {
            this.rootView = rootView;
            this.iv_pic = rootView.findViewById(R.id.iv_pic);
            this.tv_name = rootView.findViewById(R.id.tv_name);
            this.tv_teacher_des = rootView.findViewById(R.id.tv_teacher_des);
            this.tv_content = rootView.findViewById(R.id.tv_content);
            this.tv_date = rootView.findViewById(R.id.tv_date);
            this.tv_time = rootView.findViewById(R.id.tv_time);
            this.iv_reply = rootView.findViewById(R.id.iv_reply);
            this.iv_ding = rootView.findViewById(R.id.iv_ding);
            this.tv_reply_num = rootView.findViewById(R.id.tv_reply_num);
            this.tv_zan_num = rootView.findViewById(R.id.tv_zan_num);
            this.tv_comment_name = rootView.findViewById(R.id.tv_comment_name);
            this.list_reply = rootView.findViewById(R.id.list_reply);
            this.gridView = rootView.findViewById(R.id.gridView);
            this.ll_zan = rootView.findViewById(R.id.ll_zan);
            this.iv_single = rootView.findViewById(R.id.iv_single);
            this.rl_reply = rootView.findViewById(R.id.rl_reply);
            this.iv_sanjiao = rootView.findViewById(R.id.iv_sanjiao);
            divider = rootView.findViewById(R.id.divider);
            tv_report = rootView.findViewById(R.id.tv_report);
        }
    }
}
