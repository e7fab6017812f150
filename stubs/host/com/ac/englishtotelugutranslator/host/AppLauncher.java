// The start of the app on this machine, doing the host's part and no more: it starts the server
// stand-ins of stubs/ on loopback, points the app's server settings at them, launches the
// manifest's LAUNCHER activity in Robolectric, runs the main looper until the app settles (starting
// the activities the app asks for, as a device would), then prints the activity in front with its
// visible texts and writes a PNG of that screen to target/app-screen.png.
// Run: mvn -q -B test -Dtest=AppLauncher -Dsurefire.failIfNoSpecifiedTests=false
package com.ac.englishtotelugutranslator.host;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ac.englishtotelugutranslator.customads.AdsApiClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppLauncher {
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();

    @Test
    public void start() throws Exception {
        AdServer adServer = new AdServer(new File("stubs/host/ads-settings.json"));
        adServer.start(0);
        TranslationServer translationServer = new TranslationServer();
        translationServer.start(18765);
        AdsApiClient.BASE_URL = "http://127.0.0.1:" + adServer.getPort() + "/";
        try {
            Application app = RuntimeEnvironment.getApplication();
            open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
            settle(app);
            Activity front = stack.get(stack.size() - 1).get();
            System.out.println("Activity in front: " + front.getClass().getName());
            printTexts(front.getWindow().getDecorView());
            View screen = front.getWindow().getDecorView();
            Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
            screen.draw(new Canvas(bitmap));
            File png = new File("target/app-screen.png");
            try (FileOutputStream out = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Screen written to " + png.getAbsolutePath());
        } finally {
            translationServer.stop();
            adServer.stop();
        }
    }

    private void open(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        ActivityController<? extends Activity> previous = stack.isEmpty() ? null : stack.get(stack.size() - 1);
        if (previous != null) {
            previous.pause();
        }
        System.out.println("Starting " + type.getSimpleName());
        stack.add(Robolectric.buildActivity(type, intent).setup());
        if (previous != null) {
            previous.stop();
        }
    }

    // Runs the main looper, starting each activity the app asks for and ending finished ones,
    // until nothing has changed for two seconds (at most twenty seconds in all).
    private void settle(Application app) throws Exception {
        long start = System.currentTimeMillis(), lastChange = start;
        while (System.currentTimeMillis() - lastChange < 2000 && System.currentTimeMillis() - start < 20000) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null) {
                lastChange = System.currentTimeMillis();
                if (next.getComponent() != null) {
                    open(next);
                } else {
                    System.out.println("The app asks the system to open " + next);
                }
            }
            for (ActivityController<? extends Activity> controller : new ArrayList<>(stack)) {
                if (controller.get().isFinishing() && stack.size() > 1) {
                    boolean inFront = controller == stack.get(stack.size() - 1);
                    stack.remove(controller);
                    if (inFront) {
                        controller.pause();
                        stack.get(stack.size() - 1).restart().resume();
                        controller.stop();
                    }
                    controller.destroy();
                    lastChange = System.currentTimeMillis();
                }
            }
            Thread.sleep(50);
        }
    }

    private void printTexts(View view) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
