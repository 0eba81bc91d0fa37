// Stand-in for androidx.databinding.DataBindingUtil (data binding runtime: not served by the Maven registry, and the real
// one binds through a mapper class that the Android Gradle plugin generates). setContentView reads the layout as data
// binding writes it: a <layout> root holding an optional <data class="..."/> and then the view tree, which becomes the
// activity's content. The binding class is the one <data> names ("Name" in <package>.databinding, ".Name" in <package>,
// or a full name), else <package>.databinding.<LayoutName>Binding; it is built with its public (View root) constructor.
package androidx.databinding;

import android.app.Activity;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;

public class DataBindingUtil {

    @SuppressWarnings("unchecked")
    public static <T extends ViewDataBinding> T setContentView(Activity activity, int layoutId) {
        Resources resources = activity.getResources();
        try {
            XmlResourceParser parser = resources.getLayout(layoutId);
            moveTo(parser, XmlPullParser.START_TAG, "layout");
            boolean data = parser.nextTag() == XmlPullParser.START_TAG && "data".equals(parser.getName());
            String name = data ? parser.getAttributeValue(null, "class") : null;
            parser.close();
            if (name == null) {
                name = "";
                for (String part : resources.getResourceEntryName(layoutId).split("_")) {
                    name += part.isEmpty() ? "" : Character.toUpperCase(part.charAt(0)) + part.substring(1);
                }
                name += "Binding";
            }
            String packageName = activity.getPackageName();
            name = name.startsWith(".") ? packageName + name : name.contains(".") ? name : packageName + ".databinding." + name;

            // the view tree is inflated from the event just before its root tag
            parser = resources.getLayout(layoutId);
            moveTo(parser, data ? XmlPullParser.END_TAG : XmlPullParser.START_TAG, data ? "data" : "layout");
            View root = LayoutInflater.from(activity).inflate(parser, (ViewGroup) activity.findViewById(android.R.id.content), false);
            parser.close();
            activity.setContentView(root, root.getLayoutParams());
            return (T) Class.forName(name).getConstructor(View.class).newInstance(root);
        } catch (XmlPullParserException | IOException | ReflectiveOperationException e) {
            throw new IllegalStateException("no binding for layout " + resources.getResourceEntryName(layoutId), e);
        }
    }

    private static void moveTo(XmlPullParser parser, int type, String name) throws XmlPullParserException, IOException {
        while (parser.next() != type || !name.equals(parser.getName())) {
            if (parser.getEventType() == XmlPullParser.END_DOCUMENT) {
                throw new XmlPullParserException("not a data binding layout: no <" + name + ">");
            }
        }
    }
}
