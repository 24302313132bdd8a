/*
 * Holds the state behind a profile screen: a reload of user info that ignores rapid repeat calls,
 * a request for customer info, and a menu list built from matching icon and label lists. label and
 * hint can also be read as wechat and phone, or written through setters, and userInfoBean returns
 * the userInfo LiveData itself. The menu reads YddUtils.isUserTeacher() only when buildMenu runs,
 * so the list reflects that value at that moment.
 */
package com.draravia.fruit.viewmodel

import android.arch.lifecycle.MutableLiveData
import app.jsbridge.ServiceRepository
import app.mine.LoadCustomerInfo
import app.mine.LoadUserInfo
import app.base.ui.CoroutinesDispatcherProvider
import com.draravia.corelib.BaseViewModel
import com.draravia.fruit.bean.MineBean
import com.draravia.ydd.R
import com.draravia.ydd.bean.mine.UserInfoBean
import com.draravia.ydd.utils.YddUtils
import java.util.ArrayList

class MineViewModel(
    val repository: ServiceRepository,
    val provider: CoroutinesDispatcherProvider
) : BaseViewModel() {

    @JvmField var label: String? = null
    @JvmField var hint :String?= null
    // LoadCustomerInfo sets them: label is the service WeChat id, hint the service phone.
    val wechat get() = label
    val phone get() = hint
    fun setLabel(label: String?) { this.label = label }
    fun setHint(hint: String?) { this.hint = hint }
    var menuItems = MutableLiveData<List<MineBean>>()
    var userInfo = MutableLiveData<UserInfoBean.ResBean>()
    /**
     * A getter, not a copy, so it returns whatever object userInfo holds when it is read.
     */
    val userInfoBean: MutableLiveData<UserInfoBean.ResBean> get() = userInfo
    /**
     * Starts at 0, so the first call always passes, because the gap is the whole epoch time.
     */
    private var lastClickTime:Long = 0

    fun refreshDebounced(){
        val currentTime = System.currentTimeMillis()
        val timeDifference = currentTime - lastClickTime
        // The timestamp is updated even when the call is then skipped, so steady taps keep being
        // ignored: calls at t, t+500 and t+1000 ms run only the first.
        lastClickTime = currentTime
        if (timeDifference < 800){
            return
        }
        launch { LoadUserInfo() }
    }

    fun requestData() {
        launch { LoadCustomerInfo() }
    }

    fun invokeBuildMenu() = buildMenu()

    private fun buildMenu() {
        var resIds = mutableListOf(
            R.drawable.mine_withdraw,
            R.drawable.mine_wallet,
            R.drawable.mine_order
        )

        var descs = mutableListOf(
            "金币提现",
            "我的钱包",
            "我的订单"
        )

        // Only the value 1 adds the extra entry. It is appended to both lists so the indices stay
        // paired.
        if (YddUtils.isUserTeacher() == 1) {
            resIds.add( R.drawable.mine_performance)
            descs.add( "我的业绩")
        }

        val result = ArrayList<MineBean>()

        // Relies on resIds and descs having the same length. A label list shorter than the icon
        // list would make descs[i] throw.
        for (i in resIds.indices) {
            val mineBean = MineBean()
            mineBean.res = resIds[i]
            mineBean.desc = descs[i]
            result.add(mineBean)
        }

        // LiveData.value must be set on the main thread.
        menuItems.value = result
    }

}
