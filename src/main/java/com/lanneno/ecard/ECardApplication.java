/*
 * Sets up process-wide services when the app starts and keeps static handles to them. onCreate
 * stores the instance and an ACache, sets the HTTP base URL, configures the image loader, runs the
 * first-login check, and registers two crash handlers. Other code reaches these through static
 * getters. Those getters return null until onCreate has run.
 */
package com.lanneno.ecard;

import android.app.Activity;
import android.graphics.Bitmap;

import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiscCache;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.UsingFreqLimitedMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;
import com.pgyersdk.crash.PgyCrashManager;
import com.lanneno.ecard.utils.IsFirstComeInUtils;
import com.lanneno.fk.comlib.base.db.ACache;
import com.lanneno.fk.comlib.base.net.http.HttpClient;
import com.lanneno.fk.uikitlib.LibApplication;
import com.lanneno.fk.uikitlib.base.multiresolution.Resolution;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ECardApplication extends LibApplication {
    /**
     * Assigned in onCreate, so getInstance returns null for any caller that runs before the
     * application object is created.
     */
    private static ECardApplication context;
    public static ACache mAcache;
    private static List<Activity> activityList;
    @Override
    public void onCreate() {
        super.onCreate();
        context = this;
        // Created before anything else in onCreate, so code reached from the later setup steps can
        // already call getAcache.
        mAcache=ACache.get(this);
        //基本连接
        HttpClient.setBaseUrl("http://service.example/");
        //初始化图片加载工具
        initImageLoader();
        //判断是否为第一次登录
        if(!IsFirstComeInUtils.getLoginStatus(this)){
            // Runs only when getLoginStatus reports false for this context.
            IsFirstComeInUtils.isLogin(this);
        }
        CrashHandler.getInstance().init(this);

        PgyCrashManager.register(this);
    }
    public static ECardApplication getInstance() {
        return context;
    }
    public static  ACache getAcache(){
        return mAcache;
    }
    /**
     * Created lazily on first call. The method is synchronized so two threads calling at once
     * can't each create a separate list, but the list itself is a plain ArrayList.
     */
    public static synchronized List<Activity> getActivityList() {
        if (null== activityList) {
            activityList = new ArrayList<>();
        }
        return activityList;
    }
    @Override
    public Resolution designResolutionForApp() {
        return new Resolution(750, 1334, 1.0f, 160, 1);
    }

    /**
     * 需要显示图片用此方法
     *
     * @param imageResource
     *            使用每次使用默认图片。
     */
    public static DisplayImageOptions getDisplayOptions(int imageResource) {
        // One resource is used for the loading, empty-URI and failure placeholders. RGB_565 stores
        // 2 bytes per pixel instead of 4 for ARGB_8888, which halves bitmap memory but drops
        // alpha. Each call builds a new options object.
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .showImageOnLoading(imageResource)
                .showImageForEmptyUri(imageResource).showImageOnFail(imageResource)
                .cacheInMemory(true)
                .cacheOnDisc(true)
                .considerExifParams(true)
                .imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .resetViewBeforeLoading(false).build();
        return options;
    }

    /**
     * 初始化ImageLoader配置信息
     */
    public void initImageLoader(){
        // Uses three worker threads with LIFO order, so the most recently requested image starts
        // first. The memory cache holds 2 * 1024 * 1024 = 2,097,152 bytes. Files are cached under
        // getCacheDir()/image with MD5 names. Downloads use a 5,000 ms connect timeout and a
        // 30,000 ms read timeout.
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(this)
                .memoryCacheExtraOptions(480, 800)
                .threadPoolSize(3)
                .threadPriority(Thread.NORM_PRIORITY - 2)
                .denyCacheImageMultipleSizesInMemory()
                .memoryCache(new UsingFreqLimitedMemoryCache(2 * 1024 * 1024))
                .memoryCacheSize(2 * 1024 * 1024)
                .discCacheSize(50 * 1024 * 1024)
                .discCacheFileNameGenerator(new Md5FileNameGenerator())
                .tasksProcessingOrder(QueueProcessingType.LIFO)
                .discCacheFileCount(100)
                .discCache(new UnlimitedDiscCache(new File(getCacheDir()+"/image")))
                .defaultDisplayImageOptions(getDisplayOptions(R.mipmap.image_loading))
                .imageDownloader(new BaseImageDownloader(this, 5 * 1000, 30 * 1000))
                .writeDebugLogs()
                .build();
        // The ImageLoader singleton must be initialised before any display call, which is why
        // onCreate runs this early.
        ImageLoader.getInstance().init(config);
    }
}
