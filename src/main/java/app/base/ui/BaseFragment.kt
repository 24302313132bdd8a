/*
 * Base fragment that inflates a layout, optionally through data binding, then connects a view
 * model to page feedback and offers navigation and loading-state helpers. In onViewCreated the
 * subclass creates its view model. Its mException, mToastMsg, mLoadingState and mLoadingViewState
 * streams are then observed for the view's lifetime, and the subclass hooks run in a fixed order.
 * The LoadingView dialog is built lazily on first use. The show* helpers forward to a
 * LoadingLayout, and the jump* helpers start activities with the in_from_right/out_to_left
 * transition.
 */
package app.base.ui

import android.app.Dialog
import android.content.Intent
import android.databinding.DataBindingUtil
import android.databinding.ViewDataBinding
import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.dialog2.LoadingView
import app.toast.CustomToast
import app.util2.EmptyUtils
import com.draravia.commlib.R
import com.draravia.commlib.widget.LoadingLayout
import com.draravia.corelib.BaseViewModel

/**
 * useDataBinding decides in onCreateView whether the layout is inflated through DataBindingUtil;
 * pass false for layouts without a binding.
 */
abstract class BaseFragment<VM : BaseViewModel>(
    private val useDataBinding: Boolean = true
) : Fragment(), LoadingView{



    lateinit var mViewModel: VM

    //视图
    var mView: View? = null

    /**
     * Only assigned when useDataBinding is true; reading it otherwise throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mBinding: ViewDataBinding
    var mLoadingView: LoadingLayout? = null
    open val retryListener: View.OnClickListener? get() = null
    /**
     * FragmentDialogFactory creates the dialog on the first read of mLoadingDialog, and every
     * later read returns that same instance.
     */
    private val loadingDialogLazy = lazy { FragmentDialogFactory(this).invoke() }

    abstract fun getLoadingLayout(): LoadingLayout?
    /**
     * layout布局id
     */
    abstract fun getLayoutId(): Int

    /**
     * 创建实例后初始化控件
     */
    abstract fun initView()

    /**
     * 设置点击控件事件
     */
    abstract fun setupListeners()

    //接接口后初始化数据
    abstract fun initData()

    //创建viewModel
    abstract  fun createViewModel(): VM

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        var view: View?
        if (useDataBinding) {
            mBinding = DataBindingUtil.inflate(inflater,  getLayoutId(), container,false)
            view = mBinding.root
        } else {
            view = inflater.inflate(getLayoutId(), container, false)
        }
        mView = view
        return mView
    }

    //数据初始化
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The view model must exist before observeViewModel runs, and observers are attached
        // before initData so values it posts reach them.
        mViewModel = createViewModel()
        observeViewModel()
        setupListeners()
        initView()
        initData()
        super.onViewCreated(view, savedInstanceState)
    }


    override val mLoadingDialog: Dialog
        get() = loadingDialogLazy.value

    private fun observeViewModel() {
        // viewLifecycleOwner ties each observer to the view, so observers go away when the view is
        // destroyed and a recreated view registers fresh ones.
        mViewModel.mException.observe(this.viewLifecycleOwner, FragmentErrorObserver(this))
        mViewModel.mToastMsg.observe(this.viewLifecycleOwner, FragmentToastObserver(this))
        mViewModel.mLoadingState.observe(this.viewLifecycleOwner, FragmentLoadingStateObserver(this))
        mViewModel.mLoadingViewState.observe(this.viewLifecycleOwner, FragmentPageStateObserver(this))

    }

    /**
     * 页面跳转
     */
    open fun jumpActivity(cls: Class<*>?) {
        val intent = Intent()
        // Throws NullPointerException if the fragment is detached or cls is null; the bundle
        // overloads also require a non-null bundle.
        intent.setClass(activity!!, cls!!)
        startActivity(intent)
        activity?.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left)
    }

    /**
     * 页面跳转
     */
    open fun jumpActivity(cls: Class<*>?, bundle: Bundle?) {
        val intent = Intent()
        intent.putExtras(bundle!!)
        intent.setClass(activity!!, cls!!)
        startActivity(intent)
        activity?.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left)
    }

    /**
     * 页面跳转处理返回
     *
     * @param cls
     * @param requestCode
     */
    open fun jumpActivityForResult(cls: Class<*>?, requestCode: Int) {
        val intent = Intent()
        intent.setClass(activity!!, cls!!)
        startActivityForResult(intent, requestCode)
        activity?.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left)
    }

    /**
     * 页面跳转处理返回
     *
     * @param cls
     * @param bundle
     * @param requestCode
     */
    open fun jumpActivityForResult(cls: Class<*>?, bundle: Bundle?, requestCode: Int) {
        val intent = Intent()
        intent.setClass(activity!!, cls!!)
        intent.putExtras(bundle!!)
        startActivityForResult(intent, requestCode)
        activity?.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left)
    }

    open fun showEmptyView(type: Int, loadingLayout: LoadingLayout?, vararg errorText: String?) {
        loadingLayout?.setText(type, *errorText)

    }

    /**
     * loading failed
     */

    open fun showLoadingFailed(
        type: Int,
        loadingLayout: LoadingLayout?,
        onClickListener: View.OnClickListener?,
        vararg errorText: String?
    ) {
        // A null loadingLayout makes this do nothing; otherwise the listener is wrapped in
        // LoadingLayoutRetryListener together with the layout.
        loadingLayout?.failedLoading(
            type,
            LoadingLayoutRetryListener(onClickListener, loadingLayout),
            *errorText
        )
    }

    open fun showLoadingFailedView(
        type: Int,
        loadingLayout: LoadingLayout,
        onClickListener: View.OnClickListener?,
        errorText: String?
    ) {
        loadingLayout.failedLoading(
            type,
            LoadingLayoutClickListener(onClickListener, loadingLayout),
            errorText
        )
    }

    fun toastShort(message: String?) {
        // A null or empty message is replaced by a fixed fallback text, so a toast is still shown.
        val _message = if (EmptyUtils.isEmptyString(message)) "数据有误" else message
        CustomToast.showMessage(activity, _message)
    }

    open fun printError(throwable: Throwable?) {
        throwable?.printStackTrace()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
