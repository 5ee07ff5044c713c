/*
 * Gathers device helpers for a launcher: hidden system properties and storage volume paths read
 * through reflection, installed launcher activities turned into sorted AppInfo lists, and a
 * one-time startup launch. launcherOpenApp drives that launch: it reads the last line of
 * config.txt, starts the package or package/activity it names, or else opens the recenter
 * component through openRecenterApp, then writes Constant.SYSPROP_OPEN_RECENTER_KET as "1" so
 * later calls do nothing while it stays "1". getAutoPlayKeyFromStorage picks an XML config from
 * the storage volumes and hands it to parseXML.
 */
package com.quasavex.utils;

import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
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
    // android.os.SystemProperties is hidden, so it is reached through reflection
    public static String getSystemProperties(String key, String defaultValue) {
        String value;
        try {
            Class<?> spClz = Class.forName("android.os.SystemProperties");
            Method method = spClz.getMethod("get", new Class[]{String.class, String.class});
            value = (String)method.invoke(null, new Object[]{key, defaultValue});
            Log.i(Constant.TAG, "getSystemProperties--->key=" + key + " value=" + value);
            // An empty result keeps defaultValue, and any reflection or invocation failure also
            // returns defaultValue unchanged.
            if (!TextUtils.isEmpty(value)) {
                defaultValue = value;
            }
        } catch (Exception e) {
        }

        return defaultValue;
    }

    /**
     * Returns whatever getInt yields for the key; if the class or method cannot be reached or the
     * call throws, defaultValue is returned instead.
     */
    public static int getSystemProperties(String key, int defaultValue) {
        try {
            Class<?> spClz = Class.forName("android.os.SystemProperties");
            Method method = spClz.getMethod("getInt", new Class[]{String.class, Integer.TYPE});
            return (Integer)method.invoke(null, new Object[]{key, defaultValue});
        } catch (Exception e) {
            return defaultValue;
        }
    }

    /**
     * A failed write surfaces as an exception from invoke and is only printed, so callers get no
     * signal that the property was not set.
     */
    public static void setSystemProperties(String key, String value) {
        try {
            Class<?> spClz = Class.forName("android.os.SystemProperties");
            Method method = spClz.getMethod("set", new Class[]{String.class, String.class});
            method.invoke(null, new Object[]{key, value});
            Log.i(Constant.TAG, "setSystemProperties--->key=" + key + " value=" + value);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Falls back to "1.0" only when the package manager does not know this app's own package.
     */
    public static String getVersionName(Context context) {
        try {
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            return packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "1.0";
        }
    }

    /**
     * Returns the global setting named "user_settings_initialized" as it is; a missing or empty
     * value yields "CN".
     */
    public static String getCountryCode(Context context) {
        ContentResolver resolver = context.getContentResolver();
        String country = Settings.Global.getString(resolver, "user_settings_initialized");
        if (TextUtils.isEmpty(country)) {
            country = "CN";
        }

        return country;
    }

    /**
     * Calls the hidden StorageManager.getVolumePaths by reflection; it returns null for a null
     * context or when the call fails, so callers must check for null.
     */
    public static String[] getSdcardPaths(Context ctx) {
        if (ctx == null) {
            return null;
        } else {
            StorageManager storage = (StorageManager)ctx.getSystemService(Context.STORAGE_SERVICE);

            try {
                Method method = storage.getClass().getDeclaredMethod("getVolumePaths", new Class[0]);
                return (String[])method.invoke(storage, new Object[0]);
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }
    }

    /**
     * Index 1 of the volume list is taken as the external card; with fewer than two volumes, or no
     * list at all, the result is null.
     */
    public static String getExternalSdPath(Context ctx) {
        String[] paths = getSdcardPaths(ctx);
        return paths != null && paths.length >= 2 ? paths[1] : null;
    }

    public static boolean isCardMountable(String mountPoint) {
        if (TextUtils.isEmpty(mountPoint)) {
            return false;
        } else {
            // Both mounted and mounted read-only states count, so a read-only card returns true.
            String state = Environment.getExternalStorageState(new File(mountPoint));
            return TextUtils.equals(Environment.MEDIA_MOUNTED, state) || TextUtils.equals(Environment.MEDIA_MOUNTED_READ_ONLY, state);
        }
    }

    /**
     * The bitmap takes the drawable's intrinsic size, so both dimensions must be positive;
     * createBitmap rejects the zero or -1 sizes that drawables without a fixed size report.
     */
    public static Bitmap drawable2Bitmap(Drawable drawable) {
        Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // The drawable is inset 8 px on every side, e.g. a 96x96 icon is drawn into the box from
        // (8,8) to (88,88), leaving a transparent border.
        drawable.setBounds(8, 8, canvas.getWidth() - 8, canvas.getHeight() - 8);
        drawable.draw(canvas);
        return bitmap;
    }

    // Returns the last line of config.txt on external storage, or "" if there is none
    private static String readConfig() {
        String configPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/config.txt";
        Log.i(Constant.TAG, configPath);
        String lineTxt = "";
        File file = new File(configPath);
        if (!file.exists()) {
            Log.e(Constant.TAG, "readConfig--->文件不存在");
            return lineTxt;
        } else {
            InputStreamReader read = null;
            BufferedReader bufferedReader = null;

            try {
                read = new InputStreamReader(new FileInputStream(file), "UTF-8");
                bufferedReader = new BufferedReader(read);
                String line = "";
                Log.i(Constant.TAG, "readConfig--->开始读");

                // Each line overwrites lineTxt, so a file with "a" then "b" yields "b"; an empty
                // last line yields "", which launcherOpenApp treats as no config.
                while((line = bufferedReader.readLine()) != null) {
                    Log.i(Constant.TAG, line);
                    lineTxt = line;
                }

                Log.i(Constant.TAG, "readConfig--->结束读");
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

            return lineTxt;
        }
    }

    /**
     * The className argument becomes the package of the ComponentName and componentName the
     * activity class; FLAG_ACTIVITY_NEW_TASK is required because the context may not be an
     * Activity. If either string is empty nothing starts.
     */
    private static void openAppByComponentName(Context context, String className, String componentName) {
        Log.i(Constant.TAG, "openAppByComponentName-------->" + className + "-" + componentName);
        if (!TextUtils.isEmpty(className) && !TextUtils.isEmpty(componentName)) {
            Intent intent = new Intent(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            intent.setComponent(new ComponentName(className, componentName));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    /**
     * Nothing starts when the package has no launcher entry point, since getLaunchIntentForPackage
     * then returns null.
     */
    private static void openAppByPackageName(Context context, String packageName) {
        Log.i(Constant.TAG, "openAppByPackageName-------->" + packageName);
        if (!TextUtils.isEmpty(packageName)) {
            PackageManager pm = context.getPackageManager();
            Intent launchIntent = pm.getLaunchIntentForPackage(packageName);
            if (launchIntent != null) {
                context.startActivity(launchIntent);
            }
        }

    }

    /**
     * A NameNotFoundException means not installed and is only printed; a returned PackageInfo
     * counts as installed.
     */
    public static boolean isAppInstalled(Context context, String packageName) {
        Log.i(Constant.TAG, "isAppInstalled-------->" + packageName);
        PackageInfo packageInfo = null;

        try {
            packageInfo = context.getPackageManager().getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return packageInfo != null;
    }

    /**
     * Relies on info.filter, which is filled only when the query asked for GET_RESOLVED_FILTER as
     * getLauncherActivitys does; without it the result is false. The loop keeps scanning after a
     * match, OR-ing each comparison into isContains.
     */
    public static boolean isContainsHtcCategory(ResolveInfo info) {
        IntentFilter intentFilter = info.filter;
        if (intentFilter == null) {
            return false;
        } else {
            Iterator<String> it = intentFilter.categoriesIterator();

            boolean isContains;
            for(isContains = false; it.hasNext(); isContains |= Constant.HTC_CATEGORY.equals(it.next())) {
                ;
            }

            return isContains;
        }
    }

    /**
     * Package, activity and label are always set; if getPackageInfo throws NameNotFoundException,
     * install time, system flag, category flag and icon are skipped and the partly filled object
     * is still returned.
     */
    public static AppInfo resolveInfo2AppInfo(PackageManager pm, ResolveInfo info) {
        AppInfo appInfo = new AppInfo();
        appInfo.setPackageName(info.activityInfo.packageName);
        appInfo.setActivityName(info.activityInfo.name);
        appInfo.setAppName(info.loadLabel(pm).toString());

        try {
            PackageInfo packageInfo = pm.getPackageInfo(info.activityInfo.packageName, 0);
            appInfo.setInstallTime(packageInfo.firstInstallTime);
            // Masking with FLAG_SYSTEM leaves either 0 or that positive bit, so non-system apps
            // map to 0 and system apps to 1.
            if ((packageInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) <= 0) {
                appInfo.setSystemFlag(0);
            } else {
                appInfo.setSystemFlag(1);
            }

            appInfo.setIsHtcApp(isContainsHtcCategory(info) ? 1 : 0);
            // The icon goes through drawable2Bitmap, so it keeps its intrinsic size with an 8 px
            // transparent margin.
            Bitmap icon = drawable2Bitmap(pm.getActivityIcon(new ComponentName(info.activityInfo.packageName, info.activityInfo.name)));
            appInfo.setIcon(icon);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return appInfo;
    }

    public static List<ResolveInfo> getLauncherActivitys(PackageManager pm) {
        Intent homeIntent = new Intent(Intent.ACTION_MAIN);
        homeIntent.addCategory(Intent.CATEGORY_LAUNCHER);
        // GET_RESOLVED_FILTER is what fills ResolveInfo.filter for the category check done in
        // resolveInfo2AppInfo.
        return pm.queryIntentActivities(homeIntent, PackageManager.GET_RESOLVED_FILTER);
    }

    // Launcher activities without the hidden system packages
    public static List<ResolveInfo> getPUILauncherActivitys(PackageManager pm) {
        // Keeps query order and drops seven fixed packages: the do-while skips the first, and the
        // nested conditions reject the other six before adding. Entries are tested one by one, so
        // all activities of a dropped package are removed.
        List<ResolveInfo> launchableApps = new ArrayList<>();
        Iterator<ResolveInfo> iterator = getLauncherActivitys(pm).iterator();

        while(true) {
            ResolveInfo app;
            do {
                if (!iterator.hasNext()) {
                    return launchableApps;
                }

                app = iterator.next();
            } while(app.activityInfo.packageName.equals("com.android.inputmethod.latin"));

            if (!app.activityInfo.packageName.equals("com.qualcomm.vr.callibrationtool") && !app.activityInfo.packageName.equals("com.qualcomm.qti.modemtestmode")) {
                if (!app.activityInfo.packageName.equals("com.google.android.inputmethod.pinyin") && !app.activityInfo.packageName.equals("com.google.android.inputmethod.japanese")) {
                    if (!app.activityInfo.packageName.equals("com.android.gallery3d") && !app.activityInfo.packageName.equals("com.android.settings")) {
                        launchableApps.add(app);
                    }
                }
            }
        }
    }

    /**
     * Every filtered launcher activity becomes its own AppInfo, so an app with two launcher
     * activities appears twice.
     */
    public static List<AppInfo> getAllAppList(PackageManager pm) {
        List<AppInfo> appList = new ArrayList<>();
        Iterator<ResolveInfo> filterList = getPUILauncherActivitys(pm).iterator();

        while(filterList.hasNext()) {
            ResolveInfo app = filterList.next();
            appList.add(resolveInfo2AppInfo(pm, app));
        }

        // Newest installs first
        Collections.sort(appList, new Comparator<AppInfo>() {
            // Comparing time2 to time1 reverses natural order, e.g. install times 100 and 200 sort
            // as 200 then 100; equal times keep their relative order because Collections.sort is
            // stable.
            public int compare(AppInfo object1, AppInfo object2) {
                Long time1 = object1.getInstallTime();
                Long time2 = object2.getInstallTime();
                return time2.compareTo(time1);
            }
        });
        // This loop only logs each entry and leaves the list unchanged.
        Iterator<AppInfo> appIterator = appList.iterator();

        while(appIterator.hasNext()) {
            AppInfo appInfo = appIterator.next();
            Log.i(Constant.TAG, appInfo.toString());
        }

        return appList;
    }

    /**
     * Opens the recenter component when the visible property is "0", or when it is not "0" and the
     * status property is "1"; unset properties read as "0", so by default it opens. After a launch
     * the open flag is set to "1", which stops launcherOpenApp from trying again.
     */
    private static void openRecenterApp(Context context) {
        if (getSystemProperties("persist.pvrcon.config.visible", "0").equals("0")) {
            Log.i(Constant.TAG, "persist.pvrcon.config.visible = 0");
            if (isAppInstalled(context, Constant.RECENTER_PACKAGE_NAME)) {
                openAppByComponentName(context, Constant.RECENTER_PACKAGE_NAME, Constant.RECENTER_ACTIVITY_NAME);
                setSystemProperties(Constant.SYSPROP_OPEN_RECENTER_KET, "1");
            } else {
                Log.i(Constant.TAG, "com.quasavex.recenter is not installed!");
            }
        } else {
            Log.i(Constant.TAG, "persist.pvrcon.config.visible = 1");
            if (getSystemProperties("persist.pvrcon.config.status", "0").equals("1")) {
                Log.i(Constant.TAG, "persist.pvrcon.config.status = 1");
                if (isAppInstalled(context, Constant.RECENTER_PACKAGE_NAME)) {
                    openAppByComponentName(context, Constant.RECENTER_PACKAGE_NAME, Constant.RECENTER_ACTIVITY_NAME);
                    setSystemProperties(Constant.SYSPROP_OPEN_RECENTER_KET, "1");
                } else {
                    Log.i(Constant.TAG, "com.quasavex.recenter is not installed!");
                }
            } else {
                Log.i(Constant.TAG, "persist.pvrcon.config.status = 0");
            }
        }

    }

    public static void launcherOpenApp(Context context, PackageManager pm, boolean isToBGreen) {
        // Everything below runs only while the open flag property is not "1". An empty or missing
        // config line falls back to the recenter component, skipped when isToBGreen is true.
        if (!"1".equals(getSystemProperties(Constant.SYSPROP_OPEN_RECENTER_KET, "0"))) {
            String tobApp = readConfig();
            Log.i(Constant.TAG, "tobAppConfig is " + tobApp);
            if (TextUtils.isEmpty(tobApp)) {
                Log.i(Constant.TAG, "Launcher open recenter app");
                if (!isToBGreen) {
                    openRecenterApp(context);
                }
            } else {
                Log.i(Constant.TAG, "Launcher open tob app");
                String packageName = tobApp;
                String activityName = "";
                // Config line format: packageName[/activityName]
                if (tobApp.contains("/")) {
                    // With limit -1 trailing empty strings are kept, so "pkg/" gives activityName
                    // "" and launches by package, "/act" gives an empty package and starts
                    // nothing, and "a/b/c" uses "b" and ignores the rest.
                    String[] array = tobApp.split("/", -1);
                    packageName = array[0];
                    activityName = array[1];
                }

                Log.i(Constant.TAG, "tobApp--->packageName=" + packageName + ",activityName=" + activityName);
                if (!TextUtils.isEmpty(packageName) && isAppInstalled(context, packageName)) {
                    if (!TextUtils.isEmpty(activityName)) {
                        Intent intent = new Intent();
                        intent.setClassName(packageName, activityName);
                        // Resolving first checks that the activity exists in that package, since
                        // startActivity would otherwise throw ActivityNotFoundException; a
                        // mismatch is only logged.
                        ResolveInfo info = pm.resolveActivity(intent, 0);
                        if (info == null) {
                            Log.e(Constant.TAG, "包名和类名不匹配");
                        } else {
                            openAppByComponentName(context, packageName, activityName);
                        }
                    } else {
                        openAppByPackageName(context, packageName);
                    }

                    // The flag is set whenever the package is installed, even when the activity
                    // did not resolve or no launch intent existed, so no later call retries.
                    setSystemProperties(Constant.SYSPROP_OPEN_RECENTER_KET, "1");
                }
            }
        }

    }

    /**
     * Tiles four bitmaps into a 90x90 ARGB_4444 image: each is center-cropped and scaled to 40x40
     * by extractThumbnail and drawn at offset 0 or 50 on each axis, leaving a 10 px transparent
     * gap between tiles.
     */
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
        String[] paths = getSdcardPaths(ctx);
        // Priority order is the config file on the first volume, then the one on the second, then
        // whether the continue or replay storage directory holds anything. An existing
        // first-volume file is the only source consulted, even when it does not enable auto play.
        if (paths != null && paths.length >= 1) {
            String internalConfigFile = paths[0] + Constant.POSTFIX_PATH_CONFIG;
            String externalConfigFile = "";
            if (paths.length > 1) {
                externalConfigFile = paths[1] + Constant.POSTFIX_PATH_CONFIG;
            }

            boolean ret = false;

            try {
                if (FileUtils.isFileExist(internalConfigFile)) {
                    FileInputStream ie = new FileInputStream(internalConfigFile);
                    ret = parseXML(ie);
                } else {
                    if (!"".equals(externalConfigFile) && FileUtils.isFileExist(externalConfigFile)) {
                        FileInputStream ex = new FileInputStream(externalConfigFile);
                        return parseXML(ex);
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

    // Reads the autoPlay attribute of the <Auto> tag
    public static boolean parseXML(InputStream inputStream) {
        // Returns true if any Auto start tag has an autoPlay attribute equal to "true" ignoring
        // case, e.g. <config><Auto autoPlay="TRUE"/></config> gives true; once true it never
        // reverts.
        boolean autoPlay = false;
        String ns = null;
        XmlPullParser pullParser = Xml.newPullParser();

        boolean result;
        try {
            pullParser.setInput(inputStream, "UTF-8");
            int eventType = pullParser.getEventType();
            Log.d(Constant.TAG, "robin init event :" + eventType);

            while(eventType != XmlPullParser.END_DOCUMENT) {
                switch(eventType) {
                    case XmlPullParser.START_DOCUMENT:
                        autoPlay = false;
                        break;
                    case XmlPullParser.END_DOCUMENT:
                        inputStream.close();
                        break;
                    case XmlPullParser.START_TAG:
                        Log.d(Constant.TAG, "robin START_TAG :" + pullParser.getName());
                        if ("Auto".equals(pullParser.getName())) {
                            String autoPlayStr = pullParser.getAttributeValue(ns, "autoPlay");
                            if ("true".equalsIgnoreCase(autoPlayStr)) {
                                autoPlay = true;
                            }

                            Log.d(Constant.TAG, "robin  autoPlay:" + autoPlayStr + "autoPlay: " + autoPlay);
                        }
                        break;
                    case XmlPullParser.END_TAG:
                        Log.w(Constant.TAG, "robin END_TAG :" + pullParser.getName());
                        // Parsing stops at the closing config tag, so Auto tags after it are
                        // ignored; the finally block still closes the stream on this early return.
                        if ("config".equals(pullParser.getName())) {
                            return autoPlay;
                        }
                }

                eventType = pullParser.next();
                Log.w(Constant.TAG, "robin event :" + eventType);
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
        // Returns true when anything, file or directory, already exists at the path; otherwise it
        // returns the result of mkdirs, which also creates missing parents.
        return folder.exists()?true:folder.mkdirs();
    }

    public static boolean isNumber(String str) {
        if(str == null) {
            return false;
        } else {
            // Accepts only strings made entirely of one or more ASCII digits, e.g. "042" is true
            // while "", "-1" and "1.5" are false; the pattern is compiled again on every call.
            Pattern pattern = Pattern.compile("^\\d+?$");
            return pattern.matcher(str).matches();
        }
    }
}
