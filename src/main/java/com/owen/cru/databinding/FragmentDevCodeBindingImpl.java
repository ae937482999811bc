/*
 * Binds a DevCodeViewModel to the dev code screen and keeps them in step in both directions. The
 * model's entryCode is shown in devcodeEntry, and its errorMsg is shown in devcodeError. Edits to
 * devcodeEntry are written back into entryCode by devcodeEntryandroidTextAttrChanged, and a button
 * click calls vm.saveDevCode. Changes set bits in mDirtyFlags under the object lock.
 * executeBindings takes and clears those bits, then updates only the views whose bits are set.
 */
package com.owen.cru.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.owen.cru.BR;
import com.owen.cru.R;

public class FragmentDevCodeBindingImpl extends FragmentDevCodeBinding implements com.owen.cru.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // sViewsWithIds holds views found by resource id, in slots 4 to 6; slots 0 to 3 are views
        // found by their tags.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.devcode_hello, 4);
        sViewsWithIds.put(R.id.devcode_guideline1, 5);
        sViewsWithIds.put(R.id.devcode_guideline2, 6);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // variables
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    /**
     * Runs when the entry text changes: it copies the text into vm.entryCode. Nothing is written
     * while vm or its entryCode is null.
     */
    private androidx.databinding.InverseBindingListener devcodeEntryandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of vm.entryCode.getValue()
            //         is vm.getEntryCode().setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(devcodeEntry);
            // localize variables for thread safety
            // vm
            com.owen.cru.presentation.viewmodel.DevCodeViewModel vm = mVm;
            // vm.entryCode
            androidx.lifecycle.MutableLiveData<java.lang.String> vmEntryCode1 = null;
            // vm != null
            boolean vmJavaLangObjectNull = false;

            // mVm is copied to a local first so a concurrent setVm cannot swap it between the
            // check and the use.
            vmJavaLangObjectNull = (vm) != (null);
            if (vmJavaLangObjectNull) {
                vmEntryCode1 = vm.getEntryCode();
            }
            if (vmJavaLangObjectNull) {
                if ((vmEntryCode1) != null) {
                    vmEntryCode1.setValue(((java.lang.String) callbackArg_0));
                }
            }
        }
    };

    /**
     * Starts with every bit set; the constructor's invalidateAll then narrows it to 0x8.
     */
    private long mDirtyFlags = -1;

    public FragmentDevCodeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots cover the root, the three tagged views and the three views found by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentDevCodeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of LiveData slots watched: 0 for entryCode and 1 for errorMsg.
        super(bindingComponent, root, 2
            , (android.widget.Button) bindings[2]
            , (android.widget.EditText) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (androidx.constraintlayout.widget.Guideline) bindings[5]
            , (androidx.constraintlayout.widget.Guideline) bindings[6]
            , (android.widget.TextView) bindings[4]
            );
        // Clearing the tags after mapping stops these views from being mistaken for binding roots
        // later; the root is tagged instead by setRootTag.
        this.devcodeButton.setTag(null);
        this.devcodeEntry.setTag(null);
        this.devcodeError.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.owen.cru.generated.callback.OnClickListener(this, 1);
        // Sets only the 0x8 bit, which marks the one-time setup of the click listener and the text
        // watcher.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any dirty bit is still waiting for executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.vm is accepted; any other id returns false and changes nothing.
        if (BR.vm == variableId) {
            setVm((com.owen.cru.presentation.viewmodel.DevCodeViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setVm(@Nullable com.owen.cru.presentation.viewmodel.DevCodeViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // Bit 0x4 marks the model itself as changed, which makes both LiveData fields be read
            // again.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The slot number comes from the index passed to updateLiveDataRegistration in
        // executeBindings.
        switch (localFieldId) {
            case 0 :
                return onChangeVmEntryCode((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeVmErrorMsg((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmEntryCode(androidx.lifecycle.MutableLiveData<java.lang.String> VmEntryCode, int fieldId) {
        // Only a change reported with BR._all marks entryCode dirty; any other field id is ignored
        // and returns false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmErrorMsg(androidx.lifecycle.MutableLiveData<java.lang.String> VmErrorMsg, int fieldId) {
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
        // The bits are copied and reset under the lock so that changes arriving during binding are
        // kept for the next pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String vmEntryCodeGetValue = null;
        com.owen.cru.presentation.viewmodel.DevCodeViewModel vm = mVm;
        java.lang.String vmErrorMsgGetValue = null;

        // 0xf covers all four bits; 0xd is entryCode, vm or setup, and 0xe is errorMsg, vm or
        // setup. For example, setVm alone leaves 0x4: 0x4 & 0xd and 0x4 & 0xe are both nonzero, so
        // both values are read again, while 0x4 & 0x8 is zero, so the listeners are not set again.
        if ((dirtyFlags & 0xfL) != 0) {

            if ((dirtyFlags & 0xdL) != 0) {

                    // read vm != null
                    boolean vmJavaLangObjectNull = false;
                    // read vm.entryCode
                    androidx.lifecycle.MutableLiveData<java.lang.String> vmEntryCode1 = null;

                    vmJavaLangObjectNull = (vm) != (null);
                    if (vmJavaLangObjectNull) {
                        vmEntryCode1 = vm.getEntryCode();
                    }
                    // Moves the watch in slot 0 to the current entryCode, or drops it when vm is
                    // null, so a replaced model stops driving the view.
                    updateLiveDataRegistration(0, vmEntryCode1);

                    if ((vmEntryCode1) != null) {
                        vmEntryCodeGetValue = vmEntryCode1.getValue();
                    }
            }
            // A null vm or errorMsg leaves vmErrorMsgGetValue null, and the error text is then set
            // from null.
            if ((dirtyFlags & 0xeL) != 0) {

                    // read vm != null
                    boolean vmJavaLangObjectNull_1 = false;
                    // read vm.errorMsg
                    androidx.lifecycle.MutableLiveData<java.lang.String> vmErrorMsg1 = null;

                    vmJavaLangObjectNull_1 = (vm) != (null);
                    if (vmJavaLangObjectNull_1) {
                        vmErrorMsg1 = vm.getErrorMsg();
                    }
                    // Slot 1 watches errorMsg the same way slot 0 watches entryCode.
                    updateLiveDataRegistration(1, vmErrorMsg1);

                    if ((vmErrorMsg1) != null) {
                        vmErrorMsgGetValue = vmErrorMsg1.getValue();
                    }
            }
        }
        // Listeners are attached only during the first pass after invalidateAll, not on each value
        // change.
        if ((dirtyFlags & 0x8L) != 0) {

            this.devcodeButton.setOnClickListener(mCallback1);
            // Only the after-change listener is given; it feeds edits back through
            // devcodeEntryandroidTextAttrChanged.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.devcodeEntry, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, devcodeEntryandroidTextAttrChanged);
        }
        // The text is reset when entryCode, vm or setup is dirty.
        if ((dirtyFlags & 0xdL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.devcodeEntry, vmEntryCodeGetValue);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.devcodeError, vmErrorMsgGetValue);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // vm
        com.owen.cru.presentation.viewmodel.DevCodeViewModel vm = mVm;

        // vm != null
        boolean vmJavaLangObjectNull = false;

        // Runs for clicks routed through mCallback1; a click made before a model is set does
        // nothing.
        vmJavaLangObjectNull = (vm) != (null);
        if (vmJavaLangObjectNull) {

            vm.saveDevCode();
        }
    }
    /* flag mapping
        flag 0 (0x1L): vm.entryCode
        flag 1 (0x2L): vm.errorMsg
        flag 2 (0x4L): vm
        flag 3 (0x8L): null
    flag mapping end*/
}
