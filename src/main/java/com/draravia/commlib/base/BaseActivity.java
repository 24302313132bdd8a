/*
 * Base screen that wraps each subclass layout in a shared shell. The shell has a toolbar with a
 * title, a back image and a right-hand area, plus a container for the subclass layout. onCreate
 * calls the overridden setContentView with getLayoutId. That call inflates the shell, puts the
 * subclass layout into the container, styles the status bar and looks up the analytics and
 * flavour-config services through ARouter. Only after all of that does it run init and then
 * setListeners, so both hooks can use the toolbar fields and the services. Between create and
 * destroy, the activity stays in a stack manager through a weak reference. Resume and pause report
 * to both the analytics service and MobclickAgent. Helpers cover runtime permissions with a
 * settings fallback, a loading dialog sized to the screen, keyboard control, toolbar setup and
 * page jumps with slide animations.
 */
package com.draravia.commlib.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.ColorInt;
import android.support.annotation.DrawableRes;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.draravia.commlib.R;
import com.draravia.commlib.service.AnalyzeService;
import com.draravia.commlib.service.FlavorConfigService;
import com.draravia.commlib.widget.LoadingLayout;
import com.umeng.analytics.MobclickAgent;

import com.bumptech.glide.Glide;
import com.gyf.immersionbar.ImmersionBar;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.runtime.Permission;
import app.ui.base.KeyboardShowTask;
import app.ui.base.BackPressHandler;
import app.util.ActivityStackManager;
import app.util2.DensityUtil;
import app.util2.AndroidUtils;
import app.util2.StringUtil;
import app.toast.CustomToast;
import app.base.ui.FlavorConfigInitializer;
import app.dialog.PermissionRationaleDialog;
import app.dialog.ThemedDialog;
import app.params.ParamCollector;

import java.lang.ref.WeakReference;
import java.util.List;

@Deprecated
public abstract class BaseActivity extends AppCompatActivity {

    /**
     * Request code used when the app settings screen is opened from setPermission.
     */
    public static final int REQUEST_CODE_SETTING = 10000;

    /**
     * Static, so every instance shares it. getHandler creates it lazily on the main looper.
     */
    public static Handler handler;
    public FrameLayout mContainerLayout;
    public View contentView;

    /**
     * The same reference object is pushed in onCreate and removed in onDestroy, so it must not be
     * reassigned in between.
     */
    public WeakReference<Activity> addActivity;
    public Toolbar mTitleBarView;
    public ImageView mBackImageView;
    public TextView mTitleTextView;
    public LinearLayout mRightLayout;
    public TextView mRightTextView;

    /**
     * Reused across showLoadingDialog calls. It is reset to null only when dismiss throws.
     */
    public Dialog mLoadingDialog;
    /**
     * Both services are assigned in setContentView. onPause and onResume call mAnalyzeUtils
     * without a null check, so they rely on setContentView having run.
     */
    public AnalyzeService mAnalyzeUtils;
    public FlavorConfigService mFlavorConfigService;

    @Override

    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Goes through the overridden setContentView below, so the shell layout is built and init
        // and setListeners run inside this call.
        setContentView(getLayoutId());
        addActivity = new WeakReference<Activity>(BaseActivity.this);
        ActivityStackManager.getInstance().pushActivity(addActivity);
    }

    /**
     * 设置布局
     */
    @Override
    public void setContentView(@LayoutRes int layoutResID) {
        // The shell layout is always inflated first. The layout passed in ends up as a child of
        // its container, not as the window content.
        contentView = LayoutInflater.from(this).inflate(R.layout.activity_base_layout, null, false);
        super.setContentView(contentView);
        mContainerLayout = contentView.findViewById(R.id.contanerLayout);
        mTitleBarView = contentView.findViewById(R.id.toolbar);
        mTitleTextView = contentView.findViewById(R.id.tv_title);
        mBackImageView = contentView.findViewById(R.id.iv_left);
        mRightLayout = contentView.findViewById(R.id.vg_right);

        View view = LayoutInflater.from(this).inflate(layoutResID, null);
        // Index 0 makes the subclass layout the first child of the FrameLayout. Any views already
        // in the container are drawn above it.
        mContainerLayout.addView(view, 0);

        // Marks the toolbar as the title bar and gives the status bar a white colour with dark
        // icons.
        ImmersionBar.with(this)
                .titleBar(R.id.toolbar)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true)
                .fitsSystemWindows(true)
                .init();

        // Both services are looked up by route path. The casts assume the routes resolve to
        // implementations of these interfaces.
        mAnalyzeUtils = (AnalyzeService) ARouter.getInstance().build("/utils/AnalyzeUtils").navigation();
        mFlavorConfigService = (FlavorConfigService) ARouter.getInstance().build("/utils/FlavorConfig").navigation();

        // Order matters: views and services are assigned first, then init, then setListeners, so
        // listener code can use whatever init created.
        init();
        setListeners();
        addFlag();
    }

    private void addFlag() {

    }


    public abstract void init();

    public abstract int getLayoutId();

    public abstract void setListeners();

    @Override
    public void onBackPressed() {
        // BackPressHandler gets the first chance. The default back handling, which finishes the
        // activity, runs only when it returns false.
        if (!BackPressHandler.handleBackPress(this)) {
            super.onBackPressed();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        new LinearLayout(this).clearFocus();
        // Removes the same weak reference that onCreate pushed.
        ActivityStackManager.getInstance().removeActivity(addActivity);
        // Clears Glide's in-memory image cache every time any of these activities is destroyed.
        Glide.get(this).clearMemory();
    }

    /**
     * Empty hook, called when permissions are denied but not permanently, or when the user cancels
     * the settings dialog.
     */
    public void onGrantFailed() {

    }

    /**
     * Empty hook, called when the requested permissions are granted.
     */
    public void onGrantSuccess() {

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
        // Both the page name and the event name are the activity's local class name. Event
        // parameters come from ParamCollector.
        mAnalyzeUtils.setPageName(getLocalClassName());
        mAnalyzeUtils.trackEvent(getLocalClassName(), ParamCollector.collect(this));
        MobclickAgent.onResume(this);
        // Posted to the decor view, so the flavour config initializer runs on the UI thread after
        // this resume call has returned.
        getWindow().getDecorView().post(new FlavorConfigInitializer(mFlavorConfigService));
    }

    /**
     * Granted permissions lead to onGrantSuccess. On denial, a permanently denied permission opens
     * the settings dialog; otherwise onGrantFailed is called.
     */
    public void requestPermission(String ... permissions) {
        AndPermission.with(this)
                .runtime()
                .permission(permissions)
                .rationale(new PermissionRationaleDialog())
                .onGranted(permissions1 -> onGrantSuccess())
                .onDenied(permissions1 -> {
                    if (AndPermission.hasAlwaysDeniedPermission(this, permissions1)) {
                        showSettingDialog(this, permissions1);
                    } else {
                        onGrantFailed();
                    }
                })
                .start();
    }

    private void setPermission() {
        AndPermission.with(this)
                .runtime()
                .setting()
                .start(REQUEST_CODE_SETTING);
    }

    private void showSettingDialog(Context context, List<String> deniedPermissions) {
        // Turns permission strings into readable names. They are joined one per line into the
        // message text.
        final List<String> permissionNames = Permission.transformText(context, deniedPermissions);
        String message = context.getString(R.string.message_permission_always_failed, TextUtils.join("\n", permissionNames));

        // The dialog cannot be cancelled, so the user must choose. Settings opens the system
        // screen, and Cancel reports onGrantFailed and closes the dialog.
        new AlertDialog.Builder(context)
                .setCancelable(false)
                .setTitle("提示")
                .setMessage(message)
                .setPositiveButton(R.string.setting, (dialog, which) -> setPermission())
                .setNegativeButton(R.string.cancel, (dialog, which) -> {
                    onGrantFailed();
                    dialog.dismiss();
                })
                .show();
    }


    private TextView getTextView(@StringRes int stringId) {
        return getTextView(getResources().getString(stringId));
    }

    /**
     * Through addView, the new view also becomes mRightTextView, so setRightText will change the
     * most recently added right-hand text.
     */
    public TextView addRightTextView(String text, OnClickListener onclick) {
        TextView tx = getTextView(text);
        addView(mRightLayout, tx, onclick);
        return tx;
    }

    /**
     * 摘要：
     * 添加右边按钮的事件
     */
    public TextView addRightTextView(String text, @ColorInt int textColor, OnClickListener onclick) {
        TextView tx = getTextView(text);
        tx.setTextColor(textColor);
        addView(mRightLayout, tx, onclick);
        return tx;
    }

    /**
     * The handler is shared by all instances and created once, the first time any of them asks for
     * it.
     */
    public final Handler getHandler() {
        if (BaseActivity.handler == null) {
            BaseActivity.handler = new Handler(getMainLooper());
        }
        return BaseActivity.handler;
    }

    public <T extends View> T findView(int id) {
        return findViewById(id);
    }

    public void hideTitleBarView() {
        mTitleBarView.setVisibility(View.GONE);
    }

    /**
     * 设置右边的文字
     */
    public void setRightText(String text) {
        // Does nothing until a right-hand text view has been added.
        if (mRightTextView != null) {
            mRightTextView.setText(text);
        }
    }

    public void setTitle(String title) {
        mTitleTextView.setText(title);
    }

    public void toastShort(String message) {
        CustomToast.showMessage(this, message);
    }

    public View getContentView() {
        return contentView;
    }

    /**
     * 显示键盘 show  是否显示
     */
    public void showKeyboard(boolean show) {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if (show) {
            // With no focused view there is nothing to show the keyboard for, so it is toggled
            // with SHOW_FORCED. Otherwise the keyboard is shown for the focused view.
            if (getCurrentFocus() == null) {
                imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
            } else {
                //显示软键盘
                imm.showSoftInput(getCurrentFocus(), 0);
            }
        } else {
            // Hiding needs a window token, which is taken from the focused view. With no focus,
            // nothing happens.
            if (getCurrentFocus() != null) {
                //隐藏软键盘
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    /**
     * 延时显示键盘
     */
    public void showKeyboardDelayed(View view) {
        if (view != null) {
            view.requestFocus();
        }
        // KeyboardShowTask runs 200 ms later on the shared main handler. The view may be null
        // here.
        getHandler().postDelayed(new KeyboardShowTask(this, view), 200L);
    }

    /**
     * 加载中显示
     */
    public void showLoadingDialog(String text) {
        // Showing a dialog over an activity that is finishing can fail, so the call is skipped.
        if (isFinishing()) {
            return;
        }
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels;
        int height = dm.heightPixels;
        if (mLoadingDialog == null) {
            mLoadingDialog = new ThemedDialog(this, R.style.CommDialogStyle);
        }
        // The content view is set again on every call, so text from an earlier call is replaced by
        // the layout's default.
        mLoadingDialog.setContentView(R.layout.dialog_loading_layout);

        Window dialogWindow = mLoadingDialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();

        dialogWindow.setGravity(Gravity.CENTER);
        mLoadingDialog.setCanceledOnTouchOutside(false);
        // Consumes only the back key, so back cannot close the loading dialog. All other keys pass
        // through.
        mLoadingDialog.setOnKeyListener(new Dialog.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                return keyCode == KeyEvent.KEYCODE_BACK;
            }
        });

        TextView tv = mLoadingDialog.findViewById(R.id.tv_loading_text);
        // An empty or null text keeps the default text from the dialog layout.
        if (!StringUtil.isEmpty(text)) {
            tv.setText(text);
        }

        // Size is a share of the screen. Portrait on 1080x1920 gives 648 wide by 576 high (0.6 and
        // 0.3). Landscape on 1920x1080 gives 768 wide by 486 high (0.4 and 0.45).
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            lp.height = (int) (height * 0.3);
            lp.width = (int) (width * 0.6);

        } else {
            lp.height = (int) (height * 0.45);
            lp.width = (int) (width * 0.4);
        }
        dialogWindow.setAttributes(lp);

        mLoadingDialog.show();
    }

    /**
     * 消失dialog
     */
    public void dismissDialog() {
        // An exception from dismiss is swallowed and the dialog reference dropped, so the next
        // showLoadingDialog creates a fresh dialog.
        if (mLoadingDialog != null) {
            try {
                mLoadingDialog.dismiss();
            } catch (Exception ex) {
                mLoadingDialog = null;
            }
        }
    }

    /**
     * 初始化TitleBar
     *
     * @param title         标题
     * @param showBackView  是否显示返回按钮
     */
    public void initTitleBar(String title, boolean showBackView){
        // Empty colour strings fall through to a white background and black title text.
        initTitleBar(title, "", "", showBackView);
    }

    /**
     * 初始化Toolbar
     *
     * @param title         标题
     * @param titleBgColor  标题栏颜色
     * @param titleColor    标题文字颜色
     * @param showBackView  是否显示返回按钮
     */
    public void initTitleBar(String title, String titleBgColor, String titleColor, boolean showBackView) {
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse, such as
        // one without a leading # or a known colour name.
        if (StringUtil.isEmpty(titleBgColor)) { //为空, 则设置白色背景
            mTitleBarView.setBackgroundColor(Color.parseColor("#ffffff"));
        } else { //否则, 设置相应的背景色
            mTitleBarView.setBackgroundColor(Color.parseColor(titleBgColor));
        }

        if (StringUtil.isEmpty(titleColor)) { //为空则设置黑色文字
            titleColor = "#000000";
        }

        mTitleTextView.setText(title);
        mTitleTextView.setTextColor(Color.parseColor(titleColor));
        initBack(showBackView);
    }

    /**
     * 初始化返回按钮
     *
     * @param showBackView  是否显示返回按钮
     */
    private void initBack(boolean showBackView) {

        // When false, the back image keeps whatever visibility and listener it already had.
        if (showBackView) {
            mBackImageView.setVisibility(View.VISIBLE);
            // The keyboard is hidden before finishing.
            mBackImageView.setOnClickListener(v -> {
                AndroidUtils.hideSoftInputForActivity(BaseActivity.this);
                finishActivity();
            });
        }
    }

    /**
     * 加载中显示
     */
    public void setLoadingText(String text) {
        // Only updates a dialog that has already been created. Empty text is ignored, as in
        // showLoadingDialog.
        if (mLoadingDialog != null) {
            TextView tv = mLoadingDialog.findViewById(R.id.tv_loading_text);
            if (!StringUtil.isEmpty(text)) {
                tv.setText(text);
            }
        }
    }

    /**
     * 加载失败显示
     */
    public void showLoadingFailed(int imgResId, LoadingLayout loadingLayout, OnClickListener oc, String... strings) {
        // When the retry callback fires, it passes the loading layout as the clicked view. A null
        // listener makes it do nothing.
        loadingLayout.failedLoading(imgResId, () -> {
            if (oc != null) {
                oc.onClick(loadingLayout);
            }
        } , strings);
    }

    public void showEmptyView(int emptyImgResId, LoadingLayout loadingLayout, String ... emptyText) {
        loadingLayout.setText(emptyImgResId, emptyText);
    }

    private TextView getTextView(String text) {
        // A size and colour of 0 select the defaults in the three-argument version.
        return getTextView(text, 0, 0);
    }

    private TextView getTextView(String text, int textSize, @ColorInt int textColor) {
        TextView tx = new TextView(BaseActivity.this);
        tx.setText(text);
        // Size is in sp. Zero or a negative value gives 16.
        tx.setTextSize(textSize > 0 ? textSize : 16);
        // Any non-negative int, including 0, is replaced by #343434. Opaque colours have the alpha
        // byte set and are negative, so they are kept. For example, 0xFF000000 stays black, while
        // 0 becomes gray.
        textColor = textColor >= 0 ? Color.parseColor("#343434") : textColor;
        tx.setTextColor(textColor);
        return tx;
    }

    private ImageView getImageView(@DrawableRes int imageId) {
        ImageView img = new ImageView(BaseActivity.this);
        img.setImageResource(imageId);
        return img;
    }

    private void addView(ViewGroup parent, View insertView, OnClickListener click) {
        // Wraps its width, fills the toolbar height, is centred vertically and gets 15 dp of left
        // padding.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        params.gravity = Gravity.CENTER_VERTICAL;
        insertView.setLayoutParams(params);
        int padding15 = DensityUtil.dp2px(this, 15f);
        insertView.setPadding(padding15, 0, 0, 0);
        // Only TextViews replace mRightTextView. Image views leave it unchanged.
        if (insertView instanceof TextView) {
            this.mRightTextView = (TextView) insertView;
            this.mRightTextView.setGravity(Gravity.CENTER);
        }
        insertView.setOnClickListener(click);

        parent.addView(insertView);

    }

    public void jumpActivity(Class<?> jumpClass) {
        Intent i = new Intent();
        i.setClass(BaseActivity.this, jumpClass);
        startActivity(i);
        // Every forward jump uses the right-in, left-out slide animation.
        overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
    }

    /**
     * 摘要：
     * 传递数据跳转页面
     */
    public void jumpActivity(Class<?> jumpClass, Bundle bundle) {
        Intent i = new Intent();
        i.putExtras(bundle);
        i.setClass(BaseActivity.this, jumpClass);
        startActivity(i);
        overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
    }

    /**
     * 跳转，需要返回码
     */
    public void jumpActivityForResult(Class<?> jumpClass, int requestCode) {
        Intent i = new Intent();
        i.setClass(BaseActivity.this, jumpClass);
        startActivityForResult(i, requestCode);
        overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
    }

    /**
     * 跳转，需要返回码
     */
    public void jumpActivityForResult(Class<?> jumpClass, Bundle bundle, int requestCode) {
        Intent i = new Intent();
        i.setClass(BaseActivity.this, jumpClass);
        i.putExtras(bundle);
        startActivityForResult(i, requestCode);
        overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
    }

    /**
     * 结束当前Activity
     */
    public void finishActivity() {
        // Uses the same two animation resources as the forward jumps, in swapped roles.
        overridePendingTransition(R.anim.out_to_left,
                R.anim.in_from_right);
        finish();
    }

    /**
     * Takes a View so it has the signature of an android:onClick handler. The view is ignored.
     */
    public void finishActivity(View v) {
        overridePendingTransition(R.anim.out_to_left,
                R.anim.in_from_right);
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key is routed to onBackPressed, so BackPressHandler applies to it too,
        // and the key event is consumed.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onBackPressed();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * This overload takes colour ints directly, so nothing is parsed and there are no default
     * colours.
     */
    public void initTitleBar(String titlename, int titleBgColor, int titleColor, boolean showBtnBack) {
        mTitleBarView.setBackgroundColor(titleBgColor);
        mTitleTextView.setText(titlename);
        mTitleTextView.setTextColor(titleColor);
        initBack(showBtnBack);
    }

    public void addLeftImageView(@DrawableRes int imageId) {
        // Sets the back view's background, not its image source.
        mBackImageView.setBackgroundResource(imageId);
    }

    public void setBackView(View.OnClickListener listener) {
        // Replaces the listener set by initBack. The caller's listener runs first, then the
        // keyboard is hidden and the activity finished, whether or not a listener was passed.
        mBackImageView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onClick(v);
            }
            AndroidUtils.hideSoftInputForActivity(BaseActivity.this);
            finishActivity();
        });
    }

    public ImageView addRightImageView(@DrawableRes int imageId, OnClickListener onclick) {
        // Image views added here do not become mRightTextView.
        ImageView img = getImageView(imageId);

        addView(mRightLayout, img, onclick);
        return img;
    }

}
