/*
 * Maps three fragment layouts to their binding classes, in both directions, for the data binding
 * runtime. getDataBinder turns a layout resource id into a local constant through
 * INTERNAL_LAYOUT_ID_LOOKUP. It then checks that the root view's tag names the same layout before
 * building the matching binding. getLayoutId does the reverse lookup, from tag string to layout
 * id, through InnerLayoutIdLookup. convertBrIdToString turns the ids in BR back into names.
 * collectDependencies returns the base adapters mapper as the only dependency.
 */
package com.owen.cru;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.owen.cru.databinding.FragmentDevCodeBindingImpl;
import com.owen.cru.databinding.FragmentInitBindingImpl;
import com.owen.cru.databinding.FragmentSynchronizeBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_FRAGMENTDEVCODE = 1;

  private static final int LAYOUT_FRAGMENTINIT = 2;

  private static final int LAYOUT_FRAGMENTSYNCHRONIZE = 3;

  /**
   * Keys are layout resource ids and values are the local constants 1 to 3. SparseIntArray.get
   * yields 0 for an id that is not present, which marks the layout as unknown.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(3);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.owen.cru.R.layout.fragment_dev_code, LAYOUT_FRAGMENTDEVCODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.owen.cru.R.layout.fragment_init, LAYOUT_FRAGMENTINIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.owen.cru.R.layout.fragment_synchronize, LAYOUT_FRAGMENTSYNCHRONIZE);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Any value above zero is one of the three known layouts; any other layout id falls through to
    // null.
    if(localizedLayoutId > 0) {
      // The root view's tag records which layout was inflated, so a known layout with an untagged
      // root throws instead of binding.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_FRAGMENTDEVCODE: {
          // The tag must match this exact string, e.g. "layout/fragment_dev_code_0" for
          // fragment_dev_code; any other tag throws IllegalArgumentException, not null.
          if ("layout/fragment_dev_code_0".equals(tag)) {
            return new FragmentDevCodeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_dev_code is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTINIT: {
          if ("layout/fragment_init_0".equals(tag)) {
            return new FragmentInitBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_init is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSYNCHRONIZE: {
          if ("layout/fragment_synchronize_0".equals(tag)) {
            return new FragmentSynchronizeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_synchronize is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for layout ids that are not in the lookup.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // For a known layout only the first view's tag is checked, and a missing tag throws; every
    // path that does not throw returns null.
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag maps to 0, the same result as an unknown tag.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for an id outside 0 to 2.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // The list holds one entry, the base adapters mapper.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Mirrors the ids in BR so a numeric variable id can be turned back into its name.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(3);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "view");
      sKeys.put(2, "vm");
    }
  }

  /**
   * Holds the inverse of the tag checks in getDataBinder: each expected root tag maps to its
   * layout resource id.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(3);

    static {
      sKeys.put("layout/fragment_dev_code_0", com.owen.cru.R.layout.fragment_dev_code);
      sKeys.put("layout/fragment_init_0", com.owen.cru.R.layout.fragment_init);
      sKeys.put("layout/fragment_synchronize_0", com.owen.cru.R.layout.fragment_synchronize);
    }
  }
}
