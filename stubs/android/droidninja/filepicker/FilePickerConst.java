// Stand-in for the droidninja FilePicker library (com.droidninja:filepicker), which no registry
// reachable here serves. Request codes and result keys the app reads, plus the stand-in's own extras.
package droidninja.filepicker;

public final class FilePickerConst {
    public static final int REQUEST_CODE_PHOTO = 233;
    public static final int REQUEST_CODE_DOC = 234;

    public static final String KEY_SELECTED_MEDIA = "SELECTED_PHOTOS";
    public static final String KEY_SELECTED_DOCS = "SELECTED_DOCS";

    static final String EXTRA_REQUEST_CODE = "droidninja.filepicker.REQUEST_CODE";
    static final String EXTRA_MAX_COUNT = "droidninja.filepicker.MAX_COUNT";
    static final String EXTRA_THEME = "droidninja.filepicker.THEME";

    private FilePickerConst() {
    }
}
