package com.quavelio.entity.home;

/**
 * One album of the photo wall list: its folder path, how many pictures it holds and the first
 * picture, shown as the album cover. Built on the device, not parsed from the backend.
 */
public class PhotoAlbumLVItem {
    private String pathName;//相册文件夹路径
    private int fileCount;//图片数量
    private String firstImagePath;//第一张图片路径

    public PhotoAlbumLVItem(String pathName, int fileCount, String firstImagePath) {
        this.pathName = pathName;
        this.fileCount = fileCount;
        this.firstImagePath = firstImagePath;
    }

    public String getPathName() {
        return pathName;
    }

    public void setPathName(String pathName) {
        this.pathName = pathName;
    }

    public int getFileCount() {
        return fileCount;
    }

    public void setFileCount(int fileCount) {
        this.fileCount = fileCount;
    }

    public String getFirstImagePath() {
        return firstImagePath;
    }

    public void setFirstImagePath(String firstImagePath) {
        this.firstImagePath = firstImagePath;
    }
}
