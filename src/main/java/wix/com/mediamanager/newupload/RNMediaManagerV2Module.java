/*
 * Exposes media operations to JavaScript as a React Native bridge module: picking documents
 * through the system picker, taking media through an in-app camera screen, listing MediaStore
 * albums and paged items, compressing photos and videos into local files, checking whether a uri
 * exists, and photo editing. The two screen-launching calls share the single pending promise in
 * currentPromise, which is set before the activity starts and cleared in onActivityResult, so only
 * one of them can be open at a time. Gallery calls build an SQL selection with buildSelectQuery
 * and then query the external Files table. Video compressions are tracked by uploadId so they can
 * be refused when duplicated or cancelled, and their progress is pushed to JavaScript as
 * "compressionProgressUpdated" events.
 */
package wix.com.mediamanager.newupload;

import android.app.Activity;
import android.content.ClipData;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.provider.MediaStore.Files;
import android.provider.OpenableColumns;
import android.util.Size;
import android.webkit.MimeTypeMap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.facebook.react.bridge.ActivityEventListener;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableArray;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.bridge.WritableNativeArray;
import com.facebook.react.bridge.WritableNativeMap;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.otaliastudios.transcoder.Transcoder;
import com.otaliastudios.transcoder.TranscoderListener;
import com.otaliastudios.transcoder.TranscoderOptions;
import com.otaliastudios.transcoder.strategy.DefaultAudioStrategy;
import com.otaliastudios.transcoder.strategy.DefaultVideoStrategy;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Future;

import wix.com.mediamanager.newupload.camera.CameraActivity;
import wix.com.mediamanager.util.PhotoEditorLicenseManager;

import static wix.com.mediamanager.newupload.Utils.fileForCompression;
import static wix.com.mediamanager.newupload.Utils.getExt;
import static wix.com.mediamanager.newupload.Utils.getFileName;
import static wix.com.mediamanager.newupload.Utils.getRotationDegree;
import static wix.com.mediamanager.newupload.Utils.isContent;
import static wix.com.mediamanager.newupload.Utils.isFile;
import static wix.com.mediamanager.newupload.Utils.rotateImage;
import static wix.com.mediamanager.newupload.Utils.uriToExternal;
import static wix.com.mediamanager.newupload.Utils.uriToInternal;

public class RNMediaManagerV2Module extends ReactContextBaseJavaModule implements ActivityEventListener {
    /**
     * Running video transcodes keyed by uploadId. An entry is added once transcode() has returned
     * a future, and each listener outcome (completed, cancelled, failed) removes it. compressVideo
     * uses it to refuse a second start for the same id, and compressionCancel uses it to cancel.
     */
    private final Map<String, Future<Void>> videoCompressions = new HashMap<>();
    @Nullable
    private Promise currentPromise;
    /**
     * Legacy-path sort order: newest DATE_ADDED first, with ties broken by DATE_MODIFIED. The
     * Bundle query path in getPhotos sorts on DATE_MODIFIED alone.
     */
    private static final String GET_PHOTOS_ORDERING = MediaStore.MediaColumns.DATE_ADDED + " DESC, " + MediaStore.MediaColumns.DATE_MODIFIED + " DESC";
    /**
     * Id of the synthetic album that aggregates every bucket. When getPhotos receives it, it adds
     * no bucket filter.
     */
    private static final String ALL_ALBUM_ID = "__ALBUM_ALL_ID__";
    /**
     * Request codes that let onActivityResult tell the file picker result apart from the camera
     * result.
     */
    private static final int RC_SELECT_FILES = 10491;
    private static final int RC_CAMERA = 10492;
    /**
     * The only mediaType strings buildSelectQuery accepts; any other value rejects the promise.
     */
    private static final String MEDIA_TYPE_PHOTOS = "Photos";
    private static final String MEDIA_TYPE_VIDEOS = "Videos";
    private static final String MEDIA_TYPE_ALL = "All";
    /**
     * Title of the aggregate album, also used for rows whose bucket name is null.
     */
    private static final String ALBUM_TITLE_ALL_MEDIAS = "All";
    public static final String NAME = "RNMediaManagerV2";
    /**
     * Album scan reads only the item id (kept as the preview), the bucket name and the bucket id,
     * which is the grouping key.
     */
    private static final String[] ALBUM_FIELDS = new String[]{
            MediaStore.MediaColumns._ID,
            MediaStore.MediaColumns.BUCKET_DISPLAY_NAME,
            MediaStore.MediaColumns.BUCKET_ID
    };
    /**
     * Columns read by convertItem. DATA holds a filesystem path that is turned into the returned
     * uri.
     */
    private static final String[] ITEM_FIELDS = new String[]{
            MediaStore.MediaColumns.DATA,
            MediaStore.MediaColumns.WIDTH,
            MediaStore.MediaColumns.HEIGHT,
            MediaStore.MediaColumns.SIZE,
            MediaStore.MediaColumns.DURATION
    };
    /**
     * Types allowed in the picker. The first entry also serves as the intent type because setType
     * takes a single value; the full list is passed in EXTRA_MIME_TYPES.
     */
    private static final String[] SELECT_FILES_MIME_TYPES = new String[]{
            "application/msword",
            "application/vnd.openxmlformats-officedocument.wordprocessingml.document",
            "application/vnd.ms-powerpoint",
            "application/vnd.openxmlformats-officedocument.presentationml.presentation",
            "application/vnd.ms-excel",
            "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet",
            "text/*",
            "application/pdf",
            "application/rtf",
            "image/*",
            "video/*",
            "audio/mp3",
            "audio/wav"
    };

    public RNMediaManagerV2Module(ReactApplicationContext reactContext) {
        super(reactContext);
        // Registers the module so results from the picker and camera activities reach
        // onActivityResult.
        reactContext.addActivityEventListener(this);
    }

    @Override
    protected void finalize() throws Throwable {
        // Undoes the registration made in the constructor.
        getReactApplicationContext().removeActivityEventListener(this);
        super.finalize();
    }

    @Override
    @NonNull
    public String getName() {
        return NAME;
    }

    @ReactMethod
    public void selectFiles(ReadableMap options, Promise promise) {
        if (currentPromise != null) {
            promise.reject("InvalidState", "Already launched UI operation");
            return;
        }

        Activity activity = getCurrentActivity();
        if (activity == null) {
            promise.reject("InvalidState", "Unable to launch without current activity");
            return;
        }

        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType(SELECT_FILES_MIME_TYPES[0]);
        intent.putExtra(Intent.EXTRA_MIME_TYPES, SELECT_FILES_MIME_TYPES);
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, options.getBoolean("allowMultipleSelection"));

        // The promise must be stored before the activity starts so that onActivityResult finds it
        // when the result arrives.
        currentPromise = promise;
        activity.startActivityForResult(intent, RC_SELECT_FILES);
    }

    @ReactMethod
    public void launchCamera(ReadableMap options, Promise promise) {
        if (currentPromise != null) {
            promise.reject("InvalidState", "Already launched UI operation");
            return;
        }

        Activity activity = getCurrentActivity();
        if (activity == null) {
            promise.reject("InvalidState", "Unable to launch without current activity");
            return;
        }

        // The camera screen gets the JavaScript mediaType unchanged and returns a serialized map
        // in its "item" extra.
        Intent intent = new Intent(activity, CameraActivity.class);
        intent.putExtra("mediaType", options.getString("mediaType"));
        currentPromise = promise;
        activity.startActivityForResult(intent, RC_CAMERA);
    }

    /**
     * Results are routed by request code, and other codes are ignored. In each branch the pending
     * promise is read and cleared before it is settled, so a result that arrives with no pending
     * call is dropped and a new launch is possible right away.
     */
    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        if (requestCode == RC_SELECT_FILES) {
            Promise promise = currentPromise;
            if (promise == null) {
                return;
            }

            currentPromise = null;

            if (resultCode == Activity.RESULT_CANCELED) {
                promise.reject("Cancelled", "User Cancelled fileSelection");
            } else if (resultCode == Activity.RESULT_OK) {
                // With RESULT_OK the intent can still be null, and in that case an empty array is
                // resolved.
                Uri uri = null;
                ClipData clipData = null;

                if (data != null) {
                    uri = data.getData();
                    clipData = data.getClipData();
                }

                WritableArray result = Arguments.createArray();
                ContentResolver resolver = getReactApplicationContext().getContentResolver();

                // A single pick is delivered in getData. A multiple pick comes through ClipData,
                // which is read only when getData is null.
                if (uri != null) {
                    WritableMap item = selectedUriToJs(uri, resolver);
                    result.pushMap(item);
                } else if (clipData != null) {
                    int count = clipData.getItemCount();

                    for (int i = 0; i < count; i++) {
                        ClipData.Item item = clipData.getItemAt(i);
                        uri = item.getUri();
                        result.pushMap(selectedUriToJs(uri, resolver));
                    }
                }
                promise.resolve(result);
            }
        } else if (requestCode == RC_CAMERA) {
            Promise promise = currentPromise;
            if (promise == null) {
                return;
            }

            currentPromise = null;

            if (resultCode == Activity.RESULT_CANCELED) {
                promise.reject("Cancelled", "User Cancelled camera");
            } else if (resultCode == Activity.RESULT_OK) {
                //noinspection unchecked
                Map<String, Object> item = (HashMap<String, Object>) data.getSerializableExtra("item");
                promise.resolve(Arguments.makeNativeMap(item));
            }
        }
    }

    /**
     * Builds the JavaScript description of one picked document. It always includes the uri and
     * adds name and size from the provider's OpenableColumns when they are present. Width, height
     * and duration are added only when a display name was found.
     */
    private WritableMap selectedUriToJs(Uri sourceUri, ContentResolver resolver) {
        WritableMap item = Arguments.createMap();
        item.putString("uri", sourceUri.toString());
        String name = null;
        // A null projection asks the provider for all of its columns, which includes DISPLAY_NAME
        // and SIZE for openable content.
        Cursor cursor = resolver.query(sourceUri, null, null, null, null, null);
        if (cursor != null && cursor.moveToFirst()) {
            int index = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
            if (!cursor.isNull(index)) {
                name = cursor.getString(index);
                item.putString("name", name);
            }

            index = cursor.getColumnIndex(OpenableColumns.SIZE);
            if (!cursor.isNull(index)) {
                item.putInt("size", cursor.getInt(index));
            }
        }
        // The cursor is closed here rather than in a finally block, so an exception while reading
        // it leaves it open.
        if (cursor != null) {
            cursor.close();
        }

        if (name != null) {
            // The display name is passed to Utils.getMetaData together with the uri, which is why
            // metadata is skipped when no name was returned.
            Utils.MetaData metaData = Utils.getMetaData(getCurrentActivity(), sourceUri, name);
            item.putInt("width", metaData.width);
            item.putInt("height", metaData.height);
            item.putInt("duration", metaData.duration);
        }
        return item;
    }

    /**
     * Mutable accumulator for one bucket while rows are scanned: count grows per row and
     * previewItemId tracks the latest row seen. The id is reassigned only through the constructor.
     */
    private static class AlbumInfo {
        public String id;
        public final String title;
        public int count;
        public String previewItemId;

        private AlbumInfo(String id, String title, int count, String previewItemId) {
            this.id = id;
            this.title = title;
            this.count = count;
            this.previewItemId = previewItemId;
        }

        @Override
        public String toString() {
            return "AlbumInfo{"
                    + "id='" + id + '\''
                    + ", title='" + title + '\''
                    + ", count=" + count
                    + ", previewItemId='" + previewItemId + '\''
                    + '}';
        }
    }

    /**
     * Fetches every matching row with no sort order and groups the rows by bucket id in Java
     * rather than in SQL. Each album gets a preview item, and an aggregate album is put in front.
     * The result also carries hasLimitedAccess.
     */
    @ReactMethod
    public void getAlbums(ReadableMap options, Promise promise) {
        String mediaType = options.getString("mediaType");
        StringBuilder selection = new StringBuilder();
        List<String> selectionArgs = new ArrayList<>();

        buildSelectQuery(mediaType, selection, selectionArgs, promise);

        // buildSelectQuery leaves the selection empty only after it has already rejected the
        // promise, so returning here settles the call exactly once.
        if (selection.length() == 0) {
            // reject is done in buildSelectQuery if selection empty
            return;
        }

        try {
            ContentResolver resolver = getReactApplicationContext().getContentResolver();
            Uri queryUri = Files.getContentUri("external").buildUpon().build();
            Cursor cursor;
            // On SDK levels above Q, the selection travels in a Bundle of query args. Older
            // versions use the selection/args overload. Both paths use the same selection text and
            // arguments.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
                Bundle args = new Bundle();
                args.putString(ContentResolver.QUERY_ARG_SQL_SELECTION, selection.toString());
                args.putStringArray(ContentResolver.QUERY_ARG_SQL_SELECTION_ARGS, selectionArgs.toArray(new String[0]));

                cursor = resolver.query(queryUri, ALBUM_FIELDS, args, null);
            } else {
                cursor = resolver.query(queryUri, ALBUM_FIELDS, selection.toString(), selectionArgs.toArray(new String[0]), null);
            }


            if (cursor == null) {
                promise.reject("Unable to load albums", "Cursor is null");
                return;
            }

            final Map<String, AlbumInfo> albums = new HashMap<>();
            try {
                if (cursor.moveToFirst()) {
                    // Example: rows (bucket A, id 5), (A, 7), (B, 9) produce A with count 2 and
                    // preview 7, and B with count 1 and preview 9. Each album's preview is the
                    // last of its rows in cursor order.
                    do {
                        String albumTitle = cursor.getString(cursor.getColumnIndex(Files.FileColumns.BUCKET_DISPLAY_NAME));
                        // A null bucket name only changes the title. The row is still grouped
                        // under its own bucket id.
                        if (albumTitle == null) {
                            albumTitle = ALBUM_TITLE_ALL_MEDIAS;
                        }
                        String itemId = cursor.getString(cursor.getColumnIndex(Files.FileColumns._ID));
                        String albumId = cursor.getString(cursor.getColumnIndex(Files.FileColumns.BUCKET_ID));
                        AlbumInfo albumInfo = albums.get(albumId);
                        if (albumInfo == null) {
                            albumInfo = new AlbumInfo(albumId, albumTitle, 1, itemId);
                            albums.put(albumId, albumInfo);
                        } else {
                            albumInfo.count += 1;
                        }
                        // Keep updating preview item id to get the last album item result.
                        albumInfo.previewItemId = itemId;
                    } while (cursor.moveToNext());
                }
            } finally {
                cursor.close();
            }

            List<AlbumInfo> albumsObjects = new ArrayList<>();
            if (!albums.isEmpty()) {
                // The aggregate's count is the sum of all album counts, so A 2 plus B 1 gives 3.
                // Its preview is taken from whichever album the HashMap happens to iterate last.
                final AlbumInfo albumFullOfAll = new AlbumInfo(ALL_ALBUM_ID, ALBUM_TITLE_ALL_MEDIAS, 0, null);
                for (Map.Entry<String, AlbumInfo> entry : albums.entrySet()) {
                    AlbumInfo albumInfo = entry.getValue();
                    albumFullOfAll.count += albumInfo.count;
                    albumFullOfAll.previewItemId = albumInfo.previewItemId;
                    albumsObjects.add(albumInfo);
                }

                // all
                albumsObjects.add(0, albumFullOfAll);
            }

            WritableArray albumsJs = new WritableNativeArray();
            for (AlbumInfo album : albumsObjects) {
                // convertAlbum runs one more query per album for its preview. If a preview row
                // cannot be found, getPhotoBy throws, the outer catch runs, and the whole call is
                // rejected.
                albumsJs.pushMap(convertAlbum(album));
            }

            final WritableMap result = new WritableNativeMap();
            result.putArray("albums", albumsJs);
            // This method always reports false.
            result.putBoolean("hasLimitedAccess", false);
            promise.resolve(result);
        } catch (Exception e) {
            promise.reject("Unable to load albums", e);
        }
    }

    /**
     * Returns one page of items. afterCursor is the decimal offset returned by the previous page,
     * and the page size is the count option. The selection is narrowed to one bucket unless the
     * aggregate album id is given.
     */
    @ReactMethod
    public void getPhotos(ReadableMap options, Promise promise) {
        int count = options.getInt("count");
        String mediaType = options.getString("mediaType");
        String albumId = options.getString("albumId");
        StringBuilder selection = new StringBuilder();
        List<String> selectionArgs = new ArrayList<>();

        buildSelectQuery(mediaType, selection, selectionArgs, promise);

        if (selection.length() == 0) {
            // reject is done in buildSelectQuery if selection empty
            return;
        }

        if (!ALL_ALBUM_ID.equals(albumId)) {
            // The bucket argument is appended after any MIME arguments from buildSelectQuery,
            // which matches the order of the "?" placeholders in the selection text.
            selection.append(" AND ").append(Files.FileColumns.BUCKET_ID).append("=?");
            selectionArgs.add(albumId);
        }

        // An offset of 0 is used when afterCursor is absent, which is the first page.
        int index = 0;
        if (options.hasKey("afterCursor")) {
            index = Integer.parseInt(options.getString("afterCursor"));
        }

        try {
            ContentResolver resolver = getReactApplicationContext().getContentResolver();
            Uri queryUri = Files.getContentUri("external").buildUpon().build();
            Cursor cursor;
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
                Bundle args = new Bundle();
                args.putString(ContentResolver.QUERY_ARG_SQL_SELECTION, selection.toString());
                args.putStringArray(ContentResolver.QUERY_ARG_SQL_SELECTION_ARGS, selectionArgs.toArray(new String[0]));
                // The limit and offset are given as query args here, while the legacy branch
                // appends them to the sort string.
                args.putInt(ContentResolver.QUERY_ARG_LIMIT, count);
                args.putInt(ContentResolver.QUERY_ARG_OFFSET, index);
                args.putStringArray(ContentResolver.QUERY_ARG_SORT_COLUMNS, new String[]{MediaStore.MediaColumns.DATE_MODIFIED});
                args.putInt(ContentResolver.QUERY_ARG_SORT_DIRECTION, ContentResolver.QUERY_SORT_DIRECTION_DESCENDING);

                cursor = resolver.query(queryUri, ITEM_FIELDS, args, null);
            } else {
                // Older providers accept LIMIT and OFFSET appended to the sort order, for example
                // "... DESC LIMIT 20 OFFSET 40".
                cursor = resolver.query(queryUri, ITEM_FIELDS, selection.toString(), selectionArgs.toArray(new String[0]),
                        GET_PHOTOS_ORDERING + " LIMIT " + count + " OFFSET " + index);
            }


            if (cursor == null) {
                promise.reject("Unable to load items", "Cursor is null");
                return;
            }

            try {
                WritableArray items = new WritableNativeArray();
                int newItems = 0;
                if (cursor.moveToFirst()) {
                    int uriIndex = cursor.getColumnIndex(MediaStore.MediaColumns.DATA);
                    int widthIndex = cursor.getColumnIndex(MediaStore.MediaColumns.WIDTH);
                    int heightIndex = cursor.getColumnIndex(MediaStore.MediaColumns.HEIGHT);
                    int sizeIndex = cursor.getColumnIndex(MediaStore.MediaColumns.SIZE);
                    int durationIndex = cursor.getColumnIndex(MediaStore.MediaColumns.DURATION);
                    do {
                        WritableMap item = convertItem(cursor, uriIndex, widthIndex, heightIndex, sizeIndex, durationIndex);
                        items.pushMap(item);
                        newItems++;
                    } while (cursor.moveToNext());
                }

                final WritableMap result = new WritableNativeMap();
                result.putArray("items", items);
                final WritableMap page = new WritableNativeMap();
                // hasNext is true whenever this page returned any rows, so the end is detected by
                // a later empty page. For example, count 20 at offset 40 returning 5 rows gives
                // hasNext true and cursor "45". The next call returns 0 rows with hasNext false
                // and cursor "45".
                page.putBoolean("hasNext", newItems > 0);
                page.putString("cursor", String.valueOf(newItems + index));
                result.putMap("page", page);
                promise.resolve(result);
            } finally {
                cursor.close();
            }
        } catch (Exception e) {
            promise.reject("Unable to load items", e);
        }
    }

    /**
     * Appends a WHERE clause for the media type to selection, and its bound values to
     * selectionArgs. For an unknown type it rejects the promise and appends nothing, and callers
     * detect this through an empty selection.
     */
    private void buildSelectQuery(String mediaType, StringBuilder selection, List<String> selectionArgs, Promise promise) {
        if (MEDIA_TYPE_PHOTOS.equals(mediaType)) {
            List<String> unsupportedMimes = new ArrayList<>();
            List<String> placeholders = new ArrayList<>();
            // The excluded types come from the platform MimeTypeMap lookups for gif and svg. One
            // "?" placeholder is made per entry, so the count of arguments and placeholders always
            // matches.
            unsupportedMimes.add(MimeTypeMap.getSingleton().getMimeTypeFromExtension("gif"));
            unsupportedMimes.add(MimeTypeMap.getSingleton().getMimeTypeFromExtension("svg"));

            selectionArgs.addAll(unsupportedMimes);
            for (String mime : unsupportedMimes) {
                placeholders.add("?");
            }

            // The media type constants are written into the SQL as literals; only the MIME strings
            // are bound as arguments.
            selection.append(Files.FileColumns.MEDIA_TYPE).append(" = ").append(Files.FileColumns.MEDIA_TYPE_IMAGE)
                    .append(" AND ")
                    .append(Files.FileColumns.MIME_TYPE).append(" NOT IN (").append(String.join(",", placeholders)).append(")");
        } else if (MEDIA_TYPE_VIDEOS.equals(mediaType)) {
            selection.append(Files.FileColumns.MEDIA_TYPE).append(" = ").append(Files.FileColumns.MEDIA_TYPE_VIDEO);
        } else if (MEDIA_TYPE_ALL.equals(mediaType)) {
            selection.append(Files.FileColumns.MEDIA_TYPE).append(" IN (")
                    .append(Files.FileColumns.MEDIA_TYPE_VIDEO).append(",").append(Files.FileColumns.MEDIA_TYPE_IMAGE)
                    .append(")");
        } else {
            promise.reject("Invalid mediaType", "Unsupported mediaType: \"" + mediaType + "\"");
        }
    }

    /**
     * Opens the photo editor on the given uri. When editing finishes, the id extracted from the
     * resulting uri is looked up in MediaStore and resolved in the same shape as a getPhotos item.
     * Cancelling rejects with "Cancelled".
     */
    @ReactMethod
    public void editWithPhotoSDK(ReadableMap options, Promise promise) {
        Uri uri = Uri.parse(options.getString("uri"));
        new PESDKPhotoEditingController(getReactApplicationContext(), uri, new PESDKPhotoEditingController.Listener() {
            @Override
            public void onEdited(Uri uri) {
                promise.resolve(getPhotoBy(MediaStore.MediaColumns._ID, Utils.extractIdFromUri(uri)));
            }

            @Override
            public void onCancelled() {
                promise.reject("Cancelled", "User Cancelled editing");
            }
        }).launch();
    }

    /**
     * File uris are checked on disk, and content uris count as existing when the provider returns
     * at least one row. Any other scheme, and any exception (including a null cursor failing on
     * moveToFirst), resolves false.
     */
    @ReactMethod
    public void exists(ReadableMap options, Promise promise) {
        String uri = options.getString("uri");
        boolean exists = false;
        try {
            if (isFile(uri)) {
                exists = new File(uriToInternal(uri)).exists();
            } else if (isContent(uri)) {
                try (Cursor cursor = getReactApplicationContext().getContentResolver().query(Uri.parse(uri), ITEM_FIELDS, null, null, null)) {
                    exists = cursor.moveToFirst();
                }
            }
        } catch (Exception ignore) {
        }
        promise.resolve(exists);
    }

    @ReactMethod
    public void editWithPhotoSDKSupports(Promise promise) {
        // Resolves a boolean saying whether a photo editor license exists for the current app.
        promise.resolve(PhotoEditorLicenseManager.INSTANCE.thereIsLicenseForCurrentApp(getReactApplicationContext()));
    }

    /**
     * Decodes the image, scales it with Utils.resize against the requested resolution, re-encodes
     * it in a format chosen from the name's extension, and writes it to the file from
     * fileForCompression. It resolves with the output file's uri, name, size and dimensions.
     */
    @ReactMethod
    public void compressPhoto(ReadableMap options, Promise promise) {
        String uri = options.getString("uri");
        String fileName = options.getString("name");
        ReadableMap quality = options.getMap("quality");
        int resolution = quality.getInt("resolution");
        int compressionLevel;
        try {
            // compressionLevel is a fraction scaled to Bitmap quality by truncation, so 0.8
            // becomes 80 and 0.855 becomes 85. When the value is missing or unreadable, quality
            // falls back to 60.
            compressionLevel = (int) (quality.getDouble("compressionLevel") * 100);
        } catch (Exception e) {
            e.printStackTrace();
            compressionLevel = 60;
        }
        Bitmap bitmap;
        if (isFile(uri)) {
            String path = uriToInternal(uri);
            // Only file uris are rotated, using the degree that Utils.getRotationDegree reports
            // for the path. Content uris are decoded as they are.
            bitmap = rotateImage(BitmapFactory.decodeFile(path), getRotationDegree(path));
        } else if (isContent(uri)) {
            try (InputStream inputStream = getReactApplicationContext().getContentResolver().openInputStream(Uri.parse(uri))) {
                bitmap = BitmapFactory.decodeStream(inputStream);
            } catch (Exception e) {
                promise.reject("InvalidState", "Unable to load content");
                return;
            }
        } else {
            promise.reject("InvalidUri", "uri is not a file or content");
            return;
        }

        // A decoder returns null for unreadable data, and this check keeps such input from
        // reaching the scaling step.
        if (bitmap == null) {
            promise.reject("InvalidUri", "bitmap cannot be decoded");
            return;
        }

        Size newSize = Utils.resize(bitmap.getWidth(), bitmap.getHeight(), resolution);
        bitmap = Bitmap.createScaledBitmap(bitmap, newSize.getWidth(), newSize.getHeight(), true);
        Bitmap.CompressFormat format;
        // png and webp keep their format. Any other extension is encoded as JPEG and the extension
        // is rewritten to "jpg", so the output name always matches its real encoding.
        String ext = getExt(fileName).toLowerCase();
        if ("png".equals(ext)) {
            format = Bitmap.CompressFormat.PNG;
        } else if ("webp".equals(ext)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                // From Android R the plain WEBP constant is deprecated, so the lossless variant is
                // used there; the older SDK path uses WEBP.
                format = Bitmap.CompressFormat.WEBP_LOSSLESS;
            } else {
                format = Bitmap.CompressFormat.WEBP;
            }
        } else {
            format = Bitmap.CompressFormat.JPEG;
            ext = "jpg";
        }

        fileName = getFileName(fileName);
        fileName = fileName + "." + ext;

        File outputFile = fileForCompression(getReactApplicationContext(), fileName);
        try (FileOutputStream out = new FileOutputStream(outputFile)) {
            // The PNG format is lossless and ignores the quality value.
            bitmap.compress(format, compressionLevel, out);
        } catch (Exception e) {
            promise.reject("InvalidState", "Unable to compress and save file");
            return;
        }

        WritableMap result = new WritableNativeMap();
        result.putString("uri", uriToExternal(outputFile.getAbsolutePath()));
        result.putString("name", fileName);
        // The file length is cast to int, so sizes above Integer.MAX_VALUE bytes would not fit.
        result.putInt("size", (int) outputFile.length());
        result.putInt("width", newSize.getWidth());
        result.putInt("height", newSize.getHeight());
        // Duration is fixed at 0 so that photo results have the same keys as video results.
        result.putInt("duration", 0);

        promise.resolve(result);
    }

    /**
     * Starts an asynchronous transcode and returns right away. The promise is settled later by the
     * listener. The output file name is used as given, without changing the extension.
     */
    @ReactMethod
    public void compressVideo(ReadableMap options, final String uploadId, final Promise promise) {
        String uri = options.getString("uri");
        final String fileName = options.getString("name");
        ReadableMap quality = options.getMap("quality");
        int resolution = quality.getInt("resolution");
        int audioBitRate = quality.getInt("audioBitRate");
        int videoBitRate = quality.getInt("videoBitRate");

        // A second request for an uploadId that is still running is refused. Once the listener
        // removes the entry, the id can be used again.
        if (videoCompressions.containsKey(uploadId)) {
            promise.reject("InvalidState", "compression for uploadId already started");
            return;
        }

        final File file = fileForCompression(getReactApplicationContext(), fileName);

        TranscoderOptions.Builder builder = Transcoder.into(file.getAbsolutePath());
        if (isFile(uri)) {
            String path = uriToInternal(uri);
            builder.addDataSource(path);
        } else if (isContent(uri)) {
            builder.addDataSource(getReactApplicationContext(), Uri.parse(uri));
        } else {
            promise.reject("InvalidUri", "uri is not a file or content");
            return;
        }

        builder.setAudioTrackStrategy(
                DefaultAudioStrategy.builder()
                        .bitRate(audioBitRate)
                        .build()
        );

        builder.setVideoTrackStrategy(
                DefaultVideoStrategy.atMost(resolution)
                        .bitRate(videoBitRate)
                        .build()
        );

        builder.setListener(new TranscoderListener() {
            @Override
            public void onTranscodeProgress(double progress) {
                // Let's update the progress.
                WritableMap params = new WritableNativeMap();
                // The uploadId is sent with each progress value so JavaScript can match events to
                // concurrent compressions.
                params.putString("uploadId", uploadId);
                params.putDouble("progress", progress);

                getReactApplicationContext()
                        .getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                        .emit("compressionProgressUpdated", params);
            }

            @Override
            public void onTranscodeCompleted(int successCode) {
                // The entry is removed before the result is built, so a new compression with the
                // same id can start even if reading the metadata fails.
                videoCompressions.remove(uploadId);

                MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                try {
                    retriever.setDataSource(file.getAbsolutePath());

                    WritableMap result = new WritableNativeMap();
                    result.putString("uri", uriToExternal(file.getAbsolutePath()));
                    result.putString("name", fileName);
                    result.putInt("width", Integer.parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH)));
                    result.putInt("height", Integer.parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT)));
                    // Metadata duration is in milliseconds and is returned as fractional seconds,
                    // so 12345 becomes 12.345. Gallery items from convertItem use whole seconds
                    // instead.
                    result.putDouble("duration", Integer.parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)) / 1000.0);
                    result.putInt("size", (int) file.length());

                    promise.resolve(result);
                } finally {
                    try {
                        retriever.release();
                    } catch (Exception ignore) {
                    }
                }
            }

            @Override
            public void onTranscodeCanceled() {
                videoCompressions.remove(uploadId);

                // Cancellation resolves with null rather than rejecting, so JavaScript can tell it
                // apart from a failure.
                promise.resolve(null);
            }

            @Override
            public void onTranscodeFailed(@NonNull Throwable exception) {
                videoCompressions.remove(uploadId);

                promise.reject("CompressionFailed", exception);
            }
        });

        Future<Void> future = builder.transcode();
        videoCompressions.put(uploadId, future);
    }

    @ReactMethod
    public void compressedRemove(ReadableMap options, Promise promise) {
        String uri = options.getString("uri");
        File file = new File(uriToInternal(uri));
        //noinspection ResultOfMethodCallIgnored
        file.delete();
        promise.resolve(true);
    }

    @ReactMethod
    public void compressionCancel(String uploadId, Promise promise) {
        // Cancels with interruption when a compression is tracked. An unknown or finished uploadId
        // is a no-op, and true is resolved in every case.
        Future<Void> future = videoCompressions.get(uploadId);
        if (future != null) {
            future.cancel(true);
        }
        promise.resolve(true);
    }

    /**
     * Returns the first Files row whose column equals id, converted like a gallery item. It throws
     * NullPointerException on a null cursor and IllegalStateException when no row matches; callers
     * let these escape to their own error handling.
     */
    private WritableMap getPhotoBy(String columnName, String id) {
        Cursor cursor = getReactApplicationContext()
                .getContentResolver()
                .query(
                        Files.getContentUri("external"),
                        ITEM_FIELDS,
                        columnName + "= ?",
                        new String[]{id},
                        null);

        if (cursor == null) {
            throw new NullPointerException("getPhotoBy cursor is null");
        }

        try {
            if (cursor.moveToFirst()) {
                return convertItem(cursor);
            }
        } finally {
            cursor.close();
        }
        throw new IllegalStateException("getPhotoBy, photo not found");
    }

    /**
     * Builds an album's JavaScript form. The preview needs a separate single-row query keyed by
     * the album's preview item id.
     */
    private WritableMap convertAlbum(AlbumInfo albumInfo) {
        WritableMap item = new WritableNativeMap();
        item.putString("id", albumInfo.id);
        item.putString("title", albumInfo.title);
        item.putInt("count", albumInfo.count);
        item.putMap("preview", getPhotoBy(MediaStore.MediaColumns._ID, albumInfo.previewItemId));
        return item;
    }

    /**
     * Looks up the column indexes for each call, which suits single-row lookups; getPhotos
     * resolves them once per page instead.
     */
    private static WritableMap convertItem(Cursor cursor) {
        return convertItem(cursor,
                cursor.getColumnIndex(MediaStore.MediaColumns.DATA),
                cursor.getColumnIndex(MediaStore.MediaColumns.WIDTH),
                cursor.getColumnIndex(MediaStore.MediaColumns.HEIGHT),
                cursor.getColumnIndex(MediaStore.MediaColumns.SIZE),
                cursor.getColumnIndex(MediaStore.MediaColumns.DURATION)
        );
    }

    private static WritableMap convertItem(Cursor cursor, int uriIndex, int widthIndex, int heightIndex, int sizeIndex, int durationIndex) {
        // The DATA path becomes the external uri, and the name is the last path segment of that
        // uri.
        String uri = uriToExternal(cursor.getString(uriIndex));
        WritableMap item = new WritableNativeMap();
        item.putString("uri", uri);
        item.putInt("width", cursor.getInt(widthIndex));
        item.putInt("height", cursor.getInt(heightIndex));
        item.putInt("size", cursor.getInt(sizeIndex));
        item.putString("name", new File(uri).getName());
        // Duration is stored in milliseconds and is truncated to whole seconds, so 1999 becomes 1.
        // Rows with no duration read as 0.
        item.putInt("duration", cursor.getInt(durationIndex) / 1000);
        return item;
    }

    /**
     * Required by ActivityEventListener; this module does nothing with new intents.
     */
    @Override
    public void onNewIntent(Intent intent) {
    }
}
