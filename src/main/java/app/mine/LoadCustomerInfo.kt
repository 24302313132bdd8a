/*
 * Requests the customer_question dictionary on the io dispatcher and parses it into CustomerBean.
 * On status "ok" the wechat id goes to setLabel and tel to setHint; any other status posts the
 * server message as a toast.
 */
package app.mine

import com.draravia.fruit.bean.CustomerBean
import com.draravia.fruit.viewmodel.MineViewModel
import app.json2.ResponseFetcher
import kotlinx.coroutines.withContext

suspend fun MineViewModel.LoadCustomerInfo() {
    val map = HashMap<String, String>()
    map["label"] = "customer_question"
    val str = withContext(provider.io) { repository.getDict(getRequestBody(map)) }
    val bean = ResponseFetcher.fetchResponse(CustomerBean::class.java, str)
    if (bean.status == "ok") {
        setLabel(bean.res?.wechat?.id)
        setHint(bean.res?.tel)
    } else {
        mToastMsg.value = bean.msg
    }
}
