/*
 * Binds comment records to rows of item_detail_comment, one row per entry, showing avatar,
 * nickname, VIP badge, creation time and text. The holder looks up its five views once when
 * created, and onBindViewHolder only fills them. A null or empty list produces no rows, and the
 * bind step also returns early in that case.
 */
package app.goods.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.draravia.ydd.R;
import com.draravia.ydd.bean.main.CommentlistItemBean;

import app.util2.ImageLoader2;

import java.util.List;

public class CommentAdapter extends RecyclerView.Adapter<CommentAdapter.CommentViewHolder> {
    public final Context context;
    /**
     * Stored as given, not copied, so changes the caller makes appear only after the adapter is
     * notified.
     */
    public final List<CommentlistItemBean> items;


    public CommentAdapter(Context context, List<CommentlistItemBean> items){
        this.context = context;
        this.items = items;
    }


    @NonNull
    @Override
    public CommentViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_detail_comment, parent, false);
        CommentViewHolder holder = new CommentViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull CommentViewHolder holder, int position) {
        if(items == null || items.size() == 0){
            return;
        }
        CommentlistItemBean bean = items.get(position);
        holder.nickname.setText(bean.getNickname());
        // Any grade above zero shows the badge. Zero or below hides it with GONE, so it takes no
        // space in the row. Both branches set the state because a recycled row may carry the other
        // one.
        holder.vipIcon.setVisibility(bean.getGrade() > 0 ? View.VISIBLE : View.GONE);
        holder.time.setText(bean.getCreate_time());
        holder.content.setText(bean.getContent());
        ImageLoader2.loadImage(holder.avatar, bean.getAvatar(), R.drawable.head_portrait, -1);
    }

    @Override
    public int getItemCount() {
        if(items == null || items.size() == 0){
            return 0;
        }
        return items.size();
    }

    /**
     * Caches the view lookups so that rebinding a recycled row needs no findViewById calls.
     */
    class CommentViewHolder extends RecyclerView.ViewHolder {
        public ImageView avatar;
        public TextView nickname;
        public ImageView vipIcon;
        public TextView time;
        public TextView content;

        public CommentViewHolder(View itemView) {
            super(itemView);

            avatar = itemView.findViewById(R.id.iv_head);
            nickname = itemView.findViewById(R.id.tv_nickname);
            vipIcon = itemView.findViewById(R.id.iv_vip);
            time = itemView.findViewById(R.id.tv_time);
            content = itemView.findViewById(R.id.tv_comment_content);
        }
    }
}
