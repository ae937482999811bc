/*
 * Provides the typed view references and the vm variable for the fragment_init layout. The views
 * cover a permission text, a permission button, two guidelines and a constraint group. The static
 * inflate and bind methods go through ViewDataBinding with that layout id. The concrete binding is
 * chosen through the mapper by the root view's tag. A subclass supplies setVm.
 */
package com.owen.cru.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.owen.cru.R;
import com.owen.cru.presentation.viewmodel.InitViewModel;

public abstract class FragmentInitBinding extends ViewDataBinding {
  @NonNull
  public final Group initGroupPermission;

  @NonNull
  public final Guideline initGuideline1;

  @NonNull
  public final Guideline initGuideline2;

  @NonNull
  public final Button initPermissionButton;

  @NonNull
  public final TextView initPermissionText;

  /**
   * Holds the model passed to setVm; it stays null until then.
   */
  @Bindable
  protected InitViewModel mVm;

  /**
   * _localFieldCount is the number of observable slots the subclass watches;
   * FragmentInitBindingImpl passes 0.
   */
  protected FragmentInitBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Group initGroupPermission, Guideline initGuideline1, Guideline initGuideline2,
      Button initPermissionButton, TextView initPermissionText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.initGroupPermission = initGroupPermission;
    this.initGuideline1 = initGuideline1;
    this.initGuideline2 = initGuideline2;
    this.initPermissionButton = initPermissionButton;
    this.initPermissionText = initPermissionText;
  }

  /**
   * Implementations decide whether setting the model triggers a rebind.
   */
  public abstract void setVm(@Nullable InitViewModel vm);

  @Nullable
  public InitViewModel getVm() {
    return mVm;
  }

  /**
   * Uses the default DataBindingComponent from DataBindingUtil.
   */
  @NonNull
  public static FragmentInitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentInitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id is fixed to fragment_init, so the result is cast to this type.
    return ViewDataBinding.<FragmentInitBinding>inflateInternal(inflater, R.layout.fragment_init, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentInitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentInitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must attach the root view.
    return ViewDataBinding.<FragmentInitBinding>inflateInternal(inflater, R.layout.fragment_init, null, false, component);
  }

  @NonNull
  public static FragmentInitBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentInitBinding bind(@NonNull View view, @Nullable Object component) {
    // Fails unless the view's tag names fragment_init.
    return (FragmentInitBinding)bind(component, view, R.layout.fragment_init);
  }
}
