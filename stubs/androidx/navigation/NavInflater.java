// Stand-in for androidx.navigation's NavInflater, which no registry here serves: reads the
// <fragment android:id android:name> destinations of a graph resource.
package androidx.navigation;

import android.content.res.Resources;
import android.content.res.XmlResourceParser;

import org.xmlpull.v1.XmlPullParser;

public class NavInflater {

    private static final String ANDROID = "http://schemas.android.com/apk/res/android";
    private final Resources resources;

    NavInflater(Resources resources) {
        this.resources = resources;
    }

    public NavGraph inflate(int graphResId) {
        NavGraph graph = new NavGraph();
        try (XmlResourceParser parser = resources.getXml(graphResId)) {
            for (int type = parser.next(); type != XmlPullParser.END_DOCUMENT; type = parser.next()) {
                // Only fragment ids and names are read; unlike androidx, startDestination,
                // actions, arguments and nested graphs are ignored.
                if (type == XmlPullParser.START_TAG && "fragment".equals(parser.getName())) {
                    graph.destinations.put(parser.getAttributeResourceValue(ANDROID, "id", 0),
                            parser.getAttributeValue(ANDROID, "name"));
                }
            }
        } catch (Exception e) {
            throw new IllegalArgumentException("Cannot read navigation graph " + graphResId, e);
        }
        return graph;
    }
}
