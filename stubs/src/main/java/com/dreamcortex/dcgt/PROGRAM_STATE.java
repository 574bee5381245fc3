// Stand-in for the game framework's program states (a game engine, not rebuilt).
package com.dreamcortex.dcgt;

public enum PROGRAM_STATE {
	PROGRAM_LOADING_STATE
}
