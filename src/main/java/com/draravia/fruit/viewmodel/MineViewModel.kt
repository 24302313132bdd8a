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
    private val repository: ServiceRepository,
    private val provider: CoroutinesDispatcherProvider
) : BaseViewModel() {

    var label: String? = null
    var hint :String?= null
    var menuItems = MutableLiveData<List<MineBean>>()
    var userInfo = MutableLiveData<UserInfoBean.ResBean>()
    private var lastClickTime:Long = 0

    fun refreshDebounced(){
        val currentTime = System.currentTimeMillis()
        val timeDifference = currentTime - lastClickTime
        lastClickTime = currentTime
        if (timeDifference < 800){
            return
        }
        launch(LoadUserInfo(this, null))
    }

    fun requestData() {
        launch(LoadCustomerInfo(this, null))
    }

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

        if (YddUtils.isUserTeacher() == 1) {
            resIds.add( R.drawable.mine_performance)
            descs.add( "我的业绩")
        }

        val result = ArrayList<MineBean>()

        for (i in resIds.indices) {
            val mineBean = MineBean()
            mineBean.res = resIds[i]
            mineBean.desc = descs[i]
            result.add(mineBean)
        }

        menuItems.value = result
    }

}
