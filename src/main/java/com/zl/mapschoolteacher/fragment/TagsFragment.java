/*
 * Shows tag groups, keyed by name, in a list through TagAdapter, passing this fragment to the
 * adapter as its click listener. Callers push new groups and the selected tag through updateData,
 * either before or after the view exists. The cancel text closes the hosting activity, and both
 * action texts start hidden.
 */
package com.zl.mapschoolteacher.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.zl.mapschoolteacher.R;
import com.zl.mapschoolteacher.adapter.Meide_gridView_adapter;
import com.zl.mapschoolteacher.adapter.TagAdapter;
import com.zl.mapschoolteacher.bean.StudentsBean;
import com.zl.mapschoolteacher.entity.QuotaTags;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class TagsFragment extends Fragment implements View.OnClickListener{
    ListView listView;
    private View view;
    private TextView complete_tv,cancel_tv;
    private List<StudentsBean> guodu;
    /**
     * A TreeMap keeps the group keys in sorted order. The map starts empty and is the one handed
     * to the adapter when the view is created.
     */
    Map<String,List<QuotaTags>> tags = new TreeMap<>();
    private TagAdapter tagAdapter;
    private Meide_gridView_adapter meide_gridView_adapter;
    private GridView meide_gridView;
    private QuotaTags selectTag;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_tags_kind, container, false);
        listView = view.findViewById(R.id.tags_listview);
        tagAdapter = new TagAdapter(getActivity(), tags, this);
        listView.setAdapter(tagAdapter);
        complete_tv = view.findViewById(R.id.complete_tv);
        cancel_tv = view.findViewById(R.id.cancel_tv);
        cancel_tv.setOnClickListener(this);
        // Both action texts start hidden. Only cancel gets a listener here.
        cancel_tv.setVisibility(View.GONE);
        complete_tv.setVisibility(View.GONE);
        return view;
    }

    /**
     * Replaces the held map reference and forwards the update to the adapter only if onCreateView
     * has already built it. A null map empties the currently held map in place instead. The
     * selected tag is stored in both cases.
     */
    public void updateData(int what,Map<String,List<QuotaTags>> tags3,QuotaTags selectTag){
        this.selectTag = selectTag;
        if(tags3!=null) {
            tags = tags3;
            if(tagAdapter!=null)
                tagAdapter.updateData(what,tags3, selectTag);
        }else {
            tags.clear();

        }

    }

    @Override
    public void onClick(View v) {
        // Clicks from views with any other id are ignored.
        if(v.getId() == R.id.cancel_tv){
            getActivity().finish();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }
}
