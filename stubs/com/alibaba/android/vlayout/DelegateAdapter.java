// Stand-in for vlayout's DelegateAdapter (com.alibaba.android:vlayout), which no reachable registry serves: only the
// members this app calls. The app uses just the nested Adapter as the base of its list adapters, and no adapter
// implements onCreateLayoutHelper(), so that member and the layout helpers are left out.
package com.alibaba.android.vlayout;

import android.support.v7.widget.RecyclerView;

/**
 * Holder of the adapter base class.
 */
public final class DelegateAdapter {

    private DelegateAdapter() {
    }

    /**
     * Base of the delegated adapters: a plain RecyclerView adapter.
     */
    public abstract static class Adapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    }
}
