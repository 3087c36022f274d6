package com.pelmefen.kolobok;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.InputDevice;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.pelmefen.kolobok.scenes.game.Game;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/**
 * Runs GameManager in Robolectric as a landscape phone would: draws its window, and sends it
 * touches, keys and lifecycle calls. Coordinates are in the game's 150-high logical canvas.
 */
public class Device {
    public static final String SCREEN = "w1920dp-h1080dp-land-mdpi";
    public static final int WIDTH = 1920, HEIGHT = 1080;

    public ActivityController<GameManager> controller;
    public GameManager activity;

    private final List<int[]> pointers = new ArrayList<>();
    private long downTime;

    public Device start() {
        controller = Robolectric.buildActivity(GameManager.class).setup();
        activity = controller.get();
        frame();
        return this;
    }

    /** A private field of the game's own object, as the object holds it. */
    @SuppressWarnings("unchecked")
    public static <T> T field(Object owner, Class<?> type, String name) {
        try {
            Field field = type.getDeclaredField(name);
            field.setAccessible(true);
            return (T) field.get(owner);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The ScenesManager that the activity holds. */
    public ScenesManager scenes() {
        return field(activity, GameManager.class, "scenesManager");
    }

    /** Runs what the main thread has queued, then draws the window as the screen would. */
    public Bitmap frame() {
        shadowOf(Looper.getMainLooper()).idle();
        View decor = activity.getWindow().getDecorView();
        decor.measure(View.MeasureSpec.makeMeasureSpec(WIDTH, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(HEIGHT, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, WIDTH, HEIGHT);
        Bitmap bitmap = Bitmap.createBitmap(WIDTH, HEIGHT, Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        return bitmap;
    }

    /** The scene that is open. */
    public Object scene() {
        return field(scenes(), ScenesManager.class, "scene");
    }

    /** The colour that the screen shows at game coordinates x, y. */
    public int pixel(float x, float y) {
        float scale = GameManager.GAME_SCALE;
        return frame().getPixel((int) (x * scale + scale / 2), (int) (y * scale + scale / 2));
    }

    /** Starts the app without its own update loop and taps through the logo to the main menu. */
    public Device menu() throws InterruptedException {
        start().stopLoop();
        tick(10);
        tap(130, 75);
        tick(30);
        return this;
    }

    /** Starts the app without its own update loop and opens level index n straight away. */
    public Game game(int level) throws InterruptedException {
        start().stopLoop();
        scenes().settingsManager.level = level;
        scenes().setScene(8);
        tick(10);
        return (Game) scene();
    }

    /** Stops the activity's own update loop, so that ticks come only from tick(). */
    public Device stopLoop() throws InterruptedException {
        controller.pause();
        Thread.sleep(5 * GameManager.SLEEP_TIME);
        return this;
    }

    /** n updates of the scenes, as the game thread makes them, with a frame every few. */
    public void tick(int n) {
        for (int i = 0; i < n; i++) {
            scenes().update();
            if (i % 4 == 3)
                frame();
        }
        frame();
    }

    public void down(int id, float x, float y) {
        if (pointers.isEmpty())
            downTime = SystemClock.uptimeMillis();
        pointers.add(new int[] {id, (int) (x * GameManager.GAME_SCALE), (int) (y * GameManager.GAME_SCALE)});
        int index = pointers.size() - 1;
        send(index == 0 ? MotionEvent.ACTION_DOWN
                : MotionEvent.ACTION_POINTER_DOWN | index << MotionEvent.ACTION_POINTER_INDEX_SHIFT);
    }

    public void move(int id, float x, float y) {
        int[] pointer = pointers.get(indexOf(id));
        pointer[1] = (int) (x * GameManager.GAME_SCALE);
        pointer[2] = (int) (y * GameManager.GAME_SCALE);
        send(MotionEvent.ACTION_MOVE);
    }

    public void up(int id) {
        int index = indexOf(id);
        send(pointers.size() == 1 ? MotionEvent.ACTION_UP
                : MotionEvent.ACTION_POINTER_UP | index << MotionEvent.ACTION_POINTER_INDEX_SHIFT);
        pointers.remove(index);
    }

    public void tap(float x, float y) {
        down(0, x, y);
        up(0);
    }

    public void back() {
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    /** Destroys the activity and starts it again; the app's saved data stays. */
    public Device restart() {
        controller.pause().stop().destroy();
        pointers.clear();
        return start();
    }

    private int indexOf(int id) {
        for (int i = 0; i < pointers.size(); i++)
            if (pointers.get(i)[0] == id)
                return i;
        throw new IllegalArgumentException("pointer " + id + " is not down");
    }

    private void send(int action) {
        int count = pointers.size();
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[count];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
        for (int i = 0; i < count; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = pointers.get(i)[0];
            properties[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = pointers.get(i)[1];
            coords[i].y = pointers.get(i)[2];
            coords[i].pressure = 1;
            coords[i].size = 1;
        }
        MotionEvent event = MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action, count,
                properties, coords, 0, 0, 1, 1, 0, 0, InputDevice.SOURCE_TOUCHSCREEN, 0);
        activity.dispatchTouchEvent(event);
        event.recycle();
    }
}
