/*
 * Robolectric tests of ConnectingState and its callbacks on a device set up with a Play services
 * package, one Google account and a logger service that binds in-process. Clients go into a
 * LinkedHashMap, so their indices follow the order they are added. Each test builds the state with
 * begin, usually drains the main looper through connect, and then reads the events recorded by the
 * host's listeners. ManualClient lets a test make each report itself through the listener it was
 * given; the logger client goes through real service binding.
 */
package cyvolor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Application;
import android.app.PendingIntent;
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
import com.google.android.gms.common.api.g_2;
import com.google.android.gms.common.api.h_2;
import com.google.android.gms.common.api.q;
import com.google.android.gms.common.api.u;
import com.google.android.gms.common.internal.x;
import com.google.android.gms.signin.internal.n_2;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ConnectingStateTest {
    /**
     * Intent action the logger client binds with. It routes the bind to the fake service, and a
     * test also uses it to make binding fail.
     */
    private static final String LOGGER_ACTION = "com.google.android.gms.clearcut.service.START";
    /**
     * Listener events as strings in arrival order: "connected", "suspended" with a cause, or
     * "failed" with an error code.
     */
    private final List<String> appEvents = new ArrayList<>();
    /**
     * Insertion order fixes each client's index when ConnectingState.begin walks this map.
     */
    private final Map<a_2<?>, h_2> clients = new LinkedHashMap<>();
    private final List<ApiConnectionCallbacks> apiCallbacks = new ArrayList<>();
    /**
     * In-process service that the bind is routed to; it keeps each event that is logged.
     */
    private final ClearcutLoggerServiceImpl service = new ClearcutLoggerServiceImpl();
    private Application context;
    private Looper looper;
    private ApiClientHost host;

    /** An API client that keeps its listener and lets the test report each step. */
    private static class ManualClient implements h_2 {
        /**
         * Kept so the test can call a and b on it once begin has handed it over.
         */
        u listener;
        /**
         * Counts validateAccount calls, so a test can see whether ConnectingState reached step 1.
         */
        int validations;
        /**
         * Counts getRemoteService calls, which ConnectingState makes when it enters step 2.
         */
        int remoteRequests;

        @Override
        public void zza(u listener) {
            this.listener = listener;
        }

        @Override
        public void validateAccount() {
            validations++;
        }

        @Override
        public void getRemoteService() {
            remoteRequests++;
        }
    }

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        looper = Looper.getMainLooper();
        // The host's listeners only record events; the failure listener records the error code of
        // the result.
        host = new ApiClientHost(new GoogleApiClient(looper), new q() {
            @Override
            public void onConnected(Bundle bundle) {
                appEvents.add("connected");
            }

            @Override
            public void onConnectionSuspended(int cause) {
                appEvents.add("suspended " + cause);
            }
        }, result -> appEvents.add("failed " + result.getErrorCode()));
        // Registers a package under the Play services name; missingPlayServicesFailsWithCode1
        // deletes it to get the code 1 failure.
        PackageInfo playServices = new PackageInfo();
        playServices.packageName = "com.google.android.gms";
        shadowOf(context.getPackageManager()).installPackage(playServices);
        // One Google account on the device; deviceWithoutAccountConnectsWithoutSignIn removes it
        // to show connecting without sign-in.
        shadowOf(AccountManager.get(context)).addAccount(new Account("player@example.com", "com.google"));
        // A bind with the logger action to the Play services package connects straight to the
        // in-process service.
        shadowOf(context).setComponentNameAndServiceForBindServiceForIntent(
                new Intent(LOGGER_ACTION).setPackage("com.google.android.gms"),
                new ComponentName("com.google.android.gms", "ClearcutLoggerService"), service);
    }

    private ApiConnectionCallbacks addCallbacks() {
        // Each callbacks object gets the next index, which matches the position its client takes
        // in clients, because callbacks and clients are added in the same order.
        ApiConnectionCallbacks callbacks = new ApiConnectionCallbacks(new a_2<>("api " + apiCallbacks.size()), apiCallbacks.size());
        apiCallbacks.add(callbacks);
        return callbacks;
    }

    private ClearcutLoggerClient addLogger() {
        ApiConnectionCallbacks callbacks = addCallbacks();
        // The same callbacks object is passed as both listener arguments.
        ClearcutLoggerClient logger = new ClearcutLoggerClient(context, looper, new x(), callbacks, callbacks);
        clients.put(callbacks.apiClient, logger);
        return logger;
    }

    private ManualClient addManualClient() {
        ManualClient client = new ManualClient();
        clients.put(addCallbacks().apiClient, client);
        return client;
    }

    private <O> ConnectingState begin(g_2<n_2, O> signInBuilder, O signInOptions) {
        // Every callbacks object gets its handler before begin; without one it throws, as
        // apiCallbacksWithoutHandlerRefuse shows.
        ConnectingState state = new ConnectingState(host, context, new GoogleApiAvailability(), clients, signInBuilder, signInOptions, new x());
        for (ApiConnectionCallbacks callbacks : apiCallbacks) {
            callbacks.setConnectionHandler(state);
        }
        state.begin();
        return state;
    }

    private <O> ConnectingState connect(g_2<n_2, O> signInBuilder, O signInOptions) {
        ConnectingState state = begin(signInBuilder, signInOptions);
        // Draining the looper runs the init task posted by begin and any work that task queues.
        idle();
        return state;
    }

    private void idle() {
        shadowOf(looper).idle();
    }

    private static ConnectionResult failure(int errorCode) {
        return new ConnectionResult(errorCode, null);
    }

    /**
     * Code 0 with no resolution is the result the tests pass for a successful report.
     */
    private static final ConnectionResult SUCCESS = failure(0);

    @Test
    public void connectsLoggerWithSignIn() {
        addLogger();
        // With an account present the sign-in client stays enabled, and the logger connects with a
        // single "connected" event.
        ConnectingState state = connect(new SignInClientBuilder(), null);
        assertEquals(List.of("connected"), appEvents);
        assertTrue(state.signInEnabled);
    }

    @Test
    public void connectedLoggerSendsEventAndGetsAnswer() {
        ClearcutLoggerClient logger = addLogger();
        connect(new SignInClientBuilder(), null);
        List<Integer> answers = new ArrayList<>();
        // The answer arrives before logEvent returns: status 0, with the three-byte event kept by
        // the service.
        logger.logEvent(answers::add, new LogEventParcelable(new byte[] {1, 2, 3}));
        assertEquals(List.of(0), answers);
        assertEquals(1, service.events.size());
        assertEquals(3, service.events.get(0).data.length);
    }

    @Test
    public void loggerRefusesToLogBeforeBound() {
        ClearcutLoggerClient logger = addLogger();
        // Without connecting, the logger has no bound service and throws rather than logging.
        assertThrows(IllegalStateException.class, () -> logger.logEvent(status -> { }, new LogEventParcelable(new byte[0])));
    }

    @Test
    public void missingPlayServicesFailsWithCode1() {
        shadowOf(context.getPackageManager()).deletePackage("com.google.android.gms");
        addLogger();
        connect(null, null);
        assertEquals(List.of("failed 1"), appEvents);
    }

    @Test
    public void failedBindingFailsConnection() {
        // When the bind is refused, the connection ends with code 9.
        shadowOf(context).declareActionUnbindable(LOGGER_ACTION);
        addLogger();
        connect(null, null);
        assertEquals(List.of("failed 9"), appEvents);
    }

    @Test
    public void lowerIndexFailureWinsAndStrayReportsAreIgnored() {
        ManualClient first = addManualClient();
        ManualClient second = addManualClient();
        ManualClient third = addManualClient();
        connect(null, null);
        // Three failures then arrive out of index order: 8 from index 1, 7 from index 0 and 9 from
        // index 2. The connection fails once, with 7, and only after the third report, because the
        // lowest index is kept and the outcome waits for every client.
        first.listener.b(failure(5));
        second.listener.a(failure(8));
        first.listener.a(failure(7));
        third.listener.a(failure(9));
        assertEquals(List.of("failed 7"), appEvents);
        // After a failure has been reported the state is at step -1, so a late report changes
        // nothing.
        first.listener.a(failure(6));
        assertEquals(List.of("failed 7"), appEvents);
    }

    @Test
    public void failedAccountValidationFailsConnection() {
        ManualClient client = addManualClient();
        connect(null, null);
        // After this call the client has had one validateAccount call; the failure passed next
        // ends the connection before any getRemoteService call.
        client.listener.a(SUCCESS);
        assertEquals(1, client.validations);
        client.listener.b(failure(4));
        assertEquals(List.of("failed 4"), appEvents);
        assertEquals(0, client.remoteRequests);
    }

    @Test
    public void failedRemoteConnectionFailsConnection() {
        ManualClient client = addManualClient();
        connect(null, null);
        // After two successes the client has reached step 2, where ConnectingState counts
        // connection results.
        client.listener.a(SUCCESS);
        client.listener.b(SUCCESS);
        assertEquals(1, client.remoteRequests);
        // The callbacks pass index 0 to ConnectingState.onConnectionFailed. Because this is the
        // only client, the failure is reported at once.
        apiCallbacks.get(0).onConnectionFailed(failure(8));
        assertEquals(List.of("failed 8"), appEvents);
    }

    @Test
    public void deviceWithoutAccountConnectsWithoutSignIn() {
        // With no account on the device the state ends with sign-in disabled, yet the logger still
        // connects.
        shadowOf(AccountManager.get(context)).removeAllAccounts();
        addLogger();
        ConnectingState state = connect(new SignInClientBuilder(), null);
        assertEquals(List.of("connected"), appEvents);
        assertFalse(state.signInEnabled);
    }

    @Test
    public void signInFailureWithResolutionFailsConnection() {
        ManualClient client = addManualClient();
        ConnectingState state = begin(new SignInClientBuilder(), null);
        // Runs a single queued task instead of draining the looper, so any later queued work waits
        // while the test makes its own calls.
        shadowOf(looper).runOneTask();
        client.listener.a(SUCCESS);
        // Binding is done, but sign-in is enabled and not yet validated, so continueConnecting
        // returns early and no validation starts.
        assertEquals(0, client.validations);
        PendingIntent resolution = PendingIntent.getActivity(context, 0, new Intent(), PendingIntent.FLAG_IMMUTABLE);
        // Code 4 with a resolution makes shouldRetry false, so the connection fails instead of
        // carrying on without sign-in.
        new AccountValidationCallbacks(state).onAccountValidated(new ConnectionResult(4, resolution));
        idle();
        assertEquals(List.of("failed 4"), appEvents);
        assertEquals(0, client.validations);
    }

    @Test
    public void reportOffClientLooperIsRefused() throws InterruptedException {
        ManualClient client = addManualClient();
        connect(null, null);
        AtomicReference<Throwable> thrown = new AtomicReference<>();
        // A report from a thread other than the client looper's thread is rejected with an
        // IllegalStateException.
        Thread other = new Thread(() -> {
            try {
                client.listener.a(SUCCESS);
            } catch (IllegalStateException e) {
                thrown.set(e);
            }
        });
        other.start();
        other.join();
        assertEquals("onReportServiceBinding must be called on the GoogleApiClient handler thread", thrown.get().getMessage());
    }

    @Test
    public void apiCallbacksHandOnEventsWithApiAndIndex() {
        // The API and index 3 given here are passed on with every failure.
        ApiConnectionCallbacks callbacks = new ApiConnectionCallbacks(new a_2<>("logger"), 3);
        List<Object> events = new ArrayList<>();
        callbacks.setConnectionHandler(new ConnectionEventHandler() {
            @Override
            public void onConnected(Bundle bundle) {
                events.add("connected");
            }

            @Override
            public void onConnectionFailed(ConnectionResult result, a_2<?> apiClient, int apiIndex) {
                events.add(result.getErrorCode() + " " + apiClient + " " + apiIndex);
            }

            @Override
            public void onConnectionSuspended(int cause) {
                events.add("suspended " + cause);
            }
        });
        callbacks.onConnected(null);
        callbacks.onConnectionFailed(failure(8));
        callbacks.onConnectionSuspended(2);
        assertEquals(List.of("connected", "8 logger 3", "suspended 2"), events);
    }

    @Test
    public void apiCallbacksWithoutHandlerRefuse() {
        ApiConnectionCallbacks callbacks = new ApiConnectionCallbacks(new a_2<>("logger"), 0);
        // Before setConnectionHandler, events throw a NullPointerException with this message.
        NullPointerException refused = assertThrows(NullPointerException.class, () -> callbacks.onConnected(null));
        assertEquals("Callbacks must be attached to a GoogleApiClient instance before connecting the client.", refused.getMessage());
    }

    @Test
    public void signInBuildersGiveOptions() {
        // Null options give the shared DEFAULT, while a SignInConfig passes its own options object
        // through unchanged.
        n_2 withDefault = new SignInClientBuilder().a(context, looper, new x(), null, null, null);
        assertSame(SignInOptions.DEFAULT, withDefault.options);
        SignInOptions options = new ClientOptionsBuilder().build();
        n_2 plain = new PlainSignInClientBuilder().a(context, looper, new x(), new SignInConfig(options), null, null);
        assertSame(options, plain.options);
    }
}
