// Stand-in for the Unity engine's player activity: only its name is read.
package com.unity3d.player;

public class UnityPlayerActivity extends android.app.Activity {
}
