/*
 * Owns the SpriteBatch and BitmapFont that every screen draws with, plus the platform's
 * ActionResolver. create() builds the batch and font before opening the main menu, which draws
 * with them at once, and dispose() frees both.
 */
package com.velnevio.punch;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

public class SimpleGame extends Game {
    public SpriteBatch batch;
    public BitmapFont font;
    // handed in by the platform layer, for the screens
    public final ActionResolver actionResolver;

    public SimpleGame(ActionResolver actionResolver) {
        this.actionResolver = actionResolver;
    }

    @Override
    public void create() {
        batch = new SpriteBatch();
        font = new BitmapFont();
        setScreen(new MainMenuScreen(this));
    }

    @Override
    public void dispose() {
        batch.dispose();
        font.dispose();
    }
}
