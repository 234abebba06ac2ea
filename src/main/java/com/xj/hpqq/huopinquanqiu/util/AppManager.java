/*
 * Keeps one process-wide stack of activities, created lazily under a lock, onto which addActivity
 * pushes each new page.
 */
package com.xj.hpqq.huopinquanqiu.util;

import android.app.Activity;

import java.util.Stack;

/**
 * Activity 栈，便于在别处关闭页面
 */
public class AppManager {

    private static AppManager instance;
    private Stack<Activity> activityStack = new Stack<>();

    public static synchronized AppManager getAppManager() {
        if (instance == null) {
            instance = new AppManager();
        }
        return instance;
    }

    public void addActivity(Activity activity) {
        //顺便清掉已经关闭的页面
        for (int i = activityStack.size() - 1; i >= 0; i--) {
            if (activityStack.get(i).isFinishing() || activityStack.get(i).isDestroyed()) {
                activityStack.remove(i);
            }
        }
        activityStack.add(activity);
    }
}
