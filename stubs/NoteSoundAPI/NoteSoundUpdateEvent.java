// Replaces the NoteSoundAPI plug-in's NoteSoundUpdateEvent: a song started or stopped; see README.
package NoteSoundAPI;

public class NoteSoundUpdateEvent {

	private NoteSound noteSound;
	private NoteState noteState;

	public NoteSoundUpdateEvent(NoteSound noteSound, NoteState noteState) {
		this.noteSound = noteSound;
		this.noteState = noteState;
	}

	public NoteSound getNoteSound() {
		return noteSound;
	}

	public NoteState getNoteState() {
		return noteState;
	}
}
