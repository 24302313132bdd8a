/*
 * Cascading spec picker. Each outer row is one spec level, titled from the name list given to the
 * constructor, and holds an inner GoodsSpecAdapter of that level's values. mBooleanArray records
 * which levels have a choice. Choosing a value marks its level and loads the value's child list
 * into the next level. Only a choice on the single level, or on the last level once the level
 * above is chosen, is reported through OnSkuSelectListener.
 */
package com.draravia.ydd.adapter.goods;

import android.support.v7.widget.RecyclerView;
import android.util.SparseBooleanArray;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.draravia.commlib.widget.AutoLayoutManager;
import com.draravia.ydd.R;
import com.draravia.ydd.bean.main.GoodsSpecInfoBean;

import java.util.List;

public class SkuAdapter extends BaseQuickAdapter<List<GoodsSpecInfoBean>, BaseViewHolder> {
    public List<String> mList;
    /**
     * Per-level chosen flags, keyed by outer row position and all false at the start.
     */
    public SparseBooleanArray mBooleanArray;
    public OnSkuSelectListener mSkuSelectListener;

    public SkuAdapter(List<String> specItems) {
        super(R.layout.item_goods_spec);
        mList = specItems;
        mBooleanArray = new SparseBooleanArray();
        // Flags are indexed like the names, and convert reads the name at the row's adapter
        // position, so names and rows line up by index.
        for (int i = 0; i < mList.size(); i++) {
            mBooleanArray.put(i, false);
        }
    }

    public void setSkuSelectListener(OnSkuSelectListener listener) {
        this.mSkuSelectListener = listener;
    }

    @Override
    public void convert(BaseViewHolder holder, List<GoodsSpecInfoBean> item) {
        holder.setText(R.id.tv_spec_two, mList.get(holder.getAdapterPosition()));
        RecyclerView recyclerView = holder.getView(com.fruitgarden.ydd.R.id.recyclerView);
        // A new layout manager and inner adapter are built on every bind, so a rebound row starts
        // with no value highlighted.
        AutoLayoutManager autoLayoutManager = new AutoLayoutManager();
        autoLayoutManager.setAutoMeasureEnabled(true);
        recyclerView.setLayoutManager(autoLayoutManager);
        GoodsSpecAdapter adapter = new GoodsSpecAdapter();
        recyclerView.setAdapter(adapter);
        adapter.setNewData(item);
        adapter.setOnItemClickListener((BaseQuickAdapter quickAdapter, View view, int position) -> {
            GoodsSpecInfoBean goodsSpecInfoBean = (GoodsSpecInfoBean) quickAdapter.getItem(position);
            // With a single level, any click selects and reports the value without checking its
            // status.
            if (getData().size() == 1) { //只有规格一时
                adapter.setSelectItem(position);
                if (mSkuSelectListener != null) {
                    mSkuSelectListener.onSkuSelect(goodsSpecInfoBean.getGoods_attr_id());
                }
            } else if (holder.getAdapterPosition() == getData().size() - 1/*最后一个item*/) {
                // The last level accepts a click only when the level above is chosen and the value
                // is enabled.
                if (mBooleanArray.get(holder.getAdapterPosition() - 1) && goodsSpecInfoBean.isStatus()) {
                    adapter.setSelectItem(position);
                    mBooleanArray.put(getData().size() - 1, true);
                    if (mSkuSelectListener != null) {
                        mSkuSelectListener.onSkuSelect(goodsSpecInfoBean.getGoods_attr_id());
                    }
                }
            } else if (holder.getAdapterPosition() == 0	&& goodsSpecInfoBean.isStatus()) {
                adapter.setSelectItem(position);
                mBooleanArray.put(holder.getAdapterPosition(), true);
                for (int i = holder.getAdapterPosition() + 1; i < getData().size(); i++) {
                    mBooleanArray.put(i, false);
                }
                getData().set((holder.getAdapterPosition() + 1), goodsSpecInfoBean.getGoods_attr_key_val_list());
                notifyItemChanged(holder.getAdapterPosition() + 1);
            } else if (mBooleanArray.get(holder.getAdapterPosition() - 1) && goodsSpecInfoBean.isStatus()) {
                adapter.setSelectItem(position);
                mBooleanArray.put(holder.getAdapterPosition(), true);
                getData().set((holder.getAdapterPosition() + 1), goodsSpecInfoBean.getGoods_attr_key_val_list());
                notifyItemChanged(holder.getAdapterPosition() + 1);
            }
        });
    }

    public interface OnSkuSelectListener {
        /**
         * sku规格选择
         *
         * @param skuCode 规格编码
         */
        void onSkuSelect(String skuCode);
    }
}
