/*
 * Robolectric test that inflates a generated view-binding class under a MaterialComponents theme.
 * It checks that the binding's fields are the very views found by R ids and that they carry the
 * layout's text.
 */
package com.google.android.suffixed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.view.LayoutInflater;
import android.view.ContextThemeWrapper;
import androidx.test.core.app.ApplicationProvider;
import com.google.android.suffixed.databinding.DialogStillWatchingBinding;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The resource pipeline: aapt's .apk, the ids R.java pins and a binding class agree. */
@RunWith(RobolectricTestRunner.class)
public class LayoutPipelineTest {
    @Test
    public void bindingInflatesLayoutAndFindsViewsByRId() {
        // Wrapping the application context in a MaterialComponents theme gives theme-dependent
        // Material widgets in the layout the attributes they need to inflate.
        ContextThemeWrapper context = new ContextThemeWrapper(ApplicationProvider.getApplicationContext(),
                com.google.android.material.R.style.Theme_MaterialComponents_DayNight);
        DialogStillWatchingBinding binding = DialogStillWatchingBinding.inflate(LayoutInflater.from(context));

        // assertSame checks identity, so the binding field must be the exact view that
        // findViewById returns for that id.
        assertSame(binding.getRoot().findViewById(R.id.btnStillContinue), binding.continueButton);
        assertEquals(R.id.btnStillExit, binding.exitButton.getId());
        // The exit button's text must equal the literal Salir that comes from the layout
        // resources.
        assertEquals("Salir", binding.exitButton.getText().toString());
    }
}
