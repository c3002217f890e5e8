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
import com.hyphenate.chat.EMConversation;

import java.util.ArrayList;

public class EaseConversationListFragment extends Fragment {
    /** Set by other screens when the list should be rebuilt; cleared on refresh. */
    public static boolean changed;

    private ListView listView;
    private EaseConversationListItemClickListener itemClickListener;

    /** Told of the conversation on a tapped row. */
    public interface EaseConversationListItemClickListener {
        void onListItemClicked(EMConversation conversation);
    }

    public void setConversationListItemClickListener(EaseConversationListItemClickListener listener) {
        itemClickListener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        listView = new ListView(inflater.getContext());
        listView.setOnItemClickListener((parent, view, position, id) -> {
            if (itemClickListener != null) itemClickListener.onListItemClicked(EMClient.getInstance().chatManager()
                    .getAllConversations().get((String) parent.getItemAtPosition(position)));
        });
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
