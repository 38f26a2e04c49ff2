/*
 * Shows the start menu. Each frame it clears to lime and draws a prompt through the game's shared
 * batch and font in a fixed 360x640 camera. On a fresh touch it hands control to a new GameScreen.
 * show() asks the platform's ActionResolver to show or load an interstitial, so every return to
 * the menu makes one such request.
 */
package com.velnevio.punch;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;

public class MainMenuScreen implements Screen {
    final SimpleGame game;
    OrthographicCamera camera;

    public MainMenuScreen(final SimpleGame gam) {
        this.game = gam;
        camera = new OrthographicCamera();
        // False puts y up, so the prompt at (100, 320) sits near the left edge, halfway up the
        // 360x640 world.
        camera.setToOrtho(false, 360, 640);
    }

    @Override
    public void render(float delta) {
        Gdx.gl.glClearColor(Color.LIME.r, Color.LIME.g, Color.LIME.b, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        camera.update();
        game.batch.setProjectionMatrix(camera.combined);
        game.batch.begin();
        game.font.draw(game.batch, "Tap anywhere to begin!", 100, 320);
        game.batch.end();

        // a new touch only, so the tap that ended a game does not start the next
        if (Gdx.input.justTouched()) {
            game.setScreen(new GameScreen(game));
            dispose();
        }
    }

    @Override
    public void resize(int width, int height) {
    }

    @Override
    public void show() {
        game.actionResolver.showOrLoadInterstital();
    }

    @Override
    public void hide() {
    }

    @Override
    public void pause() {
    }

    @Override
    public void resume() {
    }

    @Override
    public void dispose() {
    }
}
