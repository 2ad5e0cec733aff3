package com.garrilix.testing;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.WindowManagerGlobal;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.JarURLConnection;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.time.Duration;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Set;
import java.util.function.BooleanSupplier;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.garrilix.mvvm.ui.BaseReplaceFragmentActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import stubserver.StubServer;
import unnamed.AdConfig;
import unnamed.AppComponentHolder;

/**
 * What tests and the start command share: the host's part of the start (stub server, API host,
 * ARouter's routes), waiting on the main looper, opening started activities and screenshots.
 */
public final class Harness {
    /**
     * The package ARouter's generated route classes live in. It is looked up as a class-path
     * resource, in jars and in class directories.
     */
    private static final String ROUTES = "com/alibaba/android/arouter/routes";
    private static StubServer server;

    private Harness() {
    }

    /**
     * There is one server for the whole JVM, bound to a free port (0). synchronized makes two
     * first callers share one instance. A failed bind becomes unchecked.
     */
    public static synchronized StubServer server() {
        if (server == null) {
            try {
                server = new StubServer(0);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        return server;
    }

    /** Runs before the Application's own onCreate, as the phone's installer and build would. */
    public static void prepareHost(Application app) {
        // This must be set before the Application's onCreate reads the API host.
        System.setProperty("callshow.api.host", server().baseUrl());
        registerRoutes(app);
        ARouter.openLog();
        // From here on, every MediaPlayer data source without its own registered info is resolved
        // through decodeAudio.
        ShadowMediaPlayer.setMediaInfoProvider(Harness::decodeAudio);
    }

    /**
     * The device's decoder: MediaPlayer plays what its URL serves, a WAV file, for as long as the
     * file lasts, or an MP4 (the stub server's videos) for 3 s (null, so setDataSource fails, for
     * anything else).
     */
    private static ShadowMediaPlayer.MediaInfo decodeAudio(DataSource source) {
        try {
            // DataSource keeps its path in a private field, read here by its name "dataSource".
            java.lang.reflect.Field field = DataSource.class.getDeclaredField("dataSource");
            field.setAccessible(true);
            // A source that is not an http URL ends as null through the catch: a bare path throws,
            // and a file URL fails the cast.
            HttpURLConnection connection = (HttpURLConnection) new URL((String) field.get(source)).openConnection();
            // Any status other than 200 counts as a failed decode.
            if (connection.getResponseCode() != 200) {
                return null;
            }
            // The buffer is little-endian, so four-byte tags compare as ints in file order and the
            // WAV header fields read as RIFF stores them.
            ByteBuffer wav = ByteBuffer.wrap(connection.getInputStream().readAllBytes()).order(ByteOrder.LITTLE_ENDIAN);
            // In an MP4, bytes 4 to 7 are the type of its first box.
            if (wav.getInt(4) == 0x70797466) { // "ftyp"
                return new ShadowMediaPlayer.MediaInfo(3000, 0);
            }
            if (wav.getInt(0) != 0x46464952) { // "RIFF"
                return null;
            }
            // In the canonical 44-byte WAV header, offset 28 is the byte rate and offset 40 the
            // data size. Duration in ms = size * 1000 / rate; e.g. 88200 bytes at 44100 B/s give
            // 2000 ms. The long product keeps large files from overflowing. A zero rate throws,
            // and the catch returns null. The second argument is the preparation delay: 100 ms
            // here, and 0 for MP4.
            return new ShadowMediaPlayer.MediaInfo((int) (wav.getInt(40) * 1000L / wav.getInt(28)), 100);
        } catch (Exception e) {
            return null;
        }
    }

    /** Opens a fragment in BaseReplaceFragmentActivity, as the app's BaseReplaceFragmentActivity.start does. */
    public static FragmentActivity openFragment(Fragment fragment) {
        // The activity recreates the fragment from its class name. So it needs a public
        // no-argument constructor, and only its arguments bundle is carried over.
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), BaseReplaceFragmentActivity.class)
                .putExtra(BaseReplaceFragmentActivity.EXTRA_FRAGMENT, fragment.getClass().getName())
                .putExtra(BaseReplaceFragmentActivity.EXTRA_ARGS, fragment.getArguments());
        return Harness.<FragmentActivity>open(intent).get();
    }

    /**
     * A finger's pull down (refresh) or up (load more) on a SmartRefreshLayout: the layout has no
     * header or footer here to animate, so its listener is called as the end of the pull would.
     */
    public static void pull(SmartRefreshLayout layout, boolean down) {
        try {
            // These are SmartRefreshLayout's private field names. If no listener was set, the call
            // below throws a NullPointerException.
            Object listener = field(layout, down ? "mRefreshListener" : "mLoadMoreListener");
            if (down) {
                ((OnRefreshListener) listener).onRefresh(layout);
            } else {
                ((OnLoadMoreListener) listener).onLoadMore(layout);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A private field's value (for what a screen keeps to itself, such as its MediaPlayer). */
    public static Object field(Object owner, String name) throws ReflectiveOperationException {
        // getDeclaredField sees only one class's own fields, so the loop walks up the
        // superclasses. The most derived declaration of a name wins.
        for (Class<?> type = owner.getClass(); type != null; type = type.getSuperclass()) {
            try {
                java.lang.reflect.Field field = type.getDeclaredField(name);
                field.setAccessible(true);
                return field.get(owner);
            } catch (NoSuchFieldException e) {
                // look further up
            }
        }
        throw new NoSuchFieldException(name);
    }

    /** Whether a screen's preview MediaPlayer (its field mediaPlayer) is playing. */
    public static boolean playing(Object screen) {
        try {
            android.media.MediaPlayer player = (android.media.MediaPlayer) field(screen, "mediaPlayer");
            // A screen whose player is not created yet counts as not playing.
            return player != null && player.isPlaying();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Taps the row at a position of a list, as a finger on its view would. */
    public static void tap(androidx.recyclerview.widget.RecyclerView list, int position) {
        tap(list, position, View.NO_ID);
    }

    /** Taps a view (by id; NO_ID for the row itself) of the row at a position of a list. */
    public static void tap(androidx.recyclerview.widget.RecyclerView list, int position, int id) {
        View row = row(list, position);
        (id == View.NO_ID ? row : row.findViewById(id)).performClick();
    }

    /** The view of the row at a position of a list, as it shows after the list's next layout. */
    public static View row(androidx.recyclerview.widget.RecyclerView list, int position) {
        // Pending posts such as adapter updates run first, so the position exists before it is
        // scrolled to.
        advance(50);
        list.scrollToPosition(position);
        // The list is measured and laid out by hand at its current size, so the scrolled-to row
        // gets a view holder without waiting for a frame. If that position still has none, the
        // next line throws.
        list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
        list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The app's start asks the server's config, which gives the device its user; returns its uid. */
    public static String signIn() {
        // The uid appears only when the config reply arrives. After the 15 s timeout the returned
        // uid may still be empty.
        new AdConfig(null).requestConfig();
        waitUntil(() -> !AppComponentHolder.getInstance().getUid().isEmpty(), 15000);
        return AppComponentHolder.getInstance().getUid();
    }

    /** Puts a video of the stub server's data into a user's collection, as the player sends it (vedio_data). */
    public static void collect(String uid, String videoId) {
        for (JsonElement element : server().data().getAsJsonArray("videos")) {
            // A deep copy, so the edits below leave the server's shared data untouched.
            JsonObject video = element.getAsJsonObject().deepCopy();
            if (video.get("id").getAsString().equals(videoId)) {
                video.remove("cols");
                // The URLs point at the stub server's own files for this id. If ids repeat, the
                // last match is the one kept.
                video.addProperty("url", server().baseUrl() + "video/" + videoId + ".mp4");
                video.addProperty("pvurl", server().baseUrl() + "cover/" + videoId + ".png");
                video.addProperty("is_store", "1");
                server().collection(uid).put(videoId, video);
            }
        }
    }

    /** Taps "关闭" on the stand-in ad showing the given kind, if one shows. */
    public static boolean closeAd(String kind) {
        for (View window : WindowManagerGlobal.getInstance().getWindowViews()) {
            java.util.ArrayList<View> found = new java.util.ArrayList<>();
            window.findViewsWithText(found, kind, View.FIND_VIEWS_WITH_TEXT);
            window.findViewsWithText(found, "关闭", View.FIND_VIEWS_WITH_TEXT);
            // This expects one match for the kind's text, then the close button. Only a shown
            // window counts, and only the first fitting window is tapped.
            if (found.size() == 2 && found.get(1) instanceof android.widget.Button && window.isShown()) {
                found.get(1).performClick();
                return true;
            }
        }
        return false;
    }

    /** The fragment an activity opened by openFragment hosts. */
    @SuppressWarnings("unchecked")
    public static <T extends Fragment> T hosted(FragmentActivity activity) {
        // openFragment puts the fragment in android.R.id.content. For an activity not opened that
        // way, this returns null.
        return (T) activity.getSupportFragmentManager().findFragmentById(android.R.id.content);
    }

    /** ARouter finds its generated route classes by scanning the dex; here they are listed for it. */
    private static void registerRoutes(Application app) {
        // A set, so a class found under two roots is listed once.
        Set<String> classes = new HashSet<>();
        try {
            Enumeration<URL> roots = Harness.class.getClassLoader().getResources(ROUTES);
            while (roots.hasMoreElements()) {
                URL root = roots.nextElement();
                // Routes sit in jars for dependencies and in class directories for this module's
                // own build; both forms are read.
                if (root.getProtocol().equals("jar")) {
                    try (JarFile jar = ((JarURLConnection) root.openConnection()).getJarFile()) {
                        for (Enumeration<JarEntry> e = jar.entries(); e.hasMoreElements(); ) {
                            String name = e.nextElement().getName();
                            if (name.startsWith(ROUTES + "/") && name.endsWith(".class")) {
                                classes.add(name.replace('/', '.').replace(".class", ""));
                            }
                        }
                    }
                } else {
                    // Only the directory's direct files are taken. A failure here, like any other,
                    // becomes the IllegalStateException below.
                    for (File f : new File(root.toURI()).listFiles()) {
                        classes.add(ROUTES.replace('/', '.') + "." + f.getName().replace(".class", ""));
                    }
                }
            }
            // The list is stored under ARouter's cache names together with the app's current
            // version name and code, so ARouter takes it as up to date.
            PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), 0);
            // commit writes synchronously, so the cache is in place when prepareHost returns.
            app.getSharedPreferences("SP_AROUTER_CACHE", Context.MODE_PRIVATE).edit()
                    .putStringSet("ROUTER_MAP", classes)
                    .putString("LAST_VERSION_NAME", info.versionName)
                    .putInt("LAST_VERSION_CODE", info.versionCode)
                    .commit();
        } catch (Exception e) {
            throw new IllegalStateException("ARouter routes", e);
        }
    }

    /** Runs the main looper (and its clock) until the condition holds; false after the timeout. */
    public static boolean waitUntil(BooleanSupplier condition, long timeoutMillis) {
        // The timeout is wall-clock time. Each round moves the looper's clock 50 ms and sleeps 20
        // ms, so the looper clock runs ahead of real time. A 2000 ms wait can move it several
        // seconds.
        long end = System.currentTimeMillis() + timeoutMillis;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                return false;
            }
            // The real sleep gives background threads, such as requests to the stub server, time
            // to answer.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // The interrupt flag is restored for the caller, and the wait ends as a timeout.
                Thread.currentThread().interrupt();
                return false;
            }
        }
        return true;
    }

    /** Advances the main looper's clock, running what falls due. */
    public static void advance(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** The next activity the given one started, or null. */
    public static Intent nextStarted(Activity from) {
        return shadowOf(from.getApplication()).getNextStartedActivity();
    }

    /** Creates, starts and resumes the activity an intent names. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> ActivityController<T> open(Intent intent) {
        try {
            // The intent must name a component. An implicit intent has none and throws here.
            Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(type, intent).setup();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Draws every window on screen, dialogs centred over the activity, into target/screens/NAME.png. */
    public static File screenshot(String name) {
        View base = null;
        // Drawn as the window manager stacks them: by window type (overlays over activities).
        java.util.List<View> windows = new java.util.ArrayList<>(WindowManagerGlobal.getInstance().getWindowViews());
        // Windows are sorted by type only. The sort is stable, so windows of one type keep the
        // order they were added in.
        windows.sort(java.util.Comparator.comparingInt(v -> ((android.view.WindowManager.LayoutParams) v.getLayoutParams()).type));
        for (View v : windows) {
            // The largest window sets the picture's size; on a tie the earlier one is kept.
            if (base == null || v.getWidth() * v.getHeight() > base.getWidth() * base.getHeight()) {
                base = v;
            }
        }
        // With no window, or one not laid out yet, no file is written and null is returned.
        if (base == null || base.getWidth() == 0) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(base.getWidth(), base.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.BLACK);
        for (View v : windows) {
            if (v.getVisibility() != View.VISIBLE || v.getWidth() == 0) {
                continue;
            }
            int save = canvas.save();
            // Every window is centred horizontally. The base stays at the top and the others are
            // centred vertically; e.g. a 600×400 dialog over 1080×1920 lands at (240, 760).
            canvas.translate((base.getWidth() - v.getWidth()) / 2f, v == base ? 0 : (base.getHeight() - v.getHeight()) / 2f);
            v.draw(canvas);
            canvas.restoreToCount(save);
        }
        // The path is relative, so it resolves against the process's working directory.
        File file = new File("target/screens/" + name + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return file;
    }
}
