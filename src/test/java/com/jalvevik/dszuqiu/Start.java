package com.jalvevik.dszuqiu;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Picture;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.service.notification.StatusBarNotification;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.DatePicker;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import com.jalvevik.dszuqiu.server.StubServer;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Method;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Deque;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.FutureTask;
import java.util.function.Predicate;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.util.ReflectionHelpers;

/**
 * Starts the app as a user would: the backend replacement, then DSApplication and Activity_Splash,
 * playing the host's part (the activity stack and results, window focus, dialogs, pop-up windows,
 * toasts, the notification shade, web pages' loads, a gallery of pictures). After the start and after
 * each step it prints the screen shown (the activity, its visible texts, those of its dialogs and
 * pop-up windows, the toasts and notifications since) and writes a screenshot to target/screens/.
 * The steps are listed in the README's "Start" section.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = Start.LoadingWebView.class, qualifiers = "w360dp-h640dp")
public class Start {
    private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
    private final Application app = RuntimeEnvironment.getApplication();
    private final NotificationManager shade = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
    /** The request codes of the activities started for a result. */
    private final Map<Activity, Integer> asked = new HashMap<>();
    private StubServer server;
    private ActivityController<? extends Activity> focused;
    /** Another app (an outside intent, the home screen) is in front of the app. */
    private boolean away;
    private int shot, toasts;
    /** When the last notification printed was posted. */
    private long noted;

    /** A WebView that reports each load's start and finish to the page's clients, as a device does for every page, shown or failed. */
    @Implements(WebView.class)
    public static class LoadingWebView extends ShadowWebView {
        public LoadingWebView() {
            performSuccessfulPageLoadClientCallbacks();
        }
    }

    /** A step that can't be done as asked; the run stops there. */
    private static class Refused extends RuntimeException {
        Refused(String message) {
            super(message);
        }
    }

    @Test
    public void start() throws Exception {
        server = new StubServer().start();
        try {
            showStatusBar();
            fillGallery();
            open(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setClass(app, Activity_Splash.class), -1);
            settle(4);
            show();
            for (String step : System.getProperty("steps", "").split(";")) {
                step = step.trim();
                if (step.isEmpty()) continue;
                System.out.println("> " + step);
                try {
                    run(step);
                } catch (Refused e) {
                    System.out.println("! " + e.getMessage());
                    break;
                }
                settle(2);
                show();
            }
        } finally {
            server.stop();
        }
    }

    /**
     * Gives the window a 24dp status bar, as a device has, so that screens with a translucent
     * status bar get its inset and the others a frame below it. Robolectric's default has none.
     */
    private static void showStatusBar() throws Exception {
        Class<?> ui = Class.forName("org.robolectric.shadows.SystemUi");
        Object display = ReflectionHelpers.callStaticMethod(ui, "systemUiForDefaultDisplay");
        ReflectionHelpers.callInstanceMethod(display, "setStatusBarBehavior", ReflectionHelpers.ClassParameter.from(
                Class.forName("org.robolectric.shadows.SystemUi$StatusBarBehavior"), ReflectionHelpers.getStaticField(ui, "STANDARD_STATUS_BAR")));
    }

    /** Puts three small pictures in the device's DCIM and Pictures folders, as a phone's gallery has. */
    private static void fillGallery() throws Exception {
        String[] dirs = {Environment.DIRECTORY_DCIM, Environment.DIRECTORY_DCIM, Environment.DIRECTORY_PICTURES};
        String[] names = {"IMG_0001.jpg", "IMG_0002.jpg", "Screenshot_0001.png"};
        int[] colours = {Color.rgb(70, 130, 180), Color.rgb(60, 160, 80), Color.rgb(230, 150, 40)};
        for (int i = 0; i < names.length; i++) {
            File f = new File(Environment.getExternalStoragePublicDirectory(dirs[i]), names[i]);
            f.getParentFile().mkdirs();
            Bitmap b = Bitmap.createBitmap(160, 120, Bitmap.Config.ARGB_8888);
            b.eraseColor(colours[i]);
            try (FileOutputStream o = new FileOutputStream(f)) {
                b.compress(names[i].endsWith(".png") ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 90, o);
            }
        }
    }

    private void run(String step) throws Exception {
        String arg = step.substring(step.indexOf(':') + 1);
        String[] kv = arg.split("=", 2);
        if (step.equals("back") && away) {
            away = false;
            stack.peek().restart().resume();
        } else if (step.equals("back")) {
            View top = null;
            for (View w : windows()) if ((flags(w) & WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE) == 0) top = w;
            if (top == null) throw new Refused("no screen");
            top.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            top.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        } else if (step.equals("restart")) {
            for (boolean top = !away; !stack.isEmpty(); top = false) end(stack.pop(), top);
            while (shadowOf(app).getNextStartedActivityForResult() != null) ;
            away = false;
            open(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setClass(app, Activity_Splash.class), -1);
        } else if (step.startsWith("wait:")) {
            settle(Integer.parseInt(arg));
        } else if (step.startsWith("scroll:")) {
            // A swipe of the list or scroll view's height; a list builds the rows it brings on.
            View v = find(arg, null);
            if (!v.canScrollVertically(1)) System.out.println("   (at the end: nothing to scroll)");
            if (v instanceof AbsListView) ((AbsListView) v).scrollListBy(v.getHeight());
            else v.scrollBy(0, v.getHeight());
        } else if (step.startsWith("click:")) {
            tap(find(arg, null));
        } else if (step.startsWith("tap:")) {
            tap(find(null, arg));
        } else if (step.startsWith("type:")) {
            ((TextView) find(kv[0], null)).setText(kv.length > 1 ? kv[1] : "");
        } else if (step.startsWith("enter:")) {
            TextView field = (TextView) find(arg, null);
            int action = field.getImeOptions() & EditorInfo.IME_MASK_ACTION;
            if (action == EditorInfo.IME_ACTION_UNSPECIFIED) {
                action = field.focusSearch(View.FOCUS_FORWARD) != null ? EditorInfo.IME_ACTION_NEXT : EditorInfo.IME_ACTION_DONE;
            }
            field.onEditorAction(action);
        } else if (step.startsWith("code:") && kv.length > 1) {
            JSONObject codes = server.store().object(kv[1].equals("picture") ? "captchas" : "sent_codes");
            String code = "";
            for (Iterator<String> it = codes.keys(); it.hasNext(); ) {
                String to = it.next();
                if (kv[1].equals("picture") || kv[1].equals(to)) code = codes.getString(to);
            }
            if (code.isEmpty()) throw new Refused("no code sent to " + kv[1]);
            System.out.println("   code: " + code);
            ((TextView) find(kv[0], null)).setText(code);
        } else if (step.startsWith("push:")) {
            // Push times come in the server's clock, 8 hours (28800 s) ahead.
            String content = arg.replace("{now}", String.valueOf(System.currentTimeMillis() / 1000 + 28800));
            app.sendBroadcast(new Intent("com.alibaba.sdk.android.push.RECEIVE").setPackage(app.getPackageName())
                    .putExtra("type", "message").putExtra("content", content));
        } else if (step.startsWith("notification:")) {
            // Pulling the shade down takes the focus; a tap sends the content intent and clears an auto-cancel notification.
            List<StatusBarNotification> posted = notifications();
            int n = Integer.parseInt(arg);
            if (n < 1 || posted.size() < n) throw new Refused("no notification " + n + " (" + posted.size() + " posted)");
            Notification note = posted.get(n - 1).getNotification();
            if (focused != null) focused.windowFocusChanged(false);
            focused = null;
            if ((note.flags & Notification.FLAG_AUTO_CANCEL) != 0) shade.cancel(posted.get(n - 1).getTag(), posted.get(n - 1).getId());
            if (note.contentIntent != null) note.contentIntent.send();
        } else if (step.startsWith("js:")) {
            script(arg);
        } else if (step.startsWith("date:") || step.startsWith("time:")) {
            // Sets the picker in front as a user's taps on its calendar or clock do; its OK then hands the value on.
            List<View> pickers = new ArrayList<>(), w = windows();
            boolean date = step.startsWith("date:");
            if (!away && !w.isEmpty()) collect(null, w.get(w.size() - 1), false, v -> date ? v instanceof DatePicker : v instanceof TimePicker, pickers);
            if (pickers.isEmpty()) throw new Refused("no " + (date ? "date" : "time") + " picker in front");
            int[] p = Arrays.stream(arg.split("[-:]")).mapToInt(Integer::parseInt).toArray();
            if (date) {
                ((DatePicker) pickers.get(0)).updateDate(p[0], p[1] - 1, p[2]);
            } else {
                ((TimePicker) pickers.get(0)).setHour(p[0]);
                ((TimePicker) pickers.get(0)).setMinute(p[1]);
            }
        } else {
            throw new Refused("unknown step: " + step);
        }
    }

    /**
     * Starts an activity as the host does, honouring FLAG_ACTIVITY_CLEAR_TOP and FLAG_ACTIVITY_SINGLE_TOP;
     * a request code of 0 or more asks for its result.
     */
    private void open(Intent intent, int request) throws Exception {
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        boolean clearTop = (intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0;
        ActivityController<? extends Activity> old = null;
        for (ActivityController<? extends Activity> c : stack) {
            if (old == null && c.get().getClass() == cls && (clearTop || c == stack.peek())) old = c;
        }
        if (old != null && (clearTop || (intent.getFlags() & Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0)) {
            boolean resumed = old == stack.peek() && !away;
            for (boolean top = !away; stack.peek() != old; top = false) end(stack.pop(), top);
            away = false;
            if ((intent.getFlags() & Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0) {
                (resumed ? old.pause().newIntent(intent) : old.newIntent(intent).restart()).resume();
                return;
            }
            end(stack.pop(), resumed);
        }
        ActivityController<? extends Activity> covered = stack.isEmpty() || away ? null : stack.peek().pause();
        away = false;
        stack.push(Robolectric.buildActivity(cls, intent).setup());
        if (request >= 0) asked.put(stack.peek().get(), request);
        if (covered != null) covered.stop();
    }

    /** Ends an activity: the one in front is paused and stopped first, the others are stopped already. */
    private void end(ActivityController<? extends Activity> c, boolean top) {
        if (top) c.pause().stop();
        c.destroy();
    }

    /**
     * Lets timers, network replies and started or finished activities take their course, drawing the
     * windows shown frame by frame (50 a second), which runs their view animations as on a device.
     */
    private void settle(int seconds) throws Exception {
        for (int i = 0; i < seconds * 5; i++) {
            // The app's task, as the system reports it to the app: its first and its front activity.
            ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
            task.baseActivity = stack.isEmpty() ? null : stack.peekLast().get().getComponentName();
            task.topActivity = stack.isEmpty() ? null : stack.peek().get().getComponentName();
            shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(stack.isEmpty() ? List.of() : List.of(task));
            for (int frame = 0; frame < 10; frame++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
                if (!away) for (View w : windows()) drawFrame(w);
            }
            Thread.sleep(60);
            for (ShadowActivity.IntentForResult next; (next = shadowOf(app).getNextStartedActivityForResult()) != null; ) {
                if (next.intent.getComponent() == null || !next.intent.getComponent().getPackageName().equals(app.getPackageName())) {
                    System.out.println("   another app in front: " + next.intent);
                    if (!away && !stack.isEmpty()) stack.peek().pause().stop();
                    away = true;
                } else {
                    open(next.intent, next.requestCode);
                }
            }
            ActivityController<? extends Activity> top = away ? null : stack.peek();
            Activity ended = null;
            for (Iterator<ActivityController<? extends Activity>> it = stack.iterator(); it.hasNext(); ) {
                ActivityController<? extends Activity> c = it.next();
                if (!c.get().isFinishing()) continue;
                it.remove();
                end(c, c == top);
                if (c == top) ended = c.get();
            }
            if (ended != null && !stack.isEmpty()) {
                // An activity started for a result hands it back before the one it returns to resumes.
                Integer request = asked.remove(ended);
                stack.peek().restart();
                if (request != null) shadowOf(stack.peek().get()).internalCallDispatchActivityResult(null, request, shadowOf(ended).getResultCode(), shadowOf(ended).getResultIntent());
                stack.peek().resume();
            }
            // The activity in front has the focus unless a dialog or a focusable pop-up window is over it.
            List<View> w = windows();
            boolean free = w.stream().skip(1).allMatch(v -> (flags(v) & WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE) != 0);
            ActivityController<? extends Activity> want = stack.isEmpty() || !free || away ? null : stack.peek();
            if (want != focused) {
                if (focused != null && !focused.get().isDestroyed()) focused.windowFocusChanged(false);
                if (want != null) want.windowFocusChanged(true);
                focused = want;
            }
        }
    }

    /** The windows of the activity in front, bottom first: its own, then the dialogs and pop-up windows it shows. */
    @SuppressWarnings("unchecked")
    private List<View> windows() {
        List<View> out = new ArrayList<>();
        if (stack.isEmpty()) return out;
        Activity a = stack.peek().get();
        out.add(a.getWindow().getDecorView());
        Object global = ReflectionHelpers.callStaticMethod(android.view.WindowManagerGlobal.class, "getInstance");
        for (View root : new ArrayList<>((List<View>) ReflectionHelpers.getField(global, "mViews"))) {
            Context c = root.getContext();
            while (c instanceof ContextWrapper && !(c instanceof Activity)) c = ((ContextWrapper) c).getBaseContext();
            if (c == a && root != out.get(0) && root.isShown()) out.add(root);
        }
        return out;
    }

    /** Stamps a window's next drawing with the time, as the host does each frame; the view animations in it go by that time. */
    private static void frameTime(View window) {
        Object attached = ReflectionHelpers.getField(window, "mAttachInfo");
        if (attached != null) ReflectionHelpers.setField(attached, "mDrawingTime", SystemClock.uptimeMillis());
    }

    /** Draws a window as its frame comes due, which moves on the view animations in it. */
    private static void drawFrame(View window) {
        if (window.getWidth() == 0 || window.getHeight() == 0) return;
        frameTime(window);
        Picture frame = new Picture();
        window.draw(frame.beginRecording(window.getWidth(), window.getHeight()));
        frame.endRecording();
    }

    /** Calls a method of the JavaScript interface on the WebView in front (NAME.METHOD(ARGUMENTS)) on the bridge's own thread, as a page's script does. */
    private void script(String call) throws Exception {
        List<View> webViews = new ArrayList<>();
        for (View w : windows()) collect(null, w, false, v -> v instanceof WebView, webViews);
        if (webViews.isEmpty() || away) throw new Refused("no web page in front");
        String name = call.substring(0, call.indexOf('.')), method = call.substring(call.indexOf('.') + 1, call.indexOf('('));
        Object target = ((ShadowWebView) Shadow.extract(webViews.get(webViews.size() - 1))).getJavascriptInterface(name);
        JSONArray args = new JSONArray("[" + call.substring(call.indexOf('(') + 1, call.lastIndexOf(')')) + "]");
        Method m = null;
        for (Method each : target == null ? new Method[0] : target.getClass().getMethods()) {
            if (each.getName().equals(method) && each.getParameterCount() == args.length() && each.isAnnotationPresent(JavascriptInterface.class)) m = each;
        }
        if (m == null) throw new Refused("the page has no " + name + "." + method + " taking " + args.length() + " arguments");
        Class<?>[] types = m.getParameterTypes();
        Object[] values = new Object[types.length];
        for (int i = 0; i < types.length; i++) {
            values[i] = types[i] == int.class ? args.getInt(i) : types[i] == long.class ? args.getLong(i) : types[i] == double.class ? args.getDouble(i)
                    : types[i] == boolean.class ? args.getBoolean(i) : args.isNull(i) ? null : args.getString(i);
        }
        Method called = m;
        FutureTask<Object> bridge = new FutureTask<>(() -> called.invoke(target, values));
        new Thread(bridge, "JavaBridge").start();
        bridge.get();
    }

    /** The notifications in the shade, the first posted first. */
    private List<StatusBarNotification> notifications() {
        List<StatusBarNotification> posted = new ArrayList<>(Arrays.asList(shadowOf(shade).getActiveNotifications()));
        posted.sort(Comparator.comparingLong(StatusBarNotification::getPostTime));
        return posted;
    }

    private static int flags(View window) {
        return window.getLayoutParams() instanceof WindowManager.LayoutParams ? ((WindowManager.LayoutParams) window.getLayoutParams()).flags : 0;
    }

    /**
     * The view a user could tap with the id (ID, or ID#N for the N-th such view) or showing the text
     * (exactly, else within a longer text), looking in the top window first and below it only while
     * the windows above let touches through. The views in sight come first, in screen order; only
     * when none is in sight is one scrolled into sight.
     */
    private View find(String id, String text) {
        String name = id != null ? id : text;
        int n = name.matches(".*#\\d+") ? Integer.parseInt(name.substring(name.lastIndexOf('#') + 1)) : 1;
        name = n > 1 || name.endsWith("#1") ? name.substring(0, name.lastIndexOf('#')) : name;
        if (stack.isEmpty()) throw new Refused("no screen");
        if (away) throw new Refused("another app is in front (back returns to the app)");
        int rid = id == null ? 0 : app.getResources().getIdentifier(name, "id", app.getPackageName());
        if (id != null && rid == 0) throw new Refused("no id " + name);
        String want = name;
        List<View> found = new ArrayList<>();
        boolean scroll = false;
        for (int pass = 0; pass < 2 && found.isEmpty(); pass++) {
            scroll = pass == 1;
            List<View> exact = new ArrayList<>(), near = new ArrayList<>();
            List<View> w = windows();
            for (int i = w.size() - 1; i >= 0; i--) {
                View root = w.get(i);
                int e = exact.size(), f = near.size();
                if (id != null) {
                    collect(root, root, scroll, v -> v.getId() == rid, exact);
                } else {
                    collect(root, root, scroll, v -> v instanceof TextView && ((TextView) v).getText().toString().trim().equals(want), exact);
                    collect(root, root, scroll, v -> v instanceof TextView && ((TextView) v).getText().toString().contains(want), near);
                }
                if (!scroll) {
                    exact.subList(e, exact.size()).sort(ON_SCREEN);
                    near.subList(f, near.size()).sort(ON_SCREEN);
                }
                if ((flags(root) & (WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)) == 0) break;
            }
            found = exact.isEmpty() ? near : exact;
        }
        if (found.size() < n) {
            throw new Refused("no " + (id != null ? "view " : "text ") + name + (n > 1 ? " #" + n : "")
                    + " that a user could tap on " + stack.peek().get().getClass().getSimpleName() + " (" + found.size() + (scroll ? " found)" : " in sight)"));
        }
        return found.get(n - 1);
    }

    /** Views by their place on screen: top to bottom, then left to right. */
    private static final Comparator<View> ON_SCREEN = Comparator.comparingInt((View v) -> at(v)[1]).thenComparingInt(v -> at(v)[0]);

    private static int[] at(View v) {
        int[] p = new int[2];
        v.getLocationInWindow(p);
        return p;
    }

    /** The shown views that match, with a point a user could tap (unless no root is given), after scrolling them into sight if asked. */
    private void collect(View root, View v, boolean scroll, Predicate<View> match, List<View> out) {
        if (!v.isShown()) return;
        if (match.test(v) && (root == null || (scroll ? pointInSight(root, v) : point(root, v)) != null)) out.add(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(root, ((ViewGroup) v).getChildAt(i), scroll, match, out);
        }
    }

    /** A free point of the view, after scrolling the lists and scroll views around it to bring it into sight, as a user scrolls to it. */
    private static int[] pointInSight(View root, View v) {
        int[] p = point(root, v);
        if (p != null) return p;
        v.requestRectangleOnScreen(new Rect(0, 0, v.getWidth(), v.getHeight()), true);
        return point(root, v);
    }

    /** A point of the view, in its window, that is on screen and under no view drawn over it; null if none. */
    private static int[] point(View root, View v) {
        Rect r = new Rect();
        if (!v.getGlobalVisibleRect(r) || r.isEmpty()) return null;
        for (int i = -1; i < 25; i++) {
            int x = i < 0 ? r.centerX() : r.left + (2 * (i % 5) + 1) * r.width() / 10;
            int y = i < 0 ? r.centerY() : r.top + (2 * (i / 5) + 1) * r.height() / 10;
            if (!over(root, v, x, y, new boolean[1])) return new int[] {x, y};
        }
        return null;
    }

    /** Whether a view drawn after the target (not inside it) and taking touches or with a background lies over the point. */
    private static boolean over(View v, View target, int x, int y, boolean[] after) {
        if (v == target) {
            after[0] = true;
            return false;
        }
        if (!v.isShown()) return false;
        Rect r = new Rect();
        Drawable bg = v.getBackground();
        boolean solid = v.isClickable() || bg != null && !(bg instanceof ColorDrawable && ((ColorDrawable) bg).getAlpha() == 0);
        if (after[0] && solid && v.getGlobalVisibleRect(r) && r.contains(x, y)) return true;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (over(((ViewGroup) v).getChildAt(i), target, x, y, after)) return true;
            }
        }
        return false;
    }

    /** Touches the view as a finger does: down and up on a free point of it, given to its window. */
    private void tap(View v) {
        View root = v.getRootView();
        int[] p = pointInSight(root, v);
        long t = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, p[0], p[1], 0);
        MotionEvent up = MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, p[0], p[1], 0);
        boolean taken = root.dispatchTouchEvent(down);
        root.dispatchTouchEvent(up);
        if (!taken) System.out.println("   (nothing takes a tap there)");
    }

    private void show() throws Exception {
        if (stack.isEmpty()) {
            System.out.println("== (no screen: the app has ended)");
            return;
        }
        Activity a = stack.peek().get();
        List<View> w = windows();
        System.out.println("== " + a.getClass().getSimpleName() + (a.isFinishing() ? " (finishing)" : "") + (away ? " (behind another app)" : ""));
        for (View root : w) {
            List<String> texts = new ArrayList<>();
            collect(root, texts);
            if (root != w.get(0)) System.out.println("-- " + (root.getClass().getSimpleName().contains("Popup") ? "pop-up window" : "dialog"));
            System.out.println("   " + (texts.isEmpty() ? "(no text)" : String.join(" | ", texts)));
        }
        List<Toast> shown = shadowOf(app).getShownToasts();
        for (; toasts < shown.size(); toasts++) {
            Toast t = shown.get(toasts);
            String text = ReflectionHelpers.getField(Shadow.extract(t), "text");
            List<String> texts = new ArrayList<>();
            if (text == null && t.getView() != null) collect(t.getView(), texts);
            System.out.println("   toast: " + (text != null ? text : String.join(" | ", texts)));
        }
        List<StatusBarNotification> posted = notifications();
        for (int i = 0; i < posted.size(); i++) {
            if (posted.get(i).getPostTime() <= noted) continue;
            noted = posted.get(i).getPostTime();
            Notification n = posted.get(i).getNotification();
            System.out.println("   notification " + (i + 1) + ": " + shadowOf(n).getContentTitle() + ": " + shadowOf(n).getContentText());
        }
        View root = w.get(0);
        if (root.getWidth() > 0 && root.getHeight() > 0) {
            Bitmap b = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(b);
            for (View window : w) {
                // Placed as the window manager places it: by its gravity and offset, dimming what lies behind.
                WindowManager.LayoutParams p = (WindowManager.LayoutParams) window.getLayoutParams();
                Rect at = new Rect();
                Gravity.apply(window == root ? Gravity.TOP | Gravity.START : p.gravity, window.getWidth(), window.getHeight(),
                        new Rect(0, 0, b.getWidth(), b.getHeight()), p.x, p.y, at);
                if (window != root && (p.flags & WindowManager.LayoutParams.FLAG_DIM_BEHIND) != 0) canvas.drawColor(Color.argb((int) (p.dimAmount * 255), 0, 0, 0));
                canvas.save();
                canvas.translate(at.left, at.top);
                frameTime(window);
                window.draw(canvas);
                canvas.restore();
            }
            File dir = new File("target/screens");
            dir.mkdirs();
            File f = new File(dir, String.format("%02d-%s.png", shot++, a.getClass().getSimpleName()));
            try (FileOutputStream o = new FileOutputStream(f)) {
                b.compress(Bitmap.CompressFormat.PNG, 100, o);
            }
            System.out.println("   screenshot: " + f.getPath());
        }
    }

    private void collect(View v, List<String> texts) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView) {
            CharSequence t = ((TextView) v).getText();
            if (t != null && t.toString().trim().length() > 0) texts.add(t.toString().trim().replace('\n', ' '));
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) collect(g.getChildAt(i), texts);
        }
    }
}
