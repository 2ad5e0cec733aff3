package com.garrilix.testing;

import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.media.RingtoneManager;
import android.os.SystemClock;
import android.provider.ContactsContract;
import android.provider.MediaStore;
import android.telecom.Call;
import android.telecom.ParcelableCall;
import android.telephony.TelephonyManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManagerGlobal;
import android.widget.TextView;

import com.android.internal.telecom.IInCallAdapter;
import com.android.internal.telecom.IInCallService;
import com.garrilix.show.video.service.PhoneVideoS2.phonecallui.PhoneCallService;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Proxy;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.SpHelper;

/**
 * The phone around the app under Robolectric: permissions, contacts, a stored video (as the
 * set-call-show and set-wallpaper flows store it), the telephony call state, and Telecom's side of
 * the in-call service (it binds PhoneCallService, adds calls and moves them on answer and hang-up).
 */
public final class Phone {
    public static final String NUMBER = "13800138000";
    public static final String NAME = "张三";
    /**
     * Static: contacts stay for every Phone and every test in the same JVM. Contacts.query reads
     * them from here.
     */
    private static final Map<String, String> CONTACTS = new HashMap<>();

    public final ServiceController<PhoneCallService> service;
    private final IInCallService telecom;
    private String number;
    private int state;

    public static void grant(String... permissions) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permissions);
    }

    /** Writes a tiny MP4 (its file-type box) that the host's media player knows, stored under key. */
    public static String storeVideo(String key) {
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), key + ".mp4");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Sixteen bytes, the first four giving the box size, 16, as the array length, followed
            // by the box type that decodeAudio looks for at offset 4.
            out.write(new byte[]{0, 0, 0, 16, 'f', 't', 'y', 'p', 'i', 's', 'o', 'm', 0, 0, 2, 0});
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        // Registered for the file path itself, since decodeAudio only answers http URLs: 3000 ms
        // long, prepared without delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(file.getPath()), new ShadowMediaPlayer.MediaInfo(3000, 0));
        // The app finds the file through this key in SpHelper.
        SpHelper.INSTANCE.putString(key, file.getPath());
        return file.getPath();
    }

    /** Puts a contact into the phone's contacts, which answer PhoneLookup queries. */
    public static void addContact(String number, String name) {
        // Registering again on each call replaces the provider; the static map keeps every contact
        // added so far.
        Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
        CONTACTS.put(number, name);
    }

    /** The telephony call state as the system broadcasts it (number only while ringing). */
    public static void callState(int state, String number) {
        TelephonyManager telephony = RuntimeEnvironment.getApplication().getSystemService(TelephonyManager.class);
        shadowOf(telephony).setCallState(state, number);
        // Call-state listeners run on the main looper, so the clock is moved on for them.
        Harness.advance(10);
    }

    /** Telecom binds the in-call service, as it does while the app is the phone's dialer. */
    public Phone() {
        // The app is made the default dialer before the service is built.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(android.telecom.TelecomManager.class))
                .setDefaultDialerPackage(RuntimeEnvironment.getApplication().getPackageName());
        service = Robolectric.buildService(PhoneCallService.class).create();
        ReflectionHelpers.setField(service.get(), "mPhone", null);
        // onBind returns a local binder, so asInterface hands back the service's own stub and
        // calls go straight in.
        telecom = IInCallService.Stub.asInterface(service.get().onBind(new Intent()));
        // Only answer, disconnect and reject move the call. Every other adapter call is ignored
        // and returns null.
        IInCallAdapter adapter = (IInCallAdapter) Proxy.newProxyInstance(IInCallAdapter.class.getClassLoader(),
                new Class<?>[]{IInCallAdapter.class}, (proxy, method, args) -> {
                    if (method.getName().equals("answerCall")) {
                        update(Call.STATE_ACTIVE);
                    } else if (method.getName().equals("disconnectCall") || method.getName().equals("rejectCall")) {
                        update(Call.STATE_DISCONNECTED);
                    }
                    return null;
                });
        try {
            telecom.setInCallAdapter(adapter);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        // The service handles the adapter on the main looper; this lets it finish before a call is
        // added.
        Harness.advance(10);
    }

    /** A new call: STATE_RINGING for an incoming one, STATE_DIALING for an outgoing one. */
    public void call(String number, int state) {
        this.number = number;
        this.state = state;
        try {
            // Every parcel carries the id "call-1", so later updates apply to this call.
            telecom.addCall(parcel());
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        Harness.advance(10);
    }

    public int state() {
        return state;
    }

    /**
     * No looper advance here. Callers such as Phone.tap move the clock afterwards.
     */
    private void update(int state) {
        this.state = state;
        try {
            telecom.updateCall(parcel());
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private ParcelableCall parcel() {
        return new ParcelableCall.ParcelableCallBuilder().setId("call-1").setState(state)
                .setHandle(Uri.fromParts("tel", number, null))
                .setChildCallIds(Collections.emptyList()).setConferenceableCallIds(Collections.emptyList())
                .setCannedSmsResponses(Collections.emptyList())
                .createParcelableCall();
    }

    /** The window shown last that holds the given view (the call overlays hold video_view). */
    public static View overlay(int id) {
        List<View> windows = WindowManagerGlobal.getInstance().getWindowViews();
        // The search runs from the newest window back, so a fresh overlay wins over an older one
        // still attached.
        for (int i = windows.size() - 1; i >= 0; i--) {
            if (windows.get(i).findViewById(id) != null) {
                return windows.get(i);
            }
        }
        return null;
    }

    /**
     * The call overlays are the windows that hold video_view.
     */
    public static View overlay() {
        return overlay(com.garrilix.show.R.id.video_view);
    }

    public static String text(View window, int id) {
        return ((TextView) window.findViewById(id)).getText().toString();
    }

    /** A finger's tap on a view (the sliders answer taps and slides, not clicks). */
    public static void tap(View view) {
        long now = SystemClock.uptimeMillis();
        // The up event follows the down by 50 ms at (0, 0): a tap, not a long press or a slide.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 0, 0, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 0, 0, 0));
        Harness.advance(10);
    }

    /** The phone's contacts: PhoneLookup by number. */
    public static class Contacts extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(new String[]{ContactsContract.PhoneLookup.DISPLAY_NAME});
            // A PhoneLookup URI ends with the number. An unknown number gets an empty cursor, not
            // null.
            String name = CONTACTS.get(uri.getLastPathSegment());
            if (name != null) {
                cursor.addRow(new Object[]{name});
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /** The phone's media store (audio rows as apps insert them, their files), and its default ringtone. */
    public static void mediaStore() {
        Media media = Robolectric.setupContentProvider(Media.class, MediaStore.AUTHORITY);
        // A phone's resolver drops the user id that RingtoneManager puts into the uri.
        ShadowContentResolver.registerProviderInternal("0@" + MediaStore.AUTHORITY, media);
    }

    /** The file the phone's default ringtone plays, or null. */
    public static File ringtone() {
        Uri uri = RingtoneManager.getActualDefaultRingtoneUri(RuntimeEnvironment.getApplication(), RingtoneManager.TYPE_RINGTONE);
        // Row ids are 1-based positions in ROWS. No default ringtone, or an id out of range, gives
        // null.
        int row = uri == null ? 0 : Integer.parseInt(uri.getLastPathSegment());
        return row < 1 || row > Media.ROWS.size() ? null : new File(Media.ROWS.get(row - 1).getAsString(MediaStore.MediaColumns.DATA));
    }

    /**
     * The media store: it reuses Contacts for onCreate, query, delete and update, and keeps
     * inserted rows in order.
     */
    public static class Media extends Contacts {
        /**
         * Static, so rows persist across tests in the same JVM and ids keep counting up.
         */
        static final List<ContentValues> ROWS = new java.util.ArrayList<>();

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            ROWS.add(values);
            // The id is the new size, so the first row is 1, matching ROWS.get(id - 1) below.
            return android.content.ContentUris.withAppendedId(uri, ROWS.size());
        }

        @Override
        public String getType(Uri uri) {
            return ROWS.get(Integer.parseInt(uri.getLastPathSegment()) - 1).getAsString(MediaStore.MediaColumns.MIME_TYPE);
        }

        @Override
        public android.os.ParcelFileDescriptor openFile(Uri uri, String mode) throws java.io.FileNotFoundException {
            return android.os.ParcelFileDescriptor.open(new File(ROWS.get(Integer.parseInt(uri.getLastPathSegment()) - 1)
                    .getAsString(MediaStore.MediaColumns.DATA)), android.os.ParcelFileDescriptor.MODE_READ_ONLY);
        }
    }
}
