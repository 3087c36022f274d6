/*
 * Loads the story scene's images: a shared background plus an intro strip picked by introId, where
 * "intro" and "end" select different images and any other id leaves intro unassigned.
 */
package com.pelmefen.kolobok.scenes.introWelcome;

import com.pelmefen.kolobok.R;
import com.pelmefen.kolobok.misc.ResourcesManager;
import com.pelmefen.kolobok.misc.Sprite;

public class SceneResources {
    public Sprite background;
    public Sprite intro;

    public SceneResources(ResourcesManager resources, String introId) {
        background = new Sprite(resources.getImage(R.drawable.bg1), 1, 1);

        switch (introId) {
            case "intro":
                intro = new Sprite(resources.getImage(R.drawable.story), 4, 1);
                break;
            case "end":
                intro = new Sprite(resources.getImage(R.drawable.end), 3, 1);
                break;
        }
    }

}
