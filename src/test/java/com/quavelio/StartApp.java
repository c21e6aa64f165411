package com.quavelio;

import org.junit.Test;

/**
 * The start command of the README (not a test): runs the app in its host, Robolectric, against
 * the backend replacement, and prints the texts of the screen that shows once the home list is in.
 *   mvn -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 */
public class StartApp extends AppTestBase {

    @Test
    public void start() {
        startApp();
        try {
            waitFor("the home list", () -> ((android.widget.ListView) activity.findViewById(R.id.gyl_lv)).getCount() > 0);
        } catch (AssertionError e) {
            System.out.println("[start] " + e.getMessage());
        }
        waitFor("a layout pass", () -> true);
        System.out.println("[start] screen " + currentUI().getClass().getSimpleName() + ":");
        for (String text : texts(activity.getWindow().getDecorView())) {
            System.out.println("  " + text);
        }
    }
}
