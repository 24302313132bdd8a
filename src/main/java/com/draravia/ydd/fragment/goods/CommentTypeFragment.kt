/*
 * Shows a paged comment list for one store, filtered by the image flag and by a type chosen from a
 * tab widget. getInstance packs the store ID and image flag into the fragment arguments, and
 * onCreate reads them back. initView binds the views, wires tab clicks and builds the adapter, and
 * init then fetches page 1. getDataByPage posts a JSON body to the comment list endpoint. On
 * success it replaces or appends rows depending on the page, and fills the tab widget once from
 * the score data.
 */
package com.draravia.ydd.fragment.goods

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import app.json.JsonUtils
import app.net.http.HttpHelper2
import app.net.http.HttpResultListener
import app.lib.common.base.BaseListFragment
import com.chad.library.adapter.base.BaseQuickAdapter
import com.draravia.commlib.widget.LoadingLayout
import com.draravia.ydd.R
import com.draravia.ydd.adapter.goods.CommentListAdapter
import com.draravia.ydd.bean.goods.CommentListBean
import com.draravia.ydd.config.AppConfig
import com.draravia.ydd.config.HttpApi
import com.draravia.ydd.http.RetrofitManager
import com.draravia.ydd.presenter.CommentPresenter
import com.draravia.ydd.widget.CommentTabWidget
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import org.greenrobot.eventbus.EventBus

class CommentTypeFragment : BaseListFragment<CommentListBean.ResBean.CommentsBean>() {

    companion object {

        const val STORE_ID = "store_id"
        const val HAS_IMAGE = "has_image"
        const val COMMENT_ALL = 0 //查询图片状态 0全部
        const val COMMENT_IMAGE = 1 //查询图片状态 1有图

        /**
         * The values go into the arguments Bundle rather than fields, so they are restored with
         * the fragment; hasImage is expected to be COMMENT_ALL or COMMENT_IMAGE.
         */
        fun getInstance(storeId: Long, hasImage: Int): CommentTypeFragment {
            val args = Bundle()
            val fragment = CommentTypeFragment()
            args.putLong(STORE_ID, storeId)
            args.putInt(HAS_IMAGE, hasImage)
            fragment.arguments = args
            return fragment
        }
    }

    private var mStoreId: Long = 0 //店铺ID
    private var mHasImage: Int = 0 //是否有图

    /**
     * Sent as the "type" field of each request; it starts at 1, tab clicks replace it, and it is
     * passed to the tab widget's setData along with the scores.
     */
    private var mType = 1

    lateinit var mLoadingFrame: LoadingLayout
    private lateinit var commentRecycleTab: CommentTabWidget
    private lateinit var commentRecycleList: RecyclerView
    private lateinit var mRefreshLayout: SmartRefreshLayout

    private lateinit var mCommentAdapter: CommentListAdapter

    private var mPresenter: CommentPresenter? = null

    /**
     * Each getter reads a lateinit property when the base class calls it, so calling one before
     * initView assigns that property throws UninitializedPropertyAccessException.
     */
    override fun getBaseListAdapter(): ListViews {
        return object : ListViews() {
            override fun getBaseQuickAdapter(): BaseQuickAdapter<*, *> {
                return mCommentAdapter
            }

            override fun getLoadingLayout(): LoadingLayout {
                return mLoadingFrame
            }

            override fun getRecycleView(): RecyclerView {
                return commentRecycleList
            }

            override fun getRefreshLayout(): SmartRefreshLayout {
                return mRefreshLayout
            }
        }
    }

    override fun showEmpty() {

    }

    override fun onDestroyView() {
        super.onDestroyView()

    }

    /**
     * Builds the request from the current store, image flag and type. For example, page 2 with
     * size 16 sends pageNo=2 and pageSize=16, and the rows returned are appended.
     */
    override fun getDataByPage(page: Int, pageSize: Int) {
        val params = HashMap<String, Any>();
        params["storeId"] = mStoreId
        params["hasImage"] = mHasImage
        params["type"] = mType
        params["pageNo"] = page
        params["pageSize"] = pageSize

        val json = JsonUtils.toJson(params)
        HttpHelper2.request(RetrofitManager.getInstance().createService(HttpApi::class.java).baseJava(AppConfig.ORDER_URL + "order/comment/list", RetrofitManager.getInstance().getRequestBody(json)), object : HttpResultListener {
            // On failure the spinner and any dialog are dismissed and the server message is shown
            // as a toast.
            override fun httpFail(message: String?, code: Int) {
                mLoadingFrame.stopLoading()
                dismissDialog()
                toastShort(message)
            }

            override fun httpSuccess(message: String?, code: Int) {
                mLoadingFrame.stopLoading()
                val commentListBean = JsonUtils.fromJsonStringClass(message, CommentListBean::class.java)
                // A response counts as success only when it parses, its status equals "ok" and res
                // is present; anything else shows msg, or the fallback text if parsing gave null.
                if (commentListBean != null && commentListBean.status == "ok" && commentListBean.res != null) {
                    val resBean = commentListBean.res
                    if (resBean != null) {
                        // The whole result object goes to any EventBus subscriber registered for
                        // its type, on every successful page.
                        EventBus.getDefault().post(resBean)
                        // The tabs are filled only from the first successful response, so later
                        // pages or type changes do not refresh the scores.
                        if (commentRecycleTab.isEmpty()) {
                            commentRecycleTab.setData(resBean.storeScores, mType)
                        }
                        // Page 1 means either the first load or a tab reset, so existing rows are
                        // replaced rather than extended.
                        if (page == 1) {
                            refreshData(resBean.comments)
                        } else {
                            appendData(resBean.comments)
                        }
                    }
                } else {
                    toastShort(commentListBean?.msg ?: "未知错误")
                }
            }
        })
    }

    override fun init() {
        super.init()
        // The page size of 16 matches the one the tab handler uses.
        getDataByPage(1, 16)
    }

    override fun initView() {
        mLoadingFrame = findView(R.id.loading_frame)
        commentRecycleTab = findView(R.id.commentRecycleTab)
        commentRecycleList = findView(R.id.commentRecycleList)
        mRefreshLayout = findView(R.id.commentRefreshLayout)

        mPresenter = CommentPresenter()
        commentRecycleTab.setOnTabClickListener(object : CommentTabWidget.TabClickListener {
            override fun onTabClick(type: Int) {
                // Clearing and notifying before the fetch removes the old type's rows at once, and
                // resetting mPage makes later paging start again from page 1.
                mType = type
                mPage = 1
                mCommentAdapter.data.clear()
                mCommentAdapter.notifyDataSetChanged()
                getDataByPage(mPage, 16)
            }
        })

        // The spinner started here is stopped in both the success and the failure callbacks.
        mLoadingFrame.startLoading()
        mCommentAdapter = CommentListAdapter()
        // The adapter shows this view whenever its data list is empty.
        val emptyView = LayoutInflater.from(activity).inflate(R.layout.item_comment_empty, null)
        mCommentAdapter.setEmptyView(emptyView)
        val linearLayoutManager = LinearLayoutManager(activity)
        commentRecycleList.layoutManager = linearLayoutManager
        commentRecycleList.adapter = mCommentAdapter
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        if (arguments != null) {
            // A missing key falls back to 0 for both values.
            mStoreId = arguments?.getLong(STORE_ID) ?: 0
            mHasImage = arguments?.getInt(HAS_IMAGE) ?: 0
        }
    }

    override fun setContentView(): Int {
        return R.layout.fragment_comment_all
    }


}
