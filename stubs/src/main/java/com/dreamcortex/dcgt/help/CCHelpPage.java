// Stand-in for the game framework's help page (a game engine, not rebuilt): its arrow and close
// buttons, made from the paths the screen gives.
package com.dreamcortex.dcgt.help;

import com.dreamcortex.dcgt.CCBaseView;
import com.dreamcortex.dcgt.button.CCButton;
import com.dreamcortex.text.TextFormat;

public class CCHelpPage extends CCBaseView {
	protected String leftButtonPath;
	protected String rightButtonPath;
	protected String closeButtonPath;
	protected TextFormat descFont;
	public CCButton leftButton;
	public CCButton rightButton;
	public CCButton closeButton;

	@Override
	protected void setupButtons() {
		leftButton = addButton(leftButtonPath, 2);
		rightButton = addButton(rightButtonPath, 2);
		closeButton = addButton(closeButtonPath, 2);
	}
}
