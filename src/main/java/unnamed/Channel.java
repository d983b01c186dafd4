/*
 * A serializable channel id and display name, shown in channel list rows.
 */
package unnamed;

import java.io.Serializable;

public class Channel implements Serializable {
	public int id;
	public String name;

	public Channel(int id, String name) {
		this.id = id;
		this.name = name;
	}
}
