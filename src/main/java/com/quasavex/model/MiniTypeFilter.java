/*
 * Describes one accepted file type as an extension plus a minimum size in bytes. It matches Files
 * against that rule and converts to and from JSON using the keys miniSize and miniType.
 */
package com.quasavex.model;

import android.text.TextUtils;

import com.quasavex.utils.FileUtils;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

public class MiniTypeFilter {
    /**
     * The default minimum of 1 byte means a matching but empty file is rejected.
     */
    private long miniSize=1;
    private String miniType =null;

    public MiniTypeFilter() {

    }



    public MiniTypeFilter(String miniType) {
        this.miniType = miniType;
    }

    public MiniTypeFilter(long miniSize, String miniType) {
        this.miniSize = miniSize;
        this.miniType = miniType;
    }

    public long getMiniSize() {
        return miniSize;
    }

    public void setMiniSize(long miniSize) {
        this.miniSize = miniSize;
    }

    public String getMiniType() {
        return miniType;
    }

    public void setMiniType(String miniType) {
        this.miniType = miniType;
    }

    public  boolean matchMiniTypeFilter(File file) {
        if (file==null)
            return false;
        if (TextUtils.isEmpty(miniType))
            return false;
        String fileExtension=FileUtils.getFileExtension(file.getAbsolutePath());
        // Case is ignored by uppercasing both sides; size uses >=, so a file exactly miniSize
        // bytes long still matches.
        if(fileExtension!=null&&miniType.toUpperCase().equals(fileExtension.toUpperCase())&&FileUtils.getFileSize(file) >= miniSize){

            return true;
        }
        return false;
    }

    public JSONObject miniTypeFilter2Json(){
        try {
            JSONObject jsonObject=new JSONObject();
            jsonObject.put("miniSize",miniSize);
            // A null type is written as "", which reads back as an empty type that matches
            // nothing.
            jsonObject.put("miniType",miniType!=null?miniType:"");
            return jsonObject;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static MiniTypeFilter json2MiniTypeFilter(JSONObject json){
        if (json==null)
            return null;
        try {
            MiniTypeFilter miniTypeFilter=new MiniTypeFilter();
            // getLong and getString throw when a key is missing, which makes this return null
            // instead of a partial filter.
            miniTypeFilter.setMiniSize(json.getLong("miniSize"));
            miniTypeFilter.setMiniType(json.getString("miniType"));
            return miniTypeFilter;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public String toString() {
        return miniTypeFilter2Json().toString();

    }



}
