/*
 * Declares one method that returns an ArrayList of PhotoAlbumLVItem entries.
 */
package com.quavelio.engine;

import com.quavelio.entity.home.PhotoAlbumLVItem;

import java.util.ArrayList;

public interface PhotoEngine {
    ArrayList<PhotoAlbumLVItem> getImagePathsByContentProvider();
}
