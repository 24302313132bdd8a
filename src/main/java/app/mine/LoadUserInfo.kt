/*
 * Loads the user profile for MineViewModel. It sets loading state 1, then requests user info on
 * the io dispatcher and parses it into UserInfoBean. On status "ok" it caches the response, calls
 * YddUtils.updateUserInfo, sets state 2, publishes res and rebuilds the menu. Any other status
 * sets state 3 and toasts the message.
 */
package app.mine

import com.draravia.commlib.BaseApplication
import com.draravia.corelib.BaseViewModel
import com.draravia.fruit.viewmodel.MineViewModel
import com.draravia.ydd.bean.mine.UserInfoBean
import com.draravia.ydd.utils.YddUtils
import app.json2.ResponseFetcher
import app.util2.SpUtils
import kotlinx.coroutines.withContext

suspend fun MineViewModel.LoadUserInfo() {
    mLoadingViewState.value = BaseViewModel.LoadingViewConfig(state = 1)
    val str = withContext(provider.io) { repository.getUserInfo() }
    val userInfo = ResponseFetcher.fetchResponse(UserInfoBean::class.java, str)
    if (userInfo.status == "ok") {
        // Stores the raw response text under sp_user_info, not the parsed bean.
        SpUtils.putString(BaseApplication.getContext(), "sp_user_info", str)
        YddUtils.updateUserInfo()
        mLoadingViewState.value = BaseViewModel.LoadingViewConfig(state = 2)
        this.userInfo.value = userInfo.res
        invokeBuildMenu()
    } else {
        mLoadingViewState.value = BaseViewModel.LoadingViewConfig(state = 3)
        mToastMsg.value = userInfo.msg
    }
}
