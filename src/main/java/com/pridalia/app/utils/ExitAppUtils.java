/*
 * Keeps a process-wide list of open activities so that exit can finish all of them and then end
 * the process.
 */
package com.pridalia.app.utils;

import android.app.Activity;
import android.view.KeyEvent;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class ExitAppUtils extends Activity{
    /**
     *单例模式直接声明变量
     */
    private static ExitAppUtils instance;
    //将单例需要的活动活动页装入一个队列
    private List<Activity> activityLsit = new LinkedList<Activity>();

    //创建单例
    private ExitAppUtils(){

    }

    /**
     * Creates the single instance on the first call; later calls return the same object and its
     * list.
     */
    public static ExitAppUtils getInstance(){
        if(null == instance){
                instance = new ExitAppUtils();
        }
        return instance;
    }

    //添加需要关闭的活动
    public void addActivity(Activity activity){
        // Finished activities are dropped from the list whenever a new one is added.
        for(Iterator<Activity> it = activityLsit.iterator(); it.hasNext();){
            if(it.next().isFinishing()){
                // Removes through the iterator, which avoids a ConcurrentModificationException
                // while pruning; an activity added twice stays listed twice.
                it.remove();
            }
        }
        activityLsit.add(activity);
    }

    //退出所有活动，结束程序
    public void exit() {
        for(Activity activity:activityLsit){
            activity.finish();
        }
        // Ends the process with status 0 after finish has been requested on each listed activity.
        System.exit(0);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event){
        return super.onKeyDown(keyCode, event);
    }
}
