// Stand-in for the game framework's system profile (a game engine, not rebuilt): the data kept
// for the whole app rather than for one player.
package com.dreamcortex.dcgt.storage.dcprofile;

public class DCSystemProfile extends DCProfile {
}
