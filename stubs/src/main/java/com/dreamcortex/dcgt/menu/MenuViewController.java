// Stand-in for the game framework's Android main menu (a game engine, not rebuilt): a layout that
// inflates the menu into itself once, when it is made, and starts a new game from its start button.
package com.dreamcortex.dcgt.menu;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dreamcortex.dcgt.GameSetting;
import com.dreamcortex.dcgt.R;
import com.dreamcortex.dcgt.RootActivity;
import com.dreamcortex.gamepointmanager.GamePointManager;
import com.dreamcortex.sound.SoundEngine;

public class MenuViewController extends RelativeLayout {
	protected RootActivity rootViewController;
	protected TextView mGamePointLabel;
	protected TextView mCurProfile;

	public MenuViewController(Context context) {
		super(context);
		inflateView();
	}

	public MenuViewController(Context context, AttributeSet attrs) {
		super(context, attrs);
		inflateView();
	}

	public MenuViewController(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		inflateView();
	}

	protected void inflateView() {
		LayoutInflater.from(getContext()).inflate(GameSetting.AutoLayout("menuview"), this, true);
		mCurProfile = (TextView) findViewById(R.id.ui_menu_profile_btn);
		findViewById(R.id.ui_menu_start_btn).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				newGameOnClick();
			}
		});
		updateCurrentProfileLabel();
	}

	public void setRootViewController(RootActivity rvc) {
		rootViewController = rvc;
	}

	public void updateGamePointLabel() {
		mGamePointLabel.setText("" + GamePointManager.sharedManager().gamePoint());
	}

	public void updateCurrentProfileLabel() {
	}

	protected void playClickSound() {
		SoundEngine.sharedManager().playSoundEffect("click.ogg");
	}

	protected void newGameOnClick() {
	}

	protected void resumeOnClick() {
	}
}
