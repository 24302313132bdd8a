/*
 * Loads comments from a paged order-service endpoint into a RecyclerView with pull-to-refresh and
 * load-more, and deletes a single comment after a confirmation dialog. init builds the list and
 * sends the first request. setListeners routes item clicks, refresh and load-more into the same
 * request and delete paths. mPage, mTotal and the adapter's data are shared state: getCommentData
 * reads mPage, setData advances it and decides whether more pages remain, and deleteComment edits
 * the adapter's list in place.
 */
package com.draravia.ydd.activity.mine.comment

import android.graphics.Color
import android.support.v4.content.ContextCompat
import android.support.v7.widget.LinearLayoutManager
import android.view.Gravity

import com.draravia.commlib.base.BaseActivity
import com.draravia.commlib.widget.LoadingLayout
import com.draravia.ydd.R
import com.draravia.ydd.adapter.mine.comment.MyCommentAdapter
import com.draravia.ydd.bean.BaseBean
import com.draravia.ydd.bean.mine.MyCommentBean
import com.draravia.ydd.config.AppConfig
import com.draravia.ydd.config.HttpApi
import com.draravia.ydd.http.RetrofitManager

import com.flyco.dialog.listener.OnBtnClickL
import com.flyco.dialog.widget.NormalDialog
import app.net.http.HttpHelper2
import app.net.http.HttpResultListener
import app.json.JsonUtils
import app.util2.EmptyUtils
import app.util2.ScreenUtil
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener

import java.util.HashMap

class MyCommentActivity : BaseActivity() {
    /**
     * Both views are looked up on first access, so they must not be read before the activity's
     * content view is set.
     */
    private val recyclerView by lazy { findViewById<android.support.v7.widget.RecyclerView>(R.id.recyclerView)!! }
    private val refreshLayout by lazy { findViewById<SmartRefreshLayout>(R.id.refreshLayout)!! }
    /**
     * 数据
     */
    private lateinit var mAdapter: MyCommentAdapter
    /**
     * 总数
     */
    private var mTotal = 0
    /**
     * 当前页
     */
    private var mPage = 1
    /**
     * 无数据
     */
    private var mLoadingLayout: LoadingLayout? = null
    /**
     * 删除对话框
     */
    private var mDeleteDialog: NormalDialog? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_my_comment
    }

    /**
     * mAdapter is lateinit, so it must be assigned here before setListeners or any response
     * callback touches it.
     */
    override fun init() {
        initTitleBar("我的评价", true)
        mLoadingLayout = findView(R.id.loading_frame)
        ScreenUtil.setup(this)
        recyclerView.layoutManager = LinearLayoutManager(this)
        mAdapter = MyCommentAdapter()
        recyclerView.adapter = mAdapter
        getCommentData()
    }

    override fun setListeners() {
        mAdapter.setOnItemChildClickListener { _, _, position -> showDeleteDialog(position) }
        // Refresh resets mPage to 1 so the response is handled as a first page, replacing the list
        // instead of appending to it.
        refreshLayout.setOnRefreshListener(OnRefreshListener { _ -> mPage = 1;getCommentData() })
        // Load-more reuses mPage as it stands, which setData has already advanced after the
        // previous page.
        refreshLayout.setOnLoadMoreListener(OnLoadMoreListener {
            getCommentData()
        })
    }

    /**
     * 获取评价数据
     */
    private fun getCommentData() {
        val hashMap = HashMap<String, Any>()
        hashMap["pageNo"] = mPage
        // Pages hold 16 rows, and pageNo counts from 1.
        hashMap["pageSize"] = 16
        val jsonString = JsonUtils.toJson(hashMap)
        HttpHelper2.request(RetrofitManager.getInstance().createService(HttpApi::class.java)
                .baseJava(AppConfig.ORDER_URL + "order/comment/myComment/list",
                        RetrofitManager.getInstance().getRequestBody(jsonString)),
                object : HttpResultListener {
                    // Either refresh or load-more could have started this request, so both
                    // indicators are closed; the failure text is shown as a toast.
                    override fun httpFail(data: String?, type: Int) {
                        mLoadingLayout?.stopLoading()
                        refreshLayout.finishRefresh()
                        refreshLayout.finishLoadMore()
                        dismissDialog()
                        toastShort(data)
                    }

                    override fun httpSuccess(data: String?, type: Int) {
                        mLoadingLayout?.stopLoading()
                        val bean = JsonUtils.fromJsonStringClass(data, MyCommentBean::class.java)
                        // Only status "ok" with a non-null res counts as success; anything else
                        // closes both indicators and toasts the message or a fallback text.
                        if ("ok" == bean?.status && bean.res != null) {
                            // A first page records mTotal and reopens load-more, clearing any
                            // no-more-data state left from an earlier pass.
                            if (mPage == 1) {
                                mTotal = bean.res!!.total
                                refreshLayout.setEnableLoadMore(true)
                                refreshLayout.finishRefresh()
                                refreshLayout.resetNoMoreData()
                                setData(true, bean.res!!.list)
                            } else {
                                setData(false, bean.res!!.list)
                            }
                        } else {
                            refreshLayout.finishRefresh()
                            refreshLayout.finishLoadMore()
                            toastShort(bean?.msg ?: "未知错误")
                        }
                    }
                })
    }

    /**
     * 设置数据
     */
    private fun setData(isRefresh: Boolean, list: List<MyCommentBean.ResBean.ListBean>?) {
        val size = list?.size ?: 0
        // The check uses the row count before this page is added, and on refresh that count is 0.
        // With a total of 20: refresh gives 0 < 20 and page becomes 2; the next page gives 16 < 20
        // and page becomes 3; once 20 rows are held, 20 < 20 fails and load-more is closed with no
        // more data.
        if ((if (isRefresh) 0 else mAdapter.data.size) < mTotal) {
            mPage++
            refreshLayout.finishLoadMore()
        } else {
            refreshLayout.finishLoadMoreWithNoMoreData()
        }
        if (isRefresh) {
            // An empty first page clears any old rows and shows the empty-state view in
            // mLoadingLayout.
            if (size > 0) {
                mAdapter.setNewData(list)
            } else {
                if (!EmptyUtils.isEmptyCollection(mAdapter.data)) {
                    mAdapter.data.clear()
                    mAdapter.notifyDataSetChanged()
                }
                showEmptyView(R.drawable.not_data_icon, mLoadingLayout, "暂无数据", "好像去其他星球了")
            }
        } else {
            // An empty later page adds nothing; when size is above 0, list is non-null, so the
            // assertion holds.
            if (size > 0) {
                mAdapter.addData(list!!)
            }
        }
    }

    /**
     * 删除评价
     */
    private fun deleteComment(commentId: Long, position: Int) {
        val hashMap = HashMap<String, Any>()
        hashMap["commentId"] = commentId
        val jsonString = JsonUtils.toJson(hashMap)
        HttpHelper2.request(RetrofitManager.getInstance().createService(HttpApi::class.java)
                .baseJava(AppConfig.ORDER_URL + "order/comment/remove",
                        RetrofitManager.getInstance().getRequestBody(jsonString)),
                object : HttpResultListener {
                    override fun httpFail(data: String?, type: Int) {
                        mLoadingLayout?.stopLoading()
                        dismissDialog()
                        toastShort(data)
                    }

                    // position is the index captured when the dialog was opened.
                    override fun httpSuccess(data: String?, type: Int) {
                        mLoadingLayout?.stopLoading()
                        val bean = JsonUtils.fromJsonStringClass(data, BaseBean::class.java)
                        if ("ok" == bean?.status) {
                            mAdapter.data.removeAt(position)
                            mAdapter.notifyItemRemoved(position)
                            // This rebinds the rows from position to the end so they match the
                            // shorter list. For example, removing index 2 of 10 leaves 9 rows and
                            // rebinds 7 of them.
                            mAdapter.notifyItemRangeChanged(position, mAdapter.data.size - position)

                            // Deleting the last remaining row shows the same empty-state view as
                            // an empty first page.
                            if (EmptyUtils.isEmptyCollection(mAdapter.data)) {
                                showEmptyView(R.drawable.not_data_icon, mLoadingLayout, "暂无数据", "好像去其他星球了")
                            }
                        } else {
                            toastShort(bean?.msg ?: "未知错误")
                        }
                    }
                })
    }

    /**
     * 显示删除对话框
     */
    private fun showDeleteDialog(position: Int) {
        // Returns early while a dialog is already showing, so repeated taps do not stack dialogs.
        if (null != mDeleteDialog && mDeleteDialog!!.isShowing) {
            return
        }
        mDeleteDialog = NormalDialog(this)
        mDeleteDialog!!.isTitleShow(false)
                .contentGravity(Gravity.CENTER)
                .content("确定要删除这条评论吗？")
                .contentTextColor(Color.BLACK)
                .contentTextSize(16f)
                .btnNum(2)
                .btnText("取消", "确认")
                .btnTextColor(ContextCompat.getColor(this, R.color.gray9), ContextCompat.getColor(this, R.color.vf93b3b))
                .setOnBtnClickL(OnBtnClickL {
                    mDeleteDialog?.dismiss()
                }, OnBtnClickL {
                    mDeleteDialog?.dismiss()
                    // The confirm button closes the dialog and deletes by the id of the row at the
                    // tapped position. The cancel button above only closes it.
                    val bean = mAdapter.data[position] as MyCommentBean.ResBean.ListBean
                    deleteComment(bean.id, position)
                })
        mDeleteDialog?.show()
    }
}
