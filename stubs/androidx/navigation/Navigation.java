// Stand-in for androidx.navigation's Navigation, which no registry here serves: finds the
// NavController of the NavHostFragment that holds a view.
package androidx.navigation;

import android.view.View;

public class Navigation {

    public static NavController findNavController(View view) {
        for (Object v = view; v instanceof View; v = ((View) v).getParent()) {
            // Reads the plain tag, unlike androidx, which reads a keyed tag.
            Object tag = ((View) v).getTag();
            if (tag instanceof NavController) return (NavController) tag;
        }
        throw new IllegalStateException("View " + view + " is not in a NavHostFragment");
    }
}
