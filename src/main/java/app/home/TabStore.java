/*
 * Holds a list of Tab objects that is emptied on construction and on every refresh.
 */
package app.home;

import com.bravatro.xingfuyouyu.model.Tab;

import core.shared.kit.util.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

public class TabStore {

    public List<Tab> tabs = new ArrayList<>();

    public TabStore() {
        refresh();
    }

    /**
     * Returns true when the list held anything before clearing; onRefreshed runs first, so it
     * still sees the old tabs.
     */
    public synchronized boolean refresh() {
        boolean modify = CollectionUtils.isNotEmpty(tabs);
        onRefreshed();
        tabs.clear();
        return modify;
    }

    public final void onRefreshed() {

    }

    public int size() {
        return tabs.size();
    }

    public List<Tab> getTabs() {
        return tabs;
    }

}
