/*
 * Lets the user pick an evaluation tag for a home-page slot. The view lists the names of every
 * QuotaTags row held in the local greenDAO store. A click closes the dialog and returns the slot
 * position given to newInstance along with the chosen tag.
 */
package com.zl.mapschoolteacher.dialog;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.zl.mapschoolteacher.R;
import com.zl.mapschoolteacher.app.MyApplication;
import com.zl.mapschoolteacher.entity.QuotaTags;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择首页的自定义评价标签：列出本地保存的评价标签，点一个就关闭，并把打开时给的位置和所选标签告诉调用方
 */
public class SelectCustomTagDialog extends DialogFragment {

    private onCloseListener closeListener;

    /**
     * The position is kept in the arguments Bundle, so it survives fragment recreation, unlike the
     * listener field. It is passed back unchanged: newInstance(2) reports 2 whatever row is
     * clicked.
     */
    public static SelectCustomTagDialog newInstance(int position) {
        SelectCustomTagDialog dialog = new SelectCustomTagDialog();
        Bundle args = new Bundle();
        args.putInt("position", position);
        dialog.setArguments(args);
        return dialog;
    }

    public SelectCustomTagDialog setCloseListener(onCloseListener listener) {
        this.closeListener = listener;
        return this;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.transparentFrameWindowStyle);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_select_custom_tag, container, false);
        // All rows are loaded on each onCreateView, on the calling thread. Names are added in the
        // same order, so list row i is tags.get(i).
        final List<QuotaTags> tags = MyApplication.getDaoSession().getQuotaTagsDao().loadAll();
        List<String> names = new ArrayList<>();
        for (QuotaTags tag : tags) {
            names.add(tag.getTagName());
        }
        ListView listView = view.findViewById(R.id.custom_tag_list);
        // When no tags are stored, the list is empty and this view shows in its place.
        listView.setEmptyView(view.findViewById(R.id.custom_tag_empty));
        listView.setAdapter(new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, names));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                // The dialog closes before the callback, and with no listener the click only
                // closes it.
                dismiss();
                if (closeListener != null) {
                    closeListener.onCloseListener(getArguments().getInt("position"), tags.get(position));
                }
            }
        });
        return view;
    }

    /**
     * position is the value passed to newInstance, not the index of the clicked row, and tag is
     * the stored entity for that row.
     */
    public interface onCloseListener {
        void onCloseListener(int position, QuotaTags tag);
    }
}
