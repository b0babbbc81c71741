/*
 * Robolectric tests that drive the app through the entry points Android and JS use: the
 * application from the manifest, MainActivity through launch, started services, broadcasts, and
 * native modules looked up by name on the host's React context. No JS engine runs, so what reached
 * JS is read back from js.sentToJS, and answers collects each callback's arguments in call order.
 * createApp runs before every test, before any activity exists. Tests that skip launch therefore
 * see JS not yet started and no current activity.
 */
package com.solvaza;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.widget.TextView;

import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.solvaza.common.FilePaths;
import com.solvaza.common.LocalCache;
import com.solvaza.reactnative.modules.ImageCompressedModule;
import com.solvaza.reactnative.modules.LoadingDialogModule;
import com.solvaza.reactnative.modules.LocationModule;
import com.solvaza.reactnative.modules.PushModule;
import com.solvaza.receivers.NotificationClickReceiver;
import com.solvaza.services.MyPushService;
import com.xtkp.app.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The jobs of shared/JOBS.md, through the app as Android starts it and as JS reaches it.
 */
@RunWith(RobolectricTestRunner.class)
public class AppJobsTest {
    /**
     * The permission pair the location module must request, in this order, because
     * assertArrayEquals compares position by position.
     */
    private static final String[] LOCATION = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
    /**
     * Each callback made through answers::add adds one array of its arguments, so index i is the
     * i-th answer across the whole test.
     */
    private final List<Object[]> answers = new ArrayList<>();
    private MainApplication app;
    private ReactContext js;
    private MainActivity activity;

    @Before
    public void createApp() {
        // The tests rely on this being the same context MainActivity later starts JS on. That
        // holds while the host keeps one instance manager, which it builds on first use.
        app = (MainApplication) RuntimeEnvironment.getApplication();
        js = app.getReactNativeHost().getReactInstanceManager().getCurrentReactContext();
    }

    private void launch() {
        // setup runs create, start and resume, so when this returns JS has been started and the
        // activity is the modules' current activity.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Runs the services started so far, as Android would. */
    private void runStartedServices() throws Exception {
        // Drains the queue of started-service intents one at a time, so a service started while
        // another runs is picked up by the same loop.
        for (Intent intent; (intent = shadowOf(app).getNextStartedService()) != null; ) {
            Class<? extends Service> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Service.class);
            // Robolectric does not run services by itself; create and then startCommand with flags
            // 0 and start id 1 play the system's onCreate and onStartCommand.
            Robolectric.buildService(type, intent).create().startCommand(0, 1);
        }
    }

    /** A message from the push server, through the SDK's push service. */
    private void push(String payload) throws Exception {
        // The raw payload goes in as bytes under the extra payload, which is how MyPushService
        // must receive it.
        app.startService(new Intent(app, MyPushService.class).putExtra("payload", payload.getBytes()));
        runStartedServices();
    }

    private Object[] lastSentToJS() {
        // Throws IndexOutOfBoundsException when nothing has reached JS yet, so call it only after
        // launch.
        return js.sentToJS.get(js.sentToJS.size() - 1);
    }

    private Notification shownNotification() {
        // Reads the notification posted with id 0; it gives null when none was posted, which the
        // test for non-JSON messages relies on.
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(0);
    }

    @Test
    public void startRunsBwtWithEveryModuleFoundByName() {
        launch();
        // Entry 0 must be the start itself, so nothing may reach JS before MainActivity runs the
        // app named bwt.
        assertArrayEquals(new Object[]{"runApplication", "bwt"}, js.sentToJS.get(0));
        for (String name : new String[]{"NativeDeviceInfo", "ImageCompressedModule", "LoadingDialog", "LocationModule", "PushModule"}) {
            assertNotNull(name, js.getNativeModule(name));
        }
        // The first service queued by the application and activity start must be MyPushService.
        assertEquals(MyPushService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
    }

    @Test
    public void deviceInfoGivesAppAndDeviceConstants() {
        launch();
        Map<String, Object> constants = ((ReactContextBaseJavaModule) js.getNativeModule("NativeDeviceInfo")).getConstants();
        assertEquals("1.0", constants.get("versionName"));
        // Boxed 1 is an Integer, so the module must put versionCode as an int; a double would not
        // be equal.
        assertEquals(1, constants.get("versionCode"));
        assertEquals("com.xtkp.app", constants.get("packageName"));
        assertEquals("bwt", constants.get("appName"));
        // Only the presence of these two keys is checked, because their values depend on the
        // device.
        assertTrue(constants.containsKey("ipAddress") && constants.containsKey("macAddress"));
    }

    @Test
    public void imageIsScaledToHalfTheScreenInTheExternalFilesFolder() throws Exception {
        launch();
        File source = new File(app.getCacheDir(), "photo.jpg");
        try (FileOutputStream out = new FileOutputStream(source)) {
            // A 1000×500 JPEG, 2:1 and far wider than half the emulated screen, so the module has
            // to scale it down.
            Bitmap.createBitmap(1000, 500, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        ((ImageCompressedModule) js.getNativeModule("ImageCompressedModule")).imageCompressed("file://" + source, answers::add);

        String result = (String) answers.get(0)[0];
        assertTrue(result, result.startsWith("file://" + app.getExternalFilesDir(null) + "/") && result.endsWith(".png"));
        BitmapFactory.Options size = new BitmapFactory.Options();
        size.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(result.substring("file://".length()), size);
        // The expected size follows from the screen: with a display 320 pixels wide, half is 160,
        // and the 2:1 source gives 160×80.
        int half = activity.getWindowManager().getDefaultDisplay().getWidth() / 2;
        assertEquals(half, size.outWidth);
        assertEquals(half / 2, size.outHeight);
        // After compressing, the image, audio and video folders of FilePaths must also exist.
        assertTrue(new File(FilePaths.DIR_PATH_IMAGE).isDirectory() && new File(FilePaths.DIR_PATH_AUDIO).isDirectory()
                && new File(FilePaths.DIR_PATH_VIDEO).isDirectory());
    }

    @Test
    public void imageFailuresAnswerAnEmptyPath() throws Exception {
        // Runs without launch, so the module has no current activity here.
        ImageCompressedModule module = (ImageCompressedModule) js.getNativeModule("ImageCompressedModule");
        module.imageCompressed("file:///no/such.png", answers::add);
        File source = new File(app.getCacheDir(), "photo.jpg");
        // The file exists but is empty, so it cannot be decoded as an image.
        assertTrue(source.createNewFile());
        module.imageCompressed("file://" + source, answers::add);
        // Each failure must still call back exactly once, with an empty string.
        assertArrayEquals(new Object[]{"", ""}, answers.stream().map(a -> a[0]).toArray());
    }

    @Test
    public void loadingDialogShowsChangesAndDismisses() {
        launch();
        LoadingDialogModule module = (LoadingDialogModule) js.getNativeModule("LoadingDialog");
        // build comes before show. In show, the second argument sets whether the dialog is
        // cancelable, as the check below reads it.
        module.build();
        module.show("上传中", true, false);
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView text = dialog.findViewById(R.id.loading_dialog_msg);
        assertTrue(dialog.isShowing());
        assertEquals("上传中", text.getText().toString());
        assertTrue(shadowOf(dialog).isCancelable());
        module.setMessage("处理中");
        assertEquals("处理中", text.getText().toString());
        module.setCancelable(false);
        assertFalse(shadowOf(dialog).isCancelable());
        module.setCanceledOnTouchOutside(true);
        assertTrue(shadowOf(dialog).isCancelableOnTouchOutside());
        module.dismiss();
        // Idling the main looper lets dismiss finish even if it was posted rather than run
        // directly.
        ShadowLooper.idleMainLooper();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void loadingDialogFromTheBridgeThreadAndWithNoActivity() throws Exception {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        LoadingDialogModule module = (LoadingDialogModule) js.getNativeModule("LoadingDialog");
        // Calls made off the main thread, as the bridge makes them, must still reach the dialog.
        Thread bridge = new Thread(() -> {
            module.show("", false, false);
            module.dismiss();
        });
        bridge.start();
        bridge.join();
        // Runs what the bridge thread posted, in order, so the dialog is shown and then dismissed.
        ShadowLooper.idleMainLooper();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertFalse(dialog.isShowing());

        // Pausing clears the current activity. show must then neither throw nor create a dialog,
        // so the latest dialog is still the old one.
        controller.pause();
        module.show("", false, false);
        assertSame(dialog, ShadowDialog.getLatestDialog());
    }

    @Test
    public void loadingDialogEmptyMessagesAndSecondShow() {
        launch();
        LoadingDialogModule module = (LoadingDialogModule) js.getNativeModule("LoadingDialog");
        module.show("", false, false);
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView text = dialog.findViewById(R.id.loading_dialog_msg);
        // An empty message shows the loading string resource instead.
        assertEquals(app.getString(R.string.loading), text.getText().toString());

        // A second show while the dialog is showing reuses it and changes neither its text nor its
        // cancelable flag.
        module.show("其他", true, true);
        assertSame(dialog, ShadowDialog.getLatestDialog());
        assertEquals(app.getString(R.string.loading), text.getText().toString());
        assertFalse(shadowOf(dialog).isCancelable());

        // An empty string passed to setMessage hides the text view instead of showing the default.
        module.setMessage("");
        assertEquals(View.GONE, text.getVisibility());
    }

    /**
     * Sets the last-known fix LocationManager gives for one provider; start reads GPS first, then
     * network.
     */
    private void lastKnownLocation(String provider, double latitude, double longitude) {
        Location location = new Location(provider);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setLastKnownLocation(provider, location);
    }

    @Test
    public void locationAsksForPermissionsThenAnswersTheGpsFix() {
        launch();
        lastKnownLocation(LocationManager.GPS_PROVIDER, 31.23, 121.47);
        ((LocationModule) js.getNativeModule("LocationModule")).getLocation(answers::add);
        // The first call only requests both permissions and answers nothing yet.
        assertArrayEquals(LOCATION, shadowOf(activity).getLastRequestedPermission().requestedPermissions);
        assertTrue(answers.isEmpty());

        // Permissions are granted on the app first, because the result call alone does not change
        // what a permission check reports.
        shadowOf(app).grantPermissions(LOCATION);
        activity.onRequestPermissionsResult(1, LOCATION, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        Map<?, ?> position = (Map<?, ?>) answers.get(0)[0];
        assertEquals(31.23, position.get("latitude"));
        assertEquals(121.47, position.get("longitude"));

        LocationManager manager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        // A later GPS fix must not answer again. The module must have stopped the client, so no
        // update listener is left registered.
        shadowOf(manager).simulateLocation(new Location(LocationManager.GPS_PROVIDER));
        ShadowLooper.idleMainLooper();
        assertEquals(1, answers.size());
        assertTrue(shadowOf(manager).getLocationUpdateListeners().isEmpty());
    }

    @Test
    public void locationAnswersDenialsFailuresAndNetworkFixes() {
        launch();
        LocationModule module = (LocationModule) js.getNativeModule("LocationModule");
        module.getLocation(answers::add);
        // One denied permission out of two is enough for an error map whose error is permission
        // denied.
        activity.onRequestPermissionsResult(1, LOCATION, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED});
        assertEquals("permission denied", ((Map<?, ?>) answers.get(0)[0]).get("error"));

        shadowOf(app).grantPermissions(LOCATION);
        // Once both are granted, the call answers at once. With no last fix it passes on type 62
        // as errorCode, which must be an int.
        module.getLocation(answers::add);
        assertEquals(62, ((Map<?, ?>) answers.get(1)[0]).get("errorCode"));

        // A fix from the network provider is used when GPS has none.
        lastKnownLocation(LocationManager.NETWORK_PROVIDER, 22.54, 114.06);
        module.getLocation(answers::add);
        assertEquals(22.54, ((Map<?, ?>) answers.get(2)[0]).get("latitude"));
    }

    @Test
    public void pushCallsFromJs() {
        launch();
        PushModule module = (PushModule) js.getNativeModule("PushModule");
        // The cache is set directly, so the two getters must answer what it holds, in call order.
        LocalCache.setClientId("cid");
        LocalCache.setNoticeInfoJson("{\"key\":\"order\"}");
        module.getClientId(answers::add);
        module.getNoticeInfo(answers::add);
        assertArrayEquals(new Object[]{"cid", "{\"key\":\"order\"}"}, answers.stream().map(a -> a[0]).toArray());

        module.bindAlias("user1");
        // bindAlias must store the alias under key alias in that preferences file, and unBindAlias
        // must remove the key.
        assertEquals("user1", app.getSharedPreferences("igexin", Context.MODE_PRIVATE).getString("alias", null));
        module.unBindAlias("user1");
        assertFalse(app.getSharedPreferences("igexin", Context.MODE_PRIVATE).contains("alias"));
    }

    @Test
    public void noticeIsEmptyWhenClearedAndNotifyIsOpenByDefault() {
        launch();
        PushModule module = (PushModule) js.getNativeModule("PushModule");
        // With no setting stored by the test, isOpenNotify must answer true.
        module.isOpenNotify(answers::add);
        LocalCache.setNoticeInfoJson("{}");
        // After clearNoticeInfo, getNoticeInfo must answer an empty string, not null.
        module.clearNoticeInfo();
        module.getNoticeInfo(answers::add);
        assertEquals(true, answers.get(0)[0]);
        assertEquals("", answers.get(1)[0]);
    }

    @Test
    public void clientIdIsCachedAndSentToJs() throws Exception {
        launch();
        // Running the service started with the app must cache a non-empty client id and send it to
        // JS as event pushClientId, with a map holding clientId.
        runStartedServices();
        String clientId = LocalCache.getClientId();
        assertFalse(clientId.isEmpty());
        assertEquals("pushClientId", lastSentToJS()[0]);
        assertEquals(clientId, ((Map<?, ?>) lastSentToJS()[1]).get("clientId"));
    }

    @Test
    public void passThroughMessageNotifiesJsAndShowsANotification() throws Exception {
        launch();
        String message = "{\"key\":\"order\",\"title\":\"新订单\",\"description\":\"请查看\"}";
        push(message);
        // JS is told only that a notice arrived: event haveNotify with null data.
        assertArrayEquals(new Object[]{"haveNotify", null}, lastSentToJS());

        Notification notification = shownNotification();
        assertEquals("新订单", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("请查看", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals(R.drawable.push_small, notification.getSmallIcon().getResId());
        assertNotNull(notification.getLargeIcon());
        PendingIntent tap = notification.contentIntent;
        // A tap sends a broadcast, not an activity start, to NotificationClickReceiver, carrying
        // the whole JSON under the extra message.
        assertTrue(shadowOf(tap).isBroadcast());
        assertEquals(NotificationClickReceiver.class.getName(), shadowOf(tap).getSavedIntent().getComponent().getClassName());
        assertEquals(message, shadowOf(tap).getSavedIntent().getStringExtra("message"));
    }

    @Test
    public void messageThatIsNotJsonShowsNothing() throws Exception {
        launch();
        push("hello");
        // Text that is not JSON posts no notification and sends no haveNotify. lastSentToJS still
        // works because launch already sent runApplication.
        assertEquals(null, shownNotification());
        assertFalse("haveNotify".equals(lastSentToJS()[0]));
    }

    @Test
    public void notificationClickKeepsTheNoticeTellsJsAndOpensTheApp() {
        launch();
        app.sendBroadcast(new Intent(app, NotificationClickReceiver.class).putExtra("message", "{\"key\":\"order\"}"));
        // The broadcast is delivered on the main looper, so the looper is idled before checking.
        ShadowLooper.idleMainLooper();
        assertEquals("{\"key\":\"order\"}", LocalCache.getNoticeInfoJson());
        assertEquals("receivePush", lastSentToJS()[0]);
        assertEquals("{\"key\":\"order\"}", ((Map<?, ?>) lastSentToJS()[1]).get("message"));
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), opened.getComponent().getClassName());
        // FLAG_ACTIVITY_NEW_TASK is needed because the receiver starts the activity from a context
        // that is not an activity.
        assertTrue((opened.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    @Test
    public void eventsBeforeTheAppStartsDoNotReachJs() {
        // Without launch JS never started, so the context reports no active instance.
        app.sendBroadcast(new Intent(app, NotificationClickReceiver.class).putExtra("message", "{}"));
        ShadowLooper.idleMainLooper();
        assertEquals("{}", LocalCache.getNoticeInfoJson());
        // The click is still cached for later reads, but nothing is sent while JS is inactive.
        assertTrue(js.sentToJS.isEmpty());
    }
}
