/*
 * Shows member records as a row that repeats without end, each entry with an avatar, nickname,
 * time and coin amount. For any non-empty list getItemCount reports Integer.MAX_VALUE, and
 * onBindViewHolder folds each position back into the list with a modulo, so the same entries cycle
 * over and over. A null or empty list gives zero rows.
 */
package app.goods.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.draravia.fruit.bean.VipTurnBean;
import com.draravia.ydd.R;

import app.util2.ImageLoader2;

import java.util.List;

public class AutoPollAdapter extends RecyclerView.Adapter<AutoPollAdapter.PollViewHolder> {
    public final Context context;
    /**
     * Kept as the caller's own list rather than a copy, so edits the caller makes show up only
     * after the adapter is notified.
     */
    public final List<VipTurnBean.ResBean.ListBean> items;

    public AutoPollAdapter(Context context, List<VipTurnBean.ResBean.ListBean> items){
        this.context = context;
        this.items = items;
    }

    @Override
    public PollViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_auto_poll, parent, false);
        PollViewHolder holder = new PollViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(PollViewHolder holder, int position) {
        if(items == null || items.size() == 0){
            return;
        }
        // Folds the huge position back into range: with 3 items, position 7 gives 7 % 3 = 1, the
        // second entry.
        VipTurnBean.ResBean.ListBean bean = items.get(position % items.size());
        ImageLoader2.loadImage(holder.avatar, bean.getAvatar(), R.drawable.head_portrait, -1);
        holder.nickname.setText(bean.getNickname());
        holder.time.setText(bean.getTime());
        holder.redMoney.setText(String.format("%s金币", bean.getRed_money()));
    }

    @Override
    public int getItemCount() {
        // The same null and empty check as in onBindViewHolder, so the bind step is never reached
        // with nothing to show.
        if(items == null || items.size() == 0){
            return 0;
        }
        return Integer.MAX_VALUE;
    }


    class PollViewHolder extends RecyclerView.ViewHolder{
        public ImageView avatar;
        public TextView nickname;
        public TextView time;
        public TextView redMoney;

        public PollViewHolder(View itemView) {
            super(itemView);
            avatar = itemView.findViewById(R.id.iv_head);
            nickname = itemView.findViewById(R.id.tv_nickname);
            time = itemView.findViewById(R.id.tv_time);
            redMoney = itemView.findViewById(R.id.tv_red_money);
        }

    }
}
