/*
 * Binds a TestViewModel to the test layout in both directions. The model's content and userName
 * ObservableFields are read into an EditText and the tvName TextView. Text watchers write edits
 * back into those fields, and a click on tvName calls login() on the model. Each change source
 * sets a bit in mDirtyFlags, and executeBindings masks those bits to choose which reads and view
 * updates to repeat. Observer slots 0 and 1 track content and userName, so setting either field
 * from anywhere marks the views for refresh, and an included loading layout is carried along as a
 * contained binding.
 */
package com.draravia.ydd.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.draravia.ydd.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import app.databinding.LoadingLayoutBinding;
import app.binding.TextBindingAdaptersKt;

public class ActivityTestBindingImpl extends ActivityTestBinding implements com.draravia.ydd.generated.callback.OnClickListener.Listener {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Five slots: the root ConstraintLayout (0), tvName (1), rlContent (2), the EditText (3),
        // and the loading layout binding (4), which is included inside rlContent.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(2, 
            new String[] {"loading_layout"},
            new int[] {4},
            new int[] {R.layout.loading_layout});
        // With no id table, mapBindings locates every slot by the view's tag instead of its id.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    public final android.support.constraint.ConstraintLayout mboundView0;
    @Nullable
    public final LoadingLayoutBinding mboundView2;
    @NonNull
    public final android.widget.EditText mboundView3;
    // listeners
    @Nullable
    public final android.view.View.OnClickListener mCallback1;
    // Inverse Binding Event Handlers
    public android.databinding.InverseBindingListener mboundView3androidTextAttrChanged = new android.databinding.InverseBindingListener() {
        // Runs after each text change in the EditText and copies the current text into
        // viewModel.content. If the model or its content field is null, the edit is dropped. A
        // successful set notifies slot 0, so onFieldChange raises flag 0x1 and the next pass
        // writes that text back to the EditText.
        @Override
        public void onChange() {
            // Inverse of viewModel.content.get()
            //         is viewModel.content.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView3);
            // viewModel.content != null
            boolean viewModelContentJavaLangObjectNull = false;
            // viewModel.content
            android.databinding.ObservableField<java.lang.String> viewModelContent = null;
            // viewModel
            com.draravia.ydd.test.TestViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelContent = viewModel.getContent();

                viewModelContentJavaLangObjectNull = (viewModelContent) != (null);
                if (viewModelContentJavaLangObjectNull) {

                    viewModelContent.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    public android.databinding.InverseBindingListener tvNameandroidTextAttrChanged = new android.databinding.InverseBindingListener() {
        // Does the same for tvName and viewModel.userName: a set notifies slot 1, which raises
        // flag 0x2. The watcher also fires when the binding itself sets tvName's text.
        @Override
        public void onChange() {
            // Inverse of viewModel.userName.get()
            //         is viewModel.userName.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(tvName);
            // viewModel.userName != null
            boolean viewModelUserNameJavaLangObjectNull = false;
            // viewModel.userName
            android.databinding.ObservableField<java.lang.String> viewModelUserName = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            com.draravia.ydd.test.TestViewModel viewModel = mViewModel;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelUserName = viewModel.getUserName();

                viewModelUserNameJavaLangObjectNull = (viewModelUserName) != (null);
                if (viewModelUserNameJavaLangObjectNull) {

                    viewModelUserName.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };

    public ActivityTestBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills the five slots from root before the second constructor casts them by
        // index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    public ActivityTestBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observed-field slots are reserved, filled later by updateRegistration(0, content)
        // and updateRegistration(1, userName).
        super(bindingComponent, root, 2
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.support.constraint.ConstraintLayout) bindings[0];
        // Clearing these tags removes the markers that mapBindings used to find each view.
        this.mboundView0.setTag(null);
        this.mboundView2 = (LoadingLayoutBinding) bindings[4];
        // Registering the loading layout binding makes it part of this binding's refresh cycle.
        setContainedBinding(this.mboundView2);
        this.mboundView3 = (android.widget.EditText) bindings[3];
        this.mboundView3.setTag(null);
        this.rlContent.setTag(null);
        this.tvName.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.draravia.ydd.generated.callback.OnClickListener(this, 1);
        // Called last, so every view field, both inverse listeners and mCallback1 exist before the
        // first pass uses them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the first-pass flag. Every mask in executeBindings (0xd, 0xe, 0xc, 0x8)
                // includes it, so the first pass reads every value and attaches every listener.
                mDirtyFlags = 0x8L;
        }
        mboundView2.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included loading layout also counts, because executeBindings runs
        // it.
        if (mboundView2.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 12 is accepted, the same id that setViewModel passes to
        // notifyPropertyChanged. Any other id returns false, so the caller can tell the value was
        // not stored.
        if (12 == variableId) {
            setViewModel((com.draravia.ydd.test.TestViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable com.draravia.ydd.test.TestViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            // Example: flag 0x4 lies inside 0xd, 0xe and 0xc, so the next pass rereads content,
            // userName and textChange. It lies outside 0x8, so the watchers and the click listener
            // are not attached again.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable android.arch.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passed on so the loading layout observes with the same lifecycle owner.
        mboundView2.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // The slot numbers match the updateRegistration calls in executeBindings: 0 for
            // content, 1 for userName.
            case 0 :
                return onChangeViewModelContent((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelUserName((android.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelContent(android.databinding.ObservableField<java.lang.String> ViewModelContent, int fieldId) {
        // Only field id 0 raises the content flag 0x1. Any other id leaves the flags unchanged and
        // returns false, so no rebind is requested.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else {
            return false;
        }
    }
    private boolean onChangeViewModelUserName(android.databinding.ObservableField<java.lang.String> ViewModelUserName, int fieldId) {
        // Same as the content case, except it raises the userName flag 0x2.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else {
            return false;
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are read and cleared under the lock, so a change that lands during this
            // pass sets them again for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelContentGet = null;
        android.databinding.ObservableField<java.lang.String> viewModelUserName = null;
        Function1<String, Unit> viewModelTextChange = null;
        java.lang.String viewModelUserNameGet = null;
        // The model is read once, so the whole pass uses the same instance even if setViewModel
        // runs meanwhile; that call sets 0x4 again for the next pass.
        com.draravia.ydd.test.TestViewModel viewModel = mViewModel;
        android.databinding.ObservableField<java.lang.String> viewModelContent = null;

        // 0xf covers all four flags, so a pass with none of them set skips every read.
        if ((dirtyFlags & 0xfL) != 0) {


            // 0xd means content, viewModel or first pass. Example: after content.set(...) the
            // flags are 0x1, so only this block and the EditText text update run; 0x1 & 0xe is 0,
            // so userName is not read.
            if ((dirtyFlags & 0xdL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.content
                        viewModelContent = viewModel.getContent();
                    }
                    // Runs even when viewModel is null and passes null, so a replaced or cleared
                    // model's content field stops being observed.
                    updateRegistration(0, viewModelContent);


                if (viewModelContent != null) {
                    // read viewModel.content.get()
                    viewModelContentGet = viewModelContent.get();
                }
            }
            // 0xe means userName, viewModel or first pass. A userName change alone (0x2) skips the
            // content block, because 0x2 & 0xd is 0.
            if ((dirtyFlags & 0xeL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.userName
                        viewModelUserName = viewModel.getUserName();
                    }
                    // Re-registers slot 1 on every such pass, so the observer follows the current
                    // model's userName field.
                    updateRegistration(1, viewModelUserName);


                if (viewModelUserName != null) {
                    // read viewModel.userName.get()
                    viewModelUserNameGet = viewModelUserName.get();
                }
            }
            // 0xc means viewModel or first pass. textChange is not observed, so it is reread only
            // when the model is replaced.
            if ((dirtyFlags & 0xcL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getTextChange()
                        viewModelTextChange = viewModel.getTextChange();
                    }
            }
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // If the model or its content field is null, the EditText gets null text.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, viewModelContentGet);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            // Installs the model's textChange function through the app's text binding adapter,
            // replaced only when the model changes.
            TextBindingAdaptersKt.setAfterTextChanged(this.mboundView3, viewModelTextChange);
        }
        // Only the first pass (0x8) attaches the inverse watchers and the click listener. They
        // read mViewModel at event time, so a new model needs no reattachment.
        if ((dirtyFlags & 0x8L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView3, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mboundView3androidTextAttrChanged);
            this.tvName.setOnClickListener(mCallback1);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.tvName, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, tvNameandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // Runs for userName, model or first-pass changes. A null model or field sets null
            // text.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvName, viewModelUserNameGet);
        }
        // The included loading layout is executed after this binding's own view updates.
        executeBindingsOn(mboundView2);
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // viewModel
        com.draravia.ydd.test.TestViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;

        // sourceId is not checked; mCallback1, created with id 1, is the only callback that
        // reaches here. A click with no model does nothing.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {

            viewModel.login();
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.content
        flag 1 (0x2L): viewModel.userName
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
