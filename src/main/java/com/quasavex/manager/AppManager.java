/*
 * Launches other apps, browsers, store, gallery and classification pages, a video player and
 * settings screens by building Android intents, mostly with custom action strings and extras; it
 * also sends a reboot broadcast. Apart from the static playVideo, which takes any Context, all
 * work goes through the activity stored by setUnityActivity, so that must be set before the other
 * instance methods run. Most launchers log the request, return silently when a required argument
 * is empty, and then start the activity. The two instance playVideo overloads delegate to the
 * static one.
 */
package com.quasavex.manager;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.quasavex.utils.FileUtils;
import com.quasavex.utils.Utils;

import java.io.File;

public class AppManager {
    /**
     * Null until setUnityActivity is called. Every other instance method dereferences it to start
     * activities, send broadcasts or query the package manager.
     */
    private Activity mUnityActivity;

    public void setUnityActivity(Activity activity) {
        this.mUnityActivity = activity;
    }

    /**
     * getLaunchIntentForPackage returns null when the package has no launcher entry or is not
     * installed, and in that case nothing starts. NEW_TASK lets the app open in its own task.
     */
    public void openAppByPackageName(String packageName) {
        Log.i("QuasaVexLauncherLib", "openAppByPackageName-------->" + packageName);
        if (TextUtils.isEmpty(packageName)) {
            return;
        }
        Intent intent = mUnityActivity.getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent != null) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mUnityActivity.startActivity(intent);
        }
    }

    /**
     * An explicit launcher component. If the class does not exist, startActivity throws
     * ActivityNotFoundException, which this method does not catch.
     */
    public void openAppByComponentName(String packageName, String className) {
        Log.i("QuasaVexLauncherLib", "openAppByComponentName-------->" + packageName + "-" + className);
        if (TextUtils.isEmpty(packageName) || TextUtils.isEmpty(className)) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        intent.setComponent(new ComponentName(packageName, className));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mUnityActivity.startActivity(intent);
    }

    /**
     * An implicit intent built from a bare action. If no activity matches, the
     * ActivityNotFoundException reaches the caller.
     */
    public void openAppByAction(String action) {
        Log.i("QuasaVexLauncherLib", "openAppByAction-------->" + action);
        if (TextUtils.isEmpty(action)) {
            return;
        }
        Intent intent = new Intent(action);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mUnityActivity.startActivity(intent);
    }

    /**
     * An uninstalled package raises NameNotFoundException, whose stack trace is printed.
     * packageInfo then stays null and the method returns false.
     */
    public boolean isInstall(String packagesName) {
        Log.i("QuasaVexLauncherLib", "isInstall-------->" + packagesName);
        PackageInfo packageInfo = null;
        try {
            packageInfo = mUnityActivity.getPackageManager().getPackageInfo(packagesName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        if (packageInfo != null) {
            return true;
        } else
            return false;
    }

    /**
     * Only the DEFAULT and ENABLED states count as enabled; every disabled state returns false.
     * For an unknown package the platform call throws IllegalArgumentException, which is not
     * caught here.
     */
    public boolean isEnabled(String packagesName) {
        int state = mUnityActivity.getPackageManager().getApplicationEnabledSetting(packagesName);
        Log.i("QuasaVexLauncherLib", "isInstall-------->" + packagesName + "---" + state);

        if (state == PackageManager.COMPONENT_ENABLED_STATE_DEFAULT ||
                state == PackageManager.COMPONENT_ENABLED_STATE_ENABLED) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Chooses the first installed of two explicit browser activities and otherwise falls back to a
     * plain ACTION_VIEW. When an explicit class is set, no action is added. Only
     * ActivityNotFoundException is caught and printed.
     */
    public void openBrowserByUrl(String url) {
        Log.i("QuasaVexLauncherLib", "openBrowserByUrl-------->" + url);
        try {
            Intent browserIntent = new Intent();
            if (isInstall("org.chromium.webview_shell")) {
                browserIntent.setClassName("org.chromium.webview_shell",
                        "org.chromium.webview_shell.WebViewBrowserActivity");
            } else if (isInstall("org.chromium.chrome")) {
                browserIntent.setClassName("org.chromium.chrome",
                        "com.google.android.apps.chrome.Main");
            } else {
                browserIntent.setAction(Intent.ACTION_VIEW);
            }
            browserIntent.setData(Uri.parse(url));
            browserIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mUnityActivity.startActivity(browserIntent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Always hands the URL to whichever activity handles ACTION_VIEW for it. A missing handler is
     * printed and ignored.
     */
    public void openBrowserByUrlByX5(String url) {
        Log.i("QuasaVexLauncherLib", "openBrowserByUrlByX5-------->" + url);
        try {
            Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            browserIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mUnityActivity.startActivity(browserIntent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Type 2 marks an app entry on the shared storedetail action. packageName is passed as is,
     * even when it is null or empty.
     */
    public void startStoreAppDetail(String appId, String packageName) {
        Log.i("QuasaVexLauncherLib", "startStoreAppDetail-------->" + appId + "," + packageName);
        if (TextUtils.isEmpty(appId)) {
            return;
        }
        Intent intent = new Intent("quasavex.intent.action.storedetail");
        intent.putExtra("intent_extra_app_id", appId);
        intent.putExtra("intent_extra_type", 2);
        intent.putExtra("intent_extra_app_packagename", packageName);
        mUnityActivity.startActivity(intent);
    }

    /**
     * The category ids are not validated before they are sent.
     */
    public void startStoreCategory(int first, int second) {
        Log.i("QuasaVexLauncherLib", "startStoreCategory-------->" + first + "," + second);
        Intent intent = new Intent("quasavex.intent.action.storecategory");
        intent.putExtra("intent_type_category_first", first);
        intent.putExtra("intent_type_category_second", second);
        mUnityActivity.startActivity(intent);
    }

    /**
     * Uses the same action and app-id extra as startStoreAppDetail, but with type 3 and no
     * package-name extra.
     */
    public void startStoreMovieDetail(String contentId) {
        Log.i("QuasaVexLauncherLib", "startStoreMovieDetail-------->" + contentId);
        if (TextUtils.isEmpty(contentId)) {
            return;
        }
        Intent intent = new Intent("quasavex.intent.action.storedetail");
        intent.putExtra("intent_extra_app_id", contentId);
        intent.putExtra("intent_extra_type", 3);
        mUnityActivity.startActivity(intent);
    }

    /**
     * All four values must be non-empty. They are joined with commas into one extra, so "4k",
     * "1080", "1920", "1" becomes "4k,1080,1920,1".
     */
    public void startGalleryPalyer(String resolution, String height, String width, String autoplay) {
        Log.i("QuasaVexLauncherLib", "startGalleryPalyer-------->" + resolution + "," + height  + "," + width + "," + autoplay);
        if (TextUtils.isEmpty(resolution) || TextUtils.isEmpty(height) || TextUtils.isEmpty(width)|| TextUtils.isEmpty(autoplay)) {
            return;
        }
        Intent intent = new Intent("quasavex.intent.action.gallery");
        intent.putExtra("type", "player");
        intent.putExtra("value", resolution + "," + height + "," + width + "," + autoplay);
        mUnityActivity.startActivity(intent);
    }

    /**
     * Sends the gallery action with type "category" and the raw category string as the value.
     */
    public void startGalleryCategory(String category) {
        Log.i("QuasaVexLauncherLib", "startGalleryCategory-------->" + category);
        if (TextUtils.isEmpty(category)) {
            return;
        }
        Intent intent = new Intent("quasavex.intent.action.gallery");
        intent.putExtra("type", "category");
        intent.putExtra("value", category);
        mUnityActivity.startActivity(intent);
    }

    /**
     * Same gallery action as startGalleryCategory, but with type "special".
     */
    public void startGalleryTheme(String theme) {
        Log.i("QuasaVexLauncherLib", "startGalleryTheme-------->" + theme);
        if (TextUtils.isEmpty(theme)) {
            return;
        }
        Intent intent = new Intent("quasavex.intent.action.gallery");
        intent.putExtra("type", "special");
        intent.putExtra("value", theme);
        mUnityActivity.startActivity(intent);
    }

    /**
     * secondHierarchy is compared with firstHierarchy before the remapping below. For example,
     * with first "1" and second "1", no secondHierarchy extra is sent and firstHierarchy goes out
     * as "3". Ids outside the three remapped values pass through unchanged.
     */
    public void startVRWingCategory(String firstHierarchy, String secondHierarchy) {
        Log.i("QuasaVexLauncherLib", "startVRWingClassification-------->" + firstHierarchy + "," + secondHierarchy);
        if (TextUtils.isEmpty(firstHierarchy)) {
            return;
        }
        Intent intent = new Intent("quasavex.intent.action.classification");
        if (!firstHierarchy.equals(secondHierarchy)) {
            intent.putExtra("secondHierarchy", secondHierarchy);
        }
        // Map the caller's category ids to the classification page's ids
        if (firstHierarchy.equals("1")) {
            firstHierarchy = "3";
        } else if (firstHierarchy.equals("5")) {
            firstHierarchy = "4";
        } else if (firstHierarchy.equals("13")) {
            firstHierarchy = "5";
        }
        intent.putExtra("firstHierarchy", firstHierarchy);

        mUnityActivity.startActivity(intent);
    }

    /**
     * Opens the classification page at fixed first hierarchy "2", with mainTag as the second
     * level.
     */
    public void startVRWingTheme(String mainTag) {
        Log.i("QuasaVexLauncherLib", "startVRWingTheme-------->" + mainTag);
        if (TextUtils.isEmpty(mainTag)) {
            return;
        }
        Intent intent = new Intent("quasavex.intent.action.classification");
        intent.putExtra("firstHierarchy", "2");
        intent.putExtra("secondHierarchy", mainTag);
        mUnityActivity.startActivity(intent);
    }

    /**
     * If uri names an existing local file, the player gets a file URI and videoSource 1.
     * Otherwise, when the country code is not "CN", the store movie detail for contentId opens.
     * For "CN", the player gets the parsed uri and videoSource 0. Any exception, including a
     * missing activity, is printed and swallowed.
     */
    public void startVideo(String uri, String contentId, String productId, String videoType, String title) {
        Log.i("QuasaVexLauncherLib", "playVideo-------->" + uri + "," + contentId + "," + videoType);
        if (TextUtils.isEmpty(uri) || TextUtils.isEmpty(contentId) || TextUtils.isEmpty(videoType)) {
            return;
        }
        try {
            File file = new File(uri);
            if (file.exists()) {
                Log.i("QuasaVexLauncherLib", "文件存在，直接播放。");
                Intent intent = new Intent("quasavex.intent.action.player");
                intent.putExtra("uri", Uri.fromFile(file).toString());
                intent.putExtra("mid", contentId);
                intent.putExtra("itemId", productId);
                intent.putExtra("videoType", videoType);
                intent.putExtra("videoSource", 1);
                intent.putExtra("title", title);
                mUnityActivity.startActivity(intent);
            } else {

                if (!Utils.getCountryCode(mUnityActivity).equals("CN")) {
                    Log.i("QuasaVexLauncherLib", "国际版，打开store详情页。");
                    startStoreMovieDetail(contentId);
                } else {
                    Log.i("QuasaVexLauncherLib", "非国际版，打开播放器直接播放。");
                    Intent intent = new Intent("quasavex.intent.action.player");
                    intent.putExtra("uri", Uri.parse(uri).toString());
                    intent.putExtra("mid", contentId);
                    intent.putExtra("itemId", productId);
                    intent.putExtra("videoType", videoType);
                    intent.putExtra("videoSource", 0);
                    intent.putExtra("title", title);
                    mUnityActivity.startActivity(intent);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Has no country check. It sends a file URI when the path exists and otherwise the parsed
     * string. isPlayEndAndClose is always true, and videoSource is taken from the caller.
     * Exceptions are printed and swallowed.
     */
    public static void playVideo(Context context, String uri, String contentId, String billSuppliedCode, String videoType, String title, int videoSource) {
        Log.i("QuasaVexLauncherLib", "playVideo-------->" + uri + "," + contentId + "," + videoType);
        if (TextUtils.isEmpty(uri) || TextUtils.isEmpty(contentId) || TextUtils.isEmpty(videoType)) {
            return;
        }
        try {
            Log.i("QuasaVexLauncherLib", "非国际版，打开播放器直接播放。");
            Intent intent = new Intent("quasavex.intent.action.player");
            File file = new File(uri);
            if (file.exists()) {
                intent.putExtra("uri", Uri.fromFile(file).toString());
            } else {
                intent.putExtra("uri", Uri.parse(uri).toString());
            }
            intent.putExtra("mid", contentId);
            intent.putExtra("itemId", billSuppliedCode);
            intent.putExtra("videoType", videoType);
            intent.putExtra("title", title);
            intent.putExtra("isPlayEndAndClose", true);
            intent.putExtra("videoSource", videoSource);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Both "battery" and "time" open the general settings screen. Any other category is logged as
     * unknown and nothing starts.
     */
    public void startSubSettings(String category) {
        if (TextUtils.isEmpty(category)){
            Log.w("QuasaVexLauncherLib", "startSubSettings subSettingsCategory is null!");
            return;
        }
        Intent intent = new Intent();
        if (category.equals("wifi")) {
            intent.setAction("pui.settings.action.WIFI_SETTINGS");
        } else if (category.equals("bluetooth")) {
            intent.setAction("pui.settings.action.BLUETOOTH_SETTINGS");
        } else if (category.equals("handle")) {
            intent.setAction("pui.settings.action.CONTROLLER_SETTINGS");
        } else if (category.equals("battery")
                || category.equals("time")){
            intent.setAction("pui.settings.action.GENERAL_SETTINGS");
        } else {
            Log.w("QuasaVexLauncherLib", "startSubSettings Unknown subSettingsCategory");
            return;
        }

        Log.i("QuasaVexLauncherLib", "startSubSettings category is:" + category);
        mUnityActivity.startActivity(intent);
    }

    /**
     * The broadcast has no target package or permission, so it reaches every registered receiver
     * for that action.
     */
    public void sendBroadcastReboot() {
        Log.i("QuasaVexLauncherLib", "VRLauncher send reboot broadcast to SystemUpdate");
        Intent sendIntent = new Intent("com.quasavex.systemupdate.action.reboot");
        mUnityActivity.sendBroadcast(sendIntent);
    }

    /**
     * Uses the stored activity as the context and a videoSource of 1.
     */
    public void playVideo(String uri, String contentId, String billSuppliedCode, String videoType, String title) {
        FileUtils.getExtentison(uri);
        int videoSource = 1;
        playVideo(mUnityActivity, uri, contentId, billSuppliedCode, videoType, title, videoSource);
    }

    /**
     * Same as the five-argument overload, but the caller chooses videoSource.
     */
    public void playVideo(String uri, String contentId, String billSuppliedCode, String videoType, String title, int source) {
        FileUtils.getExtentison(uri);
        playVideo(mUnityActivity, uri, contentId, billSuppliedCode, videoType, title, source);
    }
}
