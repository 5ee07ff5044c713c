/*
 * Decides which files count as videos in two independent ways. isVideoFile checks a name's
 * extension against a hard-coded list. isIgnoreFile checks an actual file against the shared
 * miniTypeFilters list, which also applies each filter's minimum size. The two lists differ; for
 * instance, webm, mpeg and vob appear only among the filter types, so names ending .webm fail
 * isVideoFile.
 */
package com.quasavex.model;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class FileFilters {
    /**
     * Built once by the static initializer and read by isIgnoreFile; each entry keeps
     * MiniTypeFilter's default minimum of 1 byte, so empty files never match.
     */
    private static List<MiniTypeFilter> miniTypeFilters;

    static {
        initMiniTypeFilters();
    }

    private static void initMiniTypeFilters(){
        // The null check makes a repeat call a no-op, which keeps duplicates out of the list.
        if(miniTypeFilters == null){
            miniTypeFilters = new ArrayList<>();
            miniTypeFilters.add(new MiniTypeFilter("3gp"));
            miniTypeFilters.add(new MiniTypeFilter("3gpp"));
            miniTypeFilters.add(new MiniTypeFilter("3gpp2"));
            miniTypeFilters.add(new MiniTypeFilter("m3u8"));
            miniTypeFilters.add(new MiniTypeFilter("divx"));
            miniTypeFilters.add(new MiniTypeFilter("ndivx"));
            miniTypeFilters.add(new MiniTypeFilter("ram"));
            miniTypeFilters.add(new MiniTypeFilter("ra"));
            miniTypeFilters.add(new MiniTypeFilter("v8"));
            miniTypeFilters.add(new MiniTypeFilter("m2v"));
            miniTypeFilters.add(new MiniTypeFilter("asx"));
            miniTypeFilters.add(new MiniTypeFilter("xvid"));
            miniTypeFilters.add(new MiniTypeFilter("avi"));
            miniTypeFilters.add(new MiniTypeFilter("asf"));
            miniTypeFilters.add(new MiniTypeFilter("flv"));
            miniTypeFilters.add(new MiniTypeFilter("f4v"));
            miniTypeFilters.add(new MiniTypeFilter("mp4"));
            miniTypeFilters.add(new MiniTypeFilter("m4v"));
            miniTypeFilters.add(new MiniTypeFilter("mpg"));
            miniTypeFilters.add(new MiniTypeFilter("mov"));
            miniTypeFilters.add(new MiniTypeFilter("mkv"));
            miniTypeFilters.add(new MiniTypeFilter("mpeg"));
            miniTypeFilters.add(new MiniTypeFilter("webm"));
            miniTypeFilters.add(new MiniTypeFilter("wmv"));
            miniTypeFilters.add(new MiniTypeFilter("vob"));
            miniTypeFilters.add(new MiniTypeFilter("rmvb"));
            miniTypeFilters.add(new MiniTypeFilter("swf"));
            miniTypeFilters.add(new MiniTypeFilter("rm"));
            miniTypeFilters.add(new MiniTypeFilter("ts"));
            miniTypeFilters.add(new MiniTypeFilter("1d+"));
            miniTypeFilters.add(new MiniTypeFilter("vr1"));
        }
    }

    public static boolean isVideoFile(String fileName) {
        int dotIndex = fileName.lastIndexOf('.');
        if (dotIndex != -1) {
            // Keeps the dot: "clip.MP4" gives ".MP4", which matches case-insensitively, while
            // "a.mp4.zip" gives ".zip" and fails; a name with no dot returns false.
            String extension = fileName.substring(dotIndex);
            if (extension.equalsIgnoreCase(".mp4") || extension.equalsIgnoreCase(".3gp") || extension.equalsIgnoreCase(".wmv") || extension.equalsIgnoreCase(".ts") || extension.equalsIgnoreCase(".rmvb") || extension.equalsIgnoreCase(".mov") || extension.equalsIgnoreCase(".m4v") || extension.equalsIgnoreCase(".avi") || extension.equalsIgnoreCase(".m3u8") || extension.equalsIgnoreCase(".3gpp") || extension.equalsIgnoreCase(".3gpp2") || extension.equalsIgnoreCase(".mkv") || extension.equalsIgnoreCase(".flv") || extension.equalsIgnoreCase(".divx") || extension.equalsIgnoreCase(".f4v") || extension.equalsIgnoreCase(".rm") || extension.equalsIgnoreCase(".asf") || extension.equalsIgnoreCase(".ram") || extension.equalsIgnoreCase(".mpg") || extension.equalsIgnoreCase(".v8") || extension.equalsIgnoreCase(".swf") || extension.equalsIgnoreCase(".m2v") || extension.equalsIgnoreCase(".asx") || extension.equalsIgnoreCase(".ra") || extension.equalsIgnoreCase(".ndivx") || extension.equalsIgnoreCase(".xvid"))
                return true;
        }
        return false;
    }

    public static boolean isIgnoreFile(File file) {
        // Directories and paths that do not exist are always ignored.
        if (!file.isFile()) {
            return true;
        }
        // The first matching filter accepts the file; if no filter matches, the file is ignored.
        for (MiniTypeFilter miniTypeFilter : miniTypeFilters) {
            if (miniTypeFilter.matchMiniTypeFilter(file)) {
                return false;
            }
        }
        return true;
    }
}
