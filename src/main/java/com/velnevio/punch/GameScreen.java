/*
 * Runs a punch-reaction round: one of six punch images is shown, and the player must tap that
 * image's target box before a timer expires. Each frame, render draws the image and scores, maps
 * any new tap into camera space and checks it against the current image's box. changeImage picks
 * the next image and restarts the timer, and the allowed time shrinks as paceTracker counts hits.
 * A stray tap or an unhit image ends the round, and the best score persists in Preferences under
 * "highscore".
 */
package com.velnevio.punch;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.TimeUtils;

import java.util.ArrayList;

public class GameScreen implements Screen {
	/**
	 * Fixed order matters: render ties indices 0 to 5 each to its own hit box.
	 */
	ArrayList<Texture> manArray = new ArrayList<Texture>();
    final SimpleGame game;
    OrthographicCamera camera;
	Rectangle bucket;
    Texture currentImage;
    Texture lastImage;
    int currentScore;
    int highScore;
    /**
     * Hits counted toward the speed tiers in render; reset to 0 at the timeout after reaching 50.
     */
    int paceTracker;
    /**
     * Set on the first hit of the current image so further taps on it play the sound but score
     * only once.
     */
    boolean clicked;
    float x;
    float y;
    MainMenuScreen gameOver;
    /**
     * nanoTime when the current image appeared; render compares elapsed time against the current
     * tier's window.
     */
    long lastDropTime;
    long scoreTime;
    Array<Rectangle> coisty;
    Array<Rectangle> cora;
    Sound bagSound;
    Music barkMusic;
    Texture main;
    Texture plain;
    Texture jab;
    Texture jabbody;
    Texture lefthook;
    Texture leftbody;
    Texture righthook;
    Texture rightbody;
    Preferences prefs;
	/**
	 * 1 once the current image has been hit; a timeout with it still 0 ends the round.
	 */
	int clickPass = 0;
	
    public GameScreen(final SimpleGame gam) {
        this.game = gam;
        //best scores
        prefs = Gdx.app.getPreferences("My Preferences");
        
        //load images
        lastImage = main = new Texture(Gdx.files.internal("main.png"));
        plain= new Texture(Gdx.files.internal("plain.png"));
        jab= new Texture(Gdx.files.internal("jab.png"));
        jabbody= new Texture(Gdx.files.internal("jabbody.png"));
        lefthook= new Texture(Gdx.files.internal("lefthook.png"));
        leftbody= new Texture(Gdx.files.internal("leftbody.png"));
        righthook= new Texture(Gdx.files.internal("righthook.png"));
        rightbody= new Texture(Gdx.files.internal("rightbody.png"));
        

        //add images to array
        manArray.add(jab);
        manArray.add(jabbody);
        manArray.add(lefthook);
        manArray.add(leftbody);
        manArray.add(righthook);
        manArray.add(rightbody);
        
        // load the bag sound effect
        bagSound  = Gdx.audio.newSound(Gdx.files.internal("bag.mp3"));


        // create the camera
        camera = new OrthographicCamera();
        // World is 360 by 640 with y pointing up, the space all hit boxes and text positions in
        // render use.
        camera.setToOrtho(false, 360, 640);
        

        //show the first punch
        changeImage();
    }
    // picks a random punch image different from the previous one and restarts the timer
    private void changeImage(){
    	// Redraws until the pick differs from lastImage, the image render last showed, so one
    	// punch never appears twice in a row; each redraw succeeds with probability five sixths.
    	currentImage = manArray.get(MathUtils.random(0,manArray.size()-1));
    	while(currentImage == lastImage){
    		currentImage = manArray.get(MathUtils.random(0,manArray.size()-1));
    	}
        lastDropTime = TimeUtils.nanoTime();
    }
    @Override
    public void render(float delta) {

        Gdx.gl.glClearColor(Color.LIME.r, Color.LIME.g, Color.LIME.b, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        
        camera.update();

        game.batch.setProjectionMatrix(camera.combined);
        game.batch.begin();
        game.batch.draw(currentImage, 0, 0);
        // Text sits in world units over the image; the best score is read from preferences each
        // frame, 0 until first saved.
        game.font.draw(game.batch, "Score: " + currentScore, 137,300);
        game.font.draw(game.batch, "Best Score: " + prefs.getInteger("highscore"), 137,268);
        game.batch.end();



        if (Gdx.input.justTouched()) {
            Vector3 touchPos = new Vector3();
            touchPos.set(Gdx.input.getX(), Gdx.input.getY(), 0);
            // Turns screen pixels, whose y grows downward, into camera coordinates matching the
            // boxes below.
            camera.unproject(touchPos);
            x=touchPos.x;
            y=touchPos.y;
            // Only the current image's box counts; for the jab a tap at (180, 460) lies within
            // 150<x<220 and 430<y<503 and scores.
            if (currentImage == manArray.get(0) && touchPos.x < 220 && touchPos.x > 150 && touchPos.y < 503 && touchPos.y > 430){
            	bagSound.play();
            	if(clicked==false){
                	currentScore++;
                	paceTracker++;
                	clicked=true;
                	clickPass=1;
            	}
            }else if (currentImage == manArray.get(1) && touchPos.x < 285 && touchPos.x > 35 && touchPos.y < 135 && touchPos.y > 17){
            	bagSound.play();
            	if(clicked==false){
                	currentScore++;
                	paceTracker++;
                	clicked=true;
                	clickPass=1;
            	}
            }else if (currentImage == manArray.get(2) && touchPos.x < 155 && touchPos.x > 73 && touchPos.y < 517 && touchPos.y > 439){
            	bagSound.play();
            	if(clicked==false){
                	currentScore++;
                	paceTracker++;
                	clicked=true;
                	clickPass=1;
            	}
            }else if (currentImage == manArray.get(3) && touchPos.x < 161 && touchPos.x > 38 && touchPos.y < 224 && touchPos.y > 115){
            	bagSound.play();
            	if(clicked==false){
                	currentScore++;
                	paceTracker++;
                	clicked=true;
                	clickPass=1;
            	}
            }else if (currentImage == manArray.get(4) && touchPos.x < 306 && touchPos.x > 216 && touchPos.y < 512 && touchPos.y > 436){
            	bagSound.play();
            	if(clicked==false){
                	currentScore++;
                	paceTracker++;
                	clicked=true;
                	clickPass=1;
            	}
            }else if (currentImage == manArray.get(5) && touchPos.x < 327 && touchPos.x > 187 && touchPos.y < 231 && touchPos.y > 102){
            	bagSound.play();
            	if(clicked==false){
                	currentScore++;
                	paceTracker++;
                	clicked=true;
                	clickPass=1;
            	}
            }else {dispose();game.setScreen(new MainMenuScreen(game));return;}
            
            //change best score
            if(currentScore > prefs.getInteger("highscore")){
            	setBestScore(currentScore);
            }
            
        }
        lastImage = currentImage;
        // Window per image shrinks with paceTracker: 0 to 5 hits gives 1 s, 6 to 10 gives 0.91 s,
        // then 0.81, 0.71, 0.61, 0.51, and above 30 it is 0.49 s.
        if(paceTracker <= 5){
	        if (TimeUtils.nanoTime() - lastDropTime > 1000000000) {
	        	// If the image expired unhit, the round ends and the menu screen takes over.
	        	if(clickPass==0){dispose(); game.setScreen(new MainMenuScreen(game));}
	        	changeImage();
	        	clickPass=0;
	        	clicked=false;
	        }
        }else if(paceTracker <= 10 && paceTracker > 5){
	        if (TimeUtils.nanoTime() - lastDropTime > 910000000) {
	        	if(clickPass==0){dispose(); game.setScreen(new MainMenuScreen(game));}
	        	changeImage();
	        	clickPass=0;
	        	clicked=false;
	        }
        }else if(paceTracker <= 15 && paceTracker > 10){
	        if (TimeUtils.nanoTime() - lastDropTime > 810000000) {
	        	if(clickPass==0){dispose(); game.setScreen(new MainMenuScreen(game));}
	        	changeImage();
	        	clickPass=0;
	        	clicked=false;
	        }
        }else if(paceTracker <= 20 && paceTracker > 15){
	        if (TimeUtils.nanoTime() - lastDropTime > 710000000) {
	        	if(clickPass==0){dispose(); game.setScreen(new MainMenuScreen(game));}
	        	changeImage();
	        	clickPass=0;
	        	clicked=false;
	        }
        }else if(paceTracker <= 25 && paceTracker > 20){
	        if (TimeUtils.nanoTime() - lastDropTime > 610000000) {
	        	if(clickPass==0){dispose(); game.setScreen(new MainMenuScreen(game));}
	        	changeImage();
	        	clickPass=0;
	        	clicked=false;
	        }
        }else if(paceTracker <= 30 && paceTracker > 25){
	        if (TimeUtils.nanoTime() - lastDropTime > 510000000) {
	        	if(clickPass==0){dispose(); game.setScreen(new MainMenuScreen(game));}
	        	changeImage();
	        	clickPass=0;
	        	clicked=false;
	        }
        }
        
        else if(paceTracker > 30){
	        if (TimeUtils.nanoTime() - lastDropTime > 490000000) {
	        	if(clickPass==0){dispose(); game.setScreen(new MainMenuScreen(game));}
	        	changeImage();
	        	clickPass=0;
	        	clicked=false;
	        	// At most one hit counts per image and this runs at each expiry, so the count
	        	// wraps exactly at 50 back to the 1 s tier.
	        	if(paceTracker==50){paceTracker=0;}
	        }
        }
    }

    
    /**
     * Flushing writes the score out so the best survives restarts.
     */
    public void setBestScore(int score) {
        this.highScore = score;
        prefs.putInteger("highscore", highScore);
        prefs.flush();
    }

    /**
     * Returns the value last passed to setBestScore here, 0 before any call.
     */
    public int getBestScore() {
        return highScore;
    }
    
    
    @Override
    public void resize(int width, int height) {
    }

    @Override
    public void show() {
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
        // Frees the textures and the sound loaded in the constructor.
        plain.dispose();
        jab.dispose();
        jabbody.dispose();
        lefthook.dispose();
        leftbody.dispose();
        righthook.dispose();
        rightbody.dispose();
        bagSound.dispose();
        lastImage.dispose();
        currentImage.dispose();
        main.dispose();
    }
}
