/*
 * Adapts a View click into a call on a shared Listener, passing the source id fixed at
 * construction so one listener can tell which bound view was clicked.
 */
package com.draravia.ydd.generated.callback;

import android.view.View;

public final class OnClickListener implements android.view.View.OnClickListener {
    public final Listener mListener;
    public final int mSourceId;
    
    public OnClickListener(final Listener listener, final int sourceId) {
        this.mListener = listener;
        this.mSourceId = sourceId;
    }
    
    @Override
    public void onClick(final View view) {
        this.mListener._internalCallbackOnClick(this.mSourceId, view);
    }
    
    public interface Listener
    {
        void _internalCallbackOnClick(final int p0, final View p1);
    }
}
