/*
 * A base activity wraps each subclass's data-binding layout inside a shared frame with a toolbar
 * (title, back icon and a right-side action row). It also supplies helpers for navigation with
 * slide animations, a loading dialog, runtime permissions and LoadingLayout states. onCreate calls
 * setContentView(getLayoutId()), and the override below inflates both bindings, nests the subclass
 * root in the frame, sets up the status bar and looks up two services through ARouter. It then
 * runs init and setListeners. The lifecycle callbacks register the activity with
 * ActivityStackManager and report page events to the analytics service and MobclickAgent. All view
 * and service fields stay null until setContentView has run.
 */
package com.draravia.commlib.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.ColorInt;
import android.support.annotation.DrawableRes;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.draravia.commlib.R;
import com.draravia.commlib.service.AnalyzeService;
import com.draravia.commlib.service.FlavorConfigService;
import com.draravia.commlib.widget.LoadingLayout;
import com.umeng.analytics.MobclickAgent;

import com.gyf.immersionbar.ImmersionBar;
import app.ui.base.BackPressHandler;
import app.base.ui.FlavorConfigInitializer;
import app.databinding.ActivityBaseBinding;
import app.dialog.PermissionRationaleDialog;
import app.util.ActivityStackManager;
import app.toast.CustomToast;
import app.util2.AndroidUtils;
import app.util2.DensityUtil;
import app.util2.StringUtil;
import app.params.ParamCollector;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.runtime.Permission;
import app.resource.cleanup.ResourceCleaner;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * description ： 使用DataBing 获取View的Base基类。
 */
@Deprecated
public abstract class DataBingBaseActivity<VB extends ViewDataBinding> extends AppCompatActivity {

    /**
     * Request code handed to the app-permission settings screen in setPermission, so a subclass
     * can recognise the return from that screen in onActivityResult.
     */
    public static final int REQUEST_CODE_SETTING = 10000;

    /**
     * The four toolbar views are taken from mBaseBinding in setContentView, so title-bar helpers
     * only work from init onward.
     */
    public ImageView mBackImageView;
    public Toolbar mTitleBarView;
    public TextView mTitleTextView;
    public LinearLayout mRightLayout;

    /**
     * Created on the first showLoadingDialog call and reused by later calls and by dismissDialog.
     */
    public Dialog mLoadingDialog;

    public ActivityBaseBinding mBaseBinding;
    /**
     * Binding of the subclass layout from getLayoutId, typed as VB so subclasses reach their views
     * without casting.
     */
    public VB mViewBinding;

    /**
     * The same WeakReference object is pushed in onCreate and removed in onDestroy, so the stack
     * manager is given a reference that does not itself keep the activity reachable.
     */
    public WeakReference<Activity> addActivity;

    /**
     * Both services are resolved in setContentView and used by onResume and onPause, which
     * therefore depend on setContentView having run first.
     */
    public AnalyzeService mAnalyzeUtils;
    public FlavorConfigService mFlavorConfigService;

    /**
     * init is called at the end of setContentView, after both bindings, the toolbar fields and the
     * services are assigned, and setListeners is called right after it.
     */
    public abstract void init();
    public abstract void setListeners();
    public abstract @LayoutRes int getLayoutId();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This goes to the overridden setContentView, so the whole view tree is built and init and
        // setListeners have run before onCreate returns.
        setContentView(getLayoutId());
        addActivity = new WeakReference<>(this);
        ActivityStackManager.getInstance().pushActivity(addActivity);
    }

    @Override
    public void onPause() {
        super.onPause();
        mAnalyzeUtils.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The local class name serves both as the page name and as the event name, and
        // ParamCollector gathers the event parameters from this activity.
        mAnalyzeUtils.setPageName(getLocalClassName());
        mAnalyzeUtils.trackEvent(getLocalClassName(), ParamCollector.collectParams(this));
        MobclickAgent.onResume(this);
        // Posting to the decor view queues FlavorConfigInitializer on the UI thread to run after
        // onResume returns, not inside it.
        this.getWindow().getDecorView().post(new FlavorConfigInitializer(mFlavorConfigService));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ActivityStackManager.getInstance().removeActivity(addActivity);
        ResourceCleaner.from(this).release();
    }

    @Override
    public void onBackPressed() {
        // The default back behaviour runs only when BackPressHandler reports it did not handle the
        // press.
        if (!BackPressHandler.handleBackPressed(this)) {
            super.onBackPressed();
        }
    }

    public ImageView getLeftBack() {
        return mBackImageView;
    }

    /**
     * Sets the background resource of the back view, not its image content.
     */
    public void addLeftImageView(@DrawableRes int imageRes) {
        mBackImageView.setBackgroundResource(imageRes);
    }

    public void hideTitleBarView() {
        mTitleBarView.setVisibility(View.GONE);
    }

    public void setTitle(String title) {
        mTitleTextView.setText(title);
    }

    public void initTitleBar(String title, boolean needBackIcon) {
        initTitleBar(title, "", "", needBackIcon);
    }

    /**
     * 设置 标题 背景颜色 标题字体颜色 左侧返回按钮
     */
    public void initTitleBar(String title,
                             String backgroundColor,
                             String titleColor,
                             boolean needImageView) {
        // An empty string falls back to white. A non-empty one must be a form Color.parseColor
        // accepts, such as "#RRGGBB" or "#AARRGGBB", or it throws IllegalArgumentException.
        if (StringUtil.isEmpty(backgroundColor)) {
            mTitleBarView.setBackgroundColor(Color.parseColor("#ffffff"));
        } else {
            mTitleBarView.setBackgroundColor(Color.parseColor(backgroundColor));
        }
        // An empty title colour falls back to black before parsing.
        if (StringUtil.isEmpty(titleColor)) {
            titleColor = "#000000";
        }
        mTitleTextView.setText(title);
        mTitleTextView.setTextColor(Color.parseColor(titleColor));
        // With false, the back icon is neither shown nor wired, so it keeps whatever the base
        // layout declares.
        initBack(needImageView);
    }

    /**
     * 设置背景颜色和文字颜色
     */
    public void initTitleBar(String title, @ColorInt int backgroundColor, @ColorInt int titleColor, boolean needBackIcon) {
        mTitleBarView.setBackgroundColor(backgroundColor);
        mTitleTextView.setText(title);
        mTitleTextView.setTextColor(titleColor);
        initBack(needBackIcon);
    }

    /**
     * getTextView(title) passes size 0 and colour 0, so the view gets 16sp text and, since 0 >= 0,
     * colour #343434. Each call appends a new view to the right row, so repeated calls accumulate.
     */
    public TextView addRightTextView(String title, View.OnClickListener listener) {
        TextView tvRight = getTextView(title);
        addView(mRightLayout, tvRight, listener);
        return tvRight;
    }

    public TextView addRightTextView(String title, @ColorInt int textColor, View.OnClickListener listener) {
        TextView textView = getTextView(title);
        // Setting the colour after getTextView overrides the #343434 default.
        textView.setTextColor(textColor);
        addView(mRightLayout, textView, listener);
        return textView;
    }

    public ImageView addRightImageView(@DrawableRes int imageRes, View.OnClickListener listener) {
        ImageView imageView = getImageView(imageRes);
        addView(mRightLayout, imageView, listener);
        return imageView;
    }

    public void toastShort(String msg) {
        CustomToast.showMessage(this, msg);
    }

    public void jumpActivity(Class<?> clazz) {
        Intent intent = new Intent();
        intent.setClass(this, clazz);
        startActivity(intent);
        this.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
    }

    public void jumpActivity(Class<?> clazz, Bundle bundle) {
        Intent intent = new Intent();
        intent.putExtras(bundle);
        intent.setClass(this, clazz);
        startActivity(intent);
        this.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
    }

    public void jumpActivityForResult(Class<?> clazz, int requestCode) {
        Intent intent = new Intent();
        intent.setClass(this, clazz);
        startActivityForResult(intent, requestCode);
        this.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
    }

    public void jumpActivityForResult(Class<?> clazz, Bundle bundle, int requestCode) {
        Intent intent = new Intent();
        intent.setClass(this, clazz);
        intent.putExtras(bundle);
        startActivityForResult(intent, requestCode);
        this.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
    }

    private void addFlag() {
    }

    public void showLoadingDialog(String message) {
        // The display size read here drives the dialog's size fractions below.
        Display display = getWindowManager().getDefaultDisplay();

        if (mLoadingDialog == null) {
            mLoadingDialog = new Dialog(this, R.style.CommDialogStyle);
        }
        // The content view is set on every call, so tv_loading_text is looked up fresh. An empty
        // message keeps the layout's own text.
        mLoadingDialog.setContentView(R.layout.dialog_loading_layout);
        Window window = mLoadingDialog.getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        window.setGravity(Gravity.CENTER);
        mLoadingDialog.setCanceledOnTouchOutside(false);
        // Returning true for the back key consumes it, and with touch-outside cancelling off,
        // dismissDialog is the only way shown here to close the dialog.
        mLoadingDialog.setOnKeyListener((dialog, keyCode, event) -> keyCode == KeyEvent.KEYCODE_BACK);
        TextView messageView = (TextView) mLoadingDialog.findViewById(R.id.tv_loading_text);
        if (!StringUtil.isEmpty(message)) {
            messageView.setText(message);
        }
        // Portrait takes 60% width × 30% height, landscape 40% × 45%; e.g. 1080×1920 portrait
        // gives 648×576, and 1920×1080 landscape gives 768×486.
        int orientation = getResources().getConfiguration().orientation;
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            layoutParams.height = (int) (display.getHeight() * 0.3);
            layoutParams.width = (int) (display.getWidth() * 0.6);
        } else {
            layoutParams.height = (int) (display.getHeight() * 0.45);
            layoutParams.width = (int) (display.getWidth() * 0.4);
        }
        // The modified params are written back so the new size applies before show.
        window.setAttributes(layoutParams);
        mLoadingDialog.show();
    }

    /**
     * Does nothing when no dialog has ever been created.
     */
    public void dismissDialog() {
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
        }
    }

    private TextView getTextView(String title) {
        return getTextView(title, 0, 0);
    }

    private TextView getTextView(@StringRes int titleRes) {
        return getTextView(getResources().getString(titleRes));
    }

    /**
     * A fontSize of 0 or less falls back to 16sp. For colour, any value >= 0, including the 0
     * passed by getTextView(String), selects #343434, while a negative ARGB int (alpha high bit
     * set, e.g. opaque colours) is used as given.
     */
    private TextView getTextView(String title, int fontSize, @ColorInt int textColor) {
        TextView tvTitle = new TextView(this);
        tvTitle.setText(title);
        tvTitle.setTextSize(fontSize > 0 ? fontSize : 16.0F);
        tvTitle.setTextColor(textColor >= 0 ? Color.parseColor("#343434") : textColor);
        return tvTitle;
    }

    private ImageView getImageView(@DrawableRes int imageResId) {
        ImageView imageView = new ImageView(this);
        imageView.setImageResource(imageResId);
        return imageView;
    }

    /**
     * Each item wraps its width, fills the row's height and is centred vertically. A 15dp left
     * padding spaces it from the previous item, and text is centred inside it.
     */
    private void addView(ViewGroup viewGroup, View view, View.OnClickListener listener) {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        );
        params.gravity = Gravity.CENTER_VERTICAL;
        view.setLayoutParams(params);
        view.setPadding(DensityUtil.dp2px(this, 15.0F), 0, 0, 0);
        if (view instanceof TextView) {
            ((TextView) view).setGravity(Gravity.CENTER);
        }
        view.setOnClickListener(listener);
        viewGroup.addView(view);
    }

    @Override
    public void setContentView(@LayoutRes int layoutResID) {
        // The shared frame and the subclass layout are inflated separately with no parent, and
        // only the frame becomes the window content.
        mBaseBinding = DataBindingUtil.inflate(LayoutInflater.from(this),
            R.layout.activity_base_layout,
            null, false);
        mViewBinding = DataBindingUtil.inflate(getLayoutInflater(), layoutResID, null, false);

        super.setContentView(mBaseBinding.getRoot());

        mTitleBarView = mBaseBinding.toolbar;
        mTitleTextView = mBaseBinding.tvTitle;
        mBackImageView = mBaseBinding.ivLeft;
        mRightLayout = mBaseBinding.vgRight;

        // Index 0 puts the subclass root before any children the base layout already declares in
        // the container.
        mBaseBinding.containerLayout.addView(mViewBinding.getRoot(), 0);
        // The lifecycle owner lets LiveData used in the layout update with this activity.
        // executePendingBindings applies bindings now rather than on the next frame, so init sees
        // bound views.
        mViewBinding.setLifecycleOwner(this);
        mViewBinding.executePendingBindings();

        // 状态栏使用白色背景、深色字体
        ImmersionBar.with(this)
            .titleBar(R.id.toolbar)
            .statusBarColor(R.color.white)
            .statusBarDarkFont(true)
            .fitsSystemWindows(true)
            .init();
        // Both services are looked up by route path and cast to their interfaces before init, so
        // subclasses can use them there.
        mAnalyzeUtils = (AnalyzeService) ARouter.getInstance().build("/utils/AnalyzeUtils")
            .navigation();
        mFlavorConfigService = (FlavorConfigService) ARouter.getInstance().build("/utils/FlavorConfig")
            .navigation();
        // Order matters: init first prepares state, then setListeners wires views, then addFlag
        // runs.
        init();
        setListeners();
        addFlag();
    }

    public void finishActivity() {
        overridePendingTransition(R.anim.out_to_left, R.anim.in_from_right);
        finish();
    }

    /**
     * Same as finishActivity(), with a View parameter so it fits a layout's android:onClick
     * attribute.
     */
    public void finishActivity(View view) {
        overridePendingTransition(R.anim.out_to_left, R.anim.in_from_right);
        finish();
    }

    /**
     * 设置 左上角返回按钮
     */
    private void initBack(boolean needBackIcon) {
        if (needBackIcon) {
            mBackImageView.setVisibility(View.VISIBLE);
            mBackImageView.setOnClickListener(v -> {
                // The keyboard is hidden before finishing so it does not stay over the previous
                // screen.
                AndroidUtils.hideSoftInputForActivity(this);
                finishActivity();
            });
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key is routed to onBackPressed, so BackPressHandler gets a chance to
        // handle it.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // Returning true consumes the key, so default back handling runs only through
                // onBackPressed.
                onBackPressed();
                return true;
            default:
                return super.onKeyDown(keyCode, event);
        }
    }

    public void requestPermission(String... permissions) {
        // Requested permissions first go through PermissionRationaleDialog. Granting leads to
        // onGrantSuccess, while a denial shows the settings dialog if any permission is
        // permanently denied, else calls onGrantFailed.
        AndPermission.with(this)
            .runtime()
            .permission(permissions)
            .rationale(new PermissionRationaleDialog())
            .onGranted(permissions1 -> onGrantSuccess())
            .onDenied(permissions12 -> {
                if (AndPermission.hasAlwaysDeniedPermission(this, permissions12)) {
                    showSettingDialog(this, permissions12);
                } else {
                    onGrantFailed();
                }
            })
            .start();
    }

    /**
     * Empty hooks for subclasses to override with grant and denial handling.
     */
    public void onGrantSuccess() {
    }

    public void onGrantFailed() {
    }

    private void showSettingDialog(Context context, List<String> permissions) {
        // Permission constants become readable names, joined one per line into the message
        // template.
        List<String> permissionNames = Permission.transformText(context,
            permissions);
        String message = context.getString(R.string.message_permission_always_failed,
            TextUtils.join("\n", permissionNames));

        // The dialog cannot be cancelled, so the user must pick settings or cancel. Only cancel
        // calls onGrantFailed, and the settings path returns through REQUEST_CODE_SETTING.
        new AlertDialog.Builder(context)
            .setCancelable(false)
            //标题
            .setTitle("提示")
            //内容
            .setMessage(message)
            .setPositiveButton(R.string.setting, (dialog1, which) -> {
                setPermission();
            })
            .setNegativeButton(R.string.cancel, (dialog1, which) -> {
                onGrantFailed();
                dialog1.dismiss();
            })
            .show();
    }

    private void setPermission() {
        // 跳转到应用权限设置页
        AndPermission.with(this)
            .runtime()
            .setting()
            .start(REQUEST_CODE_SETTING);
    }

    public void showEmptyView(@StringRes int stringRes, LoadingLayout loadingLayout,
                                 String... params) {
        // The text resource is formatted with params and shown on the given LoadingLayout.
        loadingLayout.setText(stringRes, params);
    }

    public void showLoadingFailedWithButton(@StringRes int failInfo,
                                               LoadingLayout loadingLayout,
                                               View.OnClickListener retryListener,
                                               String... params) {
        // The retry callback is adapted to View.OnClickListener with loadingLayout as the clicked
        // view, and a null listener makes retry do nothing.
        loadingLayout.failedLoadingWithButton(failInfo,
            () -> {
                if (retryListener != null) {
                    retryListener.onClick(loadingLayout);
                }
            },
            params);
    }

    public void showLoadingFailed(@StringRes int failInfo,
                                     LoadingLayout loadingLayout,
                                     View.OnClickListener retryListener, String... params) {
        // Same retry adaptation as above, through failedLoading instead of the button variant.
        loadingLayout.failedLoading(failInfo,
            () -> {
                if (retryListener != null) {
                    retryListener.onClick(loadingLayout);
                }
            },
            params);
    }

    public <T extends View> T findView(int resId) {
        // The cast is unchecked, so a wrong target type surfaces as a ClassCastException where the
        // result is assigned.
        return (T) findViewById(resId);
    }
}
