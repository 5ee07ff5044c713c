/*
 * Maps a file name to a video layout index by finding which marker from suffixReg sits directly
 * before a dot.
 */
package com.quasavex.model;

public class MovieTypeChooser {
    private final static String TAG = "MovieType";
    public final static int TYPE_UNKNOWN = -1;


    /**
     * 文件名后缀标记，返回的类型即为其在数组中的下标
     */
    public static String[] suffixReg = new String[]{
            "_2D"
            , "_3D_LR"
            , "_360"
            , "_3D360_TB"
            , "_3D360_BT"
            , "_3D360_LR"
            , "_3D360_RL"
            , "_3D_TB"
            , "_3D_BT"
            , "_3D_RL"
            , "_180"
            , "_3D180_TB"
            , "_3D180_BT"
            , "_3D180_LR"
            , "_3D180_RL"
    };

    public static int type(String filename) {
        int len = suffixReg.length;
        for (int i = 0; i < len; i++) {
            String suffixRe = suffixReg[i];
            // The marker must come directly before a dot somewhere in the name, and matching is
            // case-sensitive. "trip_3D_LR.mp4" gives 1, "trip_360.mkv" gives 2 and
            // "trip_3d_lr.mp4" gives -1. The lowest matching index wins.
            if (filename.matches(".*?" + suffixRe + "\\..*")) {
                return i;
            }
        }
        return TYPE_UNKNOWN;
    }
}
