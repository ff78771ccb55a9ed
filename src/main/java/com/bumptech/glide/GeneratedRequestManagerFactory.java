/*
 * Lets Glide build request managers of the app's own subclass instead of the base RequestManager.
 */
package com.bumptech.glide;

import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerRetriever;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.cyterel.efoto.efoto.AppRequestManager;

/**
 * Makes Glide.with(..) return AppRequestManager, which GlideHelper relies on.
 */
final class GeneratedRequestManagerFactory implements RequestManagerRetriever.RequestManagerFactory {
    /**
     * Glide calls this whenever it needs a request manager for a lifecycle.
     */
    @Override
    public RequestManager build(Glide glide, Lifecycle lifecycle, RequestManagerTreeNode treeNode) {
        // Builds a new instance on each call, passing the three arguments through unchanged.
        return new AppRequestManager(glide, lifecycle, treeNode);
    }
}
