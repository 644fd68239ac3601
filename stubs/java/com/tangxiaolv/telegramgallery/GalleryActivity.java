/*
 * Builds its list from MediaStore rows and a recursive walk of the Pictures directory, skipping
 * duplicate paths and the excluded MIME types. In multi-pick mode it finishes once the checked
 * count reaches the limit; with nothing picked, the result is RESULT_CANCELED.
 */
package com.tangxiaolv.telegramgallery;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.SparseBooleanArray;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Stand-in for TelegramGallery's GalleryActivity: lists the device's pictures (MediaStore and the
 * Pictures directory) and returns the picked paths as an ArrayList under "PHOTOS".
 */
public class GalleryActivity extends Activity {
    public static final String PHOTOS = "PHOTOS";
    private static final String EXTRA_FILTER = "filterMimeTypes";
    private static final String EXTRA_SINGLE = "singlePhoto";
    private static final String EXTRA_LIMIT = "limitPickPhoto";

    private final List<String> paths = new ArrayList<>();
    private ListView list;
    private int limit;

    /** Opens the picker for result; images of the filterMimeTypes types are left out. */
    public static void openActivity(Activity activity, String[] filterMimeTypes, boolean singlePhoto, int limitPickPhoto, int requestCode) {
        Intent intent = new Intent(activity, GalleryActivity.class);
        intent.putExtra(EXTRA_FILTER, filterMimeTypes);
        intent.putExtra(EXTRA_SINGLE, singlePhoto);
        intent.putExtra(EXTRA_LIMIT, limitPickPhoto);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String[] filter = getIntent().getStringArrayExtra(EXTRA_FILTER);
        List<String> excluded = filter == null ? new ArrayList<String>() : Arrays.asList(filter);
        final boolean single = getIntent().getBooleanExtra(EXTRA_SINGLE, true);
        limit = Math.max(1, getIntent().getIntExtra(EXTRA_LIMIT, 1));
        loadPictures(excluded);

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        list = new ListView(this);
        List<String> names = new ArrayList<>();
        for (String p : paths) names.add(new File(p).getName());
        list.setAdapter(new ArrayAdapter<>(this, single ? android.R.layout.simple_list_item_1
                : android.R.layout.simple_list_item_multiple_choice, names));
        if (!single) {
            list.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
            Button done = new Button(this);
            done.setText("完成");
            done.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finishWithChecked();
                }
            });
            root.addView(done);
        }
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (single) {
                    ArrayList<String> picked = new ArrayList<>();
                    picked.add(paths.get(position));
                    finishWith(picked);
                } else if (list.getCheckedItemCount() >= limit) {
                    finishWithChecked();
                }
            }
        });
        TextView empty = new TextView(this);
        empty.setText("没有图片");
        root.addView(empty);
        list.setEmptyView(empty);
        root.addView(list, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);
    }

    private void loadPictures(List<String> excluded) {
        Cursor c = null;
        try {
            c = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    new String[]{MediaStore.Images.Media.DATA, MediaStore.Images.Media.MIME_TYPE},
                    null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
            while (c != null && c.moveToNext()) {
                String path = c.getString(0);
                if (path != null && !excluded.contains(c.getString(1)) && new File(path).isFile() && !paths.contains(path)) {
                    paths.add(path);
                }
            }
        } catch (RuntimeException e) {
            // no access to the media store: the Pictures directory is still listed
        } finally {
            if (c != null) c.close();
        }
        addDir(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), excluded);
    }

    private void addDir(File dir, List<String> excluded) {
        File[] files = dir.listFiles();
        if (files == null) return;
        for (File f : files) {
            if (f.isDirectory()) {
                addDir(f, excluded);
                continue;
            }
            String ext = MimeTypeMap.getFileExtensionFromUrl(Uri.fromFile(f).toString()).toLowerCase();
            String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext);
            if (type == null && ext.matches("jpe?g|png|gif|bmp|webp")) type = "image/" + ext.replace("jpg", "jpeg");
            if (type != null && type.startsWith("image/") && !excluded.contains(type) && !paths.contains(f.getAbsolutePath())) {
                paths.add(f.getAbsolutePath());
            }
        }
    }

    private void finishWithChecked() {
        ArrayList<String> picked = new ArrayList<>();
        SparseBooleanArray checked = list.getCheckedItemPositions();
        for (int i = 0; i < paths.size(); i++) {
            if (checked.get(i) && picked.size() < limit) picked.add(paths.get(i));
        }
        finishWith(picked);
    }

    private void finishWith(ArrayList<String> picked) {
        if (picked.isEmpty()) {
            setResult(RESULT_CANCELED);
        } else {
            Intent data = new Intent();
            data.setData(Uri.fromFile(new File(picked.get(0))));
            data.putExtra(PHOTOS, picked);
            setResult(RESULT_OK, data);
        }
        finish();
    }
}
