package app.ui.base;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * A BaseQuickAdapter over a data-binding item layout: each row's binding gets its item as the
 * variable variableId (a BR id).
 */
public class BaseRecyclerAdapter<T, VB extends ViewDataBinding> extends BaseQuickAdapter<T, BaseViewHolder> {
    private final int variableId;

    public BaseRecyclerAdapter(int layoutResId, int variableId) {
        super(layoutResId);
        this.variableId = variableId;
    }

    @Override
    protected void convert(BaseViewHolder helper, T item) {
        VB binding = DataBindingUtil.getBinding(helper.itemView);
        if (binding == null) {
            binding = DataBindingUtil.bind(helper.itemView);
        }
        binding.setVariable(variableId, item);
        binding.executePendingBindings();
    }
}
