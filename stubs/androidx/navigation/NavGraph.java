// Stand-in for androidx.navigation's NavGraph, which no registry here serves: the graph's
// fragment destinations by id, and the one shown first.
package androidx.navigation;

import android.util.SparseArray;

/**
 * Unlike androidx, built with no Navigator argument.
 */
public class NavGraph {

    final SparseArray<String> destinations = new SparseArray<>();
    int startDestination;

    public void setStartDestination(int startDestination) {
        this.startDestination = startDestination;
    }
}
