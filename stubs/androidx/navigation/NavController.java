// Stand-in for androidx.navigation's NavController, which no registry here serves: shows the
// graph's destinations in the host's child FragmentManager, each navigate() on its back stack.
package androidx.navigation;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;

public class NavController {

    private final Fragment host;
    private NavGraph graph;

    /**
     * Takes the host Fragment here; androidx's NavController is built from a Context.
     */
    public NavController(Fragment host) {
        this.host = host;
    }

    public NavInflater getNavInflater() {
        return new NavInflater(host.getResources());
    }

    public void setGraph(NavGraph graph) {
        this.graph = graph;
        show(graph.startDestination, null).commit();
    }

    public void navigate(int destinationId, Bundle args) {
        show(destinationId, args).addToBackStack(null).commit();
    }

    public boolean navigateUp() {
        return host.getChildFragmentManager().popBackStackImmediate();
    }

    private FragmentTransaction show(int destinationId, Bundle args) {
        String name = graph.destinations.get(destinationId);
        if (name == null) throw new IllegalArgumentException("No destination " + destinationId);
        return host.getChildFragmentManager().beginTransaction()
                .replace(host.getId(), Fragment.instantiate(host.getContext(), name, args));
    }
}
