/*
 * Provides the typed view references and the vm variable for the fragment_dev_code layout. The
 * static inflate and bind methods go through ViewDataBinding with that layout id. The concrete
 * binding returned is chosen through the mapper by the root view's tag. A subclass supplies setVm,
 * which stores the model in mVm and schedules the view updates.
 */
package com.owen.cru.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.owen.cru.R;
import com.owen.cru.presentation.viewmodel.DevCodeViewModel;

public abstract class FragmentDevCodeBinding extends ViewDataBinding {
  @NonNull
  public final Button devcodeButton;

  @NonNull
  public final EditText devcodeEntry;

  @NonNull
  public final TextView devcodeError;

  @NonNull
  public final Guideline devcodeGuideline1;

  @NonNull
  public final Guideline devcodeGuideline2;

  @NonNull
  public final TextView devcodeHello;

  /**
   * Read by the subclass when it binds views and handles clicks; it stays null until setVm is
   * called.
   */
  @Bindable
  protected DevCodeViewModel mVm;

  /**
   * _localFieldCount is the number of observable slots the subclass watches;
   * FragmentDevCodeBindingImpl passes 2.
   */
  protected FragmentDevCodeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button devcodeButton, EditText devcodeEntry, TextView devcodeError,
      Guideline devcodeGuideline1, Guideline devcodeGuideline2, TextView devcodeHello) {
    super(_bindingComponent, _root, _localFieldCount);
    this.devcodeButton = devcodeButton;
    this.devcodeEntry = devcodeEntry;
    this.devcodeError = devcodeError;
    this.devcodeGuideline1 = devcodeGuideline1;
    this.devcodeGuideline2 = devcodeGuideline2;
    this.devcodeHello = devcodeHello;
  }

  /**
   * Implementations store the model and mark it dirty so the next rebind refreshes the views.
   */
  public abstract void setVm(@Nullable DevCodeViewModel vm);

  @Nullable
  public DevCodeViewModel getVm() {
    return mVm;
  }

  /**
   * Uses the default DataBindingComponent from DataBindingUtil.
   */
  @NonNull
  public static FragmentDevCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentDevCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id is fixed to fragment_dev_code, so the result is always cast to this type.
    return ViewDataBinding.<FragmentDevCodeBinding>inflateInternal(inflater, R.layout.fragment_dev_code, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentDevCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentDevCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the root view itself.
    return ViewDataBinding.<FragmentDevCodeBinding>inflateInternal(inflater, R.layout.fragment_dev_code, null, false, component);
  }

  @NonNull
  public static FragmentDevCodeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentDevCodeBinding bind(@NonNull View view, @Nullable Object component) {
    // Fails unless the view's tag names fragment_dev_code.
    return (FragmentDevCodeBinding)bind(component, view, R.layout.fragment_dev_code);
  }
}
