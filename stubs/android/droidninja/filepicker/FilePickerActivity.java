// Stand-in for the droidninja FilePicker library (com.droidninja:filepicker), which no registry
// reachable here serves. Opens the system's ACTION_GET_CONTENT picker and hands its choice back in
// the library's form: RESULT_OK with an ArrayList<Uri> extra (KEY_SELECTED_DOCS or
// KEY_SELECTED_MEDIA). Nothing picked, or no picker on the device, gives RESULT_CANCELED.
package droidninja.filepicker;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import java.util.ArrayList;

public class FilePickerActivity extends Activity {

    private boolean isDoc() {
        return getIntent().getIntExtra(FilePickerConst.EXTRA_REQUEST_CODE, 0) == FilePickerConst.REQUEST_CODE_DOC;
    }

    private int maxCount() {
        return Math.max(1, getIntent().getIntExtra(FilePickerConst.EXTRA_MAX_COUNT, 1));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        int theme = getIntent().getIntExtra(FilePickerConst.EXTRA_THEME, 0);
        if (theme != 0) {
            setTheme(theme);
        }
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            return; // the system picker is already open
        }
        Intent pick = new Intent(Intent.ACTION_GET_CONTENT)
                .addCategory(Intent.CATEGORY_OPENABLE)
                .setType(isDoc() ? "*/*" : "image/*")
                .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, maxCount() > 1);
        try {
            startActivityForResult(pick, 1);
        } catch (ActivityNotFoundException e) {
            setResult(RESULT_CANCELED);
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ArrayList<Uri> picked = new ArrayList<>();
        if (resultCode == RESULT_OK && data != null) {
            ClipData clip = data.getClipData();
            if (clip != null) {
                for (int i = 0; i < clip.getItemCount() && picked.size() < maxCount(); i++) {
                    picked.add(clip.getItemAt(i).getUri());
                }
            } else if (data.getData() != null) {
                picked.add(data.getData());
            }
        }
        if (picked.isEmpty()) {
            setResult(RESULT_CANCELED);
        } else {
            String key = isDoc() ? FilePickerConst.KEY_SELECTED_DOCS : FilePickerConst.KEY_SELECTED_MEDIA;
            setResult(RESULT_OK, new Intent().putParcelableArrayListExtra(key, picked));
        }
        finish();
    }
}
