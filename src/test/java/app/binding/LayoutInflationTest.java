package app.binding;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.brilaria.xtrendlite.app.MyApplication;
import com.brilaria.xtrendlite.base.BaseActivity;
import com.rynatsa.xtrendlite.R;

import java.io.File;
import java.lang.reflect.Method;
import java.net.URL;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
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
