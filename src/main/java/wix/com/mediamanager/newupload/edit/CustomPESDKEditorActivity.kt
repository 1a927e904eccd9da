package wix.com.mediamanager.newupload.edit

import ly.img.android.pesdk.ui.activity.PhotoEditorActivity

/**
 * The app's photo editor screen, started by PESDKPhotoEditingController through PhotoEditorBuilder.
 */
class CustomPESDKEditorActivity : PhotoEditorActivity()
