/*
 * Stand-in for the expandable RecyclerView library's RecyclerViewData (no registry serves that
 * library): one group, its children, and whether it is expanded.
 */
package brivatia.expandablerecyclerview.bean;

import java.util.List;

public class RecyclerViewData<T, S> {
    public final T group;
    public final List<S> children;
    public boolean expanded;

    public RecyclerViewData(T group, List<S> children, boolean expanded) {
        this.group = group;
        this.children = children;
        this.expanded = expanded;
    }

    public S getChild(int childPosition) {
        return children.get(childPosition);
    }
}
