/*
 * Loads the user info JSON on the io dispatcher and parses it. On an "ok" status it stores the raw
 * JSON, calls YddUtils.updateUserInfo, publishes userInfo and rebuilds the menu. Otherwise it
 * posts a failure loading state and a toast message. Calls arriving within 800 ms of the previous
 * call are skipped.
 */
package com.draravia.fruit.tab.mine

import android.arch.lifecycle.MutableLiveData
import app.util2.SpUtils
import com.app.core.DispatcherProvider
import com.app.core.json.parseJson
import com.app.data.repository.user.UserInfoRepository
import com.draravia.commlib.BaseApplication
import com.draravia.corelib.BaseViewModel
import com.draravia.fruit.bean.MineBean
import com.draravia.ydd.R
import com.draravia.ydd.bean.mine.UserInfoBean
import com.draravia.ydd.utils.YddUtils
import kotlinx.coroutines.withContext

class MineViewModel(
        private val repository: UserInfoRepository,
        private val provider: DispatcherProvider) : BaseViewModel() {

    var userInfo: MutableLiveData<UserInfoBean.ResBean> = MutableLiveData()
    var menuItems: MutableLiveData<List<MineBean>> = MutableLiveData()
    /**
     * Starting at 0 lets the first call always pass the throttle.
     */
    private var lastRefreshTime = 0L

    private fun buildMenuItems() {
        // Icons and labels are appended in pairs, so both lists stay the same length and the index
        // loop stays aligned: 3 entries normally, 4 when isUserTeacher returns 1.
        val icons = arrayListOf(R.drawable.mine_withdraw, R.drawable.mine_wallet, R.drawable.mine_order)
        val desc = arrayListOf("金币提现", "我的钱包", "我的订单")
        if (YddUtils.isUserTeacher() == 1) {
            icons.add(R.drawable.mine_performance)
            desc.add("我的业绩")
        }
        val items = arrayListOf<MineBean>()
        for (index in icons.indices) {
            val mineBean = MineBean()
            mineBean.res = icons[index]
            mineBean.desc = desc[index]
            items.add(mineBean)
        }
        menuItems.value = items
    }


    fun refresh(){
        // Ignore refreshes that come within 800 ms of the previous one
        val currentTime = System.currentTimeMillis()
        // The timestamp is updated even on skipped calls. For example, calls at 1000, 1500 and
        // 2100 ms run only the first, because each later one is under 800 ms from the one before.
        val sameRefreshTime = currentTime - lastRefreshTime < 800
        lastRefreshTime = currentTime
        if (sameRefreshTime) {
            return
        }
        launch {
            // Posts state 1 before the request; the outcome later posts state 2 or 3.
            mLoadingViewState.value = BaseViewModel.LoadingState(1)
            val result = withContext(provider.io()) {
                repository.getUserInfoJson()
            }
            val userInfoBean = parseJson(UserInfoBean::class.java, result)
            // Any status other than "ok" counts as failure. The menu is not rebuilt then, so the
            // previous list stays, or the grid stays empty if no list was ever posted.
            if (userInfoBean.status == "ok"){
                // The JSON is saved before YddUtils.updateUserInfo is called, and buildMenuItems,
                // which queries YddUtils.isUserTeacher, runs only after both.
                SpUtils.put(BaseApplication.getContext(), "sp_user_info", result)
                YddUtils.updateUserInfo()
                mLoadingViewState.value = BaseViewModel.LoadingState(2)
                userInfo.value = userInfoBean.res
                buildMenuItems()
            }else{
                mLoadingViewState.value = BaseViewModel.LoadingState(3)
                mToastMsg.value = userInfoBean.msg
            }
        }
    }

}
