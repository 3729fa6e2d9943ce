/*
 * Builds the start menu: a sideways-scrolling grid of track tiles and buttons for credits and
 * leaderboards. The tiles are built-in tracks with online leaderboards, imported files, and a last
 * "Add new" tile. Each frame a render listener eases a vertical slide-in offset (scoreY) and a
 * scroll offset (listX), and setButtons adds both to each tile's realPos; each tile eases realPos
 * toward its layout slot. Tapping a track tile passes its data through static fields and switches
 * to GameScreen, and a long press on an imported tile deletes it. The static hasScrolled and
 * lastRemove, set by touchUp and removeItem, keep swipes and fresh removals from counting as taps.
 */
package main;

import java.util.ArrayList;
import java.util.List;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import main.FileChooser.OnGotPath;
import tools.Actions;
import tools.Director;
import tools.OnlineServices;
import tools.OnlineServices.Score;
import tools.OnlineServices.ScoresReceivedCallBack;
import tools.Text2;
import tools.Text2.FontParrameters;
import tools.general.Tools;
import tools.general.Tools.OnFinishEvent;
import tools.general.Vector;
import tools.ui.Button;
import tools.ui.Button.OnEventListener;
import tools.ui.Screen;
import tools.ui.UIRenderer;
import tools.ui.UIRenderer.OnRenderListener;
import tools.ui.UIitem;
import tools.world.gWorld;

public class StartScreen extends Screen {
	
	final Button btnExit,btnCredits,btnLeaderboards;
	gWorld world;
	/**
	 * Set when a track tile is tapped; it is null for imported tracks.
	 */
	public static String currentLeaderBoard;
	/**
	 * listX eases toward listXTarget, which moves in steps of x(50) per swipe and is kept at 0 or
	 * below.
	 */
	float listX = 0,listXTarget = 0;
	/**
	 * nextX and nextY are the layout cursor passed through x() and y(); scoreY is a vertical
	 * offset that starts at y(50) on focus and eases back to 0.
	 */
	float nextX = 25,nextY = 70,scoreY,scoreYvel,scoreYvel2;
	boolean touching;
	static FontParrameters font;
	float touchx;
	/**
	 * Static so the tile listeners in the static nested class can read it.
	 */
	static boolean hasScrolled = false;
	static long lastRemove = 0;
	
	public StartScreen(gWorld world) {
		this.setUirenderer(new UIRenderer());
		this.setCamera2D(new Vector(Gdx.graphics.getWidth(),Gdx.graphics.getHeight()));
		this.world = world;
		font = new FontParrameters("default",x(0.025f),1,1,1);
		
		btnExit = new Button(x(20),y(10),x(30),x(5), "Exit", font, "ui/button1.png", this);
		btnExit.setOnEventListener(new OnEventListener() {
			@Override
			public void onEventEnd(Input input, Object caller) {
				super.onEventEnd(input, caller);
				Gdx.app.exit();
			}
		});
		
		btnCredits = new Button(x(25),y(10),x(30),x(5), "Credits", font, "ui/button1.png", this);
		btnCredits.setOnEventListener(new OnEventListener() {
			@Override
			public void onEventEnd(Input input, Object caller) {
				super.onEventEnd(input, caller);
				getDirector().effect.start(getDirector(),Credits.class,0.05f);
			}
		});
		
		btnLeaderboards = new Button(x(75),y(10),x(30),x(5), "Leaderboards", font, "ui/button1.png", this);
		btnLeaderboards.setOnEventListener(new OnEventListener() {
			@Override
			public void onEventEnd(Input input, Object caller) {
				super.onEventEnd(input, caller);
				MainGame.onlineServices.openAllLederBoards();
			}
		});
		
		// Built-in tracks carry a leaderboard id, so their scores come from the online services.
		addNewButton(new ButtonTrack(this, "Jetstream", "Beat Dancer Music/[internal][Dubstep] Mac Sharks - Jetstream.mp3","CgkIq7jirq8UEAIQCQ",font));
		addNewButton(new ButtonTrack(this, "Up to the Sky", "Beat Dancer Music/[internal][DnB] DjErhain - Up to the Sky.mp3","CgkIq7jirq8UEAIQCg",font));
		addNewButton(new ButtonTrack(this, "Big City Rain", "Beat Dancer Music/[internal][Electro] iawkwardlobster - Big City Rain.mp3","CgkIq7jirq8UEAIQCw",font));
		addNewButton(new ButtonTrack(this, "Emergence", "Beat Dancer Music/[internal][Electro] iawkwardlobster - Emergence.mp3","CgkIq7jirq8UEAIQDA",font));
		addNewButton(new ButtonTrack(this, "Summer Memories", "Beat Dancer Music/[internal][House] Carl Rogers - Summer Memories.mp3","CgkIq7jirq8UEAIQDQ",font));
		addNewButton(new ButtonTrack(this, "A Forgotten Face", "Beat Dancer Music/[internal][Electro] Hojo - A Forgotten Face.mp3","CgkIq7jirq8UEAIQDg",font));
		
		// Imported tracks get no leaderboard, so their best score is read locally and a long press
		// can remove them.
		ArrayList<FileHandle> files = MainGame.getCustumTracks();
		for (FileHandle file : files) {
			addNewButton(new ButtonTrack(this, file.nameWithoutExtension(), file.path(), null,font));
		}
		// With a null file this tile opens the file chooser instead of starting a game; it is
		// added last so it takes the slot after every track.
		addNewButton(new ButtonTrack(this, "Add new", null, null,font));
		
		getUirenderer().addItem(btnLeaderboards,btnCredits);
		
		getUirenderer().addOnRender(new OnRenderListener() {
			@Override
			public void OnRender(SpriteBatch sb) {
				
				// Two-stage smoothing: the target speed is a tenth of the remaining distance and
				// scoreYvel2 eases toward it. With scoreY at 500 and delta 1, scoreYvel is -50,
				// scoreYvel2 becomes -5 and scoreY becomes 495.
				scoreYvel = (0-scoreY)/10f;
				scoreYvel2 += ((scoreYvel-scoreYvel2)/10f)*Director.delta;
				scoreY += scoreYvel2*Director.delta;
				setButtons();
				
				// With a frame time of 0.016 s this covers 16% of the remaining distance to
				// listXTarget.
				listX += ((listXTarget-listX)*Gdx.graphics.getDeltaTime()*10f);
			}
		});
		
		Scene.playingTrack = "Beat Dancer Music/[internal][Dubstep] Mac Sharks - Jetstream.mp3";
		world.sendAction(world.getRoot().id, Actions.ACTION_CREATE);
		world.sendAction(world.getRoot().id, Scene.CREATE_MENU);
		
		// When the online services report done, every tile asks for its scores again.
		OnlineServices.lm.add(new OnFinishEvent() {
			@Override
			public void onDone() {
				for (int c=0;c<getUirenderer().items.size();c++) {
					UIitem item = getUirenderer().items.get(c);
					if (item instanceof ButtonTrack) {
						((ButtonTrack)item).reloadScore();
					}
				}
				Tools.con("reload scores");
			}
		});
		
	}
	
	/**
	 * Recomputes only posTarget from the current item order, so tiles glide to their new slots
	 * through ButtonTrack.Render. The local nextX and nextY leave the field cursor used by
	 * addNewButton unchanged. Four tiles get slots (25,70), (25,45), (65,70), (65,45).
	 */
	public void reArangeButtons() {
		float nextX = 25;
		float nextY = 70;
		for (int c=0;c<getUirenderer().items.size();c++) {
			UIitem item = getUirenderer().items.get(c);
			if (item instanceof ButtonTrack) {
				((ButtonTrack)item).posTarget.x = x(nextX);
				((ButtonTrack)item).posTarget.y = y(nextY);
				// Slot 45 is the lower one, so the column is full and the next tile starts a new
				// column 40 units right.
				if (nextY == 45) {
					nextY = 70;
					nextX += 40;
				} else {
					nextY = 45;
				}
			}
		}
	}
	
	/**
	 * Setting pos, realPos and posTarget to the same slot puts the tile in place with no glide,
	 * then the field cursor moves to the next slot.
	 */
	public void addNewButton(ButtonTrack bt) {
		bt.pos.set(x(nextX),y(nextY));
		bt.realPos.set(x(nextX),y(nextY));
		bt.posTarget.set(x(nextX),y(nextY));
		if (nextY == 45) {
			nextY = 70;
			nextX += 40;
		} else {
			nextY = 45;
		}
		getUirenderer().addItem(bt);
	}
	
	/**
	 * Each tile is drawn at its eased position plus the scroll offset and the slide-in offset;
	 * every item's alpha follows the director's transition scale.
	 */
	public void setButtons() {
		for (int c=0;c<getUirenderer().items.size();c++) {
			UIitem item = getUirenderer().items.get(c);
			if (item instanceof ButtonTrack) {
				item.pos.x = ((ButtonTrack) item).realPos.x+listX;
				item.pos.y = ((ButtonTrack) item).realPos.y+scoreY;
			}
		}
		for (int c=0;c<getUirenderer().items.size();c++) {
			getUirenderer().items.get(c).color.a = getDirector().effect.scale;
			getUirenderer().items.get(c).color.checkRange();
		}
		// As scoreY shrinks to 0, the two buttons slide in from opposite sides.
		btnCredits.pos.x = btnCredits.realPos.x-scoreY;
		btnLeaderboards.pos.x = btnLeaderboards.realPos.x+scoreY;
	}
	
	@Override
	public void Render() {
		world.render();
		world.update();
		super.Render();
	}
	
	@Override
	public void gotFocus() {
		super.gotFocus();
		world.sendAction(world.getRoot().id, Scene.CREATE_MENU);
		// Restarts the slide-in from y(50) with both speeds at zero.
		scoreY = y(50);
		scoreYvel2 = 0;
		scoreYvel = 0;
		
		// Scores are fetched again every time the screen regains focus.
		for (int c=0;c<getUirenderer().items.size();c++) {
			UIitem item = getUirenderer().items.get(c);
			if (item instanceof ButtonTrack) {
				((ButtonTrack)item).reloadScore();
			}
		}
		setButtons();
	}
	
	/**
	 * A tile with a null file is the "Add new" tile; one with a file but no leaderboard is an
	 * imported track.
	 */
	public static class ButtonTrack extends UIitem {
		
		Button button;
		String name,file,leaderboard;
		/**
		 * -1 means no score known and is drawn as "-".
		 */
		long bestScore = -1;
		long bestGlobal = -1;
		/**
		 * realPos is the eased position; posTarget is the layout slot it moves toward.
		 */
		Vector realPos = new Vector();
		Vector posTarget = new Vector();
		FontParrameters font;
		float lastScoresTake = 0;
		
		public ButtonTrack(final Screen screen,final String name,String file,String leaderboard,FontParrameters font) {
			super(screen);
			
			size.set(screen.x(37),screen.x(13));
			button = new Button(0,0,size.x,size.y, "sprites/white.png", screen);
			this.leaderboard = leaderboard;
			this.name = name;
			this.file = file;
			this.font = font;
			this.name = fixName(name);
			
			button.setOnEventListener(new OnEventListener() {
				// Shared by both handlers of this tile; once a removal sets it, later taps on the
				// tile do nothing.
				boolean removed = false;
				
				@Override
				public void onLongEvent(Object caller) {
					super.onLongEvent(caller);
					// only imported tracks (no leaderboard) can be removed
					if (!removed) {
						if (ButtonTrack.this.file != null && leaderboard == null) {
							if (!hasScrolled) {
								// Removals must be at least 2000 ms apart.
								if (System.currentTimeMillis()-lastRemove >= 2000) {
									((StartScreen)ButtonTrack.this.screen).removeItem(ButtonTrack.this);
									removed = true;
								}
							}
						}
					}
				}
				
				@Override
				public void onEventEnd(Input input, Object caller) {
					super.onEventBegin(input, caller);
					if (!hasScrolled) {
						// Taps within 1000 ms of a removal are ignored, so the touch that ends a
						// long press cannot also start a game.
						if (System.currentTimeMillis()-lastRemove >= 1000) {
							if (!removed) {
								if (ButtonTrack.this.file != null) {
									// GameScreen gets the chosen track through these static
									// fields, so they are set before the screen switch.
									currentLeaderBoard = leaderboard;
									HudLayer.BEST_GLOBAL = bestGlobal;
									HudLayer.USERS_BEST = bestScore;
									Scene.playingTrack = ButtonTrack.this.file;
									Scene.playingTrackName = ButtonTrack.this.name;
									button.screen.getDirector().setScreen(GameScreen.class);
								} else {
									MainGame.fileChooser.openChooser(".mp3", "asd", new OnGotPath() {
										@Override
										public void path(String path) {
											Tools.con("got path:");
											// The chooser answers an absolute path.
											FileHandle track = Gdx.files.absolute(path);
											if (track.exists()) {
												// The file is copied into the external music folder
												// under its own name; if that name already exists,
												// nothing happens and no toast is shown.
												FileHandle newfile = Gdx.files.external("Beat Dancer Music/"+track.name());
												if (!newfile.exists()) {
													track.copyTo(newfile);
													// This tile becomes the imported track, then a fresh
													// "Add new" tile is added and the grid is laid out
													// again.
													ButtonTrack.this.file = newfile.path();
													ButtonTrack.this.name = ButtonTrack.this.fixName(track.nameWithoutExtension());
													MainGame.fileChooser.toast("track "+track.nameWithoutExtension()+" imported");
													MainGame.fileChooser.toast("long touch to remove");
													((StartScreen)ButtonTrack.this.screen).addNewButton(new ButtonTrack(ButtonTrack.this.screen, "Add new", null, null,font));
													((StartScreen)ButtonTrack.this.screen).reArangeButtons();
												}
											} else {
												MainGame.fileChooser.toast("no file selected");
											}
										}
									});
								}
								removed = false;
							}
						}
					}
				}
			});
		}
		
		public void reloadScore() {
			// Cleared first; each callback fills a value only when its one-entry list is not
			// empty.
			bestScore = bestGlobal = -1;
			if (leaderboard != null) {
				MainGame.onlineServices.getUserScores(leaderboard, 1, new ScoresReceivedCallBack() {
					@Override
					public void received(List<Score> scores) {
						if (scores.size() != 0) {
							bestScore = scores.get(0).getScoreLong();
						}
					}
				});
				MainGame.onlineServices.getScores(leaderboard, 1, new ScoresReceivedCallBack() {
					@Override
					public void received(List<Score> scores) {
						if (scores.size() != 0) {
							bestGlobal = scores.get(0).getScoreLong();
						}
					}
				});
			} else {
				// An imported track's best comes from a locally stored string, and parseLong
				// throws NumberFormatException if it is not a number.
				String score = MainGame.getScore(file);
				if (score != null) {
					bestScore = Long.parseLong(score);
				}
			}
		}
		
		/**
		 * Keeps the part after the first dot, then after the first dash, cuts it to 16 characters
		 * and removes digits. "Artist - Track 01" gives " Track 01", then " Track ". Built-in
		 * names like "Jetstream" pass through unchanged.
		 */
		public String fixName(String name) {
			if (name == null) {
				return null;
			} else {
				if (name.contains(".")) {
					name = name.split("\\.")[1];
				}
				if (name.contains("-")) {
					name = name.split("-")[1];
				}
				if (name.length() > 16) {
					name = name.substring(0,16);
				}
				
				name = name.replace("0", "");
				name = name.replace("1", "");
				name = name.replace("2", "");
				name = name.replace("3", "");
				name = name.replace("4", "");
				name = name.replace("5", "");
				name = name.replace("6", "");
				name = name.replace("7", "");
				name = name.replace("8", "");
				name = name.replace("9", "");
				return name;
			}
		}
		
		@Override
		public void Render(SpriteBatch sb) {
			// Moves realPos a fraction (delta × 10) of the remaining distance toward posTarget each
			// frame.
			realPos.x += ((posTarget.x-realPos.x)*Gdx.graphics.getDeltaTime()*10f);
			realPos.y += ((posTarget.y-realPos.y)*Gdx.graphics.getDeltaTime()*10f);
			// pos comes from setButtons, so the drawn button includes the scroll and slide-in
			// offsets.
			button.pos.x = pos.x;
			button.pos.y = pos.y;
			button.color.set(0.2f,0.2f,0.2f,color.a);
			button.Render(sb);
			// Track tiles show name, best score and, for leaderboard tracks, the global best; the
			// "Add new" tile shows only its label in a larger size.
			if (file != null) {
				font.getColor().setA(color.a);
				// Vector.vector is one shared scratch vector, filled again before each drawText
				// call.
				Text2.drawText(sb, font, name,Vector.vector.set(button.pos.x, button.pos.y+screen.x(3)),  screen.x(0.025f),Text2.ALIGN_CENTER);
				Text2.drawText(sb, font, "best:"+((bestScore==-1)?"-":bestScore),Vector.vector.set(button.pos.x, button.pos.y-screen.x(0)),  screen.x(0.02f),Text2.ALIGN_CENTER);
				if (leaderboard != null) {
					Text2.drawText(sb, font, "global:"+((bestGlobal==-1)?"-":bestGlobal),Vector.vector.set(button.pos.x, button.pos.y-screen.x(3)),  screen.x(0.02f),Text2.ALIGN_CENTER);
				}
			} else {
				Text2.drawText(sb, font, name,Vector.vector.set(button.pos.x, button.pos.y),  screen.x(0.04f),Text2.ALIGN_CENTER);
			}
		}
		
	}
	
	/**
	 * Resolves the tile's path as external storage and deletes that file, drops the tile, lays out
	 * the grid again and stamps the removal time.
	 */
	public void removeItem(ButtonTrack b) {
		FileHandle file = Gdx.files.external(b.file);
		if (file.exists()) {
			file.delete();
		}
		getUirenderer().items.remove(b);
		reArangeButtons();
		lastRemove = System.currentTimeMillis();
	}

	@Override
	public void touchDown(int x, int y, int pointer) {
		super.touchDown(x, y, pointer);
		touching = true;
		touchx = x;
	}

	@Override
	public void touchUp(int x, int y, int pointer) {
		super.touchUp(x, y, pointer);
		if (touching) {
			touching = false;
			
			// A drag of more than x(10) moves the scroll target by x(50) in the drag's direction;
			// the clamp below stops scrolling past the first column, and there is no limit the
			// other way.
			if (x-touchx < -x(10)) {
				listXTarget -= x(50);
			} else if (x-touchx > x(10)) {
				listXTarget += x(50);
			}
			
			if (listXTarget > 0) {
				listXTarget = 0;
			}
		}
		// Runs on every touch-up, even without a matching touchDown, so it compares against the
		// last stored touchx.
		if (Math.abs(x-touchx) > x(10)) {
			hasScrolled = true;
		} else {
			hasScrolled = false;
		}
	}
	
}
