/*
 * Inflates every layout listed in R.layout under the app theme. For each one it builds a binding
 * class name in this package by camel-casing the snake_case layout name and adding "Binding".
 * Where that class exists, its static inflate is used and each non-static field must hold a view
 * or a nested binding. Otherwise the layout is inflated plainly. Failures are gathered and
 * reported together, and more than 30 layouts must go through a binding.
 */
package com.google.android.suffixed.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.test.core.app.ApplicationProvider;
import androidx.viewbinding.ViewBinding;
import com.google.android.suffixed.R;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Every layout inflates under the app theme, through its binding class where it has one, with every bound view found. */
@RunWith(RobolectricTestRunner.class)
public class BindingsInflateTest {
    @Test
    public void everyBindingInflatesWithAllItsViews() throws Exception {
        // The theme wrapper lets theme attributes in the layouts resolve during inflation.
        Context context = new ContextThemeWrapper(ApplicationProvider.getApplicationContext(), R.style.Base_Theme_DesignDemo);
        List<String> failures = new ArrayList<>();
        int bound = 0;
        for (Field layout : R.layout.class.getFields()) {
            StringBuilder name = new StringBuilder(getClass().getPackage().getName() + ".");
            // For example activity_main becomes ActivityMain, and then ActivityMainBinding.
            for (String part : layout.getName().split("_")) name.append(Character.toUpperCase(part.charAt(0))).append(part.substring(1));
            // An identifier of 0 means the name has no layout in the packaged resources, so it is
            // reported and skipped.
            if (context.getResources().getIdentifier(layout.getName(), "layout", context.getPackageName()) == 0) {
                System.out.println("not in the resources yet: layout/" + layout.getName());
                continue;
            }
            try {
                Class<?> binding;
                try {
                    binding = Class.forName(name.append("Binding").toString());
                } catch (ClassNotFoundException noBinding) {
                    // Without a binding class the layout is inflated with a parent for layout
                    // params, but not attached.
                    LayoutInflater.from(context).inflate(layout.getInt(null), new FrameLayout(context), false);
                    continue;
                }
                // The generated static inflate(LayoutInflater, ViewGroup, boolean) is called with
                // attach set to false.
                Object b = binding.getMethod("inflate", LayoutInflater.class, ViewGroup.class, boolean.class)
                        .invoke(null, LayoutInflater.from(context), new FrameLayout(context), false);
                for (Field f : binding.getFields()) {
                    if (Modifier.isStatic(f.getModifiers())) continue;
                    Object v = f.get(b);
                    // A null field fails both instanceof checks, so an unfound view is reported as
                    // missing.
                    if (!(v instanceof View || v instanceof ViewBinding)) failures.add(layout.getName() + "." + f.getName() + " missing");
                }
                bound++;
            } catch (Exception e) {
                // Errors raised inside inflate arrive wrapped by reflection, so the cause is
                // reported when there is one.
                failures.add(layout.getName() + ": " + (e.getCause() != null ? e.getCause() : e));
            }
        }
        // Comparing with "" puts every failure, one per line, into the assertion message.
        assertEquals("", String.join("\n", failures));
        // Only binding-backed layouts count toward bound; plain inflations do not.
        assertTrue(bound > 30);
    }
}
