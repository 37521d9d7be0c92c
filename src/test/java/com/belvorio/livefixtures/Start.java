package com.belvorio.livefixtures;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.FileOutputStream;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

/**
 * The README's start command, not part of the test run: opens the app as a device would, prints
 * what its screen holds and draws it to target/screen.png.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start extends AppTest {

    @Test
    public void start() throws Exception {
        MainActivity activity = launch();
        fetched();
        System.out.println("Shown: " + activity.getLocalClassName() + ", tab "
                + MainScreenTest.tab(activity).getClass().getSimpleName());
        System.out.println("The WebView was given:\n" + shown(activity.findViewById(R.id.webView)));

        View screen = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        try (FileOutputStream png = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        }
        System.out.println("Screen drawn to target/screen.png");
    }
}
