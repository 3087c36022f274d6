/*
 * Loads game assets from the app's resources: text, bitmaps and raw streams, found by resource id
 * or by a name resolved at run time. The two fonts are built once in the constructor from font
 * bitmaps. The sound bank passed in is kept public, so scenes reach sounds through this object.
 */
package com.pelmefen.kolobok.misc;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.pelmefen.kolobok.R;

import java.io.InputStream;

// === ResourcesManager ================================================
// Менеджер ресурсов - подгружает спрайты, текст и все прочее
// =====================================================================
public class ResourcesManager
{
    private Activity activity;
    public GameSounds sounds;
    public DrawFont smallFont;
    public DrawFont bigFont;

    public ResourcesManager(Activity activity, GameSounds sounds)
    {
        this.activity = activity;
        this.sounds = sounds;
        smallFont = new DrawFont(getImage(R.drawable.font), 7, 10, -1);
        bigFont = new DrawFont(getImage(R.drawable.font_big), 9, 12, 0);
    }

    public String getText(int resId)
    {
        return activity.getText(resId).toString();
    }

    public String getTextByCode(String code)
    {
        // getIdentifier returns 0 for an unknown name, and getText then throws
        // Resources.NotFoundException.
        return getText(activity.getResources().getIdentifier(code, "string", activity.getPackageName()));
    }

    public Bitmap getImage(int resId)
    {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Bitmaps are scaled from their resource folder density to 160 dpi instead of the device
        // density, so their pixel sizes stay the same on every screen.
        options.inTargetDensity = 160;
        return BitmapFactory.decodeResource(activity.getResources(), resId, options);
    }

    public Bitmap getImageByCode(String code)
    {
        return getImage(activity.getResources().getIdentifier(code, "drawable", activity.getPackageName()));
    }

    public InputStream openInputStream(String name)
    {
        Resources res = activity.getResources();
        // With a null type, name must carry its own type in "type/entry" form; an unknown name
        // gives id 0, and openRawResource then throws.
        int resId = res.getIdentifier(name, null, activity.getPackageName());
        return res.openRawResource(resId);
    }
}
