/*
 * Lists the binding sources in the main source folder, loads each class by name and calls
 * whichever static inflate method it offers, inside an activity that uses the app's theme.
 * Failures are collected rather than thrown at once, so a single run reports every broken binding.
 * The test ends by asserting that the failure list is empty and that at least one binding
 * inflated. A source without a compiled class counts as a failure, and a class with no inflate
 * method is skipped.
 */
package co.talvelin.dvgdi.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import co.talvelin.app.R;
import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Every view-binding class that offers inflate() inflates its layout in the app's theme and binds:
 * the layout holds each view the binding looks up, with its id and type.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BindingsInflateTest {



    @Test
    public void everyBindingInflatesItsLayoutAndBinds() throws Exception {
        // The path is relative to the working directory, so the test must run from the module
        // root. list returns null when the folder is absent, which the next check reports with the
        // absolute path.
        File dir = new File("src/main/java/co/talvelin/dvgdi/databinding");
        String[] sources = dir.list((d, n) -> n.endsWith(".java"));
        assertNotNull("no binding sources in " + dir.getAbsolutePath(), sources);

        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // The theme is set before the inflater is taken, so layouts that resolve theme attributes
        // see the app's values.
        activity.setTheme(R.style.Theme_Tap2Crack);
        LayoutInflater inflater = LayoutInflater.from(activity);

        List<String> failures = new ArrayList<>();
        int inflated = 0;
        for (String source : sources) {
            // For example, FooBinding.java gives FooBinding.
            String name = source.substring(0, source.length() - ".java".length());
            Class<?> type;
            try {
                type = Class.forName("co.talvelin.dvgdi.databinding." + name);
            } catch (ClassNotFoundException e) {
                failures.add(name + ": not in the build");
                continue;
            }
            try {
                ViewBinding binding = inflate(type, inflater, activity);
                if (binding == null) continue; // bind-only: checked through the layouts that include it
                assertNotNull(name + " has no root", binding.getRoot());
                inflated++;
            } catch (InvocationTargetException e) {
                failures.add(name + ": " + e.getCause());
            }
        }
        assertEquals("binding failures:\n" + String.join("\n", failures), 0, failures.size());
        assertTrue("nothing inflated", inflated > 0);
    }

    private static ViewBinding inflate(Class<?> type, LayoutInflater inflater, AppCompatActivity activity)
            throws Exception {
        // The first pass takes whichever of the two parent-taking forms it meets first.
        for (Method m : type.getMethods()) {
            if (!m.getName().equals("inflate")) continue;
            Class<?>[] p = m.getParameterTypes();
            if (p.length == 3 && p[1] == ViewGroup.class && p[2] == boolean.class) {
                // A null parent with attach false inflates the layout on its own, detached from
                // any view.
                return (ViewBinding) m.invoke(null, inflater, null, false);
            }
            if (p.length == 2 && p[1] == ViewGroup.class) {
                // Merge layouts inflate into their parent: the custom view that hosts them.
                return (ViewBinding) m.invoke(null, inflater, new ConstraintLayout(activity));
            }
        }
        // The one-argument form is tried only when neither parent form exists.
        for (Method m : type.getMethods()) {
            if (m.getName().equals("inflate") && m.getParameterCount() == 1) {
                return (ViewBinding) m.invoke(null, inflater);
            }
        }
        // null marks a class with no inflate method, which the caller skips.
        return null;
    }
}
