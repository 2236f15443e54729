/*
 * Finds every concrete top-level fragment and dialog class in the app's compiled classes and
 * checks that each one builds and binds its views. Fragments are created with their no-argument
 * constructor, their layout is inflated, and ButterKnife binds it; dialogs are shown in a set-up
 * activity instead. Failures are collected, not thrown, so one run lists every broken screen.
 */
package com.evsavia.nclr;

import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;

import com.evsavia.nclr.base.BaseDialogFragment;
import com.evsavia.nclr.base.BaseFragment;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Stream;

import butterknife.ButterKnife;

/**
 * Every screen the app routes to inflates its layout and binds its views: a layout that lacks an id its
 * screen binds, or holds it as another type, fails here.
 */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    @Test
    public void everyFragmentAndDialogBindsItsLayout() throws Exception {
        // The AppTheme wrapper lets layouts that refer to theme attributes inflate as they do in
        // the app.
        LayoutInflater inflater = LayoutInflater.from(new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme));
        List<String> failures = new ArrayList<>();
        int screens = 0;
        for (Class<?> c : appClasses()) {
            boolean screen = BaseFragment.class.isAssignableFrom(c) || BaseDialogFragment.class.isAssignableFrom(c);
            // Only concrete subclasses of the two screen bases count, because abstract classes
            // cannot be instantiated.
            if (!screen || Modifier.isAbstract(c.getModifiers()) || c.isAnonymousClass() || c.isMemberClass()) {
                continue;
            }
            screens++;
            try {
                // A screen without a usable no-argument constructor fails here and is reported
                // like a binding failure.
                Object target = c.getDeclaredConstructor().newInstance();
                // The dialog gets an empty Bundle before showNow, and showNow commits at once, so
                // any inflate or bind error is thrown inside this try.
                if (target instanceof BaseDialogFragment) {
                    // a dialog builds its view only when shown: show it as the app does
                    FragmentActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
                    ((BaseDialogFragment) target).setArguments(new Bundle());
                    ((BaseDialogFragment) target).showNow(host.getSupportFragmentManager(), "dialog");
                    continue;
                }
                // getLayoutId may be declared on a base class and need not be public, hence the
                // superclass search and setAccessible.
                Method layout = method(c, "getLayoutId");
                layout.setAccessible(true);
                View view = inflater.inflate((int) layout.invoke(target), null);
                ButterKnife.bind(target, view);
            } catch (Throwable t) {
                // Reflective calls wrap the screen's own exception, for example an
                // InvocationTargetException around the bind error; one level is unwrapped so the
                // report names the real cause.
                Throwable cause = t.getCause() != null ? t.getCause() : t;
                failures.add(c.getSimpleName() + ": " + cause);
            }
        }
        // Guards against a scan that finds few classes, which would let the next check pass with
        // little tested.
        assertTrue("screens found: " + screens, screens > 60);
        assertTrue(String.join("\n", failures), failures.isEmpty());
    }

    /**
     * Returns the first zero-argument method with this name, looking at c and then each superclass
     * in turn, so an override is found before the base declaration.
     */
    private static Method method(Class<?> c, String name) throws NoSuchMethodException {
        for (Class<?> k = c; k != null; k = k.getSuperclass()) {
            for (Method m : k.getDeclaredMethods()) {
                if (m.getName().equals(name) && m.getParameterCount() == 0) {
                    return m;
                }
            }
        }
        throw new NoSuchMethodException(name);
    }

    private static List<Class<?>> appClasses() throws Exception {
        // The path is relative to the working directory and points at the compiled classes.
        Path root = new File("target/classes").toPath();
        List<Class<?>> out = new ArrayList<>();
        try (Stream<Path> files = Files.walk(root.resolve("com/evsavia/nclr"))) {
            for (Path p : (Iterable<Path>) files::iterator) {
                String name = root.relativize(p).toString();
                // Names holding '$' belong to nested or anonymous classes and are skipped;
                // Class.forName also runs the static initialisers of each class it loads.
                if (name.endsWith(".class") && !name.contains("$")) {
                    out.add(Class.forName(name.replace('/', '.').replace(".class", "")));
                }
            }
        }
        return out;
    }
}
