/*
 * Models one playable local file with a display name, a path, a type index from MovieTypeChooser,
 * and a source code that defaults to 1. file2LocalVideoModel builds an instance from a File. It
 * returns null for files that are missing or rejected by FileFilters.isIgnoreFile.
 */
package com.quasavex.model;

import android.content.Context;

import com.quasavex.utils.FileUtils;

import java.io.File;

public class LocalVideo {
    private String name;
    /**
     * Index into MovieTypeChooser.suffixReg; 0 is also used when no marker matched.
     */
    private int videoType = 0;
    private int videoSource = 1;
    private String path;

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public int getVideoType() {
        return videoType;
    }

    public void setVideoType(int videoType) {
        this.videoType = videoType;
    }

    public int getVideoSource() {
        return videoSource;
    }

    public void setVideoSource(int videoSource) {
        this.videoSource = videoSource;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }



    public static LocalVideo file2LocalVideoModel(Context context, File file) {
        if (file.exists() && (!FileFilters.isIgnoreFile(file))) {
            LocalVideo video = new LocalVideo();
            video.name = FileUtils.getFileNameWithoutExtension(file.getAbsolutePath());
            video.path =file.getAbsolutePath();
            video.videoType = MovieTypeChooser.type(file.getAbsolutePath());
            // TYPE_UNKNOWN (-1) becomes 0, so a file with no marker gets the same type as one
            // tagged _2D.
            if(video.videoType==-1){
                video.videoType=0;
            }
            return video;
        }
        return null;
    }

    @Override
    public String toString() {
        return "LocalVideo{" +
                "name='" + name + '\'' +
                ", videoType=" + videoType +
                ", path='" + path + '\'' +
                '}';
    }
}
