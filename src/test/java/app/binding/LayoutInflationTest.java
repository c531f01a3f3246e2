package app.binding;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import com.brilaria.xtrendlite.app.MyApplication;
import com.brilaria.xtrendlite.base.BaseActivity;
import com.rynatsa.xtrendlite.R;

import java.io.File;
import java.lang.reflect.Method;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * Inflates the layout of every view-binding class that compiled (those found in app/binding on the
 * class path) through its own static inflate, which also binds it. A merge layout is inflated into
 * a parent, in a BaseActivity of the app's Application, as the screens host them (some views take
 * their view model from it).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class LayoutInflationTest {

    @Test
    public void everyBindingInflatesItsLayout() throws Exception {
        ActivityController<Host> controller = Robolectric.buildActivity(Host.class);
        Host activity = controller.get();
        activity.setTheme(R.style.AppTheme);
        controller.create();
        LayoutInflater inflater = LayoutInflater.from(activity);

        TreeSet<String> names = bindingClassNames();
        List<String> failures = new ArrayList<>();
        int inflated = 0;
        for (String name : names) {
            try {
                Class<?> type = Class.forName(name);
                Method inflate = inflateMethod(type);
                if (inflate == null) {
                    continue;
                }
                inflated++;
                if (inflate.getParameterCount() == 1) {
                    inflate.invoke(null, inflater);
                } else {
                    inflate.invoke(null, inflater, new FrameLayout(activity));
                }
            } catch (Throwable e) {
                failures.add(name + ": " + rootCause(e));
            }
        }
        assertFalse("no binding class on the class path", inflated == 0);
        assertTrue(failures.size() + " of " + inflated + " bindings failed:\n" + String.join("\n", failures),
                failures.isEmpty());
    }

    /**
     * Each layout holds its views as the code reads them (layout-rules.txt, worked out from the
     * code): a view sits inside the view the code finds it through and a radio button inside the
     * group whose listener handles it ("in"), has the class the code casts it to ("is") and the
     * parent classes its getParent casts say ("upK"), and the root carries no id that the code hides
     * ("notroot").
     */
    @Test
    public void everyLayoutHoldsItsViewsAsTheCodeReadsThem() throws Exception {
        ActivityController<Host> controller = Robolectric.buildActivity(Host.class);
        Host activity = controller.get();
        activity.setTheme(R.style.AppTheme);
        controller.create();
        LayoutInflater inflater = LayoutInflater.from(activity);
        Map<String, View> roots = new HashMap<>();
        List<String> failures = new ArrayList<>();
        for (String line : Files.readAllLines(Paths.get(getClass().getResource("layout-rules.txt").toURI()))) {
            String[] f = line.split(" ");
            if (line.startsWith("#")) {
                continue;
            }
            View root = roots.get(f[0]);
            if (root == null) {
                int layout = R.layout.class.getField(f[0]).getInt(null);
                FrameLayout parent = new FrameLayout(activity);
                try {
                    root = inflater.inflate(layout, parent, false);
                } catch (RuntimeException merge) {
                    root = inflater.inflate(layout, parent, true);
                }
                roots.put(f[0], root);
            }
            boolean ok = true;
            if (f[1].equals("notroot")) {
                for (int i = 2; i < f.length; i++) {
                    ok &= root.getId() != R.id.class.getField(f[i]).getInt(null);
                }
            } else {
                View view = root.findViewById(R.id.class.getField(f[1]).getInt(null));
                if (view == null) {
                    ok = false;
                } else if (f[2].equals("in")) {
                    View outer = root.findViewById(R.id.class.getField(f[3]).getInt(null));
                    ViewParent up = view.getParent();
                    while (up != null && up != outer) {
                        up = up.getParent();
                    }
                    ok = outer != null && up == outer;
                } else {
                    Object up = view;
                    for (int k = f[2].equals("is") ? 0 : Integer.parseInt(f[2].substring(2)); k > 0 && up != null; k--) {
                        up = ((View) up).getParent();
                    }
                    ok = Class.forName(f[3]).isInstance(up);
                }
            }
            if (!ok) {
                failures.add(line);
            }
        }
        assertTrue(failures.size() + " layouts break a rule:\n" + String.join("\n", failures), failures.isEmpty());
    }

    /** A plain screen of the app. */
    public static class Host extends BaseActivity {
    }

    /** The innermost cause, which names what failed inside the inflation. */
    private static Throwable rootCause(Throwable e) {
        while (e.getCause() != null && e.getCause() != e) {
            e = e.getCause();
        }
        return e;
    }

    /** The static inflate(LayoutInflater), or inflate(LayoutInflater, ViewGroup) of a merge layout. */
    private static Method inflateMethod(Class<?> type) {
        try {
            return type.getMethod("inflate", LayoutInflater.class);
        } catch (NoSuchMethodException e) {
            try {
                return type.getMethod("inflate", LayoutInflater.class, ViewGroup.class);
            } catch (NoSuchMethodException e2) {
                return null;
            }
        }
    }

    /** Top-level classes in the app/binding folders of the class path (main and test output). */
    private static TreeSet<String> bindingClassNames() throws Exception {
        TreeSet<String> names = new TreeSet<>();
        Enumeration<URL> folders = LayoutInflationTest.class.getClassLoader().getResources("app/binding");
        while (folders.hasMoreElements()) {
            URL folder = folders.nextElement();
            if (!"file".equals(folder.getProtocol())) {
                continue;
            }
            File[] files = new File(folder.toURI()).listFiles();
            if (files == null) {
                continue;
            }
            for (File file : files) {
                String fileName = file.getName();
                if (fileName.endsWith(".class") && !fileName.contains("$")) {
                    names.add("app.binding." + fileName.substring(0, fileName.length() - ".class".length()));
                }
            }
        }
        names.remove(LayoutInflationTest.class.getName());
        return names;
    }
}
