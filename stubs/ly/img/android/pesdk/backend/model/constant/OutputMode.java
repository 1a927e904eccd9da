// Stand-in for the img.ly photo editor's output modes (not served).
package ly.img.android.pesdk.backend.model.constant;

public enum OutputMode { EXPORT_ALWAYS, EXPORT_IF_NECESSARY, EXPORT_ONLY_SETTINGS_LIST }
