// Stand-in for the data binding runtime (androidx.databinding, not served here): inflates a bound
// layout and asks the app's mapper (com.evnorio.mypushop.DataBinderMapperImpl, then the mappers it
// depends on) for the binding that matches the root's tag "layout/<name>_0".
package androidx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class DataBindingUtil {
    private static final List<DataBinderMapper> sMappers = collectMappers(new com.evnorio.mypushop.DataBinderMapperImpl());

    /**
     * Stays null here, because this stub has no setDefaultComponent; in the library that setter
     * changes the component that inflate and bind use when none is passed.
     */
    private static DataBindingComponent sDefaultComponent = null;

    private DataBindingUtil() {
    }

    private static List<DataBinderMapper> collectMappers(DataBinderMapper appMapper) {
        List<DataBinderMapper> mappers = new ArrayList<>();
        List<DataBinderMapper> pending = new ArrayList<>();
        pending.add(appMapper);
        while (!pending.isEmpty()) {
            DataBinderMapper mapper = pending.remove(0);
            boolean known = false;
            for (DataBinderMapper m : mappers) {
                if (m.getClass() == mapper.getClass()) {
                    known = true;
                    break;
                }
            }
            if (!known) {
                mappers.add(mapper);
                pending.addAll(mapper.collectDependencies());
            }
        }
        return mappers;
    }

    public static DataBindingComponent getDefaultComponent() {
        return sDefaultComponent;
    }

    public static <T extends ViewDataBinding> T inflate(LayoutInflater inflater, int layoutId,
            ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, layoutId, parent, attachToParent, sDefaultComponent);
    }

    public static <T extends ViewDataBinding> T inflate(LayoutInflater inflater, int layoutId,
            ViewGroup parent, boolean attachToParent, DataBindingComponent bindingComponent) {
        final boolean useChildren = parent != null && attachToParent;
        final int startChildren = useChildren ? parent.getChildCount() : 0;
        final View view = inflater.inflate(layoutId, parent, attachToParent);
        if (!useChildren) {
            return bind(bindingComponent, view, layoutId);
        }
        // Attached: inflate returned the parent, so bind the views this layout added to it.
        final int added = parent.getChildCount() - startChildren;
        if (added == 1) {
            return bind(bindingComponent, parent.getChildAt(startChildren), layoutId);
        }
        View[] children = new View[added];
        for (int i = 0; i < added; i++) {
            children[i] = parent.getChildAt(startChildren + i);
        }
        return bind(bindingComponent, children, layoutId);
    }

    @SuppressWarnings("unchecked")
    static <T extends ViewDataBinding> T bind(DataBindingComponent bindingComponent, View root, int layoutId) {
        for (DataBinderMapper mapper : sMappers) {
            ViewDataBinding binding = mapper.getDataBinder(bindingComponent, root, layoutId);
            if (binding != null) {
                return (T) binding;
            }
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    static <T extends ViewDataBinding> T bind(DataBindingComponent bindingComponent, View[] roots, int layoutId) {
        for (DataBinderMapper mapper : sMappers) {
            ViewDataBinding binding = mapper.getDataBinder(bindingComponent, roots, layoutId);
            if (binding != null) {
                return (T) binding;
            }
        }
        return null;
    }
}
