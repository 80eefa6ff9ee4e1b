package com.selmevo.daimokupro.tools;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.android.material.navigation.NavigationView;
import com.selmevo.daimokupro.DaimokuApplication;
import com.selmevo.daimokupro.json.StringDateKtKt;
import com.selmevo.daimokupro.model.DaimokuService;
import com.selmevo.daimokupro.model.response.AuthResponse;

import org.json.JSONObject;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.Locale;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import apiserver.ApiServer;

/**
 * Starts the app by hand: the API stand-in on a free port, then the launcher activity under
 * Robolectric. Prints the view tree, saves target/launch/0-launch.png, then clicks each id given
 * in -Dlaunch.click=id1,id2 (a screenshot after each, of the activity in front): a view id (the
 * bottom tabs are views: tab_home .. tab_notifications; also a view of the dialog shown, or an
 * android id such as button1 of an alert), else an item of the screen's
 * NavigationView menu (the drawer: menu_item2 .. menu_item8) or options menu; "back" presses Back
 * and returns to the screen underneath; a name that is no id (or "text:Label") clicks the shown
 * view with that text or description (in the showing dialog, else the activity);
 * "type:Hello" (or "type=Hello") types into the first empty text field; "wait" lets 90 seconds
 * pass; "scroll" scrolls the first ScrollView on the screen down by 600 px; "tap:Label" touches the
 * centre of the shown view with that text (a real touch, down and up, in the dialog in front where
 * it shows the label; a label that nothing shows is printed and skipped), "drag:Label" drags from there
 * 300 px left and "pull:Label" 300 px down (a number picker's wheel).
 * -Dlaunch.login=true first signs up a user through the app's API client and stores the auth as the
 * app's sign-up does, so the launcher starts logged in; -Dlaunch.other=true then has another user make
 * events for them; -Dlaunch.stranger=true (or =Name) puts another user on the stand-in; -Dlaunch.news=Title
 * publishes a news item with that title.
 * Run: mvn -B test -Dtest=LaunchApp [-Dlaunch.login=true] [-Dlaunch.click=...] (its name keeps it
 * out of `mvn test`).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LaunchApp {
    private static ApiServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        retrofitAsOnDevice();
        server = ApiServer.start();
        System.setProperty("api.base.url", server.baseUrl());
    }

    /**
     * Retrofit answers its callbacks on the main thread only where java.vm.name is "Dalvik" (its
     * Platform, chosen once when the class loads); the class is loaded here, in Robolectric's
     * sandbox before the application builds its Retrofit, under that name.
     */
    static void retrofitAsOnDevice() throws ClassNotFoundException {
        String vm = System.getProperty("java.vm.name");
        System.setProperty("java.vm.name", "Dalvik");
        try {
            Class.forName("retrofit2.Platform");
        } finally {
            System.setProperty("java.vm.name", vm);
        }
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Test
    public void launch() throws Exception {
        // what the system does for the providers of the manifest
        Robolectric.setupContentProvider(com.squareup.picasso.PicassoProvider.class);
        if (Boolean.getBoolean("launch.login")) {
            signUp();
        }
        if (System.getProperty("launch.news") != null) {
            server.news(System.getProperty("launch.news"), "From the operators", "Tue, 3 Mar 2020 10:00:00 +0000");
        }
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity activity = Robolectric.buildActivity(
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent)
                .setup().get();
        idle();
        File dir = new File("target/launch");
        dir.mkdirs();
        Deque<Activity> stack = new ArrayDeque<>();
        activity = front(activity, stack);
        show(activity, new File(dir, "0-launch.png"));

        String clicks = System.getProperty("launch.click", "");
        int step = 1;
        int toasts = 0;
        for (String name : clicks.split(",")) {
            if (name.isEmpty()) continue;
            if (name.equals("back")) {
                activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
                activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
            } else if (name.startsWith("type=") || name.startsWith("type:")) {
                View field = inFront(activity, v -> v instanceof android.widget.EditText && v.isShown()
                        && ((TextView) v).getText().length() == 0);
                if (field != null) ((TextView) field).setText(name.substring(5));
            } else if (name.equals("wait")) {
                ShadowLooper.idleMainLooper(90, java.util.concurrent.TimeUnit.SECONDS);
            } else if (name.equals("scroll")) {
                first(activity.getWindow().getDecorView(), v -> (v instanceof android.widget.ScrollView
                        || v instanceof androidx.recyclerview.widget.RecyclerView)
                        && v.getGlobalVisibleRect(new android.graphics.Rect())).scrollBy(0, 600);
            } else if (name.startsWith("tap:") || name.startsWith("drag:") || name.startsWith("pull:")) {
                String label = name.substring(name.indexOf(':') + 1);
                Dialog dialog = dialogInFront();
                View target = dialog == null ? null : withText(dialog.getWindow().getDecorView(), label, true);
                Window.Callback window = target != null ? dialog : activity;
                if (target == null) target = withText(activity.getWindow().getDecorView(), label, true);
                if (target == null) {
                    System.out.println("nothing shows \"" + label + "\" on " + activity.getClass().getSimpleName());
                    continue;
                }
                touch(window, target, name.startsWith("drag:") ? -300 : 0, name.startsWith("pull:") ? 300 : 0);
            } else if (!click(activity, name)) {
                System.out.println("no view or menu item with id " + name + " on " + activity.getClass().getSimpleName());
                continue;
            }
            idle();
            if (ShadowToast.shownToastCount() > toasts) {
                toasts = ShadowToast.shownToastCount();
                System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
            }
            activity = front(activity, stack);
            show(activity, new File(dir, step + "-" + name.replaceAll("\\W", "_") + ".png"));
            step++;
        }
    }

    /**
     * Signs up through the app's API client with the body the sign-up screen sends
     * (AccountEditViewModel.saveAccount) and stores the answer as BaseViewModel.saveAuth does.
     */
    private static void signUp() throws Exception {
        DaimokuService service = ((DaimokuApplication) RuntimeEnvironment.getApplication()).getService();
        // -Dlaunch.stranger=true (or =Name) signs up another user first, "Stranger" (or Name), one the
        // launch user is no friend of
        String stranger = System.getProperty("launch.stranger", "false");
        stranger = stranger.equals("true") ? "Stranger" : stranger;
        for (String name : stranger.equals("false") ? new String[] {"Launch user"} : new String[] {stranger, "Launch user"}) {
            String token = StringDateKtKt.toMd5Hex(name + service.getConfig().getClientSecret()
                    + service.getPref().getDeviceUuid()).toLowerCase(Locale.ROOT);
            JSONObject json = new JSONObject().put("name", name).put("country", "1").put("division", 0)
                    .put("count_per_minutes", 30).put("daimoku_access_token", token).put("provider", "none")
                    .put("language", Locale.getDefault().getLanguage())
                    .put("device_uuid", service.getPref().getDeviceUuid());
            AuthResponse auth = service.getApi().signUp(RequestBody.create(MediaType.parse("application/json"),
                    json.toString())).toBlocking().value();
            if (name.equals(stranger)) continue;
            service.getPref().setSignUpTime(System.currentTimeMillis());
            service.getPref().setAccessToken(auth.getAccessToken());
            service.getPref().setUserId(auth.getUser().getId());
            service.getPref().setUser(auth.getUser());
            service.login();
            System.out.println("signed up as " + auth.getUser().getId());
            if (Boolean.getBoolean("launch.other")) other(auth.getUser().getId(), auth.getAccessToken());
        }
    }

    /**
     * -Dlaunch.other=true: another user, Ben, sends the launch user a friend request, adds them
     * to his group (which has a description), where he shares a post and a prayer item, and chants
     * 3,493,000 daimoku, through the stand-in (so the Notifications tab has rows and the toolbar's
     * world figure is in millions); Ben, of the launch user's country, also makes a public prayer
     * item, which a third user, Amy, shares, and a public post in English with a photo (one solid
     * colour). Amy sends the launch user a friend request too, adds them to her own group, and
     * comments 23 times on Ben's item; the launch user has chanted on three days, twice on the last.
     */
    private static void other(String userId, String mine) throws Exception {
        String token = new JSONObject(post(null, "v4/users/sign_up", new JSONObject().put("name", "Ben").put("provider", "none")
                .put("country", "1").put("division", 0)))
                .getString("access_token");
        post(token, "v4/friend_submits", new JSONObject().put("to_user_id", userId));
        String group = new JSONObject(post(token, "v4/domei_shodais", new JSONObject().put("name", "Circle")
                .put("description", "Ben's chanting circle"))).get("id").toString();
        post(token, "v4/domei_shodais/" + group + "/add_member", new JSONObject().put("user_id", userId));
        post(token, "v5/chant_records", new JSONObject().put("chant_date", System.currentTimeMillis() / 1000)
                .put("chant_time", 600).put("count", 3_493_000));
        post(token, "v4/group_timelines", new JSONObject().put("content", "Hello from Ben").put("group_id", group));
        post(token, "v4/group_chant_items", new JSONObject().put("title", "Peace for all").put("group_id", group));
        String item = new JSONObject(post(token, "v4/chant_items", new JSONObject().put("title", "Ben's wish").put("open_status", 1))).get("id").toString();
        String amy = new JSONObject(post(null, "v4/users/sign_up", new JSONObject().put("name", "Amy").put("provider", "none")
                .put("country", "1").put("division", 0)))
                .getString("access_token");
        post(amy, "v4/chant_items/" + item + "/share", new JSONObject());
        post(amy, "v4/friend_submits", new JSONObject().put("to_user_id", userId));
        String garden = new JSONObject(post(amy, "v4/domei_shodais", new JSONObject().put("name", "Garden"))).get("id").toString();
        post(amy, "v4/domei_shodais/" + garden + "/add_member", new JSONObject().put("user_id", userId));
        for (int i = 1; i <= 23; i++) {
            post(amy, "v4/comments", new JSONObject().put("text", "Comment " + i).put("commentable_type", "ChantItem").put("commentable_id", item));
        }
        for (int day : new int[] {2, 1, 0, 0}) {
            post(mine, "v5/chant_records", new JSONObject().put("chant_date", System.currentTimeMillis() / 1000 - day * 86400L)
                    .put("chant_time", 1500).put("count", 2500));
        }
        String timeline = new JSONObject(post(token, "v5/timelines", new JSONObject().put("content", "Our garden").put("lang", "en"))).get("id").toString();
        java.io.ByteArrayOutputStream body = new java.io.ByteArrayOutputStream();
        body.write(("--launch\r\nContent-Disposition: form-data; name=\"timeline_image\"; filename=\"photo.jpg\"\r\n"
                + "Content-Type: image/jpeg\r\n\r\n").getBytes(StandardCharsets.UTF_8));
        body.write(photo(0xFF2E7D32));
        body.write("\r\n--launch--\r\n".getBytes(StandardCharsets.UTF_8));
        send(token, "v4/timelines/" + timeline + "/upload_timeline_image", "multipart/form-data; boundary=launch", body.toByteArray());
    }

    private static String post(String token, String path, JSONObject body) throws Exception {
        return send(token, path, "application/json", body.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static String send(String token, String path, String type, byte[] body) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", type);
        if (token != null) c.setRequestProperty("Authorization", "Bearer " + token);
        c.getOutputStream().write(body);
        return new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    }

    /** Clicks the view with this id, else performs the drawer's or the options menu's item. */
    private static boolean click(Activity activity, String name) {
        if (name.startsWith("text:") || name.startsWith("text=")) name = name.substring(5);
        int id = activity.getResources().getIdentifier(name, "id", activity.getPackageName());
        Dialog dialog = dialogInFront();
        View root = (dialog != null && dialog.isShowing() && ownerOf(dialog) == activity ? dialog.getWindow() : activity.getWindow()).getDecorView();
        if (id == 0) id = activity.getResources().getIdentifier(name, "id", "android");
        if (id == 0) {
            // not an id: the shown view with this text or description, through its clickable parent
            View view = withText(root, name, false);
            while (view != null && !view.hasOnClickListeners() && !(view instanceof Spinner)) {
                if (view.getParent() instanceof AdapterView && !(view.getParent() instanceof Spinner)) {
                    AdapterView<?> list = (AdapterView<?>) view.getParent();
                    int position = list.getPositionForView(view);
                    return list.performItemClick(view, position, list.getItemIdAtPosition(position));
                }
                view = view.getParent() instanceof View ? (View) view.getParent() : null;
            }
            return view != null && view.performClick();
        }
        View view = root.findViewById(id) != null ? root.findViewById(id) : activity.findViewById(id);
        if (view != null) {
            view.performClick();
            return true;
        }
        NavigationView navigation = find(activity.getWindow().getDecorView(), NavigationView.class);
        if (navigation != null && navigation.getMenu().findItem(id) != null) {
            return navigation.getMenu().performIdentifierAction(id, 0);
        }
        return Shadows.shadowOf(activity).clickMenuItem(id);
    }

    /** A finger put down at the centre of view, moved dx px sideways and dy px down in steps, and lifted. */
    private static void touch(Window.Callback window, View view, int dx, int dy) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        long down = android.os.SystemClock.uptimeMillis();
        window.dispatchTouchEvent(android.view.MotionEvent.obtain(down, down, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10 && (dx != 0 || dy != 0); i++) {
            window.dispatchTouchEvent(android.view.MotionEvent.obtain(down, down + 10 * i, android.view.MotionEvent.ACTION_MOVE, x + dx * i / 10f, y + dy * i / 10f, 0));
        }
        window.dispatchTouchEvent(android.view.MotionEvent.obtain(down, down + 120, android.view.MotionEvent.ACTION_UP, x + dx, y + dy, 0));
    }

    /** The dialog shown last that still shows (one closed on top of another uncovers it), or null. */
    private static Dialog dialogInFront() {
        java.util.List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i).isShowing()) return shown.get(i);
        }
        return null;
    }

    /** The first view that matches, in the dialog in front if one is showing, else on the screen. */
    private static View inFront(Activity activity, java.util.function.Predicate<View> match) {
        Dialog dialog = dialogInFront();
        if (dialog != null && dialog.isShowing()) {
            View found = first(dialog.getWindow().getDecorView(), match);
            if (found != null) return found;
        }
        return first(activity.getWindow().getDecorView(), match);
    }

    private static View first(View view, java.util.function.Predicate<View> match) {
        if (match.test(view)) return view;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = first(group.getChildAt(i), match);
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * The first shown view with this text or description, or with last the last one in the view tree
     * that is on the screen (a list's last row).
     */
    private static View withText(View view, String text, boolean last) {
        java.util.List<View> found = new java.util.ArrayList<>();
        first(view, v -> v.isShown() && (text.equals(String.valueOf(v.getContentDescription()))
                || v instanceof TextView && text.equals(((TextView) v).getText().toString()))
                && (!last || v.getGlobalVisibleRect(new android.graphics.Rect())) && !(found.add(v) && last));
        return found.isEmpty() ? null : found.get(found.size() - 1);
    }

    private static <T extends View> T find(View view, Class<T> type) {
        return type.cast(first(view, type::isInstance));
    }

    /** The page a web view loaded, as its server answers it (a web view draws nothing here). */
    private static String page(String url) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
            return " " + url + " -> HTTP " + c.getResponseCode() + " " + new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return " " + url + " -> " + e;
        }
    }

    /** Lets a second pass on the app's clock (a user's pause between taps), for its delayed work. */
    private static void idle() throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            ShadowLooper.idleMainLooper(50, java.util.concurrent.TimeUnit.MILLISECONDS);
            Thread.sleep(50);
        }
    }

    /**
     * The activity that the last one started, built and shown the way the system would; the ones
     * left underneath (not finishing) go on the stack, and one that finished gives way to the one
     * under it.
     */
    private static Activity front(Activity activity, Deque<Activity> stack) throws java.io.IOException {
        Intent next = Shadows.shadowOf(activity).getNextStartedActivity();
        while (next != null) {
            if (next.getComponent() == null) {
                // an intent for another app (a browser, LINE, ...): nothing of this app opens; the
                // system's permission dialog is answered Allow, and its image picker answers with a
                // photo (one solid colour), as a user does
                System.out.println("sent out of the app: " + next);
                if (Intent.ACTION_GET_CONTENT.equals(next.getAction())) picked(activity, next);
                if (android.content.pm.PackageManager.ACTION_REQUEST_PERMISSIONS.equals(next.getAction())) {
                    org.robolectric.shadows.ShadowActivity.PermissionsRequest asked = Shadows.shadowOf(activity).getLastRequestedPermission();
                    Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked.requestedPermissions);
                    activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[asked.requestedPermissions.length]);
                }
                next = Shadows.shadowOf(activity).getNextStartedActivity();
                continue;
            }
            if (!activity.isFinishing()) stack.push(activity);
            try {
                activity = Robolectric.buildActivity(
                        Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next)
                        .setup().get();
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
            next = Shadows.shadowOf(activity).getNextStartedActivity();
        }
        while (activity.isFinishing() && !stack.isEmpty()) {
            activity = stack.pop();
        }
        return activity;
    }

    /** A 640x480 JPEG photo of one solid colour. */
    private static byte[] photo(int colour) {
        Bitmap bitmap = Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(colour);
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        return out.toByteArray();
    }

    /** Hands back a picked photo to the activity that asked the picker with request. */
    private static void picked(Activity activity, Intent request) throws java.io.IOException {
        File photo = new File(activity.getCacheDir(), "picked.jpg");
        java.nio.file.Files.write(photo.toPath(), photo(0xFF1565C0));
        Shadows.shadowOf(activity).receiveResult(request, Activity.RESULT_OK, new Intent().setData(android.net.Uri.fromFile(photo)));
    }

    private static void show(Activity activity, File png) throws Exception {
        View root = activity.getWindow().getDecorView();
        System.out.println("== " + activity.getClass().getName() + " -> " + png);
        print(root, "");
        save(root, png);
        Dialog dialog = dialogInFront();
        if (dialog != null && dialog.isShowing() && ownerOf(dialog) == activity) {
            View dialogRoot = dialog.getWindow().getDecorView();
            System.out.println("== dialog");
            print(dialogRoot, "");
            save(dialogRoot, new File(png.getPath().replace(".png", "-dialog.png")));
        }
    }

    private static Activity ownerOf(Dialog dialog) {
        android.content.Context context = dialog.getContext();
        while (context instanceof android.content.ContextWrapper && !(context instanceof Activity)) {
            context = ((android.content.ContextWrapper) context).getBaseContext();
        }
        return context instanceof Activity ? (Activity) context : null;
    }

    private static void print(View view, String indent) {
        String id = "";
        if (view.getId() != View.NO_ID) {
            try {
                id = " #" + view.getResources().getResourceEntryName(view.getId());
            } catch (RuntimeException e) {
                id = " #" + view.getId();
            }
        }
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\""
                : view instanceof WebView ? page(Shadows.shadowOf((WebView) view).getLastLoadedUrl()) : "";
        String visibility = view.getVisibility() == View.VISIBLE ? "" : view.getVisibility() == View.GONE ? " GONE" : " INVISIBLE";
        System.out.println(indent + view.getClass().getSimpleName() + id + " [" + view.getLeft() + "," + view.getTop()
                + "," + view.getRight() + "," + view.getBottom() + "]" + visibility + text);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i), indent + "  ");
            }
        }
    }

    private static void save(View root, File png) throws Exception {
        if (root.getWidth() == 0 || root.getHeight() == 0) return;
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        // a first frame lets views that move as they draw (a pager ending its scroll, its tab
        // strip's underline following) settle, as the frames of a device do
        root.draw(new Canvas(bitmap));
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
