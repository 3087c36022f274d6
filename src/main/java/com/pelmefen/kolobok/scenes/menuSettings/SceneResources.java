/*
 * Loads the settings screen's images: a background, a button strip whose frames 1–4 serve as
 * button colours, an icon strip whose frames 4–7 are drawn, and the controls strip drawn at frame
 * 1.
 */
package com.pelmefen.kolobok.scenes.menuSettings;

import com.pelmefen.kolobok.R;
import com.pelmefen.kolobok.misc.ResourcesManager;
import com.pelmefen.kolobok.misc.Sprite;

public class SceneResources {
    public Sprite background, menuButtons, menuIcons, controlsMain;

    public SceneResources(ResourcesManager resources) {
        background = new Sprite(resources.getImage(R.drawable.bg1), 1, 1);
        menuButtons = new Sprite(resources.getImage(R.drawable.menu_buttons), 5, 1);
        menuIcons = new Sprite(resources.getImage(R.drawable.menu_icons), 8, 1);
        controlsMain = new Sprite(resources.getImage(R.drawable.controls_main), 3, 1);
    }
}
