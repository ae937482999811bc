/*
 * Keeps the synchronize screen's text and progress bar in step with two LiveData fields of the
 * view model. Setting vm, or a change that either LiveData reports through onFieldChange, sets
 * bits in mDirtyFlags and asks for a rebind. executeBindings then takes and clears those bits
 * under the object's lock. It fetches the LiveData from the current vm, registers them under local
 * ids 0 and 1, and writes only the views whose bits were set.
 */
package com.owen.cru.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.owen.cru.BR;
import com.owen.cru.R;

/**
 * Binds SynchronizeViewModel to the synchronize views: lastSynchronize text on synchronizeLast and
 * currentProgress on synchronizeProgress; the view variable is only stored.
 */
public class FragmentSynchronizeBindingImpl extends FragmentSynchronizeBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is the root and slots 1 and 2 the bound views; views with ids only take 3 to 5.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.synchronize_guideline1, 3);
        sViewsWithIds.put(R.id.synchronize_guideline2, 4);
        sViewsWithIds.put(R.id.synchronize_hello, 5);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    /**
     * Starts with all bits set; the constructor's invalidateAll replaces that with 0x10.
     */
    private long mDirtyFlags = -1;

    public FragmentSynchronizeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentSynchronizeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the count of observed fields, matching the local ids 0 and 1 used for the two
        // LiveData.
        super(bindingComponent, root, 2
            , (androidx.constraintlayout.widget.Guideline) bindings[3]
            , (androidx.constraintlayout.widget.Guideline) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[1]
            , (android.widget.ProgressBar) bindings[2]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.synchronizeLast.setTag(null);
        this.synchronizeProgress.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first pass fills both views even before vm is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigned, not ORed. 0x10 falls in both masks of executeBindings, since 0x10 &
                // 0x19 and 0x10 & 0x1a are both 0x10, so earlier bits would add nothing.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // An unknown id returns false so the caller knows the variable wasn't taken; a value of
        // the wrong type throws ClassCastException at the cast.
        if (BR.view == variableId) {
            setView((android.view.View) variable);
        }
        else if (BR.vm == variableId) {
            setVm((com.owen.cru.presentation.viewmodel.SynchronizeViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setView(@Nullable android.view.View View) {
        // Only stored: no bit is set and no rebind requested, so no view changes.
        this.mView = View;
    }
    public void setVm(@Nullable com.owen.cru.presentation.viewmodel.SynchronizeViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // 0x8 lies in both masks, so the next pass fetches both LiveData from the new vm and
            // moves the registrations to them.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateLiveDataRegistration; true asks for a rebind,
        // and any other slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeVmLastSynchronize((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeVmCurrentProgress((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmLastSynchronize(androidx.lifecycle.MutableLiveData<java.lang.String> VmLastSynchronize, int fieldId) {
        // LiveData reports its changes as BR._all; other field ids are ignored.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmCurrentProgress(androidx.lifecycle.MutableLiveData<java.lang.Integer> VmCurrentProgress, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and zeroing under the lock means a change arriving during this pass sets
            // fresh bits for another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String vmLastSynchronizeGetValue = null;
        com.owen.cru.presentation.viewmodel.SynchronizeViewModel vm = mVm;
        java.lang.Integer vmCurrentProgressGetValue = null;

        // 0x19 is lastSynchronize|vm|setup and 0x1a is currentProgress|vm|setup.
        if ((dirtyFlags & 0x19L) != 0) {

                androidx.lifecycle.MutableLiveData<java.lang.String> vmLastSynchronize = null;
                if ((vm) != (null)) {
                    vmLastSynchronize = vm.getLastSynchronize();
                }
                // Called even with null, which drops any LiveData registered earlier in slot 0, as
                // happens after setVm(null).
                updateLiveDataRegistration(0, vmLastSynchronize);

                if ((vmLastSynchronize) != null) {
                    vmLastSynchronizeGetValue = vmLastSynchronize.getValue();
                }
        }
        // Example: a currentProgress change sets 0x2. 0x2 & 0x19 is 0, so the text is untouched,
        // while 0x2 & 0x1a is 0x2, so only the bar is rewritten.
        if ((dirtyFlags & 0x1aL) != 0) {

                androidx.lifecycle.MutableLiveData<java.lang.Integer> vmCurrentProgress = null;
                if ((vm) != (null)) {
                    vmCurrentProgress = vm.getCurrentProgress();
                }
                updateLiveDataRegistration(1, vmCurrentProgress);

                if ((vmCurrentProgress) != null) {
                    vmCurrentProgressGetValue = vmCurrentProgress.getValue();
                }
        }
        if ((dirtyFlags & 0x19L) != 0) {

            // The value is null when vm or its LiveData is null or holds no value yet.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.synchronizeLast, vmLastSynchronizeGetValue);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            // safeUnbox turns a null Integer into 0, so the bar sits at 0 until a value arrives.
            this.synchronizeProgress.setProgress(androidx.databinding.ViewDataBinding.safeUnbox(vmCurrentProgressGetValue));
        }
    }
    /* flag mapping
        flag 0 (0x1L): vm.lastSynchronize
        flag 1 (0x2L): vm.currentProgress
        flag 2 (0x4L): view
        flag 3 (0x8L): vm
        flag 4 (0x10L): null
    flag mapping end*/
}
