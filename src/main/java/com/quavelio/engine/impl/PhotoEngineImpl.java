/*
 * Reads local pictures from the MediaStore external images table, asking only for the file path
 * column, limited to JPEG and PNG, and ordered by date added with the newest first. One method
 * returns the newest paths up to a limit, and one returns the images directly inside a folder. A
 * third groups every image by parent folder into album items. Each closes its cursor in a finally
 * block and returns an empty list when the query gives no cursor.
 */
package com.quavelio.engine.impl;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.quavelio.MainApplication;
import com.quavelio.engine.PhotoEngine;
import com.quavelio.entity.home.PhotoAlbumLVItem;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 从系统媒体库(MediaStore)读取本机的图片：最近的图片、某个相册(文件夹)的图片、所有相册。
 * 只取jpeg和png，新的在前；返回的是图片文件的绝对路径。
 */
public class PhotoEngineImpl implements PhotoEngine {

    private static final Uri IMAGES_URI = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
    private static final String[] PROJECTION = {MediaStore.Images.Media.DATA};
    /**
     * The two placeholders take MIME_ARGS in order, and the brackets keep the or together when
     * more conditions are appended with and.
     */
    private static final String MIME_SELECTION = "(" + MediaStore.Images.Media.MIME_TYPE + "=? or "
            + MediaStore.Images.Media.MIME_TYPE + "=?)";
    private static final String[] MIME_ARGS = {"image/jpeg", "image/png"};
    private static final String SORT_ORDER = MediaStore.Images.Media.DATE_ADDED + " desc";

    private ContentResolver getResolver() {
        // Goes through the application context held in MainApplication, so no activity is needed.
        return MainApplication.context.getContentResolver();
    }

    /**
     * 最近的maxCount张图片
     */
    public ArrayList<String> getLatestImagePaths(int maxCount) {
        ArrayList<String> paths = new ArrayList<>();
        Cursor cursor = getResolver().query(IMAGES_URI, PROJECTION, MIME_SELECTION, MIME_ARGS, SORT_ORDER);
        if (cursor == null) {
            return paths;
        }
        try {
            // Stops once maxCount paths are collected; rows with a null path are skipped and not
            // counted, and a maxCount of 0 or less gives an empty list.
            while (paths.size() < maxCount && cursor.moveToNext()) {
                String path = cursor.getString(0);
                if (path != null) {
                    paths.add(path);
                }
            }
        } finally {
            cursor.close();
        }
        return paths;
    }

    /**
     * 某个文件夹(不含子文件夹)里的全部图片
     */
    public ArrayList<String> getAllImagePathsByFolder(String folderPath) {
        ArrayList<String> paths = new ArrayList<>();
        if (folderPath == null) {
            return paths;
        }
        String selection = MIME_SELECTION + " and " + MediaStore.Images.Media.DATA + " like ?";
        // With the folder "/sdcard/DCIM", the pattern "/sdcard/DCIM/%" also matches
        // "/sdcard/DCIM/Camera/b.jpg", and any % or _ in the folder acts as a wildcard; the parent
        // check below removes both kinds of extra match.
        String[] args = {MIME_ARGS[0], MIME_ARGS[1], folderPath + "/%"};
        Cursor cursor = getResolver().query(IMAGES_URI, PROJECTION, selection, args, SORT_ORDER);
        if (cursor == null) {
            return paths;
        }
        try {
            while (cursor.moveToNext()) {
                String path = cursor.getString(0);
                // "like" also matches files in subfolders; keep only the folder's own files.
                if (path != null && folderPath.equals(new File(path).getParent())) {
                    paths.add(path);
                }
            }
        } finally {
            cursor.close();
        }
        return paths;
    }

    /**
     * 所有含图片的相册：文件夹路径、图片数和最新的一张图片
     */
    @Override
    public ArrayList<PhotoAlbumLVItem> getImagePathsByContentProvider() {
        ArrayList<PhotoAlbumLVItem> albums = new ArrayList<>();
        Cursor cursor = getResolver().query(IMAGES_URI, PROJECTION, MIME_SELECTION, MIME_ARGS, SORT_ORDER);
        if (cursor == null) {
            return albums;
        }
        // Folder -> its newest image, in the order of each folder's newest image; and its count.
        Map<String, String> firstImages = new LinkedHashMap<>();
        Map<String, Integer> counts = new HashMap<>();
        try {
            while (cursor.moveToNext()) {
                String path = cursor.getString(0);
                String folder = path == null ? null : new File(path).getParent();
                if (folder == null) {
                    continue;
                }
                // Rows arrive newest first, so the first path seen for a folder is its newest
                // image, and the LinkedHashMap keeps folders in that order.
                if (!firstImages.containsKey(folder)) {
                    firstImages.put(folder, path);
                    counts.put(folder, 0);
                }
                // Each row adds one to its folder, so "/a/x.jpg" and "/a/y.png" give "/a" a count
                // of 2.
                counts.put(folder, counts.get(folder) + 1);
            }
        } finally {
            cursor.close();
        }
        for (Map.Entry<String, String> entry : firstImages.entrySet()) {
            albums.add(new PhotoAlbumLVItem(entry.getKey(), counts.get(entry.getKey()), entry.getValue()));
        }
        return albums;
    }
}
