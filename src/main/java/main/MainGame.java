/*
 * Bootstraps the game: registers a font, queues textures and shows a logo screen while they load,
 * then in onAssetsLoaded copies the bundled tracks to external storage, builds the screens and
 * sets audio and blending defaults before logging in to the online services. It also keeps a local
 * score file in the external music folder with one "path|score" line per track; getScore reads it
 * and writeScore rewrites it, keeping the best score per track. The pause and resume overrides
 * mirror the app lifecycle into the static paused flag and the game world's running flag.
 */
package main;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;

import java.util.ArrayList;

import tools.Director;
import tools.MusicPlayer;
import tools.OnlineServices;
import tools.Text2;
import tools.general.Profiler;
import tools.general.Tools;
import tools.ui.UIRenderer;
import tools.world.WorldRenderer;
import tools.world.mechanisms.SpriteAnimation;

public class MainGame extends Director {
	/**
	 * Held statically so static methods and other classes, such as Plane posting scores, can reach
	 * the platform services passed to the constructor.
	 */
	public static FileChooser fileChooser;
	public static OnlineServices onlineServices;
	public static boolean paused = false;

	public MainGame(OnlineServices onlineServices, FileChooser fileChooser) {
		MainGame.onlineServices = onlineServices;
		MainGame.fileChooser = fileChooser;
	}

	public void create() {
		super.create();

		Text2.registerFont("score", "fonts/score.ttf", 128);

		loadAsset(Texture.class, 
				"sprites/white.png",
				"ui/exit.png",
				"ui/button1.png",
				"ui/scorebkg.png"
		);


		// Profiler.begin here is matched by Profiler.end at the start of onAssetsLoaded,
		// bracketing the loading phase.
		setLoadingScreen(new LogoScreen());
		Profiler.begin();

	}
	
	/**
	 * Copies a bundled track from internal music/ only when no external copy exists, so an
	 * existing file is never overwritten; a missing bundled file is only logged.
	 */
	public void checkAndCopy(String file){
		FileHandle externalFile = Gdx.files.external("Beat Dancer Music/"+file);
		if(!externalFile.exists()){
			if(Gdx.files.internal("music/"+file).exists()){
				Gdx.files.internal("music/"+file).copyTo(externalFile);
			} else Tools.con("file :"+file+" not found");
		} 
	}
	
	/**
	 * Returns the text after '|' on the first line whose path matches, as a string, or null when
	 * the file is absent or no line matches.
	 */
	public static String getScore(String filepath){
		FileHandle file = Gdx.files.external("Beat Dancer Music/scores.data");
		if(file.exists()){
			String his = file.readString();
			String[] score = his.split(System.getProperty("line.separator"));
			for(int c=0;c<score.length;c++){
				String[] expl = score[c].split("\\|");
				if(expl[0].equals(filepath)) return expl[1];
			}
		}
		return null;
	}
	
	/**
	 * Rebuilds the whole file and overwrites it: with "a.mp3|120" stored, writeScore("a.mp3", 90)
	 * keeps 120, while an unknown path is appended as a new line; empty lines are dropped.
	 */
	public static void writeScore(String filepath, long score) {
		String newFile = "";
		FileHandle file = Gdx.files.external("Beat Dancer Music/scores.data");
		boolean found = false;
		if (file.exists()) {
			String his = file.readString();
			String[] scores = his.split(System.getProperty("line.separator"));
			for (int c = 0; c < scores.length; c++) {
				if(!"".equals(scores[c]) && scores[c] != null){
					String[] expl = scores[c].split("\\|");
					if (filepath.equals(expl[0])) {
						// keep the higher of the stored and the new score
						long curScore = Long.parseLong(expl[1]);
						if (score > curScore) {
							newFile += expl[0] + "|" + score;
						} else
							newFile += expl[0] + "|" + curScore;
						found = true;
					} else {
						newFile += scores[c];
					}
					newFile += System.getProperty("line.separator");
				}
			}
		}

		if (!found) {
			newFile += filepath + "|" + score;
		}
		file.writeString(newFile, false);
	}
	
	/**
	 * Bundled copies carry "[internal]" in their names, so they are excluded and only tracks added
	 * by the user are listed; the extension check is case-sensitive.
	 */
	public static ArrayList<FileHandle> getCustumTracks(){
		ArrayList<FileHandle> tracks = new ArrayList<FileHandle>();
		FileHandle dirHandle = Gdx.files.external("Beat Dancer Music/");
		for(FileHandle entry: dirHandle.list()) {
		    if(entry.extension().equals("mp3") && entry.nameWithoutExtension().contains("[internal]") == false) tracks.add(entry);
		}
		return tracks;
	}
	
	public void onAssetsLoaded() {
		Profiler.end();
		// Sound effects are muted while the screens are built and set to 0.5 once setup is done.
		SOUNDFX = 0.f;
		
		checkAndCopy("[internal][DnB] DjErhain - Up to the Sky.mp3");
		checkAndCopy("[internal][Dubstep] Mac Sharks - Jetstream.mp3");
		checkAndCopy("[internal][Electro] iawkwardlobster - Big City Rain.mp3");
		checkAndCopy("[internal][Electro] iawkwardlobster - Emergence.mp3");
		checkAndCopy("[internal][House] Carl Rogers - Summer Memories.mp3");
		checkAndCopy("[internal][Electro] Hojo - A Forgotten Face.mp3");
		
		GameScreen game = new GameScreen();
		// The start and credits screens are given the game screen's world, so all three share one
		// world.
		addScreen(game, new StartScreen(game.world), new Credits(game.world));
		setScreen(StartScreen.class);
		MUSIC = true;
		MusicPlayer.setVolume(0.2f);
		SOUNDFX = 0.5f;
		SpriteAnimation.USING_RATIO = true;
		// Standard alpha blending for both the world and UI renderers.
		WorldRenderer.BLEND_FUN1 = GL20.GL_SRC_ALPHA;
		WorldRenderer.BLEND_FUN2 = GL20.GL_ONE_MINUS_SRC_ALPHA;
		WorldRenderer.CLEAR_COLOR.set(0, 0.5f, 0.7f);
		UIRenderer.BLEND_FUN1 = GL20.GL_SRC_ALPHA;
		UIRenderer.BLEND_FUN2 = GL20.GL_ONE_MINUS_SRC_ALPHA;
		
		onlineServices.LogIn();
	}

	public void pause() {
		super.pause();
		
		Tools.con("paused");
		paused=true;
		// The null check covers a pause before onAssetsLoaded has registered the game screen.
		if(this.getScreen(GameScreen.class) != null)
		this.getScreen(GameScreen.class).world.running = false;
	}

	public void resume() {
		super.resume();
		Tools.con("resumed");
		paused=false;
		if(this.getScreen(GameScreen.class) != null)
		this.getScreen(GameScreen.class).world.running = true;
	}

}
