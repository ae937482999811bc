/*
 * Stand-in for DataBinderMapper of androidx.databinding:databinding-runtime, which no registry
 * serves here: the type that each package's generated mapper extends.
 */
package androidx.databinding;

import android.view.View;

import java.util.Collections;
import java.util.List;

public abstract class DataBinderMapper {
    public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
            int layoutId);

    public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent,
            View[] view, int layoutId);

    public abstract int getLayoutId(String tag);

    public abstract String convertBrIdToString(int id);

    /** The mappers whose layouts this one does not map itself. */
    public List<DataBinderMapper> collectDependencies() {
        return Collections.emptyList();
    }
}
