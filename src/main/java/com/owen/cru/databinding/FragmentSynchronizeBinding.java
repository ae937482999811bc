/*
 * Provides the typed view references for the fragment_synchronize layout. The views are two
 * guidelines, two text views and a progress bar. Two bindable variables are held: a View in mView,
 * which maps to BR.view, and a SynchronizeViewModel in mVm, which maps to BR.vm. The static
 * inflate and bind methods go through ViewDataBinding with that layout id. Subclasses supply both
 * setters.
 */
package com.owen.cru.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.owen.cru.R;
import com.owen.cru.presentation.viewmodel.SynchronizeViewModel;

public abstract class FragmentSynchronizeBinding extends ViewDataBinding {
  @NonNull
  public final Guideline synchronizeGuideline1;

  @NonNull
  public final Guideline synchronizeGuideline2;

  @NonNull
  public final TextView synchronizeHello;

  @NonNull
  public final TextView synchronizeLast;

  @NonNull
  public final ProgressBar synchronizeProgress;

  /**
   * Set through setView and exposed by getView; it stays null until set.
   */
  @Bindable
  protected View mView;

  /**
   * Set through setVm and exposed by getVm; it stays null until set.
   */
  @Bindable
  protected SynchronizeViewModel mVm;

  /**
   * _localFieldCount tells ViewDataBinding how many observable slots the subclass will watch.
   */
  protected FragmentSynchronizeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Guideline synchronizeGuideline1, Guideline synchronizeGuideline2, TextView synchronizeHello,
      TextView synchronizeLast, ProgressBar synchronizeProgress) {
    super(_bindingComponent, _root, _localFieldCount);
    this.synchronizeGuideline1 = synchronizeGuideline1;
    this.synchronizeGuideline2 = synchronizeGuideline2;
    this.synchronizeHello = synchronizeHello;
    this.synchronizeLast = synchronizeLast;
    this.synchronizeProgress = synchronizeProgress;
  }

  /**
   * Implementations store the view for use in the layout's binding expressions.
   */
  public abstract void setView(@Nullable View view);

  @Nullable
  public View getView() {
    return mView;
  }

  /**
   * Implementations store the model and decide whether to request a rebind.
   */
  public abstract void setVm(@Nullable SynchronizeViewModel vm);

  @Nullable
  public SynchronizeViewModel getVm() {
    return mVm;
  }

  /**
   * Uses the default DataBindingComponent from DataBindingUtil.
   */
  @NonNull
  public static FragmentSynchronizeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentSynchronizeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id is fixed to fragment_synchronize, so the result is cast to this type.
    return ViewDataBinding.<FragmentSynchronizeBinding>inflateInternal(inflater, R.layout.fragment_synchronize, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSynchronizeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentSynchronizeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must attach the root view.
    return ViewDataBinding.<FragmentSynchronizeBinding>inflateInternal(inflater, R.layout.fragment_synchronize, null, false, component);
  }

  @NonNull
  public static FragmentSynchronizeBinding bind(@NonNull View view) {
    // Delegates with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentSynchronizeBinding bind(@NonNull View view, @Nullable Object component) {
    // Fails unless the view's tag names fragment_synchronize.
    return (FragmentSynchronizeBinding)bind(component, view, R.layout.fragment_synchronize);
  }
}
