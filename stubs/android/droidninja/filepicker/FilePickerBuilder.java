// Stand-in for the droidninja FilePicker library (com.droidninja:filepicker), which no registry
// reachable here serves. Only the members the app uses; the picking itself is the system's
// (see FilePickerActivity).
package droidninja.filepicker;

import android.app.Activity;
import android.content.Intent;

public class FilePickerBuilder {

    private int maxCount = 1;
    private int theme = 0;

    public static FilePickerBuilder getInstance() {
        return new FilePickerBuilder();
    }

    public FilePickerBuilder setMaxCount(int maxCount) {
        this.maxCount = maxCount;
        return this;
    }

    public FilePickerBuilder setActivityTheme(int theme) {
        this.theme = theme;
        return this;
    }

    public void pickFile(Activity activity) {
        start(activity, FilePickerConst.REQUEST_CODE_DOC);
    }

    public void pickPhoto(Activity activity) {
        start(activity, FilePickerConst.REQUEST_CODE_PHOTO);
    }

    private void start(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, FilePickerActivity.class)
                .putExtra(FilePickerConst.EXTRA_REQUEST_CODE, requestCode)
                .putExtra(FilePickerConst.EXTRA_MAX_COUNT, maxCount)
                .putExtra(FilePickerConst.EXTRA_THEME, theme);
        activity.startActivityForResult(intent, requestCode);
    }
}
