/*
 * Data binding for activity_item_detail. The constructor finds the views, registers itself on the
 * root and schedules a first bind. That bind only clears the dirty flags, since no expressions are
 * bound. The view model is stored for callers but drives no views here.
 */
package com.obderel.trains.databinding;

import android.view.View;
import android.widget.FrameLayout;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;
import com.google.android.material.button.MaterialButton;
import com.obderel.trains.addonsmcpe.BR;
import com.obderel.trains.addonsmcpe.R;
import com.obderel.trains.viewmodelkaje.SearchViewModel;

public class ActivityItemDetailBinding extends ViewDataBinding {
  public final FrameLayout bannerAdContainer;
  public final MaterialButton downloadButton;
  public final MaterialButton installButton;
  public final Toolbar toolbar;
  public final ViewPager viewPager;
  protected SearchViewModel mViewModel;
  /**
   * Starts with all bits set; the constructor's invalidateAll replaces it with 0x2 straight away.
   */
  private long mDirtyFlags = -1;

  public ActivityItemDetailBinding(DataBindingComponent bindingComponent, View root) {
    // The 0 is the count of observed local fields, which matches onFieldChange never reacting.
    super(bindingComponent, root, 0);
    // findViewById gives null for an id absent from the inflated layout.
    bannerAdContainer = root.findViewById(R.id.banner_ad_container);
    downloadButton = root.findViewById(R.id.download_button);
    installButton = root.findViewById(R.id.install_button);
    toolbar = root.findViewById(R.id.toolbar);
    viewPager = root.findViewById(R.id.view_pager);
    // Clears the layout tag checked by DataBinderMapperImpl before setRootTag ties the root to
    // this binding.
    root.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    // Bit 0x2 marks a full rebind; hasPendingBindings stays true until executeBindings resets the
    // flags to 0.
    synchronized (this) { mDirtyFlags = 0x2L; }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() { synchronized (this) { return mDirtyFlags != 0; } }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Only BR.viewModel, which is 1, is accepted; any other id returns false.
    if (BR.viewModel != variableId) return false;
    setViewModel((SearchViewModel) variable);
    return true;
  }

  /**
   * Only stores the model: it sets no dirty bit and requests no rebind.
   */
  public void setViewModel(SearchViewModel ViewModel) { this.mViewModel = ViewModel; }

  public SearchViewModel getViewModel() { return mViewModel; }

  /**
   * Returns false, since the binding observes no fields.
   */
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }

  @Override
  protected void executeBindings() { synchronized (this) { mDirtyFlags = 0; } }
}
