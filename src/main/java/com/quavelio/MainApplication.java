/*
 * Application object whose onCreate sets up shared services once per process and keeps static
 * access to them. onCreate stores the context and instance first, because initImageLoader builds
 * its configuration from that static context. It then creates the location service and vibrator,
 * and starts the Rong and Mob SDKs. It starts Easemob only in the main process and installs an
 * OkHttp client. Screen width and height are static values that hold 0 until their setters are
 * called. Two helpers look up a process name by pid in the running-process list.
 */
package com.quavelio;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Environment;
import android.os.Vibrator;

import com.quavelio.location.LocationService;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMOptions;
import com.mob.MobSDK;
import com.nostra13.universalimageloader.cache.disc.impl.ext.LruDiskCache;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.LruMemoryCache;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.zhy.http.okhttp.OkHttpUtils;

import io.rong.imkit.RongIM;

import java.io.File;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public class MainApplication extends Application {
    /**
     * Holders inflate their rows through this static context, so it must be set before any adapter
     * builds a holder.
     */
    public static Context context;
    private static MainApplication instance;
    public static int screenWidth;
    public static int screenHeight;

    /**
     * Stops a second initEasemob call on the same object from initialising the client again.
     */
    private boolean isInit  = false;

    public LocationService locationService;
    public Vibrator mVibrator;

    @Override
    public void onCreate() {
        super.onCreate();
        context=this;
        instance=this;

        // Must run before any holder calls ImageLoader.getInstance().displayImage, because the
        // loader is unusable until it has been initialised.
        initImageLoader();

        /***
         * 初始化定位sdk
         */
        locationService = new LocationService(context);
        mVibrator =(Vibrator)getApplicationContext().getSystemService(Context.VIBRATOR_SERVICE);

        RongIM.init(this);

        // Returns at once in secondary processes, so only the process whose name matches the
        // package name starts Easemob.
        initEasemob();


        MobSDK.init(this);
        try {
            // 10000 ms gives 10-second connect and read timeouts; a failure here is only printed,
            // so onCreate still completes.
            OkHttpClient client = new OkHttpClient.Builder()
                    .connectTimeout(10000L, TimeUnit.MILLISECONDS)
                    .readTimeout(10000L, TimeUnit.MILLISECONDS)
                    .build();
            OkHttpUtils.initClient(client);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void initImageLoader() {
        ImageLoaderConfiguration.Builder config = new ImageLoaderConfiguration.Builder(context);
        // Decoded images are capped at 480x800 for the memory cache. Loading threads run at
        // priority NORM_PRIORITY - 2 = 5 - 2 = 3, with a pool of 3 threads taken in FIFO order.
        // The LRU memory cache holds 2 * 1024 * 1024 = 2,097,152 bytes, and the disk cache holds
        // 50 * 1024 * 1024 = 52,428,800 bytes.
        config.memoryCacheExtraOptions(480, 800)
                .threadPriority(Thread.NORM_PRIORITY - 2)
                .threadPoolSize(3)
                .tasksProcessingOrder(QueueProcessingType.FIFO)
                .denyCacheImageMultipleSizesInMemory()
                .memoryCache(new LruMemoryCache(2 * 1024 * 1024))
                .memoryCacheSize(2 * 1024 * 1024)
                .denyCacheImageMultipleSizesInMemory()
                .diskCacheFileNameGenerator(new Md5FileNameGenerator())
                .diskCacheSize(50 * 1024 * 1024);
        // An explicit disk cache overrides diskCacheSize, so the 50 MB limit is given to it as well.
        try {
            // Cache files go under the external storage root plus "/target" and are named by MD5.
            // If the constructor throws, the trace is printed and the configuration is built
            // without this explicit cache.
            config.diskCache(new LruDiskCache(new File(Environment.getExternalStorageDirectory() + "/target"),
                    new Md5FileNameGenerator(), 50 * 1024 * 1024));
        } catch (Exception e) {
            e.printStackTrace();
        }


        ImageLoader.getInstance().init(config.build());
    }

    /**
     * Returns null until onCreate has run.
     */
    public static MainApplication getInstance(){
        return instance;
    }
    public static int getScreenWidth() {
        return screenWidth;
    }

    public static void setScreenWidth(int screenWidth) {
        MainApplication.screenWidth = screenWidth;
    }

    public static int getScreenHeight() {
        return screenHeight;
    }

    public static void setScreenHeight(int screenHeight) {
        MainApplication.screenHeight = screenHeight;
    }

    /**
     * Compares the current pid with each running process and returns its name, or null when no
     * entry matches.
     */
    public static String getCurProcessName(Context context) {

        int pid = android.os.Process.myPid();

        ActivityManager activityManager = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);

        for (ActivityManager.RunningAppProcessInfo appProcess : activityManager
                .getRunningAppProcesses()) {

            if (appProcess.pid == pid) {

                return appProcess.processName;
            }
        }
        return null;
    }

    /**
     * 初始化环信sdk
     */
    private void initEasemob() {
        // Looks up this process's own name so that the check below can tell the main process from
        // the others.
        int pid = android.os.Process.myPid();
        String processAppName = getAppName(pid);

        // 只在以包名命名的主进程中初始化，且只初始化一次
        if (processAppName == null
                || !processAppName.equalsIgnoreCase(this.getPackageName())) {

            return;
        }
        if (!isInit) {
            //初始化
            EMClient.getInstance().init(this, initOptions());
            EMClient.getInstance().setDebugMode(true);
            isInit = true;
        }
    }

    /**
     * Auto-login is off, so a login must be done explicitly. Read, delivery and server
     * acknowledgements are all requested. Messages are sorted by local time rather than server
     * time, and friend and group invitations wait for the user's answer. Messages are kept after
     * leaving a group, and a chatroom owner may leave.
     */
    private EMOptions initOptions() {
        EMOptions options = new EMOptions();
        options.setAutoLogin(false);
        options.setRequireAck(true);
        options.setRequireDeliveryAck(true);// 设置接受发送消息回执
        options.setRequireServerAck(true);
        options.setSortMessageByServerTime(false);
        options.setAcceptInvitationAlways(false);
        // 设置是否自动接收加群邀请，如果设置了会直接进群，不需要再次同意或拒绝
        options.setAutoAcceptGroupInvitation(false);
        // 设置退出群是否需要删除消息
        options.setDeleteMessagesAsExitGroup(false);

        options.allowChatroomOwnerLeave(true);


        return options;
    }

    /**
     * Works like getCurProcessName but uses this application's own ActivityManager; returns null
     * if no running process has the given pid.
     */
    private String getAppName(int pID) {
        String processName = null;
        ActivityManager am = (ActivityManager) this
                .getSystemService(Context.ACTIVITY_SERVICE);
        List l = am.getRunningAppProcesses();
        Iterator i = l.iterator();
        while (i.hasNext()) {
            ActivityManager.RunningAppProcessInfo info = (ActivityManager.RunningAppProcessInfo) (i
                    .next());
            try {
                if (info.pid == pID) {
                    processName = info.processName;
                    return processName;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return processName;
    }
}
