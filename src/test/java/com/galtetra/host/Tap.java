package com.galtetra.host;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

/**
 * The job tests' one tap: taps a view as a user does, and fails first when a user could not: the
 * view is not shown, has no size, or carries no word (its text, a child's text or its content
 * description) that says what it does.
 */
public final class Tap {
    private Tap() {
    }

    public static void tap(View view) {
        assertTrue("tapped view is missing", view != null);
        String name = name(view);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(name + " is not shown", view.isShown());
        assertTrue(name + " has no size (" + view.getWidth() + "x" + view.getHeight() + ")",
                view.getWidth() > 0 && view.getHeight() > 0);
        assertTrue(name + " carries no word", !word(view).isEmpty());
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The words a user reads on the view: its content description, its text, or its children's. */
    public static String word(View view) {
        CharSequence description = view.getContentDescription();
        if (description != null && description.toString().trim().length() > 0) {
            return description.toString().trim();
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            return text == null ? "" : text.toString().trim();
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View child = group.getChildAt(i);
                String word = child.getVisibility() == View.VISIBLE ? word(child) : "";
                if (!word.isEmpty()) {
                    return word;
                }
            }
        }
        return "";
    }

    private static String name(View view) {
        if (view.getId() == View.NO_ID) {
            return view.getClass().getSimpleName();
        }
        try {
            return RuntimeEnvironment.getApplication().getResources().getResourceEntryName(view.getId());
        } catch (RuntimeException e) {
            return view.getClass().getSimpleName() + "#" + view.getId();
        }
    }
}
