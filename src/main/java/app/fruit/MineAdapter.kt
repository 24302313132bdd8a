/*
 * Binds each MineBean row of a list by setting its res as the row image and its desc as the row
 * text.
 */
package app.fruit

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.draravia.fruit.bean.MineBean
import com.draravia.ydd.R

class MineAdapter(layoutResId: Int) : BaseQuickAdapter<MineBean, BaseViewHolder>(layoutResId) {
    public override fun convert(helper: BaseViewHolder?, item: MineBean?) {
        // A null item falls back to resource id 0 and null text rather than skipping the row.
        helper?.setImageResource(R.id.itemIvMine, item?.res ?: 0)
        helper?.setText(R.id.itemTvMine, item?.desc)
    }
}
