/*
 * Shows one BaseUI at a time in the FrameLayout given to setMiddle, which must be called before
 * any page change. changeUI builds or reuses a page, pauses the old one, shows and resumes the new
 * one and moves its name to the top of history. goBack and removeSomeUI pop entries and reshow the
 * new top through showTop. Observers get the shown page's ID after each switch.
 */
package com.quavelio.view.manager;

import android.content.Context;
import android.os.Bundle;
import android.widget.FrameLayout;

import com.quavelio.constant.IdConstant;

import java.lang.reflect.Constructor;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;
import java.util.Observable;

/**
 * 中间容器的管理：一次显示一个BaseUI，记录返回栈，并把当前界面的id通知给标题和底部导航（观察者）
 */
public class MiddleManager extends Observable {

    private static MiddleManager instance = new MiddleManager();

    private FrameLayout middle;

    // 已创建的界面，按类名缓存；再次进入时复用并交给它新的bundle
    private Map<String, BaseUI> viewCache = new HashMap<>();

    // 返回栈，栈顶为当前界面的类名
    private LinkedList<String> history = new LinkedList<>();

    public BaseUI currentUI;

    private MiddleManager() {
    }

    public static MiddleManager getInstance() {
        return instance;
    }

    public void setMiddle(FrameLayout middle) {
        this.middle = middle;
        viewCache.clear();
        history.clear();
        currentUI = null;
    }

    public Context getContext() {
        return middle.getContext();
    }

    /**
     * 切换界面：已在显示的同一界面只更新bundle并重新onResume
     */
    public void changeUI(Class<? extends BaseUI> targetClazz, Bundle bundle) {
        // Pages are keyed by simple class name, so two classes with the same simple name share one
        // cache slot and one history entry.
        String key = targetClazz.getSimpleName();
        BaseUI target = viewCache.get(key);
        if (target == null) {
            try {
                // Every page class needs a public (Context, Bundle) constructor; any reflection
                // failure is rethrown unchecked.
                Constructor<? extends BaseUI> constructor = targetClazz.getConstructor(Context.class, Bundle.class);
                target = constructor.newInstance(getContext(), bundle);
            } catch (Exception e) {
                throw new RuntimeException("constructor of " + key + " failed", e);
            }
            viewCache.put(key, target);
        }
        // onResume sees the bundle as given: null (not the constructor's empty one) when none was passed
        target.setBundle(bundle);

        // Showing the current page again skips onPause but still runs onResume.
        if (currentUI != null && currentUI != target) {
            currentUI.onPause();
        }
        show(target);
        // 先onResume再通知标题和底部：有的界面（CommonOrderUI、HelpGuideUI）在onResume里读了bundle才定下自己的id
        target.onResume();
        notifyShown(target);

        history.remove(key);
        // Removing then re-adding keeps each name once: history [B, A] becomes [A, B] after
        // changeUI(A).
        history.addFirst(key);
    }

    /**
     * 返回上一界面
     *
     * @return true 已返回；false 已是最后一个界面；null 当前是编辑游记的界面，由调用者询问
     */
    public Boolean goBack() {
        if (currentUI != null && currentUI.getID() == IdConstant.VIEW_PREVIEW_TRAVEL_NOTE) {
            return null;
        }
        if (history.size() <= 1) {
            return false;
        }
        String key = history.removeFirst();
        // The popped page leaves the cache too, so entering it again builds a fresh instance.
        viewCache.remove(key);
        showTop();
        return true;
    }

    /**
     * 从返回栈和缓存中移除某个界面；移除的是当前界面时显示它下面的界面
     */
    public void removeSomeUI(String name) {
        history.remove(name);
        BaseUI removed = viewCache.remove(name);
        // Only a removed page that was on screen causes a switch, and only when some page remains
        // to show.
        if (removed != null && removed == currentUI && !history.isEmpty()) {
            showTop();
        }
    }

    private void showTop() {
        BaseUI target = viewCache.get(history.getFirst());
        if (currentUI != null) {
            currentUI.onPause();
        }
        show(target);
        // The revealed page gets onBack instead of onResume, and it keeps its earlier bundle.
        target.onBack();
        notifyShown(target);
    }

    private void show(BaseUI target) {
        middle.removeAllViews();
        middle.addView(target.getChild());
        currentUI = target;
    }

    private void notifyShown(BaseUI target) {
        // Observable notifies only after setChanged, so without this call observers would never
        // hear of the switch.
        setChanged();
        notifyObservers(target.getID());
    }
}
