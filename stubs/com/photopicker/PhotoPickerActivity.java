// Stands in for the photopicker library's picker screen: a tick list of the pictures in the phone's picture folder
// (the photos.dir system property, else the Pictures folder), or in preview of the pictures passed in; "完成" returns the ticked ones as SELECTED_PHOTOS.
package com.photopicker;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Lists the .jpg, .jpeg and .png files of one folder, sorted, or in preview mode the passed paths,
 * as a plain tick list. Ticking past the max is allowed, and 完成 keeps only the first max ticked
 * (default 9).
 */
public class PhotoPickerActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ArrayList<String> selected = getIntent().getStringArrayListExtra(PhotoPicker.KEY_SELECTED_PHOTOS);
        if (selected == null) selected = new ArrayList<>();
        final ArrayList<String> photos = new ArrayList<>();
        if (getIntent().getBooleanExtra("preview", false)) {
            photos.addAll(selected);
        } else {
            String dir = System.getProperty("photos.dir");
            File folder = dir != null ? new File(dir) : Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
            File[] files = folder.listFiles();
            if (files != null) {
                Arrays.sort(files);
                for (File f : files) {
                    String n = f.getName().toLowerCase();
                    if (n.endsWith(".jpg") || n.endsWith(".jpeg") || n.endsWith(".png")) photos.add(f.getAbsolutePath());
                }
            }
        }
        final int max = getIntent().getIntExtra(PhotoPicker.EXTRA_MAX_COUNT, 9);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        Button done = new Button(this);
        done.setText("完成");
        final ListView list = new ListView(this);
        list.setId(android.R.id.list);
        list.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_multiple_choice, photos));
        for (int i = 0; i < photos.size(); i++) list.setItemChecked(i, selected.contains(photos.get(i)));
        root.addView(done);
        root.addView(list);
        setContentView(root);
        done.setOnClickListener(v -> {
            ArrayList<String> chosen = new ArrayList<>();
            for (int i = 0; i < photos.size() && chosen.size() < max; i++) {
                if (list.isItemChecked(i)) chosen.add(photos.get(i));
            }
            setResult(RESULT_OK, new Intent().putStringArrayListExtra(PhotoPicker.KEY_SELECTED_PHOTOS, chosen));
            finish();
        });
    }
}
