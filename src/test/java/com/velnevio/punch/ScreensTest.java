/*
 * Drives SimpleGame one frame at a time. setUp swaps GL, graphics and input for Mockito mocks,
 * empties the stored preferences, then calls create(), so each test starts on the menu with one
 * interstitial request already recorded. frame() fakes one touch or none and renders once, and
 * play() taps the menu to get a fresh GameScreen. Tests then set GameScreen fields directly
 * (current image, drop time, pace counters) to force hits, misses and timeouts.
 */
package com.velnevio.punch;

import static org.junit.Assert.*;
import static org.mockito.ArgumentMatchers.*;
import static org.mockito.Mockito.*;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.backends.headless.HeadlessApplicationConfiguration;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.utils.TimeUtils;
import java.nio.IntBuffer;
import org.junit.Before;
import org.junit.Test;

/** The screens as SimpleGame joins them, headless, with a mocked GL that compiles every shader. */
public class ScreensTest {
    ActionResolver resolver = mock(ActionResolver.class);
    SimpleGame game = new SimpleGame(resolver);
    Preferences prefs;

    @Before
    public void setUp() {
        HeadlessApplicationConfiguration config = new HeadlessApplicationConfiguration();
        config.preferencesDirectory = ".prefs/test/";
        new HeadlessApplication(new ApplicationAdapter() {}, config);
        // These overrides come after the HeadlessApplication is built, because building it assigns
        // the Gdx globals itself.
        Gdx.gl = Gdx.gl20 = mock(GL20.class);
        // Nonzero handles make SpriteBatch's shader and textures look created.
        when(Gdx.gl.glCreateShader(anyInt())).thenReturn(1);
        when(Gdx.gl.glCreateProgram()).thenReturn(1);
        when(Gdx.gl.glGenTexture()).thenReturn(1);
        // Writing 1 into the status buffer makes every compile and link report success, so
        // building the SpriteBatch's shader does not fail.
        doAnswer(call -> ((IntBuffer) call.getArgument(2)).put(0, 1)).when(Gdx.gl)
                .glGetShaderiv(anyInt(), eq(GL20.GL_COMPILE_STATUS), any());
        doAnswer(call -> ((IntBuffer) call.getArgument(2)).put(0, 1)).when(Gdx.gl)
                .glGetProgramiv(anyInt(), eq(GL20.GL_LINK_STATUS), any());
        Gdx.graphics = mock(Graphics.class);
        when(Gdx.graphics.getWidth()).thenReturn(360);
        when(Gdx.graphics.getHeight()).thenReturn(640);
        Gdx.input = mock(Input.class);
        prefs = Gdx.app.getPreferences("My Preferences");
        // Clearing and flushing makes the high score start at 0 in every test, whatever an earlier
        // run stored.
        prefs.clear();
        prefs.flush();
        game.create();
    }

    /** A touch at (x, y) in the 360x640 world, y up; null for a frame with no touch. */
    void frame(int[] touch) {
        // The input reports y down, so the world y is flipped: a touch at (100, 170) gives getY()
        // 470.
        when(Gdx.input.justTouched()).thenReturn(touch != null);
        if (touch != null) {
            when(Gdx.input.getX()).thenReturn(touch[0]);
            when(Gdx.input.getY()).thenReturn(640 - touch[1]);
        }
        game.render();
    }

    GameScreen play() {
        // The returned screen is only a GameScreen if this tap landed on the menu.
        frame(new int[] {1, 1});
        return (GameScreen) game.getScreen();
    }

    @Test
    public void menuShowsInterstitialAndATouchStartsAGame() {
        assertTrue(game.getScreen() instanceof MainMenuScreen);
        verify(resolver).showOrLoadInterstital();
        frame(null);
        assertTrue(game.getScreen() instanceof MainMenuScreen);
        frame(new int[] {1, 1});
        assertTrue(game.getScreen() instanceof GameScreen);
    }

    @Test
    public void aTapInTheShownImagesBoxScoresOnceAndKeepsTheBest() {
        // Centre i lies in the box of image i. Tapping it twice in one window must score only once
        // and must not end the game.
        int[][] centres = {{185, 466}, {160, 76}, {114, 478}, {100, 170}, {261, 474}, {257, 166}};
        for (int i = 0; i < 6; i++) {
            GameScreen screen = play();
            screen.currentImage = screen.manArray.get(i);
            frame(centres[i]);
            frame(centres[i]);
            assertSame(screen, game.getScreen());
            assertEquals(1, screen.currentScore);
            assertEquals(1, prefs.getInteger("highscore"));
            // The loop relies on this tap leaving the game for the menu, since the next play()
            // must find a GameScreen after its own tap.
            frame(new int[] {1, 1});
        }
    }

    @Test
    public void aTapOutsideTheBoxEndsTheGameOnce() {
        GameScreen screen = play();
        screen.currentImage = screen.manArray.get(0);
        // (100, 170) is image 3's centre, outside image 0's box, so the game ends with no score.
        frame(new int[] {100, 170});
        assertTrue(game.getScreen() instanceof MainMenuScreen);
        assertEquals(0, prefs.getInteger("highscore"));

        screen = play();
        screen.currentImage = screen.manArray.get(0);
        // 1,010,000,000 ns is 1.01 s, so this miss also comes after the window ran out. Three
        // requests count setUp's menu, the menu after the first loss and one more; a game ending
        // twice would make four.
        screen.lastDropTime -= 1010000000L;
        frame(new int[] {100, 170});
        verify(resolver, times(3)).showOrLoadInterstital();
    }

    @Test
    public void theTimeWindowEndsTheGameUnlessTheImageWasHit() {
        GameScreen screen = play();
        Texture main = screen.lastImage;
        // With no hit, the expired window ends the game, and the image's texture is disposed, so
        // its handle reads 0.
        screen.lastDropTime -= 1010000000L;
        frame(null);
        assertTrue(game.getScreen() instanceof MainMenuScreen);
        assertEquals(0, main.getTextureObjectHandle());

        screen = play();
        screen.currentImage = screen.manArray.get(0);
        // A hit on image 0 first means the same expired window brings a new image instead of
        // ending the game.
        frame(new int[] {185, 466});
        Texture hit = screen.currentImage;
        screen.lastDropTime -= 1010000000L;
        frame(null);
        assertSame(screen, game.getScreen());
        assertNotSame(hit, screen.currentImage);
    }

    @Test
    public void theWindowShrinksAbove5HitsAndThePaceRestartsAt50() {
        GameScreen screen = play();
        for (int hits : new int[] {5, 6}) {
            screen.paceTracker = hits;
            screen.clickPass = 1;
            // 950,000,000 ns is 0.95 s since the image was shown. After 5 hits that is still
            // inside the window, so lastDropTime stays put; after 6 the window has shrunk below
            // it, so a new image is drawn and the time is reset.
            long shown = screen.lastDropTime = TimeUtils.nanoTime() - 950000000L;
            frame(null);
            assertEquals(hits == 6, screen.lastDropTime != shown);
        }
        // Reaching 50 resets paceTracker to 0 while the game goes on.
        screen.paceTracker = 50;
        screen.clickPass = 1;
        screen.lastDropTime -= 500000000L;
        frame(null);
        assertSame(screen, game.getScreen());
        assertEquals(0, screen.paceTracker);
    }
}
