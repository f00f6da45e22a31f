/*
 * Results screen shown at the end of a round. It draws the table and game-over backdrop, four
 * character portraits with names, and each player's total from the static Score.score array, with
 * the top total in red. The constructor builds everything through init, starts the victory music
 * and notifies the Uno activity. The two buttons replace the running scene with a new game or the
 * main menu.
 */
package com.britevo.scene;

import android.app.Activity;

import com.britevo.game.Score;
import com.britevo.nodes.LandscapeScene;
import com.britevo.uno.R;
import com.britevo.uno.SoundManager;
import com.britevo.uno.Uno;

import org.cocos2d.layers.CCLayer;
import org.cocos2d.layers.CCScene;
import org.cocos2d.menus.CCMenu;
import org.cocos2d.menus.CCMenuItem;
import org.cocos2d.menus.CCMenuItemImage;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCLabel;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.types.ccColor3B;

public class FinishLevel extends LandscapeScene{
	
	static public CCScene scene(Activity activity) 
	{
	    // The factory wraps the layer in a plain Scene; the layer's constructor does all of the
	    // building.
	    CCScene scene = new Scene();

	    CCLayer layer = new FinishLevel(activity);

	    // add layer as a child to scene
	    scene.addChild(layer);

	    // return the scene
	    return scene;
	}
	
	public FinishLevel(Activity activity)
	{
		super(activity);
		// init runs after super() because the build steps use winSize, which LandscapeScene sets.
		init();
		
		SoundManager.sharedSoundManager().playBGM(R.raw.victory, false);
		((Uno)activity).onFinishedMobWallsAdsThread();
	}

	@Override
	protected void initBG() {
		CCSprite spBG1 = CCSprite.sprite("table.png");
		spBG1.setPosition(winSize.width/2, winSize.height/2);
		addChild(spBG1);
		CCSprite spBG2 = CCSprite.sprite("bgGameOver.png");
		spBG2.setPosition(winSize.width/2, winSize.height/2);
		addChild(spBG2);
	}

	@Override
	protected void initSP() {
		CCSprite sp1 = CCSprite.sprite("cha0.png");
		addChild(sp1);
		CCSprite sp2 = CCSprite.sprite("cha1.png");
		addChild(sp2);
		CCSprite sp3 = CCSprite.sprite("cha2.png");
		addChild(sp3);
		CCSprite sp4 = CCSprite.sprite("cha3.png");
		addChild(sp4);
		// The columns sit 180 units apart at x 210, 390, 570 and 750 in the 960x640 logical space.
		// The names and scores below reuse the same x values.
		sp1.setPosition(210, 380);
		sp2.setPosition(390, 380);
		sp3.setPosition(570, 380);
		sp4.setPosition(750, 380);
	}

	@Override
	protected void initLabel() 
	{
		CCLabel lbl1 = CCLabel.makeLabel("You", "Vanilla.ttf", 36);
		addChild(lbl1);
		lbl1.setColor(ccColor3B.ccGREEN);
		CCLabel lbl2 = CCLabel.makeLabel("Jack", "Vanilla.ttf", 36);
		addChild(lbl2);
		lbl2.setColor(ccColor3B.ccGREEN);
		CCLabel lbl3 = CCLabel.makeLabel("Eliza", "Vanilla.ttf", 36);
		addChild(lbl3);
		lbl3.setColor(ccColor3B.ccGREEN);
		CCLabel lbl4 = CCLabel.makeLabel("Billy", "Vanilla.ttf", 36);
		addChild(lbl4);
		lbl4.setColor(ccColor3B.ccGREEN);
		
		lbl1.setPosition(210, 515);
		lbl2.setPosition(390, 515);
		lbl3.setPosition(570, 515);
		lbl4.setPosition(750, 515);
		
		// Slot i of Score.score fills column i, and column 0 is labelled You.
		CCLabel[] lblScore = new CCLabel[4];
		lblScore[0] = CCLabel.makeLabel(Score.score[0]+"", "Vanilla.ttf", 36);
		addChild(lblScore[0]);
        lblScore[0].setColor(ccColor3B.ccBLUE);
        lblScore[1] = CCLabel.makeLabel(Score.score[1]+"", "Vanilla.ttf", 36);
		addChild(lblScore[1]);
        lblScore[1].setColor(ccColor3B.ccBLUE);
        lblScore[2] = CCLabel.makeLabel(Score.score[2]+"", "Vanilla.ttf", 36);
		addChild(lblScore[2]);
        lblScore[2].setColor(ccColor3B.ccBLUE);
        lblScore[3] = CCLabel.makeLabel(Score.score[3]+"", "Vanilla.ttf", 36);
		addChild(lblScore[3]);
        lblScore[3].setColor(ccColor3B.ccBLUE);
        
        // Because max starts at 0 and the test is strict, the first highest score wins a tie, and
        // column 0 turns red when no score is above 0. For example, {3,7,7,2} gives id 1.
        int max = 0;
        int id = 0;
        
        for(int i=0; i<4; i++)
        {
        	if(max<Score.score[i])
        	{
        		max = Score.score[i];
        		id = i;
        	}
        }
        
        lblScore[id].setColor(ccColor3B.ccRED);
        
		lblScore[0].setPosition(210, 245);
		lblScore[1].setPosition(390, 245);
		lblScore[2].setPosition(570, 245);
        lblScore[3].setPosition(750, 245);
		
	}
	
	@Override
	protected void initMenu() 
	{
		// The last argument names the method to call by reflection on this, so renaming
		// actionRetry breaks the button with no compile error.
		CCMenuItem itemRetry = CCMenuItemImage.item("btnReplay.png", "btnReplay.png", this, "actionRetry");
		itemRetry.setPosition(320, 170);
		
		CCMenuItem itemMenu = CCMenuItemImage.item("btnMenu.png", "btnMenu.png", this, "actionMenu");
		itemMenu.setPosition(640, 170);
		
		CCMenu menu = CCMenu.menu(itemRetry, itemMenu);
		// Putting the menu at the origin makes the item positions layer coordinates.
		menu.setAnchorPoint(0,0);
		menu.setPosition(0,0);
		
		addChild(menu);
		
	}
	
	public void actionRetry(Object sender)
	{
		// A new game scene is built and swapped in for this one.
		CCDirector.sharedDirector().replaceScene(GameScene.scene(getActivity()));
	}
	
	public void actionMenu(Object sender)
	{
		CCDirector.sharedDirector().replaceScene(MenuScene.scene(getActivity()));
	}

}
