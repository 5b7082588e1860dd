package com.jalvevik.dszuqiu;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;
import android.widget.Toast;

import com.jalvevik.dszuqiu.server.StubServer;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.Iterator;
import java.util.List;
import java.util.function.Predicate;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.util.ReflectionHelpers;

/**
 * Starts the app as a user would: the backend replacement, then DSApplication and Activity_Splash,
 * playing the host's part (the activity stack, window focus, dialogs, pop-up windows, toasts). After
 * the start and after each step it prints the screen shown (the activity, its visible texts, those of
 * its dialogs and pop-up windows, the toasts and notifications since) and writes a screenshot to
 * target/screens/. The steps are listed in the README's "Start" section.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {
    private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
    private final Application app = RuntimeEnvironment.getApplication();
    private StubServer server;
    private ActivityController<? extends Activity> focused;
    /** Another app (an outside intent, the home screen) is in front of the app. */
    private boolean away;
    private int shot, toasts, notes;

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
            open(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setClass(app, Activity_Splash.class));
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
            while (shadowOf(app).getNextStartedActivity() != null) ;
            away = false;
            open(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setClass(app, Activity_Splash.class));
        } else if (step.startsWith("wait:")) {
            settle(Integer.parseInt(arg));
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
        } else {
            throw new Refused("unknown step: " + step);
        }
    }

    /** Starts an activity as the host does, honouring FLAG_ACTIVITY_CLEAR_TOP and FLAG_ACTIVITY_SINGLE_TOP. */
    private void open(Intent intent) throws Exception {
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
        if (covered != null) covered.stop();
    }

    /** Ends an activity: the one in front is paused and stopped first, the others are stopped already. */
    private void end(ActivityController<? extends Activity> c, boolean top) {
        if (top) c.pause().stop();
        c.destroy();
    }

    /** Lets timers, network replies and started or finished activities take their course. */
    private void settle(int seconds) throws Exception {
        for (int i = 0; i < seconds * 5; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            Thread.sleep(60);
            for (Intent next; (next = shadowOf(app).getNextStartedActivity()) != null; ) {
                if (next.getComponent() == null || !next.getComponent().getPackageName().equals(app.getPackageName())) {
                    System.out.println("   another app in front: " + next);
                    if (!away && !stack.isEmpty()) stack.peek().pause().stop();
                    away = true;
                } else {
                    open(next);
                }
            }
            ActivityController<? extends Activity> top = away ? null : stack.peek();
            boolean topEnded = false;
            for (Iterator<ActivityController<? extends Activity>> it = stack.iterator(); it.hasNext(); ) {
                ActivityController<? extends Activity> c = it.next();
                if (!c.get().isFinishing()) continue;
                it.remove();
                end(c, c == top);
                topEnded |= c == top;
            }
            if (topEnded && !stack.isEmpty()) stack.peek().restart().resume();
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

    private static int flags(View window) {
        return window.getLayoutParams() instanceof WindowManager.LayoutParams ? ((WindowManager.LayoutParams) window.getLayoutParams()).flags : 0;
    }

    /**
     * The view a user could tap with the id (ID, or ID#N for the N-th such view) or showing the text
     * (exactly, else within a longer text), looking in the top window first and below it only while
     * the windows above let touches through.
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
        List<View> exact = new ArrayList<>(), near = new ArrayList<>();
        List<View> w = windows();
        for (int i = w.size() - 1; i >= 0; i--) {
            View root = w.get(i);
            if (id != null) {
                collect(root, root, v -> v.getId() == rid, exact);
            } else {
                collect(root, root, v -> v instanceof TextView && ((TextView) v).getText().toString().trim().equals(want), exact);
                collect(root, root, v -> v instanceof TextView && ((TextView) v).getText().toString().contains(want), near);
            }
            if ((flags(root) & (WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)) == 0) break;
        }
        List<View> found = exact.isEmpty() ? near : exact;
        if (found.size() < n) {
            throw new Refused("no " + (id != null ? "view " : "text ") + name + (n > 1 ? " #" + n : "")
                    + " that a user could tap on " + stack.peek().get().getClass().getSimpleName() + " (" + found.size() + " found)");
        }
        return found.get(n - 1);
    }

    private void collect(View root, View v, Predicate<View> match, List<View> out) {
        if (!v.isShown()) return;
        if (match.test(v) && pointInSight(root, v) != null) out.add(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(root, ((ViewGroup) v).getChildAt(i), match, out);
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
        List<Notification> posted = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
        for (; notes < posted.size(); notes++) {
            Notification n = posted.get(notes);
            System.out.println("   notification: " + shadowOf(n).getContentTitle() + ": " + shadowOf(n).getContentText());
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
