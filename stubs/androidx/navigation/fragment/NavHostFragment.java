// Stand-in for androidx.navigation's NavHostFragment, which no registry here serves: hosts the
// destinations in its child FragmentManager and, as the primary navigation fragment, takes the
// system Back for its own back stack.
package androidx.navigation.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.navigation.NavController;

public class NavHostFragment extends Fragment {

    private final NavController navController = new NavController(this);

    public NavController getNavController() {
        return navController;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Always made primary navigation fragment, and no graph is read from the layout; androidx
        // does the first only with defaultNavHost.
        requireFragmentManager().beginTransaction().setPrimaryNavigationFragment(this).commit();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout frame = new FrameLayout(inflater.getContext());
        frame.setId(getId());
        frame.setTag(navController);
        return frame;
    }
}
