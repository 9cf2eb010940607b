// Replaces the TitleAPI plug-in's Title: title and subtitle are shown as "[title]" and "[subtitle]" lines; see README.
package TitleAPI;

import org.bukkit.entity.Player;

public class Title {

	private String title;
	private String subTitle;

	public void setTitle(String title) {
		this.title = title;
	}

	public void setSubTitle(String subTitle) {
		this.subTitle = subTitle;
	}

	public void sendTitle(Player player) {
		player.sendMessage("[title] " + title);
	}

	public void sendSubTitle(Player player) {
		player.sendMessage("[subtitle] " + subTitle);
	}
}
