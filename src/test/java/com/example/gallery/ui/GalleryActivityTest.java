/*
 * Checks GalleryActivity's selection rules. Each pick call builds a gallery with the given extras,
 * appends paths a, b and c, taps the given positions and presses Done. It returns the result list,
 * or null when the exact count kept the screen open.
 */
package com.example.gallery.ui;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import java.util.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

@RunWith(RobolectricTestRunner.class)
public class GalleryActivityTest {
    /** What the gallery returns after the taps and Done, or null while it stays open. */
    List<String> pick(boolean multiSelect, int max, int exact, int... taps) {
        GalleryActivity gallery = Robolectric.buildActivity(GalleryActivity.class, new Intent().putExtra("is_multi_select", multiSelect)
                .putExtra("max_select_images", max).putExtra("exact_select_images", exact)).setup().get();
        gallery.photos.addAll(Arrays.asList("a", "b", "c"));
        for (int position : taps) {
            gallery.grid.performItemClick(null, position, 0);
        }
        gallery.onClick(null);
        return gallery.isFinishing() ? shadowOf(gallery).getResultIntent().getStringArrayListExtra("selected_images") : null;
    }

    @Test
    public void pickRules() {
        // Multi select with max 2: c and a are taken and b is refused.
        assertEquals(Arrays.asList("c", "a"), pick(true, 2, 0, 2, 0, 1));
        assertNull(pick(true, 1, 1));
        assertEquals(Arrays.asList("b"), pick(false, 9, 1, 0, 1));
        // Single select with a tapped twice: the second tap unselects it, and with no exact count
        // an empty list is returned.
        assertEquals(Arrays.asList(), pick(false, 9, 0, 0, 0));
    }
}
