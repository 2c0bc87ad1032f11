package com.weltenor.kemiBear;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.weltenor.kemiBear.activity.MainActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app (the README's start command): the backend stand-in, then MainActivity under
 * Robolectric. Saves a screenshot to target/launch.png and prints the texts on the screen.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
public class AppLauncher extends AppTestCase {

    @Test
    public void launch() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Each settle runs about 300 ms, so ten rounds leave time for the first answers and for
        // the picture requests they start.
        for (int i = 0; i < 10; i++) {
            settle(); // first requests, then the pictures they name
        }
        View root = activity.getWindow().getDecorView();
        // pictures fade in from the first draw on, and the clock moves only when told to
        save(root, new File("target/launch.png"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The second save runs after a one-second fade and overwrites the first file.
        save(root, new File("target/launch.png"));
        System.out.println("== Screen texts:");
        printTexts(root);
    }

    /** Draws a window's views into a PNG file. */
    public static void save(View root, File file) throws Exception {
        // The bitmap takes the root's laid-out size. A root with zero width or height makes
        // createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private static void printTexts(View view) {
        // Views that are not visible are skipped along with everything under them.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
