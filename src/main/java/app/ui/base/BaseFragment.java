/*
 * Base for fragments that inflate their layout through data binding, build it once, and keep the
 * root view when the view is recreated. onCreateView inflates the layout id from setContentView()
 * and binds it to this fragment's lifecycle, then calls init() and setListeners() in that order;
 * onViewCreated then flushes pending bindings. The class also supplies activity navigation with a
 * slide transition and helpers for a LoadingLayout's empty and failed states. A modal loading
 * dialog held in mLoadingDialog is shared by showLoadingDialog, setLoadingText and dismissDialog.
 * Back presses are passed to BackPressHandler over the child fragment manager.
 */
package app.ui.base;

import android.app.Dialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.draravia.commlib.R;
import com.draravia.commlib.widget.LoadingLayout;
import com.umeng.analytics.MobclickAgent;

import app.util2.StringUtil;

public abstract class BaseFragment<VB extends ViewDataBinding> extends Fragment implements BackPressHandler {
    /**
     * Set on the first onCreateView and kept afterwards; null before then.
     */
    public VB mViewDataBinding;
    public View mView;
    public Dialog mLoadingDialog;

    public BaseFragment() {
    }

    /**
     * Searches under mView, so it only works after onCreateView has run.
     */
    public <T extends View> T findView(int resId) {
        return mView.findViewById(resId);
    }

    public View getContentView() {
        return mView;
    }

    /**
     * 跳转不需要返回参数的Activity
     */
    public void jumpActivity(Class<?> clz) {
        Intent intent = new Intent();
        intent.setClass(getActivity(), clz);
        startActivity(intent);
        // Called after startActivity so the right-to-left slide applies to the launch just
        // started.
        getActivity().overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
    }

    /**
     * 跳转不需要返回参数的Activity
     */
    public void jumpActivity(Class<?> clz, Bundle bundle) {
        Intent intent = new Intent();
        intent.putExtras(bundle);
        intent.setClass(getActivity(), clz);
        startActivity(intent);
        getActivity().overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
    }

    /**
     * 跳转需要返回参数的Activity
     *
     * @param clz        跳转的目标Activity
     * @param requestNum 请求代码
     */
    public void jumpActivityForResult(Class<?> clz, int requestNum) {
        Intent intent = new Intent();
        intent.setClass(getActivity(), clz);
        startActivityForResult(intent, requestNum);
        getActivity().overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
    }

    /**
     * 跳转需要返回参数的Activity
     *
     * @param clz        跳转的目标Activity
     * @param requestNum 请求代码
     */
    public void jumpActivityForResult(Class<?> clz, Bundle bundle, int requestNum) {
        Intent intent = new Intent();
        intent.setClass(getActivity(), clz);
        intent.putExtras(bundle);
        startActivityForResult(intent, requestNum);
        getActivity().overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
    }

    /**
     * Returns whatever BackPressHandler.handleBackPress reports for this fragment.
     */
    @Override
    public boolean onBackPressed() {
        return BackPressHandler.handleBackPress(this);
    }

    @Override
    public @Nullable
    View onCreateView(
            LayoutInflater inflater, @Nullable final ViewGroup container,
            @Nullable Bundle savedInstanceState) {

        // Only the first call inflates. Later calls, such as returning from the back stack, reuse
        // the same view and binding, so init and setListeners run once per fragment instance, not
        // once per view creation.
        if (mView == null) {
            mViewDataBinding = DataBindingUtil.inflate(inflater, setContentView(), container, false);
            // Lets LiveData bound in the layout follow this fragment's lifecycle.
            mViewDataBinding.setLifecycleOwner(this);
            mView = mViewDataBinding.getRoot();
            //代码初始化
            init();
            //监听初始化
            setListeners();
        } else {
            //缓存的rootView需要判断是否已经被加过parent， 如果有parent需要从parent删除，要不然会发生这个rootview已经有parent的错误。
            ViewGroup parent = (ViewGroup) mView.getParent();
            if (parent != null) {
                parent.removeView(mView);
            }
        }

        return mView;
    }

    public void showEmptyView(int resId, LoadingLayout loadingLayout, String... emptyText) {
        loadingLayout.setText(resId, emptyText);
    }

    /**
     * 页面加载失败
     *
     * @param text 页面文字
     */
    public void showLoadingFailed(int resId, LoadingLayout loadingLayout2, View.OnClickListener listener, String... text) {
        // The listener receives the LoadingLayout itself as the clicked view; with a null listener
        // the retry callback does nothing.
        loadingLayout2.failedLoading(resId, () -> {
            if (listener != null) {
                listener.onClick(loadingLayout2);
            }
        }, text);
    }

    public void showLoadingDialog(String messsage) {
        // Any dialog already held is dismissed first, so only one loading dialog shows at a time.
        dismissDialog();
        Display display = getActivity().getWindowManager().getDefaultDisplay();
        mLoadingDialog = new Dialog(getActivity(), R.style.CommDialogStyle);
        mLoadingDialog.setContentView(R.layout.dialog_loading_layout);

        Window window = mLoadingDialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        window.setGravity(Gravity.CENTER);//居中显示
        mLoadingDialog.setCanceledOnTouchOutside(false);//手动关闭dialog
        // Consuming the back key, together with the outside-touch setting, makes the dialog
        // closable only through dismissDialog.
        mLoadingDialog.setOnKeyListener((dialog, keyCode, event) -> {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                return true;
            }
            return false;
        });
        TextView tv_loading_text = mLoadingDialog.findViewById(R.id.tv_loading_text);
        // An empty message keeps the text from the dialog layout.
        if (!StringUtil.isEmpty(messsage)) {
            tv_loading_text.setText(messsage);
        }

        // The size is a fraction of the display. On a 1080 by 1920 portrait screen this gives 576
        // high by 648 wide; on 1920 by 1080 landscape it gives 486 high by 768 wide.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {//竖屏
            lp.height = (int) (display.getHeight() * 0.3);//高度
            lp.width = (int) (display.getWidth() * 0.6);//宽度
        } else {
            lp.height = (int) (display.getHeight() * 0.45);//高度
            lp.width = (int) (display.getWidth() * 0.4);//宽度
        }
        window.setAttributes(lp);
        mLoadingDialog.show();
    }

    public void setLoadingText(String msg) {
        // Does nothing before the first showLoadingDialog. dismissDialog keeps the reference, so
        // the held dialog's text is still updated after it closes.
        if (mLoadingDialog != null) {
            TextView tv_loading_text = mLoadingDialog.findViewById(R.id.tv_loading_text);
            if (!StringUtil.isEmpty(msg)) {
                tv_loading_text.setText(msg);
            }
        }
    }

    public void dismissDialog() {
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
        }
    }

    /**
     * Returns the layout resource that is inflated on the first view creation.
     */
    public abstract int setContentView();

    public void setListeners() {
    }

    public abstract void init();

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (mViewDataBinding != null) {
            // Applies pending binding values now instead of on the next frame, so the views
            // already show them when a subclass's own onViewCreated code runs.
            mViewDataBinding.executePendingBindings();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every subclass reports the same page name, so the analytics start and end calls treat
        // them all as one page.
        MobclickAgent.onPageStart("BaseFragment");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("BaseFragment");
    }
}
