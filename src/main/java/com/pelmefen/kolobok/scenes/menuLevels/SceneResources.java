/*
 * Loads the level menu's images: the map background, the level icon strip (frames 0 and 1 for
 * locked and unlocked), a star, and the controls strip, whose frame 1 is drawn at the bottom left.
 */
package com.pelmefen.kolobok.scenes.menuLevels;

import com.pelmefen.kolobok.R;
import com.pelmefen.kolobok.misc.ResourcesManager;
import com.pelmefen.kolobok.misc.Sprite;

public class SceneResources {
    public Sprite background, levelsIcons, levelStar, controlsMain;

    public SceneResources(ResourcesManager resources) {
        background = new Sprite(resources.getImage(R.drawable.map), 1, 1);
        levelsIcons = new Sprite(resources.getImage(R.drawable.menu_level), 2, 1);
        levelStar = new Sprite(resources.getImage(R.drawable.star02), 1, 1);
        controlsMain = new Sprite(resources.getImage(R.drawable.controls_main), 3, 1);
    }
}
