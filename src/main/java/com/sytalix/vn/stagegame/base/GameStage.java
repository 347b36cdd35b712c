/*
 * Base stage for the game's screens, with three constructors that each pass a viewport to the
 * parent Stage. Each constructor keeps either the MainScreen or the LoadingScreen reference, and
 * the field for the other stays null.
 */
package com.sytalix.vn.stagegame.base;

import com.badlogic.gdx.utils.viewport.Viewport;
import com.sytalix.vn.component.Actions;
import com.sytalix.vn.component.Stage;
import com.sytalix.vn.screens.LoadingScreen;
import com.sytalix.vn.screens.MainScreen;

public class GameStage extends Stage {
    public MainScreen screen;
    public LoadingScreen loadscreen;

    /**
     * Uses the screen's own viewport.
     */
    public GameStage(MainScreen screen) {
        super(screen.viewport);
        this.screen = screen;
    }

    /**
     * Only this constructor sets loadscreen; screen stays null, so subclasses that reach screen
     * need one of the MainScreen constructors.
     */
    public GameStage(LoadingScreen screen, Viewport loadview) {
        super(loadview);
        this.loadscreen = screen;
    }

    public GameStage(MainScreen s, Viewport loadv) {
        super(loadv);
        screen = s;
    }

    // Fade the stage in
    public void openStage() {
        // Queued before the tween so the fade runs from fully transparent up to opaque over 0.3
        // seconds.
        addAction(Actions.alpha(0));
        addAction(Actions.alpha(1, .3f));
    }
}
