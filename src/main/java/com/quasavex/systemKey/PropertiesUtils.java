/*
 * Wraps one properties file on disk as a simple key-value store. Nothing is cached: each read
 * loads the file afresh through getPropertiesByPath. Each change loads the whole file, edits it in
 * memory, makes sure the folder exists, then rewrites the whole file through
 * storePropertiesByPath. Read and write failures are printed and swallowed, so callers get no
 * error signal.
 */
package com.quasavex.systemKey;

import android.content.Context;

import com.quasavex.utils.Utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.Properties;

public class PropertiesUtils implements IPropertyAction {

    /**
     * Folder created before each write; totalPath is the full file path and is expected to lie
     * inside it.
     */
    private String folderPath;
    private String totalPath;

    public PropertiesUtils(String folderPath, String totalPath) {
        initData(folderPath, totalPath);
    }

    public void initData(String folderPath, String totalPath) {
        this.folderPath = folderPath;
        this.totalPath = totalPath;
    }

    @Override
    public boolean confirmFolderCreate() {
        return Utils.createFolder(folderPath);
    }

    @Override
    public Properties getProperties() {
        return getPropertiesByPath(totalPath);
    }


    @Override
    public void setValue(Context c, String key, String value) {
        // Read-modify-write: the other keys in the file survive because the full set is loaded
        // first.
        Properties properties = getProperties();
        properties.setProperty(key,value);
        // Creating the folder before the output stream is opened keeps FileOutputStream from
        // failing on a missing parent directory.
        confirmFolderCreate();
        storePropertiesByPath(properties, totalPath);
    }

    @Override
    public String getValue(Context c, String key) {
        Properties properties = getProperties();
        return properties.getProperty(key);
    }

    @Override
    public void removeValue(Context c, String key) {
        Properties properties = getProperties();
        // Removing an absent key changes nothing, but the file is still rewritten.
        properties.remove(key);
        confirmFolderCreate();
        storePropertiesByPath(properties, totalPath);
    }

    @Override
    public void removeAllValue(Context c) {
        Properties properties = getProperties();
        // Properties.propertyNames returns its own collection of names, so removing entries inside
        // the loop does not disturb the enumeration.
        Enumeration<?> emt = properties.propertyNames();
        while (emt.hasMoreElements()) {
            properties.remove(emt.nextElement());
        }
        confirmFolderCreate();
        // The result is a file holding only the header lines that Properties.store writes, not a
        // deleted file.
        storePropertiesByPath(properties, totalPath);
    }

    /**
     * 读配置
     * @param path 配置路径
     * @return 读取出的值
     */
    public Properties getPropertiesByPath(String path) {
        Properties p = new Properties();
        InputStream in = null;
        try {
            File file = new File(path);
            // A missing file yields an empty Properties rather than an error, so getValue returns
            // null for every key.
            if (file.exists()) {
                in = new FileInputStream(path);
                p.load(in);
            }
        } catch (FileNotFoundException e) {
            System.out.println(path + " 文件未找到!");
        } catch (IOException e) {
            System.out.println("出现IOException");
        } finally {
            try {
                if (null != in) {
                    in.close();
                }
            } catch (IOException e) {
                System.out.println("data.properties文件流关闭出现异常");
            }
        }
        return p;
    }

    /**
     * 写配置
     * @param values 读取出的值
     * @param path 配置路径
     */
    public void storePropertiesByPath(Properties values, String path) {
        FileOutputStream outputStream = null;
        try {
            outputStream = new FileOutputStream(path);
            // Overwrites the file; the header text is written as a comment line before the
            // entries.
            values.store(outputStream, "注释");
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (null != outputStream) {
                    outputStream.close();
                }
            } catch (IOException e) {
                System.out.println("data.properties文件流关闭出现异常");
            }
        }
    }

}
