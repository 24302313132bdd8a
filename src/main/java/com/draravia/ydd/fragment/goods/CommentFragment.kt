/*
 * Shows a store's reviews: a header of average scores, a paged review list with pull-to-refresh
 * and load-more, two top tabs (all reviews or reviews with images), and a row of review-type tabs.
 * Every list change goes through getCommentList, which sends storeId, mHasImage, mType and mPage
 * as a JSON body. Its success callback fills the header, posts the response once on EventBus,
 * fills the type tabs once, and passes the comments to setData. setData advances mPage and sets
 * the load-more state. Tab clicks and refresh reset mPage to 1 before a new request, so the reply
 * replaces the list.
 */
package com.draravia.ydd.fragment.goods

import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.widget.RelativeLayout
import android.widget.TextView

import com.draravia.commlib.widget.LoadingLayout
import com.draravia.commlib.widget.StarBar
import com.draravia.ydd.R
import com.draravia.ydd.adapter.goods.CommentListAdapter
import com.draravia.ydd.bean.goods.CommentListBean
import com.draravia.ydd.config.AppConfig
import com.draravia.ydd.config.HttpApi
import com.draravia.ydd.http.RetrofitManager
import com.draravia.ydd.presenter.CommentPresenter
import com.draravia.ydd.widget.CommentTabWidget
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener

import app.common.lib.base.BaseFragment
import app.net.http.HttpHelper2
import app.net.http.HttpResultListener
import app.json.JsonUtils

import org.greenrobot.eventbus.EventBus

/**
 * @desc     商品评价
 */
class CommentFragment : BaseFragment() {

    /**
     * Sent as hasImage when the left tab is chosen, and the starting filter.
     */
    private var COMMENT_ALL = 0

    /**
     * Sent as hasImage when the right tab is chosen.
     */
    private val COMMENT_IMAGE = 1

    /**
     * 门店ID
     */
    private var mStoreId: Long = 0

    /**
     * 评价类型
     */
    private var mType = 1

    /**
     * 是否有图
     */
    private var mHasImage = COMMENT_ALL

    /**
     * 当前页码
     */
    private var mPage = 1

    /**
     * 总条数
     */
    private var mTotal = 0

    /**
     * Set on the first successful response that has a res, so the response goes to EventBus only
     * once per fragment instance, even across refreshes and tab changes.
     */
    private var mPostEvent = false

    private var mPresenter: CommentPresenter? = null

    override fun setListeners() {
        mCommentRlTabLeft.setOnClickListener { setTab(0) }
        mCommentRlTabRight.setOnClickListener { setTab(1) }

        // Refresh resets the page to 1, so the success path takes the page-1 branch: it reloads
        // mTotal and replaces the adapter data.
        mRefreshLayout.setOnRefreshListener(object : OnRefreshListener{
            override fun onRefresh(it: RefreshLayout) {
                mPage = 1
                getCommentList()
            }
        })
        // Load-more leaves mPage alone, because setData already moved it to the next page after
        // the previous response.
        mRefreshLayout.setOnLoadMoreListener(object : OnLoadMoreListener{
            override fun onLoadMore(it: RefreshLayout) {
                getCommentList()
            }
        })
        // A type tab keeps the current hasImage filter but restarts paging. The adapter is emptied
        // first so the loading view shows over an empty list.
        commentRecycleTab.setOnTabClickListener(object : CommentTabWidget.TabClickListener {
            override fun onTabClick(type: Int) {
                mType = type
                mPage = 1
                mCommentAdapter.data.clear()
                mCommentAdapter.notifyDataSetChanged()
                mLoadingLayout.startLoading()
                getCommentList()
            }
        })
    }

    override fun setContentView(): Int {
        return R.layout.fragment_comment
    }

    /**
     * Views must be bound here before any listener or callback touches the lateinit fields. The
     * first request uses mStoreId from onCreate, hasImage 0, type 1 and page 1.
     */
    override fun init() {
        mCommentRlTabLeft = findView(R.id.commentRlTabLeft) as RelativeLayout/*All */
        mCommentRlTabRight = findView(R.id.commentRlTabRight) as RelativeLayout/*HasImage */
        mCommentTvTabLeft = findView(R.id.commentTvTabLeft) as TextView/*All */
        mCommentTvTabRight = findView(R.id.commentTvTabRight) as TextView/*HasImage */
        mPresenter = CommentPresenter()

        mLoadingLayout = findView(R.id.loading_frame) as LoadingLayout
        commentRecycleTab = findView(R.id.commentRecycleTab) as CommentTabWidget
        commentRecycleList = findView(R.id.commentRecycleList) as RecyclerView
        mRefreshLayout = findView(R.id.commentRefreshLayout) as SmartRefreshLayout
        commentTvScoreTotal = findView(R.id.commentTvScoreTotal) as TextView
        commentDeliveryScore = findView(R.id.commentDeliveryScore) as TextView
        commentTvTasteScore = findView(R.id.commentTvTasteScore) as TextView
        commentTvPackScore = findView(R.id.commentTvPackScore) as TextView
        commentStarTaste = findView(R.id.commentStarTaste) as StarBar
        commentStarPack = findView(R.id.commentStarPack) as StarBar

        mLoadingLayout.startLoading()
        mCommentAdapter = CommentListAdapter()
        // The adapter shows this view while it holds no items, for example when a page-1 response
        // has no comments.
        val view = LayoutInflater.from(activity).inflate(R.layout.item_comment_empty, null)
        mCommentAdapter.setEmptyView(view)
        commentRecycleList.layoutManager = LinearLayoutManager(activity)
        commentRecycleList.adapter = mCommentAdapter
        getCommentList()
    }

    /**
     * 获取评价列表
     */
    private fun getCommentList() {
        val map = HashMap<String, Any>()
        map["storeId"] = mStoreId
        map["hasImage"] = mHasImage
        map["type"] = mType
        map["pageNo"] = mPage
        // Page size is fixed at 16. setData decides whether more pages exist by comparing the
        // adapter count with mTotal, not by comparing this size with the reply length.
        map["pageSize"] = 16
        val s = JsonUtils.toJson(map)
        // Posts the JSON to the order comment list endpoint. Exactly one of the two listener
        // methods handles the result.
        HttpHelper2.request(RetrofitManager.getInstance().createService(HttpApi::class.java).baseJava(
            AppConfig.ORDER_URL + "order/comment/list",
            RetrofitManager.getInstance().getRequestBody(s)
        ), object : HttpResultListener {
            // Every loading indicator is stopped, and refresh and load-more finish with false so
            // they show as failed. The page number is not changed, so the next load-more asks for
            // the same page again.
            override fun httpFail(data: String?, type: Int) {
                mLoadingLayout.stopLoading()
                mRefreshLayout.finishRefresh(false)
                mRefreshLayout.finishLoadMore(false)
                dismissDialog()
                toastShort(data)
            }

            override fun httpSuccess(data: String?, type: Int) {
                mLoadingLayout.stopLoading()
                val dataBean =
                    JsonUtils.fromJsonStringClass(data, CommentListBean::class.java)
                // Only status "ok" with a non-null res updates the screen. Any other reply shows
                // its msg as a toast, or the fallback text when msg is null.
                if (dataBean != null && dataBean.status == "ok" && dataBean.res != null) {
                    val resBean = dataBean.res
                    if (resBean != null) {
                        initHead(resBean!!)

                        if (!mPostEvent) {
                            mPostEvent = true
                            EventBus.getDefault().post(resBean)

                        }
                        // The type tabs are filled only while the widget is empty, with the
                        // store's score groups and the current mType as the selection.
                        if (commentRecycleTab.isEmpty()) {
                            commentRecycleTab.setData(resBean.storeScores, mType)
                        }
                        // Only page-1 replies set mTotal, so a server total that changes between
                        // pages is ignored until the next refresh or tab change.
                        if (mPage == 1) {
                            mTotal = resBean.totalCount
                            setData(true, resBean.comments)
                        } else {
                            setData(false, resBean.comments)
                        }
                    }
                } else {
                    toastShort(dataBean?.msg ?: "未知错误")
                }
            }
        })
    }

    /**
     * Each score is shown with one decimal, so 4.56 shows as "4.6", and a null score shows as 0.0.
     * The default locale's decimal mark is used. The taste and package scores also drive the two
     * star bars as floats.
     */
    private fun initHead(resBean: CommentListBean.ResBean?) {
        commentTvScoreTotal.text = String.format("%.1f", resBean?.storeScore ?: 0.0)
        commentDeliveryScore.text =
            String.format("%.1f", resBean?.deliverScore ?: 0.0)
        commentTvTasteScore.text = String.format("%.1f", resBean?.tasteScore ?: 0.0)
        commentTvPackScore.text = String.format("%.1f", resBean?.packageScore ?: 0.0)
        /*口味 */ commentStarTaste.setStarMark(resBean?.tasteScore?.toFloat() ?: 0f)/*包装 */
        commentStarPack.setStarMark(resBean?.packageScore?.toFloat() ?: 0f)
    }

    /**
     * mPage only advances while the adapter holds fewer items than mTotal, and this is checked
     * before the new page is added; a refresh counts the adapter as empty. mTotal is set only from
     * page-1 responses, so later pages reuse the total from the last refresh.
     */
    private fun setData(isRefresh: Boolean, data: List<CommentListBean.ResBean.CommentsBean>?) {
        val size = data?.size?:0
        // Example with mTotal 20: refresh compares 0 < 20, so mPage becomes 2 and 16 items are
        // shown. The next load compares 16 < 20, so mPage becomes 3 and 4 items are added. The
        // next load compares 20 < 20, which is false, so load-more is marked as having no more
        // data.
        if ((if (isRefresh) 0 else mCommentAdapter.data.size) < mTotal) {
            mPage++
            mRefreshLayout.finishLoadMore()
        } else {
            mRefreshLayout.finishLoadMoreWithNoMoreData()
        }
        if (isRefresh) {
            mRefreshLayout.setEnableLoadMore(true)
            mRefreshLayout.finishRefresh()
            // For a refresh, load-more is enabled again and its no-more-data state is cleared.
            mRefreshLayout.resetNoMoreData()
            if (size > 0) {
                mCommentAdapter.setNewData(data)
            } else {
                // An empty refresh reply leaves the adapter list as it was (it was cleared earlier
                // by a tab click) and only redraws it.
                mCommentAdapter.notifyDataSetChanged()
            }
        } else {
            if (size > 0) {
                mCommentAdapter.addData(data!!)
            }
        }
    }

    /**
     * Switching the top tab resets the review type to 1 and the page to 1, and clears the type
     * tabs' selection. It then sets mHasImage and the selected and unselected colors before
     * requesting. An index other than 0 or 1 keeps the old filter but still reloads. activity!!
     * throws if the fragment is detached.
     */
    private fun setTab(index: Int) {
        mType = 1
        mPage = 1
        mLoadingLayout.startLoading()
        mCommentAdapter.data.clear()
        mCommentAdapter.notifyDataSetChanged()
        commentRecycleTab.clearTab()
        if (index == 0) {/*所有评论 */
            mHasImage = COMMENT_ALL
            mCommentRlTabLeft.setBackgroundResource(R.drawable.comment_select_left_bg)
            mCommentRlTabRight.setBackgroundResource(R.drawable.comment_unselect_right_bg)
            mCommentTvTabLeft.setTextColor(ContextCompat.getColor(activity!!, R.color.white))
            mCommentTvTabRight.setTextColor(ContextCompat.getColor(activity!!, R.color.gray3))
            mCommentAdapter.data.clear()
        }
        if (index == 1) {/*有图评论 */
            mHasImage = COMMENT_IMAGE
            mCommentRlTabRight.setBackgroundResource(R.drawable.comment_select_right_bg)
            mCommentRlTabLeft.setBackgroundResource(R.drawable.comment_unselect_left_bg)
            mCommentTvTabRight.setTextColor(ContextCompat.getColor(activity!!, R.color.white))
            mCommentTvTabLeft.setTextColor(ContextCompat.getColor(activity!!, R.color.gray3))
            mCommentAdapter.data.clear()
        }
        getCommentList()
    }

    /**
     * Runs after init has bound the star bars, so they can show fractional marks.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        commentStarTaste.setIntegerMark(false)
        commentStarPack.setIntegerMark(false)
    }

    /**
     * The store id comes from the arguments set by getInstance. Without arguments it stays 0 and
     * is sent as-is.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (arguments != null) {
            mStoreId = arguments?.getLong(STORE_ID) ?: 0L
        }
    }

    /*初始化 */
    lateinit var mLoadingLayout: LoadingLayout
    /**
     * These fields are assigned only in init. Reading one earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var commentRecycleTab: CommentTabWidget
    private lateinit var commentRecycleList: RecyclerView
    private lateinit var mRefreshLayout: SmartRefreshLayout
    /**
     * Its data list is also cleared directly by the tab handlers before notifyDataSetChanged.
     */
    private lateinit var mCommentAdapter: CommentListAdapter
    /*头部 */
    private lateinit var mCommentRlTabLeft: RelativeLayout
    private lateinit var mCommentRlTabRight: RelativeLayout
    private lateinit var mCommentTvTabLeft: TextView
    private lateinit var mCommentTvTabRight: TextView
    private lateinit var commentTvScoreTotal: TextView
    private lateinit var commentDeliveryScore: TextView
    private lateinit var commentTvTasteScore: TextView
    private lateinit var commentTvPackScore: TextView
    private lateinit var commentStarTaste: StarBar
    private lateinit var commentStarPack: StarBar

    /**
     * Only calls super, so the view references stay in the fields after the view is destroyed.
     */
    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        const val STORE_ID = "store_id"

        /**
         * Stores storeId under STORE_ID so that onCreate can read it back into mStoreId.
         */
        fun getInstance(storeId: Long): CommentFragment {
            val fragment = CommentFragment()
            val bundle = Bundle()
            bundle.putLong(STORE_ID, storeId)
            fragment.arguments = bundle
            return fragment
        }
    }
}
