// Replaces the NoteSoundAPI plug-in's NoteSound: plays a MIDI file to its players as note block sounds; see README.
package NoteSoundAPI;

import java.io.File;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.sound.midi.MidiMessage;
import javax.sound.midi.MidiSystem;
import javax.sound.midi.Receiver;
import javax.sound.midi.Sequencer;
import javax.sound.midi.ShortMessage;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;

public class NoteSound implements Receiver {

	// Events go to the server that made this sound.
	private PluginManager pluginManager = Bukkit.getPluginManager();
	private List<Player> players = new CopyOnWriteArrayList<Player>();
	private File midiFile;
	private float tempo = 1;

	public void setTempo(float tempo) {
		this.tempo = tempo;
	}

	public void addPlayer(Player player) {
		players.add(player);
	}

	public void removePlayer(Player player) {
		players.remove(player);
	}

	public List<Player> getPlayers() {
		return players;
	}

	public void setMidiFile(File midiFile) {
		this.midiFile = midiFile;
	}

	public File getMidiFile() {
		return midiFile;
	}

	public boolean play() {
		try {
			Sequencer sequencer = MidiSystem.getSequencer(false);
			sequencer.setSequence(MidiSystem.getSequence(midiFile));
			sequencer.open();
			sequencer.getTransmitter().setReceiver(this);
			sequencer.addMetaEventListener(message -> {
				if(message.getType() == 47) { // end of the sequence
					sequencer.close();
					pluginManager.callEvent(new NoteSoundUpdateEvent(this, NoteState.STOP));
				}
			});
			sequencer.setTempoFactor(tempo);
			sequencer.start();
		} catch(Exception e) {
			System.err.println("Cannot play " + midiFile + ": " + e);
			return false;
		}
		pluginManager.callEvent(new NoteSoundUpdateEvent(this, NoteState.START));
		return true;
	}

	// A note block plays F#3 (key 54, pitch 0.5) to F#5 (pitch 2); other keys move by octaves.
	public void send(MidiMessage message, long timeStamp) {
		if(!(message instanceof ShortMessage))
			return;
		ShortMessage note = (ShortMessage) message;
		if(note.getCommand() == ShortMessage.NOTE_ON && note.getData2() > 0) {
			int key = note.getData1() - 54;
			key = key < 0 ? Math.floorMod(key, 12) : key > 24 ? 12 + key % 12 : key;
			for(Player player : players)
				player.playSound("block.note_block.harp", note.getData2() / 127f, (float) Math.pow(2, (key - 12) / 12.0));
		}
	}

	public void close() {}
}
