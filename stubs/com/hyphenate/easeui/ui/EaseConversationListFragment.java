// Stand-in for EaseUI's EaseConversationListFragment (the Hyphenate UI kit can't be had here): lists the in-memory conversation ids in a ListView.
package com.hyphenate.easeui.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.hyphenate.chat.EMClient;

import java.util.ArrayList;

public class EaseConversationListFragment extends Fragment {
    /** Set by other screens when the list should be rebuilt; cleared on refresh. */
    public static boolean changed;

    private ListView listView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        listView = new ListView(inflater.getContext());
        return listView;
    }

    @Override
    public void onResume() {
        super.onResume();
        changed = false;
        listView.setAdapter(new ArrayAdapter<>(listView.getContext(), android.R.layout.simple_list_item_1,
                new ArrayList<>(EMClient.getInstance().chatManager().getAllConversations().keySet())));
    }
}
