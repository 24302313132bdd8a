/*
 * Keeps an app-wide stack of weak references to activities, pushed by callers in start order so
 * the last element is the newest. The stack is created lazily by the first pushActivity. Before
 * that, only getStackSize, getTopActivity and removeActivity handle the missing stack; the finish
 * methods log the failure, and findActivity needs at least one push. Entries whose activity has
 * been collected stay until a finish method walks past them, so getStackSize counts them too. The
 * searching methods walk from the oldest entry upward and remove an entry when they finish its
 * activity.
 */
package app.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.util.Log;

import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.ListIterator;
import java.util.Stack;

/**
 * Activity堆栈管理（以弱引用保存Activity）
 */
public class ActivityStackManager {
    public static final String tag = "ActivityStackManager";

    public Stack<WeakReference<Activity>> activities;

    /**
     * Created eagerly; getInstance rebuilds it only if this public field has been set to null.
     */
    public static ActivityStackManager instance = new ActivityStackManager();

    public static ActivityStackManager getInstance() {
        if (instance == null) {
            instance = new ActivityStackManager();
        }
        return instance;
    }

    /**
     * @return 获取Activity栈里面所有的Activity
     */
    public Stack<WeakReference<Activity>> getActivities() {
        return activities;
    }

    /**
     * @param activity 将对应的Activity移除出栈
     */
    public void removeActivity(WeakReference<Activity> activity) {
        if (activities != null) {
            // Stack.remove uses equals, which for WeakReference is identity, so only the exact
            // reference object that was pushed is removed.
            activities.remove(activity);
        }
    }

    /**
     * 结束顶部的activity
     */
    public void finishTopActivity() {
        try {
            // pop removes the newest entry even when its activity is already collected; get() then
            // returns null and the resulting exception is only logged.
            activities.pop().get().finish();
        } catch (Exception e) {
            Log.e(tag, e.getMessage());
        }
    }

    /**
     * @return 获取栈里面活动Activity的数量
     */
    public int getStackSize() {
        return activities == null ? 0 : activities.size();
    }

    /**
     * @param activity 结束栈中第一个与该activity同类的activity
     */
    public void finishSameClass(WeakReference<Activity> activity) {
        try {
            Iterator<WeakReference<Activity>> activityIterator = activities.iterator();
            while (activityIterator.hasNext()) {
                WeakReference<Activity> currActivity = activityIterator.next();
                // Cleared references met before a match are pruned along the way.
                if (currActivity.get() == null) {
                    activityIterator.remove();
                    continue;
                }
                // Matching is by class name taken from the given reference, so that reference must
                // still hold its activity.
                if (currActivity.get().getClass().getName().equals(activity.get().getClass().getName())) {
                    activityIterator.remove();
                    currActivity.get().finish();
                    break;

                }
            }
        } catch (Exception e) {
            Log.e(tag, e.getMessage());
        }
    }

    /**
     * @return 获取顶部的activity （也就是最新启动）
     */
    public Activity getTopActivity() {
        if (activities == null || activities.isEmpty()) return null;
        @SuppressWarnings("ConstantConditions")
        Activity activity = activities.lastElement().get();
        if (activity == null) return null;
        // lastElement is the newest push; a collected top yields null rather than an older live
        // activity.
        return activities.lastElement().get();
    }

    /**
     * @param activity 添加Activity
     */
    public void pushActivity(WeakReference<Activity> activity) {
        if (activities == null) {
            activities = new Stack<>();
        }
        activities.add(activity);
    }

    /**
     * @param clazz 遇到该类之前，依次结束栈中的Activity
     */
    public void finishActivitiesAbove(Class clazz) {
        try {
            // Walks from the bottom, oldest entry. Each pass finishes and removes entry i through
            // finishSameClass, which finds it first because everything below has already been
            // removed. i-- keeps i at 0 after the shift. Example: stack A, B, C with clazz C
            // finishes A, then B, then stops at C. If C is not in the stack, every entry is
            // finished.
            for (int i = 0; i < activities.size(); i++) {
                WeakReference<Activity> reference = activities.get(i);
                Activity current = reference.get();
                if (current != null && current.getClass().equals(clazz)) {
                    return;
                }
                if (activities.get(i) != null) {
                    finishSameClass(reference);
                    i--;
                }
            }
        } catch (Exception e) {
            Log.e(tag, e.getMessage());
        }
    }

    /**
     * 除了指定Activity，其他的都销毁
     */
    public void finishAllExcept(Class<?> clazz) {
        try {
            ListIterator<WeakReference<Activity>> activityIterator = activities.listIterator();
            while (activityIterator.hasNext()) {
                Activity activity = activityIterator.next().get();
                // A null clazz finishes and removes every entry.
                if (clazz == null) {
                    if (activity != null)
                        activity.finish();
                    activityIterator.remove();
                } else if (activity == null || !clazz.getName().equals(activity.getClass().getName())) {
                    if (activity != null)
                        activity.finish();
                    activityIterator.remove();
                }
            }
        } catch (Exception e) {
            Log.e(tag, e.getMessage());
        }
    }

    /**
     * 查看堆栈内指定Activity引用
     */
    public Activity findActivity(Class<?> clazz) {
        @SuppressWarnings("ConstantConditions")
        Activity activity = null;
        // Returns the oldest live instance whose class equals clazz exactly, or null; cleared
        // entries are skipped but not removed.
        for (WeakReference<Activity> item : activities) {
            Activity current = item.get();
            if (current != null && current.getClass().equals(clazz)) {
                activity = current;
                break;
            }
        }
        return activity;
    }

    /**
     * @param clazz 结束栈中第一个该类的Activity
     */
    public void finishActivity(Class<?> clazz) {
        try {
            ListIterator<WeakReference<Activity>> activityIterator = activities.listIterator();
            while (activityIterator.hasNext()) {
                Activity activity = activityIterator.next().get();
                if (activity == null) {
                    activityIterator.remove();
                    continue;
                }
                // Uses exact class identity, so subclass instances do not match, and only the
                // oldest match is finished.
                if (activity.getClass() == clazz) {
                    activityIterator.remove();
                    if (activity != null) activity.finish();
                    break;
                }
            }
        } catch (Exception e) {
            Log.e(tag, e.getMessage());
        }
    }

    /**
     * 回到桌面，并结束当前进程
     */
    public void exitApp(@NonNull Context context) {

        Intent backHome = new Intent(Intent.ACTION_MAIN);
        backHome.addCategory(Intent.CATEGORY_HOME);
        // FLAG_ACTIVITY_NEW_TASK lets any context, not only an activity, start the home screen
        // before the process is killed.
        backHome.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(backHome);

        //再KILL掉该APP进程

        android.os.Process.killProcess(android.os.Process.myPid());
        System.exit(0);
    }
}
