/*
 * Groups the device's pictures into albums by bucket with a single MediaStore query. Each album
 * keeps imageIds and selectedFlags as parallel lists, so index i in both describes the same cell.
 */
package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * An album of the device's pictures (a MediaStore bucket): its key and name, the ids of its
 * pictures after a first 0 that stands for the camera cell, and whether each is selected.
 */
public final class AlbumGroup implements Serializable {
    public String key;
    public String name;
    public ArrayList imageIds = new ArrayList();
    public ArrayList selectedFlags = new ArrayList();

    private AlbumGroup(String key, String name) {
        this.key = key;
        this.name = name;
        imageIds.add(0);
        selectedFlags.add(false);
    }

    /** The albums of the device's pictures, newest picture first, so the album of the newest one first. */
    public static ArrayList list(Context context) {
        // A LinkedHashMap keeps the albums in the order their first picture appears, which under
        // the query's sort is newest first.
        LinkedHashMap<String, AlbumGroup> albums = new LinkedHashMap<String, AlbumGroup>();
        Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[] {
                MediaStore.Images.Media._ID, MediaStore.Images.Media.BUCKET_ID, MediaStore.Images.Media.BUCKET_DISPLAY_NAME }, null, null,
                MediaStore.Images.Media.DATE_ADDED + " DESC, " + MediaStore.Images.Media._ID + " DESC");
        // Columns are read by projection position: 0 is the picture id, 1 the bucket id and 2 the
        // bucket name. With pictures A in bucket X, B in Y and C in X, newest first, X gets ids 0,
        // A, C and Y gets 0, B, and X comes first. A null cursor skips the loop and yields an
        // empty list.
        for (boolean more = cursor != null && cursor.moveToFirst(); more; more = cursor.moveToNext()) {
            AlbumGroup album = albums.get(cursor.getString(1));
            if (album == null) {
                album = new AlbumGroup(cursor.getString(1), cursor.getString(2));
                albums.put(album.key, album);
            }
            album.imageIds.add(cursor.getInt(0));
            album.selectedFlags.add(false);
        }
        if (cursor != null) {
            cursor.close();
        }
        return new ArrayList(albums.values());
    }
}
