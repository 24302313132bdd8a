// Stand-in for the banner library of package com.ms.banner (holder.BannerViewHolder): makes one page's
// view of a Banner and binds its data.
package com.ms.banner.holder;

import android.content.Context;
import android.view.View;

public interface BannerViewHolder<T> {
    View createView(Context context);

    void onBind(Context context, int position, T data);
}
