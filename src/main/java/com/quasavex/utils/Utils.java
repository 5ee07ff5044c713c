package com.quasavex.utils;

import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.media.ThumbnailUtils;
import android.os.Environment;
import android.os.storage.StorageManager;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.util.Xml;

import com.quasavex.model.AppInfo;
import com.quasavex.model.Constant;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Pattern;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class Utils {
    public Utils() {
    }

    // android.os.SystemProperties is hidden, so it is reached through reflection
    public static String getSystemProperties(String key, String defaultValue) {
        String value;
        try {
            Class<?> spClz = Class.forName("android.os.SystemProperties");
            Method method = spClz.getMethod("get", new Class[]{String.class, String.class});
            value = (String)method.invoke((Object)null, new Object[]{key, defaultValue});
            Log.i("QuasaVexLauncherLib", "getSystemProperties--->key=" + key + " value=" + value);
            if (!TextUtils.isEmpty(value)) {
                defaultValue = value;
            }
        } catch (Exception e) {
        }

        return defaultValue;
    }

    public static int getSystemProperties(String key, int defaultValue) {
        try {
            Class<?> spClz = Class.forName("android.os.SystemProperties");
            Method method = spClz.getMethod("getInt", new Class[]{String.class, Integer.TYPE});
            int i = ((Integer)method.invoke((Object)null, new Object[]{key, defaultValue})).intValue();
            return i;
        } catch (Exception e) {
            return defaultValue;
        }
    }

    public static void setSystemProperties(String key, String value) {
        try {
            Class<?> spClz = Class.forName("android.os.SystemProperties");
            Method method = spClz.getMethod("set", new Class[]{String.class, String.class});
            method.invoke((Object)null, new Object[]{key, value});
            Log.i("QuasaVexLauncherLib", "setSystemProperties--->key=" + key + " value=" + value);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public static String getVersionName(Context context) {
        try {
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            String version = packageInfo.versionName;
            return version;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "1.0";
        }
    }

    public static String getCountryCode(Context context) {
        ContentResolver resolver = context.getContentResolver();
        String country = Settings.Global.getString(resolver, "user_settings_initialized");
        if (TextUtils.isEmpty(country)) {
            country = "CN";
        }

        return country;
    }

    public static String[] getSdcardPaths(Context ctx) {
        if (ctx == null) {
            return null;
        } else {
            StorageManager storage = (StorageManager)ctx.getSystemService("storage");

            try {
                Method method = storage.getClass().getDeclaredMethod("getVolumePaths", new Class[0]);
                return (String[])((String[])method.invoke(storage, new Object[0]));
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }
    }

    public static String getExternalSdPath(Context ctx) {
        String[] mPaths = getSdcardPaths(ctx);
        return mPaths != null && mPaths.length >= 2 ? mPaths[1] : null;
    }

    public static boolean isCardMountable(String mountPoint) {
        if (TextUtils.isEmpty(mountPoint)) {
            return false;
        } else {
            String mState = Environment.getExternalStorageState(new File(mountPoint));
            return TextUtils.equals("mounted", mState) || TextUtils.equals("mounted_ro", mState);
        }
    }

    public static Bitmap drawable2Bitmap(Drawable drawable) {
        Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(8, 8, canvas.getWidth() - 8, canvas.getHeight() - 8);
        drawable.draw(canvas);
        return bitmap;
    }

    // Returns the last line of config.txt on external storage, or "" if there is none
    private static String readConfig() {
        String configPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/config.txt";
        Log.i("QuasaVexLauncherLib", configPath);
        Object lineTxt = "";
        File file = new File(configPath);
        if (!file.exists()) {
            Log.e("QuasaVexLauncherLib", "readConfig--->文件不存在");
            return (String)lineTxt;
        } else {
            InputStreamReader read = null;
            BufferedReader bufferedReader = null;

            try {
                read = new InputStreamReader(new FileInputStream(file), "UTF-8");
                bufferedReader = new BufferedReader(read);
                String un_config_fw = "";
                Log.i("QuasaVexLauncherLib", "readConfig--->开始读");

                while((un_config_fw = bufferedReader.readLine()) != null) {
                    Log.i("QuasaVexLauncherLib", un_config_fw);
                    lineTxt = un_config_fw;
                }

                Log.i("QuasaVexLauncherLib", "readConfig--->结束读");
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                try {
                    if (read != null) {
                        read.close();
                    }

                    if (bufferedReader != null) {
                        bufferedReader.close();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            return (String)lineTxt;
        }
    }

    private static void openAppByComponentName(Context context, String className, String componentName) {
        Log.i("QuasaVexLauncherLib", "openAppByComponentName-------->" + className + "-" + componentName);
        if (!TextUtils.isEmpty(className) && !TextUtils.isEmpty(componentName)) {
            Intent intent = new Intent("android.intent.action.MAIN");
            intent.addCategory("android.intent.category.LAUNCHER");
            intent.setComponent(new ComponentName(className, componentName));
            intent.setFlags(268435456);
            context.startActivity(intent);
        }
    }

    private static void openAppByPackageName(Context context, String packageName) {
        Log.i("QuasaVexLauncherLib", "openAppByPackageName-------->" + packageName);
        if (!TextUtils.isEmpty(packageName)) {
            PackageManager pm = context.getPackageManager();
            new Intent();
            Intent tuneInIntent = pm.getLaunchIntentForPackage(packageName);
            if (tuneInIntent != null) {
                context.startActivity(tuneInIntent);
            }
        }

    }

    public static boolean isAppInstalled(Context context, String packageName) {
        Log.i("QuasaVexLauncherLib", "isAppInstalled-------->" + packageName);
        PackageInfo packageInfo = null;

        try {
            packageInfo = context.getPackageManager().getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return packageInfo != null;
    }

    public static boolean isContainsHtcCategory(ResolveInfo info) {
        IntentFilter intentFilter = info.filter;
        if (intentFilter == null) {
            return false;
        } else {
            Iterator it = intentFilter.categoriesIterator();

            boolean isContains;
            for(isContains = false; it.hasNext(); isContains |= "com.htc.intent.category.VRAPP".equals(it.next())) {
                ;
            }

            return isContains;
        }
    }

    public static AppInfo resolveInfo2AppInfo(PackageManager pm, ResolveInfo info) {
        AppInfo appInfo = new AppInfo();
        appInfo.setPackageName(info.activityInfo.packageName);
        appInfo.setActivityName(info.activityInfo.name);
        appInfo.setAppName(info.loadLabel(pm).toString());

        try {
            PackageInfo packageInfo = pm.getPackageInfo(info.activityInfo.packageName, 0);
            appInfo.setInstallTime(packageInfo.firstInstallTime);
            if ((packageInfo.applicationInfo.flags & 1) <= 0) {
                appInfo.setSystemFlag(0);
            } else {
                appInfo.setSystemFlag(1);
            }

            appInfo.setIsHtcApp(isContainsHtcCategory(info) ? 1 : 0);
            Bitmap icon = drawable2Bitmap(pm.getActivityIcon(new ComponentName(info.activityInfo.packageName, info.activityInfo.name)));
            appInfo.setIcon(icon);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return appInfo;
    }

    public static List<ResolveInfo> getLauncherActivitys(PackageManager pm) {
        Intent homeIntent = new Intent("android.intent.action.MAIN");
        homeIntent.addCategory("android.intent.category.LAUNCHER");
        List resolveinfoList = pm.queryIntentActivities(homeIntent, PackageManager.GET_RESOLVED_FILTER);
        return resolveinfoList;
    }

    // Launcher activities without the hidden system packages
    public static List<ResolveInfo> getPUILauncherActivitys(PackageManager pm) {
        ArrayList shouterLaunchableProfiles = new ArrayList();
        Iterator iterator = getLauncherActivitys(pm).iterator();

        while(true) {
            ResolveInfo app;
            do {
                if (!iterator.hasNext()) {
                    return shouterLaunchableProfiles;
                }

                app = (ResolveInfo)iterator.next();
            } while(app.activityInfo.packageName.equals("com.android.inputmethod.latin"));

            if (!app.activityInfo.packageName.equals("com.qualcomm.vr.callibrationtool") && !app.activityInfo.packageName.equals("com.qualcomm.qti.modemtestmode")) {
                if (!app.activityInfo.packageName.equals("com.google.android.inputmethod.pinyin") && !app.activityInfo.packageName.equals("com.google.android.inputmethod.japanese")) {
                    if (!app.activityInfo.packageName.equals("com.android.gallery3d") && !app.activityInfo.packageName.equals("com.android.settings")) {
                        shouterLaunchableProfiles.add(app);
                    }
                }
            }
        }
    }

    public static List<AppInfo> getAllAppList(PackageManager pm) {
        ArrayList shouterLaunchableProfiles = new ArrayList();
        Iterator filterList = getPUILauncherActivitys(pm).iterator();

        while(filterList.hasNext()) {
            ResolveInfo app = (ResolveInfo)filterList.next();
            shouterLaunchableProfiles.add(resolveInfo2AppInfo(pm, app));
        }

        // Newest installs first
        Collections.sort(shouterLaunchableProfiles, new Comparator() {
            public int compare(Object object1, Object object2) {
                Long time1 = ((AppInfo)object1).getInstallTime();
                Long time2 = Long.valueOf(((AppInfo)object2).getInstallTime());
                return time2.compareTo(time1);
            }
        });
        Iterator appIterator = shouterLaunchableProfiles.iterator();

        while(appIterator.hasNext()) {
            AppInfo appInfo = (AppInfo)appIterator.next();
            Log.i("QuasaVexLauncherLib", appInfo.toString());
        }

        return shouterLaunchableProfiles;
    }

    private static void openRecenterApp(Context context) {
        if (getSystemProperties("persist.pvrcon.config.visible", "0").equals("0")) {
            Log.i("QuasaVexLauncherLib", "persist.pvrcon.config.visible = 0");
            if (isAppInstalled(context, "com.quasavex.recenter")) {
                openAppByComponentName(context, "com.quasavex.recenter", "com.quasavex.recenter.activity.UnityActivity");
                setSystemProperties("pvr.launcher.openrecenter", "1");
            } else {
                Log.i("QuasaVexLauncherLib", "com.quasavex.recenter is not installed!");
            }
        } else {
            Log.i("QuasaVexLauncherLib", "persist.pvrcon.config.visible = 1");
            if (getSystemProperties("persist.pvrcon.config.status", "0").equals("1")) {
                Log.i("QuasaVexLauncherLib", "persist.pvrcon.config.status = 1");
                if (isAppInstalled(context, "com.quasavex.recenter")) {
                    openAppByComponentName(context, "com.quasavex.recenter", "com.quasavex.recenter.activity.UnityActivity");
                    setSystemProperties("pvr.launcher.openrecenter", "1");
                } else {
                    Log.i("QuasaVexLauncherLib", "com.quasavex.recenter is not installed!");
                }
            } else {
                Log.i("QuasaVexLauncherLib", "persist.pvrcon.config.status = 0");
            }
        }

    }

    public static void launcherOpenApp(Context context, PackageManager pm, boolean isToBGreen) {
        if (!"1".equals(getSystemProperties("pvr.launcher.openrecenter", "0"))) {
            String tobApp = readConfig();
            Log.i("QuasaVexLauncherLib", "tobAppConfig is " + tobApp);
            if (TextUtils.isEmpty(tobApp)) {
                Log.i("QuasaVexLauncherLib", "Launcher open recenter app");
                if (!isToBGreen) {
                    openRecenterApp(context);
                }
            } else {
                Log.i("QuasaVexLauncherLib", "Launcher open tob app");
                String packageName = tobApp;
                String activityName = "";
                // Config line format: packageName[/activityName]
                if (tobApp.contains("/")) {
                    String[] array = tobApp.split("/", -1);
                    packageName = array[0];
                    activityName = array[1];
                }

                Log.i("QuasaVexLauncherLib", "tobApp--->packageName=" + packageName + ",activityName=" + activityName);
                if (!TextUtils.isEmpty(packageName) && isAppInstalled(context, packageName)) {
                    if (!TextUtils.isEmpty(activityName)) {
                        Intent intent = new Intent();
                        intent.setClassName(packageName, activityName);
                        ResolveInfo info = pm.resolveActivity(intent, 0);
                        if (info == null) {
                            Log.e("QuasaVexLauncherLib", "包名和类名不匹配");
                        } else {
                            openAppByComponentName(context, packageName, activityName);
                        }
                    } else {
                        openAppByPackageName(context, packageName);
                    }

                    setSystemProperties("pvr.launcher.openrecenter", "1");
                }
            }
        }

    }

    public static Bitmap addBitMap(Bitmap b1, Bitmap b2, Bitmap b3, Bitmap b4) {
        Bitmap resultb = Bitmap.createBitmap(90, 90, Bitmap.Config.ARGB_4444);
        Canvas canvas = new Canvas(resultb);
        canvas.drawBitmap(ThumbnailUtils.extractThumbnail(b1, 40, 40), 0.0F, 0.0F, null);
        canvas.drawBitmap(ThumbnailUtils.extractThumbnail(b2, 40, 40), 50.0F, 0.0F, null);
        canvas.drawBitmap(ThumbnailUtils.extractThumbnail(b3, 40, 40), 0.0F, 50.0F, null);
        canvas.drawBitmap(ThumbnailUtils.extractThumbnail(b4, 40, 40), 50.0F, 50.0F, null);
        return resultb;
    }

    public static boolean getAutoPlayKeyFromStorage(Context ctx) {
        String[] Paths = getSdcardPaths(ctx);
        if (Paths != null && Paths.length >= 1) {
            String internalConfigFile = Paths[0] + "/pre_resource/greenLauncher/launcherConfig.xml";
            String externalConfigFile = "";
            if (Paths.length > 1) {
                externalConfigFile = Paths[1] + "/pre_resource/greenLauncher/launcherConfig.xml";
            }

            boolean ret = false;

            try {
                if (FileUtils.isFileExist(internalConfigFile)) {
                    FileInputStream ie = new FileInputStream(internalConfigFile);
                    ret = parseXML((InputStream)ie);
                } else {
                    if (!"".equals(externalConfigFile) && FileUtils.isFileExist(externalConfigFile)) {
                        FileInputStream ex = new FileInputStream(externalConfigFile);
                        return parseXML((InputStream)ex);
                    }

                    boolean continueImport = FileUtils.isStorageExistAndNotEmpty(Constant.STORAGE_CONTINUE_PATH);
                    boolean replayImport = FileUtils.isStorageExistAndNotEmpty(Constant.STORAGE_REPLAY_PATH);
                    if (continueImport || replayImport) {
                        PicoLogUtils.d("alex------autoPlay:true");
                        return true;
                    }
                }
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }

            return ret;
        } else {
            return false;
        }
    }

    // Reads the autoPlay attribute of the <Auto> tag; event codes are XmlPullParser's
    // (0 START_DOCUMENT, 1 END_DOCUMENT, 2 START_TAG, 3 END_TAG)
    public static boolean parseXML(InputStream inputStream) {
        boolean autoPlay = false;
        String ns = null;
        XmlPullParser pullParser = Xml.newPullParser();

        boolean result;
        try {
            pullParser.setInput(inputStream, "UTF-8");
            int eventType = pullParser.getEventType();
            Log.d("QuasaVexLauncherLib", "robin init event :" + eventType);

            while(eventType != 1) {
                switch(eventType) {
                    case 0:
                        autoPlay = false;
                        break;
                    case 1:
                        inputStream.close();
                        break;
                    case 2:
                        Log.d("QuasaVexLauncherLib", "robin START_TAG :" + pullParser.getName());
                        if ("Auto".equals(pullParser.getName())) {
                            String autoPlayStr = pullParser.getAttributeValue(ns, "autoPlay");
                            if ("true".equalsIgnoreCase(autoPlayStr)) {
                                autoPlay = true;
                            }

                            Log.d("QuasaVexLauncherLib", "robin  autoPlay:" + autoPlayStr + "autoPlay: " + autoPlay);
                        }
                        break;
                    case 3:
                        Log.w("QuasaVexLauncherLib", "robin END_TAG :" + pullParser.getName());
                        if ("config".equals(pullParser.getName())) {
                            return autoPlay;
                        }
                }

                eventType = pullParser.next();
                Log.w("QuasaVexLauncherLib", "robin event :" + eventType);
            }

            result = autoPlay;
        } catch (XmlPullParserException e) {
            e.printStackTrace();
            return autoPlay;
        } catch (IOException e) {
            e.printStackTrace();
            return autoPlay;
        } finally {
            try {
                inputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        return result;
    }

    public static boolean createFolder(String path) {
        File folder = new File(path);
        return folder.exists()?true:folder.mkdirs();
    }

    public static boolean isNumber(String str) {
        if(str == null) {
            return false;
        } else {
            Pattern pattern = Pattern.compile("^\\d+?$");
            return pattern.matcher(str).matches();
        }
    }
}
