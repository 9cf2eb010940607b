// Replaces the NoteSoundAPI plug-in's NoteState; see README.
package NoteSoundAPI;

public enum NoteState {
	START, STOP
}
