package host;

import android.app.Application;


import com.base.AppCore;
import com.base.channel.BaseServiceHandler;
import com.base.channel.ChannelManager;
import com.common.game.ui.activity.MainActivity;
import com.common.game.utils.PrefsUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;

import server.AppServer;
import unnamed.EventMessage;

/**
 * Stand-in for Android starting the app (the README's start command): Robolectric creates App from
 * the manifest and opens the launcher activity, with the stand-in server on this machine and the
 * app's host setting pointed at it; the app's log goes to standard output. Then it does what the
 * app's missing privacy dialog would (the user agrees, BaseServiceHandler.start), and what a user
 * does with the launcher activity: leaves the app and comes back.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    public static void main(String[] args) throws Exception {
        System.setProperty("robolectric.logging", "stdout");
        try (AppServer server = AppServer.start(new File("."))) {
            System.setProperty("app.host", server.url());
            System.out.println("== stand-in server at " + server.url());
            Result result = JUnitCore.runClasses(StartApp.class);
            result.getFailures().forEach(f -> System.out.println(f.getTrace()));
            System.out.println("== the server received:");
            server.received().forEach(r -> System.out.println("   " + r));
            System.exit(result.wasSuccessful() ? 0 : 1);
        }
    }

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        System.out.println("== App created: " + app.getClass().getName());
        EventBus.getDefault().register(this);

        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        System.out.println("== launcher opened: " + main.get().getLocalClassName());
        settle();

        System.out.println("== the user agrees to the privacy policy; BaseServiceHandler.start");
        PrefsUtils.INSTANCE.putBoolean(ChannelManager.KEY_PRIVACY_AGREED, true);
        BaseServiceHandler.start(app);
        settle();

        System.out.println("== the app goes to the background, and comes back 1 s later");
        main.pause().stop();
        settle();
        Thread.sleep(1000);
        main.restart().resume();
        settle();
        System.out.println("== AppCore.isSdkReady now: " + AppCore.INSTANCE.isSdkReady());
    }

    @Subscribe
    public void onEvent(EventMessage message) {
        System.out.println("== EventBus: EventMessage(" + message.getCode() + ", " + message.getData() + ")");
    }

    /** Lets the main thread and the app's background requests run for a moment. */
    private static void settle() throws InterruptedException {
        // Under Robolectric the main looper runs posted work only when idled, unlike on a device,
        // where it runs on its own.
        for (int i = 0; i < 10; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(100);
        }
    }
}
