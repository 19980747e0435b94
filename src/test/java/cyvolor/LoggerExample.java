/*
 * Drives a connection and logging run under Robolectric, then runs two block networks on shared
 * register state. One set of callbacks, one API key and one logger client are built once and
 * reused by two ConnectingState attempts. The first attempt runs with no Play services package
 * installed. The second runs after that package is installed, with a logger service registered for
 * binding and a Google account already in place. Each attempt's posted work runs only when the
 * main looper is idled. After one event goes through the logger, every CipherState field is filled
 * from a seeded generator and the test reports how many fields each network alters.
 */
package cyvolor;

import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.os.Looper;

import com.google.android.gms.clearcut.ClearcutLoggerServiceImpl;
import com.google.android.gms.clearcut.LogEventParcelable;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.a_2;
import com.google.android.gms.common.api.h_2;
import com.google.android.gms.common.api.q;
import com.google.android.gms.common.api.r;
import com.google.android.gms.common.internal.x;

import java.lang.reflect.Field;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Random;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Connects a ClearcutLoggerClient through ConnectingState, logs one event and runs both networks. Not run by mvn test. */
@RunWith(RobolectricTestRunner.class)
public class LoggerExample {
    @Test
    public void example() throws Exception {
        Application context = RuntimeEnvironment.getApplication();
        // Handlers built on this looper, as ac and n_2 build theirs, queue their posts here, and
        // nothing queued runs until idle() is called below.
        Looper looper = Looper.getMainLooper();
        q appCallbacks = new q() {
            @Override
            public void onConnected(Bundle bundle) {
                System.out.println("app: connected");
            }

            @Override
            public void onConnectionSuspended(int cause) {
                System.out.println("app: connection suspended, cause " + cause);
            }
        };
        r appFailureListener = result -> System.out.println("app: connection failed, error code " + result.getErrorCode());
        ApiClientHost host = new ApiClientHost(new GoogleApiClient(looper), appCallbacks, appFailureListener);
        a_2<?> loggerApi = new a_2<>("clearcut logger");
        // This object is passed to the logger as both its connection callbacks and its failure
        // listener, so it implements both q and r.
        ApiConnectionCallbacks apiCallbacks = new ApiConnectionCallbacks(loggerApi, 0);
        ClearcutLoggerClient logger = new ClearcutLoggerClient(context, looper, new x(), apiCallbacks, apiCallbacks);
        Map<a_2<?>, h_2> clients = new LinkedHashMap<>();
        clients.put(loggerApi, logger);

        ClearcutLoggerServiceImpl service = new ClearcutLoggerServiceImpl();
        // A bind with an intent of this action and package is answered with this service object as
        // its binder, so a client binding it reaches the service without a real Play services app.
        shadowOf(context).setComponentNameAndServiceForBindServiceForIntent(
                new Intent("com.google.android.gms.clearcut.service.START").setPackage("com.google.android.gms"),
                new ComponentName("com.google.android.gms", "ClearcutLoggerService"), service);
        // Adds one account of type "com.google", the type n_2 looks up; with no such account,
        // n_2.connect reports error code 4.
        shadowOf(AccountManager.get(context)).addAccount(new Account("player@example.com", "com.google"));

        System.out.println("connecting with no Play services package on the device:");
        // GoogleApiAvailability reports 1 here, because getPackageInfo finds no
        // "com.google.android.gms" package yet.
        ConnectingState failing = new ConnectingState(host, context, new GoogleApiAvailability(), clients, new SignInClientBuilder(), null, new x());
        // One callbacks object serves both attempts, so it is given each attempt's ConnectingState
        // before that attempt begins.
        apiCallbacks.setConnectionHandler(failing);
        failing.begin();
        // Runs what the attempt posted to the main looper, so this attempt settles before the next
        // one is set up.
        shadowOf(looper).idle();

        System.out.println("connecting with the Play services package and a Google account:");
        PackageInfo playServices = new PackageInfo();
        playServices.packageName = "com.google.android.gms";
        // From here on, getPackageInfo finds the package and checkAvailability returns 0.
        shadowOf(context.getPackageManager()).installPackage(playServices);
        ConnectingState connecting = new ConnectingState(host, context, new GoogleApiAvailability(), clients, new SignInClientBuilder(), null, new x());
        apiCallbacks.setConnectionHandler(connecting);
        connecting.begin();
        shadowOf(looper).idle();
        System.out.println("sign-in " + (connecting.signInEnabled ? "kept" : "dropped"));

        // The service records the event and answers status 0 through the callback.
        logger.logEvent(status -> System.out.println("logger answered status " + status), new LogEventParcelable("level 3 cleared".getBytes()));
        // get(0) throws IndexOutOfBoundsException if no event reached the service.
        System.out.println("logger service received " + service.events.size() + " event(s): " + new String(service.events.get(0).data));

        CipherState state = new CipherState();
        // A fixed seed gives the same register values on every run, so the printed counts repeat
        // from run to run.
        Random random = new Random(2026);
        // Each declared field is taken as a register, and setInt and getInt throw unless every
        // field is an int this class can access. Field order is not guaranteed, but the same array
        // indexes both the snapshot and the later check, so the two line up.
        Field[] registers = CipherState.class.getDeclaredFields();
        for (Field register : registers) {
            register.setInt(state, random.nextInt());
        }
        // Both networks share one CipherState, so the second starts from the registers the first
        // left behind.
        BlockTransform[] networks = { new CyvolorRound(state), new CyvolorTransform(state) };
        for (BlockTransform network : networks) {
            int[] before = new int[registers.length];
            for (int i = 0; i < registers.length; i++) {
                before[i] = registers[i].getInt(state);
            }
            // Both arguments are null; only the change to the shared registers is measured.
            network.apply(null, null);
            // Counts the fields whose value differs from the snapshot, so a field rewritten to its
            // old value is not counted: three fields written, one of them to its old value, give
            // 2.
            int changed = 0;
            for (int i = 0; i < registers.length; i++) {
                if (registers[i].getInt(state) != before[i]) {
                    changed++;
                }
            }
            System.out.println(network.getClass().getSimpleName() + " changed " + changed + " registers, w157 = " + state.w157 + ", x67 = " + state.x67);
        }
    }
}
