package app.ui.base;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * A BaseQuickAdapter over a data-binding item layout: each row's binding gets its item as the
 * variable variableId (a BR id). Clicks on the child views named by addChildClickViewId reach the
 * OnItemChildClickListener.
 */
public class SimpleQuickAdapter<T> extends BaseQuickAdapter<T, BaseViewHolder> {
    private final int variableId;

    public SimpleQuickAdapter(int layoutResId, int variableId) {
        super(layoutResId);
        this.variableId = variableId;
    }

    public void addChildClickViewId(int viewId) {
        addChildClickViewIds(viewId);
    }

    @Override
    protected void convert(BaseViewHolder helper, T item) {
        ViewDataBinding binding = DataBindingUtil.getBinding(helper.itemView);
        if (binding == null) {
            binding = DataBindingUtil.bind(helper.itemView);
        }
        binding.setVariable(variableId, item);
        binding.executePendingBindings();
    }
}
