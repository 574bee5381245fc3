// Stand-in for the game framework's new-day banner (a game engine, not rebuilt).
package com.dreamcortex.dcgt.newday;

import com.dreamcortex.dcgraphicengine.DCSprite;
import com.dreamcortex.dcgt.CCBaseView;

public class CCNewDay extends CCBaseView {
	protected String newDayPath;
	public DCSprite newDay;

	@Override
	protected void setupButtons() {
		if (newDayPath != null) {
			newDay = new DCSprite(newDayPath);
			addChild(newDay, 1);
		}
	}
}
