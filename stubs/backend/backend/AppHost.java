// The start of the app here, where no device runs it: StartUI under Robolectric, with the backend
// stand-in (BackendServer) answering on 127.0.0.1. It follows the app from screen to screen as a
// person would, up to MainUI, and prints each screen. Run: mvn -B test -Dtest=AppHost
package backend;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.GridView;

import com.dradador.yantaipolice.R;
import com.dradador.yantaipolice.module.MainUI;
import com.dradador.yantaipolice.module.StartUI;
import com.dradador.yantaipolice.module.WelcomeUI;
import com.dradador.yantaipolice.module.home.bean.AppResponse;
import com.zhy.http.okhttp.OkHttpUtils;

import java.time.Duration;

import okhttp3.Dispatcher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppHost {

    /** Waits until every request of the app has been answered and the main thread has handled it. */
    public static void settle() {
        Dispatcher dispatcher = OkHttpUtils.getInstance().getOkHttpClient().dispatcher();
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            shadowOf(getMainLooper()).idle();
            if (dispatcher.runningCallsCount() + dispatcher.queuedCallsCount() == 0) {
                shadowOf(getMainLooper()).idle();
                if (dispatcher.runningCallsCount() + dispatcher.queuedCallsCount() == 0) {
                    return;
                }
            }
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        throw new IllegalStateException("requests still running");
    }

    @Test
    public void run() throws Exception {
        BackendServer.startForApp();
        Activity screen = Robolectric.buildActivity(StartUI.class).setup().get();
        System.out.println("screen: StartUI");
        while (!(screen instanceof MainUI)) {
            if (screen instanceof WelcomeUI) {
                screen.findViewById(R.id.btn_enter).performClick();
            }
            shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
            settle();
            Intent next = shadowOf(screen).getNextStartedActivity();
            if (next == null) {
                throw new IllegalStateException(screen.getClass().getSimpleName() + " opened no screen");
            }
            Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            screen = Robolectric.buildActivity(type, next).setup().get();
            settle();
            System.out.println("screen: " + type.getSimpleName());
        }
        GridView grid = screen.findViewById(R.id.grid_view);
        StringBuilder apps = new StringBuilder();
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            apps.append('[').append(((AppResponse.AppBean) grid.getAdapter().getItem(i)).getTitle()).append(']');
        }
        System.out.println("home grid: " + apps);
    }
}
